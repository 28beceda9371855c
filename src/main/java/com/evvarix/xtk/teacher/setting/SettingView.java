/*
 * An Android screen where a teacher views and edits the profile used for approval: avatar, region,
 * teaching subject and grades, experience, honor, degree, self-introduction and real-name
 * verification. onViewInit binds the widgets, prepares the subject dialog and city picker, and
 * asks the presenter for the logged-in user's data. The overridden view methods setUserInfo,
 * setSettingApproveBefore and setSettingSubjectData fill the labels from the beans passed in. Row
 * taps open sub-screens through the presenter with request codes 11 to 16, and onActivityResult
 * copies each returned "data" bundle into labels and the cached ApproveBeforeBean. Getters such as
 * getSubjectId, getClassId and getAddressId expose the current choices, and the approval state
 * sets the submit button text and whether region, subject and submit stay enabled.
 */
package com.evvarix.xtk.teacher.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.evvarix.xtk.Platform;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.ApproveBeforeBean;
import com.evvarix.xtk.teacher.Bean.GradleBean;
import com.evvarix.xtk.teacher.Bean.SettingSubjectBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.baseinfo.BaseInfoView;
import com.evvarix.xtk.teacher.degree.DegreeAddView;
import com.evvarix.xtk.teacher.experience.TeacherExperienceView;
import com.evvarix.xtk.teacher.honor.HonorView;
import com.evvarix.xtk.teacher.selfintroduction.SelfIntroductionView;
import com.evvarix.xtk.teacher.verified.VerifiedView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.UIUtils;
import com.evvarix.xtk.util.custom.CustomSubjectSlectDialog;

import java.util.List;

