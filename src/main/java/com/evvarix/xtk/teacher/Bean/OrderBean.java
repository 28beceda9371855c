/*
 * One order as shown in a teacher's order list: number, title, image, price, creation time and a
 * nickname. All are Strings with getters only.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 老师订单实体类
 */
public class OrderBean {
    private String no;
    private String title;
    private String image;
    /**
     * Price and creation time are kept as text, not as numbers or dates, so callers parse them if
     * they need to compute.
     */
    private String price;
    private String created_at;
    private String nickname;

    public String getNo() {
        return no;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getNickname() {
        return nickname;
    }
}
