/*
 * Holds one carousel banner: an int type, a target, params and an image, all read through getters.
 */
package com.evvarix.xtk.student.bean;

/**
 * 轮播图实体类
 */
public class BannerBean {
    private int type;
    private String target;
    /**
     * target and params are kept as raw strings. This class does not parse them.
     */
    private String params;
    private String image;

    public int getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public String getParams() {
        return params;
    }

    public String getImage() {
        return image;
    }
}
