/*
 * Binds one sign-up-type vote row. GroupSignUpViewBinder.Entity items are sent here, the sign-up
 * item layout is inflated, and the entity's VoteInfo is passed to the GroupSignUpView it contains.
 * It also declares IEntity, the vote-id accessor that the entities of all three vote binders
 * implement. The list fragment uses it to find a row by vote id, whatever the row's type.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupSignUpView;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public class GroupSignUpViewBinder extends ItemViewBinder<GroupSignUpViewBinder.Entity, GroupSignUpViewBinder.ViewHolder> {
    private OnVoteListener mVoteListener;

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.ndvote_listitem_vote_item_signup, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // The listener is read when the holder is created, so it must be set on the binder before
        // the adapter builds the first row.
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
        private GroupSignUpView mView;



        ViewHolder(View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.group_signup_view);
        }
    }

    /**
     * Lets the PK, sign-up and vote entities be matched by vote id without knowing which binder
     * owns them.
     */
    public interface IEntity {
        String getVoteId();
    }

    public static class Entity implements IEntity {
        private VoteInfo voteInfo;

        public Entity(VoteInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        public void setVoteInfo(VoteInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        @Override
        public String getVoteId() {
            // An entity without VoteInfo reports an empty string instead of null, which keeps
            // equals calls on the result from failing.
            return voteInfo != null ? voteInfo.getId() : "";
        }
    }
}
