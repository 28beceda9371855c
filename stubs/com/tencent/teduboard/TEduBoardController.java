// Stand-in for Tencent's interactive whiteboard SDK (com.tencent.teduboard.TEduBoardController), which
// no registry serves. There is no rendering engine here: the render view is a plain View in the
// background colour, and nothing is ever drawn on it. The controller keeps the settings, boards and
// files the app sets and reads back, and calls back its callbacks on the main thread as the board
// does when these change.
package com.tencent.teduboard;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TEduBoardController {
    private static final String DEFAULT_FILE_ID = "#DEFAULT";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> callbacks = new ArrayList<>();
    private final View renderView;
    private final List<TEduBoardFileInfo> files = new ArrayList<>();
    private TEduBoardFileInfo currentFile;
    private int nextId;

    private boolean drawEnable = true;
    private boolean dataSyncEnable = true;
    private int toolType = 1;
    private int brushThin = 100;
    private TEduBoardColor brushColor = new TEduBoardColor(255, 0, 0, 255);
    private TEduBoardColor textColor = new TEduBoardColor(0, 0, 0, 255);
    private TEduBoardColor backgroundColor = new TEduBoardColor(255, 255, 255, 255);
    private TEduBoardColor globalBackgroundColor = new TEduBoardColor(255, 255, 255, 255);
    private int textSize = 320;
    private int textStyle;
    private String textFamily = "sans-serif";
    private int boardScale = 100;
    private String boardRatio = "16:9";
    private int boardContentFitMode;

    public TEduBoardController(Context context) {
        renderView = new View(context);
        renderView.setBackgroundColor(globalBackgroundColor.toInt());
    }

    /**
     * Returns a fixed string, whereas the SDK returns its own version number.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public void addCallback(TEduBoardCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(TEduBoardCallback callback) {
        callbacks.remove(callback);
    }

    /** Opens the room's default file with one board, then reports init and a finished history sync. */
    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        // The auth parameters and the room id are ignored. Nothing is signed in or joined, so init
        // always reports success, whereas the SDK authenticates with them and reports failures
        // through onTEBError.
        if (initParam != null && initParam.brushColor != null) {
            brushColor = initParam.brushColor;
        }
        reset();
        post(new Event() {
            @Override
            void fire(TEduBoardCallback callback) {
                callback.onTEBInit();
                callback.onTEBHistroyDataSyncCompleted();
            }
        });
    }

    public void uninit() {
        callbacks.clear();
        files.clear();
        currentFile = null;
    }

    public View getBoardRenderView() {
        return renderView;
    }

    public boolean isDrawEnable() {
        return drawEnable;
    }

    public void setDrawEnable(boolean enable) {
        drawEnable = enable;
    }

    public boolean isDataSyncEnable() {
        return dataSyncEnable;
    }

    /**
     * The flag is only stored. onTEBSyncData is never called here, so no sync data reaches other
     * members, whereas the SDK hands its sync data to that callback while sync is enabled.
     */
    public void setDataSyncEnable(boolean enable) {
        dataSyncEnable = enable;
    }

    public int getToolType() {
        return toolType;
    }

    public void setToolType(int type) {
        toolType = type;
    }

    public int getBrushThin() {
        return brushThin;
    }

    public void setBrushThin(int thin) {
        brushThin = thin;
    }

    public TEduBoardColor getBrushColor() {
        return brushColor;
    }

    public void setBrushColor(TEduBoardColor color) {
        brushColor = color;
    }

    public TEduBoardColor getTextColor() {
        return textColor;
    }

    public void setTextColor(TEduBoardColor color) {
        textColor = color;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int style) {
        textStyle = style;
    }

    public String getTextFamily() {
        return textFamily;
    }

    public void setTextFamily(String family) {
        textFamily = family;
    }

    public TEduBoardColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(TEduBoardColor color) {
        backgroundColor = color;
        renderView.setBackgroundColor(color.toInt());
    }

    public TEduBoardColor getGlobalBackgroundColor() {
        return globalBackgroundColor;
    }

    public void setGlobalBackgroundColor(TEduBoardColor color) {
        globalBackgroundColor = color;
        renderView.setBackgroundColor(color.toInt());
    }

    /**
     * The mode is ignored and onTEBSetBackgroundImage is posted at once without loading anything,
     * so onTEBImageStatusChanged never comes. The SDK instead loads the image and shows it behind
     * the board.
     */
    public void setBackgroundImage(final String url, int mode) {
        post(new Event() {
            @Override
            void fire(TEduBoardCallback callback) {
                callback.onTEBSetBackgroundImage(url);
            }
        });
    }

    /**
     * Does nothing and never calls onTEBBackgroundH5StatusChanged, whereas the SDK loads the page
     * as the board's background.
     */
    public void setBackgroundH5(String url) {
    }

    public int getBoardScale() {
        return boardScale;
    }

    public void setBoardScale(int scale) {
        boardScale = scale;
    }

    public String getBoardRatio() {
        return boardRatio;
    }

    public void setBoardRatio(String ratio) {
        boardRatio = ratio;
    }

    public int getBoardContentFitMode() {
        return boardContentFitMode;
    }

    public void setBoardContentFitMode(int mode) {
        boardContentFitMode = mode;
    }

    /** Nothing is drawn here, so there is never a stroke to undo or redo. */
    public void undo() {
    }

    public void redo() {
    }

    /**
     * Does nothing, whereas the SDK erases the board's drawings and, when the flag is set, its
     * background too.
     */
    public void clear(boolean clearBackground) {
    }

    /** Back to the default file with a single board. */
    public void reset() {
        files.clear();
        currentFile = new TEduBoardFileInfo(DEFAULT_FILE_ID, "");
        currentFile.boards.add(newId("#DEFAULT_BOARD"));
        files.add(currentFile);
    }

    public String getCurrentBoard() {
        return currentFile == null ? null : currentFile.boards.get(currentFile.pageIndex);
    }

    /** Every board of every file. */
    public List<String> getBoardList() {
        List<String> boards = new ArrayList<>();
        for (TEduBoardFileInfo file : files) {
            boards.addAll(file.boards);
        }
        return boards;
    }

    /** Adds a board after the current one in the current file and goes to it. */
    public String addBoard(String url) {
        final String boardId = newId("BOARD");
        currentFile.boards.add(currentFile.pageIndex + 1, boardId);
        final String fileId = currentFile.fileId;
        post(new Event() {
            @Override
            void fire(TEduBoardCallback callback) {
                callback.onTEBAddBoard(boardId, fileId);
            }
        });
        showPage(currentFile, currentFile.pageIndex + 1);
        return boardId;
    }

    /** A file's last board stays. */
    public void deleteBoard(final String boardId) {
        final TEduBoardFileInfo file = fileOfBoard(boardId);
        if (file == null || file.boards.size() < 2) {
            return;
        }
        int index = file.boards.indexOf(boardId);
        file.boards.remove(index);
        post(new Event() {
            @Override
            void fire(TEduBoardCallback callback) {
                callback.onTEBDeleteBoard(boardId, file.fileId);
            }
        });
        if (file == currentFile && index <= file.pageIndex) {
            showPage(file, Math.max(file.pageIndex - 1, 0));
        } else if (index < file.pageIndex) {
            file.pageIndex--;
        }
    }

    public void gotoBoard(String boardId) {
        TEduBoardFileInfo file = fileOfBoard(boardId);
        if (file != null) {
            showPage(file, file.boards.indexOf(boardId));
        }
    }

    public void prevBoard() {
        if (currentFile.pageIndex > 0) {
            showPage(currentFile, currentFile.pageIndex - 1);
        }
    }

    public void nextBoard() {
        if (currentFile.pageIndex < currentFile.boards.size() - 1) {
            showPage(currentFile, currentFile.pageIndex + 1);
        }
    }

    /** Boards here have no animation steps: a step is a board. */
    public void prevStep() {
        prevBoard();
    }

    public void nextStep() {
        nextBoard();
    }

    public String getCurrentFile() {
        return currentFile == null ? null : currentFile.fileId;
    }

    public List<TEduBoardFileInfo> getFileInfoList() {
        return new ArrayList<>(files);
    }

    /** Adds a file of one board, titled by the url's last path segment, and switches to it. */
    public String addFile(String url) {
        // No file is uploaded, so onTEBFileUploadProgress and onTEBFileUploadStatus never come,
        // whereas the SDK uploads a local file and reports its progress and status through them.
        final String fileId = addFileOf(url);
        post(new Event() {
            @Override
            void fire(TEduBoardCallback callback) {
                callback.onTEBAddFile(fileId);
            }
        });
        switchFile(fileId);
        return fileId;
    }

    public String addH5PPTFile(String url) {
        final String fileId = addFileOf(url);
        post(new Event() {
            @Override
            void fire(TEduBoardCallback callback) {
                callback.onTEBAddH5PPTFile(fileId);
            }
        });
        switchFile(fileId);
        return fileId;
    }

    /** The default file stays; deleting the current file goes back to it. */
    public void deleteFile(final String fileId) {
        TEduBoardFileInfo file = file(fileId);
        if (file == null || DEFAULT_FILE_ID.equals(fileId)) {
            return;
        }
        files.remove(file);
        post(new Event() {
            @Override
            void fire(TEduBoardCallback callback) {
                callback.onTEBDeleteFile(fileId);
            }
        });
        if (file == currentFile) {
            switchFile(DEFAULT_FILE_ID);
        }
    }

    public void switchFile(final String fileId) {
        TEduBoardFileInfo file = file(fileId);
        if (file == null) {
            return;
        }
        currentFile = file;
        post(new Event() {
            @Override
            void fire(TEduBoardCallback callback) {
                callback.onTEBSwitchFile(fileId);
            }
        });
    }

    private String addFileOf(String url) {
        String title = Uri.parse(url).getLastPathSegment();
        TEduBoardFileInfo file = new TEduBoardFileInfo(newId("FILE"), title == null ? url : title);
        file.boards.add(newId("BOARD"));
        files.add(file);
        return file.fileId;
    }

    private void showPage(final TEduBoardFileInfo file, int index) {
        currentFile = file;
        file.pageIndex = index;
        final String boardId = file.boards.get(index);
        post(new Event() {
            @Override
            void fire(TEduBoardCallback callback) {
                callback.onTEBGotoBoard(boardId, file.fileId);
            }
        });
    }

    private TEduBoardFileInfo file(String fileId) {
        for (TEduBoardFileInfo file : files) {
            if (file.fileId.equals(fileId)) {
                return file;
            }
        }
        return null;
    }

    private TEduBoardFileInfo fileOfBoard(String boardId) {
        for (TEduBoardFileInfo file : files) {
            if (file.boards.contains(boardId)) {
                return file;
            }
        }
        return null;
    }

    private String newId(String prefix) {
        return prefix + "-" + (++nextId);
    }

    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback callback : new ArrayList<>(callbacks)) {
                    event.fire(callback);
                }
            }
        });
    }

    private abstract static class Event {
        abstract void fire(TEduBoardCallback callback);
    }

    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor;
    }

    /** An RGBA colour; toInt gives Android's ARGB int. */
    public static class TEduBoardColor {
        public int red;
        public int green;
        public int blue;
        public int alpha;

        public TEduBoardColor(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }

        public TEduBoardColor(int argb) {
            this((argb >> 16) & 0xff, (argb >> 8) & 0xff, argb & 0xff, (argb >>> 24) & 0xff);
        }

        public int toInt() {
            return (alpha << 24) | (red << 16) | (green << 8) | blue;
        }
    }

    /** A file on the board: its id, title, boards and the index of the board shown. */
    public static class TEduBoardFileInfo {
        public String fileId;
        public String title;
        public int pageIndex;
        public List<String> boards = new ArrayList<>();

        TEduBoardFileInfo(String fileId, String title) {
            this.fileId = fileId;
            this.title = title;
        }
    }

    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBSyncData(String data);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBAddBoard(String boardId, String fileId);

        void onTEBDeleteBoard(String boardId, String fileId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBAddFile(String fileId);

        void onTEBDeleteFile(String fileId);

        void onTEBSwitchFile(String fileId);

        void onTEBAddH5PPTFile(String fileId);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed);

        void onTEBFileUploadStatus(String path, int status, String statusMsg);

        void onTEBSetBackgroundImage(String url);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);
    }
}
