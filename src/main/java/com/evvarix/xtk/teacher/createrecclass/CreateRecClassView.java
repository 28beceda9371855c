/*
 * Screen for filling in a recorded course. It has text fields for theme, capacity, price and
 * description, rows that lead to outline, catalog, live time, courseware upload and cover image,
 * and a switch that chooses between finishing and going to a next step. Clicks go to the
 * presenter, which reads the form through the getters of ICreateRecClassView and writes picked
 * values back through its setters. If the launching intent carries a course_id, it is sent to the
 * presenter, and setLiveCourseData can refill every field from a LiveClassBean. Activity results
 * are all forwarded to the presenter.
 */
package com.evvarix.xtk.teacher.createrecclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.CoursewareUploadBean;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.teacher.adapter.FileExhibitionAdapter;
import com.evvarix.xtk.teacher.classoutline.ClassOutLineView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.ui.MyListView;
import com.evvarix.xtk.util.widget.TimesUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import top.androidman.autolayout.AutoData;
import top.androidman.autolayout.IAutoLayout;

/**
 * 创建录播课程Activity
 */
public class CreateRecClassView extends PresenterActivity<CreateRecClassPresenter> implements ICreateRecClassView,IAutoLayout {

    @BindView(R.id.tv_back_view)
    TextView tvBackView;                /*返回显示视图*/
    @BindView(R.id.image_back_view)
    ImageView imageBackView;            /*返回键按钮*/
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;               /*title 显示视图*/
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;                /*右边按钮本界面不需要操作*/
    @BindView(R.id.iv_class_theme)
    EditText ivClassTheme;             /*课程主题视图*/
    @BindView(R.id.tv_class_outline)
    TextView tvClassOutline;             /*课程大纲显示试图*/
    @BindView(R.id.tv_class_catalog)
    TextView tvClassCatalog;             /*课程目录视图显示*/
    @BindView(R.id.tv_capacity)
    EditText tvCapacity;                 /*容量视图显示*/
    @BindView(R.id.tv_class_price)
    EditText tvClassPrice;               /*课程价格视图显示*/
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;                 /*课程时间视图显示*/
    @BindView(R.id.tv_upload_class_data)
    TextView tvUploadClassData;          /*上传课程数据按钮*/
    @BindView(R.id.upload_listiew_show)
    MyListView uploadListiewShow;              /*上传数据需要显示的内容*/
    @BindView(R.id.iv_class_describe)
    EditText ivClassDescribe;           /*课程描述显示试图*/
    @BindView(R.id.tv_master_graph)
    ImageView tvMasterGraph;             /*课程主题图片点击显示*/
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;                 /*下一步 完成课程介绍*/
    @BindView(R.id.tv_switch_status)
    ImageView tvSwitchStatus;           /*开关按钮视图*/
    @BindView(R.id.paddingView)
    View paddingView;
    /**
     * Adapter for the courseware list; it exists only after setCoursewareData has received a
     * non-empty list, and setIteeDel depends on that.
     */
    private FileExhibitionAdapter mFileExhibitionAdapter;
    /**
     * The list last passed to setCoursewareData; deleting a row removes its entry here by
     * position.
     */
    List<CoursewareUploadBean>courlist;
    /**
     * Id read from the launch bundle; it stays 0 when the activity starts without a "data" bundle.
     */
    private int course_id;
    /**
     * Treated as seconds, because each use multiplies it by 1000 before formatting; it is 0 until
     * setLiveCourseData parses a code that contains a dash.
     */
    long timeCode;//直播时间戳

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public CreateRecClassPresenter createPresenter() {
        return new CreateRecClassPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.create_rec_class_layout;
    }

