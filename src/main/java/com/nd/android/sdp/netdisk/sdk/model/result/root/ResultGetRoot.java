/*
 * Holds the JSON body of the storage-space query, filled by Jackson through the key constants
 * below, and turns it into a NetDiskRoot with buildNetDiskRoot. Unknown keys in the response are
 * skipped, and keys absent from it leave the numeric fields at 0 and cs_path at null.
 */
package com.nd.android.sdp.netdisk.sdk.model.result.root;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;

/**
 * 获取用户网盘存储空间 结果
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetRoot {

    /**
     * Each constant is the exact JSON key bound to the field of the same name, so changing one
     * changes which response key is read.
     */
    private final static String Parameter_ResultGetRoot_Tenant_Id = "tenant_id";
    private final static String Parameter_ResultGetRoot_Total = "total";
    private final static String Parameter_ResultGetRoot_Used = "used";
    private final static String Parameter_ResultGetRoot_Dir_Num = "dir_num";
    private final static String Parameter_ResultGetRoot_File_Num = "file_num";
    private final static String Parameter_ResultGetRoot_Cs_path = "cs_path";

    // 网盘 租户ID。
    @JsonProperty(Parameter_ResultGetRoot_Tenant_Id)
    private long tenant_id;

    // 此网盘 总空间
    @JsonProperty(Parameter_ResultGetRoot_Total)
    private long total;

    // 此网盘 已使用空间
    @JsonProperty(Parameter_ResultGetRoot_Used)
    private long used;

    // 此网盘 目录数量
    @JsonProperty(Parameter_ResultGetRoot_Dir_Num)
    private long dir_num;

    // 此网盘 文件数量
    @JsonProperty(Parameter_ResultGetRoot_File_Num)
    private int file_num;

    // 此网盘 路径
    @JsonProperty(Parameter_ResultGetRoot_Cs_path)
    private String cs_path;

    /**
     * Copies every field into a new NetDiskRoot. tenant_id becomes text, so 42 becomes "42", and
     * the int file_num is widened to long. Only primitives and a String are copied, so later
     * changes to this object do not reach the returned root.
     */
    public NetDiskRoot buildNetDiskRoot() {
        NetDiskRoot root = new NetDiskRoot();
        root.setTenant_id(String.valueOf(tenant_id));
        root.setTotal(total);
        root.setUsed(used);
        root.setDir_num(dir_num);
        root.setFile_num(file_num);
        root.setCs_path(cs_path);
        return root;
    }

    public String getCs_path() {
        return cs_path;
    }

    public long getDir_num() {
        return dir_num;
    }

    public int getFile_num() {
        return file_num;
    }

    public long getTenant_id() {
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

    public void setFile_num(int file_num) {
        this.file_num = file_num;
    }

    public void setTenant_id(long tenant_id) {
        this.tenant_id = tenant_id;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUsed(long used) {
        this.used = used;
    }

}
