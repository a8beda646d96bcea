/*
 * Lists group members in a RecyclerView, each row with an avatar, a group nickname and optional
 * name tags. Every nickname lookup is tracked twice: in the row holder, so that a rebind can
 * cancel it, and in a shared CompositeSubscription, so that free() can cancel all of them at once.
 * Each bind stores the GroupMember as a view tag, and the click callback reads that tag back and
 * passes it to the listener.
 */
package com.nd.module_cloudalbum.ui.adapter.group;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.group.GroupMember;
import com.nd.module_cloudalbum.ui.util.ImGroupUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.content.CsManager;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 群成员列表适配器
 */

public class GroupMemberListAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mOnItemClickListener;
    private final Context mContext;

    private List<GroupMember> mGroupMembersList;
    /**
     * After free() unsubscribes it, RxJava's CompositeSubscription unsubscribes any subscription
     * added later right away, so lookups started after free() are cancelled immediately.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private String mGroupId;

    public GroupMemberListAdapter(Context context, List<GroupMember> groupMembersList, String groupId) {
        this.mContext = context;
        this.mGroupMembersList = groupMembersList;
        this.mGroupId = groupId;
    }

    /** 防止重复调用接口获取用户 UC 信息 */
    private void dispatchViewFromUC(String groupId, long uid, ViewHolder holder) {
        // CompositeSubscription.remove also unsubscribes the removed lookup, so a stale result
        // cannot arrive in a reused row.
        if (holder.mGetNameSub != null) {
            mCompositeSubscription.remove(holder.mGetNameSub);
            holder.mGetNameSub = null;
        }
        holder.mTvGroupMemberName.setText("");
        // The lookup may return null; in that case nothing is tracked, and the name stays empty
        // unless the utility fills it in.
        Subscription subItem = ImUtil.displayGroupNickNameRX(groupId, String.valueOf(uid), holder.mTvGroupMemberName);
        holder.mGetNameSub = subItem;
        if (subItem != null) {
            mCompositeSubscription.add(subItem);
        }
    }

    private void dispatchItemClick(ViewHolder holder, int position, View v) {
        if (null != mOnItemClickListener) {
            // The tag is the GroupMember stored during onBindViewHolder and may be null.
            mOnItemClickListener.onItemClick(holder,position,holder.itemView.getTag(R.id.cloudalbum_view_tag_key_classmate));
        }
    }

    private void setupGroupMemberNameTag(ViewHolder holder, GroupMember item) {
        if (holder == null || holder.mTvGroupMemberNameTag == null) {
            return;
        }

        // If generating the tags throws, the exception is printed and the tag view keeps whatever
        // visibility the previous bind left it with.
        try {
            CharSequence tags = ImGroupUtil.generateGroupMemberNameTags(mContext, item);
            if (!TextUtils.isEmpty(tags)) {
                holder.mTvGroupMemberNameTag.setText(tags);
                holder.mTvGroupMemberNameTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvGroupMemberNameTag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every tracked nickname lookup at once.
     */
    public void free() {
        mCompositeSubscription.unsubscribe();
    }

    public GroupMember getItem(int position) {
        // Returns null for positions at or beyond the count, and whenever the list is empty or
        // null.
        if (getItemCount() == 0 || position >= getItemCount()) {
            return null;
        }
        return mGroupMembersList.get(position);
    }

    @Override
    public int getItemCount() {
        return mGroupMembersList == null ? 0 :  mGroupMembersList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mGroupMembersList != null && position <= mGroupMembersList.size()) {
            ViewHolder memberHolder = (ViewHolder) holder;

            // May be null, for example at position == size; in that case uid stays 0 and the
            // stored tag is null.
            GroupMember groupMember = getItem(position);
            RecyclerView.LayoutParams layoutParams;
            if (memberHolder.itemView.getLayoutParams() != null
                    && memberHolder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                layoutParams = (RecyclerView.LayoutParams) memberHolder.itemView.getLayoutParams();
            } else {
                layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                memberHolder.itemView.setLayoutParams(layoutParams);
            }
            // Only the first row gets a top margin, equal to the tab inner padding; every other
            // row is set back to 0 because holders are reused across positions.
            layoutParams.setMargins(0,
                    (position == 0
                            ? mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_tab_inner_padding_top)
                            : 0),
                    0,
                    0);
            // uid stays 0 when the member is null, its uid is empty, or its uid is not a number
            // (that case is logged).
            long uid = 0L;
            if(groupMember != null){
                String uidStr = groupMember.getUid();
                try {
                    if(!TextUtils.isEmpty(uidStr)) {
                        uid = Long.parseLong(uidStr);
                    }
                } catch (NumberFormatException e) {
                    Log.e("GroupMemberListAdapter","NumberFormatException: ", e);
                }
            }
            memberHolder.itemView.setTag(R.id.cloudalbum_view_tag_key_classmate,groupMember);
            memberHolder.itemView.setOnClickListener(view -> {
                dispatchItemClick(memberHolder,position,view);
            });

            ContentServiceAvatarManager.displayAvatar(uid, memberHolder.mIvGroupMemberHeadImage, true, CsManager.CS_FILE_SIZE.SIZE_320);
            dispatchViewFromUC(mGroupId,uid,memberHolder);
            setupGroupMemberNameTag(memberHolder, groupMember);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflated without a parent, so layout params are created or reused in onBindViewHolder.
        View viewItem = View.inflate(mContext, R.layout.cloudalbum_item_group_member_list, null);
        return new ViewHolder(viewItem);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The holder's current nickname lookup, also held in mCompositeSubscription; replaced on
         * each bind.
         */
        Subscription mGetNameSub;

        ImageView mIvGroupMemberHeadImage;
        TextView mTvGroupMemberName;
        TextView mTvGroupMemberNameTag;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            if (view == null)
                return;
            mIvGroupMemberHeadImage = (ImageView) view.findViewById(R.id.group_member_head_image);
            mTvGroupMemberName = (TextView) view.findViewById(R.id.group_member_name);
            mTvGroupMemberNameTag = (TextView) view.findViewById(R.id.group_member_addtype);
        }

    }

    public interface OnItemClickListener {
        /**
         * The tag is the row's GroupMember, or null if none was bound.
         */
        void onItemClick(ViewHolder holder,int position,Object tag);
    }

}
