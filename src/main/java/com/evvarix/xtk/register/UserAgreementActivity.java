package com.evvarix.xtk.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;

/**
 * Shows the page named by the "url" extra (the user agreement, or a banner's activity page) under
 * the "title" extra.
 */
public class UserAgreementActivity extends PresenterActivity<UserAgreementPresenter> implements IUserAgreementView {

    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_user_agreement)
    WebView webView;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public UserAgreementPresenter createPresenter() {
        return new UserAgreementPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.user_agreement_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // The binding wires no click, so the back arrow is set up here.
        imageBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.exit();
            }
        });
        Intent intent = getIntent();
        tvTitleView.setText(intent.getStringExtra("title"));
        // Links inside the page stay in this view.
        webView.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
