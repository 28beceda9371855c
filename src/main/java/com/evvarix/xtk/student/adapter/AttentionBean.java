/*
 * Holds one teacher's profile: avatar, name, honor texts, introduction, address, subject and grade
 * lists, class hours, rating, price and an attention flag. It can travel between Android
 * components as a Parcelable: writeToParcel flattens the fields in a fixed order, and CREATOR
 * rebuilds a bean from that order. Outside code can only read the fields through getters.
 */
package com.evvarix.xtk.student.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 老师介绍实体类
 */
public class AttentionBean implements Parcelable {
    private String avatar;
    private String nickname;
    private String honor;
    private List<String> honor_desc;
    private String instruction;
    private String address;
    private List<String> subject_name;
    private List<String> class_name;
    private int class_hour;
    private int positive_rate;
    private String class_price;
    private int is_attention;

    public AttentionBean() {
    }

    /**
     * Reads the twelve fields back in exactly the order writeToParcel wrote them. A Parcel keeps
     * no field names, so adding, removing or reordering a field on only one side shifts every
     * later value. A null list written by writeStringList comes back as null from
     * createStringArrayList.
     */
    protected AttentionBean(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
        honor = in.readString();
        honor_desc = in.createStringArrayList();
        instruction = in.readString();
        address = in.readString();
        subject_name = in.createStringArrayList();
        class_name = in.createStringArrayList();
        class_hour = in.readInt();
        positive_rate = in.readInt();
        class_price = in.readString();
        is_attention = in.readInt();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHonor() {
        return honor;
    }

    public List<String> getHonor_desc() {
        return honor_desc;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getSubject_name() {
        return subject_name;
    }

    public List<String> getClass_name() {
        return class_name;
    }

    public int getClass_hour() {
        return class_hour;
    }

    public int getPositive_rate() {
        return positive_rate;
    }

    public String getClass_price() {
        return class_price;
    }

    public int getIs_attention() {
        return is_attention;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must stay in step with the Parcel constructor. The three lists go out with
     * writeStringList and the three ints with writeInt, so is_attention crosses the parcel as a
     * number.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(honor);
        dest.writeStringList(honor_desc);
        dest.writeString(instruction);
        dest.writeString(address);
        dest.writeStringList(subject_name);
        dest.writeStringList(class_name);
        dest.writeInt(class_hour);
        dest.writeInt(positive_rate);
        dest.writeString(class_price);
        dest.writeInt(is_attention);
    }

    /**
     * Android looks up a Parcelable's static field by the name CREATOR when it unparcels the
     * object. newArray only sizes an empty array for the platform to fill.
     */
    public static final Creator<AttentionBean> CREATOR = new Creator<AttentionBean>() {
        @Override
        public AttentionBean createFromParcel(Parcel in) {
            return new AttentionBean(in);
        }

        @Override
        public AttentionBean[] newArray(int size) {
            return new AttentionBean[size];
        }
    };
}
