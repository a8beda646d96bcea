/*
 * Shows one sign-up item: a header, a title with a coloured type label, the participant count, a
 * joined badge and one action button. setData sets the button's visibility, text and click action
 * from the item's status, whether the current user created it, whether the creator takes part,
 * whether the user has signed up, and isMine. The sign-up click sends the first item's id to the
 * listener. Both click handlers read mVoteListener at click time, so the listener may be set
 * before or after setData.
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
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组报名item view
 */
public class GroupSignUpView extends FrameLayout implements IGroupDetailView{

    private View mRoot;
    private HeaderView mHeaderView;
    private TextView mTitle;//投票标题
    private TextView mButtonVote;//投票按钮
    private TextView mJoinNumber;//参与人数
    private TextView mJoinStatus;//参与状态

    private OnVoteListener mVoteListener;

    private Context mContext;

    public GroupSignUpView(Context context) {
        this(context, null);
    }

    public GroupSignUpView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_sign_up_detail, this);
        mRoot = findViewById(R.id.layout_root);
        mHeaderView = findViewById(R.id.header_view);
        mTitle = findViewById(R.id.vote_title);
        mJoinNumber = findViewById(R.id.join_number);
        mButtonVote = findViewById(R.id.button_vote);
        mJoinStatus = findViewById(R.id.join_status);
    }

    @Override
    public void setData(final VoteInfo voteInfo, final boolean isMine) {
        if(voteInfo == null)
            return;

        // Replaced on each bind, so a reused view opens the item it currently shows.
        mRoot.setOnClickListener(view -> {
            if (null != mVoteListener) {
                mVoteListener.onItemClick(voteInfo);
            }
        });
        mHeaderView.setData(voteInfo);
        String labelType = mContext.getString(R.string.ndvote_group_type_label, GroupUtil.getScopeTypeSubName(mContext, voteInfo.getScopeTypeSub()));
        String titleName = labelType + voteInfo.getTitle();
        SpannableString spannableString = new SpannableString(titleName);
        spannableString.setSpan(new ForegroundColorSpan(GroupUtil.getColor(mContext, R.color.color14)),0, labelType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitle.setText(spannableString);

        // String concatenation selects the CharSequence setText; an int on its own would be read
        // as a string resource id.
        mJoinNumber.setText(""+voteInfo.getJoinNum());
        // For a finished item, only the creator gets a visible button, relabelled for starting the
        // item again. The text has to be set here because the open-item branch may have left the
        // item's own label on it.
        if (voteInfo.getStatus() == VoteStatus.FINISH.getStatus()) {
            if (voteInfo.getUid() == GlobalHelper.getUid()) {
                mButtonVote.setVisibility(View.VISIBLE);
                mButtonVote.setText(R.string.ndvote_group_button_revote_label);
                mButtonVote.setOnClickListener(view -> {
                    if (null != mVoteListener) {
                        // The RESTART statistic, tagged with the sign-up type, is sent only when
                        // isMine is false; onReCreate is called in both cases.
                        if(!isMine) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", mContext.getString(R.string.ndvote_statistics_type_signup));
                            StatisticsUtils.aspectStatisticsEvent(mContext, StatisticsUtils.StatisticsEvent.RESTART, map);
                        }
                        mVoteListener.onReCreate(voteInfo);
                    }
                });
            } else {
                mButtonVote.setVisibility(View.GONE);
            }
        } else {
            // While the item is open, the button is hidden once the user has signed up, for a
            // creator who does not take part, and whenever isMine is false. Only an isMine viewer
            // who can still sign up gets the button, with the item's own label.
            if (voteInfo.getResult() != null && voteInfo.getResult().isVoted()) {
                mButtonVote.setVisibility(View.GONE);
            }  else if(voteInfo.getUid() == GlobalHelper.getUid() && voteInfo.getCreatorJoin() == CreatorJoin.NO.getValue()) {
                mButtonVote.setVisibility(View.GONE);
            }  else if(isMine){
                mButtonVote.setVisibility(View.VISIBLE);
                mButtonVote.setText(voteInfo.getButtonLabel());
                mButtonVote.setOnClickListener(view -> onVoteClick(voteInfo));
            } else {
                mButtonVote.setVisibility(View.GONE);
            }
        }
        // The joined badge depends only on the vote result, so it also shows on finished items.
        VoteResult result = voteInfo.getResult();
        if (result != null && result.isVoted()) {
            mJoinStatus.setVisibility(View.VISIBLE);
        } else {
            mJoinStatus.setVisibility(View.GONE);
        }
    }

    //点击投票
    private void onVoteClick(VoteInfo voteInfo) {
        // Does nothing without a listener, or when the item list is null or empty.
        if (mVoteListener != null && voteInfo.getItems() != null && voteInfo.getItems().size() != 0) {
            List<Long> ids = new ArrayList<>(1);
            // Sign-up has a single choice, so the first item's id is submitted alone in a
            // one-element list.
            ids.add(voteInfo.getItems().get(0).getItemId());
            mVoteListener.onVote(voteInfo, ids);
        }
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
