/*
 * Shows praise entries. Each row is a PraiseMeCommentItemView that gets the adapter's param info
 * when it is created, and is then filled from the matching CommentInterActionExt on bind.
 */
package com.nd.sdp.android.commentui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.sdp.android.commentui.bean.CommentInterActionExt;
import com.nd.sdp.android.commentui.widget.msg.PraiseMeCommentItemView;

public class PraiseCommentListAdapter extends BaseCommentListAdapter<CommentInterActionExt> {

    public PraiseCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected CommentCommonViewHolder onCreateMySelfViewHolder(ViewGroup parent, int viewType) {
        PraiseMeCommentItemView itemView = new PraiseMeCommentItemView(parent.getContext());
        // The param info is taken at creation, so a later setParamInfo does not reach rows already
        // built.
        itemView.setParamInfo(mParamInfo);
        return CommentCommonViewHolder.createViewHolder(itemView);
    }

    @Override
    protected void onBindMySelfViewHolder(CommentCommonViewHolder viewHolder, int position) {
        viewHolder.getConvertView().bindView(mMsgDataLists.get(position));
    }
}
