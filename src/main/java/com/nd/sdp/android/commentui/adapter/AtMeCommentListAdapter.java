/*
 * Shows comments that mention the current user. Each row is an AtMeCommentItemView that gets the
 * adapter's org and vorg ids when it is created, and is then filled from the matching CommentInfo
 * on bind.
 */
package com.nd.sdp.android.commentui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.widget.msg.AtMeCommentItemView;

public class AtMeCommentListAdapter extends BaseCommentListAdapter<CommentInfo> {

    public AtMeCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected CommentCommonViewHolder onCreateMySelfViewHolder(ViewGroup parent, int viewType) {
        AtMeCommentItemView itemView = new AtMeCommentItemView(parent.getContext());
        // mOrgId and mVorgId are read only here, so set them before the list builds rows; later
        // changes do not reach rows already created.
        itemView.setOrgId(mOrgId);
        itemView.setVorgId(mVorgId);
        return CommentCommonViewHolder.createViewHolder(itemView);
    }

    @Override
    protected void onBindMySelfViewHolder(CommentCommonViewHolder viewHolder, int position) {
        viewHolder.getConvertView().bindView(mMsgDataLists.get(position));
    }
}
