/*
 * Reports the chosen sort type and order with a String-to-Integer activation map.
 */
package com.nd.slp.res.listener;

import java.util.Map;

/**
 * 推荐资源记录排序选项事件
 */
public interface OnSlpResRecommendSortClickListener {
    void onClick(String sortType, String sortOrder, Map<String, Integer> activationMap);
}
