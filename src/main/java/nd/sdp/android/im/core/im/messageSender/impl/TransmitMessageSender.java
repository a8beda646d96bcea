/*
 * Sends messages that carry a file. It saves the message locally, checks the network, marks the
 * message as sending, and then either sends it at once or uploads the file first. The upload path
 * is an RxJava chain: prepareUploadEntity resolves the conversation's entity group id and builds
 * an UploadEntity with path, md5, name and type, and the message's own upload observable then
 * takes that entity. Failures reported inside this class set SEND_FAIL on the message and notify
 * through IMSDKMessageUtils. Subclasses override uploadAndSend and reuse buildUploadObservable and
 * sendMessage.
 */
package nd.sdp.android.im.core.im.messageSender.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import nd.sdp.android.im.common.transmit.bean.UploadEntity;
import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.im.conversation.ConversationDbOperator;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.im.imUtils.IMSDKMessageUtils;
import nd.sdp.android.im.core.im.messageImpl.BaseTransmitMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageSender.IMessageSender;
import nd.sdp.android.im.core.orm.messageDb.MessageSearchDb;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.core.p2PEntityGroup.P2PEntityGroup;
import nd.sdp.android.im.core.p2PEntityGroup.P2PEntityGroupCom;
import nd.sdp.android.im.core.utils.MD5ArithmeticUtils;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TransmitMessageSender implements IMessageSender {

    protected static final String TAG = "TransmitMessageSender";

    /**
     * This extension key marks a message as already saved. It is stored with itself as the value,
     * and only its emptiness is checked.
     */
    public static final String KEY = "SAVE_DB";

    public TransmitMessageSender() {
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void sendMessage(@NonNull SDPMessageImpl impl,
                                @NonNull ConversationImpl conversation) {
        // Packing comes first so the saved record and the later send both use the current content.
        impl.packMessage();
        //先保存
        if (TextUtils.isEmpty(impl.getExtraValue(KEY))) {
            impl.addExtValue(KEY, KEY, false);
            MessageSearchDb.saveMessage(impl);
        }
        // Without a network the message fails at once. It has already been saved, so it stays
        // stored with status SEND_FAIL.
        if (!NetWorkUtils
                .isNetworkAvaiable(IMSDKGlobalVariable.getContext())) {
            // 当前网络不可用
            IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, impl,
                    conversation);
            return;
        }

        IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_SENDING,
                impl, conversation);
        PictureKeyTableOperator.savePictureKey(impl);
        SDPFileImpl fileCore = impl.getUploadFile();
        // The cast requires every message handled here to be a BaseTransmitMessageImpl.
        uploadAndSend((BaseTransmitMessageImpl) impl, conversation,fileCore);
    }

    void uploadAndSend(@NonNull final BaseTransmitMessageImpl impl,
                              @NonNull final ConversationImpl conversation, SDPFileImpl fileCore) {
        // With no file there is nothing to prepare, so the message goes directly to the core
        // operator.
        if(fileCore == null){
            _IMManager.instance.getCoreOperator().sendMessage(impl);
            return;
        }
        // The file is linked to its message before any branch that uses the file.
        fileCore.setMessage(impl);
        // A message whose upload already succeeded skips the upload and is sent directly.
        if (impl.isUploadSuccess()) {
            _IMManager.instance.getCoreOperator().sendMessage(impl);
        } else {
            // Subscribing starts the chain on an io thread. This method returns at once, and the
            // outcome arrives only through the subscriber.
            buildUploadObservable(impl, conversation, fileCore)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<IUploadTaskInfo>() {
                        {
                            // never runs; only keeps a reference to Hack
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            // Any error in preparation or upload marks the message failed. Errors
                            // from prepareUploadEntity have already set SEND_FAIL before they
                            // reach here.
                            IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, impl, conversation);
                        }

                        @Override
                        public void onNext(IUploadTaskInfo info) {
                            // Progress items are only logged; nothing in this subscriber sends the
                            // message after the upload.
                            Log.d("uploadMessage", "on next");
                        }
                    });
        }
    }

    Observable<IUploadTaskInfo> buildUploadObservable(@NonNull final BaseTransmitMessageImpl impl,
                                                             @NonNull final ConversationImpl conversation,
                                                             SDPFileImpl fileCore) {
        // flatMap passes the single UploadEntity to the message's own upload observable. The
        // upload therefore starts only after entity preparation finishes without error.
        return prepareUploadEntity(impl, conversation, fileCore)
                .flatMap(new Func1<UploadEntity, Observable<IUploadTaskInfo>>() {
                    {
                        // never runs; only keeps a reference to Hack
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<IUploadTaskInfo> call(final UploadEntity uploadEntity) {
                        return impl.getUploadObservable(uploadEntity,conversation);
                    }
                });
    }

    @NonNull
    private Observable<UploadEntity> prepareUploadEntity(final BaseTransmitMessageImpl impl,
                                                              @NonNull final ConversationImpl conversation,
                                                              final SDPFileImpl fileCore) {
        return Observable.create(new Observable.OnSubscribe<UploadEntity>() {
            {
                // never runs; only keeps a reference to Hack
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super UploadEntity> subscriber) {

                String resourceId = null;
                // Any exception from the group id lookup fails the message and ends the stream
                // with onError, so flatMap never runs.
                try {
                    resourceId = getOrCreateEntityGroupId(conversation);
                } catch (Exception e) {
                    e.printStackTrace();
                    IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, impl, conversation);
                    subscriber.onError(e);
                    return;
                }

                UploadEntity entity = new UploadEntity();
                entity.setEntityGroupId(resourceId);
                File file = fileCore.getFileForUpload();
                // A known md5 is taken first. fillMd5 computes one from the file only when this
                // value is empty.
                entity.setMd5(fileCore.getMd5());
                if (null != file) {
                    entity.setLocalPath(file.getAbsolutePath());
                    fillMd5(entity, file);
                    entity.setFileName(file.getName());
                }
                // The entity needs at least a local path or an md5. A message with no local file
                // and no stored md5 ends here with an IMException.
                if (TextUtils.isEmpty(entity.getLocalPath()) && TextUtils.isEmpty(entity.getMd5())) {
                    IMException e = new IMException("can't upload a file has neither md5 nor local path");
                    e.printStackTrace();
                    IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, impl, conversation);
                    subscriber.onError(e);
                    return;
                }
                // Naming runs after the check, so the local file's own name, when present, wins
                // over the fallbacks.
                fillFileName(entity, fileCore);
                entity.setFileType(fileCore.getFileType());

                // Exactly one entity is emitted, followed by completion.
                subscriber.onNext(entity);
                subscriber.onCompleted();
            }
        });
    }

    private void fillFileName(UploadEntity entity, SDPFileImpl fileCore) {
        // A name is filled in only when none came from the local file. The first choice is the
        // file object's name; otherwise it is a random UUID with the MIME value appended, so
        // getMimeType returning "jpg" gives "<uuid>.jpg".
        if (TextUtils.isEmpty(entity.getFileName())) {
            if(!TextUtils.isEmpty(fileCore.getName())) {
                entity.setFileName(fileCore.getName());
            } else {
                String uuid = UUID.randomUUID().toString();
                String mime = fileCore.getMimeType();
                if (!TextUtils.isEmpty(mime)) {
                    uuid = uuid + "." + mime;
                }
                entity.setFileName(uuid);
            }
        }
    }

    private void fillMd5(UploadEntity entity, File file){
        // Hashing failures are printed and swallowed, which leaves md5 empty. The entity still
        // passes the later check because its local path is already set.
        if (TextUtils.isEmpty(entity.getMd5())) {
            try {
                entity.setMd5(MD5ArithmeticUtils
                        .getFileEncryptString(file));
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Get entity group id of conversation, fetching and saving it if it isn't set yet
     */
    @Nullable
    final String getOrCreateEntityGroupId(@NonNull ConversationImpl conversation) throws Exception {
        // When the conversation already holds an id, it is returned unchanged with no lookup.
        String gid = conversation.getEntityGroupId();

        if (TextUtils.isEmpty(gid)) {
            String cId = conversation.getConversationId();
            P2PEntityGroup p2PEntityGroup = P2PEntityGroupCom.getP2PEntityGroupByConversation(cId);

            // A missing group or a gid of 0 counts as failure and throws, which
            // prepareUploadEntity turns into SEND_FAIL.
            if (p2PEntityGroup == null || p2PEntityGroup.getGid() == 0) {
                throw new IMException("get entity group info failed:" + cId);
            } else {
                // The numeric gid is stored as a string, so 42 becomes "42". The conversation is
                // then persisted so later sends reuse the id.
                gid = String.valueOf(p2PEntityGroup.getGid());
                conversation.setEntityGroupId(gid);
                ConversationDbOperator.saveOrUpdateConversation(conversation);
            }
        }

        return gid;
    }

}
