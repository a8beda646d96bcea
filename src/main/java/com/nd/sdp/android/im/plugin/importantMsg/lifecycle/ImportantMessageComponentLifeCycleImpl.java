/*
 * Keeps a shared list of dancing-avatar view holders in step with the current important messages.
 * When the event named disposeOpenMainActivity arrives, it subscribes once to the service's stream
 * of all important messages. For each list that stream emits, it swaps the holders added for the
 * previous list for new ImportantMessageView holders, each keyed by a per-message tag. The single
 * Subscription field is shared by that subscribe path and by clearSubscription, which runs on
 * destroy, logout, stream completion or stream error. Both paths are synchronized on this
 * instance, and clearing also empties the whole holder list.
 */
package com.nd.sdp.android.im.plugin.importantMsg.lifecycle;

import android.content.Context;
import android.util.Log;

import com.nd.android.im.extend.dancingavatarview.DancingAvatarViewHolderList;
import com.nd.android.im.extend.dancingavatarview.IDancingAvatarViewHolder;
import com.nd.android.im.extend.interfaces.IComponentLifeCycle;
import com.nd.sdp.android.im.plugin.importantMsg.ImportantMessageService;
import com.nd.sdp.android.im.plugin.importantMsg.ui.container.impl.ImportantMessageView;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 重要消息组件生命周期监听
 */
public class ImportantMessageComponentLifeCycleImpl implements IComponentLifeCycle {

    /**
     * Also the prefix of every holder tag: tag = TAG + local message id, so id 42 gives
     * ImportantMsg42.
     */
    public static final String TAG = "ImportantMsg";

    /**
     * Non-null and not unsubscribed while a stream subscription is live; clearSubscription resets
     * it to null.
     */
    private Subscription mSubscription;

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void afterInit(Context context) {

    }

    @Override
    public void afterInitByAsyn(Context context) {

    }

    @Override
    public void onDestroy(Context context) {
        clearSubscription();
    }

    @Override
    public void loginEvent(Context context, MapScriptable data) {

    }

    @Override
    public void logOutEvent(Context context, MapScriptable data) {
        clearSubscription();
    }

    @Override
    public void receiveEvent(Context context, String event_name, MapScriptable data) {
        // Event names are matched case-insensitively; every other event is ignored.
        if ("disposeOpenMainActivity".equalsIgnoreCase(event_name)) {
            disposeOpenMainActivity(context);
        }
    }

    private synchronized void disposeOpenMainActivity(Context context) {
        // A live subscription turns repeated events into no-ops, so a second subscription is not
        // started while one runs.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        Observable<List<ISDPMessage>> allImportantMessageObs =
                ImportantMessageService.getInstance().getAllImportantMessageObs();
        // The first list is delivered at once, and later lists are sampled so at most the latest
        // one per 500 ms window gets through. Example: lists at 0, 100, 300 and 700 ms reach
        // onNext as the 0 ms list, then the 300 ms list at about 500 ms, then the 700 ms list at
        // about 1000 ms. The subscription is made on the executor's IO scheduler, and backpressure
        // is buffered rather than failing.
        mSubscription = allImportantMessageObs.first()
                .mergeWith(allImportantMessageObs.skip(1).sample(500, TimeUnit.MILLISECONDS))
                .onBackpressureBuffer()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<List<ISDPMessage>>() {

                    // Per-subscription record of the last delivered list, so the next onNext knows
                    // which tags to remove; starts empty, so the first onNext removes nothing.
                    private List<ISDPMessage> oldMessageList = new ArrayList<>();

                    @Override
                    public void onCompleted() {
                        clearSubscription();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w(TAG, "ImportantMsgComponent getAllImportantMessageObs onError", e);
                        clearSubscription();
                    }

                    @Override
                    public void onNext(List<ISDPMessage> importantMessageList) {
                        // Old tags are removed before new ones are added, so a message present in
                        // both lists ends up re-added with a fresh view rather than dropped.
                        DancingAvatarViewHolderList.getInstance()
                                .removeAll(getTagList(oldMessageList));
                        DancingAvatarViewHolderList.getInstance()
                                .addAll(getTagMap(importantMessageList));

                        // The owned list is cleared and refilled with the emitted elements rather
                        // than pointed at the emitted list.
                        oldMessageList.clear();
                        oldMessageList.addAll(importantMessageList);
                    }
                });
    }

    private String getTagByMessage(ISDPMessage message) {
        return TAG + message.getLocalMsgID();
    }

    private List<String> getTagList(List<ISDPMessage> messageList) {
        List<String> tagList = new ArrayList<>();
        // A null list yields an empty tag list, so removeAll gets nothing to remove.
        if (messageList == null) {
            return tagList;
        }
        for (ISDPMessage message : messageList) {
            tagList.add(getTagByMessage(message));
        }
        return tagList;
    }

    private Map<String, IDancingAvatarViewHolder> getTagMap(List<ISDPMessage> messageList) {
        Map<String, IDancingAvatarViewHolder> tagMap = new HashMap<>();
        // A null list yields an empty map; duplicate local ids collapse to one entry, the last
        // message winning.
        if (messageList == null) {
            return tagMap;
        }
        for (ISDPMessage message : messageList) {
            ImportantMessageView importantMessageView = new ImportantMessageView(message);
            tagMap.put(getTagByMessage(message), importantMessageView);
        }
        return tagMap;
    }

    private synchronized void clearSubscription() {
        // Runs fine with no live subscription: the unsubscribe is skipped but the holder list is
        // still cleared.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        // Empties the whole shared holder list, not only the tags built in this class.
        DancingAvatarViewHolderList.getInstance().clear();
    }

}
