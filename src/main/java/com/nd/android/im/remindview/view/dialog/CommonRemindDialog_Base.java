/*
 * Renders one page of a pager of received reminder alarms as a dialog body showing title, sender,
 * reminder time, content and a page counter, with two buttons that close the alarm. setData stores
 * the alarm and fills every field. The sender label is first set from the raw sender id and later
 * replaced by an asynchronous contact lookup, whose subscription is cancelled on the next setData
 * or on detach. Subclasses supply only the layout. Both buttons close the alarm through finish,
 * and the detail button then opens the reminder's details.
 */
package com.nd.android.im.remindview.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.utils.ExceptionUtils;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindActivity.ModifyRemindActivity;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 普通工作的提醒Dialog(居中/底部)
 */

public abstract class CommonRemindDialog_Base extends AlarmPagerItemView_Base {

    protected TextView mTv_tag_expired;
    protected TextView mTv_tag_repeat;
    protected TextView mTv_creator;
    protected TextView mTv_create_time;
    protected TextView mTv_content;
    protected TextView mBtn_detail;
    protected TextView mBtn_roger;
    protected TextView mTvTitle;
    /**
     * Shows the 1-based page position written by setData.
     */
    private TextView mTv_page;

    /**
     * Pending sender lookup from the latest setData, held so that a newer call or detaching can
     * cancel it.
     */
    private Subscription mSubscription;

    public CommonRemindDialog_Base(Context context) {
        super(context);
        // Runs after super(context) returns, by which time the listener fields below have been
        // initialised.
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        // Children cannot take focus, so focus stays with this view.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        mTv_tag_expired = (TextView) findViewById(R.id.tv_tag_expired);
        mTv_tag_repeat = (TextView) findViewById(R.id.tv_tag_repeat);

        mTv_page = (TextView) findViewById(R.id.tv_page);

        mTv_creator = (TextView) findViewById(R.id.tv_creator);
        mTv_create_time = (TextView) findViewById(R.id.tv_create_time);

        mTv_content = (TextView) findViewById(R.id.tv_content);

        mBtn_detail = (TextView) findViewById(R.id.btn_detail);
        mBtn_roger = (TextView) findViewById(R.id.btn_roger);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
    }

    protected void initEvent() {
        // findViewById yields null when the layout has no such id, so each button is wired only if
        // it is present.
        if (mBtn_detail != null) {
            mBtn_detail.setOnClickListener(mClickDetail);
        }
        if (mBtn_roger != null) {
            mBtn_roger.setOnClickListener(mClickGet);
        }
    }

