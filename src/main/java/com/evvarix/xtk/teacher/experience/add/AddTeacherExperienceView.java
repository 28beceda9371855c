/*
 * Activity showing the teaching experience form, either empty and editable for adding or filled
 * read-only from a passed ExpBean. onViewInit reads type and the bean from the intent's data
 * bundle. Taps on the time fields go to the presenter's selectTime, which writes picked text back
 * through setStartTime and setEndTime; save reads the three fields and passes them to
 * sendAddExpMessage.
 */
package com.evvarix.xtk.teacher.experience.add;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.ExpBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.ToastMsgUtil;

/**
 * 添加  查看  教学经历
 * **/
public class AddTeacherExperienceView extends PresenterActivity<AddTeacherExperiencePresenter> implements IAddTeacherExperienceView {

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ed_honor_desc)
    EditText edHonorDesc;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * 1 opens add mode; any other value, including 0 when no bundle is passed, selects the
     * read-only mode.
     */
    private int type;
    private ExpBean expBean;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setStartTime(String time) {
        tvStartTime.setText(time);
    }

    @Override
    public void setEndTime(String time) {
        tvEndTime.setText(time);
    }

    @Override
    public AddTeacherExperiencePresenter createPresenter() {
        return new AddTeacherExperiencePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.add_tea_exp_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);

        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            type = bundle.getInt("type");
            // Read under the key honorBean and used only outside add mode.
            expBean = bundle.getParcelable("honorBean");
        }

        if (type==1){
            tvRightTitle.setText("保存");
            tvRightTitle.setTextColor(getResources().getColor(R.color.colorgreen1));
            edHonorDesc.setText("");
        }else {
            // The save button is hidden but keeps its space.
            tvRightTitle.setVisibility(View.INVISIBLE);
            edHonorDesc.setText(expBean.getDesc());
            // Turns the stored dashed form back into display text, e.g. 2019-3 becomes 2019年3月,
            // the inverse of the presenter's submit conversion.
            tvStartTime.setText(expBean.getStarttime().replace("-","年")+"月");
            String  endTime=expBean.getEndtime();
            if (endTime.equals("至今")){
                tvEndTime.setText(expBean.getEndtime());
            }else {
                tvEndTime.setText(endTime.replace("-","年")+"月");
            }

            // Read-only mode: the description can't take focus and the time fields can't be
            // clicked.
            edHonorDesc.setFocusable(false);

            tvStartTime.setClickable(false);
            tvEndTime.setClickable(false);
        }

    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.image_back_view,R.id.tv_right_title})
    public void onViewClicked(View view) {
        // Taps that ButtonUtils.isFastDoubleClick reports for this view id are dropped before any
        // action.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {return;}
        switch (view.getId()) {
            case R.id.tv_start_time://开始时间
                // The keyboard is closed before the picker opens.
                hideSoftKeyboard(getContext());
                mPresenter.selectTime(0);
                break;
            case R.id.tv_end_time://结束时间
                hideSoftKeyboard(getContext());
                mPresenter.selectTime(1);
                break;
            case R.id.image_back_view://返回
                mPresenter.exit();
                break;
            case R.id.tv_right_title://保存
                saveData();
                break;
        }
    }

    /**
     * Checks description, start and end in that order and stops at the first empty one with a
     * toast; the time texts are as the picker wrote them, such as 2019年3月 or 至今, the form
     * sendAddExpMessage expects.
     */
    public  void saveData(){
        String desc=edHonorDesc.getText().toString();
        if (TextUtils.isEmpty(desc)){
            ToastMsgUtil.ToastMsg(getContext(),"请输入内容");
            return;
        }
        String starttime=tvStartTime.getText().toString();
        if (TextUtils.isEmpty(starttime)){
            ToastMsgUtil.ToastMsg(getContext(),"请选择开始时间");
            return;
        }
        String endtime=tvEndTime.getText().toString();
        if (TextUtils.isEmpty(endtime)){
            ToastMsgUtil.ToastMsg(getContext(),"请选择结束时间");
            return;
        }
        mPresenter.sendAddExpMessage(desc,starttime,endtime);
    }

 /**
  * 隐藏键盘
  * **/
 private void hideSoftKeyboard(Context context) {
  // Needs the description field for its window token, and a context to reach the input method
  // service.
  if (edHonorDesc == null || context == null) {
   return;
  }
  InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  if (imm != null) {
   imm.hideSoftInputFromWindow(edHonorDesc.getWindowToken(), 0);
  }
 }
}
