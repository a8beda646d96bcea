/*
 * Turns one emitted text value into a notification for the chat. onNext uses the emitted text as
 * the assignee, or the id given at construction when the text is empty, and passes it with the
 * conversation's chatter URI and a description of the message to IMComponent.notifyPlaceErpOrder.
 * onCompleted and onError do nothing, so a failing source produces no notification.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.im.util.ChatMessageUtil;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;

class MenuItemAssign$1 extends Subscriber<CharSequence> {
    final /* synthetic */ MenuItemAssign this$0;
    final /* synthetic */ String val$id;
    final /* synthetic */ ISDPMessage val$message;
    final /* synthetic */ Context val$context;
    final /* synthetic */ IConversation val$conversation;

    MenuItemAssign$1(MenuItemAssign assign, String id, ISDPMessage message, Context context, IConversation conversation) {
        this.this$0 = assign;
        this.val$id = id;
        this.val$message = message;
        this.val$context = context;
        this.val$conversation = conversation;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(CharSequence content) {
        String assign = this.val$id;
        // TextUtils.isEmpty is true for null and for "", so with content "" and id "u1" the value
        // passed on is "u1".
        if (!TextUtils.isEmpty(content)) {
            assign = content.toString();
        }

        String desc = ChatMessageUtil.getMessageDescription(this.val$message);
        IMComponent.notifyPlaceErpOrder(this.val$context, this.val$conversation.getChatterURI(), assign, desc);
    }
}
