/*
 * One recorded course in a teacher's list, holding ids, a recommend code, room, title, class name,
 * price and sales and comment counts. All are exposed through getters only.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 老师录播课实体类
 */
public class RecBean {
    private int id;
    private int recommend;
    private String room;
    private String title;
    private String class_name;
    /**
     * Price is a String while sales and comments are int counts. Only the counts can be used in
     * arithmetic without parsing.
     */
    private String price;
    private int sales;
    private int comments;

    public int getId() {
        return id;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRoom() {
        return room;
    }

    public String getTitle() {
        return title;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public int getComments() {
        return comments;
    }
}
