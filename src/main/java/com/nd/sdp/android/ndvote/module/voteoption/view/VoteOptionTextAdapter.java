/*
 * Binds one row of a text-only option list for VoteOptionBaseAdapter: a check control, the option
 * text and a divider. Each bind first reconciles the base adapter's checkList with the item's own
 * isCheck flag, then sets the check control from checkList. That makes checkList the record that
 * getSelectedList later reports.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

public class VoteOptionTextAdapter extends VoteOptionBaseAdapter {

    public VoteOptionTextAdapter(Context context, LinearLayout container) {
        super(context, container);
    }

    @Override
    protected View getVoteView(int position, View convertView, final VoteItem voteItem) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_option_text_list_item, null);
            holder.checkLayout = view.findViewById(R.id.check_layout);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check_box);
            holder.itemText = (TextView) view.findViewById(R.id.item_text);
            holder.divider = view.findViewById(R.id.item_diviter);
            view.setTag(holder);
            // A tap anywhere on the row goes to the inherited clickCheck.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCheck(voteItem);
                }
            });
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The last row drops its divider only when isShowLastItemDivider is false. For example,
        // with 4 items and the flag off, position 3 hides its divider. The else branch restores
        // the divider on recycled rows.
        if (position == getCount() - 1 && !isShowLastItemDivider) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Adds the item when it is flagged checked but absent, and removes it when unflagged but
        // present. Repeated binds therefore never create duplicate entries.
        if (voteItem.isCheck() && !checkList.contains(voteItem)) {
            checkList.add(voteItem);
        } else if (!voteItem.isCheck() && checkList.contains(voteItem)) {
            checkList.remove(voteItem);
        }

        // Single-choice votes use the radio-button drawable and multi-choice votes use the
        // checkbox drawable.
        if (!mVoteInfo.isMutilSelect()) {
            holder.checkBox.setBackgroundResource(R.drawable.ndvote_general_radiobutton_icon_selector);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.ndvote_general_checkbox_icon_selector);
        }
        holder.checkBox.setChecked(checkList.contains(voteItem));
        holder.itemText.setText(voteItem.getItemText());
        return view;
    }


    private static class ViewHolder {
        public View checkLayout;
        public CheckBox checkBox;
        public TextView itemText;
        public View divider;
    }
}
