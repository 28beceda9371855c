/*
 * Carries one courseware file's name and path for upload preview, and can be passed between
 * Android components as a Parcelable that holds the two strings.
 */
package com.evvarix.xtk.teacher.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于课程上传预览实体类
 **/
public class CoursewareUploadBean implements Parcelable {
    private String title;//文件名
    private String url;//路径

    public CoursewareUploadBean() {
    }

    /**
     * Reads title and then url, the same order writeToParcel writes them; if either side's order
     * changed, name and path would be swapped.
     */
    protected CoursewareUploadBean(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    /**
     * The name accessors are backed by the title field, and the path accessors by url.
     */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getPath() {
        return url;
    }

    public void setPath(String path) {
        this.url = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(url);
    }

    /**
     * Android finds this field by the name CREATOR and uses it to rebuild instances through the
     * Parcel constructor.
     */
    public static final Creator<CoursewareUploadBean> CREATOR = new Creator<CoursewareUploadBean>() {
        @Override
        public CoursewareUploadBean createFromParcel(Parcel in) {
            return new CoursewareUploadBean(in);
        }

        @Override
        public CoursewareUploadBean[] newArray(int size) {
            return new CoursewareUploadBean[size];
        }
    };
}
