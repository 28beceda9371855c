/*
 * One order's full detail: identity and display fields as Strings plus three int codes for type,
 * payment type and paying for another. Every field is read-only through getters.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 订单详情实体类
 */
public class OrderDeatilsBean {
    private String no;
    private int type;
    private String title;
    private String image;
    private String avatar;
    private String nickname;
    /**
     * price and paper_price are separate String amounts. Nothing here relates or compares them.
     */
    private String price;
    private String paper_price;
    private String created_at;
    /**
     * pay_at is a String next to created_at, and nothing in the class checks their order or
     * presence.
     */
    private String pay_at;
    private int pay_type;
    /**
     * An int code, not a boolean. Its values are not interpreted in this class.
     */
    private int pay_for_another;

    public String getNo() {
        return no;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrice() {
        return price;
    }

    public String getPaper_price() {
        return paper_price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPay_at() {
        return pay_at;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getPay_for_another() {
        return pay_for_another;
    }
}
