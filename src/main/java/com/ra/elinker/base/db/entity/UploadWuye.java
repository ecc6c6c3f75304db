package com.ra.elinker.base.db.entity;

/**
 * A patrol upload kept in the local database (table uploadWuye) until it is sent: its row id and
 * the upload as JSON.
 */
public class UploadWuye {
    private int id;
    private String content;

    public UploadWuye(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
