/*
 * Form for a live class, split MVP-style so that CreatLiveClassPresenter holds the logic and this
 * activity only shows and reads the form. onViewInit binds the views. When the launching intent
 * carries a course_id, it also asks the presenter for that course, whose details come back through
 * setLiveCourseData and fill every field, the schedule and the courseware list. Clicks on the form
 * rows go to the presenter, which later reads the entries back through the getters and getCode.
 * Activity results are handed to the presenter as well. The courseware list and the parsed start
 * time are the state kept between these calls.
 */
package com.evvarix.xtk.teacher.creatliveclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class CreatLiveClassView extends PresenterActivity<CreatLiveClassPresenter> implements ICreatLiveClassView {

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_class_outline)
    TextView tvClassOutline;
    @BindView(R.id.tv_class_catalog)
    TextView tvClassCatalog;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.iv_class_describe)
    EditText ivClassDescribe;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.iv_class_theme)
    EditText ivClassTheme;
    @BindView(R.id.tv_capacity)
    EditText tvCapacity;
    @BindView(R.id.tv_class_price)
    EditText tvClassPrice;
    @BindView(R.id.tv_master_graph)
    ImageView tvMasterGraph;
    @BindView(R.id.tv_upload_class_data)
    TextView tvUploadClassData;
    @BindView(R.id.upload_listiew_show)
    MyListView uploadListiewShow;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Courseware shown in the list view. It is the same list object handed to the adapter in
     * setCoursewareData, and the delete listener removes entries from it by position.
     */
    List<CoursewareUploadBean> courlist;
    private FileExhibitionAdapter mFileExhibitionAdapter;
    /**
     * Stays 0 when the activity is started without a "data" bundle, and Bundle.getInt also yields
     * 0 when the bundle lacks the key.
     */
    private int course_id;
    /**
     * Start of the live slot, parsed from the course code and treated as seconds, since it is
     * multiplied by 1000 before formatting. It keeps its last value (0 at first) when the code has
     * no dash, and getCode hands it to the presenter.
     */
    long timeCode;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public CreatLiveClassPresenter createPresenter() {
        return new CreatLiveClassPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.create_live_class_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Views must be bound here, before paddingView and the other fields are used below.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // Only a launch that carries a bundle under "data" requests an existing course's details.
        // Without it the form starts empty.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            course_id = bundle.getInt("course_id");
            // 教师获取直播课详情
            mPresenter.sendCourseDeailMessage(course_id);
        }

        if (tvClassPrice != null) {
            // 价格最多保留两位小数
            tvClassPrice.addTextChangedListener(new TextWatcher(){

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {


                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable edt) {
                    // Example: "12.345" has its dot at index 2 and 6 - 2 - 1 = 3 digits after it,
                    // so delete(5, 6) drops the trailing 5 and leaves "12.34".
                    String temp = edt.toString();

                    int posDot = temp.indexOf(".");
                    // No dot (index -1) or a leading dot (index 0) leaves the text as typed.
                    if (posDot <= 0) return;
                    if (temp.length() - posDot - 1 > 2)
                    {
                        // Only the digit right after the second decimal goes. Editing the text
                        // fires this callback again, so a longer pasted tail is cut one digit per
                        // pass until two decimals remain.
                        edt.delete(posDot + 3, posDot + 4);
                    }
                }
            }
            );

        }

    }

    @OnClick({R.id.image_back_view, R.id.tv_upload_class_data, R.id.tv_class_outline, R.id.tv_class_catalog,
             R.id.tv_live_time, R.id.tv_master_graph, R.id.tv_class_price, R.id.tv_next_step})
    public void onViewClicked(View view) {
        // 防快速点击
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            // Each case hands the action to the presenter except the outline row, which opens
            // ClassOutLineView itself. Ids with no case here fall through and do nothing.
            switch (view.getId()) {
                case R.id.image_back_view:
                    mPresenter.exit();
                    break;
                case R.id.tv_upload_class_data:
                    //上传文件
                    mPresenter.uploadFile();
                    break;
                case R.id.tv_class_outline:
                    //课程大纲
                    Intent intent = new Intent(CreatLiveClassView.this, ClassOutLineView.class);
                    // Request code 10 marks this launch. Its result arrives in onActivityResult
                    // below and is passed on to the presenter.
                    startActivityForResult(intent, 10);
                    break;
                case R.id.tv_class_catalog:
                    //课程目录
                    mPresenter.classCatalog();
                    break;
                case R.id.tv_live_time:
                    //直播时间安排
                    mPresenter.enterClassArrange();
                    break;
                case R.id.tv_master_graph:
                    mPresenter.openSysAlbum();
                    break;
                case R.id.tv_next_step:
                    mPresenter.dataCheck();
                    break;

            }
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void settvClassOutline(String text) {
        tvClassOutline.setText(text);
    }

    @Override
    public void settvClassCatalog(String text) {
        tvClassCatalog.setText(text);
    }

    @Override
    public void settvClassTime(String text) {
        tvLiveTime.setText(text);
    }

    /**
     * 显示上传的文件列表
     *
     * @param list
     */
    @Override
    public void setCoursewareData(List<CoursewareUploadBean> list) {
        // A null or empty list returns at once, so a list shown earlier stays on screen and
        // courlist keeps its old contents.
        if (list == null || list.size() == 0) return;
        courlist = list;
        mFileExhibitionAdapter = new FileExhibitionAdapter(list, getContext());
        uploadListiewShow.setAdapter(mFileExhibitionAdapter);
        // The delete listener can only be attached once the adapter exists, which is why this
        // follows the assignment above.
        setIteeDel();
    }

    @Override
    public void setMasterImaage(Uri imagepath) {
        Bitmap bitmap = null;
        InputStream in = null;
        // Opens the chosen image through the content resolver and decodes it at full size. A
        // missing file is only logged, leaving the previous image, and BitmapFactory returns null
        // for data it cannot decode.
        try {
            in = getContext().getContentResolver().openInputStream(imagepath);
            bitmap = BitmapFactory.decodeStream(in);
            tvMasterGraph.setImageBitmap(bitmap);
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
        // Trims the ends, then strips every newline, so " a\nb " becomes "ab". getClassTheme below
        // does the same to the theme.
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
        String classTheme = ivClassTheme.getText().toString().trim();
        if (classTheme.contains("\n")) {
            classTheme = classTheme.replace("\n", "");
        }
        return classTheme;
    }

    @Override
    public void setLiveCourseData(LiveClassBean mLiveClassBean) {
        ivClassTheme.setText(mLiveClassBean.getTitle());
        tvClassOutline.setText(mLiveClassBean.getEdition_name() + "-" + mLiveClassBean.getClass_name() + "-" +
                mLiveClassBean.getSubject_name());
        tvCapacity.setText("" + mLiveClassBean.getMax_number());
        String price = mLiveClassBean.getPrice();

        tvClassPrice.setText(price);
        // The raw code is shown first and stays when it has no dash. Otherwise the block below
        // replaces it with a formatted start and end.
        tvLiveTime.setText(mLiveClassBean.getCode());
        ivClassDescribe.setText(mLiveClassBean.getDesc());
        if (!TextUtils.isEmpty(mLiveClassBean.getImage()))
            Glide.with(getContext()).load(mLiveClassBean.getImage()).into(tvMasterGraph);
        String code = mLiveClassBean.getCode();
        // Only the part before the first dash is read, as a yyyyMMddHHmm timestamp. The end time
        // is not taken from the code but set to start plus 55 * 60 = 3300 seconds, so a start at
        // 14:00 shows as ending 14:55.
        if (code.contains("-")) {
            timeCode = TimesUtils.getStringToDate(code.split("-")[0], "yyyyMMddHHmm");
            String liveStartTime = TimesUtils.getDateToString(timeCode * 1000, "yyyy-MM-dd HH:mm");
            String liveEndTime = TimesUtils.getDateToString((timeCode + (long) (55*60)) * 1000, "HH:mm");
            tvLiveTime.setText(liveStartTime + "-" + liveEndTime);
            Log.e(TAG, " time :::: " + timeCode + " liveEndTime " + liveEndTime);
        }
        tvClassCatalog.setText(mLiveClassBean.getUnit_prefix() + "-" + mLiveClassBean.getUnit_name() + "-" + mLiveClassBean.getCata_name());
        // Runs last and reuses setCoursewareData, so an empty courseware list leaves the list view
        // as it was.
        setCoursewareData(mLiveClassBean.getCourseware());
    }

    @Override
    public long getCode() {
        return timeCode;
    }

    /**
     * Called each time a new adapter is built, and the adapter must already be set. A delete tap
     * removes that position from courlist and asks the adapter to redraw.
     */
    public void setIteeDel() {
        mFileExhibitionAdapter.setOnClickDelListener(new FileExhibitionAdapter.OnClickDelListener() {
            @Override
            public void onClick(int position) {
                courlist.remove(position);
                mFileExhibitionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the presenter unfiltered after the
        // framework's own handling.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
