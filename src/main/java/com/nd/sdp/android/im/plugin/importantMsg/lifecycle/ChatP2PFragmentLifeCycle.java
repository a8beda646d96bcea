/*
 * Ties a chat screen's lifecycle to the important-message feature. When the activity is created
 * for a supported conversation, it observes that conversation and forwards receive, delete, recall
 * and flag-change events to ImportantMessageService. It also prunes deleted or recalled messages
 * from the conversation pool. It then shows a one-time guide dialog if needed and subscribes to
 * the conversation's important-message list, showing a container dialog for the list's last
 * message. Confirming scrolls the chat to that message and marks its flag confirmed when the
 * dialog is dismissed. onDestroy unsubscribes, detaches the observer, destroys the container and
 * clears the pool.
 */
package com.nd.sdp.android.im.plugin.importantMsg.lifecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.module_im.plugin.context.IChatItemContext;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im.plugin.importantMsg.ImportantMessageService;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.pool.ConversationMessagePool;
import com.nd.sdp.android.im.plugin.importantMsg.pool.ConversationMessagePoolFactory;
import com.nd.sdp.android.im.plugin.importantMsg.ui.container.IImportantMsgChatContainer;
import com.nd.sdp.android.im.plugin.importantMsg.ui.container.impl.ImportantMsgChatContainer;
import com.nd.sdp.android.im.plugin.importantMsg.ui.utils.ImportantMsgPluginConfig;
import com.nd.sdp.android.im.plugin.importantMsg.ui.widget.ImportantMsgUserTipDialog;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageFlagUtil;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;
import nd.sdp.android.im.sdk.im.observer.IFlagConversationObserver;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ChatP2PFragmentLifeCycle implements IFragmentLifeCycle<IChatContext> {
    private static final String TAG = "ImportantMsg";

    /**
     * Collects the guide-dialog subscription and the message-list subscription, so onDestroy can
     * cancel both with one call.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Created lazily on the first non-empty important-message list and reused after that; it stays
     * null until then.
     */
    private IImportantMsgChatContainer mChatContainer;
    /**
     * Assigned before the support check, so onDestroy still runs observer removal and pool
     * clearing for a conversation that turned out to be unsupported.
     */
    private IConversation mConversation;
    /**
     * Turns conversation events into MessageOperation values; dispatchMessage then decides which
     * of them reach the service.
     */
    private IConversationObserver mConversationObserver = new IFlagConversationObserver() {
        @Override
        public void onMessageReceived(ISDPMessage message) {
            if (message == null) {
                return;
            }
            dispatchMessage(new ImportantMessageService.MessageOperation(message, ImportantMessageService.MsgOperType.receive));
        }

        // Sent messages produce no operation at all.
        @Override
        public void onMessageSend(ISDPMessage message) {

        }

        @Override
        public void onMessageDeleted(ISDPMessage message, String conversationId) {
            // 消息为空时视为整个会话的消息被删除
            if (message == null) {
                // The placeholder message is built from the conversation id, so delete_all can
                // travel in the same MessageOperation type. This path does no pool pruning.
                SDPMessageImpl<IMessageBody> emptyMessage = MessageUtil.getEmptyMessage(conversationId);
                dispatchMessage(new ImportantMessageService.MessageOperation(emptyMessage, ImportantMessageService.MsgOperType.delete_all));
                return;
            }
            dispatchMessage(new ImportantMessageService.MessageOperation(message, ImportantMessageService.MsgOperType.delete));
            // Pool pruning runs after the dispatch and does not depend on sender or importance,
            // unlike the dispatch itself.
            removeMessageInPool(message);
        }

        @Override
        public void onMessageRecalled(ISDPMessage message) {
            // Null recall events are dropped, whereas a null delete means the whole conversation
            // was deleted.
            if (message == null) {
                return;
            }
            dispatchMessage(new ImportantMessageService.MessageOperation(message, ImportantMessageService.MsgOperType.recalled));
            removeMessageInPool(message);
        }

        @Override
        public void onMessageFlagChanged(ISDPMessage message, int oldFlags, int newFlags, String source) {
            if (message == null) {
                return;
            }
            // dispatchMessage tests message.getFlag() and ignores oldFlags and newFlags, so
            // whether this is forwarded depends on the flag the message object carries.
            dispatchMessage(new ImportantMessageService.MessageOperation(message, ImportantMessageService.MsgOperType.flag_change));
        }
    };

    private void removeMessageInPool(ISDPMessage message) {
        ConversationMessagePool pool = ConversationMessagePoolFactory.getInstance().get(message.getConversationId());
        if (pool != null) {
            pool.removeMessage(message);
        }
    }

    /**
     * delete_all is forwarded before any sender or flag test. Every other operation reaches the
     * service only when the message is not from self and its flag marks it important. For example,
     * a received message from self is dropped even when its flag is important.
     */
    private void dispatchMessage(ImportantMessageService.MessageOperation operation) {
        if (ImportantMessageService.MsgOperType.delete_all == operation.operation) {
            ImportantMessageService.getInstance().onNextConvImportantMessage(operation);
            return;
        }
        ISDPMessage message = operation.message;
        if (message.isFromSelf()) {
            return;
        }
        if (MessageFlagUtil.isImportant(message.getFlag())) {
            ImportantMessageService.getInstance().onNextConvImportantMessage(operation);
        }
    }

    @Override
    public void onCreate(IChatContext chatContext) {
        Log.i(TAG, "ChatFragmentLifeCycle onCreate");
    }

    /**
     * 注册会话监听，并根据引导弹框的状态订阅会话中的重要性消息
     */
    @Override
    public void onActivityCreated(IChatContext chatContext) {
        Log.i(TAG, "ChatFragmentLifeCycle onActivityCreated");
        // Guards run in this order. An early return leaves the observer unregistered and starts no
        // subscription, so onDestroy only undoes what was actually reached.
        if (chatContext == null) {
            Log.w(TAG, "ChatFragmentLifeCycle onActivityCreated, IChatContext is null");
            return;
        }
        if (chatContext.getContext() == null) {
            Log.w(TAG, "ChatFragmentLifeCycle onActivityCreated, IChatContext#getContext is null");
            return;
        }
        String conversationId = chatContext.getConversationId();
        if (TextUtils.isEmpty(conversationId)) {
            Log.w(TAG, "ChatFragmentLifeCycle onActivityCreated, IChatContext#getConversationId is empty");
            return;
        }
        mConversation = _IMManager.instance.getConversation(conversationId);
        if (mConversation == null) {
            Log.w(TAG, "ChatFragmentLifeCycle onActivityCreated, conversation is null");
            return;
        }
        if (!MessageUtil.isSupportImportantMessageConversation(conversationId)) {
            Log.w(TAG, "ChatFragmentLifeCycle onActivityCreated, not support conversation");
            return;
        }

        // The observer is added before initDialog, so events that arrive while the guide dialog is
        // open still reach the service.
        mConversation.addConversationObserver(mConversationObserver);
        initDialog(chatContext, conversationId);

        //在onDestroy处释放缓存
        //todo: 不应该在UI线程做此操作
        ConversationMessagePool pool = ConversationMessagePoolFactory.getInstance().get(conversationId);
        // Clearing at creation drops messages pooled for this conversation by an earlier screen.
        // Item binds in ChatItemLifeCycle refill the pool as bubbles are shown.
        if (pool != null) {
            pool.clear();
        }
    }

    /**
     * Reads on the IO scheduler whether the guide dialog was already shown, then acts on the main
     * thread. If it was shown, it subscribes right away; otherwise it shows the dialog and
     * subscribes only after the dialog is dismissed. Errors are only logged, and in that case no
     * message subscription starts.
     */
    private void initDialog(final IChatContext context, final String convId) {
        //todo:判断网路是否可用
        mCompositeSubscription.add(ImportantMsgPluginConfig.getInstance().getGuideDialogStatusObservable()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isShownOnce) {
                        if (isShownOnce) {
                            subsConvImportantMessages(context, convId);
                        } else {
                            Dialog dialog = new ImportantMsgUserTipDialog(context.getContext());
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    // The dialog is marked as shown on dismissal, not when shown,
                                    // and the message subscription also starts only at that point.
                                    ImportantMsgPluginConfig.getInstance().setGuideDialogStatus(true);
                                    subsConvImportantMessages(context, convId);
                                }
                            });
                            dialog.show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "getGuideDialogStatusObservable onError", throwable);
                    }
                }));
    }

    /**
     * The first list is delivered at once, and later lists are sampled every 500 ms, keeping only
     * the newest list in each window. For example, ten lists emitted within one window reach the
     * subscriber as a single list. onBackpressureBuffer queues sampled lists instead of failing
     * when the main thread falls behind.
     */
    private void subsConvImportantMessages(final IChatContext pContext, final String convId) {
        Observable<List<ISDPMessage>> convImportantMessageObs = ImportantMessageService.getInstance().getConvImportantMessageObs(convId);
        Subscription subscription = convImportantMessageObs
                .first()
                .mergeWith(convImportantMessageObs.skip(1).sample(500, TimeUnit.MILLISECONDS))
                .onBackpressureBuffer()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ISDPMessage>>() {
                    @Override
                    public void call(final List<ISDPMessage> list) {
                        // An empty list means the conversation has no important messages left. The
                        // container is torn down, and a delete_all for this conversation is passed
                        // to onNextAllImportantMessage.
                        if (list.isEmpty()) {
                            if (mChatContainer != null) {
                                mChatContainer.destroy();
                            }
                            SDPMessageImpl<IMessageBody> emptyMessage = MessageUtil.getEmptyMessage(convId);
                            ImportantMessageService.getInstance().onNextAllImportantMessage(new ImportantMessageService.MessageOperation(emptyMessage, ImportantMessageService.MsgOperType.delete_all));
                            return;
                        }
                        if (mChatContainer == null) {
                            mChatContainer = initChatContainer(pContext.getContext());
                        }
                        // While a dialog is already showing, new lists are ignored, so it keeps
                        // the message it opened with. The first list that arrives after it closes
                        // picks its last element again.
                        if (mChatContainer != null && !mChatContainer.isDialogShow()) {
                            final ISDPMessage message = list.get(list.size() - 1);
                            mChatContainer.showDialogView(message);
                            mChatContainer.setDialogConfirmEvent(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without a network the tap only shows a toast, and the dialog
                                    // stays open.
                                    if (!NetworkUtils.isNetworkAvaiable(pContext.getContext())) {
                                        Toast.makeText(pContext.getContext(),
                                                R.string.important_msg_plugin_tips_network_unavailable, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // A message with no conversation id is dismissed without this
                                    // path setting the confirm listener, so no flag update is
                                    // triggered here.
                                    if (message == null || TextUtils.isEmpty(message.getConversationId())) {
                                        mChatContainer.dismissDialog();
                                        return;
                                    }
                                    scrollToMessageAndPlayAnimation(pContext, message);
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "ChatFragmentLifeCycle getConvImportantMessageObs onError", throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private IImportantMsgChatContainer initChatContainer(final Context context) {
        // The container is built from an Activity, so the themed wrapper context is unwrapped
        // first.
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        return new ImportantMsgChatContainer(activity);
    }

    /**
     * 将该消息的重要性状态更新为已确认
     */
    private void makeMessageConfirmed(final ISDPMessage message) {
        // MessageFlagUtil derives the new flag from the message's current flag. The update goes
        // through the conversation looked up by the message's own id, not through mConversation.
        int uppedFlag = MessageFlagUtil.updateImportantStatusConfirmed(message.getFlag());
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        conversation.updateMessageFlag(message, uppedFlag);
    }

    /**
     * When scrollTo returns true, the dialog closes once scrolling settles, animating toward the
     * message's logo view if that bubble is visible. When it returns false, the dialog closes at
     * once. In both paths the dismiss listener marks the message confirmed.
     */
    private void scrollToMessageAndPlayAnimation(final IChatContext context,
                                                 final ISDPMessage message) {
        boolean isScrolled = context.scrollTo(message, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The listener removes itself at the first idle state, so later user scrolls
                    // don't repeat the dismissal.
                    recyclerView.removeOnScrollListener(this);

                    if (mChatContainer == null) {
                        return;
                    }

                    View logoView = findLogoViewByMessage(recyclerView, message);

                    // The listener is set before dismissing, so the confirmation fires for both
                    // the plain dismissal and the logo animation.
                    mChatContainer.setDialogDismissListener(getMessageConfirmDismissListener(message));
                    if (logoView == null) {
                        mChatContainer.dismissDialog();
                    } else {
                        mChatContainer.dismissDialogWithLogoView(logoView);
                    }
                }
            }
        });
        if (!isScrolled) {
            if (mChatContainer == null) {
                return;
            }
            mChatContainer.setDialogDismissListener(getMessageConfirmDismissListener(message));
            mChatContainer.dismissDialog();
        }
    }

    private DialogInterface.OnDismissListener getMessageConfirmDismissListener(final ISDPMessage message) {
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                makeMessageConfirmed(message);
            }
        };
    }

    /**
     * 在可见的消息气泡中找到该消息的重要事件logo view
     */
    private View findLogoViewByMessage(RecyclerView recyclerView, ISDPMessage message) {

        // Only currently visible positions are searched, so a bubble still off screen yields null
        // and a plain dismissal.
        LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = linearManager.findViewByPosition(i);

            if (checkViewMessage(view, message)) {
                // Returns at the first matching bubble even when it has no view tagged
                // "TAG_TIP_ICON", so the result can be null without searching further.
                View logoView = view.findViewWithTag("TAG_TIP_ICON");
                return logoView;
            }
        }
        return null;
    }

    private boolean checkViewMessage(View view, ISDPMessage expectMessage) {
        // Matching is by local message id, and only for item views that are themselves
        // IChatItemContext. Any other view, or an expected message without a local id, never
        // matches.
        if (view == null || expectMessage == null || TextUtils.isEmpty(expectMessage.getLocalMsgID())) {
            return false;
        }
        if (!(view instanceof IChatItemContext)) {
            return false;
        }
        IChatItemContext itemViewContext = (IChatItemContext) view;
        ISDPMessage message = itemViewContext.getMessage();
        if (message == null) {
            return false;
        }

        return expectMessage.getLocalMsgID().equals(message.getLocalMsgID());
    }

    /**
     * The remaining lifecycle callbacks only log; setup happens in onActivityCreated and teardown
     * in onDestroy.
     */
    @Override
    public void onStart(IChatContext chatContext) {
        Log.i(TAG, "ChatFragmentLifeCycle onStart");
    }

    @Override
    public void onResume(IChatContext chatContext) {
        Log.i(TAG, "ChatFragmentLifeCycle onResume");
    }

    @Override
    public void onPause(IChatContext chatContext) {
        Log.i(TAG, "ChatFragmentLifeCycle onPause");
    }

    @Override
    public void onStop(IChatContext chatContext) {
        Log.i(TAG, "ChatFragmentLifeCycle onStop");
    }

    @Override
    public void onFinish(IChatContext chatContext) {
        Log.i(TAG, "ChatFragmentLifeCycle onFinish");
    }

    @Override
    public void onDestroy(IChatContext chatContext) {
        Log.i(TAG, "ChatFragmentLifeCycle onDestroy");
        // CompositeSubscription.clear() unsubscribes the collected subscriptions but leaves the
        // composite usable for later adds, unlike unsubscribe().
        mCompositeSubscription.clear();
        if (mConversation != null) {
            mConversation.removeConversationObserver(mConversationObserver);
        }
        if (mChatContainer != null) {
            mChatContainer.destroy();
        }
        // Together with the clear in onActivityCreated, this limits the pooled messages for this
        // conversation to the time this screen is open.
        if (mConversation != null && !TextUtils.isEmpty(mConversation.getConversationId())) {
            ConversationMessagePool pool = ConversationMessagePoolFactory.getInstance().get(mConversation.getConversationId());
            if (pool != null) {
                pool.clear();
            }
        }
    }
}
