/*
 * Runs the screen that creates or edits a recorded course. It checks the view's form, uploads a
 * local cover image and any local courseware file, then posts the course to an add or an edit
 * endpoint. Submission is a chain of handler messages: message 0 handles the image, message 2
 * steps through couList using the sum index, and the last step calls sendAddLiveClass. Editing
 * starts with sendCourseDeailMessage, which loads the course and then its outline tree, and
 * message 3 copies the loaded values into the fields. Picker results arrive in onActivityResult
 * and fill the shared fields that the submit step reads.
 */
package com.evvarix.xtk.teacher.createrecclass;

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
import com.evvarix.xtk.recordingclass.RecRecRoomClssView;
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

/**
 * Description : 添加录播课
 */
public class CreateRecClassPresenter extends ControlPresenter<ICreateRecClassView> {

    /**
     * Set in dataCheck only when the capacity field is non-empty; otherwise it keeps its earlier
     * value, which is 0 at first.
     */
    int max_number = 0;//课程的人数
    private LiveClassBean mLiveClassBean;
    private LoadingDataDialog mLoadingDialog;
    /**
     * Set by sendCourseDeailMessage and sent as course_id only when the edit endpoint is used.
     */
    private int course_id;
    /**
     * edition_id, class_id and subject_id come from the "@"-separated outline result, and cata_id
     * from the catalog result. image holds either a local path or a server URL; whether it
     * contains "http" decides if message 0 uploads it. courseware is the JSON string that is sent.
     */
    String desc, cata_id, edition_id, class_id, subject_id, courseware = "", image = "";
    /**
     * Turned on by sendCourseDeailMessage. It selects the editlubo endpoint, lets dataCheck pass
     * with an empty courseware list, and makes a successful submit return to the caller instead of
     * opening the room.
     */
    private boolean isEditLiveCourse = false;


    /**
     * The crop activity writes its output file here, and the CROP_RESULT_CODE branch reads the
     * path back from the same Uri.
     */
    private Uri imageUri =Uri.parse(IMAGE_FILE_LOCATION);
    private static final String IMAGE_FILE_LOCATION = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";
    /**
     * Request codes for the album pick and the crop, used next to 1 (file), 10 (outline), 11
     * (catalog) and 12 (schedule) in onActivityResult.
     */
    private static final int ALBUM_RESULT_CODE = 13;
    private static final int CROP_RESULT_CODE = 14;

    public CreateRecClassPresenter(ICreateRecClassView mView) {
        super(mView);
        // The view sends its first request from onViewInit, before onCreate; the reply to the
        // outline request that follows it needs the handler.
        initHandler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("添加录播课");
        // couList must exist before a courseware pick result calls add on it.
        couList = new ArrayList<>();
        room = 111;
        initHandler();
        // A dialog is created here with mode 0 only if sendCourseDeailMessage has not already
        // created one with mode 1.
        if (mLoadingDialog == null) {
            this.mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        }
    }

    @Override
    public void exit() {
        super.exit();
    }

    public void classCatalog() {
        // edition_id stays null until an outline result or a loaded course sets it. It is parsed
        // as an int and passed as "subjectId", and the catalog choice comes back as request 11.
        if (edition_id == null) {
            ToastMsgUtil.ToastMsg(getContext(), "请先选择教材大纲");
        } else {
            Intent intent = new Intent(getContext(), CourseTableView.class);
            Bundle bundle = new Bundle();
            bundle.putInt("subjectId", Integer.parseInt(edition_id));
            bundle.putInt("type", 0);
            intent.putExtra("data", bundle);
            startActivityForResult(intent, 11);
        }


    }

    public void enterClassArrange() {
        // The schedule choice comes back as request 12, where its date and start time become
        // schedule_id.
        Intent intent = new Intent(getContext(), TeacherCalendarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, 12);
    }

