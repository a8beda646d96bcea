/*
 * Shows one submitted feedback read-only. The activity is opened through start with a serialized
 * FeedbackInfo extra, and onCreate binds the views before filling them from that extra. The text
 * goes into a disabled emotion edit text. Attachments go into a non-editable grid platter that
 * stays hidden unless the list is non-empty. The sender's display name is looked up asynchronously
 * from the contact cache, and that lookup's subscription is kept in a field so a repeated lookup
 * or onDestroy can cancel it.
 */
package com.nd.sdp.im.assignment.ui.assignment.recvFinish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.ui.common.AbsProgressDialogActivity;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTileUtils;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTimeHandleUtils;
import com.nd.sdp.im.assignment.ui.utils.TimeUtils;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.platter.grid.GridPlatter;

import rx.Subscriber;
import rx.Subscription;

/**
 * My feedback detail
 */
public class FeedbackDetailActivity extends AbsProgressDialogActivity {
    /**
     * Intent extra key that start writes and initData reads; both must use it for the feedback to
     * arrive.
     */
    private static final String KEY_FEEDBACK_INFO = "KEY_FEEDBACK_INFO";
    /**
     * Pending display-name lookup; it is null when none is running, because the subscriber clears
     * it once the lookup ends.
     */
    private Subscription mGetSendNameSub;

    protected EmotionAppcompatEditText mEditText = null;
    protected GridPlatter mPlatter = null;
    protected TextView mTvCount = null;
    protected LinearLayout mLlPlatter = null;
    protected TextView mSendName = null;
    protected TextView mSendTime = null;

    public static void start(Context context, FeedbackInfo feedback) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra(KEY_FEEDBACK_INFO, feedback);
        // Starting an activity from a non-Activity context such as an application context needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_assignment_activity_feedback_detail);
        // initView must run first because initData writes into the views that initView looks up.
        initView();
        initData();
    }

    /**
     * 异步获取名字
     */
    public void updateSendName(String uid) {
        // Cancel any earlier lookup so a late result from it cannot overwrite the name for the new
        // uid.
        if (mGetSendNameSub != null) {
            mGetSendNameSub.unsubscribe();
        }
        mGetSendNameSub = ContactCacheManager.getInstance()
                .getDisplayName(ContactCacheType.USER, uid)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the field on completion or error means onDestroy only
                        // unsubscribes a lookup that is still running.
                        mGetSendNameSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetSendNameSub = null;
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        mSendName.setText(charSequence);
                    }
                });
    }

    private void initData() {
        Intent intent = getIntent();
        FeedbackInfo feedbackInfo = (FeedbackInfo) intent.getSerializableExtra(KEY_FEEDBACK_INFO);
        // Without the extra there is nothing to show, so the screen closes at once.
        if (feedbackInfo == null) {
            finish();
            return;
        }

        mEditText.setText(feedbackInfo.getContent());

        // The platter container starts GONE in initPlatter and is shown only for a non-empty list;
        // a null or empty list leaves it hidden.
        if (feedbackInfo.getAttachments() != null && feedbackInfo.getAttachments().size() > 0) {
            mLlPlatter.setVisibility(View.VISIBLE);
            AssignmentTileUtils.setPlatterData(this, mPlatter, feedbackInfo.getAttachments(), false);
        }

        // Concatenating with the empty string turns the uid into the String that getDisplayName is
        // called with.
        updateSendName("" + feedbackInfo.getUid());

        // The server's finish-time string is parsed into a long time value, formatted, and shown
        // in the create-time view.
        long lCreateTime = AssignmentTimeHandleUtils.getTimeByServerString(feedbackInfo.getFinishTime());
        String createTime = TimeUtils.getCreateTimeString(lCreateTime);
        mSendTime.setText(createTime);
    }

    private void initView() {
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        setTitle(R.string.im_assignment_feedback_detail);

        mSendName     = (TextView)findViewById(R.id.tv_send_name);
        mSendTime     = (TextView)findViewById(R.id.tv_create_time);

        mEditText = (EmotionAppcompatEditText)findViewById(R.id.et_invitation_msg);
        mEditText.setEnabled(false);
        mTvCount = (TextView)findViewById(R.id.tv_txt_count);
        // The 200-word counter text is set, but the view is made INVISIBLE so it keeps its layout
        // space without showing on this read-only screen.
        mTvCount.setText(getString(R.string.im_assignment_word_count, 200));
        mTvCount.setVisibility(View.INVISIBLE);
        initPlatter();
    }

    private void initPlatter() {
        mLlPlatter = (LinearLayout)findViewById(R.id.ll_platter);
        mPlatter = (GridPlatter) findViewById(R.id.grid_platter);
        mPlatter.init(new AssignmentViewFactory());
        mPlatter.setEditable(false);
        mLlPlatter.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGetSendNameSub != null) {
            mGetSendNameSub.unsubscribe();
            mGetSendNameSub = null;
        }
    }
}
