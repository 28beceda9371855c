/*
 * Holds one favorited item: its object id, its type as a string, and the title, grade, teacher
 * fields, price and sales count, all read-only.
 */
package com.evvarix.xtk.student.bean;

/**
 * 收藏实体类
 */
public class CollectBean {
    /**
     * Unlike the snake_case names in the other beans, this class uses camelCase names such as
     * objId and className.
     */
    private int objId;
    private String type;
    private String title;
    private String className;
    private String avatar;
    private String nickname;
    private String honor;
    /**
     * Price is a String and sales is an int, so no arithmetic is done on price here.
     */
    private String price;
    private int sales;

    public int getObjId() {
        return objId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getClassName() {
        return className;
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

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }
}
