// Stand-in for AutoLayout's screen interface (top.androidman.autolayout.IAutoLayout): a screen may
// give its own settings; null keeps the application's.
package top.androidman.autolayout;

public interface IAutoLayout {
    AutoData custom();
}
