/*
 * Feeds the participant grid in view mode. setDataList keeps a full copy of the list and shows at
 * most nine participants, followed by a MoreFeedbackInfo placeholder when the cap is reached.
 * getItemViewType separates the placeholder (0) from participants (1); createView builds the
 * matching view and bindData fills it. Tapping the placeholder opens the feedback screen for the
 * task id given through setSeqID.
 */
package com.nd.sdp.im.assignment.ui.widget.receiverLayout.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.ui.assignment.base.AssignmentBaseAdapter;
import com.nd.sdp.im.assignment.ui.feedback.AssignmentFeedbackActivity;
import com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit.AbsAddReceiverItemView;
import com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit.AssignmentReceiverMoreItemView;
import com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit.MoreFeedbackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务参与人GridView Adapter(View模式下的Adapter)
 */
public class AssignmentViewReceiverAdapter extends AssignmentBaseAdapter<FeedbackInfo> {

	/**
	 * Unclipped copy of the last list passed to setDataList, cleared and refilled on every call.
	 */
	private List<FeedbackInfo> mOriginData = new ArrayList<>();
	//任务ID
	private String mSeqID = "";

	public AssignmentViewReceiverAdapter(Activity ctx) {
		super(ctx);
		mContext = ctx;
	}

	public void setSeqID(String seqID) {
		mSeqID = seqID;
	}

	@Override
	public void setDataList(List<FeedbackInfo> data) {
		// Creates the backing list if the base class left it null.
		if (mDataList == null) {
			mDataList = new ArrayList<>();
		}

		mDataList.clear();
		mOriginData.clear();
		// data must be non-null; an empty list clears the grid and refreshes it.
		if (data.isEmpty()) {
			notifyDataSetChanged();
			return;
		}
		mOriginData.addAll(data);
		// Example: 12 participants give the first 9 plus a placeholder (10 cells); exactly 9 also
		// gets the placeholder; 8 give 8 cells and no placeholder.
		if (data.size() >= 9) {
			//超过9个不显示,显示省略号
			mDataList.addAll(data.subList(0, 9));
			mDataList.add(new MoreFeedbackInfo());
		} else {
			mDataList.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// The placeholder is recognised by its class, so it is type 0 wherever it sits; every real
		// participant is type 1.
		if (getItem(position) instanceof MoreFeedbackInfo) {
			return 0;
		} else {
			return 1;
		}
	}

	private void bindData(View convertView, int position) {
		// A recycled view may be either kind: the placeholder only gets the click listener, while
		// a participant view is rebound to this position's item.
		if (convertView instanceof AssignmentReceiverMoreItemView) {
			((AssignmentReceiverMoreItemView) convertView).setAddReceiverClickListener(mAddReceiverClickListener);
		} else if (convertView instanceof AssignmentInfoReceiverItemView) {
			((AssignmentInfoReceiverItemView) convertView).setData(getItem(position));
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses the given view when there is one; otherwise createView builds the view for this
		// position's type.
		if (convertView == null) {
			convertView = createView(position);
		}
		bindData(convertView, position);
		return convertView;
	}

	private AbsAddReceiverItemView.IAddReceiverClickListener mAddReceiverClickListener = new AbsAddReceiverItemView.IAddReceiverClickListener() {
		@Override
		public void onAddReceiver() {
			// Taps on the placeholder do nothing until a non-empty task id has been set.
			if (TextUtils.isEmpty(mSeqID)) {
				return;
			}
			AssignmentFeedbackActivity.start(mContext, mSeqID);
		}
	};


	private View createView(int position) {
		if (getItemViewType(position) == 0) {
			//任务参与人超过9个，显示"省略号"ItemView
			AssignmentReceiverMoreItemView view = new AssignmentReceiverMoreItemView(mContext);
			return view;
		} else if (getItemViewType(position) == 1) {
			//任务参与人ItemView
			AssignmentInfoReceiverItemView view = new AssignmentInfoReceiverItemView(mContext);
			return view;
		}
		// Falls back to a participant view if the type is neither 0 nor 1.
		AssignmentInfoReceiverItemView view = new AssignmentInfoReceiverItemView(mContext);
		return view;
	}
}
