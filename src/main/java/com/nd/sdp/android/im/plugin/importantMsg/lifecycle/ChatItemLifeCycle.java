/*
 * Connects the chat list's item bind and recycle callbacks to the important-message feature. On
 * each bind it checks the item context, message and conversation id, then records the message in
 * that conversation's pool, creating and registering the pool when none exists. For messages that
 * are not burn messages it asks DecoratorFactory for a decorator and applies it. A map keyed by
 * item context holds the live decorator, so a rebind or recycle can release the previous one
 * first.
 */
package com.nd.sdp.android.im.plugin.importantMsg.lifecycle;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_im.plugin.context.IChatItemContext;
import com.nd.module_im.plugin.lifecycle.IChatItemLifeCycle;
import com.nd.sdp.android.im.plugin.importantMsg.pool.ConversationMessagePool;
import com.nd.sdp.android.im.plugin.importantMsg.pool.ConversationMessagePoolFactory;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.DecoratorFactory;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.IImportantViewDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageUtil;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 消息气泡的生命周期
 */
public class ChatItemLifeCycle implements IChatItemLifeCycle<IChatItemContext> {

    private static final String TAG = "ImportantMsg";
    /**
     * Holds at most one live decorator per item context. Entries are removed on recycle or
     * replaced on rebind, after onRecycled has been called on them.
     */
    private Map<IChatItemContext, IImportantViewDecorator> mDecoratorMap = new HashMap<>();

    public ChatItemLifeCycle() {
    }

    @Override
    public void onItemViewBind(IChatItemContext chatItemContext) {

        // Each guard logs and returns before the pool or the decorator map is touched, so invalid
        // input leaves both unchanged.
        if (chatItemContext == null) {
            Log.w(TAG, "ChatItemLifeCycle onItemViewBind, IChatItemContext is null");
            return;
        }
        if (chatItemContext.getContext() == null) {
            Log.w(TAG, "ChatItemLifeCycle onItemViewBind, IChatItemContext#getContext is null");
            return;
        }
        ISDPMessage message = chatItemContext.getMessage();
        if (message == null) {
            Log.w(TAG, "ChatItemLifeCycle onItemViewBind, IChatItemContext#getMessage is null");
            return;
        }
        final String conversationId = message.getConversationId();
        if (TextUtils.isEmpty(conversationId)) {
            Log.w(TAG, "ChatItemLifeCycle onItemViewBind, message#getConversationId is empty");
            return;
        }
        // Unsupported conversations get no pool entry at all; only the warning is logged.
        if (!MessageUtil.isSupportImportantMessageConversation(conversationId)) {
            Log.w(TAG, "ChatItemLifeCycle onItemViewBind, not support conversation");
            return;
        }

        //todo: 不应该在UI线程做此操作
        ConversationMessagePool pool = ConversationMessagePoolFactory.getInstance().get(conversationId);
        // A missing pool is registered here before the message is added to it.
        if (pool == null) {
            pool = new ConversationMessagePool();
            ConversationMessagePoolFactory.getInstance().register(message.getConversationId(), pool);
        }
        // Burn messages are still added to the pool; the burn check below skips only the
        // decoration.
        pool.addMessage(message);

        if (message.isBurn()) {
            return;
        }

        IImportantViewDecorator decorator = DecoratorFactory.getInstance().getDecorator(chatItemContext);

        // When the factory returns no decorator, any earlier decorator for this context stays in
        // the map until the item is recycled.
        if (decorator != null) {
            // An item bound again without being recycled still has its previous decorator here, so
            // that decorator is released before the new one decorates the view.
            IImportantViewDecorator lastDecorator = mDecoratorMap.get(chatItemContext);
            if (lastDecorator != null) {
                lastDecorator.onRecycled();
                mDecoratorMap.remove(chatItemContext);
            }
            decorator.decorate();
            mDecoratorMap.put(chatItemContext, decorator);
        }
    }

    @Override
    public void onViewRecycled(IChatItemContext chatItemContext) {
        // If the message is null at recycle time, the decorator stays in the map and onRecycled is
        // not called.
        ISDPMessage message = chatItemContext.getMessage();
        if (message == null) {
            return;
        }
        IImportantViewDecorator decorator = mDecoratorMap.get(chatItemContext);
        if (decorator != null) {
            decorator.onRecycled();
            mDecoratorMap.remove(chatItemContext);
        }
    }
}
