/*
 * Builds live, sorted lists of unconfirmed important messages: one stream for all conversations
 * and one per requested conversation. Each stream combines a one-shot database query with a
 * BehaviorSubject of MessageOperation events. A combine function keeps a cache keyed by local
 * message id, seeded from the query and then edited by each event, and a map step drops confirmed
 * or unsupported messages and sorts the rest. clear completes both subjects and replaces them, so
 * only streams obtained afterwards receive new events.
 */
package com.nd.sdp.android.im.plugin.importantMsg;

import android.util.Log;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageFlagUtil;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageUtil;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nd.sdp.android.im.core.search.DataBusiness;
import nd.sdp.android.im.core.search.MessageSelector;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;

public class ImportantMessageService implements Clearable {

    /**
     * Being a BehaviorSubject, it hands each new subscriber its latest event first.
     */
    private BehaviorSubject<MessageOperation> mAllRealTimeImportantMessageSubject = BehaviorSubject.create();
    /**
     * Shared by every getConvImportantMessageObs stream, whatever its convId.
     */
    private BehaviorSubject<MessageOperation> mConvRealTimeImportantMessageSubject = BehaviorSubject.create();

    private static final String TAG = ImportantMsgComponent.TAG;

    public static final ImportantMessageService getInstance() {
        return Instance.get(ImportantMessageService.class);
    }

    /**
     * combineLatest emits only after both sources have produced a value, and then again on every
     * new subject event.
     */
    public Observable<List<ISDPMessage>> getAllImportantMessageObs() {
        return Observable.combineLatest(
                loadAllImportantMessageObs(),
                mAllRealTimeImportantMessageSubject,
                importantMessageCombineFunction())
                .map(tidyUpMessageListFunc());
    }

