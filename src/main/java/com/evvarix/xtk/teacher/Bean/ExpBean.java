/*
 * Carries one teaching-experience entry and implements Parcelable so it can travel inside an
 * Intent or Bundle. The Parcel constructor and writeToParcel must handle id, desc, starttime and
 * endtime in the same order, or values land in the wrong fields.
 */
package com.evvarix.xtk.teacher.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教学经历实体类
 */
public class ExpBean implements Parcelable {
    private int id;
    private String desc;
    private String starttime;
    private String endtime;

    public ExpBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping any two reads
     * shifts every later value.
     */
    protected ExpBean(Parcel in) {
        id = in.readInt();
        desc = in.readString();
        starttime = in.readString();
        endtime = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(desc);
        dest.writeString(starttime);
        dest.writeString(endtime);
    }

    /**
     * Android finds this static field by name to rebuild instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ExpBean> CREATOR = new Creator<ExpBean>() {
        @Override
        public ExpBean createFromParcel(Parcel in) {
            return new ExpBean(in);
        }

        @Override
        public ExpBean[] newArray(int size) {
            return new ExpBean[size];
        }
    };
}
