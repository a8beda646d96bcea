/*
 * Task-detail container for participants in view mode. It inflates a non-scrolling grid and a
 * feedback label, and attaches an AssignmentViewReceiverAdapter built on the Activity taken from
 * the context. setData sets the label's visibility, sorts the list in place with mComparator, then
 * passes the task id and the list to the adapter. The sort puts the current user first, then
 * Finished, Processing, Refused and UnConfirmed.
 */
package com.nd.sdp.im.assignment.ui.widget.receiverLayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.widget.CommonSdpNoScrollGridView;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 任务详情页的任务参与人容器(View模式)
 */
public class AssignmentViewReceiverLayout extends LinearLayout {

	private CommonSdpNoScrollGridView mGv_receiver;
	private AssignmentViewReceiverAdapter mAdapter;
	private TextView mTvFeedback;

	public AssignmentViewReceiverLayout(Context context) {
		// Every constructor leads to the three-argument one, which inflates before wiring the
		// adapter because initData needs mGv_receiver.
		this(context, null);
	}

	public AssignmentViewReceiverLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AssignmentViewReceiverLayout(Context context, AttributeSet attrs,
										int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
		initData();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.im_assignment_receiver_layout, this, true);
		mGv_receiver = (CommonSdpNoScrollGridView) findViewById(R.id.gv_receiver);
		mTvFeedback = (TextView) findViewById(R.id.tv_feedback);
	}

	private void initData() {
		if (mAdapter == null) {
			mAdapter = new AssignmentViewReceiverAdapter(
					StyleUtils.contextThemeWrapperToActivity(getContext()));
			mGv_receiver.setAdapter(mAdapter);
		}
	}

	/**
	 * Returns the inflated feedback label; setData controls its visibility.
	 */
	public TextView getFeedbackView() {
		return mTvFeedback;
	}

	public void setData(boolean showFeedback, List<FeedbackInfo> list, String seqID) {
		if (showFeedback) {
			mTvFeedback.setVisibility(VISIBLE);
		} else {
			mTvFeedback.setVisibility(GONE);
		}
		// Sorts the caller's list in place, so the list must be non-null and mutable. The caller
		// sees the new order, and the adapter's nine-item cap keeps the highest-ranked entries.
		Collections.sort(list, mComparator);
		mAdapter.setSeqID(seqID);
		mAdapter.setDataList(list);
	}

	/**
	 * Moves the first entry whose uid is the logged-in user to index 0 and keeps the others in
	 * their order, e.g. [A, me, B] becomes [me, A, B]; with no match the list is unchanged.
	 */
	private void moveMeToFirst(List<FeedbackInfo> list) {
		final long me = BasicServiceFactory.getInstance().getBusinessConfig().getUserID();
		FeedbackInfo meInfo = null;
		Iterator<FeedbackInfo> iterator = list.iterator();
		while (iterator.hasNext()) {
			FeedbackInfo feedbackInfo = iterator.next();
			if (feedbackInfo.getUid() == me) {
				meInfo = feedbackInfo;
				break;
			}
		}
		if (meInfo == null) {
			return;
		}
		list.remove(meInfo);
		list.add(0, meInfo);
	}
	//任务参与人排序
	private Comparator<FeedbackInfo> mComparator = new Comparator<FeedbackInfo>() {
		@Override
		public int compare(FeedbackInfo lhs, FeedbackInfo rhs) {
			// The current user's id is read afresh for each comparison, and an entry with that uid
			// sorts before the other entry.
			if (lhs.getUid() == BasicServiceFactory.getInstance().getBusinessConfig().getUserID()) {
				return -1;
			}
			if (rhs.getUid() == BasicServiceFactory.getInstance().getBusinessConfig().getUserID()) {
				return 1;
			}
			// The status branches rank Finished, then Processing, then Refused, then UnConfirmed;
			// e.g. [UnConfirmed, Finished, Refused, Processing] sorts to [Finished, Processing,
			// Refused, UnConfirmed]. Equal statuses and status values not named here compare as 0.
			if (lhs.getStatus() == FeedbackStatus.UnConfirmed.getValue()) {
				if (rhs.getStatus() == FeedbackStatus.UnConfirmed.getValue()) {
					return 0;
				}
				return 1;
			} else if (lhs.getStatus() == FeedbackStatus.Finished.getValue()) {
				if (rhs.getStatus() != FeedbackStatus.Finished.getValue()) {
					return -1;
				}
				if (rhs.getStatus() == FeedbackStatus.Finished.getValue()) {
					return 0;
				}
				return 1;
			} else if (lhs.getStatus() == FeedbackStatus.Refused.getValue()) {
				if (rhs.getStatus() == FeedbackStatus.UnConfirmed.getValue()) {
					return -1;
				} else if (rhs.getStatus() == FeedbackStatus.Finished.getValue()) {
					return 1;
				} else if (rhs.getStatus() == FeedbackStatus.Processing.getValue()) {
					return 1;
				}
			} else if (lhs.getStatus() == FeedbackStatus.Processing.getValue()) {
				if (rhs.getStatus() == FeedbackStatus.Finished.getValue()) {
					return 1;
				} else if (rhs.getStatus() == FeedbackStatus.Refused.getValue()
						|| rhs.getStatus() == FeedbackStatus.UnConfirmed.getValue()) {
					return -1;
				}
			}
			return 0;
		}
	};
}
