/*
 * Holds one downloaded course: its title and the list of downloaded items under it. Each item has
 * an id, a name and a path.
 */
package com.evvarix.xtk.student.bean;

import java.util.List;

/**
 * 我的下载实体类
 */
public class MyDownLoadBean {
    private String course_title;
    /**
     * The list is null whenever the field was never filled.
     */
    private List<ChildrenBean> children;

    public String getCourse_title() {
        return course_title;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Static, so items can be created without an enclosing MyDownLoadBean instance.
     */
    public static class ChildrenBean {
        private int id;
        private String name;
        /**
         * The path is a plain string and is not checked against storage here.
         */
        private String path;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
