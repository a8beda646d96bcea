/*
 * Renders one vote card in the group statistics list: a header, a title prefixed by a colored
 * scope label, the join count, and either the option pickers or the result view. setData picks one
 * of four display paths from the vote's status, its creator and whether the viewer has voted. It
 * wires the action button to the registered OnVoteListener, either to re-create the vote or to
 * submit a vote. The click lambdas read mVoteListener when clicked, so setOnVoteListener may come
 * before or after setData.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群统计投票列表子view
 */
public class GroupVoteView extends FrameLayout implements IGroupDetailView {
	/**
	 * Root of the inflated layout; clicking anywhere on it reports the whole vote through
	 * onItemClick.
	 */
	private View mRoot;
	private HeaderView mHeaderView;
	private TextView mTitle;
	private TextView mJoinNumber;
	private TextView mButtonVote;
	private VoteOptionView mOptionView;
	private VoteOptionImageView mOptionImageView;
	private VoteOptionResultView mOptionResultView;

	/**
	 * Last vote passed to setData; getSelectedItemId reads its item type to decide which picker
	 * holds the selection.
	 */
	private VoteInfo mVoteInfo;
	private OnVoteListener mVoteListener;
	/**
	 * Copied from setData and forwarded to the option pickers in showOptions.
	 */
	private boolean mShowJoinBtn;
	private Context mContext;

	public GroupVoteView(@NonNull Context context) {
		this(context, null);
	}

