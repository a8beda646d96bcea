/*
 * Chooses the concrete decorator for a chat item from its message's interface type and whether the
 * current user sent it. getDecorator walks an ordered instanceof chain and builds a new Send or
 * Receive decorator, casting the item context to the context interface that decorator needs.
 * Nothing is cached here: each call constructs a fresh decorator, whose constructor already makes
 * the content visible. A null context, a null message or a type with no branch gives null, so
 * callers must handle that result. The type parameters of the AbstractFactory base key
 * IImportantViewDecorator values by String.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem;

import android.util.Log;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.module_im.plugin.context.IAudioItemContext;
import com.nd.module_im.plugin.context.IChatItemContext;
import com.nd.module_im.plugin.context.IFileItemContext;
import com.nd.module_im.plugin.context.ILinkItemContext;
import com.nd.module_im.plugin.context.IMultiForwardItemContext;
import com.nd.module_im.plugin.context.IPictureItemContext;
import com.nd.module_im.plugin.context.IRichItemContext;
import com.nd.module_im.plugin.context.ITextItemContext;
import com.nd.module_im.plugin.context.IVideoItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive.ChatItemAudioReceiveDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive.ChatItemFileReceiveDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive.ChatItemLinkReceiveDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive.ChatItemMultiForwardReceiveDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive.ChatItemPictureReceiveDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive.ChatItemRichReceiveDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive.ChatItemTextReceiveDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive.ChatItemVideoReceiveDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send.ChatItemAudioSendDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send.ChatItemFileSendDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send.ChatItemLinkSendDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send.ChatItemMultiForwardSendDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send.ChatItemPictureSendDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send.ChatItemRichSendDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send.ChatItemTextSendDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send.ChatItemVideoSendDecorator;

import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * 修饰器工厂
 */
public class DecoratorFactory extends AbstractFactory<String, IImportantViewDecorator> {

    private static final String TAG = "ImportantMsg";

    /**
     * The holder class loads on the first getInstance call, giving one lazily built instance
     * without explicit locking.
     */
    private static class InstanceHolder  {
        static final DecoratorFactory instance = new DecoratorFactory();
    }

    public static DecoratorFactory getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns a new decorator on each call, or null for a null context, a null message or a
     * message type with no branch below.
     */
    public IImportantViewDecorator getDecorator(IChatItemContext chatItemContext) {
        if (chatItemContext == null) {
            Log.w(TAG, "DecoratorFactory getDecorator: chatItemContext == null");
            return null;
        }
        ISDPMessage message = chatItemContext.getMessage();
        if (message == null) {
            Log.w(TAG, "DecoratorFactory getDecorator: chatItemContext#getMessage == null");
            return null;
        }

        // Own messages get the Send variant; every other message gets the Receive variant.
        boolean isFromSelf = message.isFromSelf();
        // Branches are tested top to bottom and the first matching interface wins, so a message
        // implementing several of them gets the earliest branch. Each cast assumes the context
        // type matches the message type; a mismatch throws ClassCastException. Example: a text
        // message from self gives ChatItemTextSendDecorator built on the ITextItemContext.
        if (message instanceof ITextMessage) {
            return isFromSelf ? new ChatItemTextSendDecorator((ITextItemContext) chatItemContext)
                    : new ChatItemTextReceiveDecorator((ITextItemContext) chatItemContext);


        } else if (message instanceof IAudioMessage) {
            return isFromSelf ? new ChatItemAudioSendDecorator((IAudioItemContext) chatItemContext)
                    : new ChatItemAudioReceiveDecorator((IAudioItemContext) chatItemContext);


        } else if (message instanceof IVideoMessage) {
            return isFromSelf ? new ChatItemVideoSendDecorator((IVideoItemContext) chatItemContext)
                    : new ChatItemVideoReceiveDecorator((IVideoItemContext) chatItemContext);


        } else if (message instanceof IFileMessage) {
            return isFromSelf ? new ChatItemFileSendDecorator((IFileItemContext) chatItemContext)
                    : new ChatItemFileReceiveDecorator((IFileItemContext) chatItemContext);


        }else if (message instanceof IAssociateMessage) {
            // Associate messages are shown with the multi-forward decorators and contexts.
            return isFromSelf ? new ChatItemMultiForwardSendDecorator((IMultiForwardItemContext) chatItemContext)
                    : new ChatItemMultiForwardReceiveDecorator((IMultiForwardItemContext) chatItemContext);


        } else if (message instanceof ILinkMessage) {
            return isFromSelf ? new ChatItemLinkSendDecorator((ILinkItemContext) chatItemContext)
                    : new ChatItemLinkReceiveDecorator((ILinkItemContext) chatItemContext);

        } else if (message instanceof IRichMessage) {
            return isFromSelf ? new ChatItemRichSendDecorator((IRichItemContext) chatItemContext)
                    : new ChatItemRichReceiveDecorator((IRichItemContext) chatItemContext);


        } else if (message instanceof IPictureMessage) {
            return isFromSelf ? new ChatItemPictureSendDecorator((IPictureItemContext) chatItemContext)
                    : new ChatItemPictureReceiveDecorator((IPictureItemContext) chatItemContext);

        }

        // Unmatched types get no decoration.
        return null;
    }

}
