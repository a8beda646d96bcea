/*
 * Base row holder for one FeedbackInfo. The constructor captures the context and calls init to
 * find the avatar, name, status label and round progress bar. setData loads the avatar by uid,
 * resolves the display name asynchronously from the contact cache, and sets the status label and
 * progress from the feedback status. Only one name lookup is kept alive per holder, so a reused
 * row does not receive a name meant for an earlier uid.
 */
package com.nd.sdp.im.assignment.ui.feedback.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;
import com.nd.sdp.im.assignment.ui.common.BaseViewHolder;
import com.nd.sdp.im.assignment.ui.widget.AssignmentRoundProgressBar;

import rx.Subscriber;
import rx.Subscription;

public abstract class BaseFeedbackViewHolder extends BaseViewHolder<FeedbackInfo> {

    protected ImageView mIvIcon = null;
    protected AssignmentRoundProgressBar mProgressBar = null;

    protected TextView mTvName = null;
    protected TextView mTvStatus = null;

    protected Context mContext = null;

    /**
     * Pending name lookup. It is cleared when the lookup completes or fails, and setName cancels
     * it before starting a new one.
     */
    protected Subscription mSubName;

    public BaseFeedbackViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // init runs from the constructor, so overrides must not rely on the subclass's own field
        // initialisers having run yet.
        init();
    }

    protected void init(){
        mIvIcon = (ImageView)itemView.findViewById(R.id.iv_icon);
        mTvName = (TextView)itemView.findViewById(R.id.tv_name);
        // Clearing the paint flags removes any underline, strike-through or fake bold set on the
        // text. Anti-aliasing is turned back on because setFlags(0) also clears it.
        mTvName.getPaint().setFlags(0);
        mTvName.getPaint().setAntiAlias(true);

        mTvStatus = (TextView)itemView.findViewById(R.id.tv_state);
        mProgressBar = (AssignmentRoundProgressBar)itemView.findViewById(R.id.prg_feedback_status);
    }

    @Override
    public void setData(FeedbackInfo data) {
        super.setData(data);
        NDAvatarLoader.with(mContext)
                .uid(data.getUid())
                .into(mIvIcon);
        setName(data.getUid());
        setProgressStatus(data);
    }

    /**
     * Unconfirmed, finished and refused hide the bar's text and show a status label. Processing
     * hides the label and shows the progress. Any other status value leaves the views as a
     * previous binding set them.
     */
    protected void setProgressStatus(FeedbackInfo data) {
        if (data.getStatus() == FeedbackStatus.UnConfirmed.getValue()) {
            mProgressBar.setTextIsDisplayable(false);
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText(R.string.im_assignment_feedback_status_unconfirm);
        } else if (data.getStatus() == FeedbackStatus.Processing.getValue()) {
            mTvStatus.setVisibility(View.GONE);
            mTvStatus.setText(R.string.im_assignment_feedback_status_processing);
            // The progress is scaled by 100 and truncated, so 0.35 becomes 35 and 0.999 becomes
            // 99.
            mProgressBar.setProgress((int)(data.getProgress()*100.0));
        } else if (data.getStatus() == FeedbackStatus.Finished.getValue()) {
            mProgressBar.setTextIsDisplayable(false);
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText(R.string.im_assignment_feedback_status_feedbacked);
        } else if (data.getStatus() == FeedbackStatus.Refused.getValue()) {
            mProgressBar.setTextIsDisplayable(false);
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText(R.string.im_assignment_feedback_status_refuse);
        }
    }

    protected void setName(long uid) {
        // Cancel the earlier lookup so a slower result for a previous uid cannot overwrite the
        // current name.
        if (mSubName != null) {
            mSubName.unsubscribe();
        }

        mSubName = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, String.valueOf(uid))
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                        mSubName = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSubName = null;
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // If the cache emits more than once, each value replaces the text.
                        mTvName.setText(charSequence);
                    }
                });
    }

    @Override
    public void recycled() {

    }
}
