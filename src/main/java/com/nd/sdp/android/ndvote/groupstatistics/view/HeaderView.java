/*
 * Fills the header of a vote card from a VoteInfo: the creator's avatar and nickname, a status
 * label with its color, the start time and, for finished votes, the end time. setData only writes
 * to views and keeps no vote state, so calling it again with another vote overwrites the fields it
 * touches.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;
import com.nd.smartcan.commons.util.language.StringUtils;

/**
 * Vote详情页面的子头部View
 */
public class HeaderView extends FrameLayout{
	private ImageView mUserAvatar;
	private TextView mUserName;
	private TextView mStartTime;
	private TextView mFinishTime;
	private TextView mStatus;

	private Context mContext;

	public HeaderView(@NonNull Context context){
		this(context, null);
	}

	public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs){
		super(context, attrs, 0);
		this.mContext = context;
		initView();
	}

	private void initView(){
		LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_header, this);
		mUserAvatar = (ImageView) findViewById(R.id.user_avatar);
		mUserName = (TextView) findViewById(R.id.user_name);
		mStartTime = (TextView) findViewById(R.id.start_time);
		mFinishTime = (TextView) findViewById(R.id.finish_time);
		mStatus = (TextView) findViewById(R.id.status);
	}

	/**
	 * 填充数据
	 */
	public void setData(VoteInfo voteInfo){
		// A null vote leaves all fields as they were.
		if(voteInfo == null){
			return;
		}

		// 设置头像
		Long userId = voteInfo.getUid();
		// The avatar is loaded by user id and cropped to a circle, with the default circle
		// drawable shown until it loads.
		NDAvatarLoader.with(mContext).uid(userId)
				.placeHolder(CommonSkinUtils.getDrawable(R.drawable.contentservice_ic_circle_default))
				.transform(new CircleTransformation())
				.into(mUserAvatar);
		//设置用户备注名
		GroupUtil.displayUserNickNameRX(voteInfo.getScopeId(), String.valueOf(userId), mUserName);

		//设置状态文字（进行中 & 已结束 & 报名失败）
		int status = voteInfo.getStatus();
		// Statuses other than START and FINISH leave the status text and color unchanged.
		if(status == VoteStatus.START.getStatus()){
			mStatus.setText(R.string.ndvote_group_vote_status_start);
			mStatus.setTextColor(GroupUtil.getColor(mContext, R.color.color14));
		}else if(status == VoteStatus.FINISH.getStatus()){
			mStatus.setText(R.string.ndvote_group_vote_status_finish);
			mStatus.setTextColor(GroupUtil.getColor(mContext, R.color.color4));
			//若为「报名」投票，且投票截止时投票人数未达到最低投票人数，状态显示为「报名失败」
			if(voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()
					&& voteInfo.getJoinNum() < voteInfo.getEffectiveNumber()){
				// Overrides the finished label for sign-up votes that ended with fewer joins than
				// the effective number, e.g. 3 joins against a minimum of 5.
				mStatus.setText(R.string.ndvote_group_vote_status_invalid);
				mStatus.setTextColor(GroupUtil.getColor(mContext, R.color.color16));
			}
		}

		//设置开始时间
		String createTime = GroupUtil.getVoteTime(voteInfo.getCreateTime());
		// When the time formats to an empty string, the start time view keeps its previous text.
		if(!StringUtils.isEmpty(createTime)){
			mStartTime.setText(mContext.getString(R.string.ndvote_group_vote_start_time, createTime));
		}

		//设置结束时间
		if (status == VoteStatus.FINISH.getStatus()){
			String deadLine = GroupUtil.getVoteTime(voteInfo.getDeadLine());
			if(!StringUtils.isEmpty(deadLine)){
				mFinishTime.setText(mContext.getString(R.string.ndvote_group_vote_finish_time, deadLine));
				// Shown only when the deadline formats to a non-empty string; otherwise visibility
				// stays as it was.
				mFinishTime.setVisibility(VISIBLE);
			}
		}else{//未结束隐藏结束时间
			mFinishTime.setVisibility(GONE);
		}
	}

}
