/*
 * Carries one honor entry with an id, description, picture and start time, and implements
 * Parcelable so it can be passed between components. The Parcel constructor must read the four
 * fields in the order writeToParcel writes them.
 */
package com.evvarix.xtk.teacher.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 荣誉实体类
 */
public class HonorBean implements Parcelable {
    private int id;
    private String desc;
    private String pic;
    private String starttime;

    public HonorBean() {
    }

    /**
     * Order here mirrors writeToParcel: id, desc, pic, starttime. A mismatch would put the picture
     * into the description and so on down the line.
     */
    protected HonorBean(Parcel in) {
        id = in.readInt();
        desc = in.readString();
        pic = in.readString();
        starttime = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public String getStarttime() {
        return starttime;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are inside the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(desc);
        dest.writeString(pic);
        dest.writeString(starttime);
    }

    /**
     * Required by the Parcelable contract. Android looks it up by this exact name to recreate
     * HonorBean objects.
     */
    public static final Creator<HonorBean> CREATOR = new Creator<HonorBean>() {
        @Override
        public HonorBean createFromParcel(Parcel in) {
            return new HonorBean(in);
        }

        @Override
        public HonorBean[] newArray(int size) {
            return new HonorBean[size];
        }
    };
}
