/*
 * Shows the result of a two-option PK vote: both option labels, each option's percentage of joins,
 * a split bar sized from the two counts, a marker on options the viewer voted for, and images that
 * report an option when clicked. setData checks that both the items and the result counts have
 * exactly two entries before it uses them. It then stores the vote in mVoteInfo, which
 * startPercentAnimation reads, so that helper must run after the store.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PKOptionResultView extends FrameLayout {

    private VoteInfo mVoteInfo;
    private TextView mOption1;
    private TextView mOption2;
    private TextView mOptionVotes1;
    private TextView mOptionVotes2;
    private ImageView mLottieBlue;
    private ImageView mLottieRed;
    private PKOptionProgressBar mPKOptionProgressBar;

    /**
     * Replaced on every setData call, even when the data is rejected and nothing else changes.
     */
    private OnResultItemClickListener mItemClickListener;

    public PKOptionResultView(@NonNull Context context) {
        this(context, null);
    }


    public PKOptionResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_layout_group_pk_option_result, this);
        mOption1 = findViewById(R.id.option_label_1);
        mOptionVotes1 = findViewById(R.id.option_votes_1);
        mOption2 = findViewById(R.id.option_label_2);
        mOptionVotes2 = findViewById(R.id.option_votes_2);
        mLottieBlue = findViewById(R.id.lottie_blue);
        mLottieRed = findViewById(R.id.lottie_red);
        mPKOptionProgressBar = findViewById(R.id.pk_bg_bar);
    }


    /**
     * Sets each option's percentage text from its count and the vote's join number; the items come
     * from mVoteInfo, while the counts come from data.
     */
    private void startPercentAnimation(VoteInfo data, boolean isAnim) {
        List<VoteItem> items = mVoteInfo.getItems();
        if (items == null || items.size() < 2) {
            return;
        }
        VoteItem itemA = items.get(0);
        VoteItem itemB = items.get(1);
        Map<Long, Long> itemsRes = data.getResult().getItemsRes();

        Long aCount = itemsRes.get(itemA.getItemId());
        mOptionVotes1.setText(GroupUtil.percentFormat(getContext(), aCount, data.getJoinNum()));

        Long bCount = itemsRes.get(itemB.getItemId());
        mOptionVotes2.setText(GroupUtil.percentFormat(getContext(), bCount, data.getJoinNum()));
    }


    public void setData(VoteInfo data, boolean animationBoolean, @Nullable OnResultItemClickListener listener) {
        mItemClickListener = listener;
        // A vote without exactly two result counts, or, in the next check, exactly two items,
        // leaves the view unchanged.
        if (data == null || data.getResult() == null || data.getResult().getItemsRes() == null || data.getResult().getItemsRes().size() != 2) {
            return;
        }
        if (data.getItems() == null || data.getItems().size() != 2) {
            return;
        }
        mVoteInfo = data;
        List<VoteItem> items = mVoteInfo.getItems();
        final VoteItem itemA = items.get(0);
        final VoteItem itemB = items.get(1);
        VoteResult resultRes = data.getResult();
        Map<Long, Long> itemsRes = resultRes.getItemsRes();
        Long aCount = itemsRes.get(itemA.getItemId());
        Long bCount = itemsRes.get(itemB.getItemId());
        Map<Long, Long> votedIdsMap = resultRes.getVotedIds() == null ? Collections.emptyMap() : resultRes.getVotedIds();
        Set<Long> votedIdsSet = votedIdsMap.keySet();
        // The weight passed to the bar stays 1.0 when the counts are equal or both zero.
        float width = 1.0f;
        long totalCount = aCount + bCount;
        if (aCount != bCount && totalCount != 0) {
            // Otherwise it is the ratio of A to B, e.g. 30 and 10 give 3.0, clamped to 0.01 when A
            // holds under 1% of the total and to 99 when it holds over 99%.
            double percent = (float) aCount / (aCount + bCount);
            if (percent < 0.01) {
                width = 0.01f;
            } else if (percent > 0.99) {
                width = 99f;
            } else {
                width = (float) aCount / bCount;
            }
        }

        // The bar is animated from 0 or set at once, depending on the flag.
        if(animationBoolean){
            mPKOptionProgressBar.startProgress(width);
        }else {
            mPKOptionProgressBar.setProgressLevel(width);
        }
        String itemaText = itemA.getItemText();
        String itembText = itemB.getItemText();

        // The first label's weight is the ratio of the two text lengths, so "Yes" against "No"
        // gives 1.5 and longer text gets more room.
        float widthA = itemaText.length() / (float) itembText.length();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mOption1.getLayoutParams();
        params.horizontalWeight = widthA;
        mOption1.setLayoutParams(params);

        mOption1.setText(itemaText);
        mOption2.setText(itembText);
        startPercentAnimation( data,  animationBoolean);
        // The joined marker for an option shows only when votedIds has that item id with a value
        // above 0.
        findViewById(R.id.tv_join_1).setVisibility(votedIdsMap.containsKey(itemA.getItemId())
                && votedIdsMap.get(itemA.getItemId()) > 0 ? VISIBLE : GONE);
        findViewById(R.id.tv_join_2).setVisibility(votedIdsMap.containsKey(itemB.getItemId())
                && votedIdsMap.get(itemB.getItemId()) > 0 ? VISIBLE : GONE);
        // Image click listeners are attached only when a listener was given; each one reports the
        // vote id and the item id of its own option.
        if (mItemClickListener != null) {
            mLottieBlue.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(data.getId(), itemA.getItemId());
                }
            });
            mLottieRed.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(data.getId(), itemB.getItemId());
                }
            });
        }
    }
}