    private View.OnClickListener mClickDetail = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish does not clear mAlarm, so showDetail can still read the alarm after it has
            // been closed.
            finish();
            showDetail();
        }
    };

    private View.OnClickListener mClickGet = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The acknowledge button only closes the alarm.
            finish();
        }
    };

    protected void showDetail() {
        if (mAlarm == null) {
            return;
        }

        // A true result means the alarm navigated to its own server-side link, so the local detail
        // screen is skipped.
        if (mAlarm.jumpServerReminderHref(getContext())) {
            return;
        }

        RemindSettingBean bean = RemindSettingBean.translateFrom(mAlarm);

        // The detail screen lists content, creator, reminder time, cycle and method, all filled
        // from the bean.
        RemindItemBuilder builder = new RemindItemBuilder(mAlarm.getBizCode())
                .showContent()
                .showCreator()
                .showRemindTime()
                .showRemindCycle()
                .showRemindMethod()
                .from(bean);
        // Reminders not created by the current user skip the contact-based section.
        if (bean.isMyCreate()) {
            builder.showReminderFromContact();
        }

        ModifyRemindActivity.start(getContext(), builder);
    }

    @Override
    protected void finish() {
        // Unregistering happens for every alarm type, before the type check below.
        AlarmEventFactory.INSTANCE.unregisterAlarm(getContext(), mAlarm);

        // Only running received alarms report completion. The call runs on the network scheduler
        // with callbacks on the main thread, and the subscription is not kept, so detaching does
        // not cancel it.
        if (mAlarm != null && mAlarm instanceof IRecvRunningAlarm) {

            ((IRecvRunningAlarm) mAlarm).finish()
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are logged and uploaded with error code 5 under the alarm's
                            // business code; the boolean result itself is ignored.
                            e.printStackTrace();
                            ExceptionUtils.uploadError(mAlarm.getBizCode(),
                                    5, e.getMessage(), e);
                        }

                        @Override
                        public void onNext(Boolean success) {

                        }
                    });
        }
    }

    @Override
    public void setData(BaseReceiveAlarm alarm, int totalCount, int currentPosition) {
        super.setData(alarm, totalCount, currentPosition);
        mAlarm = alarm;
        // The page label is 1-based: position 0 of 3 shows "1/3".
        mTv_page.setText((currentPosition + 1) + "/" + totalCount);

        setTitle();
        setSenderData();
        setCreateTime();
        setContent();

        // The repeat and expired tags are always hidden in this view.
        mTv_tag_repeat.setVisibility(View.GONE);
        mTv_tag_expired.setVisibility(View.GONE);
    }

    /**
     * 设置标题
     */
    protected void setTitle() {
        mTvTitle.setText(mAlarm.getTitle());
    }

    private void setSenderData(){
        // Shows the raw sender id at once so the label is not blank while the lookup below runs.
        mTv_creator.setText(String.format(getResources().getString(R.string.im_remind_item_creator), String.valueOf(mAlarm.getSender())));

        // Cancels the lookup from a previous setData so that its late result cannot overwrite this
        // alarm's sender.
        if (RxJavaUtils.isSubscribed(mSubscription)) {
            mSubscription.unsubscribe();
        }
        mSubscription = mAlarm.getSenderInfo()
                .map(new Func1<IUser, String>() {
                    @Override
                    public String call(IUser iUser) {
                        String displayName = OrgTreeAdapterManager.getInstances()
                                .getUcOrgAdapter()
                                .getDisplayName(iUser);

                        // The org user code from the user's extra info is preferred as the shown
                        // number, falling back to the uid.
                        Object orgUserCode = iUser.getExInfo().get("org_user_code");

                        String mobile = orgUserCode != null ? orgUserCode.toString() : iUser.getUid() + "";

                        //超过10位时隐藏中间部分，只保留前3位和后4位
                        if (mobile.length() > 10) {
                            // Example: the 11-character code 13812345678 becomes 138****5678,
                            // while codes of 10 characters or fewer are shown whole.
                            mobile = mobile.substring(0, 3).concat("****").concat(mobile.substring(mobile.length() - 4));
                        }

                        return displayName + "(" + mobile + ")";
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        // An empty result also keeps the raw id.
                        if (!TextUtils.isEmpty(s)) {
                            mTv_creator.setText(String.format(getResources().getString(R.string.im_remind_item_creator), s));
                        }
                    }
                });
    }



    private void setCreateTime(){
        // Despite the field name, the value shown is the alarm's reminder time, formatted for
        // display.
        mTv_create_time.setText(String.format(getResources().getString(R.string.im_remind_alarm_item_alarm_time), TimeUtils.getDisplayTimeString(mAlarm.getRemindTime().getTime())));
    }

    protected void setContent() {
        // With no content items, the previous text is left untouched.
        if (mAlarm.getContentText() == null || mAlarm.getContentText().size() < 1) {
            return;
        }

        // Only the first content item is shown, and it must be an AlarmContentText or the cast
        // fails.
        String contentStr = ((AlarmContentText) mAlarm.getContentText().get(0)).getContent();
        if(!TextUtils.isEmpty(contentStr)) {
            // Emotion images are sized to the text's pixel size so that they fit one line; a null
            // decode clears the view.
            int oneLineTextSize = (int) mTv_content.getTextSize();
            CharSequence spannableString = EmotionManager.getInstance()
                    .decode(contentStr, oneLineTextSize, oneLineTextSize);
            mTv_content.setText(spannableString == null ? "" : spannableString);
        }
    }

    @Override
    public void _onDetachedFromWindow() {
        super._onDetachedFromWindow();
        // Stops the sender lookup so that it no longer updates this view after detach.
        if (RxJavaUtils.isSubscribed(mSubscription)) {
            mSubscription.unsubscribe();
        }
    }
}