/***教师的设置角色界面*/
public class SettingView extends PresenterActivity<SettingPresenter> implements ISettingView {

    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.rl_base_info)
    RelativeLayout rlBaseInfo;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_area_selection)
    TextView tvAreaSelection;
    @BindView(R.id.tv_teaching_experience)
    TextView tvTeachingExperience;
    @BindView(R.id.tv_teacher_honor)
    TextView tvTeacherHonor;
    @BindView(R.id.tv_teacher_degree)
    TextView tvTeacherDegree;
    @BindView(R.id.iv_info_image)
    ImageView ivInfoImage;                          //教师图像
    @BindView(R.id.tv_version)
    TextView tvVersion;                             //软件版本
    @BindView(R.id.tv_class_gradle)
    TextView tvClassGradle;                         //教学科目
    @BindView(R.id.rl_self_introduction)
    RelativeLayout rlSelfIntroduction;              //自我简介
    @BindView(R.id.tv_self_introduction_msg)
    TextView tvSelfIntroductionMsg;

    /**
     * Read from the "type" key of the launching intent's "data" bundle in onViewInit.
     */
    private int type;

    @BindView(R.id.rl_verified)
    RelativeLayout rlVerified;                      //身份证实名认证
    @BindView(R.id.tv_submmit)
    TextView tvSubmit;                              //提交审核按钮
    @BindView(R.id.tv_verified_status)
    TextView tvVerifiedStatus;                      //实名认证名称

    /**
     * Cached approval info, null until setSettingApproveBefore runs, so click handlers and
     * setState check it before use; onActivityResult writes values returned by sub-screens back
     * into it.
     */
    private ApproveBeforeBean approveBeforeBean;    //审核信息
    /**
     * Last self-introduction returned by the request-15 screen; when non-empty it is sent back to
     * that screen in place of the server text, so edits not yet submitted reopen.
     */
    private String selfIntStr;                      //自己介绍 的 简介
    /**
     * Initialized in onViewInit, then configured and shown on each areaShow call.
     */
    CityPickerView mPicker = new CityPickerView();
    /**
     * 0 means no subject chosen; set from server data in setSettingApproveBefore or from the
     * dialog selection.
     */
    public int subject = 0;         //选中  科目  的  id
    /**
     * Comma-separated grade ids split on ASCII commas by getCLassStr, e.g. "1,2"; a single id has
     * no comma.
     */
    public String class_id="";      //选中  年级的id  字符串  可以是“1，2，3，4”

    /**
     * Built in onViewInit, given its subject data in setSettingSubjectData and shown when the
     * subject-grade label is tapped.
     */
    private CustomSubjectSlectDialog mCustomSubjectSlectDialog;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.teacher_setting_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must happen before any bound field is touched, such as paddingView on the next
        // line, or those fields are still null.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // Created here so it already exists when setSettingSubjectData hands it data.
        mCustomSubjectSlectDialog= new CustomSubjectSlectDialog(getContext(),0,0);
        mCustomSubjectSlectDialog.setIsUpdateTitle(false, "设置当前科目所属年级");

        mPicker.init(this,Platform.getInstance());
        // Only when the launching intent carries a "data" bundle is the type read and the
        // presenter asked for the login user's info; without it the labels keep their layout
        // defaults.
        Bundle bundle =getIntent().getBundleExtra("data");
        if(bundle!=null){
            type=bundle.getInt("type");
            mPresenter.sendLoginUserInfoMessage();
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setVersion(String versionName) {
        // Prefixes the given version name with "V".
        tvVersion.setText("V" + versionName);
    }



    /***设置 科目...数据**/
    @Override
    public void setSettingSubjectData(final SettingSubjectBean settingSubjectBean) {
        // The listener is registered again each time subject data arrives, so the latest
        // settingSubjectBean is the one searched for subject names.
        mCustomSubjectSlectDialog.setData(settingSubjectBean);
        mCustomSubjectSlectDialog.setOnDismissListener(new CustomSubjectSlectDialog.OnDismissListener() {
            @Override
            public void onDismiss(int state, List<GradleBean> gradleBeenList) {
                // State 0 closes the dialog without touching the current selection; any other
                // state applies it.
                if(state==0){
                    mCustomSubjectSlectDialog.dismiss();
                }else{
                    // The selection is expected as "subjectId#gradeIds", e.g. "3#1,2" gives
                    // subject 3 and class_id "1,2"; a value without "#" just closes the dialog and
                    // leaves fields and label unchanged.
                    String s=mCustomSubjectSlectDialog.getSelectclassValue();
                    if(TextUtils.isEmpty(s)){
                        ToastMsgUtil.ToastMsg(getContext(),"请选择科目年级");
                        return;
                    }else{
                        String sub="";
                        if(s.contains("#")){
                            String str[]=s.split("#");
                            subject=Integer.parseInt(str[0]);
                            class_id=str[1];
                            // Linear search for the subject's display name; with no matching id,
                            // sub stays empty and the label starts with a space.
                            for(int i=0;i<settingSubjectBean.getSubject().size();i++){
                                if(settingSubjectBean.getSubject().get(i).getId()==subject){
                                    sub=settingSubjectBean.getSubject().get(i).getName();
                                    break;
                                }
                            }
                            tvClassGradle.setText(sub+" "+getCLassStr(class_id));
                        }
                        mCustomSubjectSlectDialog.dismiss();
                    }

                }
            }
        });
    }

    //返回年级s
    private String getCLassStr(String class_id) {
        // Maps the id string to grade names through the presenter's gradleBeenList, returning ""
        // while that list is null. With ids 1→"G1" and 2→"G2", "1,2" yields "G1,G2" and "2" yields
        // "G2"; ids missing from the list are skipped. Every piece goes through Integer.parseInt,
        // so a non-numeric piece such as an empty string throws NumberFormatException.
        String class_str="";
        if(mPresenter.gradleBeenList==null)
            return class_str;
        if(class_id.contains(",")){
            // Counts names found so far, so the comma goes only before the second and later names,
            // even when earlier ids had no match.
            int gin=0;
            String s[]=class_id.split(",");
            for(int i=0;i<s.length;i++){
                int k=Integer.parseInt(s[i]);
                for(int j=0;j<mPresenter.gradleBeenList.size();j++){
                    if(k==mPresenter.gradleBeenList.get(j).getId()){
                        if(gin==0){
                            class_str=mPresenter.gradleBeenList.get(j).getName();
                        }else{
                            class_str+=","+mPresenter.gradleBeenList.get(j).getName();
                        }
                        gin++;
                        break;
                    }
                }
            }
        }else{
            // No comma means a single grade id, looked up directly.
            int k=Integer.parseInt(class_id);
            for(int j=0;j<mPresenter.gradleBeenList.size();j++){
                if(k==mPresenter.gradleBeenList.get(j).getId()){
                    class_str=mPresenter.gradleBeenList.get(j).getName();
                    break;
                }
            }
        }
        return class_str;
    }

    @Override
    public void setSettingApproveBefore(ApproveBeforeBean userBean, final SettingSubjectBean settingSubjectBean) {
        // Kept for the click handlers, setState and result handling.
        this.approveBeforeBean = userBean;
        // The avatar is loaded only when a URL is present, with teacher_yes as the placeholder.
        if (!TextUtils.isEmpty(approveBeforeBean.getAvatar())) {
            GlideUtil.LoadCircleImg(getContext(), ivInfoImage, approveBeforeBean.getAvatar(), R.mipmap.teacher_yes);
        }
        // Shows the stored city name, or the address prompt when it is null or empty.
        if(userBean.getCityName()!=null&&!userBean.getCityName().isEmpty()){
            tvAreaSelection.setText(userBean.getCityName());
        }else{
            tvAreaSelection.setText("请选择地址");
        }

        // An empty experience shows the add-experience prompt instead of blank text.
        if (userBean.getExperience().isEmpty()) {
            tvTeachingExperience.setText("请添加教学经历");
        } else {
            tvTeachingExperience.setText(userBean.getExperience());
        }
        //设置荣誉
        tvTeacherHonor.setText(userBean.getHonor());
        int degree = userBean.getDegree();
        // Only the academy name is shown here; after a degree edit the label becomes "degree
        // academy".
        tvTeacherDegree.setText(userBean.getAcademy());//院校
        tvSelfIntroductionMsg.setText(userBean.getInstruction());//个人简介
        tvVerifiedStatus.setText(userBean.getNickname());//实名认证姓名

        // With a subject id set and subject data available, the label shows its name plus grades,
        // and the ids are copied into subject and class_id so a later submit sends them without
        // the dialog being opened.
        if(userBean.getSubject()!=0&&settingSubjectBean!=null){
            String sub="";
            for(int i=0;i<settingSubjectBean.getSubject().size();i++){
                if(settingSubjectBean.getSubject().get(i).getId()==userBean.getSubject()){
                    sub=settingSubjectBean.getSubject().get(i).getName();
                    break;
                }
            }
            tvClassGradle.setText(sub+" "+getCLassStr(userBean.getClass_id()));
            subject=userBean.getSubject();
            class_id=userBean.getClass_id();
        }else{
            tvClassGradle.setText("请选择科目年级");
        }
        // Updates the submit text before the editability check below.
        setStateHint();                         //状态
        //仅状态 1、3、4 可以编辑，其余状态禁用
        if (approveBeforeBean.getState() == 4 || approveBeforeBean.getState() == 3 ||approveBeforeBean.getState() == 1){
        }else {
            // States other than 1, 3 and 4, such as 2, disable region, subject and submit; the
            // shown code never re-enables them, even if a later state is editable.
            tvAreaSelection.setEnabled(false);
            tvClassGradle.setEnabled(false);
            tvSubmit.setEnabled(false);
        }
    }

    @Override
    public String getAddress() {
        // Returns the label text, which is the address prompt when no city has been set.
        return tvAreaSelection.getText().toString();
    }

    @Override
    public String getSubject() {
        // Returns the whole subject-and-grade label text, the same text as getClassStr.
        return tvClassGradle.getText().toString();
    }

    @Override
    public String getClassStr() {
        return tvClassGradle.getText().toString();
    }

    @Override
    public String getDesc() {
        return tvSelfIntroductionMsg.getText().toString();
    }

    @Override
    public int getSubjectId() {
        // 0 until a subject comes from the server or the dialog.
        return subject;
    }


    @Override
    public String getClassId() {
        return class_id;
    }



    @Override
    public void setState(int civilty) {
        // Ignored until approveBeforeBean has been set; otherwise updates the cached state, the
        // button text and the enabled state.
        if (approveBeforeBean != null) {
            approveBeforeBean.setState(civilty);
            setStateHint();
            //仅状态 1、3、4 可以编辑
            if (approveBeforeBean.getState() == 4 || approveBeforeBean.getState() == 1||approveBeforeBean.getState() == 3) {
            } else {
                tvAreaSelection.setEnabled(false);
                tvClassGradle.setEnabled(false);
                tvSubmit.setEnabled(false);
            }
        }
    }

    @Override
    public void setUserInfo(UserBean cache) {
        // The avatar placeholder depends on gender; approve values 1, 2 and 3 set the submit text,
        // 2 also switches to the review background, and other values leave the button as it is.
        if (!TextUtils.isEmpty(cache.getAvatar())) {
            GlideUtil.LoadCircleImg(getContext(), ivInfoImage, cache.getAvatar(), UIUtils.getDefaultIcon(cache.getGender(), true));
        }

        if(cache.getApprove()==1){
            tvSubmit.setText("提交审核");
        }else if(cache.getApprove()==2){
            tvSubmit.setText("审核中");
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.review_bt_check_bg));
        }else if(cache.getApprove()==3){
            tvSubmit.setText("保存");
        }
    }

    @Override
    public String getAddressId() {
        // The tag is the city id stored by the picker callback; it is null until a city is chosen
        // in this session.
        return (String) tvAreaSelection.getTag();
    }

    /**
     * Sets the submit text only for states 1, 2 and 3; any other state keeps the current text.
     */
    private void setStateHint() {
        if (approveBeforeBean.getState() == 1) {
            tvSubmit.setText("提交审核");
        } else if (approveBeforeBean.getState() == 2) {
            tvSubmit.setText("审核中");
        } else if (approveBeforeBean.getState() == 3) {
            tvSubmit.setText("保存");
        }
    }

    @OnClick({R.id.image_back_view, R.id.tv_teacher_honor,
            R.id.rl_base_info,
            R.id.rl_verified,              //点击实名认证按钮时候跳转
            R.id.rl_self_introduction,     //编辑自我简介
            R.id.tv_submmit,//提交审核
            R.id.tv_area_selection,
            R.id.tv_class_gradle,
            R.id.tv_teaching_experience,
            R.id.tv_teacher_degree
    })
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view id are dropped, so a sub-screen is not opened twice.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            Intent intent;
            switch (view.getId()) {
                case R.id.tv_teacher_honor:
                    intent = new Intent(this, HonorView.class);
                    if (approveBeforeBean != null)
                        intent.putExtra("state", approveBeforeBean.getState());
                    // Request codes 12 to 16 match the cases in onActivityResult; 11 has no case
                    // there, so base-info results are not shown on this screen.
                    mPresenter.startActivityForResult(intent, 12);
                    break;
                case R.id.rl_base_info:
                    intent = new Intent(this, BaseInfoView.class);
                    mPresenter.startActivityForResult(intent, 11);
                    break;
                case R.id.image_back_view:
                    mPresenter.exit();
                    break;
                case R.id.rl_verified://点击了实名认证按钮
                    intent = new Intent(this, VerifiedView.class);
                    //已有信息时传过去，跳到相关界面的时候回显
                    if (approveBeforeBean != null && !TextUtils.isEmpty(approveBeforeBean.getNo())) {
                        intent.putExtra("name", tvVerifiedStatus.getText().toString());
                        intent.putExtra("no", approveBeforeBean.getNo());
                        //证件照片
                        intent.putExtra("pic", approveBeforeBean.getIdenty());
                        intent.putExtra("state", approveBeforeBean.getState());
                    }
                    mPresenter.startActivityForResult(intent, 14);
                    break;
                case R.id.rl_self_introduction://点击了自我简介
                    intent = new Intent(this, SelfIntroductionView.class);
                    Bundle bundle = new Bundle();
                    if (approveBeforeBean != null) {
                        // Prefers the locally returned introduction over the server instruction.
                        bundle.putString("selfIntStr", !TextUtils.isEmpty(selfIntStr) ? selfIntStr : approveBeforeBean.getInstruction());
                        bundle.putInt("state", approveBeforeBean.getState());
                    }
                    intent.putExtra("data", bundle);
                    mPresenter.startActivityForResult(intent, 15);
                    break;
                case R.id.tv_submmit://点击了提交审核
                    // Submission goes through the presenter, which can read the current choices
                    // through this view's getters.
                    mPresenter.sendSubmmit();
                    break;
                case R.id.tv_area_selection://地区选择
                    areaShow();
                    break;
                case R.id.tv_class_gradle: //教学科目年级
                    mCustomSubjectSlectDialog.show();
                    break;
                case R.id.tv_teaching_experience://教学经验
                    intent = new Intent(this, TeacherExperienceView.class);
                    if (approveBeforeBean != null)
                        intent.putExtra("state", approveBeforeBean.getState());
                    mPresenter.startActivityForResult(intent, 13);
                    break;
                case R.id.tv_teacher_degree:                                //教师学位
                    intent = new Intent(this, DegreeAddView.class);
                    if (approveBeforeBean != null && !TextUtils.isEmpty(approveBeforeBean.getAcademy())) {
                        intent.putExtra("degree", approveBeforeBean.getDegree());
                        intent.putExtra("pic", approveBeforeBean.getDegree_pic());
                        intent.putExtra("school", approveBeforeBean.getAcademy());
                        intent.putExtra("time", approveBeforeBean.getGraduation_time());
                        intent.putExtra("state", approveBeforeBean.getState());
                    }
                    mPresenter.startActivityForResult(intent, 16);
                    break;
                default:
                    break;
            }
        }
    }
    private void areaShow() {
        // Province-and-city wheels only, starting on Beijing, with an orange confirm text color.
        CityConfig cityConfig = new CityConfig.Builder()
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .confirTextColor("#FF8C01").province("北京市")
                .city("北京市").build();
        mPicker.setConfig(cityConfig);
//设置回调
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String provinceStr = "";
                String cityStr = "";
                if (province != null) {
                    provinceStr = province.getName();
                }
                if (city != null) {
                    cityStr = city.getName();
                }
                // Shows "province city" and stores the city id as the tag returned by
                // getAddressId.
                tvAreaSelection.setText(provinceStr+" "+cityStr);
                tvAreaSelection.setTag(city.getId());
            }

            @Override
            public void onCancel() {
                ToastMsgUtil.ToastMsg(getContext(), "已取消");
            }
        });

