/*
 * View contract for the settings screen. The presenter pushes the title, version, subject and
 * approval data and user info into it, and reads the form's description, address, subject and
 * class values back when submitting.
 */
package com.evvarix.xtk.teacher.setting;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.ApproveBeforeBean;
import com.evvarix.xtk.teacher.Bean.SettingSubjectBean;
import com.evvarix.xtk.teacher.Bean.UserBean;

public interface ISettingView extends UiView {


    void setTitle(String title);
    void setState(int what);

    void setVersion(String version);

    void setSettingSubjectData(SettingSubjectBean settingSubjectBean);

    void setSettingApproveBefore(ApproveBeforeBean approveBeforeBean,SettingSubjectBean settingSubjectBean);

    String getClassStr();

    String getDesc();

    String getAddress();

    String getSubject();

    String getClassId();

    int getSubjectId();

    String getAddressId();

    void setUserInfo(UserBean userBean);

}
