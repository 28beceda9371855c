/*
 * Holds the logged-in user's profile as a fully mutable record. Every field has a matching getter
 * and setter, and no setter validates or transforms its input. Until set, numeric fields read 0
 * and text fields read null. Several related values, such as vip and vip_endtime or edition_id and
 * class_id, are stored independently, and nothing here keeps them consistent with each other.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 登录用户信息实体类
 */
public class UserBean {
    private int uid;
    private String email;
    private String phone;
    private int status;
    private String nickname;
    private String username;
    private int integral;
    /**
     * vip is an int and vip_endtime a String. Changing one does not change the other.
     */
    private int vip;
    private String vip_endtime;
    private int gender;
    private int approve;
    private int user_detail_status;
    /**
     * star, class_hour and integral are plain int counters with no bounds applied.
     */
    private int star;
    private int class_hour;
    private String avatar;
    private int hidden;
    private int identify;
    private String class_name;
    private String edition_name;
    private String subject_name;
    private int sign;
    private String created_at;
    private String updated_at;
    private String school;
    /**
     * Held as a String, unlike the numeric fields around it, so arithmetic on it needs parsing.
     */
    private String class_price;
    /**
     * edition_id is an int but class_id is a String. When unset, edition_id reads 0 while class_id
     * reads null.
     */
    private int edition_id;
    private String class_id;
    private String invite_code;
    /**
     * Stored as an int, so a fractional ratio cannot be kept here; a caller with 0.95 must choose
     * a whole-number scale before setting it.
     */
    private int positive_ratio;
    private String cityName;

    /**
     * Leaves every field at its Java default until the setters run.
     */
    public UserBean() {
    }

    public int getUid() {
        return uid;
    }

    /**
     * Stores any int as given, including 0 or negatives. The other setters behave the same way.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getVip() {
        return vip;
    }

    /**
     * Only the int code changes. vip_endtime keeps its previous value unless set separately.
     */
    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVip_endtime() {
        return vip_endtime;
    }

    public void setVip_endtime(String vip_endtime) {
        this.vip_endtime = vip_endtime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getApprove() {
        return approve;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public int getUser_detail_status() {
        return user_detail_status;
    }

    public void setUser_detail_status(int user_detail_status) {
        this.user_detail_status = user_detail_status;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getClass_hour() {
        return class_hour;
    }

    public void setClass_hour(int class_hour) {
        this.class_hour = class_hour;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public int getIdentify() {
        return identify;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getEdition_name() {
        return edition_name;
    }

    public void setEdition_name(String edition_name) {
        this.edition_name = edition_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getClass_price() {
        return class_price;
    }

    public void setClass_price(String class_price) {
        this.class_price = class_price;
    }

    public int getEdition_id() {
        return edition_id;
    }

    public void setEdition_id(int edition_id) {
        this.edition_id = edition_id;
    }

    /**
     * Returns a String, possibly null, even though edition_id is an int. Convert it before
     * comparing with numeric ids.
     */
    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getPositive_ratio() {
        return positive_ratio;
    }

    /**
     * No range check is applied, so values above 100 or below 0 are kept as given.
     */
    public void setPositive_ratio(int positive_ratio) {
        this.positive_ratio = positive_ratio;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Stores the city name as given. null is accepted and later returned by getCityName.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
