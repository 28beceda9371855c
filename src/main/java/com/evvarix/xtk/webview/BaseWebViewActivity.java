/*
 * Shows a web page under a title bar. start() puts a title and a URL into the Intent extras
 * "title" and "url", and onViewInit reads them back, shows the title and loads the URL. The view
 * fields are filled by ButterKnife in onViewInit, so they stay null until then. Tapping the back
 * image hands control to the presenter's exit.
 */
package com.evvarix.xtk.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.util.widget.MyWebView;

public class BaseWebViewActivity extends PresenterActivity implements IWebView {

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.my_webView)
    MyWebView webView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_webview;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ControlPresenter createPresenter() {
        return new BaseWebViewPresenter(this);
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come before the lines below, because setStatusBarHeight and the text and
        // web view calls use fields that are only set here.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

        Intent intent = getIntent();
        // These keys must match the ones written in start(), or the title and URL come back null.
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        tvTitleView.setText(title);
        // When the "url" extra is missing, nothing is loaded and only the title shows. A null
        // title simply leaves the title view empty.
        if(url!= null){
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        mPresenter.exit();
    }

    /**
     * Callers should open this screen through this method, so that both extras are set under the
     * keys onViewInit reads.
     */
    public static void start(Context context, String title, String url){
        Intent intent =  new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
}
