/*
 * Describes one courseware file by id, title, url and download count. Only the check selection
 * flag can change after creation, through setCheck.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 课件实体类
 */
public class CourseWareBean {
    private int id;
    private String title;
    private String url;
    private int download_num;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getDownload_num() {
        return download_num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
