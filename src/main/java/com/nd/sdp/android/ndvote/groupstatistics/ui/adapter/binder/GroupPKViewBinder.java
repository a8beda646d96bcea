/*
 * Binds one PK-type vote row in the group statistics list. The adapter sends
 * GroupPKViewBinder.Entity items here, inflates the PK item layout and hands the wrapped VoteInfo
 * to the GroupPKView inside it. The vote listener is stored on the binder and copied into each
 * view when its holder is created, so setOnVoteListener must run before the adapter starts
 * creating rows.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupPKView;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public class GroupPKViewBinder extends ItemViewBinder<GroupPKViewBinder.Entity, GroupPKViewBinder.ViewHolder> {
    private OnVoteListener mVoteListener;

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.ndvote_listitem_vote_item_pk, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // Only holders created after setOnVoteListener get the callback, because the listener is
        // not applied again on bind.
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
        private GroupPKView mView;



        ViewHolder(View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.group_pk_view);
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
            // Returns an empty string instead of null when no VoteInfo is set, so the fragment can
            // call equals on the result without a null check.
            return voteInfo != null ? voteInfo.getId() : "";
        }
    }
}
