// Stand-in for AutoLayout's per-screen settings (top.androidman.autolayout.AutoData); the app's
// screens only return null for it.
package top.androidman.autolayout;

public class AutoData {
}
