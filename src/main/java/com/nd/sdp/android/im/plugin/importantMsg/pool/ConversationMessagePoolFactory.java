/*
 * Process-wide single factory, created lazily and thread-safely by the holder-class idiom on first
 * getInstance; its type parameters key ConversationMessagePool values by String.
 */
package com.nd.sdp.android.im.plugin.importantMsg.pool;

import com.nd.android.coresdk.common.AbstractFactory;

/**
 * 会话消息池工厂
 */
public class ConversationMessagePoolFactory extends AbstractFactory<String, ConversationMessagePool> {

    private static class InstanceHolder {
        static final ConversationMessagePoolFactory instance = new ConversationMessagePoolFactory();
    }

    public static ConversationMessagePoolFactory getInstance() {
        return InstanceHolder.instance;
    }

}
