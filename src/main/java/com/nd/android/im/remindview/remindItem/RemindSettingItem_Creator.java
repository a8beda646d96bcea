/*
 * Shows a reminder's creator as a read-only row. The display name is looked up off the main thread
 * and shown as "name(id)", and the bare id is shown if the lookup fails. The subscription is kept
 * in a field so onDestroy can cancel it.
 */
package com.nd.android.im.remindview.remindItem;

import android.content.Context;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RemindSettingItem_Creator extends RemindSettingItemBase {
    private Subscription mNameSubscribe;

    RemindSettingItem_Creator(Context context) {
        super(context);
        mView.setLabel(R.string.im_remind_view_creator);
    }

    @Override
    public void setData(RemindSettingBean pBean) {
        super.setData(pBean);
        showName(pBean.getCreator());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxJavaUtils.doUnsubscribe(mNameSubscribe);
    }

    /**
     * The lookup runs on the IO scheduler and results arrive on the main thread, because the
     * callbacks touch views. Each setData call replaces the stored subscription.
     */
    private void showName(final String pCurrentUserId) {
        mNameSubscribe = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, pCurrentUserId)
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setContent(pCurrentUserId);
                    }

                    @Override
                    public void onNext(CharSequence pS) {
                        // A display name N for user id 1001 is shown as "N(1001)".
                        mView.setContent(pS.toString() + "(" + pCurrentUserId + ")");
                    }
                });
    }

    @Override
    public boolean bindParam() {
        // There is nothing to write back, since this row only displays the creator.
        return true;
    }
}