    private Observable<List<ISDPMessage>> loadAllImportantMessageObs() {
        return Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
            @Override
            public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                Log.d(TAG, "ImportantMessageService loadAllImportantMessageObs");
                List<ISDPMessage> localImportantMessage = new ArrayList<>();
                DataBusiness dataBusiness = _IMManager.instance.getBusiness(DataBusiness.class);
                ISDPMessage helper = MessageSelector.getHelper();
                MessageSelector messageSelector = new MessageSelector();

                // Only the bits of flag from 16 up are compared, so for example a flag of (257 <<
                // 16) | 3 still matches 257.
                List<ISDPMessage> messages = dataBusiness.findMessages(
                        messageSelector.where("(flag >> 16 = 257 or flag >> 16 = 258 or flag >> 16 = 259)")
                                .and(helper.getSender(), "!=", UCManager.getInstance().getCurrentUserId())
                                .and(helper.getRecallFlag(), "not" + " in", new int[]{2, 5}));

                if (!messages.isEmpty()) {
                    localImportantMessage.addAll(messages);
                }

                // The list is emitted once; combineLatest keeps it as the latest value for the
                // stream's whole life.
                subscriber.onNext(localImportantMessage);
                subscriber.onCompleted();

                // 初始化RxJava的realTimeImportantMsgService，使得combineLatest直接返回上面查询的结果，
                // 若不初始化，后续的subject.onNext(xxx)将不会触发combineLatest的执行
                mAllRealTimeImportantMessageSubject.onNext(null);
            }
        });
    }

    /**
     * Each call creates a new function with its own cache, so each get...Obs stream is separate,
     * but two subscriptions to one returned Observable share this cache.
     */
    private Func2<List<ISDPMessage>, MessageOperation, Set<ISDPMessage>> importantMessageCombineFunction() {
        return new Func2<List<ISDPMessage>, MessageOperation, Set<ISDPMessage>>() {

            // A later event with the same local message id replaces the earlier entry.
            Map<String, ISDPMessage> mMessageCache = new HashMap<>();
            boolean mCacheSeeded = false;
            @Override
            public Set<ISDPMessage> call(List<ISDPMessage> initMessages, MessageOperation messageOperation) {
                // The cache is seeded from the database list only once, on the first call.
                if (!mCacheSeeded) {
                    for (ISDPMessage message : initMessages) {
                        mMessageCache.put(message.getLocalMsgID(), message);
                    }
                    mCacheSeeded = true;
                }
                Set<ISDPMessage> result = new HashSet<>();
                // A null operation is the seed pushed after the query; it leaves the cache
                // unchanged and just emits it.
                if (messageOperation != null) {
                    // delete_all drops every cached message whose conversation id matches the
                    // placeholder's, ignoring case; deleting "A1" also drops messages from "a1".
                    if (MsgOperType.delete_all == messageOperation.operation) {
                        String convId = messageOperation.message.getConversationId();
                        Map<String, ISDPMessage> newMessageCache = new HashMap<>();
                        for (Map.Entry<String, ISDPMessage> stringISDPMessageEntry : mMessageCache.entrySet()) {
                            ISDPMessage message = stringISDPMessageEntry.getValue();
                            if (convId.equalsIgnoreCase(message.getConversationId())) {
                                // 不需要加到newMessageCache中
                            } else {
                                newMessageCache.put(message.getLocalMsgID(), message);
                            }
                        }
                        // Building a new map instead of removing entries while iterating avoids a
                        // ConcurrentModificationException.
                        mMessageCache = newMessageCache;

                    } else if (MsgOperType.delete == messageOperation.operation
                            || MsgOperType.recalled == messageOperation.operation) {
                        // Removal goes by local message id; an id not in the cache is ignored.
                        mMessageCache.remove(messageOperation.message.getLocalMsgID());

                    } else {
                        // receive and flag_change both land here, so a flag change overwrites the
                        // cached copy, which carries the new flag.
                        mMessageCache.put(messageOperation.message.getLocalMsgID(), messageOperation.message);

                    }
                }

                result.addAll(mMessageCache.values());

                return result;
            }
        };
    }

    private Func1<Set<ISDPMessage>, List<ISDPMessage>> tidyUpMessageListFunc() {
        return new Func1<Set<ISDPMessage>, List<ISDPMessage>>() {
            @Override
            public List<ISDPMessage> call(Set<ISDPMessage> messageSet) {
                List<ISDPMessage> messageList = new ArrayList<>();

                // Confirmed messages stay cached but are skipped here; after a flag_change marks
                // one confirmed, the next list omits it.
                for (ISDPMessage sdpMessage : messageSet) {
                    ImportantStatus importantStatus = MessageFlagUtil.getImportantStatus(sdpMessage.getFlag());
                    if (ImportantStatus.CONFIRMED == importantStatus) {
                        continue;
                    }

                    if (MessageUtil.isSupportImportantMessage(sdpMessage)) {
                        messageList.add(sdpMessage);
                    }
                }

                // The HashSet has no order, so this sort by ISDPMessage's natural ordering alone
                // fixes the list order.
                Collections.sort(messageList);
                return messageList;
            }
        };
    }

    public void onNextAllImportantMessage(MessageOperation messageOperation) {
        Log.d(TAG, "ImportantMessageService onNextAllImportantMessage");
        mAllRealTimeImportantMessageSubject.onNext(messageOperation);
    }

    /**
     * Same pipeline as the all-conversations stream, but only the database query is limited to
     * convId.
     */
    public Observable<List<ISDPMessage>> getConvImportantMessageObs(String convId) {
        return Observable.combineLatest(
                loadConvImportantMessageObs(convId),
                mConvRealTimeImportantMessageSubject,
                importantMessageCombineFunction())
                .map(tidyUpMessageListFunc());
    }

    private Observable<List<ISDPMessage>> loadConvImportantMessageObs(final String convId) {
        return Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
            @Override
            public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                Log.d(TAG, "ImportantMessageService loadConvImportantMessageObs");
                List<ISDPMessage> localImportantMessage = new ArrayList<>();
                DataBusiness dataBusiness = _IMManager.instance.getBusiness(DataBusiness.class);
                ISDPMessage helper = MessageSelector.getHelper();
                MessageSelector messageSelector = new MessageSelector();

                List<ISDPMessage> messages = dataBusiness.findMessages(
                        messageSelector.where(helper.getConversationId(), "=", convId)
                                .and("(flag >> 16 = 257 or flag >> 16 = 258 or flag >> 16 = 259)")
                                .and(helper.getSender(), "!=", UCManager.getInstance().getCurrentUserId())
                                .and(helper.getRecallFlag(), "not" + " in", new int[]{2, 5}));

                if (!messages.isEmpty()) {
                    localImportantMessage.addAll(messages);
                }
                subscriber.onNext(localImportantMessage);
                subscriber.onCompleted();

                // As in the all-conversations load, null lets combineLatest emit the query result
                // without waiting for a real event.
                mConvRealTimeImportantMessageSubject.onNext(null);
            }
        });
    }

    public void onNextConvImportantMessage(MessageOperation messageOperation) {
        Log.d(TAG, "ImportantMessageService onNextConvImportantMessage");
        mConvRealTimeImportantMessageSubject.onNext(messageOperation);
    }

    @Override
    public void clear() {
        // Completing the old subjects ends streams bound to them; the new ones serve later
        // get...Obs calls.
        mAllRealTimeImportantMessageSubject.onCompleted();
        mConvRealTimeImportantMessageSubject.onCompleted();

        mAllRealTimeImportantMessageSubject  = BehaviorSubject.create();
        mConvRealTimeImportantMessageSubject = BehaviorSubject.create();
    }

    public static class MessageOperation {
        public ISDPMessage message;
        public MsgOperType operation;

        public MessageOperation(ISDPMessage message, MsgOperType operation) {
            this.message = message;
            this.operation = operation;
        }
    }

    /**
     * The combine function treats delete_all, delete and recalled specially; any other type adds
     * or replaces the message.
     */
    public enum MsgOperType {
        receive,    // 收到消息
        delete,     // 消息被删除
        delete_all, // 对话中消息全部被删除
        recalled,   // 消息被撤回
        flag_change,// 消息flag变化
    }
}
