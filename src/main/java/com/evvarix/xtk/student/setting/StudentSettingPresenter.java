/*
 * Drives a student settings screen. On create it fills the view from the stored user profile and
 * requests the syllabus tree that feeds the grade dialog. Profile edits go one field per request
 * through sendNoticeStudent. A successful reply updates the local user store, then posts a handler
 * message that handleMessage turns into a view update. Avatar changes first upload the file with
 * sendUploadCourseware and then send the returned path as a type 5 edit. The fields treeBeanList,
 * selectGlId and glName are shared between the dialog callbacks, the network callbacks and the
 * handler.
 */
package com.evvarix.xtk.student.setting;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.FileMessage;
import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.SystemUtils;
import com.evvarix.xtk.util.UIUtils;
import com.evvarix.xtk.util.custom.CustomGradeSlectDialog;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 public class StudentSettingPresenter extends ControlPresenter<IStudentSettingView> {
      /**
       * Read once in onCreate from the user store; setValue and the class and city setup read it
       * afterwards.
       */
      private UserBean userInfo;
      /**
       * Null until a getTree reply with code 200 arrives. updateClass and replaceGlNameById read
       * it after that.
       */
      private List<SyllabusTreeBean> treeBeanList;
      /**
       * Seeded from the stored class_id and overwritten by the dialog choice before a type 4 edit
       * is sent. It is written back to the store only after the server accepts the edit.
       */
      private int selectGlId = 0;
      /**
       * Class name shown in the view; it is replaced from the syllabus tree after a successful
       * class change.
       */
      String glName ;
      private CustomGradeSlectDialog mCustomGradeSlectDialog;
     private LoadingDataDialog mLoadingDialog;

    public StudentSettingPresenter(IStudentSettingView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("设置");

        // Created before any request, because every network callback below dismisses it.
        mLoadingDialog = new LoadingDataDialog(getContext(),0);
        // Falls back to a fresh UserInfoDao when the application holds none, so userInfo can still
        // be loaded.
        if (XtlApplication.from().getmUserInfoDao() == null) {
            userInfo = new UserInfoDao(getContext()).queryUserInfo();
        } else {
            userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        }

        // Created only once, so the listeners set in updateClass and sendGradleData stay on the
        // same dialog instance.
        if (mCustomGradeSlectDialog==null){
            mCustomGradeSlectDialog = new CustomGradeSlectDialog(getContext(), 0 , 1);

        }
        // The handler must exist before sendGradleMessage, whose success path posts to
        // getHandler().
        initHandler();
        setValue();
        // The stored class id is a string, so "7" becomes 7 here.
        selectGlId = Integer.parseInt(userInfo.getClass_id());
        glName  = userInfo.getClass_name();
        // The type argument is not read inside sendGradleMessage, so the 0 has no effect on the
        // request.
        sendGradleMessage(0);

        mView.setClass(glName);
        mView.setVersion(SystemUtils.getVersionName(getContext()));

        mView.setCityName(userInfo.getCityName());

        sendGradleData();
    }


    /**
     * Opens the grade dialog with the current class preselected and the loaded tree. On dismiss,
     * type 1 means the user picked a value and any other type just closes the dialog.
     */
    public void updateClass(){
        mCustomGradeSlectDialog.setEdIdAndGlID( selectGlId );
        mCustomGradeSlectDialog.setData(treeBeanList);
        LogUtils.e(TAG, " selectGlId :" + selectGlId);
        mCustomGradeSlectDialog.setOnDismissListener(new CustomGradeSlectDialog.OnDismissListener() {

            @Override
            public void onDismiss(int type) {
                if (type == 1) {
                    String value = mCustomGradeSlectDialog.getSelectclassValue();
                    if (value != null && value.length() > 0) {
                        // The selection is a numeric string, e.g. "12" sets selectGlId to 12. The
                        // type 4 edit then posts it as class_id, and glName changes only when the
                        // server returns code 200.
                        selectGlId = Integer.parseInt(value);
                        sendNoticeStudent(4,"");
                        mCustomGradeSlectDialog.setDiss(true);
                        mCustomGradeSlectDialog.dismiss();
                    } else {
                        // An empty selection leaves the dialog open and shows a toast asking the
                        // user to choose a version and grade.
                        ToastLog("请选择教材版本和年级");

                    }
                } else {
                    mCustomGradeSlectDialog.dismiss();
                }
            }
        });
        mCustomGradeSlectDialog.show();
    }

    /**
     * Only installs a listener that shows the loading dialog when the grade dialog reports a send.
     * The getTree and edit callbacks are the places that dismiss it.
     */
    public void sendGradleData() {
        mCustomGradeSlectDialog.setOnSendDataListener(new CustomGradeSlectDialog.OnSendDataListener() {
            @Override
            public void onSend(int edId) {
                mLoadingDialog.show();
            }
        });
    }

    private String replaceName(String name){
        switch (name){
            case "新七年级":
                name = "初一";
                break;
            case "新八年级":
                name = "初二";
                break;
            case "新九年级":
                name = "初三";
                break;
            case "新高一":
                name = "高一";
                break;
            case "新高二":
                name = "高二";
                break;
            case "新高三":
                name = "高三";
                break;
        }
        return name;

    }

    @Override
    public void exit() {
        super.exit();
    }

    /**
     * Runs handler messages posted by the network callbacks. Code 0 reapplies the preselected
     * class to the dialog, 2 shows glName, 3 shows the name in msg.obj, 4 the school, 5 the avatar
     * URL and 6 refreshes the city from the view's tag.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                mCustomGradeSlectDialog.setEdIdAndGlID( selectGlId );
                break;
            case 1:
                if ( treeBeanList != null && treeBeanList.size() > 0 ) {
                    treeBeanList.get(0).getId();
                }

                break;
            case 2:
                mView.setClass(glName);
                break;
            case 3:
                String name=(String) msg.obj;
                mView.setName(name);
                break;
            case 4:

                String school = (String) msg.obj;
                mView.setSchool(school);
                break;
            case 5:

                String url = (String) msg.obj;
                // R.mipmap.teacher_yes is the fallback image the view gets with the new avatar
                // URL.
                mView.setIcon(url, R.mipmap.teacher_yes);
                break;
            case 6:

                mView.setCityNameFromTag();
                break;
            default:
                break;
        }
    }

    // 获取教材版本和年级信息
      public void sendGradleMessage(final int type) {
        // The reply is expected as a JSON string. Code 200 parses data.children into treeBeanList,
        // 401 ends the session through exitLogin, and any other code is only logged.
        sendMessage(platform.getApiHost() + "/japi/syllabus/getTree", null, "2", new OnNetResultCallback() {

            @Override
            public void onSuccess(Object result) {
                try {
                    // Dismissed before parsing, so the spinner closes for every reply, including
                    // one that throws a JSONException.
                    mLoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject((String) result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("children");
                        Gson gson = new Gson();
                        treeBeanList = gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<SyllabusTreeBean>>() {}.getType());
                        // Message 0 makes handleMessage push selectGlId into the dialog once the
                        // tree has arrived.
                        getHandler().sendEmptyMessage(0);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sending(int total, int remain) {
            }

            @Override
            public void onFail(int code, String ms) {
                mLoadingDialog.dismiss();
                ToastLog("获取失败");
            }
        });
    }

      /**
       * Linear search of the top level of treeBeanList for a matching id, so the list must already
       * be loaded. With ids [7, 8] and glId 8 it returns the second entry's name, and it returns
       * "" when no id matches.
       */
      public String replaceGlNameById(int glId){
          String name = "";
          for (int i = 0; i< treeBeanList.size() ;i++){
              if (glId == treeBeanList.get(i).getId()){
                  name = treeBeanList.get(i).getName();
                  break;
              }
          }

          return name;
      }

      /**
       * 修改学生信息
       */
      public void sendNoticeStudent(final int type, final String value) {
          // Shown before the request; every reply path below dismisses it again.
          if (mLoadingDialog != null) {
              mLoadingDialog.show();
          }
        // Each call edits a single field. field_name names the field and a key of the same name
        // carries the value: 1 nickname, 2 school, 3 gender, 4 class_id taken from selectGlId
        // rather than value, 5 avatar and 6 city_id.
        NetMessage message = new NetMessage(platform.getApiHost() + "/api/users/edite_login_user");
        try {
            if (type == 1) {
                message.append("field_name", "nickname");
                message.append("nickname", value);
            } else if (type == 2) {
                message.append("field_name", "school");
                message.append("school", value);
            } else if (type == 3) {
                message.append("field_name", "gender");
                // Gender text containing the male character posts 1 and text containing the female
                // character posts 2. Any other text returns before the request is built.
                if (value.contains("男")) {
                    message.append("gender", 1);
                } else if (value.contains("女")) {
                    message.append("gender", 2);
                } else {
                    return;
                }
            } else if (type == 4) {// 修改年级

                message.append("field_name", "class_id");
                message.append("class_id", selectGlId);
            } else if (type == 5) { // 头像
                message.append("field_name", "avatar");
                message.append("avatar", value);
            }else if (type == 6) { // 城市
                message.append("field_name", "city_id");
                message.append("city_id", value);
            }
            // Code 200 updates local state for the edited type, 401 calls exitLogin and any other
            // code toasts the server message. The loading dialog is dismissed after all three.
            sendPostMessage(message, true, new OnNetResultCallback() {

                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("修改成功");
                            L.e("onSuccess","修改成功");
                            if (type == 4) {
                                // The new class name is looked up in the syllabus tree, and both
                                // name and id are saved before message 2 redraws the class label.
                                glName = replaceGlNameById(selectGlId);
                                XtlApplication.from().getmUserInfoDao().updateUserInfo("class_name", glName);
                                XtlApplication.from().getmUserInfoDao().updateUserInfo("class_id", selectGlId);
                                getHandler().sendEmptyMessage(2);
                            } else if (type == 1) {
                                getHandler().sendMessage(getHandler().obtainMessage(3,value));
                                XtlApplication.from().getmUserInfoDao().updateNickName(value);
                                mView.setName(value);
                            }
                            else if (type == 2) {
                                // Saved in the store first, then message 4 shows the new school.
                                XtlApplication.from().getmUserInfoDao().updateUserInfo("school", value);
                                getHandler().sendMessage(getHandler().obtainMessage(4,value));
                            }else if (type == 5) {
                                // The avatar and city edits only post a handler message here; this
                                // branch writes nothing to the user store.
                                getHandler().sendMessage(getHandler().obtainMessage(5,value));
                            }else if (type == 6) {
                                getHandler().sendMessage(getHandler().obtainMessage(6,value));
                            }
                            // Set after every accepted edit, whatever the type.
                            XtlApplication.from().setIsRefreshUserInfo(true);
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                            ToastLog(jsonObject.optString("message"));
                        }
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not valid JSON is treated like a network failure: a
                        // retry toast and the spinner dismissed.
                        ToastLog("修改失败，请重试");
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }

                @Override
                public void sending(int total, int remain) {
                }

                @Override
                public void onFail(int code, String ms) {
                    ToastLog("修改失败，请重试");
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when no user was stored. Gender 1 shows the male label and any other value
     * shows the female label, and the default icon is chosen from the gender as well.
     */
    private void setValue() {

        if (userInfo != null) {
            mView.setPhoneNum(userInfo.getPhone());
            mView.setName(userInfo.getNickname());
            if (userInfo.getGender() == 1) {
                mView.setSex("男");
            } else {
                mView.setSex("女");
            }

            mView.setIcon(userInfo.getAvatar(), UIUtils.getDefaultIcon(userInfo.getGender(), false));
            mView.setSchool(userInfo.getSchool());
        }
    }

    /**
     * Uploads the file at filePtah together with type. On code 200 the data field holds the stored
     * path, which is sent as a type 5 avatar edit, so the avatar is saved in two requests.
     */
    public void sendUploadCourseware(String filePtah , final int type){
        FileMessage fileMessage = new FileMessage(platform.getApiHost() + "/japi/index/jupload");
        try {
            fileMessage.addFile(filePtah);
            fileMessage.append("type",type);
            sendPostMessage(fileMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            String filePath = jsonObject.optString("data");
                            sendNoticeStudent(5,filePath);
                        } else if (jsonObject.optInt("code") == 401) {
                            // Code 401 ends the session; any other non-200 code is only logged,
                            // with no toast for the user.
                            exitLogin();

                        } else {
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int i, String s) {
                    // A network failure only shows a toast; no avatar edit is sent.
                    ToastLog("上传识别，请检查网络重试");
                }

                @Override
                public void sending(int total, int remain) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
