// Part of the Tencent IM stand-in (com.tencent.imsdk), which no registry serves: a small working
// replacement that delivers a group's messages to that group's listeners in this process.
// TIMFileElem: a file element. The file stays where the sender's path names it; getToFile copies it
// to the receiver's path.
package com.tencent.imsdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TIMFileElem extends TIMElem {
    private String fileName;
    private String path;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void getToFile(String filePath, TIMCallBack callBack) {
        try {
            Files.copy(new File(path).toPath(), new File(filePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            callBack.onError(6006, "file download failed: " + e.getMessage());
            return;
        }
        callBack.onSuccess();
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }
}
