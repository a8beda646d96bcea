/*
 * Shows one voting member as a row with a circular avatar and a nickname. The parent's Context is
 * captured when a holder is created and reused for avatar loading on every bind. The group id set
 * through setGroupId is passed to GroupUtil so the nickname is resolved within that group, so
 * setGroupId needs to be called before rows are bound.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvotesdk.bean.VoteMember;

public class ItemMemberViewBinder extends ItemViewBinder<VoteMember, ItemMemberViewBinder.ViewHolder> {

    private String mGroupId;
    private Context mContext;

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.ndvote_listitem_vote_item_member, parent, false);
        // Kept in a field because onBindViewHolder receives no parent; each new holder overwrites
        // it with its parent's context.
        mContext = parent.getContext();
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VoteMember item) {
        Long userId = item.getUid();
        // Loads the avatar by numeric user id, shows the skin's default circle drawable until it
        // arrives, and crops the result to a circle.
        NDAvatarLoader.with(mContext).uid(userId.longValue()).placeHolder(CommonSkinUtils.
                getDrawable(R.drawable.contentservice_ic_circle_default)).
                transform(new CircleTransformation()).into(holder.mUserAvatar);

        // Nickname lookup is keyed by the group id and the user id as a decimal string, for
        // example 1234 becomes "1234"; GroupUtil is given the TextView to fill.
        GroupUtil.displayUserNickNameRX(mGroupId, String.valueOf(userId), holder.mUserName);
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mUserAvatar;
        private TextView mUserName;

        ViewHolder(View itemView) {
            super(itemView);
            mUserAvatar = itemView.findViewById(R.id.user_avatar);
            mUserName = itemView.findViewById(R.id.user_name);
        }
    }
}
