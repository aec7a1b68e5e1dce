package com.fenbemex.bean;

import android.graphics.Bitmap;

import java.io.File;

/**
 * One qualification paper slot: its name and material id, the picked image (bitmap and file to
 * upload) and the uploaded image's URL ("" until uploaded).
 */
public class ZZhEntity {
    private String name;
    private String id;
    private String imagePath = "";
    private Bitmap bitmap;
    private File file;

    public ZZhEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
