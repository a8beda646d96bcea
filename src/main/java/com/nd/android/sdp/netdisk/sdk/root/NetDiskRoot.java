/*
 * Holds a user's storage summary (total and used space, folder and file counts, tenant id and
 * path) and lets it travel between Android components as a Parcelable. Fields are written and read
 * in one fixed order (string, four longs, string), so the parcel constructor and writeToParcel
 * must change together.
 */
package com.nd.android.sdp.netdisk.sdk.root;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网盘空间信息
 *
 */
public class NetDiskRoot implements Parcelable {

    private String tenant_id;
    private long total;
    private long used;
    private long dir_num;
    private long file_num;
    private String cs_path;

    public NetDiskRoot() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping two longs here would silently
     * exchange their values rather than fail.
     */
    protected NetDiskRoot(Parcel in) {
        tenant_id = in.readString();
        total = in.readLong();
        used = in.readLong();
        dir_num = in.readLong();
        file_num = in.readLong();
        cs_path = in.readString();
    }

    /**
     * Lets Parcel and Intent code rebuild instances. newArray only allocates an empty array of the
     * given size.
     */
    public static final Creator<NetDiskRoot> CREATOR = new Creator<NetDiskRoot>() {
        @Override
        public NetDiskRoot createFromParcel(Parcel in) {
            return new NetDiskRoot(in);
        }

        @Override
        public NetDiskRoot[] newArray(int size) {
            return new NetDiskRoot[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tenant_id);
        dest.writeLong(total);
        dest.writeLong(used);
        dest.writeLong(dir_num);
        dest.writeLong(file_num);
        dest.writeString(cs_path);
    }

    public String getCs_path() {
        return cs_path;
    }

    public long getDir_num() {
        return dir_num;
    }

    public long getFile_num() {
        return file_num;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public long getTotal() {
        return total;
    }

    public long getUsed() {
        return used;
    }

    public void setCs_path(String cs_path) {
        this.cs_path = cs_path;
    }

    public void setDir_num(long dir_num) {
        this.dir_num = dir_num;
    }

    public void setFile_num(long file_num) {
        this.file_num = file_num;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    @Override
    public String toString() {
        // Builds one "name-->value" line per field, and null strings show as "null".
        String string = "";
        string += "tenant_id-->" + tenant_id + "\n";
        string += "total-->" + total + "\n";
        string += "used-->" + used + "\n";
        string += "dir_num-->" + dir_num + "\n";
        string += "file_num-->" + file_num + "\n";
        string += "cs_path-->" + cs_path + "\n";
        return string;
    }
}
