package com.evvarix.xtk.student.setting;

import com.belvelio.library.mvp.view.UiView;

/**
 * @fileName com.evvarix.xtk.student.setting.IStudentSettingView.java
 */

public interface IStudentSettingView extends UiView {
    /**
     * 设置标题
     *
     * @param title
     */
    void setTitle(String title);

    /**
     * 设置右侧标题图层
     *
     * @param titleRight
     */
    void setTitleRight(String titleRight);

    /**
     * 设置头像
     *
     * @param iconUrl
     * @param iconId
     */
    void setIcon(String iconUrl, int iconId);


    /**
     * 设置用户名
     *
     * @param name
     */
    void setName(String name);

    /**
     * 设置性别
     *
     * @param sex
     */
    void setSex(String sex);

    /**
     * 设置班级
     *
     * @param classLevel
     */
    void setClass(String classLevel);

    /**
     * 设置用户手机号码
     *
     * @param phoneNum
     */
    void setPhoneNum(String phoneNum);


    /**
     * 设置学校
     *
     * @param school
     */
    void setSchool(String school);


    /**
     * 现居城市
     *
     * @param cityName
     */
    void setCityName(String cityName);


    /**
     * 设置城市信息
     */
    void setCityNameFromTag();


    /**
     * 设置版本号
     * @param version
     */
    void setVersion(String version);

}
