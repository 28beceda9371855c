package com.belvelio.library.net;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * An upload: the first added file goes out as the multipart part "file", and every appended field
 * as a form part beside it.
 */
public class FileMessage extends NetMessage {
    private final List<File> filePaths = new ArrayList<>();

    public FileMessage(String url) {
        super(url);
    }

    public void addFile(String path) {
        filePaths.add(new File(path));
    }

    public List<File> getFilePaths() {
        return filePaths;
    }

    public JSONObject getBody() {
        return body;
    }

    /**
     * 上传文件名前缀; the uploaded part keeps the file's own name.
     */
    public String getUploadFilePrefix() {
        return "";
    }
}
