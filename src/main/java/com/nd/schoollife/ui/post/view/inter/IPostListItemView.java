package com.nd.schoollife.ui.post.view.inter;

import android.view.View;

import com.nd.schoollife.bussiness.bean.ThreadInfoBean;

/** A post list's row that shows the post's latest comments. */
public interface IPostListItemView {
    void updateCommentInfoInPostListItem(View convertView, ThreadInfoBean threadInfoBean);
}
