/*
 * Models a three-level syllabus tree: the root holds ChildrenBeanXXX nodes, and each of those
 * holds ChildrenBeanXX leaves. All three levels are Parcelable, so the whole tree can be passed at
 * once. Writing the root writes its children, which write their own children, so one writeToParcel
 * call serializes the entire subtree and one createFromParcel rebuilds it. Only the root carries
 * suffix and a check flag; only the two lower levels carry existCourse.
 */
package com.evvarix.xtk.teacher.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 大纲树实体类
 */
public class SyllabusTreeBean implements Parcelable {
    private int id;
    private String name;
    /**
     * index is kept as a String, not a number, at both the root and the middle level.
     */
    private String index;
    private String suffix;
    /**
     * The only mutable field at any level of the tree. setCheck changes it, and it is parcelled as
     * a single byte.
     */
    private boolean check;
    private List<ChildrenBeanXXX> children;

    public SyllabusTreeBean() {
    }

    /**
     * Reads in the order writeToParcel writes: id, name, index, suffix, the check byte, then the
     * children list, with each child rebuilt by ChildrenBeanXXX.CREATOR.
     */
    protected SyllabusTreeBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        index = in.readString();
        suffix = in.readString();
        check = in.readByte() != 0;
        // Null if a null list was written, otherwise a new list that may be empty.
        children = in.createTypedArrayList(ChildrenBeanXXX.CREATOR);
    }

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<ChildrenBeanXXX> getChildren() {
        return children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(index);
        dest.writeString(suffix);
        dest.writeByte((byte) (check ? 1 : 0));
        // Each ChildrenBeanXXX writes itself and then its own leaves. A root with 2 children of 3
        // leaves each therefore puts 1 + 2 + 6 node records into the parcel.
        dest.writeTypedList(children);
    }

    /**
     * Android finds this static field by name to rebuild the root and, through it, the whole tree.
     */
    public static final Creator<SyllabusTreeBean> CREATOR = new Creator<SyllabusTreeBean>() {
        @Override
        public SyllabusTreeBean createFromParcel(Parcel in) {
            return new SyllabusTreeBean(in);
        }

        @Override
        public SyllabusTreeBean[] newArray(int size) {
            return new SyllabusTreeBean[size];
        }
    };

    /**
     * Middle level of the tree. It has no check flag and no suffix, but holds an existCourse
     * marker and its own list of leaves.
     */
    public static class ChildrenBeanXXX implements Parcelable {
        private int id;
        private String name;
        private String index;
        private String existCourse;//y 有课程
        private List<ChildrenBeanXX> children;

        public ChildrenBeanXXX() {
        }

        /**
         * Same order as its writeToParcel: id, name, index, existCourse, then the leaf list via
         * ChildrenBeanXX.CREATOR.
         */
        protected ChildrenBeanXXX(Parcel in) {
            id = in.readInt();
            name = in.readString();
            index = in.readString();
            existCourse = in.readString();
            children = in.createTypedArrayList(ChildrenBeanXX.CREATOR);
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(index);
            dest.writeString(existCourse);
            // Delegates each leaf to ChildrenBeanXX.writeToParcel. A null list is written as -1
            // and reads back as null.
            dest.writeTypedList(children);
        }

        /**
         * Used by the root's createTypedArrayList to rebuild each middle node.
         */
        public static final Creator<ChildrenBeanXXX> CREATOR = new Creator<ChildrenBeanXXX>() {
            @Override
            public ChildrenBeanXXX createFromParcel(Parcel in) {
                return new ChildrenBeanXXX(in);
            }

            @Override
            public ChildrenBeanXXX[] newArray(int size) {
                return new ChildrenBeanXXX[size];
            }
        };

        /**
         * Leaf level: id, name and existCourse only, with no children list, so the recursion stops
         * here.
         */
        public static class ChildrenBeanXX implements Parcelable {
            private int id;
            private String name;
            private String existCourse;//y 有课程

            public ChildrenBeanXX() {
            }

            /**
             * Reads the three fields in the order writeToParcel writes them.
             */
            protected ChildrenBeanXX(Parcel in) {
                id = in.readInt();
                name = in.readString();
                existCourse = in.readString();
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getExistCourse() {
                return existCourse;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(existCourse);
            }

            /**
             * Used by the middle level's createTypedArrayList to rebuild each leaf.
             */
            public static final Creator<ChildrenBeanXX> CREATOR = new Creator<ChildrenBeanXX>() {
                @Override
                public ChildrenBeanXX createFromParcel(Parcel in) {
                    return new ChildrenBeanXX(in);
                }

                @Override
                public ChildrenBeanXX[] newArray(int size) {
                    return new ChildrenBeanXX[size];
                }
            };
        }
    }
}
