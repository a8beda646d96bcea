/*
 * Shows one reminder history entry as a row with a display name, an update time, a status icon and
 * description, and an avatar. setData fills everything from a RemindHistory. The name arrives
 * asynchronously from the contact cache, and that subscription is replaced on each setData and
 * cancelled on detach. Each constructor inflates the same layout into this view.
 */
package com.nd.android.im.remindview.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindHistory;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindHistory.RemindRecord;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.content.CsManager;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RemindHistoryView extends RelativeLayout {

    private TextView mTvName;
    private TextView mTvRemindTime;
    private TextView mTvStatus;
    private TextView mTvStatusDesc;
    private ImageView mIvHead;

    /**
     * Name lookup for the entry shown last, replaced by each setName call.
     */
    private Subscription mSubscription;


    public RemindHistoryView(Context context) {
        super(context);
        initView();
    }

    public RemindHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_history_item, this, true);

        mTvName = (TextView) findViewById(R.id.tvName);
        mTvRemindTime = (TextView) findViewById(R.id.tvRemindTime);
        mTvStatus = (TextView) findViewById(R.id.tvStatus);
        mTvStatusDesc = (TextView) findViewById(R.id.tvStatusDesc);
        mIvHead = (ImageView) findViewById(R.id.ivHead);

        // Neither the row nor the avatar handles clicks itself.
        setClickable(false);
        mIvHead.setClickable(false);
    }

    public void setData(RemindHistory pRemindHistory) {
        // A null entry leaves the previous contents unchanged.
        if (pRemindHistory == null) {
            return;
        }

        setName(pRemindHistory);

        // The displayed time is the entry's update time string, parsed to milliseconds and then
        // reformatted.
        long showTime = TimeUtils.getTimeByString(pRemindHistory.getUpdateTime());
        String timeStr = TimeUtils.getDisplayTimeString(showTime);
        mTvRemindTime.setText(timeStr);
        // RemindRecord maps the status to its own description and icon on the two text views.
        RemindRecord type = RemindRecord.getType(pRemindHistory.getStatus());
        type.showDesc(mTvStatusDesc);
        type.showIcon(mTvStatus);

        String uid = pRemindHistory.getUid();
        // The avatar is loaded by uid at the content service's SIZE_80 size.
        NDAvatarLoader.with(getContext())
                .forceSize(CsManager.CS_FILE_SIZE.SIZE_80.getSize())
                .uid(uid)
                .into(mIvHead);
    }

    private void setName(final RemindHistory pHistory) {
        // The previous lookup is cancelled first so that a slow result for an earlier entry cannot
        // overwrite this name.
        RxJavaUtils.doUnsubscribe(mSubscription);
        mSubscription = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, pHistory.getUid())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<CharSequence>() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // On failure, the uid itself is shown as the name.
                    mTvName.setText(pHistory.getUid());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(CharSequence displayName) {
                    mTvName.setText(displayName);
                }
            });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending name lookup once the row leaves the window.
        RxJavaUtils.doUnsubscribe(mSubscription);
    }
}