	public GroupVoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, 0);
		this.mContext = context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_vote_detail, this);
		mRoot = findViewById(R.id.layout_root);
		mHeaderView = (HeaderView) findViewById(R.id.header_view);
		mTitle = (TextView) findViewById(R.id.vote_title);
		mJoinNumber = (TextView) findViewById(R.id.join_number);
		mButtonVote = (TextView) findViewById(R.id.button_vote);
		mOptionView = (VoteOptionView) findViewById(R.id.options_view);
		mOptionImageView = (VoteOptionImageView) findViewById(R.id.options_image_view);
		mOptionResultView = (VoteOptionResultView) findViewById(R.id.option_result);
	}

	/**
	 * 填充数据
	 * @param voteInfo data
	 * @param showBtn  投票按钮是否显示
	 */
	@Override
	public void setData(final VoteInfo voteInfo, boolean showBtn) {
		// Stored before the null check, so a null vote clears the selection source but leaves
		// every child view showing the previous vote.
		mVoteInfo = voteInfo;
		if (voteInfo == null) {
			return;
		}
		mShowJoinBtn = showBtn;

		mRoot.setOnClickListener(v -> {
			if (mVoteListener != null) {
				mVoteListener.onItemClick(voteInfo);
			}
		});

		mHeaderView.setData(voteInfo);

		//设置标题
		String typeLabel = mContext.getString(R.string.ndvote_group_type_label, GroupUtil.getScopeTypeSubName(mContext, voteInfo.getScopeTypeSub()));
		// Only the label part, from 0 to typeLabel.length(), gets the accent color; the title
		// after it keeps the default text color.
		String fullTitle = typeLabel + voteInfo.getTitle();
		SpannableString content = new SpannableString(fullTitle);
		ForegroundColorSpan resultSpan = new ForegroundColorSpan(GroupUtil.getColor(mContext, R.color.color14));
		content.setSpan(resultSpan, 0, typeLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTitle.setText(content);

		//设置投票数
		mJoinNumber.setText("" + voteInfo.getJoinNum());

		//若已经结束投票，则显示结果
		if (voteInfo.getStatus() == VoteStatus.FINISH.getStatus()) {
			showResult(voteInfo);
			//若已结束投票 & 是自己创建的，则显示「重新发起按钮」
			if (voteInfo.getUid() == GlobalHelper.getUid()) {
				// Only the creator of a finished vote gets the button, relabeled to start the vote
				// again.
				mButtonVote.setVisibility(View.VISIBLE);
				mButtonVote.setText(R.string.ndvote_group_button_revote_label);
				mButtonVote.setOnClickListener(view -> {
					if (mVoteListener != null) {
						// The statistics event is logged only when the card was set up without the
						// vote button.
						if(!showBtn){
							Map<String, String> map = new HashMap<>();
							map.put("type", mContext.getString(R.string.ndvote_statistics_type_vote));
							StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_restart_click", map);
						}
						mVoteListener.onReCreate(voteInfo);
					}
				});
			} else {
				//非创建者，隐藏投票按钮
				mButtonVote.setVisibility(View.GONE);
			}
		} else if (voteInfo.getUid() == GlobalHelper.getUid()
				&& voteInfo.getCreatorJoin() == CreatorJoin.NO.getValue()) {

			// 如果自己是创建者，但是投票规则选择了「发起人不参与投票」
			// 则投票按钮是隐藏的，但还是显示结果
			mButtonVote.setVisibility(View.INVISIBLE);
			// INVISIBLE, here and in the next branch, keeps the button's space in the layout,
			// unlike GONE in the other branches.
			showResult(voteInfo);

		} else if (voteInfo.getResult() != null && voteInfo.getResult().isVoted()) {
			// 否则，如果已经参与过了，则按钮隐藏
			// 显示结果
			mButtonVote.setVisibility(View.INVISIBLE);
			showResult(voteInfo);

		} else {
			//否则显示选项列表，若允许参与投票，则投票按钮显示；若不允许投票，则按钮隐藏
			showOptions(voteInfo);
			// Options show when the vote is open, the creator rule does not apply and the viewer
			// has not voted; showBtn only decides whether a vote can be submitted from this card.
			if (showBtn) {
				mButtonVote.setVisibility(View.VISIBLE);
				mButtonVote.setText(R.string.ndvote_group_button_label_vote);
				mButtonVote.setOnClickListener(view -> {
					if (mVoteListener != null) {
						// The selection is read at click time, so the ids match what is checked
						// when the button is pressed.
						mVoteListener.onVote(voteInfo, getSelectedItemId());
					}
				});
			} else {
				mButtonVote.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 显示结果（2种情况：结果界面可点击&&不可点击）
	 */
	private void showResult(final VoteInfo data) {
		mOptionView.setVisibility(View.GONE);
		mOptionImageView.setVisibility(View.GONE);
		mOptionResultView.setVisibility(View.VISIBLE);

		Context context = getContext();
		if (context instanceof GroupDetailActivity) {
			// Inside the detail activity itself no result click listener is passed, so the results
			// are not clickable there.
			mOptionResultView.setData(false, data, null);
		} else {
			// Elsewhere a result click opens the detail page for that vote id; the clicked item id
			// is not passed on.
			mOptionResultView.setData(false, data, (voteId, itemId) -> GroupDetailActivity.startActivity(mContext, null, voteId, 0L));
		}
	}

	/**
	 * 显示选项（2种情况：文字&&图片）
	 */
	private void showOptions(final VoteInfo data) {
		// 文字类型
		if (data.getItemType() == 0) {
			mOptionView.setVisibility(View.VISIBLE);
			mOptionImageView.setVisibility(View.GONE);
			mOptionView.setData(data, mShowJoinBtn);
		} else {  // 图片类型
			mOptionImageView.setVisibility(View.VISIBLE);
			mOptionView.setVisibility(View.GONE);
			int owPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_vote_image_space);
			// The image grid width is the screen width minus the spacing dimension on both sides,
			// e.g. a 1080 px screen and 24 px spacing give 1032 px.
			int viewWidth = getContext().getResources().getDisplayMetrics().widthPixels - owPadding * 2;
			mOptionImageView.setData(data, mShowJoinBtn , viewWidth);
		}
		mOptionResultView.setVisibility(View.GONE);
	}

	@Override
	public void setOnVoteListener(OnVoteListener listener) {
		mVoteListener = listener;
	}

	@Override
	public View getView() {
		return this;
	}

	/**
	 * Returns the ids of the checked options, in the picker's list order, from the picker that
	 * matches the vote's item type; returns an empty list when there is no vote or nothing is
	 * selected.
	 */
	private List<Long> getSelectedItemId() {
		if (mVoteInfo == null) {
			return Collections.emptyList();
		}
		List<VoteItem> selectList = null;
		if (mVoteInfo.getItemType() == 0 && mOptionView != null) {
			selectList = mOptionView.getSelectedList();
		} else if (mOptionImageView != null) {
			selectList = mOptionImageView.getSelectedList();
		}

		if (selectList == null || selectList.size() == 0) {
			return Collections.emptyList();
		}

		List<Long> ids = new ArrayList<>();
		for (VoteItem item : selectList) {
			ids.add(item.getItemId());
		}
		return ids;
	}
}
