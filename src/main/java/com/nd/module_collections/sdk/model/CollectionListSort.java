/*
 * Holds the two sort keys for a collection list, by weight or by time.
 */
package com.nd.module_collections.sdk.model;

/**
 * 收藏排序类
 */
public class CollectionListSort{
    /**
     * 权重
     */
    public static String SCORE = "score";
    /**
     * 时间
     */
    public static String TIME = "time";

    private CollectionListSort() {
    }

}
