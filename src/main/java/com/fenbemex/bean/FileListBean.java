/*
 * Pairs a file with a string field name. Both start null and are set and read only through the
 * four accessors.
 */
package com.fenbemex.bean;

import java.io.File;

public class FileListBean {
    private File file;
    private String field;

    public String getField() {
        return field;
    }

    public File getFile() {
        return file;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
