// Stand-in for PictureSelector (io.github.lucksiege:pictureselector), which the registry does not serve.
// Replaces com.luck.picture.lib.entity.LocalMedia: one picked or shot image as the app reads it
// (file name, compressed copy, original file).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String fileName;
    private String compressPath;
    private String realPath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }
}
