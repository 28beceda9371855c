package com.belvelio.library.dbfileutil;

import android.content.Context;

import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库文件任务: packs the app's database files into one zip for a log request. One task runs at a
 * time; the caller clears the idle flag before starting one and the task sets it again when done.
 */
public class DBFileManager {
    private static final String TAG = "DBFileManager";
    private static final DBFileManager INSTANCE = new DBFileManager();
    private volatile boolean idle = true;

    public static DBFileManager getInstance() {
        return INSTANCE;
    }

    public boolean isIdle() {
        return idle;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    /**
     * On a worker thread: copies every file under the app's databases folder into a scratch folder
     * (so files being written are not zipped), zips that into
     * files/dbfile/packageName_robotId_logId.zip, removes the scratch folder, and sets idle.
     */
    public void doTask(final Context context, final MessageBean messageBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dbDir = new File(context.getApplicationInfo().dataDir, "databases");
                    File copyDir = new File(context.getCacheDir(), "dbfile_" + messageBean.logId);
                    List<String> paths = FileUtil.getFilePath(new ArrayList<String>(), dbDir.getAbsolutePath());
                    for (String path : paths) {
                        FileUtil.copyFile(path, new File(copyDir, new File(path).getName()).getAbsolutePath());
                    }
                    File zipFile = FileUtil.createFile(new File(context.getFilesDir(), "dbfile"),
                            messageBean.packageName + "_" + messageBean.robotId + "_" + messageBean.logId + ".zip");
                    // zip4j adds to an existing archive, so an older one of the same name goes first.
                    zipFile.delete();
                    boolean isOk = FileUtil.compressFile(zipFile.getAbsolutePath(), copyDir.getAbsolutePath());
                    FileUtil.deleteFile(copyDir, true);
                    L.i(TAG, "doTask " + (isOk ? "done: " + zipFile : "no database files"));
                } finally {
                    setIdle(true);
                }
            }
        }).start();
    }

    public static class MessageBean {
        private String packageName;
        private String logId;
        private String robotId;

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setRobotId(String robotId) {
            this.robotId = robotId;
        }
    }
}
