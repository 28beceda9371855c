// Stand-in for AutoLayout's application base (top.androidman.autolayout.AutoApplication), which no
// registry serves. Layouts are shown at their own sizes, with no scaling, so it is a plain Application.
package top.androidman.autolayout;

import android.app.Application;

public class AutoApplication extends Application {
}
