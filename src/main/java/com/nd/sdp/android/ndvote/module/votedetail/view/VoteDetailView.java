/*
 * A compound LinearLayout that inflates the vote detail layout and shows one vote. setVoteInfo
 * stores the vote and biz context id, then updateView fills the header texts, the option list and
 * the voting status view. The status view pulls the current vote and selected options through its
 * listener. After a successful vote on the shown vote it redraws and forwards the vote to
 * mListener.
 */
package com.nd.sdp.android.ndvote.module.votedetail.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteDoVoteStatusView;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteOptionView;
import com.nd.sdp.android.ndvote.util.VoteUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;

import java.util.List;

public class VoteDetailView extends LinearLayout {

    /**
     * Set by the hosting activity, and may stay null.
     */
    protected OnVoteDetailOptionViewListener mListener;

    private Context mContext;
    private VoteInfo mVoteInfo;
    private String mBizContextId;
    private TextView mTitle;
    private TextView mExplain;
    private TextView mPartNum;
    private TextView mPartNumUnit;

    private TextView mUserName;
    private TextView mPublishTime;
    private TextView mTypeAndOption;
    private TextView mVoteCount;
    private VoteOptionView mVoteOptionView;
    private VoteDoVoteStatusView mStatusView;


    public VoteDetailView(Context context) {
        this(context, null);
    }

