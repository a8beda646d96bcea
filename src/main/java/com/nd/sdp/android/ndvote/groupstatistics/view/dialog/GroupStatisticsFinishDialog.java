/*
 * Shows the result of a finished group interaction in a centered dialog. The constructor inflates
 * the layout and wires the close button. setData then picks one of three branches by the vote's
 * sub-type (sign-up, PK or vote), adds the matching result view to the content frame, chooses the
 * icon, and decides whether the leading-item text row is shown. The detail button opens
 * GroupDetailActivity for the vote id, and setTitle can override the title that setData writes.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.view.PKOptionResultView;
import com.nd.sdp.android.ndvote.groupstatistics.view.SignUpOptionView;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionResultView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;

import java.util.List;
import java.util.Map;

/**
 * 群互动结束对话框
 */
public class GroupStatisticsFinishDialog extends Dialog {

    private TextView mTitleView;
    private ImageView mIconType;
    private TextView mTvMaxItemTitle;
    private FrameLayout mContentLayout;
    private Button mButtonDetail;
    private VoteInfo mVote;
    private Context mContext;

    public GroupStatisticsFinishDialog(Context context) {
        super(context, R.style.NdVote_CommonDialogStyle);
        mContext = context;
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        setContentView(R.layout.ndvote_dialog_group_statistics);
        mIconType = (ImageView) findViewById(R.id.icon_type);
        mTitleView = (TextView) findViewById(R.id.dialog_title);
        mTvMaxItemTitle = (TextView) findViewById(R.id.max_item_title);
        mContentLayout = (FrameLayout) findViewById(R.id.layout_content);

        Button buttonCancel = (Button) findViewById(R.id.button_close);
        mButtonDetail = (Button) findViewById(R.id.button_detail);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Full width and height wrapping the content, so the dialog spans the screen horizontally.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(window.getAttributes());
        setCanceledOnTouchOutside(true);
        // Back-key cancellation is turned off, and the close button wired below dismisses the
        // dialog.
        setCancelable(false);

        //button listener
        buttonCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * Expects one call per dialog, as FinishDialogAction makes, because each call adds another
     * child to mContentLayout. A null vote or an unrecognized sub-type returns before anything is
     * bound, leaving the layout as inflated.
     */
    public void setData(VoteInfo vote) {
        if (vote == null || !ScopeTypeSub.isValidValue(vote.getScopeTypeSub())) {
            return;
        }
        // Both optional rows start hidden, and the branches below reveal them where they apply.
        findViewById(R.id.not_effective).setVisibility(View.GONE);
        mTvMaxItemTitle.setVisibility(View.GONE);
        mVote = vote;
        mButtonDetail.setOnClickListener(
                v -> GroupDetailActivity.startActivity(mContext, null, mVote.getId(), 0L));
        int iconType = 0;
        int scopeSub = mVote.getScopeTypeSub();
        if (scopeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            iconType = R.drawable.ndvote_group_interactive_icon_contract_pop;
            SignUpOptionView signUpOptionView = new SignUpOptionView(mContext);
            signUpOptionView.setData(mVote, false, false);
            mContentLayout.addView(signUpOptionView);

            int effectNum = vote.getEffectiveNumber();
            long joinCount = vote.getVotesCount();
            // A positive effective number is the count of participants the sign-up needs: 10
            // required with 7 joined shows the failure icon and the not-effective row, while an
            // effective number of 0 never fails.
            if (effectNum > 0 && effectNum > joinCount) {
                iconType = R.drawable.ndvote_group_interactive_icon_contract_pop_fail;
                findViewById(R.id.not_effective).setVisibility(View.VISIBLE);
                // The statistics event is recorded only when the vote's creator is the current
                // user.
                if (mVote.getUid() == GlobalHelper.getUid()) {
                    StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_ineffectiveApplication_count", null);
                }
            }
        } else if (scopeSub == ScopeTypeSub.GROUP_PK.getType()) {
            iconType = R.drawable.ndvote_group_interactive_icon_pk_pop;
            PKOptionResultView pkView = new PKOptionResultView(mContext);
            pkView.setData(mVote, false, null);
            mContentLayout.addView(pkView);

            // The PK branch reads indexes 0 and 1, so a PK vote must carry at least two items.
            List<VoteItem> items = mVote.getItems();
            VoteItem item1 = items.get(0);
            VoteItem item2 = items.get(1);
            Map<Long, Long> longMap = mVote.getResult().getItemsRes();
            Long count1 = longMap.get(item1.getItemId());
            Long count2 = longMap.get(item2.getItemId());
            // Items absent from the result map count as zero votes.
            if (count1 == null) {
                count1 = 0L;
            }
            if (count2 == null) {
                count2 = 0L;
            }
            mTvMaxItemTitle.setVisibility(View.VISIBLE);
            // Equal counts, including 0 against 0, show the tie string instead of an item text;
            // otherwise the text of the side with more votes is shown.
            if (count1.equals(count2)) {
                mTvMaxItemTitle.setText(R.string.ndvote_group_dialog_finish_pk_equals);
            } else {
                String word = count1 > count2 ? item1.getItemText() : item2.getItemText();
                mTvMaxItemTitle.setText(word);
            }
        } else if (scopeSub == ScopeTypeSub.GROUP_VOTE.getType()) {
            iconType = R.drawable.ndvote_group_interactive_icon_vote_pop;
            VoteOptionResultView voteView = new VoteOptionResultView(mContext);
            voteView.setData(true, mVote, null);
            mContentLayout.addView(voteView);

            List<VoteItem> items = mVote.getItems();
            Map<Long, Long> longMap = mVote.getResult().getItemsRes();
            long maxVoteCount = 0;
            String maxTitle = "";
            int equalsNum = 0;
            // Finds the highest count and how many items share it. equalsNum resets when a new
            // maximum appears and is then incremented for that item. Counts 3, 5, 5 end with max 5
            // and equalsNum 2, which hides the row. Counts 5, 3 end with equalsNum 1, which shows
            // the first item's text.
            for (VoteItem item : items) {
                Long count = longMap.get(item.getItemId());
                count = count == null ? 0 : count;
                if (count > maxVoteCount) {
                    maxVoteCount = count;
                    maxTitle = item.getItemText();
                    equalsNum = 0;
                }
                if (count == maxVoteCount) {
                    equalsNum++;
                }
            }
            if (equalsNum > 1) {
                mTvMaxItemTitle.setVisibility(View.GONE);
            } else {
                mTvMaxItemTitle.setVisibility(View.VISIBLE);
                mTvMaxItemTitle.setText(maxTitle);
            }
        }

        // Zero means no branch matched, so the layout's own icon stays.
        if (iconType != 0) {
            mIconType.setImageResource(iconType);
        }
        mTitleView.setText(mVote.getTitle());
    }

    /**
     * Overrides the title set by setData only for non-empty text, and returns this for chaining.
     */
    public GroupStatisticsFinishDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
        return this;
    }
}
