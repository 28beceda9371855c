/*
 * Screen where a student rates a teacher. It reads the teacher's id, origin, photo URL and name
 * from the launching Intent and shows the photo and name. On submit, it turns the checked radio
 * button into a rating type and hands that, with the trimmed text, to the presenter. The presenter
 * posts the rating and decides whether the screen closes. Both back controls also go through the
 * presenter's exit().
 */
package com.evvarix.xtk.student.myteacherevaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.util.GlideUtil;

/**
 * 我的评价
 */
public class MyEvaluationActivityView extends PresenterActivity<MyEveluationActivityPresenter> implements IMyEveluationActivityView {
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_teacher_ic)
    ImageView ivTeacherIc;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.paddingView)
    View paddingView;

    @Override
    public MyEveluationActivityPresenter createPresenter() {
        return new MyEveluationActivityPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_my_evaluation_view;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        tvTitleView.setText("老师评价");
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        initView();
    }

    /**
     * Both stay -1 when the Intent lacks the "id" or "from" extra, and are sent as they are on
     * submit.
     */
    private int teacher_id;
    private int from;

    private void initView() {
        Intent intent = getIntent();

        if (intent != null) {
            teacher_id = intent.getIntExtra("id", -1);
            from = intent.getIntExtra("from", -1);
            String teacher_img_url = intent.getStringExtra("teacher_img_url");
            String teacher_name = intent.getStringExtra("teacher_name");
            GlideUtil.LoadCircleImg(this, ivTeacherIc, teacher_img_url, R.mipmap.teacher_yes);
            tvTeacherName.setText(teacher_name);
        }
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at 1, so when no button is checked and getCheckedRadioButtonId returns -1
                // the rating still goes out as 1; with rb_3 checked it becomes 3.
                int type = 1;
                int radioButtonId = rg.getCheckedRadioButtonId();
                switch (radioButtonId) {
                    case R.id.rb_1:
                        type = 1;
                        break;
                    case R.id.rb_2:
                        type = 2;
                        break;
                    case R.id.rb_3:
                        type = 3;
                        break;
                }
                 // Surrounding whitespace is dropped, so "  good " is sent as "good", and an empty
                 // box is sent as an empty string.
                 String content= etContent.getText().toString().trim();
                // Teacher id and origin come from the fields filled earlier in initView, not from
                // any widget.
                mPresenter.postTeacherEveliatioon(teacher_id,type,content,from);
            }
        });
    }

    @Override
    public void setData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back text and the back arrow both leave through the presenter instead of calling
     * finish() here.
     */
    @OnClick({R.id.tv_back_view, R.id.image_back_view})
    public void onViewClicked() {
        mPresenter.exit();
    }

}
