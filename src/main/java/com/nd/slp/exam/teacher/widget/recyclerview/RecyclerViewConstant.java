package com.nd.slp.exam.teacher.widget.recyclerview;

/**
 * RecyclerView 一些常量
 */

public class RecyclerViewConstant {
    //普通Item类型
    public static final int ITEM_TYPE_NORMAL = 0;
    //底部Item类型
    public static final int ITEM_TYPE_FOOTER = -1;
    //头部Item类型

    public static final int ITEM_TYPE_HEADER = -2;
    //底部加载更多状态，初始状态
    public static final int STATUS_TO_LOAD_MORE = 0;
    //底部加载更多状态，正在加载数据中
    public static final int STATUS_LOADING_MORE = 1;
    //底部加载更多状态，数据状态是没有更多数据
    public static final int STATUS_NO_MORE_DATA = 2;
    //底部加载更多状态，加载数据失败
    public static final int STATUS_LOAD_DATA_FAILURE = 3;

}
