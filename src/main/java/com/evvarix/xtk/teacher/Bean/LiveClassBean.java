/*
 * Holds the full detail of one course as a Parcelable, so the whole object, including its list of
 * CoursewareUploadBean items, can be handed between screens in one piece. writeToParcel flattens
 * the 38 fields in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence. The nested list is delegated to each CoursewareUploadBean's own parcel code. Most
 * fields are read-only after creation; url, ableToReview and existVedio are the exceptions and
 * have setters. Any field added later must be written and read at the same position on both sides.
 */
package com.evvarix.xtk.teacher.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 课程详情实体类
 */
public class LiveClassBean implements Parcelable {
    private int id;
    private int uid;
    /**
     * Plain int codes. Their values are not interpreted anywhere in this class.
     */
    private int status;
    private int storage_status;
    private int is_pay;
    private int is_collect;
    private String title;
    private String code;
    private String room;
    private String image;
    private String desc;
    /**
     * Kept as a String, so any arithmetic on it needs parsing first.
     */
    private String price;
    private int sales;
    private int max_number;
    private String url;
    private String share_url;
    private String living_time;
    private String schedule_starttime;
    private int edition_id;
    private String edition_name;
    private int class_id;
    private String class_name;
    private int subject_id;
    private String subject_name;
    private int unit_id;
    private String unit_prefix;
    private String unit_name;
    private int cata_id;
    private String cata_name;
    private int seriesId;
    private String seriesTitle;
    private String avatar;
    private String nickname;
    private String honor_desc;
    private String instruction;
    /**
     * ableToReview is a String and existVedio a boolean, and both can be changed through setters
     * after the bean is built or unparcelled.
     */
    private String ableToReview;
    private boolean existVedio;
    /**
     * The only nested object. CoursewareUploadBean must be Parcelable, since its CREATOR rebuilds
     * this list.
     */
    private List<CoursewareUploadBean> courseware;

    /**
     * Leaves ints at 0, Strings and the courseware list null, and existVedio false.
     */
    public LiveClassBean() {
    }

    /**
     * Restores all 38 fields in the exact order writeToParcel writes them: interleaved ints and
     * Strings, then a byte for existVedio, then the courseware list last. Reading an int where a
     * String was written yields a wrong value and misaligns every read after it.
     */
    protected LiveClassBean(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        status = in.readInt();
        storage_status = in.readInt();
        is_pay = in.readInt();
        is_collect = in.readInt();
        title = in.readString();
        code = in.readString();
        room = in.readString();
        image = in.readString();
        desc = in.readString();
        price = in.readString();
        sales = in.readInt();
        max_number = in.readInt();
        url = in.readString();
        share_url = in.readString();
        living_time = in.readString();
        schedule_starttime = in.readString();
        edition_id = in.readInt();
        edition_name = in.readString();
        class_id = in.readInt();
        class_name = in.readString();
        subject_id = in.readInt();
        subject_name = in.readString();
        unit_id = in.readInt();
        unit_prefix = in.readString();
        unit_name = in.readString();
        cata_id = in.readInt();
        cata_name = in.readString();
        seriesId = in.readInt();
        seriesTitle = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        honor_desc = in.readString();
        instruction = in.readString();
        ableToReview = in.readString();
        // A boolean travels as a byte. 1 is written for true and 0 for false, and any non-zero
        // byte reads back as true.
        existVedio = in.readByte() != 0;
        // Rebuilds the list with CoursewareUploadBean.CREATOR. If a null list was written, this
        // returns null, not an empty list.
        courseware = in.createTypedArrayList(CoursewareUploadBean.CREATOR);
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }

    public int getStorage_status() {
        return storage_status;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getRoom() {
        return room;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public int getMax_number() {
        return max_number;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Lets the url be replaced after the bean is created or unparcelled. The next writeToParcel
     * carries the new value.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getLiving_time() {
        return living_time;
    }

    public String getSchedule_starttime() {
        return schedule_starttime;
    }

    public int getEdition_id() {
        return edition_id;
    }

    public String getEdition_name() {
        return edition_name;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public String getUnit_prefix() {
        return unit_prefix;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public int getCata_id() {
        return cata_id;
    }

    public String getCata_name() {
        return cata_name;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHonor_desc() {
        return honor_desc;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getAbleToReview() {
        return ableToReview;
    }

    public void setAbleToReview(String ableToReview) {
        this.ableToReview = ableToReview;
    }

    public boolean isExistVedio() {
        return existVedio;
    }

    public void setExistVedio(boolean existVedio) {
        this.existVedio = existVedio;
    }

    public List<CoursewareUploadBean> getCourseware() {
        return courseware;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeInt(status);
        dest.writeInt(storage_status);
        dest.writeInt(is_pay);
        dest.writeInt(is_collect);
        dest.writeString(title);
        dest.writeString(code);
        dest.writeString(room);
        dest.writeString(image);
        dest.writeString(desc);
        dest.writeString(price);
        dest.writeInt(sales);
        dest.writeInt(max_number);
        dest.writeString(url);
        dest.writeString(share_url);
        dest.writeString(living_time);
        dest.writeString(schedule_starttime);
        dest.writeInt(edition_id);
        dest.writeString(edition_name);
        dest.writeInt(class_id);
        dest.writeString(class_name);
        dest.writeInt(subject_id);
        dest.writeString(subject_name);
        dest.writeInt(unit_id);
        dest.writeString(unit_prefix);
        dest.writeString(unit_name);
        dest.writeInt(cata_id);
        dest.writeString(cata_name);
        dest.writeInt(seriesId);
        dest.writeString(seriesTitle);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(honor_desc);
        dest.writeString(instruction);
        dest.writeString(ableToReview);
        // Encodes the flag as 1 or 0 so the reader's != 0 test recovers it.
        dest.writeByte((byte) (existVedio ? 1 : 0));
        // Writes the element count and then each element through its own writeToParcel. A null
        // list is written as -1 so the reader gets null back.
        dest.writeTypedList(courseware);
    }

    /**
     * Required by the Parcelable contract. Android finds this static field by name to recreate
     * LiveClassBean objects.
     */
    public static final Creator<LiveClassBean> CREATOR = new Creator<LiveClassBean>() {
        @Override
        public LiveClassBean createFromParcel(Parcel in) {
            return new LiveClassBean(in);
        }

        @Override
        public LiveClassBean[] newArray(int size) {
            // Used when unparcelling arrays. Returns an array of the given length filled with
            // nulls.
            return new LiveClassBean[size];
        }
    };
}
