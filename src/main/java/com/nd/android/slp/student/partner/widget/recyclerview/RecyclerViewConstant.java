/*
 * Shared codes for the load-more footer states, kept in the adapter's loadMoreStatus, and for the
 * row view types.
 */
package com.nd.android.slp.student.partner.widget.recyclerview;

public class RecyclerViewConstant {
    /**
     * 隐藏底部加载更多<br>
     */
    public static final int STATUS_NO_MORE_DATA = 2;
    /**
     * 显示出加载更多进度提示<br>
     * **/
    public static final int STATUS_LOADING_MORE = 1;
    /**
     * 显示加载更多<br>
     * **/
    public static final int STATUS_TO_LOAD_MORE = 0;
    /**
     * 数据加载失败<br>
     *
     */
    public static final int STATUS_LOAD_DATA_FAILURE = 3;


    /**
     * Header and footer use negative values so they stay apart from ITEM_TYPE_NORMAL and other
     * data-row types.
     */
    public static final int ITEM_TYPE_HEADER = -2;
    public static final int ITEM_TYPE_FOOTER = -1;
    public static final int ITEM_TYPE_NORMAL = 0;
}
