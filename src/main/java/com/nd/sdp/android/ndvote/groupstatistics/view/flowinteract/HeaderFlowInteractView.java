/*
 * Header view for a group interaction. It inflates its layout once at construction, and setData
 * then fills in the creator's avatar and nickname, the vote title, the anonymous badge, a join
 * count with the number colored, and the remaining time. Nothing is bound until setData receives a
 * non-null vote.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.Anonymous;

import java.util.Date;

/**
 * 群互动头部view
 */
public class HeaderFlowInteractView extends FrameLayout {

    private ImageView mUserAvatar;
    private TextView mUserName;
    private TextView mVoteTitle;
    private TextView mJoinNumber;
    private TextView mRemainingTime;
    private View mLayoutAnonymous;

    private Context mContext;

    public HeaderFlowInteractView(Context context) {
        this(context, null);
    }

    public HeaderFlowInteractView(Context context, AttributeSet attrs) {
        // Both constructors pass through here, so the child views exist before setData is called.
        super(context, attrs, 0);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_header_flowinteract, this);
        mUserAvatar = (ImageView) findViewById(R.id.user_avatar);
        mUserName = (TextView) findViewById(R.id.user_name);
        mVoteTitle = (TextView) findViewById(R.id.vote_title);
        mLayoutAnonymous = findViewById(R.id.layout_anonymous);
        mJoinNumber = (TextView) findViewById(R.id.join_number);
        mRemainingTime = (TextView) findViewById(R.id.remaining_time);
    }

    public void setData(VoteInfo info) {
        if (info == null) {
            return;
        }
        mVoteTitle.setText(info.getTitle());

        // The creator's uid drives both the circular avatar, which shows a skin placeholder while
        // loading, and the nickname lookup under the vote's scope id.
        Long uid = info.getUid();
        NDAvatarLoader.with(mContext)
                .uid(uid)
                .placeHolder(CommonSkinUtils.getDrawable(R.drawable.contentservice_ic_circle_default))
                .transform(new CircleTransformation())
                .into(mUserAvatar);
        GroupUtil.displayUserNickNameRX(info.getScopeId(), String.valueOf(uid), mUserName);
        //匿名
        if (info.getAnonymous() == Anonymous.DISABLED.getValue()) {
            mLayoutAnonymous.setVisibility(VISIBLE);
            mUserName.setMaxWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_interactive_header_name_width));
        } else {
            mLayoutAnonymous.setVisibility(GONE);
            mUserName.setMaxWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_interactive_header_name_width2));
        }

        //群成员
        String numberStr = String.valueOf(info.getJoinNum());
        // The count sits between two string resources, and only its digits are colored: with a
        // prefix of length p and 12 joined, the span covers p to p+2.
        String prefix = mContext.getString(R.string.ndvote_group_join_number_flow_interact_1);
        String suffix = mContext.getString(R.string.ndvote_group_join_number_flow_interact_2);
        String content = prefix + numberStr + suffix;
        SpannableString string = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(GroupUtil.getColor(mContext, R.color.color14));
        string.setSpan(foregroundColorSpan, prefix.length(), prefix.length() + numberStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mJoinNumber.setText(string);

        // Remaining time is computed once, from the current clock to the deadline, and is not
        // refreshed until setData runs again.
        SpannableString remainTime = GroupUtil.getRemainingTime(getContext(), new Date().getTime(), info.getDeadLine());
        mRemainingTime.setText(remainTime);
    }
}
