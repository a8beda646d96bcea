/*
 * Grid variant of the option adapter for picture options: all item views go into one
 * VoteOptionGridView with the given column count, and that grid is placed in the container. A full
 * rebuild clears and refills both the grid and the container. A redraw after a click only re-runs
 * getVoteView on the cached views, so selection marks update without re-adding any view. In each
 * item, the image opens the photo viewer and the select image toggles selection through
 * clickCheck. setCheck keeps the item's isCheck flag, checkList and the two drawables in step.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.smartcan.content.CsManager;

public class VoteOptionPicAdapter extends VoteOptionBaseAdapter {

    private VoteOptionGridView mGridView;
    private int mColumns;

    public VoteOptionPicAdapter(Context context, LinearLayout container, int columns) {
        super(context, container);
        mColumns = columns;
        // One grid is created here and reused across every rebuild.
        mGridView = new VoteOptionGridView(mContext, mColumns);
    }

    @Override
    protected void notifyDataSetChanged(boolean isClickCheck) {
        // A null or empty list leaves the grid and container untouched, unlike the base class,
        // which always clears the container.
        if (mList != null && mList.size() > 0) {
            if (!isClickCheck) {
                mViews.clear();
                mGridView.removeAllViews();
                mContainer.removeAllViews();
            }
            for (int i = 0; i < mList.size(); i++) {
                View vote = null;
                if (mViews.size() < mList.size()) {
                    vote = getView(i, null, null);
                    mViews.add(vote);
                } else {
                    vote = getView(i, mViews.get(i), null);
                }
                // On a click redraw the views are already in the grid. Adding a view that already
                // has a parent throws in Android.
                if (!isClickCheck) {
                    mGridView.addView(vote);
                }
            }
            if (!isClickCheck) {
                mContainer.addView(mGridView);
            }
        }
    }

    @Override
    protected View getVoteView(int position, View convertView, final VoteItem voteItem) {
        ViewHolder holder = null;
        // Listeners, text and icon are set only when the view is created, and they capture this
        // position's item. Reuse is index-aligned, so a reused view still belongs to that item.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_option_pic_list_item, null);
            holder.iconImg = (ImageView) convertView.findViewById(R.id.item_pic_image_view);
            holder.selectImg = (ImageView) convertView.findViewById(R.id.item_pic_select_img);
            holder.voteText = (TextView) convertView.findViewById(R.id.item_pic_vote_text);
            holder.mask = (ImageView) convertView.findViewById(R.id.item_pic_mask);
            convertView.setTag(holder);
            // 设置各控件值
            // 点击选看
            holder.iconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from opening the viewer is swallowed, so the tap does not
                    // crash.
                    try {
                        openPhotoView(voteItem.getDentryId(), voteItem.getItemText());
                    } catch (Exception e) {
                        //ignore
                    }
                }
            });
            // 点击选中
            holder.selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCheck(voteItem);
                }
            });
            holder.voteText.setText(voteItem.getItemText());
            displayIcon(holder.iconImg, voteItem.getDentryId(), CsManager.CS_FILE_SIZE.SIZE_160);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 选中
        setCheck(holder, voteItem);
        return convertView;
    }

    // 处理选中
    private void setCheck(ViewHolder holder, VoteItem voteItem) {
        // An item that arrives already flagged as checked is added to the selection, so a checked
        // state on the data survives setData's reset.
        if (voteItem.isCheck() && !checkList.contains(voteItem)) {
            checkList.add(voteItem);
        }
        int drawableNormal = 0;
        int drawableCheck = 0;
        // Single-choice votes use the individual drawables; multi-select votes use the tick
        // drawables.
        if (!mVoteInfo.isMutilSelect()) {
            // 单选投票
            drawableNormal = R.drawable.ndvote_vote_pic_individual_normal;
            drawableCheck = R.drawable.ndvote_vote_pic_individual_choose;
        } else {
            drawableNormal = R.drawable.ndvote_vote_pic_tick_normal;
            drawableCheck = R.drawable.ndvote_vote_pic_tick_choose;
        }
        // checkList decides the state, and the item's flag is rewritten to match it.
        if (checkList.contains(voteItem)) {
            // 选中
            voteItem.setIsCheck(true);
            holder.mask.setBackgroundResource(R.drawable.ndvote_vote_pic_option_choose);
            holder.selectImg.setBackgroundResource(drawableCheck);
        } else {
            // 未选中
            voteItem.setIsCheck(false);
            holder.mask.setBackgroundResource(R.drawable.ndvote_vote_pic_option_normal);
            holder.selectImg.setBackgroundResource(drawableNormal);
        }
    }

    private static class ViewHolder {
        public ImageView iconImg;
        public ImageView selectImg;
        public TextView voteText;
        public ImageView mask;
    }
}
