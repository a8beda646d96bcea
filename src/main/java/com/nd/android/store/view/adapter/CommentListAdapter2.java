/*
 * Adapts a list of StoreCommentExt into RecyclerView rows. Each row is a CommentsListItemView
 * built in code rather than inflated from a layout. Items live in the inherited mData list, and
 * addDataToFooter appends each later page to it. Binding fetches the item with getItem and passes
 * it to the view's setData.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.store.businiss.bean.StoreCommentExt;
import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.store.view.itemview.CommentsListItemView;

import java.util.ArrayList;
import java.util.List;

/***
 * 商品评论列表适配器.
 */
public class CommentListAdapter2 extends StoreBaseAdapter<StoreCommentExt, CommentListAdapter2.CommentViewHolder> {
    public CommentListAdapter2(Context context) {
        super(context);
    }

    @Override
    public void addDataToFooter(List<StoreCommentExt> data) {
        if (data == null) {
            return;
        }
        // Before any page has arrived, mData can still be null, so the first appended page creates
        // the list here. A null page returns above without creating the list or redrawing.
        if (null == mData) {
            mData = new ArrayList<StoreCommentExt>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        CommentsListItemView view = new CommentsListItemView(mContext);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        StoreCommentExt comment = getItem(position);
        viewHolder.commentView.setData(comment);

    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        CommentsListItemView commentView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // This cast holds because onCreateRealViewHolder only ever passes a
            // CommentsListItemView.
            commentView = (CommentsListItemView) itemView;
        }
    }
}
