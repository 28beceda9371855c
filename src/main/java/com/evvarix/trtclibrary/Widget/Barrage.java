package com.evvarix.trtclibrary.Widget;

/**
 * One barrage: its text, its text colour as a colour resource id, and whether it is framed by a
 * border.
 */
public class Barrage {
    private String content;
    private int color;
    private boolean showBorder;

    public Barrage(String content, int color, boolean showBorder) {
        this.content = content;
        this.color = color;
        this.showBorder = showBorder;
    }

    public String getContent() {
        return content;
    }

    public int getColor() {
        return color;
    }

    public boolean isShowBorder() {
        return showBorder;
    }
}
