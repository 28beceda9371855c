/*
 * Activity where a teacher reads or edits a self-introduction, with an "n/200" character counter,
 * and submits it to its presenter. onViewInit binds the views and fills the editor from the
 * launching intent's "data" bundle. It also makes the editor editable only for certain state
 * values. A text watcher keeps the counter in step with the editor, and clicks that ButtonUtils
 * does not flag as fast double clicks are routed to the presenter.
 */
package com.evvarix.xtk.teacher.selfintroduction;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.ToastMsgUtil;

public class SelfIntroductionView extends PresenterActivity<SelfIntroductionPresenter> implements ISelfIntroductionView {

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.et_self_int)
    EditText etSelfInt;
    @BindView(R.id.tv_submmit)
    TextView tvSubmmit;
    @BindView(R.id.tv_text_sum)
    TextView tvTextSum;
    /**
     * Text passed in under "selfIntStr"; used only to prefill the editor, while later edits live
     * in the EditText.
     */
    private String selfIntStr;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public SelfIntroductionPresenter createPresenter() {
        return new SelfIntroductionPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.self_introduction_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding has to come before any field use below, or the view fields are still null.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // Without a "data" bundle, the editor starts empty and the counter is not set until the
        // first edit. Focus and the submit button's visibility are then left as the layout defines
        // them.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null){
            selfIntStr = bundle.getString("selfIntStr");
            etSelfInt.setText(selfIntStr);
            String content = etSelfInt.getText().toString();
            // Counts the characters the editor now holds; for example, a 35-character text shows
            // "35/200".
            tvTextSum.setText(content.length()+"/200");

            // getInt returns 0 when "state" is absent, which falls into the read-only branch.
            int state = bundle.getInt("state");
            // States 1, 3 and 4 allow editing and show submit. Any other value, such as 2 or 0,
            // makes the text read-only and hides submit.
            if (state == 4||state == 1||state == 3){
                etSelfInt.setFocusable(true);
                etSelfInt.setEnabled(true);
                tvSubmmit.setVisibility(View.VISIBLE);
            }else {
                etSelfInt.setFocusable(false);
                etSelfInt.setEnabled(false);
                tvSubmmit.setVisibility(View.GONE);
            }

        }

        etSelfInt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputed from the whole text after every change, so pastes and deletions are
            // counted the same way as typing.
            @Override
            public void afterTextChanged(Editable s) {
                String content = etSelfInt.getText().toString();
                tvTextSum.setText(content.length()+"/200");
            }
        });

    }


    @OnClick({R.id.image_back_view, R.id.tv_submmit})
    public void onViewClicked(View view) {
        // Taps that ButtonUtils reports as a fast double click on the same view id are ignored.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                case R.id.image_back_view:
                    // The presenter sets the result from its stored text, not from the unsubmitted
                    // edit.
                    mPresenter.exit();
                    break;
                case R.id.tv_submmit:
                    String edText = etSelfInt.getText().toString();
                    // Empty text gets a toast and is not submitted; whitespace-only text passes
                    // this check.
                    if (TextUtils.isEmpty(edText)){
                        ToastMsgUtil.ToastMsg(getContext(),"请输入内容");
                    }else {
                        mPresenter.sendSelfIntData(edText);
                    }

                    break;
            }
        }
    }
}
