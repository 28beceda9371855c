/*
 * Holds one grade choice, with an id, a name and a check flag, and can pass through a Parcel, for
 * example inside an Intent or Bundle. writeToParcel and the Parcel constructor must read and write
 * the fields in the same order: int, String, then one byte for the flag. CREATOR is how Android
 * rebuilds the object on the receiving side.
 */
package com.evvarix.xtk.student.fragment.myoutline.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 年级实体类
 */
public class GradleBean implements Parcelable {
    private int id;
    private String name;
    private boolean check;

    public GradleBean() {
    }

    /**
     * The reads must keep the exact order of writeToParcel; a changed order would read the name as
     * the wrong type or shift every field after it.
     */
    protected GradleBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Any nonzero byte reads as true, matching the 1 that is written for true.
        check = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The check flag is the only field that can change after the object is built, so it can record
     * a selection.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (check ? 1 : 0));
    }

    /**
     * Parcelable looks up this static field by the name CREATOR; newArray gives a typed array of
     * the given size with every slot null.
     */
    public static final Creator<GradleBean> CREATOR = new Creator<GradleBean>() {
        @Override
        public GradleBean createFromParcel(Parcel in) {
            return new GradleBean(in);
        }

        @Override
        public GradleBean[] newArray(int size) {
            return new GradleBean[size];
        }
    };
}
