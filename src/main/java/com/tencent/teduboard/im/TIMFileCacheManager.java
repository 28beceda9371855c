/*
 * Stores and reads byte arrays as files in a per-app directory on external storage. The
 * constructor builds that directory path from the package name and creates the directory. Every
 * other method joins the directory path with a file name, so callers pass bare names. saveToFile
 * returns the full path it wrote to, while readFromFile and isFileExist expect a name relative to
 * the cache directory.
 */
package com.tencent.teduboard.im;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.teduboard.base.TXCLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TIMFileCacheManager {

    private final String TAG = getClass().getSimpleName();
    String packageName;
    String cachePath;

    public TIMFileCacheManager(Context appContext) {
        packageName = appContext.getPackageName();
        // Dots in the package name become folders, so a package "com.example.app" gives
        // ".../tencent/boardsdk/com/example/app/imcache/". The trailing slash lets the methods
        // below append a file name directly.
        cachePath = Environment.getExternalStorageDirectory().getPath() + "/tencent/boardsdk/" + packageName.replace(".", "/") + "/imcache/";
        FileUtils.createOrExistsDir(cachePath);
    }

    public String getCachePathByFileName(String fileName) {
        return cachePath + fileName;
    }

    public boolean isFileExist(String fileName) {
        return FileUtils.isFileExists(cachePath + fileName);
    }

    /**
     * 从缓存文件读取byte数组
     *
     * @param fileName
     * @return 文件内容
     */
    public byte[] readFromFile( String fileName) {
        byte[] bytes = null;
        // A null or empty name, or a file that does not exist, skips the read and returns null.
        if (!TextUtils.isEmpty(fileName)) {
            String path = cachePath + fileName;
            if (FileUtils.isFileExists(path)) {
                File file = FileUtils.getFileByPath(path);
                // The buffer is sized from the file length cast to int. readFully must fill it
                // completely or throw, so a short read never returns a partly filled array.
                bytes = new byte[(int) file.length()];

                BufferedInputStream in = null;
                try {
                    in = new BufferedInputStream(new FileInputStream(file));
                    DataInputStream dis = new DataInputStream(in);
                    dis.readFully(bytes);
                    dis.close();
                } catch ( IOException e) {
                    // Any read failure discards the buffer, so callers get either the whole file
                    // or null.
                    bytes = null;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return bytes;
    }
    /**
     * 将byte数组写入文件
     *
     * @param content
     * @return 返回文件路径
     */
    public String saveToFile( byte[] content) {
        String fileName = null;
        boolean isException = false;
        // Null or empty content returns null without creating a file.
        if (content != null && content.length > 0) {
            // The file is named after the current time in milliseconds under the cache directory,
            // and this full path is what the method returns.
            fileName = cachePath + System.currentTimeMillis();
            BufferedOutputStream out = null;
            try {
                File yourFile = new File(fileName);
                yourFile.createNewFile();
                out = new BufferedOutputStream(new FileOutputStream(yourFile));
                DataOutputStream dos = new DataOutputStream(out);
                dos.write(content);
                dos.close();
            } catch (IOException e) {
                isException = true;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        TXCLog.e(TAG, "saveToFile: close BufferedOutputStream failed.");
                    }
                }
            }
        }
        // Returns the full path on success and null if creating or writing the file threw. A
        // failure while closing is only logged and does not change the result.
        return !isException ? fileName : null;
    }
}
