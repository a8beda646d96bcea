/*
 * Base screen for showing one assignment. onCreate inflates the subclass layout, binds the shared
 * views, reads the sequence and assignment IDs from the intent and then asks the subclass for a
 * presenter. When the presenter delivers an assignment, updateData fills in priority and star,
 * author info, text and attachment tiles, the deadline and a remaining-time label. It also starts
 * a one-minute timer that keeps that label current. Two subscriptions, the timer and the
 * sender-name lookup, are held in fields so each can be replaced on the next update and released
 * in onDestroy.
 */
package com.nd.sdp.im.assignment.ui.assignment.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.ui.common.AssignmentBaseActivity;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiUtils;
import com.nd.sdp.im.assignment.ui.utils.MaterialDialogUtil;
import com.nd.sdp.im.assignment.ui.utils.TimeUtils;
import com.nd.sdp.im.assignment.ui.widget.EditPlatterCommonView;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentAudioTile;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentImageTile;
import com.nd.sdp.im.assignment.ui.widget.receiverLayout.view.AssignmentViewReceiverLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * T is the presenter type that generatePresenter returns; S is the assignment type this screen
 * receives through IDetailPresenter.IView.
 */
public abstract class AbsAssignmentDetailActivity<T extends IDetailPresenter, S extends IAssignment>
        extends AssignmentBaseActivity
        implements IDetailPresenter.IView<S> {

    protected EditPlatterCommonView mCompoundView = null;
    protected AssignmentViewReceiverLayout mReceiverLayout = null;
    protected TextView mTvDeadline = null;
    protected TextView mTvRestTime = null;
    /**
     * Holds the one-minute refresh timer for mTvRestTime; null when no timer is running.
     */
    protected Subscription mUpdateRestTimeSub = null;
    protected TextView mSendName = null;
    protected TextView mSendTime = null;
    protected RelativeLayout mRlAuthorInfo = null;
    protected T mPresenter = null;
    protected MaterialDialog mMaterialDialog;
    /**
     * Filled from the "SeqID" intent extra in initData.
     */
    protected String mSeqID = "";
    /**
     * Filled from the "AssignmentID" intent extra in initData.
     */
    protected String mAssignmentID = "";
    protected ImageView mIvPriority;//优先级
    protected ImageView mIvStar;//星标
    protected TextView mTvRemindTime;//提醒时间
    protected RelativeLayout mRlRemindTime;//提醒时间布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks up views
        // in this content.
        setContentView(getLayoutResID());
        initView();
        initData();
        // This runs after initData, so the presenter is created once mSeqID and mAssignmentID have
        // been read.
        mPresenter = generatePresenter();//获取presenter
    }

    protected abstract T generatePresenter();

    protected abstract int getLayoutResID();

    protected abstract boolean isFinished();

    protected void initView(){
        setSupportActionBar((Toolbar)(findViewById(R.id.toolbar)));
        mRlAuthorInfo = (RelativeLayout) findViewById(R.id.rl_author_info);
        mSendName = (TextView)findViewById(R.id.tv_send_name);
        mSendTime = (TextView)findViewById(R.id.tv_create_time);
        // The author row starts hidden; updateData shows it only in read-only mode.
        mRlAuthorInfo.setVisibility(View.GONE);
        mCompoundView = (EditPlatterCommonView) findViewById(R.id.assignment_common_view);
        mReceiverLayout = (AssignmentViewReceiverLayout)findViewById(R.id.v_receiver_layout);
        mTvDeadline = (TextView)findViewById(R.id.tv_deadline);
        mTvRestTime = (TextView)findViewById(R.id.tv_rest_time);
        mTvRemindTime = (TextView) findViewById(R.id.tv_remind_time);
        mRlRemindTime = (RelativeLayout) findViewById(R.id.rl_remind_time);
        // The remind-time row starts hidden, and no method here makes it visible.
        mRlRemindTime.setVisibility(View.GONE);
        mIvPriority = (ImageView) findViewById(R.id.iv_priority);
        mIvStar = (ImageView) findViewById(R.id.iv_star);
    }

    protected void initData() {
        setTitle(R.string.im_assignment_task_detail);
        Intent intent = getIntent();
        mSeqID = intent.getStringExtra("SeqID");
        if (TextUtils.isEmpty(mSeqID)) {
            ToastUtils.display(this, "can not create assignment without seq id");
            // Returning here only leaves initData; onCreate still goes on to generate the
            // presenter.
            return;
        }
        mAssignmentID = intent.getStringExtra("AssignmentID");
        if (TextUtils.isEmpty(mAssignmentID)) {
            ToastUtils.display(this, "can not create assignment without seq id");
            return;
        }
    }

    protected void updateRestTime(S assignment){
        // The local clock is shifted to server time so it can be compared with the deadline, which
        // comes from the assignment.
        long curTime = TimeUtils.adjustLocalTimeToServerTime(System.currentTimeMillis());
        long diff = assignment.getDeadTime() - curTime;
        // Both values truncate toward zero. With 90 minutes left (5,400,000 ms), hourDiff is 1 and
        // minuteDiff is 90.
        long hourDiff = diff / (1000 * 3600);
        long minuteDiff = diff / (1000 * 60);
        // The label shows only while the deadline is between one minute and 24 hours away. With 30
        // seconds left, minuteDiff is 0 and the label is hidden; with 25 hours left, hourDiff is
        // 25 and it is hidden too.
        if(diff > 0 && hourDiff < 24 && minuteDiff > 0){
            mTvRestTime.setVisibility(View.VISIBLE);
            // The mask drops the alpha byte so the color can be written as an HTML #RRGGBB value;
            // for example 0xFF3366CC becomes "#3366CC".
            int orgColor = getResources().getColor(R.color.im_assignment_task_info_font_color13) & 0xffffff;
            String strColor = String.format("#%06X",orgColor);
            // Under an hour the count is given in minutes (30 minutes shows 30). Otherwise it is
            // given in whole hours, so 90 minutes shows 1.
            if(minuteDiff < 60){
                mTvRestTime.setText(Html.fromHtml(String.format("%s<font color='%s'>%s</font>%s",
                        getString(R.string.im_assignment_task_info_rest),
                        strColor,
                        String.valueOf(minuteDiff),
                        getString(R.string.im_assignment_task_info_minute))));
            } else {
                mTvRestTime.setText(Html.fromHtml(String.format("%s<font color='%s'>%s</font>%s",
                        getString(R.string.im_assignment_task_info_rest),
                        strColor,
                        String.valueOf(hourDiff),
                        getString(R.string.im_assignment_task_info_hour))));
            }
        } else {
            mTvRestTime.setVisibility(View.GONE);
        }
    }

    protected void updateCompoundView(S assignment,boolean isEditable) {
        mCompoundView.setEditable(isEditable);
        // Existing tiles are cleared first, so calling this again for a refreshed assignment does
        // not add the attachments twice.
        mCompoundView.getPlatter().clearAllTiles();
        if(assignment.getAttachments() != null && assignment.getAttachments().size() > 0){
            for(Attachment attachment : assignment.getAttachments()){
                // type 1: image, type 2: audio
                if(attachment.getType() == 1){
                    AssignmentImageTile imageTile = new AssignmentImageTile(this,mCompoundView.getPlatter(),attachment);
                    mCompoundView.getPlatter().addTile(imageTile);
                } else if(attachment.getType() == 2){
                    AssignmentAudioTile audioTile = new AssignmentAudioTile(this,mCompoundView.getPlatter(),attachment);
                    mCompoundView.getPlatter().addTile(audioTile);
                }
            }
        }
        mCompoundView.setContent(assignment.getContent(), false);
    }

    protected void updatePriorityAndStar(S assignment) {
        // Any priority of zero or below hides the icon; a positive value selects the icon through
        // AssignmentUiUtils.
        if (assignment.getPriority() > 0) {
            int resId = AssignmentUiUtils.getPriorityIconId(assignment.getPriority());
            mIvPriority.setImageDrawable(CommonSkinUtils.getDrawable(this, resId));
            mIvPriority.setVisibility(View.VISIBLE);
        } else {
            mIvPriority.setVisibility(View.GONE);
        }

        // Only a star value of 0 hides the star; every other value shows it.
        if (assignment.getIsStar() == 0) {
            mIvStar.setVisibility(View.GONE);
        } else {
            mIvStar.setVisibility(View.VISIBLE);
        }
    }

    protected void updateData(final S assignment,boolean isEditable) {
        if (assignment == null){
            return;
        }
        updatePriorityAndStar(assignment);
        // The author name and creation time appear only in read-only mode.
        if(!isEditable){
            mRlAuthorInfo.setVisibility(View.VISIBLE);
            updateSendName(assignment);
            mSendTime.setText(TimeUtils.getCreateTimeString(assignment.getCreateTime()));

        } else {
            mRlAuthorInfo.setVisibility(View.GONE);
        }
        updateCompoundView(assignment,isEditable);

        mTvDeadline.setText(AssignmentUiUtils.getTaskTimeForShow(this,assignment.getDeadTime(),true));
        // updateRestTime runs before the visibility check below, so that check sees whether the
        // label applies to this assignment.
        updateRestTime(assignment);
        if(mUpdateRestTimeSub != null){
            // Any timer from an earlier update is stopped so that only one timer refreshes the
            // label.
            mUpdateRestTimeSub.unsubscribe();
        }

        if(mTvRestTime.getVisibility() == View.VISIBLE){
            // Ticks every minute on an io scheduler and delivers on the main thread, where
            // updateRestTime changes views. It keeps running until the next updateData call or
            // onDestroy unsubscribes it.
            mUpdateRestTimeSub = Observable.interval(1, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {
                    mUpdateRestTimeSub = null;
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mUpdateRestTimeSub = null;
                }

                @Override
                public void onNext(Long aLong) {
                    updateRestTime(assignment);
                }
            });
        }
    }

    private Subscription mGetSendNameSub;
    public void updateSendName(final S assignment) {
        if(mGetSendNameSub != null){
            // An earlier lookup is cancelled so a late name for a previous assignment cannot
            // overwrite the current one.
            mGetSendNameSub.unsubscribe();
        }
        // Resolves the sender's user ID to a display name through the shared contact cache and
        // writes each name it emits into mSendName.
        mGetSendNameSub = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, assignment.getSenderUID()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {
                mGetSendNameSub = null;
            }

            @Override
            public void onError(Throwable e) {
                mGetSendNameSub = null;
            }

            @Override
            public void onNext(CharSequence name) {
                mSendName.setText(name);
            }
        });
    }

    @Override
    public void onGetDataFailed(Throwable throwable) {
        // The message comes from the exception, with the load-failed string as fallback. The
        // screen then closes, since there is no assignment to show.
        ToastUtils.display(this, AssignmentExceptionUtils.getExceptionMessage(this, throwable, R.string.im_assignment_load_assignment_detail_failed));
        finish();
    }

    @Override
    public void showProgressDialog() {
        // A dialog that is already showing is cancelled before a new one is created, so at most
        // one progress dialog stays on screen.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.cancel();
        }
        mMaterialDialog = MaterialDialogUtil.createMaterialProgressDialog(this, null, getString(R.string.im_assignment_edit_task_submiting_please_wait));
        if (!mMaterialDialog.isShowing()) {
            mMaterialDialog.show();
        }
    }

    @Override
    public void cancelProgressDialog() {
        // Does nothing if showProgressDialog was never called.
        if (mMaterialDialog != null){
            mMaterialDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are released after the compound view, so no later callback writes to
        // views of a destroyed activity.
        mCompoundView.onDestroy();
        if(mGetSendNameSub != null){
            mGetSendNameSub.unsubscribe();
            mGetSendNameSub = null;
        }
        if(mUpdateRestTimeSub != null){
            mUpdateRestTimeSub.unsubscribe();
            mUpdateRestTimeSub = null;
        }
    }

}
