/*
 * Binds one ordinary vote row. GroupVoteViewBinder.Entity items are sent here, the vote item
 * layout is inflated, and the wrapped VoteInfo is pushed into the GroupVoteView. Its entity
 * implements GroupSignUpViewBinder.IEntity so the list can find the row by vote id after a vote.
 * The binder's listener is attached once per holder, when the holder is created.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupVoteView;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public class GroupVoteViewBinder extends ItemViewBinder<GroupVoteViewBinder.Entity, GroupVoteViewBinder.ViewHolder> {
    private OnVoteListener mVoteListener;

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.ndvote_listitem_vote_item_vote, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // Holders created before setOnVoteListener is called keep a null listener, since the
        // listener is not applied again on bind.
        holder.mView.setOnVoteListener(mVoteListener);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Entity item) {
        if (item != null && item.voteInfo != null) {
            holder.mView.setData(item.voteInfo, false);
        }
    }

    /**
     * 设置投票回调
     */
    public void setOnVoteListener(OnVoteListener voteListener) {
        mVoteListener = voteListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private GroupVoteView mView;



        ViewHolder(View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.group_vote_view);
        }
    }

    public static class Entity implements GroupSignUpViewBinder.IEntity {
        private VoteInfo voteInfo;

        public Entity(VoteInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        public void setVoteInfo(VoteInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        @Override
        public String getVoteId() {
            // An entity without VoteInfo reports an empty string instead of null, so callers
            // comparing vote ids never get a null here.
            return voteInfo != null ? voteInfo.getId() : "";
        }
    }
}
