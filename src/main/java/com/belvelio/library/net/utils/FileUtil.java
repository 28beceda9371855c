/*
 * Static filesystem helpers with no shared state: recursive listing, recursive deletion and size
 * totals over directory trees, file copying, zip compression through zip4j, URL name extraction
 * and human-readable size formatting. compressFile and copyFile catch and log their own failures,
 * reporting through a boolean or not at all. getFileSize and getFileSizes instead declare
 * Exception and pass failures to the caller. The recursive helpers call themselves on each
 * subdirectory they find.
 */
package com.belvelio.library.net.utils;

import android.util.Log;

import com.belvelio.library.mvp.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

/**
 * 文件工具
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Walks rootPath depth first and appends the absolute path of each regular file, not
     * directories, to the caller's list, returning that same list. A null list returns null
     * without walking, and a root that is missing or is itself a file adds nothing.
     */
    public static List<String> getFilePath(List<String> list, String rootPath) {
        if (list != null) {
            File file = new File(rootPath);
            if (file.exists()) {
                File[] arr = file.listFiles();
                if (arr != null) {
                    for (File f : arr) {
                        if (f.isDirectory()) {
                            String path = f.getAbsolutePath();
                            // The recursive call shares the same list, so files from all
                            // subdirectories accumulate in one place.
                            getFilePath(list, path);
                        } else {
                            String filePath = f.getAbsolutePath();
                            list.add(filePath);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取url中的文件名字
     *
     * @param actionUrl
     * @return
     */
    public static String getFileNameFromUrl(String actionUrl) {
        // Returns the text after the last slash, e.g. "a/b/c.zip" gives "c.zip"; a string with no
        // slash comes back whole, and a null argument throws.
        int slashIndex = actionUrl.lastIndexOf("/");
        if (slashIndex >= 0) {

            return actionUrl.substring(slashIndex + 1, actionUrl.length());
        }

        return actionUrl;
    }

    /**
     * Adds srcFilePath to the zip at zipFilePath with normal deflate compression and returns true
     * only if that call completed. A missing source returns false without touching the zip; any
     * exception is printed and also yields false.
     */
    public static boolean compressFile(final String zipFilePath, final String srcFilePath) {
        L.d(TAG, "begin compress,zip path=" + zipFilePath + " file path=" + srcFilePath);
        boolean isOk = false;
        try {
            File file = new File(srcFilePath);
            if (file.exists()) {
                ZipFile zipFile = new ZipFile(zipFilePath);
                // Entry names are written in the GBK charset.
                zipFile.setFileNameCharset("GBK");
                ZipParameters parameters = new ZipParameters();
                parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE); // set compression method to deflate compression
                parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
                zipFile.addFolder(srcFilePath, parameters);
                L.d(TAG, "compress success....");
                isOk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**
     * Copies oldFilePath to newFilePath byte for byte in 1024-byte chunks, creating missing parent
     * directories and deleting any existing target first. A missing source only logs an error, and
     * exceptions are printed and logged rather than thrown, so callers get no signal of success or
     * failure.
     */
    public static void copyFile(final String oldFilePath, final String newFilePath) {
        L.i(TAG, "copy file...");
        try {
            File oldFile = new File(oldFilePath);
            if (oldFile.exists()) { //文件存在时
                File newFile = new File(newFilePath);
                File filePagent = newFile.getParentFile();
                if (!filePagent.exists()) {
                    filePagent.mkdirs();
                }
                if (newFile.exists()) {
                    newFile.delete();
                }
                FileInputStream inStream = new FileInputStream(oldFilePath); //读入原文件
                // Nested finally blocks close the output before the input, and the input is still
                // closed when opening the output fails.
                try {
                    FileOutputStream fs = new FileOutputStream(newFilePath);
                    try {
                        byte[] buffer = new byte[1024];
                        int byteRead;
                        while ((byteRead = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, byteRead);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
                L.i(TAG, "copy file success....");
            } else {
                L.e(TAG, "copy file error,file is not exit..." + "file=" + oldFilePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(TAG, "copy file error,file=" + oldFilePath);
        }
    }

    /**
     * 删除某个目录下的文件
     *
     * @param file
     * @param isDeleteRoot true：删除目录，false：不删除目录
     */
    public static void deleteFile(File file, boolean isDeleteRoot) {
        // Deletes every file beneath the given path; directories themselves are removed only when
        // isDeleteRoot is true, and the flag is passed down, so false keeps the whole folder tree
        // while emptying it of files. Null or missing paths are ignored.
        if (file != null && file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File file1 : listFiles) {
                        deleteFile(file1, isDeleteRoot);
                    }
                }
                if (isDeleteRoot) {
                    file.delete();
                }
            }
        }
    }

    public static File createFile(String path, String filename) {
        return createFile(new File(path), filename);
    }

    /**
     * Creates the directory, with parents, if missing and returns a File for filename inside it;
     * the file itself is not created on disk.
     */
    public static File createFile(File picPath, String filename) {
        if (!picPath.exists()) {
            picPath.mkdirs();
        }
        return new File(picPath, filename);
    }

    /**
     * 根据传进来的字节数转换成友好的文件大小展示格式
     * 注意:1024的系统存储容量，与厂家提供的存储容量是有差异的
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        // Divides by 1024 per step and stops at the first unit where the next division would fall
        // below 1, rounding half up to two decimals. E.g. 1536 gives 1.5 and formats as "1.50KB",
        // while 512 stays in bytes and prints as "512.0B", since the double is concatenated
        // unformatted.
        double kiloByte = size / 1024;
        String str = "";
        if (kiloByte < 1) {
            str = size + "B";
        } else {
            double megaByte = kiloByte / 1024;
            if (megaByte < 1) {
                // Going through Double.toString makes the BigDecimal hold the short decimal form
                // of the double before rounding.
                BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
                str = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "KB";
            } else {
                double gigaByte = megaByte / 1024;
                if (gigaByte < 1) {
                    BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
                    str = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toPlainString() + "MB";
                } else {
                    double teraBytes = gigaByte / 1024;
                    if (teraBytes < 1) {
                        BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                        str = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                                .toPlainString() + "GB";
                    } else {
                        BigDecimal result4 = new BigDecimal(teraBytes);
                        str = result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                                .toPlainString() + "TB";
                    }
                }
            }
        }
        return str;
    }

    /**
     * 获取文件大小
     * 取得相应文件的大小
     */
    public static long getFileSize(File file) throws Exception {
        // Returns the length in bytes of an existing file, or 0 with a debug log when it is
        // missing. Opening a FileInputStream first makes a file that cannot be opened for reading
        // throw instead of returning a size.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            size = file.length();
            fis.close();
        } else {
            Log.d(TAG, "获取文件大小,文件不存在!");
        }
        return size;
    }

    /**
     * 获取文件夹大小
     */
    public static long getFileSizes(File f) throws Exception {
        // Sums the sizes of all files under f recursively. f must be an existing, readable
        // directory: for anything else listFiles yields null and the loop throws.
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }
}
