/*
 * A booked-lesson record that Android components can pass to each other as a Parcelable.
 * writeToParcel and the Parcel constructor must use the same field order, three ints followed by
 * seven strings, or values land in the wrong fields when read back. The public no-arg constructor
 * leaves every field at its default, and the class offers no setters.
 */
package com.evvarix.xtk.teacher.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 老师被预约课程实体类
 */
public class AppointmentBean implements Parcelable {
    private int id;
    private int status;
    private int live_status;
    private String room;
    private String avatar;
    private String username;
    private String phone;
    private String remark;
    private String plan_starttime;
    private String share_url;

    public AppointmentBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go in at
     * the same position in both methods.
     */
    protected AppointmentBean(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        live_status = in.readInt();
        room = in.readString();
        avatar = in.readString();
        username = in.readString();
        phone = in.readString();
        remark = in.readString();
        plan_starttime = in.readString();
        share_url = in.readString();
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getRoom() {
        return room;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getPlan_starttime() {
        return plan_starttime;
    }

    public String getShare_url() {
        return share_url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeInt(live_status);
        dest.writeString(room);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(remark);
        dest.writeString(plan_starttime);
        dest.writeString(share_url);
    }

    /**
     * Android uses CREATOR to rebuild the object from a parcel, and newArray to create typed
     * arrays for parcelled lists.
     */
    public static final Creator<AppointmentBean> CREATOR = new Creator<AppointmentBean>() {
        @Override
        public AppointmentBean createFromParcel(Parcel in) {
            return new AppointmentBean(in);
        }

        @Override
        public AppointmentBean[] newArray(int size) {
            return new AppointmentBean[size];
        }
    };
}
