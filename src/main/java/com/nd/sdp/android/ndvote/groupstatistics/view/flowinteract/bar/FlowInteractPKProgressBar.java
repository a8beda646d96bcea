/*
 * Draws a two-sided bar for a group PK vote. setData reads the first two items and their counts
 * from the vote's result, splits the background bar and the left title's layout weight between
 * them, and fills both titles with a percentage and the item text. While attached to a window the
 * view listens to GroupStatisticsManager, and a change of the vote last drawn repeats setData with
 * the stored holder on the main thread. setData can only draw after onFinishInflate has looked up
 * the three child views.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.IGroupStatisticsObserver;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.view.CommonBgProgressBar;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;
import com.nd.sdp.im.extender.flow_interact_sdk.ShowType;

import java.util.List;
import java.util.Map;

public class FlowInteractPKProgressBar extends FrameLayout {

    private TextView mTvTitleLeft;
    private TextView mTvTitleRight;
    private CommonBgProgressBar mBgProgressBar;
    private IFlowInteractWindowHolder mHolder;
    /** The vote that the last setData drew; changes of other votes leave the bar as it is. */
    private VoteInfo mVoteInfo;


    public FlowInteractPKProgressBar(Context context) {
        this(context, null);
    }

    public FlowInteractPKProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowInteractPKProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered in onAttachedToWindow; onDetachedFromWindow removes it.
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up once here and then reused by every later setData call, so the
        // three ids must exist in the inflated layout.
        mTvTitleLeft = (TextView) findViewById(R.id.tv_pk_left);
        mTvTitleRight = (TextView) findViewById(R.id.tv_pk_right);
        mBgProgressBar = (CommonBgProgressBar) findViewById(R.id.bg_progress);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
    }

    /**
     * The observer is kept in a field so the same instance is passed to register and to remove.
     * Only onChange reacts; creation and finish events do nothing.
     */
    private IGroupStatisticsObserver mObserver = new IGroupStatisticsObserver() {
        @Override
        public void onChange(String topicId, VoteInfo voteInfo) {
            // Callbacks may arrive on any thread, so the redraw is posted to the main thread and
            // reuses the holder from the last setData call. topicId is not checked; a change of
            // the vote shown redraws this bar.
            if (mVoteInfo != null && mVoteInfo.getId().equals(voteInfo.getId())) {
                RxUtils.startActionOnMainThread(() -> setData(voteInfo, mHolder));
            }
        }

        @Override
        public void onCreate(String topicId, VoteInfo voteInfo) {

        }

        @Override
        public void onFinish(String topicId, VoteInfo voteInfo) {

        }
    };

    /**
     * Returns early for a null vote or one whose scope sub type is not GROUP_PK, keeping the
     * previous vote and holder. Otherwise it expects at least two items and a count for each of
     * the first two item ids in the result map, since both counts are unboxed to long.
     */
    public void setData(VoteInfo voteInfo, IFlowInteractWindowHolder holder) {
        if (voteInfo == null) {
            return;
        }

        if (voteInfo.getScopeTypeSub() != ScopeTypeSub.GROUP_PK.getType()) {
            return;
        }

        mHolder = holder;
        mVoteInfo = voteInfo;

        List<VoteItem> items = voteInfo.getItems();

        VoteItem leftItem = items.get(0);
        VoteItem rightItem = items.get(1);

        Map<Long, Long> itemsRes = voteInfo.getResult().getItemsRes();
        long leftCount = itemsRes.get(leftItem.getItemId());
        long rightCount = itemsRes.get(rightItem.getItemId());
        // Both titles are made visible first, since an earlier draw of this same view may have
        // hidden one of them.
        mTvTitleLeft.setVisibility(View.VISIBLE);
        mTvTitleRight.setVisibility(View.VISIBLE);
        // set progress level
        long sumCount = leftCount + rightCount;
        // Equal counts, including 0 vs 0, split the bar at the middle and give the left title a
        // weight of 1.
        if (leftCount == rightCount || sumCount == 0) {
            mBgProgressBar.setProgressLevel(0.5f);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvTitleLeft.getLayoutParams();
            layoutParams.horizontalWeight = 1;
            mTvTitleLeft.setLayoutParams(layoutParams);
        } else {
            float progressLevel = (float) leftCount / (leftCount + rightCount);
            // A level of exactly 0 means the left side has no votes, so its title is hidden but
            // keeps its space. A level of 1 means the right side has none, and its title is
            // removed from the layout.
            if (progressLevel == 0) {
                mTvTitleLeft.setVisibility(View.INVISIBLE);
            } else if (progressLevel == 1) {
                mTvTitleRight.setVisibility(View.GONE);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvTitleLeft.getLayoutParams();
            // The weight equals leftCount / rightCount, or 1 when the right side has no votes. For
            // example, 3 vs 1 gives a level of 0.75 and a weight of 3.
            layoutParams.horizontalWeight = rightCount == 0 ? 1 : progressLevel / (1 - progressLevel);
            mTvTitleLeft.setLayoutParams(layoutParams);
            // Only the bar is clamped to 0.02..0.98, and the weight was already computed from the
            // raw level. So 1 vs 99 gives a weight of about 0.0101 but a bar level of 0.02.
            if (progressLevel < 0.02) {
                progressLevel = 0.02f;
            } else if (progressLevel > 0.98) {
                progressLevel = 0.98f;
            }
            mBgProgressBar.setProgressLevel(progressLevel);
        }

        // Each side's percentage comes from GroupUtil.getVotePercent with that side's count and
        // the vote's join number, not the sum of the two counts.
        mTvTitleLeft.setText(getResources().getString(R.string.ndvote_group_interactive_bar_pk_title,
                GroupUtil.getVotePercent(leftCount, Long.valueOf(voteInfo.getJoinNum())), leftItem.getItemText()));
        mTvTitleRight.setText(getResources().getString(R.string.ndvote_group_interactive_bar_pk_title,
                GroupUtil.getVotePercent(rightCount, Long.valueOf(voteInfo.getJoinNum())), rightItem.getItemText()));
        // The listener is replaced on every setData and captures the holder passed in; with a null
        // holder a click does nothing.
        setOnClickListener(view -> {
            if (holder != null) {
                holder.updateFlowInteract(ShowType.show_flow_interact_with_no_expand);
            }
        });
    }
}