    /**
     * Switch state, on at start. True goes with the 完成 label and the open image, false with 下一步
     * and the closed image, and the presenter reads it through getIsOpen.
     */
    private boolean isOpen = true;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding has to happen before any use of the annotated fields below, which are null until
        // then.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // Without a "data" bundle no detail request is made and the form starts empty.
        Bundle bundle = getIntent().getBundleExtra("data");
        if(bundle!=null){
            course_id = bundle.getInt("course_id");
            mPresenter.sendCourseDeailMessage(course_id);
        }
        if (tvClassPrice != null){
            // Keeps the price to at most two decimal places.
            tvClassPrice.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable edt) {
                    String temp = edt.toString();
                    int posDot = temp.indexOf(".");
                    // If there is no dot, or the dot is the first character, the text is left
                    // unchanged.
                    if (posDot <= 0) return;
                    // Counts the characters after the dot and removes the one at the third decimal
                    // place. For "12.345" the dot is at index 2 and 6-2-1 = 3 digits follow, so
                    // delete(5, 6) drops the 5 and leaves "12.34".
                    if (temp.length() - posDot - 1 > 2)
                    {
                        edt.delete(posDot + 3, posDot + 4);
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
    }
    @OnClick({R.id.image_back_view, R.id.tv_class_outline, R.id.tv_class_catalog, R.id.tv_live_time, R.id.tv_upload_class_data, R.id.tv_master_graph, R.id.tv_class_price, R.id.tv_next_step, R.id.tv_switch_status})
    public void onViewClicked(View view) {
        // Clicks repeated too quickly on the same view id are dropped here, on top of the
        // debouncing done in the binding class.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            Intent intent;
            switch (view.getId()) {
                case R.id.image_back_view:  //返回上级
                    mPresenter.exit();
                    break;
                case R.id.tv_upload_class_data: // 上传课件资料
                    mPresenter.uploadFile(); // 上传操作
                    break;
                case R.id.tv_class_outline: //课程大纲栏目的选择

                    intent = new Intent(this, ClassOutLineView.class);
                    // Uses request code 10; the result comes back through onActivityResult, which
                    // passes it on to the presenter.
                    startActivityForResult(intent,10);
                    break;
                case R.id.tv_class_catalog: //课程目录栏目
                    mPresenter.classCatalog();
                    break;
                case R.id.tv_live_time: //直播时间安排
                    mPresenter.enterClassArrange();
                    break;
                case R.id.tv_master_graph: //课程内容设置主关图片
                    mPresenter.openSysAlbum();
                    break;
                case R.id.tv_next_step: //创建完成
                    mPresenter.dataCheck();
                    break;
                case R.id.tv_switch_status://开启关闭开关
                    // Flips the switch and relabels the next-step button so that the label always
                    // matches isOpen.
                    if (!isOpen) {
                        tvSwitchStatus.setImageDrawable(getResources().getDrawable(R.mipmap.switch_open));
                        tvNextStep.setText("完成");
                        isOpen = true;
                    } else {
                        isOpen = false;
                        tvNextStep.setText("下一步");
                        tvSwitchStatus.setImageDrawable(getResources().getDrawable(R.mipmap.switch_close));
                    }
                    break;
            }
        }
    }
    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }//设置新的title

    @Override
    public void settvClassOutline(String str) { //设置课程大纲的内容
        tvClassOutline.setText(str);
    }

    @Override
    public void settvClassCatalog(String str) {//设置课程目录的内容
        tvClassCatalog.setText(str);
    }

    @Override
    public void settvClassTime(String str) {//设置直播时间安排的侦测
        tvLiveTime.setText(str);
    }

    @Override
    public void setCoursewareData(List<CoursewareUploadBean> data) {// 设置要上传的课件数据
        // A null or empty list is ignored, so the previous adapter and list stay on screen.
        if(data!=null && data.size()!=0) {
            courlist = data;
            mFileExhibitionAdapter = new FileExhibitionAdapter(data, getContext());
            uploadListiewShow.setAdapter(mFileExhibitionAdapter);
            // The delete listener has to be set on each new adapter, because every call here
            // replaces the old adapter.
            setIteeDel();
        }
    }

    @Override
    public void setMasterImaage(Uri imagepath) {//设置主关图片的内容
        InputStream in = null;
        try {
            in = getContext().getContentResolver().openInputStream(imagepath);
            tvMasterGraph.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getClassOutline() {
        return tvClassOutline.getText().toString();
    }

    @Override
    public String getClassCatalog() {
        return tvClassCatalog.getText().toString();
    }

    @Override
    public String getClassTime() {
        return tvLiveTime.getText().toString();
    }

    @Override
    public String getUploadClassData() {
        return null;
    }

    @Override
    public String getClassDescribe() {
        // Trims the ends, then removes every line break inside, so "ab\ncd " becomes "abcd".
        String classDescribe = ivClassDescribe.getText().toString().trim();
        if (classDescribe.contains("\n")) {
            classDescribe = classDescribe.replace("\n", "");
        }
        return classDescribe;
    }

    @Override
    public String getClassPrice() {
        return tvClassPrice.getText().toString();
    }

    @Override
    public String getCapacity() {
        return tvCapacity.getText().toString();
    }

    @Override
    public String getClassTheme() {
        // Same cleanup as the description: trimmed, with all line breaks removed.
        String Theme = ivClassTheme.getText().toString().trim();
        if (Theme.contains("\n")) {
            Theme = Theme.replace("\n", "");
        }
        return Theme;
    }

    @Override
    public boolean getIsOpen() {
        return isOpen;
    }

    @Override
    public void setLiveCourseData(LiveClassBean mLiveClassBean) {//设置直播课程数据
        ivClassTheme.setText(mLiveClassBean.getTitle());
        // The outline text is edition, class and subject joined by dashes; a null part appears as
        // the text null.
        tvClassOutline.setText(mLiveClassBean.getEdition_name()
                +"-"+mLiveClassBean.getClass_name()
                +"-"+mLiveClassBean.getSubject_name());
        // Appending an empty string turns the numeric max number into text for the field.
        tvCapacity.setText(mLiveClassBean.getMax_number()+"");
        String str = mLiveClassBean.getPrice();
        tvClassPrice.setText(str);
        // The raw code is shown first and is replaced below when it contains a dash.
        tvLiveTime.setText(mLiveClassBean.getCode());
        ivClassDescribe.setText(mLiveClassBean.getDesc());
        if(!TextUtils.isEmpty(mLiveClassBean.getImage())){
            Glide.with(getContext()).load(mLiveClassBean.getImage()).into(tvMasterGraph);
        }
        String codeS = mLiveClassBean.getCode();
        // Only the part before the first dash is parsed, with the pattern yyyyMMddHHmm. The
        // display becomes the start as yyyy-MM-dd HH:mm, a dash, and an end 55 minutes later, so a
        // start at 14:00 shows an end of 14:55.
        if(!TextUtils.isEmpty(codeS)&&codeS.contains("-")){
            String[] data1 = codeS.split("-");
            timeCode = TimesUtils.getStringToDate(data1[0],"yyyyMMddHHmm");
            String lgoi_year = TimesUtils.getDateToString(timeCode*1000, "yyyy-MM-dd HH:mm");
            // 55*60 = 3300 seconds are added to the start before the conversion to milliseconds.
            String liveEndTime = TimesUtils.getDateToString((timeCode +55*60)*1000,"HH:mm");
            tvLiveTime.setText(lgoi_year+"-"+liveEndTime);
            Log.e(TAG, " time :::: "+timeCode+" liveEndTime "+liveEndTime);
        }
        tvClassCatalog.setText(mLiveClassBean.getUnit_prefix()
                +"-"+mLiveClassBean.getUnit_name()
                +"-"+mLiveClassBean.getCata_name());
        // isOpen is cleared, so the branch below takes its first arm: a loaded course always ends
        // with the open image, the 完成 label and isOpen true.
        isOpen = false;
        if (!isOpen) {
            tvSwitchStatus.setImageDrawable(getResources().getDrawable(R.mipmap.switch_open));
            tvNextStep.setText("完成");
            isOpen = true;
        } else {
            isOpen = false;
            tvNextStep.setText("下一步");
            tvSwitchStatus.setImageDrawable(getResources().getDrawable(R.mipmap.switch_close));
        }
        // Courseware goes through the same path as uploads, so a null or empty list leaves the
        // list view as it is.
        setCoursewareData(mLiveClassBean.getCourseware());
    }

    /**
     * Start time in seconds from the last parsed course code, or 0 if none was parsed.
     */
    public long getCode(){
        return timeCode;
    }

    /**
     * Must run after mFileExhibitionAdapter is assigned; setCoursewareData calls it right after
     * assigning it.
     */
    public void setIteeDel(){
        mFileExhibitionAdapter.setOnClickDelListener(new FileExhibitionAdapter.OnClickDelListener() {
            @Override
            public void onClick(int pos) {
                // Removes the entry at the tapped row's position from courlist, then redraws the
                // list.
                courlist.remove(pos);
                mFileExhibitionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, including 10 from the outline screen, after the base
        // class has handled it.
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public AutoData custom() {
        return null;
    }
}
