// Stand-in for AutoLayout's settings entry (top.androidman.autolayout.AutoLayout): keeps the design
// width and multiple the app gives; nothing scales layouts with them here.
package top.androidman.autolayout;

public class AutoLayout {
    private static final AutoLayout instance = new AutoLayout();
    private int width;
    private int multiple;

    public static AutoLayout init() {
        return instance;
    }

    public AutoLayout width(int width) {
        this.width = width;
        return this;
    }

    public AutoLayout multiple(int multiple) {
        this.multiple = multiple;
        return this;
    }
}
