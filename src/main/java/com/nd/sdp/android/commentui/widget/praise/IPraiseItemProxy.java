/*
 * The praise footer of a comment item: it takes its item, is updated with a count and liked state,
 * and exposes its view and a click listener.
 */
package com.nd.sdp.android.commentui.widget.praise;

import android.view.View;

/**
 * 评论项底部的点赞视图
 */
public interface IPraiseItemProxy<T> {

    void setInfo(T info);

    void updateNum(long num);

    void updateStatus(boolean isLike);

    View getFooterItemView();

    void setOnClickListener(View.OnClickListener listener);
}