//显示
        mPicker.showCityPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a data intent are ignored; resultCode is not checked, so any returned
        // intent is applied.
        if (data != null) {
            // Each sub-screen returns its values inside a "data" bundle.
            Bundle bundle = data.getBundleExtra("data");
            switch (requestCode) {
                case 12:
                    String honorStr = bundle.getString("honorName");
                    if (!TextUtils.isEmpty(honorStr)) {
                        tvTeacherHonor.setText(honorStr);
                    }
                    break;
                case 13:
                    String teachingExperience = bundle.getString("expName");
                    if (!TextUtils.isEmpty(teachingExperience)) {
                        // An empty experience reverts to the prompt, while an empty honor keeps
                        // the old label text.
                        tvTeachingExperience.setText(teachingExperience);
                    } else {
                        tvTeachingExperience.setText("请添加教学经历");
                    }
                    break;
                case 14://实名认证跳转回来回显
                    String name = bundle.getString("name");
                    //身份证号
                    String no = bundle.getString("no");
                    //证件照片
                    String identyPic = bundle.getString("pic");
                    // Verification results apply only when a name came back; the number and photo
                    // are then stored with it in the cached bean.
                    if (!TextUtils.isEmpty(name)) {
                        tvVerifiedStatus.setText(name);
                        if (approveBeforeBean != null) {
                            approveBeforeBean.setNo(no);
                            approveBeforeBean.setUsername(name);
                            approveBeforeBean.setIdenty(identyPic);
                        }
                    }
                    break;
                case 15:                                                //自我简介  回显
                    String selfInt = bundle.getString("selfInt");
                    if (!TextUtils.isEmpty(selfInt)) {
                        tvSelfIntroductionMsg.setText(selfInt);
                    }
                    // Stored even when empty, so the next open of the introduction screen falls
                    // back to the server instruction.
                    selfIntStr = selfInt;
                    break;
                case 16:                            //学位回显
                    String strDegree = bundle.getString("degree");
                    int degreeId = bundle.getInt("degree_id");
                    String pic = bundle.getString("pic");
                    String academy = bundle.getString("academy");
                    String time = bundle.getString("time");
                    if (!TextUtils.isEmpty(academy)) {
                        // Label and cached degree fields change only when an academy was returned;
                        // e.g. degree text plus academy joined by a space.
                        tvTeacherDegree.setText(strDegree + " " + academy);
                        if (approveBeforeBean != null) {
                            approveBeforeBean.setDegree(degreeId);
                            approveBeforeBean.setAcademy(academy);
                            approveBeforeBean.setDegree_pic(pic);
                            approveBeforeBean.setGraduation_time(time);
                        }
                    }
                    break;
            }
        }
    }

}
