package com.nd.android.slp.doubleteacher.config;

/**
 *
 * 微课课程列表MRecyclerView配置
 */
public class RecyclerViewConstant {

    /** 可上拉加载更多 */
    public static final int STATUS_TO_LOAD_MORE = 0;
    /** 加载更多中 */
    public static final int STATUS_LOADING_MORE = 1;
    /** 没有更多数据 */
    public static final int STATUS_NO_MORE_DATA = 2;
    /** 加载更多数据失败 */
    public static final int STATUS_LOAD_DATA_FAILURE = 3;

    /** 头部item */
    public static final int ITEM_TYPE_HEADER = -2;
    /** 正常item */
    public static final int ITEM_TYPE_NORMAL = 0;
    /** 底部item */
    public static final int ITEM_TYPE_FOOTER = -1;
}
