package com.nd.android.sdp.netdisk.sdk.model.strategy;

/**
 * 获取文件（夹）资源（RESTful） GET 方式 排序字段值
 *
 */
public enum GetFilesOrder {

    // 按 对象名称 排序
    NAME("name"),
    // 按 对象修改时间 排序
    UPDATE_TIME("update_time");

    private GetFilesOrder(String value) {
        this.value = value;
    }

    /**
     * Text sent to the server as the order field.
     */
    public String value;

}
