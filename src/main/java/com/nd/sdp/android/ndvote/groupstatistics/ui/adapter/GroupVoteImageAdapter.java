/*
 * Shows vote options as square images, each with a caption and a checkbox, and records choices in
 * a selection list supplied by the caller, which it changes directly. setItemList must run before
 * the RecyclerView asks for items, since it sets the item list and works out the square size from
 * the width it is given. Binding sizes each image, loads it by dentry id, opens a viewer on tap
 * and syncs the checkbox with the selection list. Vote type 0 keeps a single choice; other types
 * add and remove freely, and type 1 also disables unchosen boxes once onceMax items are chosen.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.util.ImageUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.List;

/**
 * 圈子投票图片类型adapter
 *
 */

public class GroupVoteImageAdapter extends RecyclerView.Adapter<GroupVoteImageAdapter.ItemViewHolder> {
    private List<VoteItem> mItemList;
    private Context mContext;
    private int mItemSize;
    private VoteInfo mVoteInfo;
    private List<VoteItem> mSelectedList;
    private boolean mCanSelected;

    /**
     * 构造数据
     */
    public void setItemList(Context context,
                            VoteInfo voteInfo,
                            boolean canSelected,
                            int width,
                            List<VoteItem> selectedVoteItem) {
        this.mVoteInfo = voteInfo;
        this.mCanSelected = canSelected;
        this.mItemList = voteInfo.getItems();
        this.mSelectedList = selectedVoteItem;
        int size = getItemCount();
        // The width is split into equal squares with (size - 1) gaps between them. For example, a
        // width of 1000 with a gap of 20 and 3 items gives (1000 - 40) / 3 = 320. At least one
        // item is needed.
        mItemSize = (width - context.getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_vote_image_space) * (size - 1)) / size;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept here so the click listeners set in onBindViewHolder can open the
        // image viewer.
        mContext = parent.getContext();
        return new ItemViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.ndvote_item_group_vote_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final VoteItem voteItem = mItemList.get(position);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.mImageView
                .getLayoutParams();
        params.height = mItemSize;
        params.width = mItemSize;
        holder.mImageView.setLayoutParams(params);
        ImageUtil.displayIconByDentryId(voteItem.getDentryId(), holder.mImageView);
        holder.mImageView.setOnClickListener(view -> GroupUtil.showImage(mContext, voteItem.getDentryId()));
        holder.mTextView.setText(voteItem.getItemText());
        if (mCanSelected) {
            holder.mCheckBox.setEnabled(true);
            // Type 1 limit: once the selection holds onceMax items, boxes for items not already
            // chosen are disabled. This check uses contains, while the checked state below matches
            // by item id.
            if (mVoteInfo.getVoteType() == 1 && mSelectedList.size() == mVoteInfo.getOnceMax() && !mSelectedList
                    .contains(voteItem)) {
                holder.mCheckBox.setEnabled(false);
            }
            // The listener is cleared before setChecked so that resetting a recycled box does not
            // fire the previous item's listener and change the selection list.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(false);

            // A box is checked when any selected item has the same item id, not only the same
            // object.
            for (VoteItem item : mSelectedList) {
                if (item.getItemId() == voteItem.getItemId()) {
                    holder.mCheckBox.setChecked(true);
                    break;
                }
            }

            holder.mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Type 0 is single choice: the list is cleared first, so checking replaces the
                // previous choice and unchecking leaves nothing selected.
                if (mVoteInfo.getVoteType() == 0) {
                    mSelectedList.clear();
                    if (isChecked) {
                        mSelectedList.add(voteItem);
                    }
                } else {
                    if (!isChecked) {
                        mSelectedList.remove(voteItem);
                    } else {
                        mSelectedList.add(voteItem);
                    }
                }
                // A full refresh re-runs the limit and checked-state logic for every visible row,
                // so other boxes get enabled or disabled as the count changes.
                notifyDataSetChanged();
            });
        } else {
            // In read-only mode no listener is attached and the box cannot be toggled.
            holder.mCheckBox.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView mTextView;
        private CheckBox mCheckBox;

        ItemViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_gs_vote_image);
            mTextView = itemView.findViewById(R.id.tv_gs_vote_title);
            mCheckBox = itemView.findViewById(R.id.cb_gs_vote_image_select);
        }
    }
}
