package com.evvarix.xtk.teacher.Bean;

import java.util.List;

/**
 * 大纲树实体类
 */
public class SyllabusTreeBean {
    private int id;
    private String name;
    private String index;
    private String suffix;
    private boolean check;
    private List<ChildrenBeanXXX> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIndex() {
        return index;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<ChildrenBeanXXX> getChildren() {
        return children;
    }

    public static class ChildrenBeanXXX {
        private int id;
        private String name;
        private String index;
        private String existCourse;//y 有课程
        private List<ChildrenBeanXX> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIndex() {
            return index;
        }

        public String getExistCourse() {
            return existCourse;
        }

        public List<ChildrenBeanXX> getChildren() {
            return children;
        }

        public static class ChildrenBeanXX {
            private int id;
            private String name;
            private String existCourse;//y 有课程

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getExistCourse() {
                return existCourse;
            }
        }
    }
}
