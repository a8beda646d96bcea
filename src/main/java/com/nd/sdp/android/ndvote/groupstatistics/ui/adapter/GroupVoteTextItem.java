/*
 * A compound view for one text vote option. It inflates its layout into itself, shows the option
 * text, and uses the selected state only to show or hide a marker image. A tap on the title
 * reports the bound item and the marker view to the listener.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

public class GroupVoteTextItem extends LinearLayout {
    public ImageView mIvSelected;
    public TextView mTvTitle;
    private VoteItem mVoteItem;
    private VoteOptionView.OnItemClickListener mClickListener;

    public GroupVoteTextItem(Context context) {
        this(context, null);
    }

    public GroupVoteTextItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupVoteTextItem(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ndvote_item_group_vote_text, this, true);
        mIvSelected = findViewById(R.id.iv_gs_vote_image);
        mTvTitle = findViewById(R.id.tv_gs_vote_text);
    }

    /**
     * The item must be non-null, and it is also the item reported on title clicks.
     */
    public void setVoteItem(VoteItem item) {
        this.mVoteItem = item;
        mTvTitle.setText(item.getItemText());
    }

    @Override
    public void setSelected(boolean isSelected) {
        // setSelected is overridden without calling super, so the only effect is the marker's
        // visibility; GONE also removes the marker from the layout.
        if (isSelected) {
            mIvSelected.setVisibility(VISIBLE);
        } else {
            mIvSelected.setVisibility(GONE);
        }
    }

    public void setTextClick(VoteOptionView.OnItemClickListener listener) {
        this.mClickListener = listener;
        // The listener and the item are read when the click happens, so a later setVoteItem or
        // setTextClick takes effect without re-registering.
        mTvTitle.setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.onClick(mVoteItem, mIvSelected);
            }
        });
    }
}