    public void uploadFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
//                打开所有格式 设置成"*/*"
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1);
    }

    public void openSysAlbum(){
        // The picked image comes back as ALBUM_RESULT_CODE and is passed on to cropPic.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CreateRecClassPresenter.ALBUM_RESULT_CODE);
    }

    /**
     * Checks fields in a fixed order: title, outline, catalog, price, courseware, description. The
     * first one that fails shows its toast and stops the check, so later fields are not read.
     */
    public void dataCheck() {
        if (!TextUtils.isEmpty(mView.getClassTheme())) {
            title = mView.getClassTheme();
            if (!TextUtils.isEmpty(mView.getClassOutline())) {
                if (!TextUtils.isEmpty(mView.getClassCatalog())) {
                    if (!TextUtils.isEmpty(mView.getClassPrice())) {
                        price = Float.valueOf(mView.getClassPrice());
                        // Passes when couList is null, when it has an item, or in edit mode. An
                        // empty list while creating a course asks for a courseware file.
                        if (couList == null || couList.size() != 0 || isEditLiveCourse) {
                            if (!TextUtils.isEmpty(mView.getCapacity())) {
                                max_number = Integer.parseInt(mView.getCapacity());
                            }
                            if (!TextUtils.isEmpty(mView.getClassDescribe())) {
                                desc = mView.getClassDescribe();
                                // The dialog stays up through the whole upload chain, and each
                                // failure branch along the chain dismisses it.
                                mLoadingDialog.show();
                                open = mView.getIsOpen() ? 1 : 0;
                                // Message 0 starts the submit chain: image first, then courseware,
                                // then the course itself.
                                getHandler().sendEmptyMessage(0);
                            } else {
                                ToastMsgUtil.ToastMsg(getContext(), "请输入课程主讲内容");
                            }

                        } else {
                            ToastMsgUtil.ToastMsg(getContext(), "请上传课件");
                        }

                    } else {
                        ToastMsgUtil.ToastMsg(getContext(), "请输入录播价格");
                    }
                } else {
                    ToastMsgUtil.ToastMsg(getContext(), "请选择课程目录");
                }
            } else {
                ToastMsgUtil.ToastMsg(getContext(), "请选择教材大纲");
            }

        } else {
            ToastMsgUtil.ToastMsg(getContext(), "请输入录播标题");
        }
    }


    /**
     * festivalId is the second part of the catalog id and is what gets sent as the cata_id
     * parameter.
     */
    String title, festivalId;
    /**
     * open is 1 or 0 from the view's switch; room is set to 111 in onCreate.
     */
    int room, open;
    float price;
    /**
     * Seconds since the epoch, from getStringToDate for a picked schedule or from the view's code
     * after a course is loaded.
     */
    long schedule_id;
    /**
     * Index of the next courseware item that message 2 checks; it is reset to 0 once every item
     * has been handled.
     */
    int sum;
    List<CoursewareUploadBean> couList;

    /**
     * Replaces the list reference, so items added later by onActivityResult go into the list
     * passed in here.
     */
    public void setCourseware(List<CoursewareUploadBean> mCourseware) {
        couList = mCourseware;
    }

    /**
     * Multipart upload: type 3 marks a courseware file and any other type is treated as the image
     * (1 is used). On code 200 the returned server path replaces the local one, and message 2
     * carries the chain on. On any other result the chain stops with sum unchanged, so a later
     * dataCheck resumes at the same item.
     */
    public void sendUploadCourseware(final String filePtah, final int type) {
        FileMessage fileMessage = new FileMessage(platform.getApiHost() + "/japi/index/jupload");
        try {
            fileMessage.addFile(filePtah);
            fileMessage.append("type", type);//图片为1

            sendPostMessage(fileMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject((String) result);

                        if (jsonObject.optInt("code") == 200) {
                            String filePath = jsonObject.optString("data");
                            // sum has not moved since message 2 picked this item, so the server
                            // path lands on that same entry before sum advances.
                            if (type == 3) {
                                couList.get(sum).setPath(filePath);
                                sum++;
                            } else {
                                image = filePath;
                            }

                            // Sent for the image as well, so after the image upload the courseware
                            // loop begins.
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
                        if (type == 3) {
                            ToastLog("上传课件失败，请重试");
                        } else {
                            ToastLog("上传图片失败，请重试");
                        }
                        mLoadingDialog.dismiss();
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
     * 完成一门录播课的创建
     */
    public void sendAddLiveClass() {
        // The same form serves both endpoints; only the edit endpoint adds course_id.
        NetMessage message = null;
        try {
            if (isEditLiveCourse) {
                message = new NetMessage(platform.getApiHost() + "/api/course/editlubo");
                message.append("course_id", course_id);
            } else {
                message = new NetMessage(platform.getApiHost() + "/api/course/addlubo");
            }


            //上传课件文件
            if (couList != null && couList.size() != 0) {
                // Runs after the upload loop, so the serialized paths are server URLs. With an
                // empty list, courseware keeps the JSON set by message 3 in edit mode, or becomes
                // "[]".
                Gson gson = new Gson();
                courseware = gson.toJson(couList);
            } else {
                if (TextUtils.isEmpty(courseware)) {
                    courseware = "[]";
                }
            }
            message.append("title", title);
            message.append("edition_id", edition_id);
            message.append("class_id", class_id);
            message.append("subject_id", subject_id);
            // The cata_id parameter carries festivalId, the second part of the catalog id, not the
            // cata_id field.
            message.append("cata_id", festivalId);
            message.append("price", price);
            message.append("courseware", courseware);
            message.append("image", image);
            message.append("desc", desc);
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            // Edit success sets result 12 with a TeacherHomeView intent and closes
                            // without opening the room.
                            if (isEditLiveCourse) {
                                Intent intent = new Intent(getContext(), TeacherHomeView.class);
                                setResult(intent, 12);
                                mLoadingDialog.dismiss();
                                exit();
                                return;
                            } else {
                                ToastLog("创建成功");
                            }
                            mLoadingDialog.dismiss();
                            Intent intent = new Intent(getContext(), RecRecRoomClssView.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("cid", jsonObject1.optString("id"));
                            // The room value arrives as a string and is parsed to int for the room
                            // screen; the course id is passed as "cid".
                            bundle.putInt("roomId", Integer.parseInt(jsonObject1.optString("room")));
                            intent.putExtra("data", bundle);
                            getContext().startActivity(intent);
                            exit();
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
                        mLoadingDialog.dismiss();
                        ToastLog("提交失败，请重试");
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    // A network failure only logs and dismisses the dialog, with no toast.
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
     * 获取某一门课程的详情
     *
     * @param course_id 课程id
     */
    public void sendCourseDeailMessage(int course_id) {
        // Edit mode is set before the request, so a later submit targets editlubo.
        this.course_id = course_id;
        isEditLiveCourse = true;
        // Called from the view before onCreate, when no dialog exists yet, so this mode-1 dialog
        // is the one onCreate keeps.
        if (mLoadingDialog == null) {
            this.mLoadingDialog = new LoadingDataDialog(getContext(), 1);
        }
        mLoadingDialog.show();
        HashMap<String, String> pararm = new HashMap<>();
        pararm.put("courseId", String.valueOf(course_id));
        sendMessage(platform.getApiHost() + "/japi/course/coursedetail", pararm, "2", new OnNetResultCallback() {

            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        mLiveClassBean = gson.fromJson(jsonObject1.toString(), new TypeToken<LiveClassBean>() {
                        }.getType());
                        // Success chains on to the outline request; the dialog is dismissed just
                        // below, once that request has been started.
                        sendGradleMessage(mLiveClassBean.getEdition_id());
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        // A code other than 200 or 401 closes the screen, since there is no course
                        // to edit.
                        ToastLog("获取失败，请重试");
                        exit();
                    }
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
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
     * Outline tree for the loaded edition, filled by sendGradleMessage.
     */
    private List<GradleBean> gbList;

    /**
     * 获取全部大纲数据
     */
    public void sendGradleMessage(int edId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("edition_id", String.valueOf(edId));
        sendMessage(platform.getApiHost() + "/japi/syllabus/getTree", params, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        gbList = gson.fromJson(jsonArray.toString(), new TypeToken<List<GradleBean>>() {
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
            case 0:
                // An empty image or one that already has an "http" URL skips the upload and goes
                // straight to the courseware step.
                if (!TextUtils.isEmpty(image)) {
                    if (!image.contains("http")) {
                        sendUploadCourseware(image, 1);
                    } else {
                        getHandler().sendEmptyMessage(2);
                    }
                } else {
                    getHandler().sendEmptyMessage(2);
                }
                break;
            case 1:
                // msg.obj holds a course id; it opens the student list with type 1 and closes this
                // screen.
                if (msg.obj != null) {
                    int course_id = (int) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("course_id", course_id);
                    startActivity(MyStudentView.class, bundle);
                    exit();
                }
                break;
            case 2:
                // Walks couList one item per message. Example: one local file with sum 0. Its path
                // has no "http", so it is uploaded; success sets the path, sum becomes 1 and 2 is
                // posted; now sum equals size 1, so sum resets and the course is submitted. An
                // item that already has a URL just advances sum.
                if (couList != null && couList.size() != 0) {
                    if (sum == couList.size()) {
                        sum = 0;
                        sendAddLiveClass();
                    } else {
                        String path = couList.get(sum).getPath();
                        if (!path.contains("http")) {
                            sendUploadCourseware(path, 3);
                        } else {
                            sum++;
                            getHandler().sendEmptyMessage(2);
                        }
                    }
                } else {
                    sendAddLiveClass();
                }

                break;
            case 3:
                // The view receives the bean even when it is null; only the field copying below is
                // guarded.
                mView.setLiveCourseData(mLiveClassBean);
                if (mLiveClassBean != null) {
                    image = mLiveClassBean.getImage();
                    edition_id = String.valueOf(mLiveClassBean.getEdition_id());
                    class_id = String.valueOf(mLiveClassBean.getClass_id());
                    subject_id = String.valueOf(mLiveClassBean.getSubject_id());
                    // schedule_id is read back from the view rather than from the loaded bean.
                    schedule_id = mView.getCode();
                    // cata_id takes unit_id and festivalId takes cata_id, matching the order in
                    // which the catalog result splits str[0] and str[1].
                    cata_id = String.valueOf(mLiveClassBean.getUnit_id());
                    festivalId = String.valueOf(mLiveClassBean.getCata_id());
                    //课件赋值
                    List<CoursewareUploadBean> couList = mLiveClassBean.getCourseware();
                    if (couList != null && couList.size() > 0) {
                        Gson gson = new Gson();
                        courseware = gson.toJson(couList);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Courseware file result: it is resolved to a file path, and an empty path gets the format
        // toast.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Uri uri = data.getData();
            String path = FileUtilcll.getPath(getContext(), uri);
            LogUtils.e(TAG, " path ::: " + path);
            if (TextUtils.isEmpty(path)) {
                ToastMsgUtil.ToastMsg(getContext(), "课件只能上传ppt/pptx格式");
                return;
            }

            try {
                long fileSize = FileUtil.getFileSize(new File(path));
                // getPptMaxsize is in megabytes and is converted to bytes; for example, 20 gives
                // 20 * 1024 * 1024 = 20971520 bytes.
                if (fileSize > platform.getPptMaxsize() * 1024 * 1024) {
                    ToastMsgUtil.ToastMsg(getContext(), "课件大小做限制" + platform.getPptMaxsize() + "M");
                    return;
                }

            } catch (Exception e) {
                ToastMsgUtil.ToastMsg(getContext(), "课件有问题，请重新上传");
                return;
            }


            if (path.endsWith("ppt") || path.endsWith("pptx")) {
                // At most one courseware item: a list that already holds one rejects another.
                if (couList != null && couList.size() == 1) {
                    ToastMsgUtil.ToastMsg(getContext(), "只能上传一个课件");
                    return;
                }
                String[] str = path.split("/");
                CoursewareUploadBean cou = new CoursewareUploadBean();
                cou.setPath(path);
                // The display name is the last path segment; for example,
                // "/sdcard/docs/lesson.pptx" gives "lesson.pptx".
                cou.setName(str[str.length - 1]);
                couList.add(cou);
                mView.setCoursewareData(couList);
            } else {
                ToastMsgUtil.ToastMsg(getContext(), "课件只能上传ppt/pptx格式");
            }

        }
        // The file branch above has already run; results with no data intent stop here. The switch
        // below does not check resultCode.
        if (data == null)
            return;

        switch (requestCode) {
            case 10:
                Bundle bundle = data.getBundleExtra("data");
                if (bundle != null) {
                    String outline = bundle.getString("outline");
                    String outlineId = bundle.getString("outlineId");
                    // outlineId has the form "edition@class@subject"; for example, "3@5@7" sets
                    // edition_id 3, class_id 5 and subject_id 7. Without "@" the ids keep their
                    // earlier values.
                    if (outlineId.contains("@")) {
                        String[] str = outlineId.split("@");
                        edition_id = str[0];
                        class_id = str[1];
                        subject_id = str[2];
                    }
                    mView.settvClassOutline(outline);
                    // Choosing a different outline clears the catalog text, because a catalog
                    // belongs to its outline. On the first choice oldOutlineStr is null, so
                    // nothing is cleared.
                    if (!TextUtils.isEmpty(oldOutlineStr) && !oldOutlineStr.equals(outline)) {
                        mView.settvClassCatalog("");
                    }
                    oldOutlineStr = outline;
                }
                break;
            case 11:
                Bundle bundle1 = data.getBundleExtra("data");
                if (bundle1 != null) {
                    String className = bundle1.getString("className");
                    String classNameId = bundle1.getString("classNameId");
                    // classNameId has the form "cata@festival"; the second part is what gets
                    // submitted.
                    if (classNameId.contains("@")) {
                        String[] str = classNameId.split("@");
                        cata_id = str[0];
                        festivalId = str[1];
                    }
                    mView.settvClassCatalog(className);
                }
                break;
            case 12:
                Bundle bundle2 = data.getBundleExtra("data");
                if (bundle2 != null) {
                    String currentTime = bundle2.getString("currentTime");
                    String startTime = bundle2.getString("startTime");
                    String endTime = bundle2.getString("endTime");
                    // The display text joins the date, the start time and "-" with the end time;
                    // schedule_id uses only the date and start time.
                    String livetime = currentTime + " " + startTime + "-" + endTime;
                    schedule_id = getStringToDate(currentTime + " " + startTime);
                    LogUtils.e(TAG, " currentTime : " + currentTime + " startTime : " + startTime + " endTime " + endTime + " schedule_id " + schedule_id);
                    mView.settvClassTime(livetime);
                }
                break;
            case ALBUM_RESULT_CODE:
                    // The picked image Uri goes to the crop step rather than being used as the
                    // cover.
                    cropPic(data.getData());
                break;

            case CROP_RESULT_CODE:
                mView.setMasterImaage(imageUri);
                // The stored value is a local file path without "http", so message 0 will upload
                // it on submit.
                image = imageUri.getPath().toString();
            break;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the default time zone and returns seconds, since getTime is in
     * milliseconds. On a parse error the date stays at the current time.
     */
    public long getStringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime() / 1000;
    }

    /**
     * Last selected outline text, kept so that a changed outline can clear the catalog.
     */
    private String oldOutlineStr;

    /**
     * A null Uri is ignored. The output is 600x800 in portrait and 800x600 in landscape. With
     * return-data false, the JPEG is written to imageUri instead of being returned in the intent.
     */
    private void cropPic(Uri data){
        if(data != null){
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(data,"image/*");
            intent.putExtra("crop","true");
            if (ActivityUtil.isScreenOriatationPortrait(getContext())) {
                intent.putExtra("outputX", 600);
                intent.putExtra("outputY", 800);
            } else {
                intent.putExtra("outputX", 800);
                intent.putExtra("outputY", 600);
            }
            intent.putExtra("return-data", false);
            intent.putExtra("output", imageUri); // 传入目标文件
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            startActivityForResult(intent, CreateRecClassPresenter.CROP_RESULT_CODE);
        }
    }
}
