/*
 * Binds one row of a finished vote's result list: an optional round thumbnail, the option text,
 * the vote count with its share, and a bar drawn by VoteOptionPercentView. It plugs into
 * VoteOptionBaseAdapter through getVoteView. Inflated rows are reused through a ViewHolder kept in
 * the view tag, and the tallies come from the inherited mVoteInfo.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.view.CircleImageView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.smartcan.content.CsManager;

public class VoteOptionResultAdapter extends VoteOptionBaseAdapter {
    public VoteOptionResultAdapter(Context context, LinearLayout container) {
        super(context, container);
    }

    @Override
    protected View getVoteView(int position, View convertView, VoteItem voteItem) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs once per
        // inflated row and not on every bind. The row is inflated with a null parent.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_option_result_list_item, null);
            holder.iconImg = (CircleImageView) convertView.findViewById(R.id.item_result_image);
            holder.voteText = (TextView) convertView.findViewById(R.id.item_result_text);
            holder.percentText = (TextView) convertView.findViewById(R.id.item_result_percent_text);
            holder.percentView = (VoteOptionPercentView) convertView.findViewById(R.id.item_result_percent_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String dentryId = voteItem.getDentryId();
        // Only options with a stored image id show the icon. The else branch hides it so that a
        // recycled row doesn't keep another option's picture.
        if (!TextUtils.isEmpty(voteItem.getDentryId())) {
            holder.iconImg.setVisibility(View.VISIBLE);
            displayCircleIcon(holder.iconImg, voteItem.getDentryId(), CsManager.CS_FILE_SIZE.SIZE_80);
            holder.iconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any failure while opening the full-size photo is swallowed, so a tap on the
                    // icon can't crash the list.
                    try {
                        openPhotoView(dentryId, null);
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            holder.iconImg.setVisibility(View.GONE);
        }

        holder.voteText.setText(voteItem.getItemText());
        VoteResult voteResult = mVoteInfo.getResult();
        if (voteResult != null && voteResult.getItemsRes() != null) {
            //已经投过假设已经取出来的票数
            int itemResultCount = voteResult.getItemsRes().get(voteItem.getItemId()).intValue();
            // Shows the raw count next to computePercent's value for that count. For example, 12
            // votes render as "12  ( p% )", where p is what computePercent returns for 12.
            holder.percentText.setText("" + itemResultCount + "  ( " + computePercent(itemResultCount) + "% )");
            // Options that the result's isVoted reports for this item id get the orange bar
            // drawables, and all others get blue. Both are sized by the same percent.
            if (voteResult.isVoted(voteItem.getItemId())) {
                holder.percentView.setPercent(R.drawable.ndvote_vote_result_ratio_orange, R.drawable.ndvote_vote_result_normal_orange, computePercent(itemResultCount));
            } else {
                holder.percentView.setPercent(R.drawable.ndvote_vote_result_ratio_blue, R.drawable.ndvote_vote_result_normal_blue, computePercent(itemResultCount));
            }

        }
        return convertView;
    }

    /**
     * Caches a row's child views and is stored as that row's tag.
     */
    private static class ViewHolder {
        public CircleImageView iconImg;
        public TextView voteText;
        public TextView percentText;
        public VoteOptionPercentView percentView;
    }
}
