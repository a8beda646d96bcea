/*
 * Holds one net-disk entry, a file or a directory, as built from server results, and lets it
 * travel between Android components as a Parcelable. Identity is the numeric id alone, since
 * equals and hashCode look at nothing else. Setting the name also fills in the extension. The
 * parcel constructor reads fields back in exactly the order writeToParcel writes them.
 */
package com.nd.android.sdp.netdisk.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NetDiskDentry implements Parcelable {

    /**
     * Values kept in is_dir: 0 for a file and 1 for a directory.
     */
    public static final int IS_DIR_FILE = 0;
    public static final int IS_DIR_DIRECTORY = 1;
    /**
     * Both ids start at -1 until set, so two entries never given an id are equal to each other.
     */
    private long id = -1;
    private long parentId = -1;
    private String uid;
    private String path;

    private int is_dir;
    private String name;
    private int is_top;

    private long create_time;
    /**
     * Raw time strings as received, kept beside the numeric millisecond times derived from them.
     */
    private String create_time_stamp;
    private long update_time;
    private String update_time_stamp;
    private String dentry_id;//文件存储id

    // 文件类型
    private String file_type;
    private String mime;
    private String md5;
    private long size;
    private String ext;// 文件后缀

    private int secret;// 是否私密文件


    public int getSecret() {
        return secret;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public String getFileType() {
        return file_type;
    }

    public void setFileType(String fileType) {
        this.file_type = fileType;
    }

    public NetDiskDentry() {

    }


    /**
     * Entries with matching ids are equal even if their names, sizes or other fields differ, so a
     * set or map keyed by entries holds one per id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetDiskDentry)) return false;

        NetDiskDentry that = (NetDiskDentry) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Hashing the decimal string of id gives equal hashes for equal ids, which keeps hashCode
        // consistent with equals.
        return String.valueOf(id).hashCode();
    }

    public Long getCreateTime() {
        return create_time;
    }

    public String getCreateTimeStamp() {
        return create_time_stamp;
    }

    public String getDentryId() {
        return dentry_id;
    }

    public String getExt() {
        return ext;
    }

    public long getId() {
        return id;
    }

    public int getIsDir() {
        return is_dir;
    }

    public int getIsTop() {
        return is_top;
    }

    public String getMd5() {
        return md5;
    }

    public String getMime() {
        return mime;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getUid() {
        return uid;
    }

    public Long getUpdateTime() {
        return update_time;
    }

    public String getUpdateTimeStamp() {
        return update_time_stamp;
    }


    /**
     * The argument is unboxed into a long, so passing null throws NullPointerException, and the
     * same holds for setUpdateTime.
     */
    public void setCreateTime(Long createTime) {
        this.create_time = createTime;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        this.create_time_stamp = createTimeStamp;
    }

    public void setDentryId(String dentryId) {
        this.dentry_id = dentryId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDir(int isDir) {
        this.is_dir = isDir;
    }

    public void setIsTop(int isTop) {
        this.is_top = isTop;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setName(String name) {
        this.name = name;

        // The extension runs from the last dot to the end, dot included: "a.b.pdf" gives ".pdf". A
        // null, empty or dot-free name leaves ext at its previous value.
        if (!TextUtils.isEmpty(name) && this.name.contains(".")) {
            setExt(this.name.substring(this.name.lastIndexOf("."), this.name.length()));
        }
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(Long updateTime) {
        this.update_time = updateTime;
    }

    public void setUpdateTimeStamp(String updateTimeStamp) {
        this.update_time_stamp = updateTimeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.dentry_id);
        dest.writeString(this.uid);
        dest.writeLong(this.parentId);
        dest.writeString(this.path);
        dest.writeInt(this.is_dir);
        dest.writeInt(this.is_top);
        dest.writeString(this.name);
        dest.writeLong(this.create_time);
        dest.writeString(this.create_time_stamp);
        dest.writeLong(this.update_time);
        dest.writeString(this.update_time_stamp);
        dest.writeString(this.mime);
        dest.writeString(this.md5);
        dest.writeLong(this.size);
        dest.writeString(this.ext);
        dest.writeString(this.file_type);
        dest.writeInt(this.secret);
    }

    /**
     * Mirrors writeToParcel step for step, reading each field with the same type and in the same
     * position.
     */
    protected NetDiskDentry(Parcel in) {
        this.id = in.readLong();
        this.dentry_id = in.readString();
        this.uid = in.readString();
        this.parentId = in.readLong();
        this.path = in.readString();
        this.is_dir = in.readInt();
        this.is_top = in.readInt();
        this.name = in.readString();
        this.create_time = in.readLong();
        this.create_time_stamp = in.readString();
        this.update_time = in.readLong();
        this.update_time_stamp = in.readString();
        this.mime = in.readString();
        this.md5 = in.readString();
        this.size = in.readLong();
        this.ext = in.readString();
        this.file_type = in.readString();
        this.secret = in.readInt();
    }

    /**
     * Android rebuilds single entries and arrays of entries through this public static CREATOR
     * field, which Parcelable requires.
     */
    public static final Creator<NetDiskDentry> CREATOR = new Creator<NetDiskDentry>() {
        @Override
        public NetDiskDentry createFromParcel(Parcel source) {
            return new NetDiskDentry(source);
        }

        @Override
        public NetDiskDentry[] newArray(int size) {
            return new NetDiskDentry[size];
        }
    };
}
