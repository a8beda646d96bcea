/*
 * Maps one file or directory record from a JSON response through Jackson and turns it into a
 * NetDiskDentry. Unknown keys are skipped. Missing keys leave is_dir, is_top and size at 0 and the
 * strings at null. buildNetDiskDentry copies the fields, keeps the time strings as given, and
 * parses them into epoch milliseconds.
 */
package com.nd.android.sdp.netdisk.sdk.model.result.file;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.file_type.NetDiskFileType;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * <p>Title: 文件对象</p>
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class ResultFile implements NetDiskFileType {

    @JsonProperty ("id")
    private long id;

    @JsonProperty ("parent_id")
    private long parent_id;

    // A default of 0 matches NetDiskDentry.IS_DIR_FILE, so a record without is_dir is treated as a
    // file.
    @JsonProperty ("is_dir")
    private int is_dir = 0;

    @JsonProperty ("uid")
    private String uid;

    @JsonProperty ("name")
    private String name;

    @JsonProperty ("secret")
    private int secret;// 是否私密文件

    // 是否是置顶文件
    @JsonProperty ("is_top")
    private int is_top = 0;

    // Times arrive as text and are turned into numbers only in buildNetDiskDentry.
    @JsonProperty ("create_time")
    private String create_time;

    @JsonProperty ("update_time")
    private String update_time;

    @JsonProperty ("dentry_id")
    private String dentry_id;

    // 文件类型
    @JsonProperty ("file_type")
    private String file_type;

    // 文件的字节数
    @JsonProperty ("size")
    private long size = 0;

    // 文件的mime类型
    @JsonProperty ("mime")
    private String mime;

    // 文件的md5值
    @JsonProperty ("md5")
    private String md5;


    //**************************************************************
    //*******************************get/set************************
    //**************************************************************

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDentry_id() {
        return dentry_id;
    }

    public void setDentry_id(String dentry_id) {
        this.dentry_id = dentry_id;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIs_dir() {
        return is_dir;
    }

    public void setIs_dir(int is_dir) {
        this.is_dir = is_dir;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public int getSecret() {
        return secret;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public NetDiskDentry buildNetDiskDentry() {
        NetDiskDentry tmp = new NetDiskDentry();
        tmp.setId(this.id);
        tmp.setParentId(this.parent_id);
        // Goes through setName, so the dentry's extension is derived here: "notes.txt" gives
        // ".txt".
        tmp.setName(this.name);
        tmp.setIsDir(this.is_dir);
        tmp.setIsTop(this.is_top);
        tmp.setDentryId(this.dentry_id);
        tmp.setUid(this.uid);
        tmp.setFileType(this.file_type);
        tmp.setSize(this.size);
        tmp.setMime(this.mime);
        tmp.setMd5(this.md5);

        // The raw strings are stored before parsing, so they are kept even if parsing below fails.
        tmp.setCreateTimeStamp(this.create_time);
        tmp.setUpdateTimeStamp(this.update_time);

        // Expects date-time text with milliseconds and a numeric zone offset such as "+0800". A
        // fresh formatter on each call means no formatter state is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        try {
            // A null time is skipped. Text that does not match the pattern is logged and leaves
            // the numeric time at 0, its default in a new NetDiskDentry.
            if (this.create_time != null) {
                tmp.setCreateTime(sdf.parse(this.create_time).getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A separate try lets update_time still be parsed when create_time was malformed.
        try {
            if (this.update_time != null) {
                tmp.setUpdateTime(sdf.parse(this.update_time).getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return tmp;
    }

}
