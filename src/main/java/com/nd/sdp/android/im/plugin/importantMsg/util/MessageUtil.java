/*
 * Decides whether an IM message may be forwarded as an important message, and builds placeholder
 * messages for a conversation. isSupportImportantMessage first requires
 * isSupportImportantMessageConversation to pass, which means the conversation is found through the
 * IM manager, is with a person and is not with the current user. Only then does it accept the
 * listed message interfaces. isSmileyMessage recognises picture messages whose original picture
 * URL starts with the smiley scheme.
 */
package com.nd.sdp.android.im.plugin.importantMsg.util;

import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.EmptyBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.smartcan.accountclient.UCManager;

import nd.sdp.android.im.core.im.messageImpl.PictureMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

public final class MessageUtil {

    public static final String KEY_CONFIRMED_TIME = "KEY_CONFIRMED_TIME";

    private MessageUtil() {

    }

    /**
     * 获取一个空消息
     *
     * @param cid
     * @return
     */
    public static SDPMessageImpl<IMessageBody> getEmptyMessage(String cid) {
        // The message carries only an empty body and the conversation id; nothing else is set here
        // before it is wrapped.
        IMMessage imMessage = new IMMessage(new EmptyBody());
        imMessage.setConversationId(cid);
        SDPMessageImpl<IMessageBody> sdpMessage = new SDPMessageImpl<>(imMessage);
        return sdpMessage;
    }


    /**
     * 消息是否支持 "转发设置为重要消息"
     *
     * @param msg
     * @return
     */
    public static boolean isSupportImportantMessage(ISDPMessage msg) {
        if (null == msg) {
            return false;
        }

        boolean isSupport = false;

        // The do/while(false) lets each check break straight to the single return; isSupport stays
        // false when nothing matches.
        do {
            // 支持的消息会话
            if (!isSupportImportantMessageConversation(msg.getConversationId())) {
                break;
            }

            // 支持的消息类型
            if (msg instanceof ITextMessage) {
                isSupport = true;
                break;
            }

            if (msg instanceof IPictureMessage) {
                isSupport = true;
                break;
            }

            if (msg instanceof IAudioMessage) {
                isSupport = true;
                break;
            }

            if (msg instanceof IVideoMessage) {
                isSupport = true;
                break;
            }

            if (msg instanceof IFileMessage) {
                isSupport = true;
                break;
            }

            if (msg instanceof ILinkMessage) {
                isSupport = true;
                break;
            }

            if (msg instanceof IRichMessage) {
                isSupport = true;
                break;
            }

            if (msg instanceof IAssociateMessage) {
                isSupport = true;
                break;
            }

        } while (false);

        return isSupport;
    }

    /**
     * 消息对话是否支持 "转发设置为重要消息"
     *
     * @param cid
     * @return
     */
    public static boolean isSupportImportantMessageConversation(String cid) {
        // A null or empty id returns false before any lookup.
        if (TextUtils.isEmpty(cid)) {
            return false;
        }

        IConversation conversation = _IMManager.instance.getConversation(cid);
        // 找不到对话
        if (null == conversation) {
            return false;
        }

        // 只支持单聊
        if (MessageEntity.PERSON != conversation.getChatterEntity()) {
            return false;
        }

        // 不支持与自己的单聊
        String uid = UCManager.getInstance().getCurrentUserId() + "";
        return !conversation.getChatterURI().equals(uid);
    }

    /**
     * 是否是表情消息
     *
     * @param msg
     * @return
     */
    public static boolean isSmileyMessage(ISDPMessage msg) {
        if (null == msg) {
            return false;
        }

        // 判断是否是图片消息
        if (!(msg instanceof PictureMessageImpl)) {
            return false;
        }

        // 判断是否是表情消息
        String url = ((PictureMessageImpl) msg).getOriPicture().getUrl();
        // A null or empty URL gives false.
        return !TextUtils.isEmpty(url) && url.startsWith("smiley://");
    }
}
