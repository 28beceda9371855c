/*
 * Holds one student order. IndentAdapter reads its title, status, number, creation time, price and
 * image for each row. The other fields, such as payment time and payment type, are exposed through
 * getters only.
 */
package com.evvarix.xtk.student.bean;

/**
 * 学生订单实体类
 */
public class IndentBean {
    private int id;
    private String no;//订单号
    private String type;
    /**
     * IndentAdapter maps this code to a label for 0 through 4 and 7. It draws the tag unselected
     * only for 0.
     */
    private int status;
    private String title;
    private String image;
    /**
     * price and paper_price are strings. IndentAdapter shows price as it is, after a yuan sign.
     */
    private String price;
    private String paper_price;
    /**
     * Shown unchanged as the row's time text. No date parsing is done here.
     */
    private String created_at;
    private String pay_at;
    /**
     * pay_type is an int while type and pay_for_another are strings.
     */
    private int pay_type;
    private String pay_for_another;

    public int getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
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

    public String getPay_for_another() {
        return pay_for_another;
    }
}
