/*
 * Builds JSONObject collection payloads for video messages only and submits them through
 * saveMessageToCollection2. A top-level object holds content_type VIDEO and a nested content
 * object. That content object has a capture object for the thumbnail and a video object for the
 * file, and each object holds one locator chosen the same way as in the map-based manager.
 * saveToCollection then adds an icon and a source id and sets the title from an asynchronous
 * display-name lookup before saving. JSON errors from building the payload reach the caller as
 * exceptions.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManager;
import com.nd.module_im.contactCache.ContactCacheType;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.Conversation;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import org.json.JSONObject;

import rx.Subscriber;

public enum ChatCollectionMessageManager2 {
    INSTANCE;

    public JSONObject getCollectionContent(ISDPMessage message) throws Exception {
        JSONObject collectionMessage = null;
        if (message == null) {
            return null;
        } else if (message instanceof IVideoMessage) {
            collectionMessage = getVideoCollectionContent((IVideoMessage) message);
        }

        if (collectionMessage == null) {
            collectionMessage = null;
        }

        return collectionMessage;
    }

    private JSONObject getVideoCollectionContent(IVideoMessage message) throws Exception {

        JSONObject collectionMessage = null;

        IPictureFile thumbnail = message.getThumb();

        IVideoFile videoFile = message.getVideoFile();

        // Both a thumbnail and a video file are required; without either, nothing is collected.
        if (thumbnail == null || videoFile == null) {
            return null;
        }

        collectionMessage = new JSONObject();

        collectionMessage.put("content_type", "VIDEO");

        // ------------------ 准备 content 内容 -----------------------
        JSONObject content = new JSONObject();

        // capture 缩略图数据
        JSONObject capture = new JSONObject();
        // The thumbnail's locator goes into capture together with its mime, width, height, name as
        // alt, and size.
        capture = getFileTypeCollectionContent(capture, thumbnail);

        if (capture != null) {
            capture.put("mime", thumbnail.getMimeType());
            capture.put("width", thumbnail.getWidth());
            capture.put("height", thumbnail.getHeight());
            capture.put("alt", thumbnail.getName());
            capture.put("size", thumbnail.getFilesize());
            content.put("capture", capture);

            // video 视频文件数据
            JSONObject video = new JSONObject();
            // The video object holds only the locator. The video's mime, duration, size, width and
            // height sit one level up, directly in content.
            video = getFileTypeCollectionContent(video, videoFile);

            if (video == null) {
                return null;
            } else {
                content.put("video", video);

                content.put("mime", videoFile.getMimeType());
                content.put("dura", videoFile.getDuration());
                content.put("size", videoFile.getFilesize());
                content.put("width", videoFile.getWidth());
                content.put("height", videoFile.getHeight());

                collectionMessage.put("content", content);

                return collectionMessage;
            }
        }

        // Reached only when the thumbnail has no usable locator, so a video whose thumbnail cannot
        // be found is not collected.
        return null;
    }

    /**
     * Unlike the map-based version, only the locator key is added. Precedence is md5, then an
     * existing local path, then the url as dentryId. The same object is returned, or null when no
     * locator is available.
     */
    private JSONObject getFileTypeCollectionContent(JSONObject collectionMessage, ISDPFile file) throws Exception {
        if (collectionMessage != null && file != null) {
            // 优先通过 md5 获取文件，其次通过文件本地路径获取文件，再其次是使用 url 来获取
            if (!TextUtils.isEmpty(file.getMd5())) {
                collectionMessage.put("md5", file.getMd5());

            } else if (!TextUtils.isEmpty(file.getPath()) && new File(file.getPath()).exists()) {
                collectionMessage.put("local_path", file.getPath());

            } else if (!TextUtils.isEmpty(file.getUrl()) ) {
                collectionMessage.put("dentryId", file.getUrl());

            } else {
                // 如果发现找不到此文件了，就返回个空信息吧
                Logger.e("SDPFile", "get file collection content fail, file data is empty");
                return null;
            }

        } else {
            collectionMessage = null;
        }


        return collectionMessage;
    }

    public void saveToCollection(@NonNull final Context context, @NonNull final ISDPMessage message) throws Exception {
        if (null == message) {
            Logger.w("ChatCollectionMessageManager", "The collection content from massage is empty");
            return;
        }
        // Exceptions thrown while building the JSON payload propagate out of this method. The
        // result is checked only for null; a non-null payload always holds content_type.
        final JSONObject collectionContent = getCollectionContent(message);
        if (null == collectionContent) {
            Logger.e("ChatCollectionMessageManager2", "The collection content from massage is empty");
        } else {
            {
                String sender = message.getSender();
                if (MessageHelper.useConversationAvatar(message)) {
                    Conversation conv = _IMManager.instance.getConversation(
                            message.getConversationId());
                    if (null != conv) {
                        sender = conv.getChatterUri();
                    }
                }
                // A null avatar becomes an empty string, so icon is always present. The avatar is
                // looked up by the conversation's chatter URI when the message uses the
                // conversation avatar and that conversation is found.
                String icon = AvatarManger.instance.getDisplayUri(MessageHelper.getAvatarType(message), sender);
                if (null == icon) {
                    icon = "";
                }
                collectionContent.put("icon", icon);//图标
            }
            StringBuffer sourceId = new StringBuffer();
            sourceId.append("com.nd.social.im_").append(message.getConversationId()).append("_").append(message.getMsgId());
            // The source id has the form com.nd.social.im_ followed by the conversation id, an
            // underscore and the message id.
            collectionContent.put("source_id", sourceId.toString());//源ID
            ContactCacheType cacheType = CommonUtils.getContactCacheType(message.getSender());
            ContactCacheManager.getInstance().
                    getDisplayName(cacheType, message.getSender()).subscribe(new Subscriber() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed name lookup is logged, and the entry is still saved with the sender
                    // id as its title.
                    Logger.e("ChatCollectionMessageManager2", "get display name fail: " + e);
                    putTitleAndSave(null);
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onNext(Object o) {
                    putTitleAndSave((CharSequence) o);
                }

                private void putTitleAndSave(CharSequence title) {
                    String ret = message.getSender();
                    if (!TextUtils.isEmpty(title)) {
                        ret = title.toString();
                    }

                    // The JSON put and the save call are wrapped here because they run in the
                    // callback, outside this method's throws clause; errors are printed and
                    // dropped.
                    try {
                        collectionContent.put("title", ret);//标题
                        IMComponent.saveMessageToCollection2(context, collectionContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
