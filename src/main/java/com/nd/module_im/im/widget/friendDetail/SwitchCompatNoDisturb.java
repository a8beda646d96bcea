/*
 * Binds a switch to the do-not-disturb setting of one conversation. setConversation loads the
 * stored state, then attaches the checked-change listener and registers with NoDisturbManager, and
 * removeObserver detaches both. A user toggle runs setNoDisturb on the net scheduler and keeps the
 * switch disabled until the result arrives on the main thread. On failure the switch is reverted.
 * The mOperateBySystem flag marks setChecked calls made by this class, so the listener ignores
 * them instead of sending another request.
 */
package com.nd.module_im.im.widget.friendDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.helper.Tools;

import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbExtObserver;
import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbObserver;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 会话免打扰开关
 *
 */
public class SwitchCompatNoDisturb extends SwitchCompat {
    private static final String TAG = "SwitchCompatNoDisturb";

    private String mConversationId;
    /**
     * True only around setChecked calls that this class makes in reaction to results or observer
     * events. The listener returns early while it is set, so those changes never reach the server.
     */
    private boolean mOperateBySystem = false;

    public SwitchCompatNoDisturb(Context context) {
        super(context);
    }

    public SwitchCompatNoDisturb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchCompatNoDisturb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initEvent() {
        this.setOnCheckedChangeListener(checkedChangeListener);
        NoDisturbManager.INSTANCE.addNoDisturbObserver(noDisturbObserver);
    }

    /**
     * 设置会话
     *
     * @param conversationId 会话ID
     */
    public void setConversation(String conversationId) {
        mConversationId = conversationId;
        // The checked state is set before initEvent attaches the listener, so on the first call,
        // loading the stored value does not issue a request.
        setChecked(NoDisturbManager.INSTANCE.isNoDisturb(conversationId));
        initEvent();
    }

    private OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.d(TAG, "onCheckedChanged: ");
            if (mOperateBySystem) {
                return;
            }

            // When offline, the switch is flipped back to its previous value and no request is
            // made.
            if (!Tools.isNetworkAvailable(getContext())) {
                CommonUtils.displayToast(getContext(), R.string.im_chat_network_unavailable);
                buttonView.setChecked(!isChecked);
                return;
            }

            // The switch stays disabled until the result or error callback re-enables it, which
            // blocks a second toggle while a request is in flight.
            buttonView.setEnabled(false);

            // This is the state before the user's tap. For example, tapping an unchecked switch
            // gives isChecked true and beforeSetting false, so the request enables do-not-disturb.
            final boolean beforeSetting = !isChecked;
            Observable.create(new Observable.OnSubscribe<Boolean>() {

                        @Override
                        public void call(Subscriber<? super Boolean> subscriber) {
                            subscriber.onNext(NoDisturbManager.INSTANCE.setNoDisturb(mConversationId, !beforeSetting));
                            subscriber.onCompleted();
                        }
                    })
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            // The switch already shows the requested state, so this setChecked
                            // changes nothing. isChecked then picks the analytics label that
                            // matches the direction of the change.
                            if (result) {
                                SwitchCompatNoDisturb.this.setChecked(!beforeSetting);
                                if (isChecked()) {
                                    EventAspect.triggerEvent("IM_talk_set_home", "消息免打扰—关到开");
                                } else {
                                    EventAspect.triggerEvent("IM_talk_set_home", "消息免打扰—开到关");
                                }
                            } else {
                                ToastUtils.display(getContext(), R.string.im_chat_friend_detail_setting_no_disturb_fail);
                                // Reverting under mOperateBySystem keeps the listener from sending
                                // the old value back as a new request.
                                mOperateBySystem = true;
                                SwitchCompatNoDisturb.this.setChecked(beforeSetting);
                                mOperateBySystem = false;
                            }
                            SwitchCompatNoDisturb.this.setEnabled(true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any error is handled like a false result: show a toast, revert
                            // without a new request, and re-enable the switch.
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                            ToastUtils.display(getContext(), R.string.im_chat_friend_detail_setting_no_disturb_fail);
                            mOperateBySystem = true;
                            SwitchCompatNoDisturb.this.setChecked(beforeSetting);
                            mOperateBySystem = false;
                            SwitchCompatNoDisturb.this.setEnabled(true);
                        }
                    });
        }
    };

    /**
     * Receives status changes for every conversation but acts only on the one set here. State
     * changed elsewhere then shows up in this switch without a request.
     */
    private INoDisturbObserver noDisturbObserver = new INoDisturbExtObserver() { // NOSONAR
        @Override
        public void onNoDisturbStatusChanged(String gid, boolean noDisturb) {
            if (gid != null && gid.equals(mConversationId)) {
                mOperateBySystem = true;
                SwitchCompatNoDisturb.this.setChecked(noDisturb);
                mOperateBySystem = false;
            }
        }

        @Override
        public void onNoDisturbStatusFail(String gid, boolean isNoDisturb) {
            // When the manager reports a failure, the switch takes the state it reports, and a
            // toast is shown through the application context.
            if (gid != null && gid.equals(mConversationId)) {
                mOperateBySystem = true;
                SwitchCompatNoDisturb.this.setChecked(isNoDisturb);
                ToastUtils.display(getContext().getApplicationContext(), R.string.im_chat_friend_detail_setting_no_disturb_fail);
                mOperateBySystem = false;
            }
        }
    };

    /**
     * Counterpart of setConversation. Afterwards, taps change only what the switch shows, and
     * manager events no longer reach this view.
     */
    public void removeObserver() {
        this.setOnCheckedChangeListener(null);
        NoDisturbManager.INSTANCE.removeNoDisturbObserver(noDisturbObserver);
    }
}