    /**
     * Used when inflated from XML. Both constructors end in init.
     */
    public VoteDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }


    private void init(Context context) {
        mContext = context;
        initView();

    }

    private void initView() {
        // With attachToRoot true, the inflated children belong to this layout, so the findViewById
        // calls below search within it.
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_detail_vote_layout, this, true);

        initTopView();
        initOptionsView();
        initVoteStatusView();
    }

    protected void initTopView() {
        mTitle = (TextView) findViewById(R.id.vote_detail_titleText);
        mExplain = (TextView) findViewById(R.id.vote_detail_explain);
        mUserName = (TextView) findViewById(R.id.vote_detail_userName);
        mPublishTime = (TextView) findViewById(R.id.vote_detail_time);
        mTypeAndOption = (TextView) findViewById(R.id.vote_detail_vote_type_and_option);
        mPartNum = (TextView) findViewById(R.id.vote_detail_part_num_text);
        mPartNumUnit = (TextView) findViewById(R.id.vote_detail_part_num_unit_text);
        mVoteCount = (TextView) findViewById(R.id.vote_detail_voteCount);
    }

    protected void initOptionsView() {
        mVoteOptionView = (VoteOptionView) findViewById(R.id.vote_detail_voteOptionView);
        // No divider is drawn under the final option.
        mVoteOptionView.setLastItemDivider(false);
    }

    protected void initVoteStatusView() {
        mStatusView = (VoteDoVoteStatusView) findViewById(R.id.vote_detail_voteStatus);
        mStatusView.setDoVoteListener(new VoteDoVoteStatusView.OnDoVoteStatusViewListener() {
            @Override
            public VoteInfo getVoteInfo() {
                // State is read when the status view asks, so it always sees the latest vote and
                // selection.
                return mVoteInfo;
            }

            @Override
            public List<VoteItem> getSelectedOptions() {
                return mVoteOptionView.getSelectedList();
            }

            @Override
            public void onDoVoteResult(boolean result, VoteInfo voteInfo) {
                // Failed results are ignored, as are results for a vote other than the one shown.
                if (!result || voteInfo == null) {
                    return;
                }
                if (!voteInfo.getId().equals(mVoteInfo.getId())) {
                    return;
                }

                // The redraw uses mVoteInfo, and the listener is also given mVoteInfo rather than
                // the reported object.
                updateView();
                if (mListener != null) {
                    mListener.onDoVoteResult(mVoteInfo);
                }
            }
        });
    }

    public void setVoteInfo(String bizContextId, VoteInfo voteInfo) {
        mVoteInfo = voteInfo;
        mBizContextId = bizContextId;
        updateView();
    }

    public void setListener(OnVoteDetailOptionViewListener listener) {
        mListener = listener;
    }

    protected void updateView() {
        // Nothing is drawn until a vote has been set.
        if (mVoteInfo == null) {
            return;
        }
        updateTopView();
        updateOptionView();
        updateStatusView();
    }


    protected void updateTopView() {

        //设置用户名
        String userName = "";
        // The publisher name is the nickname, or the uid as text when the nickname is missing or
        // empty.
        VoteUser userInfo = mVoteInfo.getUser();
        if (userInfo != null) {
            userName = userInfo.getNickname();
        }
        if (TextUtils.isEmpty(userName)) {
            userName = "" + mVoteInfo.getUid();
        }
        mUserName.setText(userName);
        // The name is wrapped in a font tag coloured from resources, inserted into a template
        // string and parsed with Html.fromHtml.
        String formatUserName = "<font color='" + getResources().getColor(R.color.ndvote_common_textHigh_color) + "'>" + userName + "</font>";
        String userText = getResources().getString(R.string.ndvote_detail_launch_user_text, formatUserName);
        mUserName.setText(Html.fromHtml(userText));

        StringBuilder sb = new StringBuilder();
        // The deadline text is preferred. When it is empty, the creation time is shown, and with
        // neither the field is set empty.
        String deadLine = VoteUtil.format2HumanDeadLine(mContext, mVoteInfo.getDeadLine());
        if (!TextUtils.isEmpty(deadLine)) {
            sb.append(deadLine);
        } else if (mVoteInfo.getCreateTime() != null) {
            sb.append(VoteUtil.format2HumanTime(mContext, mVoteInfo.getCreateTime().getTime()));
        }
        mPublishTime.setText(sb.toString());

        String titleStr = mVoteInfo.getTitle();
        // An empty title leaves the text view's previous content in place.
        if (!TextUtils.isEmpty(titleStr)) {
            mTitle.setText(titleStr);
        }

        String typeAndOption;
        String voteType = "";
        if (mVoteInfo.isMutilSelect()) {
            voteType = getResources().getString(R.string.ndvote_vote_multiSelect);
        } else {
            voteType = getResources().getString(R.string.ndvote_vote_singleSelect);
        }

        String voteOption = "";
        if (mVoteInfo.isVoted()) {
            voteOption = getResources().getString(R.string.ndvote_detail_result);
        } else {
            voteOption = getResources().getString(R.string.ndvote_detail_options);
        }

        // The label joins the single- or multi-select word with either the results or the options
        // word, depending on whether the user has voted.
        typeAndOption = voteType+voteOption;

        mTypeAndOption.setText(typeAndOption);

        mVoteCount.setText(String.format(getResources().getString(R.string.ndvote_detail_vote_total_text), mVoteInfo.getVotesCount()));
        showPartNumView();

        // The explanation view is hidden when the vote has no content.
        if (!TextUtils.isEmpty(mVoteInfo.getContent())) {
            mExplain.setText(mVoteInfo.getContent());
            mExplain.setVisibility(VISIBLE);
        } else {
            mExplain.setVisibility(GONE);
        }
    }

    protected void updateOptionView() {
        mVoteOptionView.setData(mVoteInfo);
    }

    protected void updateStatusView() {
        mStatusView.setVoted(mVoteInfo.isVoted());
        mStatusView.setBizContextId(mBizContextId);
    }

    /**
     * 显示参与数量
     */
    protected void showPartNumView() {
        // Counts above 10000 are shown in units of ten thousand, rounded down, with the unit label
        // visible. For example, 25300 gives 2.53, shown as "2". Exactly 10000 is shown as "10000"
        // with the unit hidden.
        int partNum = mVoteInfo.getJoinNum();

        //大于1万人，以万为单位
        if (partNum > 10000) {
            mPartNum.setText("" + (int) Math.floor(partNum / 10000.0f));
            mPartNumUnit.setVisibility(View.VISIBLE);

        } else {
            mPartNum.setText("" + partNum);
            mPartNumUnit.setVisibility(View.GONE);
        }
    }

    public interface OnVoteDetailOptionViewListener {

        void onDoVoteResult(VoteInfo voteInfo);
    }

}
