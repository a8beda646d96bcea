/*
 * Shows one task participant as a name plus a round progress bar and an optional state label.
 * setData stores the FeedbackInfo, then resolves the name and renders the status from it. The
 * local user gets a fixed "me" string; anyone else gets an asynchronous display-name lookup from
 * the contact cache. The pending lookup is kept in mSubscription and cancelled before each new
 * lookup and on detach, so a lookup for an earlier uid cannot later write its name into a reused
 * view.
 */
package com.nd.sdp.im.assignment.ui.widget.receiverLayout.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;
import com.nd.sdp.im.assignment.ui.widget.AssignmentRoundProgressBar;

import rx.Subscriber;
import rx.Subscription;

/**
 * 任务参与人Item(View模式下的View)
 */
public class AssignmentInfoReceiverItemView extends RelativeLayout {

	private TextView mTvName;
	private TextView mTvState;
	private AssignmentRoundProgressBar mRpbProgress;

	/**
	 * Handle of the display-name lookup in flight, kept so a later setName call or
	 * onDetachedFromWindow can cancel it; the subscriber resets it to null when the lookup
	 * completes or fails.
	 */
	private Subscription mSubscription;

	/**
	 * Last non-null item given to setData; setProgress reads it, so setProgress must only run
	 * after setData has supplied one.
	 */
	private FeedbackInfo mFeedbackInfo;

	public AssignmentInfoReceiverItemView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.im_assignment_task_info_receiver_item_view,
				this, true);
		mRpbProgress = (AssignmentRoundProgressBar) findViewById(R.id.rpb_progress);
		mTvState = (TextView) findViewById(R.id.tv_state);
		mTvName = (TextView) findViewById(R.id.tv_name);
	}

	public void setData(FeedbackInfo feedbackInfo) {
		// A null item is ignored and the view keeps showing whatever it showed before.
		if (null == feedbackInfo) {
			return;
		}
		mFeedbackInfo = feedbackInfo;
		setReceiverItemData();
	}

	private void setReceiverItemData() {
		setName(mFeedbackInfo.getUid());
		setProgress();
	}

	private void setName(long uid) {
		// Cancels the previous lookup first, so when the view is rebound to another participant a
		// late result for the old uid cannot overwrite the new name.
		if (mSubscription != null) {
			mSubscription.unsubscribe();
		}

		// The logged-in user is labelled with the fixed "me" string and no lookup is started.
		if (uid == BasicServiceFactory.getInstance().getBusinessConfig().getUserID()) {
			mTvName.setText(getContext().getString(R.string.im_assignment_task_info_me));
			return;
		}

		// The name is resolved by uid string; each emitted name replaces the text, and the handle
		// is cleared on completion or error so no finished lookup is cancelled later.
		mSubscription = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER,
				String.valueOf(uid))
				.subscribe(new Subscriber<CharSequence>() {
					@Override
					public void onCompleted() {
						mSubscription = null;
					}

					@Override
					public void onError(Throwable e) {
						mSubscription = null;
					}

					@Override
					public void onNext(CharSequence charSequence) {
						mTvName.setText(charSequence);
					}
				});
	}

	public void setProgress() {
		// Unconfirmed and refused both show an empty bar with its text hidden and a visible state
		// label, differing only in colour and wording; any other status hides the label and shows
		// real progress.
		if (mFeedbackInfo.getStatus() == FeedbackStatus.UnConfirmed.getValue()) {
			mRpbProgress.setProgress(0);
			mRpbProgress.setTextIsDisplayable(false);
			mTvState.setVisibility(VISIBLE);
			mTvState.setTextColor(getContext().getResources().getColor(R.color.im_assignment_task_info_font_color2));
			mTvState.setText(getContext().getString(R.string.im_assignment_task_info_task_state_to_confirm));
		} else if (mFeedbackInfo.getStatus() == FeedbackStatus.Refused.getValue()) {
			mRpbProgress.setProgress(0);
			mRpbProgress.setTextIsDisplayable(false);
			mTvState.setVisibility(VISIBLE);
			mTvState.setTextColor(getContext().getResources().getColor(R.color.im_assignment_task_info_circle_progress_color));
			mTvState.setText(getContext().getString(R.string.im_assignment_task_info_task_state_refuse));
		} else {
			// Treats getProgress as a fraction: 0.456 gives 45.6, which the int cast truncates to
			// 45.
			mRpbProgress.setProgress((int) (mFeedbackInfo.getProgress()*100.0));
			mRpbProgress.setTextIsDisplayable(true);
			mTvState.setVisibility(GONE);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Stops a pending lookup so it cannot update this view after it leaves the window.
		if (null != mSubscription) {
			mSubscription.unsubscribe();
		}
	}
}
