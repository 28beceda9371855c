/*
 * Holds whiteboard and media settings in static fields, so every part of the process reads and
 * writes one shared copy. Fields start as false, 0 or null until code assigns them, and nothing
 * here guards concurrent access.
 */
package com.evvarix.xtk.live.core;

import com.tencent.teduboard.TEduBoardController;

import java.util.List;

public class BoardSettingCacheData {
    //白板设置
    public static boolean canUndo;
    public static boolean canRedo;
    public static String  currentFileId;
    public static String  currentBoardId;
    /**
     * Both lists are held by reference, so changes made through the same list object elsewhere
     * show up here too.
     */
    public static List< String > boardIds;
    public static  List< TEduBoardController.TEduBoardFileInfo > files;
    public static  String ration;
    public static  int ToolType;
    public static  int FitMode;
    public static  boolean isDrawEnable;
    public static  boolean isSynDrawEnable;
    public static  int ScaleSize;
    public static  int BrushColor;
    public static  int BrushThin;
    public static  int TextColor;
    public static  String TextFamily;
    public static  int TextSize;
    public static  int TextStyle;
    public static  int BackgroundColor;
    public static  int GlobalBackgroundColor;
    public static  String BackgroundImage;
    public static  boolean CameraFront;
    public static  boolean CameraEnable;
    public static  boolean AudioRoute;
    public static  boolean AudioEnable;
}
