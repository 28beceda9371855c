package com.belvelio.library.net.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Response;

/**
 * 断点续传: writes a download into its file from a given offset.
 */
public class DownLoadManager {
    private static final DownLoadManager INSTANCE = new DownLoadManager();

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the reply body into file from startPoint on; the bytes before it stay as they are.
     */
    public void downloadPoint(File file, Response response, long startPoint) throws IOException {
        RandomAccessFile out;
        try {
            out = new RandomAccessFile(file, "rw");
        } catch (IOException e) {
            response.body().close();
            throw e;
        }
        InputStream in = response.body().byteStream();
        try {
            out.seek(startPoint);
            byte[] buff = new byte[2048];
            int len;
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
