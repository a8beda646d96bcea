/*
 * Shows one two-option PK item: a header, a title with a coloured type label, the participant
 * count, and either the option picker or the result view. setData picks between those from the
 * item's status, whether the current user created it, whether the creator takes part, and whether
 * the user has voted. Root and re-create clicks read mVoteListener when they happen. The option
 * picker, however, receives the listener during setData, so setOnVoteListener should be called
 * before setData.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * 群组pk item view
 */
public class GroupPKView extends FrameLayout implements IGroupDetailView{

    private View mRoot;
    private HeaderView mHeaderView;
    private TextView mTitle;//投票标题
    private TextView mButtonVote;//投票按钮
    private TextView mJoinNumber;//参与人数
    private PKOptionView mOptionView;//选项
    private PKOptionResultView mOptionResultView;//结果选项

    private OnVoteListener mVoteListener;
    private Context mContext;

    public GroupPKView(Context context) {
        this(context, null);
    }

    public GroupPKView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_pk_detail, this);
        mRoot = findViewById(R.id.layout_root);
        mHeaderView = findViewById(R.id.header_view);
        mTitle = findViewById(R.id.vote_title);
        mButtonVote = findViewById(R.id.button_vote);
        mJoinNumber = findViewById(R.id.join_number);
        mOptionView = findViewById(R.id.options_view);
        mOptionResultView = findViewById(R.id.option_result);
    }

    @Override
    public void setData(final VoteInfo info, final boolean isMine) {
        // A null item leaves every child view and listener as the previous bind set them.
        if(info == null) return;

        mRoot.setOnClickListener(view -> {
            if (null != mVoteListener) {
                mVoteListener.onItemClick(info);
            }
        });
        mHeaderView.setData(info);
        // The type label is a formatted prefix, and the colour span below covers exactly its
        // characters, leaving the title in the default colour.
        String labelType = mContext.getString(R.string.ndvote_group_type_label, GroupUtil.getScopeTypeSubName(mContext, info.getScopeTypeSub()));
        String titleName = labelType + info.getTitle();
        SpannableString spannableString = new SpannableString(titleName);
        spannableString.setSpan(new ForegroundColorSpan(GroupUtil.getColor(mContext, R.color.color14)),0, labelType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitle.setText(spannableString);

        // Concatenating with an empty string selects the CharSequence overload of setText; an int
        // on its own would be read as a string resource id.
        mJoinNumber.setText(""+info.getJoinNum());

        int status = info.getStatus();
        // A finished item always shows results. Only its creator sees the button, which asks the
        // listener to create the item again.
        if (VoteStatus.FINISH.getStatus() == status) {
            showResult(info);
            if (info.getUid() == GlobalHelper.getUid()) {
                mButtonVote.setVisibility(View.VISIBLE);
                mButtonVote.setOnClickListener(view -> {
                    if (null != mVoteListener) {
                        // The RESTART statistic, tagged with the PK type, is sent only when isMine
                        // is false; onReCreate runs in both cases.
                        if(!isMine) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", mContext.getString(R.string.ndvote_statistics_type_pk));
                            StatisticsUtils.aspectStatisticsEvent(mContext, StatisticsUtils.StatisticsEvent.RESTART, map);
                        }
                        mVoteListener.onReCreate(info);
                    }
                });
            } else {
                mButtonVote.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE, so the button keeps its space while the item is open.
            mButtonVote.setVisibility(View.INVISIBLE);
            // A creator who does not take part sees results straight away, as does anyone who has
            // already voted; everyone else gets the options.
            if(info.getUid() == GlobalHelper.getUid() && info.getCreatorJoin() == CreatorJoin.NO.getValue()) {
                showResult(info);
            } else {
                //已投票
                if (info.getResult() != null && info.getResult().isVoted()) {
                    showResult(info);
                } else {
                    showOptions(info, isMine);
                }
            }
        }
    }

    private void showOptions(final VoteInfo info, final boolean isMine) {
        mOptionView.setVisibility(View.VISIBLE);
        mOptionResultView.setVisibility(View.GONE);
        // The picker gets data only when there are exactly two items, and gets the listener only
        // when isMine is true.
        if (info != null && info.getItems() != null && info.getItems().size() == 2) {
            mOptionView.setData(info, false);
            if(isMine) {
                mOptionView.setOnVoteListener(mVoteListener);
            }
        }
    }

    private void showResult(final VoteInfo info) {
        mOptionView.setVisibility(View.GONE);
        mOptionResultView.setVisibility(View.VISIBLE);
        mOptionResultView.setData(info, false, null);
    }

    @Override
    public void setOnVoteListener(OnVoteListener listener) {
        this.mVoteListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }
}
