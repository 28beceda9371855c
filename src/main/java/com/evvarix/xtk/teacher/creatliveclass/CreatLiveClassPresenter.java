/*
 * Drives the screen that creates a live class or edits an existing one, gathering its fields from
 * picker screens and submitting them in a chain of handler messages. For a new class, dataCheck
 * validates the view's inputs and sends message 0, which uploads a local cover image, then message
 * 2 uploads each local courseware file one at a time, and only when every entry holds a server
 * path does sendAddLiveClass post the form. For editing, sendCourseDeailMessage loads the course,
 * sendGradleMessage loads the outline tree, and message 3 copies the loaded values into the fields
 * that the later submit reads. Picker results arrive in onActivityResult and update the same
 * fields, so the submit sends whatever each flow last wrote there.
 */
package com.evvarix.xtk.teacher.creatliveclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belvelio.library.net.FileMessage;
import com.belvelio.library.net.NetMessage;
import com.belvelio.library.net.utils.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.fragment.myoutline.Bean.GradleBean;
import com.evvarix.xtk.teacher.Bean.CoursewareUploadBean;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.teacher.course.CourseTableView;
import com.evvarix.xtk.teacher.curriculum.TeacherCalendarActivity;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.teacher.mystuent.MyStudentView;
import com.evvarix.xtk.util.ActivityUtil;
import com.evvarix.xtk.util.FileUtilcll;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatLiveClassPresenter extends ControlPresenter<ICreatLiveClassView> {
    String title;
    String edition_id;
    String class_id;
    String subject_id;
    String cata_id;
    /**
     * Second half of the catalog id; sendAddLiveClass sends this value under the "cata_id" key,
     * while the cata_id field holds the first half.
     */
    String festivalId;
    int room;
    /**
     * Scheduled start in seconds since the epoch, as returned by getStringToDate or taken from the
     * view in edit mode.
     */
    long schedule_id;
    float price;
    /**
     * Stays 0 when the capacity input is left empty, since dataCheck only overwrites it for a
     * non-empty value.
     */
    int max_number = 0;
    List<CoursewareUploadBean> couList;

    /**
     * JSON text of the courseware list; in edit mode message 3 fills it from the loaded course, so
     * it is sent as is when couList is empty.
     */
    String courseware = "";
    /**
     * Either a local file path from cropping or a server path; submit step 0 treats any value
     * containing "http" as already uploaded.
     */
    String image = "";
    String desc;
    /**
     * Chooses what follows a successful create: 0 opens the student list for the new class, any
     * other value returns to the home screen.
     */
    int open = 1;
    /**
     * Index into couList of the next courseware entry the upload chain checks; it is shared
     * between message 2 and the upload callback and reset to 0 once every entry is processed.
     */
    int sum;
    /**
     * A fixed temp.jpg at the external storage root, so each crop overwrites the previous one.
     */
    private final static String IMAGE_FILE_LOCATION = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";
    private static final int ALBUM_RESULT_CODE = 13; //相册
    private static final int CROP_RESULT_CODE = 14; //裁剪

    /**
     * Set by sendCourseDeailMessage; switches the submit to the edit endpoint and drops the rule
     * that at least one courseware file is required.
     */
    private boolean isEditLiveCourse = false;
    private int course_id;

    private List<GradleBean> gbList;

    private LiveClassBean mLiveClassBean;

    private LoadingDataDialog mLoadingDialog;

    /**
     * Outline text from the last outline result, used to tell whether a new choice differs from
     * the previous one.
     */
    private String oldOutlineStr;
    private Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);

    public CreatLiveClassPresenter(ICreatLiveClassView mView) {
        super(mView);
        // The view sends its first request from onViewInit, before onCreate; the reply to the
        // outline request that follows it needs the handler.
        initHandler();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate replaces couList with a new empty list, so setCourseware must run after this
        // for its list to be kept.
        super.onCreate(savedInstanceState);
        mView.setTitle("添加直播课");
        couList = new ArrayList<CoursewareUploadBean>();
        room = 111;
        // Repeats the constructor's call; keep it, since later steps rely on getHandler().
        initHandler();
        // The dialog may already exist if sendCourseDeailMessage ran first, in which case that
        // one, built with argument 1, is kept.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        }
    }

    @Override
    public void exit() {
        super.exit();
    }

    public void classCatalog() {
        // edition_id is only set by an outline result or by loading a course for editing, so the
        // catalog cannot be opened before one of them.
        if (edition_id == null) {
            ToastMsgUtil.ToastMsg(getContext(), "请先选择教材大纲");
        } else {
            Intent intent = new Intent(getContext(), CourseTableView.class);
            Bundle bundle = new Bundle();
            bundle.putInt("subjectId", Integer.parseInt(edition_id));
            bundle.putInt("type", 0);
            intent.putExtra("data", bundle);
            // The chosen catalog comes back through onActivityResult with request code 11.
            this.startActivityForResult(intent, 11);
        }
    }

    public void enterClassArrange() {
        // Opens the calendar in mode 1; the chosen day and time range return under request code
        // 12.
        Intent intent = new Intent(getContext(), TeacherCalendarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, 12);
    }

    public void uploadFile() {
        // Any MIME type is offered; the ppt/pptx and size checks happen on return, under request
        // code 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//任意类型、任意后缀
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1);
    }

    /**
     * 打开系统相册
     */
    public void openSysAlbum() {
        Intent intent;
        intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image returns as request code 13 and is passed on to cropPic.
        startActivityForResult(intent, ALBUM_RESULT_CODE);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast; only when all pass
     * is the loading dialog shown and message 0 sent to start the upload-then-submit chain.
     */
    public void dataCheck() {
        if (!TextUtils.isEmpty(mView.getClassTheme())) {
            title = mView.getClassTheme();
        } else {
            ToastMsgUtil.ToastMsg(getContext(), "请输入直播标题");
            return;
        }
        if (TextUtils.isEmpty(mView.getClassOutline())) {
            ToastMsgUtil.ToastMsg(getContext(), "请选择教材大纲");
            return;
        }
        if (TextUtils.isEmpty(mView.getClassCatalog())) {
            ToastMsgUtil.ToastMsg(getContext(), "请选择课程目录");
            return;
        }
        if (TextUtils.isEmpty(mView.getClassTime())) {
            ToastMsgUtil.ToastMsg(getContext(), "请选择直播时间");
            return;
        }


        if (TextUtils.isEmpty(mView.getClassPrice())) {
            ToastMsgUtil.ToastMsg(getContext(), "请输入直播价格");
            return;
        } else {
            // Float.valueOf turns the price text into a number, e.g. "9.9" becomes 9.9f.
            price = Float.valueOf(mView.getClassPrice());
        }
        // A new class needs at least one courseware file; in edit mode the list may be empty
        // because the stored courseware JSON is sent instead.
        if (couList != null && couList.size() == 0 && !isEditLiveCourse) {
            ToastMsgUtil.ToastMsg(getContext(), "请上传课件");
            return;
        }
        if (!TextUtils.isEmpty(mView.getCapacity())) {
            max_number = Integer.parseInt(mView.getCapacity());
        }

        if (!TextUtils.isEmpty(mView.getClassDescribe())) {
            desc = mView.getClassDescribe();
        } else {
            ToastMsgUtil.ToastMsg(getContext(), "请输入课程主讲内容");
            return;
        }
        // The dialog stays open across the whole chain and is dismissed by whichever callback ends
        // it.
        mLoadingDialog.show();
        getHandler().sendEmptyMessage(0);
    }

    public void setCourseware(List<CoursewareUploadBean> mCourseware) {
        couList = mCourseware;
    }

    /**
     * Uploads one file to the upload endpoint; type 3 marks courseware and any other type, in
     * practice 1, marks the cover image. On success the server path replaces the local one and
     * message 2 continues the chain; on any failure the dialog is dismissed and the chain stops
     * there.
     */
    public void sendUploadCourseware(String filePtah, final int type) {
        FileMessage fileMessage = new FileMessage(platform.getApiHost() + "/japi/index/jupload");
        try {
            fileMessage.addFile(filePtah);
            fileMessage.append("type", type);
            sendPostMessage(fileMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            String filePath = jsonObject.optString("data");
                            // The entry at index sum is the one message 2 just handed over for
                            // upload, so its path is overwritten with the server path before the
                            // index advances.
                            if (type == 3) {
                                couList.get(sum).setPath(filePath);
                                sum++;
                            } else {
                                image = filePath;
                            }
                            getHandler().sendEmptyMessage(2);
                        } else if (jsonObject.optInt("code") == 401) {
                            mLoadingDialog.dismiss();
                            exitLogin();
                        } else {
                            if (type == 3) {
                                ToastLog("上传课件失败，请重试");
                            } else {
                                ToastLog("上传图片失败，请重试");
                            }
                            mLoadingDialog.dismiss();
                            ToastLog(jsonObject.optString("message"));
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    if (type == 3) {
                        ToastLog("上传课件失败，请重试");
                    } else {
                        ToastLog("上传图片失败，请重试");
                    }
                    mLoadingDialog.dismiss();
                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the collected fields to the add endpoint, or to the edit endpoint with course_id when
     * editing. It is reached only from message 2 once every courseware entry holds a server path,
     * so couList serialises with remote paths.
     */
    public void sendAddLiveClass() {
        try {
            NetMessage message = null;
            if (isEditLiveCourse) {
                message = new NetMessage(platform.getApiHost() + "/api/course/editlive");
                message.append("course_id", course_id);
            } else {
                message = new NetMessage(platform.getApiHost() + "/api/course/addlive");
            }

            // With no list entries, a courseware string loaded by message 3 is kept; only when
            // nothing was loaded does "[]" get sent.
            if (couList == null || couList.size() == 0) {
                if (TextUtils.isEmpty(courseware)) {
                    courseware = "[]";
                }
            } else {
                Gson gson = new Gson();
                courseware = gson.toJson(couList);
            }
            message.append("title", title);
            message.append("room", "1");
            message.append("edition_id", edition_id);
            message.append("class_id", class_id);
            message.append("subject_id", subject_id);
            message.append("cata_id", festivalId);
            message.append("schedule", schedule_id);
            message.append("price", price);
            message.append("max_number", max_number);
            message.append("courseware", courseware);
            message.append("image", image);
            message.append("desc", desc);
            message.append("open", open);
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            // The new course id is read from "data"; when open is 0 it is handed
                            // to message 1, which opens the student list for that course.
                            int classId = jsonObject.optInt("data");
                            // room_id is stored from a separate "classId" key, and optInt yields 0
                            // when that key is absent.
                            PreferencesUtils.putInt(getContext(), "room_id", jsonObject.optInt("classId"));
                            LogUtils.e(TAG, " classId : " + classId);
                            ToastLog("创建成功");
                            mLoadingDialog.dismiss();
                            if (open == 0) {
                                getHandler().sendMessage(getHandler().obtainMessage(1, classId));
                            } else {
                                Intent intent = new Intent(getContext(), TeacherHomeView.class);
                                // Result code 11 with a home-screen intent is returned to the
                                // caller before this screen closes.
                                setResult(intent, 11);
                                exit();
                            }
                        } else if (jsonObject.optInt("code") == 401) {
                            mLoadingDialog.dismiss();
                            exitLogin();
                        } else {
                            mLoadingDialog.dismiss();
                            ToastLog(jsonObject.optString("message"));
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    LogUtils.e(TAG, " message onFail" + result);
                    mLoadingDialog.dismiss();
                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts edit mode: records the course id, flips isEditLiveCourse, and fetches the course
     * details. On success it requests the outline tree for the course's edition, and message 3
     * then fills the form, so the view data is set only after both replies.
     */
    public void sendCourseDeailMessage(int course_id) {
        this.course_id = course_id;
        isEditLiveCourse = true;
        // This can run before onCreate has built the dialog, so it creates one itself.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDataDialog(getContext(), 1);
        }
        mLoadingDialog.show();
        HashMap mHashMap = new HashMap<String, String>();
        mHashMap.put("courseId", String.valueOf(course_id));
        sendMessage(platform.getApiHost() + "/japi/course/coursedetail", mHashMap, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject jb = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        // The whole "data" object is mapped onto LiveClassBean by Gson through a
                        // TypeToken.
                        mLiveClassBean = gson.fromJson(jb.toString(), new TypeToken<LiveClassBean>() {
                        }.getType());
                        sendGradleMessage(mLiveClassBean.getEdition_id());

                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        ToastLog("获取失败，请重试");
                        exit();
                    }
                    // The dialog is dismissed here even on success, while the outline request is
                    // still in flight.
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                // Without the course details the screen cannot be edited, so it closes after the
                // toast.
                mLoadingDialog.dismiss();
                ToastLog("获取数据失败");
                exit();
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    /**
     * Fetches the outline tree for one edition id and stores its "list" array as gbList, then
     * sends message 3 to fill the form.
     */
    public void sendGradleMessage(int edId) {
        HashMap params = new HashMap<String, String>();
        params.put("edition_id", String.valueOf(edId));
        sendMessage(platform.getApiHost() + "/japi/syllabus/getTree", params, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject jb = jsonObject.optJSONObject("data");
                        JSONArray ja = jb.optJSONArray("list");
                        Gson gson = new Gson();
                        // GradleBean objects are built from the "list" array inside "data".
                        gbList = gson.fromJson(ja.toString(), new TypeToken<List<GradleBean>>() {
                        }.getType());
                        LogUtils.e(TAG, " gbList ::: " + gbList.size());
                        getHandler().sendEmptyMessage(3);
                    } else if (jsonObject.optInt("code") == 401) {
                        mLoadingDialog.dismiss();
                        exitLogin();
                    } else {
                        mLoadingDialog.dismiss();
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                        ToastLog("获取失败，请重试");
                        // As with the detail request, a failed tree request closes the screen.
                        exit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                mLoadingDialog.dismiss();
                ToastLog("获取失败，请重试");
                exit();
            }

            @Override
            public void sending(int total, int current) {

            }
        });

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Step 0 of the submit chain. A picked cover image holds a local path, so it is
            // uploaded first (type 1) and the upload callback continues with step 2. A cover that
            // already contains "http" goes straight to step 2. No cover at all also goes
            // straight to step 2.
            case 0:
                if (!TextUtils.isEmpty(image)) {
                    if(!image.contains("http")) {
                        sendUploadCourseware(image, 1);
                    }else{
                        getHandler().sendEmptyMessage(2);
                    }
                } else {
                    getHandler().sendEmptyMessage(2);
                }
                break;
            // Message 1 carries the new course id from a successful create; it opens MyStudentView
            // in mode 1 for that course and closes this screen.
            case 1:
                if (msg.obj != null) {
                    int course_id = (int) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("course_id", course_id);
                    startActivity(MyStudentView.class, bundle);
                    exit();
                }
                break;
            // Each pass checks one entry at index sum: a path containing "http" is skipped by
            // advancing sum and re-sending 2, a local path is uploaded and the upload callback
            // sends 2 again. E.g. with entries [http.., local], pass one moves sum to 1, pass two
            // uploads the local file, the callback sets sum to 2, and pass three sees 2 == size,
            // resets sum and submits.
            case 2:
                if (couList != null && couList.size() != 0) {
                    if(sum == couList.size()){
                        sum = 0;
                        sendAddLiveClass();
                    }else {
                        String path = couList.get(sum).getPath();
                        if(path.contains("http")){
                            sum++;
                            getHandler().sendEmptyMessage(2);
                        }else {
                            sendUploadCourseware(path, 3);
                        }
                    }
                } else {
                    sendAddLiveClass();
                }
                break;
            // Message 3 runs after both edit requests succeed; it hands the bean to the view first
            // and then copies its ids into the fields the submit reads.
            case 3:
                mView.setLiveCourseData(mLiveClassBean);
                if(mLiveClassBean != null){
                    image = mLiveClassBean.getImage();

                    edition_id = String.valueOf(mLiveClassBean.getEdition_id());
                    class_id = String.valueOf(mLiveClassBean.getClass_id());
                    subject_id = String.valueOf(mLiveClassBean.getSubject_id());
                    // The schedule is read back from the view rather than from the bean.
                    schedule_id = mView.getCode();
                    // The bean's unit id fills cata_id and the bean's cata_id fills festivalId,
                    // the same split that a catalog result of the form "a@b" produces.
                    cata_id = String.valueOf(mLiveClassBean.getUnit_id());
                    festivalId = String.valueOf(mLiveClassBean.getCata_id());
                    List<CoursewareUploadBean> courselist = mLiveClassBean.getCourseware();
                    if(courselist!= null && courselist.size()>0){
                        Gson gson = new Gson();
                        // Existing courseware is kept as JSON so an edit with no new files still
                        // sends it.
                        courseware = gson.toJson(courselist);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the courseware pick (request 1) is limited to RESULT_OK; the switch below runs for
        // any result code whenever data is non-null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                // A path that cannot be resolved from the content Uri is rejected with the format
                // message.
                final String path = FileUtilcll.getPath(getContext(), uri);
                LogUtils.e(TAG, " path ::: " + path);
                if (TextUtils.isEmpty(path)) {
                    ToastMsgUtil.ToastMsg(getContext(), "课件只能上传ppt/pptx格式");
                    return;
                }
                try {
                    File file = new File(path);
                    long size = FileUtil.getFileSize(file);
                    // The limit is in megabytes, e.g. a limit of 10 allows at most 10 × 1024 ×
                    // 1024 = 10485760 bytes.
                    if (size > platform.getPptMaxsize() * 1024 * 1024) {
                        ToastMsgUtil.ToastMsg(getContext(), "课件大小做限制" + platform.getPptMaxsize() + "M");
                        return;
                    }
                } catch (Exception e) {
                    ToastMsgUtil.ToastMsg(getContext(), "课件有问题，请重新上传");
                    return;
                }
                // Only the ending of the path is checked, so a name ending in "ppt" or "pptx"
                // passes.
                if (path.endsWith("ppt") || path.endsWith("pptx")) {

                } else {
                    ToastMsgUtil.ToastMsg(getContext(), "课件只能上传ppt/pptx格式");
                    return;
                }

                String[] str = path.split("/");
                CoursewareUploadBean cou = new CoursewareUploadBean();
                cou.setPath(path);
                // The display name is the last path segment, e.g. "/a/b/lesson.pptx" gives
                // "lesson.pptx".
                cou.setName(str[str.length - 1]);
                couList.add(cou);
                mView.setCoursewareData(couList);
            }
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 11:
                Bundle bundle = data.getBundleExtra("data");
                if (bundle != null) {
                    String className = bundle.getString("className");
                    String classNameId = bundle.getString("classNameId");
                    // An id like "12@34" sets cata_id to "12" and festivalId to "34"; an id
                    // without "@" leaves both as they were and only updates the text.
                    if (classNameId.contains("@")) {
                        String[] str = classNameId.split("@");
                        cata_id = str[0];
                        festivalId = str[1];
                    }
                    mView.settvClassCatalog(className);
                }
                break;
            case 12:
                Bundle mBundle = data.getBundleExtra("data");
                if (mBundle != null) {
                    String currentTime = mBundle.getString("currentTime");
                    String startTime = mBundle.getString("startTime");
                    String endTime = mBundle.getString("endTime");
                    // The shown text joins the day with the time range, e.g. startTime "09:00" and
                    // endTime "10:00" give "<day> 09:00-10:00", while only the day and the start
                    // time go into schedule_id.
                    String livetime = currentTime + " " + startTime + "-" + endTime;
                    String scheduleStr = currentTime + " " + startTime;
                    schedule_id = getStringToDate(scheduleStr);
                    LogUtils.e(TAG, " currentTime : " + currentTime + " startTime : " + startTime + " endTime " + endTime + " schedule_id " + schedule_id);
                    mView.settvClassTime(livetime);
                }
                break;
            case 10:
                Bundle bnd = data.getBundleExtra("data");
                if (bnd != null) {
                    String outline = bnd.getString("outline");
                    String outlineId = bnd.getString("outlineId");
                    // The outline id has the form "edition@class@subject"; each part fills one
                    // field.
                    if (outlineId.contains("@")) {
                        String[] str = outlineId.split("@");
                        edition_id = str[0];
                        class_id = str[1];
                        subject_id = str[2];
                    }
                    mView.settvClassOutline(outline);

                    // When a different outline replaces an earlier one, the catalog text is
                    // cleared, since the catalog belongs to an outline.
                    if(!TextUtils.isEmpty(oldOutlineStr) && !oldOutlineStr.equals(outline)) {
                        mView.settvClassCatalog("");
                    }

                    oldOutlineStr = outline;

                }
                break;
            case ALBUM_RESULT_CODE:
                // The picked image is not used directly; it goes to cropping, whose output lands
                // in imageUri.
                cropPic(data.getData());
                break;
            case CROP_RESULT_CODE:
                mView.setMasterImaage(imageUri);
                // The cover becomes the local path of the cropped file, so submit step 0 uploads
                // it because it contains no "http".
                image = imageUri.getPath().toString();
            default:
                break;

        }
    }


    /**
     * 根据日期格式的字符串转换为long型（秒）
     */
    public long getStringToDate(String dateString) {
        // Expects "yyyy-MM-dd HH:mm"; a string that fails to parse leaves date as the current
        // time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();

        try{
            date = dateFormat.parse(dateString);
        }catch(ParseException e){
            e.printStackTrace();
        }
        // Milliseconds are cut to whole seconds, e.g. 1500000000123 ms becomes 1500000000.
        return date.getTime()/1000;
    }

    /**
     * Asks the system crop screen to write a JPEG into imageUri, 600×800 in portrait and 800×600
     * in landscape; with return-data false the result is read from that file under request code
     * 14, not from the returned intent. A null Uri starts nothing.
     */
    private void cropPic(Uri data) {
        if (data != null) {
            Intent cropIntent = new Intent("com.android.camera.action.CROP"); // 调用Android系统自带的一个图片剪裁页面
            cropIntent.setDataAndType(data, "image/*");
            cropIntent.putExtra("crop", "true"); // 进行修剪

            if (ActivityUtil.isScreenOriatationPortrait(getContext())) {
                cropIntent.putExtra("outputX", 600);
                cropIntent.putExtra("outputY", 800);
            } else {
                cropIntent.putExtra("outputX", 800);
                cropIntent.putExtra("outputY", 600);
            }
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            cropIntent.putExtra("noFaceDetection", true); // no face detection
            startActivityForResult(cropIntent, CROP_RESULT_CODE);
        }
    }
}
