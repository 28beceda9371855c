/*
 * Holds one navigation tab's title, color and icon as ints plus the class of the fragment it
 * shows, all set once in the constructor with no setters.
 */
package com.evvarix.xtk.student.home.Bean;

/**
 * 底部导航标签
 */
public class Tab {
    private int title;
    private int color;
    private int icon;
    /**
     * The fragment type is stored as a Class, not an instance; creating the fragment is left to
     * the caller.
     */
    private Class<?> fragment;

    public Tab(int title, int color, int icon, Class<?> fragment) {
        this.title = title;
        this.color = color;
        this.icon = icon;
        this.fragment = fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    public int getIcon() {
        return icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }
}
