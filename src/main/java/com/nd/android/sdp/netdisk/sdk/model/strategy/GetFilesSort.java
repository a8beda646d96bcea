package com.nd.android.sdp.netdisk.sdk.model.strategy;

/**
 * 获取文件（夹）资源（RESTful） GET 方式 排序方向值
 *
 */
public enum GetFilesSort {

    // 按 递增 排序
    ASC("asc"),
    // 按 递减 排序
    DESC("desc");

    private GetFilesSort(String value) {
        this.value = value;
    }

    /**
     * Text sent to the server as the sort direction.
     */
    public String value;

}
