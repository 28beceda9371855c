/*
 * Describes one textbook edition: its id, name, a selection flag and its list of GradleBean
 * grades. The edition can be sent as a Parcelable, written and read field by field in the same
 * fixed order.
 */
package com.evvarix.xtk.teacher.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvarix.xtk.student.fragment.myoutline.Bean.GradleBean;

import java.util.List;

/**
 * 版本实体类
 */
public class EditionsBean implements Parcelable {
    private int id;
    private String name;//版本名
    /**
     * Starts out false, but the Parcel constructor, which is the only one, always overwrites it
     * with the parcelled value.
     */
    private boolean isCheck = false;//是否被选中

    private List<GradleBean> mGradleList;//每个版本对应的年级数组

    /**
     * Fields are read in the order writeToParcel writes them: id, name, flag byte, grade list. Any
     * change must be made on both sides together.
     */
    protected EditionsBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isCheck = in.readByte() != 0;
        // Rebuilds each grade through GradleBean.CREATOR. A null list written by writeTypedList
        // reads back as null, not as an empty list.
        mGradleList = in.createTypedArrayList(GradleBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeTypedList(mGradleList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this edition.
     */
    public List<GradleBean> getmGradleList() {
        return mGradleList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setmGradleList(List<GradleBean> mGradleList) {
        this.mGradleList = mGradleList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public static final Creator<EditionsBean> CREATOR = new Creator<EditionsBean>() {
        @Override
        public EditionsBean createFromParcel(Parcel in) {
            return new EditionsBean(in);
        }

        @Override
        public EditionsBean[] newArray(int size) {
            return new EditionsBean[size];
        }
    };
}
