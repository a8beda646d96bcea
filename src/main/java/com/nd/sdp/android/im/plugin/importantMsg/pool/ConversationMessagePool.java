/*
 * Collects messages in a set and publishes its changes as sorted lists. The set is an
 * ObservableHashSet whose callback pushes the same set instance into a BehaviorSubject after each
 * real add or remove; clear empties the set and fires the callback itself. Subscribers to
 * getMessagesObs get the latest set once 1.5 s pass with no change, copied and sorted by the
 * messages' natural order.
 */
package com.nd.sdp.android.im.plugin.importantMsg.pool;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * 会话消息池
 */
public class ConversationMessagePool {

    private Set<ISDPMessage> mMessageList;
    private BehaviorSubject<Set<ISDPMessage>> mBehaviorSubject;
    private DataSetObserver mCallback = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Emits the live set, not a copy, so readers must lock on it as the mapper below does.
            mBehaviorSubject.onNext(mMessageList);
        }
    };

    public ConversationMessagePool() {
        mBehaviorSubject = BehaviorSubject.create();
        mMessageList = new ObservableHashSet<ISDPMessage>(mCallback);
    }

    public Observable<List<ISDPMessage>> getMessagesObs() {
        // Example: adds at 0, 200 and 400 ms produce one list at about 1900 ms.
        return mBehaviorSubject.asObservable()
                .debounce(1500, TimeUnit.MILLISECONDS)
                .map(new Func1<Set<ISDPMessage>, List<ISDPMessage>>() {
                    @Override
                    public List<ISDPMessage> call(Set<ISDPMessage> isdpMessages) {
                        List<ISDPMessage> messageList;
                        // Same monitor as addMessage, removeMessage and clear, so the copy never
                        // sees a change applied halfway.
                        synchronized (isdpMessages) {
                            messageList = new ArrayList<>(isdpMessages);
                        }
                        Collections.sort(messageList);
                        return messageList;
                    }
                });
    }

    public void addMessage(ISDPMessage message) {
        synchronized (mMessageList) {
            mMessageList.add(message);
        }
    }

    public void removeMessage(ISDPMessage message) {
        synchronized (mMessageList) {
            mMessageList.remove(message);
        }
    }

    public void clear() {
        synchronized (mMessageList) {
            if (!mMessageList.isEmpty()) {
                // HashSet.clear does not go through the overridden remove, so the callback is
                // fired here; an already empty set emits nothing.
                mMessageList.clear();
                mCallback.onChanged();
            }
        }
    }

}
