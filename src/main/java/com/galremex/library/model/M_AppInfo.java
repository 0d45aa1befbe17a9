package com.galremex.library.model;

import java.io.Serializable;

/**
 * The latest app release: version code, download path, date, whether it must be installed, and the notes (one change per line).
 */
public class M_AppInfo implements Serializable {
    private int version;//版本号
    private String path;//下载地址
    private String date;//发布日期
    private boolean forceUpdate;//是否强制更新
    private String note;//更新内容

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
