/*
 * Lists the sort orders for a favorites list request, each carrying the query value sent for it. A
 * direction suffix is joined to its field by a space encoded through CommonUtils. The combined
 * order separates its two clauses with a plain comma: score ascending, then create time
 * descending.
 */
package com.nd.module_collections.sdk.model.request;

import com.nd.module_collections.ui.utils.CommonUtils;

/**
 * 收藏列表排序
 */
public enum GetFavoritesOrder {
    /**
     * 按收藏时间排序
     */
    CREATE_TIME("create_time"),
    /**
     * 按收藏时间正序排序
     */
    CREATE_TIME_ASC("create_time" + getEncodeSpac() + "asc"),
    /**
     * 按收藏时间倒序排序
     */
    CREATE_TIME_DESC("create_time" + getEncodeSpac() + "desc"),
    /**
     * 按分数排序
     */
    SCORE("score"),
    /**
     * 按分数正序排序
     */
    SCORE_ASC("score" + getEncodeSpac() + "asc"),
    /**
     * 按分数倒序排序
     */
    SCORE_DESC("score" + getEncodeSpac() + "desc"),
    /**
     * 优先按分数正序排列，然后按时间倒序排列
     */
    SCORE_ASC_AND_CREATE_TIME_DESC("score" + getEncodeSpac() + "asc,create_time" + getEncodeSpac() + "desc");

    private String value;

    GetFavoritesOrder(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Called from the constant arguments while the enum initializes; it reads no static field of
     * the enum, so it works before the constants exist.
     */
    private static String getEncodeSpac() {
        return CommonUtils.encodeString(" ");
    }
}
