/*
 * Holds the settings row where the user picks who receives a remind. Clicking the row either asks
 * mListener to open a picker or toggles the extended view's display. Picked or loaded user ids go
 * through onSelectReminderResult, which shows the ids at once and then swaps in display names
 * looked up in the background. bindParam later reads the final list back from mListener and writes
 * it into mRemind. The lookup subscription is kept so that a newer selection or onDestroy can
 * cancel it.
 */
package com.nd.android.im.remindview.remindItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder.OnSelectReminderListener;
import com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder.OnSelectReminderResult;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.android.im.remindview.view.RemindSettingItemView;
import com.nd.android.im.remindview.view.RemindSettingItemViewExt;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RemindSettingItem_Reminder extends RemindSettingItemBase implements OnSelectReminderResult {

    private OnSelectReminderListener mListener;

    /**
     * Set only through setEditable, which forces it false whenever the remind already has an id at
     * the time of the call.
     */
    private boolean mEditable;

    public RemindSettingItem_Reminder(Context context) {
        super(context);
        mView.setLabel(R.string.im_remind_view_reminder);

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A remind with no id is still being created, so the picker always opens. A saved
                // remind opens the picker only while mEditable is true; otherwise the extended
                // view toggles how it shows its content.
                if (TextUtils.isEmpty(mRemind.getRemindId()) || mEditable) {
                    mListener.onSelectReminder(v.getContext());
                } else {
                    ((RemindSettingItemViewExt) mView).changeShowStatus();
                }
            }
        });
    }

    @Override
    protected RemindSettingItemView createView(Context context) {
        // Returning the extended view type is what makes the cast in the click handler hold.
        return new RemindSettingItemViewExt(context);
    }

    @Override
    public void setData(RemindSettingBean remind) {
        super.setData(remind);
        // Loaded receivers take the same path as a fresh selection, so the listener is updated and
        // the row shows names just as after picking.
        setReminders(remind.getReceivers());
    }

    private void setReminders(List<String> reminders) {
        onSelectReminderResult(reminders);
    }

    void setSelectReminderListener(OnSelectReminderListener listener) {
        mListener = listener;
    }

    private Subscription mSubscription;

    @Override
    public boolean bindParam() {
        List<String> reminders = new ArrayList<>();
        if (mListener != null) {
            reminders = mListener.getReminders();
        }

        // An empty list fails validation with a toast and leaves the receivers already on mRemind
        // unchanged.
        if (reminders.size() == 0) {
            ToastUtils.toast(getView().getContext(), R.string.im_remind_toast_no_reminder);
            return false;
        }

        mRemind.setReceivers(reminders);
        return true;
    }

    @Override
    public void onSelectReminderResult(List<String> uids) {
        if (mListener instanceof OnSelectReminderResult) {
            ((OnSelectReminderResult) mListener).onSelectReminderResult(uids);
        }

        // The listener was already told about the new list before this check, even when it is null
        // or empty; in that case the row keeps whatever text it showed before.
        if (uids == null || uids.size() <= 0) {
            return;
        }

        // Cancels any earlier lookup so that a slower, older result cannot overwrite the names for
        // this selection.
        RxJavaUtils.doUnsubscribe(mSubscription);

        String[] uid = new String[uids.size()];
        String name = "";
        for (int i = 0; i < uids.size(); i++) {
            uid[i] = uids.get(i);
            name = name.concat(uid[i]).concat(",");
        }
        // Drops the trailing comma: ids ["a","b"] build "a,b," and end as "a,b". The list is known
        // to be non-empty here, so the length is at least 1.
        name = name.substring(0, name.length() - 1);
        // The raw ids stay visible until the name lookup delivers.
        mView.setContent(name);

        // The lookup runs on the shared IO scheduler, and the result is observed on the main
        // thread because it writes to the view.
        mSubscription = ContactCacheManager.getInstance().getDisplayNamesExceptKey(ContactCacheType.USER, uid)
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Pair<String, CharSequence>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Pair<String, CharSequence>> pairs) {
                        // A null or empty result also leaves the id text in place.
                        if (pairs != null && pairs.size() > 0) {
                            String name = "";
                            for (Pair<String, CharSequence> pair : pairs) {
                                name = name.concat(pair.second.toString()).concat(",");
                            }
                            name = name.substring(0, name.length() - 1);
                            mView.setContent(name);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        RxJavaUtils.doUnsubscribe(mSubscription);
    }

    @Override
    public void setEditable(boolean editable) {
        mEditable = editable;
        // Once the remind has an id, the requested value is overridden, so a saved remind can
        // never be made editable through this call.
        if (!TextUtils.isEmpty(mRemind.getRemindId())) {
            mEditable = false;
        }

    }

}
