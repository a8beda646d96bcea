/*
 * Sends a message that bundles several forwarded messages. On the first pass there is no resource
 * id. The send fails if any entry is marked as a lost forward; otherwise it either uploads an
 * attached file or, on an io thread, packs each embedded message and creates a server resource for
 * the whole list. Once the resource exists, its id is stored on the message and the inherited
 * sendMessage runs again. That reaches uploadAndSend a second time, and with the id now set, the
 * message goes to the core operator for delivery.
 */
package nd.sdp.android.im.core.im.messageSender.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import nd.sdp.android.im.core.entityGroup.EntityGroupCom;
import nd.sdp.android.im.core.entityGroup.ForwardMessageBeanList;
import nd.sdp.android.im.core.entityGroup.ForwardMessageList;
import nd.sdp.android.im.core.entityGroup.ForwardMessageResource;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.im.imUtils.IMSDKMessageUtils;
import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.BaseTransmitMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MultiForwardMessageSender extends  TransmitMessageSender {
    public MultiForwardMessageSender() {
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    void uploadAndSend(@NonNull BaseTransmitMessageImpl message,
                                @NonNull ConversationImpl conversation,
                                SDPFileImpl fileCore) {
        // The cast assumes this sender only receives AssociateMessageImpl messages; any other
        // subtype throws ClassCastException.
        AssociateMessageImpl impl   = (AssociateMessageImpl) message;
        // An empty rid means the resource for the forwarded list has not been created yet. A set
        // rid means an earlier pass finished, so the message goes straight out.
        if (TextUtils.isEmpty(impl.getRid())) {
            ForwardMessageList list = impl.getMessageList();
            if(list != null) {
                for (ForwardMessage message1: list.messages) {
                    // A single entry whose custom type contains LOST_FORWARD fails the whole
                    // message before anything is uploaded or created.
                    if(message1.getCustomType().contains("LOST_FORWARD")) {
                        IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, message, conversation);
                        return;
                    }
                }
            }
            if (fileCore != null) {
                fileCore.setMessage(message);
                // The upload chain is built lazily and runs on an io thread once it is subscribed.
                RxJavaUtils.safeSubscribe(buildUploadObservable(message,conversation,fileCore).subscribeOn(Schedulers.io()));
            } else {
                sendMultiForwardResource(message,conversation);
            }
        } else {
            _IMManager.instance.getCoreOperator().sendMessage(message);
        }
    }

    private void sendMultiForwardResource(@NonNull final SDPMessageImpl impl, @NonNull final ConversationImpl conversation){
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            {
                // never runs; only keeps a reference to Hack
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ForwardMessageBeanList messageBeanList = new ForwardMessageBeanList();
                List<ForwardMessage> messageList =((AssociateMessageImpl) impl).getMessageList().messages;

                //处理一下文本消息
                for(ForwardMessage message: messageList){
                    ISDPMessage message1 = message.getMessage();
                    if(message1 != null){
                        ((SDPMessageImpl) message1).packMessage();
                        message.setContent(message1.getSendContent());
                        message.setConversationId(conversation.getConversationId());
                    }
                }

                messageBeanList.messages.addAll(messageList);

                try{
                    // This is a blocking call on the io thread. A ResourceException marks the send
                    // failed, and the finally block completes the subscriber whether or not
                    // creation worked.
                    ForwardMessageResource resource = EntityGroupCom.createMultiForwardMessageResource(messageBeanList);
                    onResourceCreated(resource,impl,conversation);
                }catch (ResourceException e){
                    e.printStackTrace();
                    IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, impl, conversation);
                }finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()));
    }

    private void  onResourceCreated(ForwardMessageResource resource, @NonNull SDPMessageImpl impl,
                                           @NonNull ConversationImpl conversation){
        if(resource != null){
            ((AssociateMessageImpl)impl).setRid(resource.rid);
            impl.addExtValue("upload","true",false);
            // sendMessage re-packs the message, skips the database save because SAVE_DB is already
            // marked, checks the network and sets SEND_SENDING before calling uploadAndSend.
            sendMessage(impl, conversation);
        }else{
            // A null resource is treated the same as a failed request.
            IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, impl, conversation);
        }
    }
}
