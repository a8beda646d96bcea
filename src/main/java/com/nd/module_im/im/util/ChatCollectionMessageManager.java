/*
 * Turns IM messages into MapScriptable collection payloads and submits them. getCollectionContent
 * picks a builder by message type. Picture, audio, video and file builders share
 * getFileTypeCollectionContent, which records exactly one way to find the file, and they drop the
 * whole entry when none is usable. saveToCollection adds an icon and a source id to the built map.
 * It then looks up the sender's display name asynchronously and saves the map once the title is
 * known.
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
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.Conversation;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ArticleItem;
import nd.sdp.android.im.sdk.im.message.IArticleMessage;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Subscriber;

public enum ChatCollectionMessageManager {
    INSTANCE;

    public MapScriptable getCollectionContent(ISDPMessage message) {
        // 根据消息中的内容，组合成收藏所需要的格式。

        // -------------- 没有卡片样式收藏，仅根据原消息类型创建对应的收藏样式 ---------------
        MapScriptable collectionMessage = null;
        // The result is null for a null message, for any type not listed below, for an article
        // with no items, and when a builder finds nothing usable. Text messages always yield a
        // map.
        if (message != null) {
            if (message instanceof ITextMessage) {
                // 文字消息
                collectionMessage = getTextCollectionContent((ITextMessage) message);

            } else if (message instanceof IPictureMessage) {
                // 图片消息
                collectionMessage = getPicureCollectionContent((IPictureMessage) message);

            } else if (message instanceof IAudioMessage){
                // 语音消息
                collectionMessage = getAudipCollectionContent((IAudioMessage) message);

            }  else if (message instanceof IVideoMessage){
                // 视频消息
                collectionMessage = getVideoCollectionContent((IVideoMessage) message);

            } else if (message instanceof IFileMessage){
                // 文件消息
                collectionMessage = getFileCollectionContent((IFileMessage) message);

            } else if (message instanceof ILinkMessage){
                // 链接消息
                ILinkMessage linkMessage = (ILinkMessage) message;
                collectionMessage = createLinkCollectionContent(linkMessage.getUrl(), linkMessage.getPcUrl(),
                        linkMessage.getTitle(), linkMessage.getSummary(), linkMessage.getFrom(), linkMessage.getPictureFile());

            } else if (message instanceof IArticleMessage) {
                // 图文消息，取第一项按链接收藏
                IArticleMessage articleMessage = (IArticleMessage) message;
                ArrayList<ArticleItem> items = articleMessage.getItems();
                if (items != null && !items.isEmpty() ) {
                    // Only the first article item is used. Its href fills both link and link_web,
                    // and no source is passed.
                    ArticleItem item = items.get(0);
                    collectionMessage = createLinkCollectionContent(item.href, item.href,
                            item.title, item.summary, null, item.pictureFile);
                }

            }
        }

        return collectionMessage;
    }

    /**
     * Never returns null; the map always carries content_type and the message text.
     */
    private MapScriptable getTextCollectionContent(ITextMessage message) {
        MapScriptable collectionMessage = new MapScriptable();

        collectionMessage.put("content_type", "TEXT");  // 收藏用公共类型，也要带上才行

        //  将原消息的文本内容拷贝过来
        collectionMessage.put("text", message.getText());

       return collectionMessage;
    }

    private MapScriptable getPicureCollectionContent(IPictureMessage message) {
        MapScriptable collectionMessage = new MapScriptable();

        // The original picture supplies both the locator and the width and height put below.
        IPictureFile file = message.getOriPicture();

        collectionMessage = getFileTypeCollectionContent(collectionMessage, file);

        // The shared builder returns null when the file has no md5, no existing local path and no
        // url, and then the picture is not collected at all.
        if (collectionMessage != null && !collectionMessage.isEmpty()) {
            // 没有文件名时，生成带后缀名的随机文件名
            if (!collectionMessage.containsKey("filename") || TextUtils.isEmpty(String.valueOf(collectionMessage.get("filename")))) {
                // A picture with a locator but no name gets a random name with a .jpg suffix,
                // keeping the extension the collection side may rely on.
                collectionMessage.put("filename", UUID.randomUUID() + ".jpg");
            }
            collectionMessage.put("width", file.getWidth());
            collectionMessage.put("height", file.getHeight());
            collectionMessage.put("content_type", "IMAGE");
        } else {
            collectionMessage = null;
        }
        return collectionMessage;
    }

    private MapScriptable getVideoCollectionContent(IVideoMessage message) {
        MapScriptable collectionMessage = new MapScriptable();

        IVideoFile file = message.getVideoFile();
        collectionMessage = getFileTypeCollectionContent(collectionMessage, file);

        if (collectionMessage != null && !collectionMessage.isEmpty()) {
            // The duration is read from the same video file that supplied the locator; it is
            // stored under dura, not duration.
            collectionMessage.put("dura", message.getVideoFile().getDuration());
            collectionMessage.put("content_type", "VIDEO");

        } else {
            collectionMessage = null;
        }
        return collectionMessage;
    }

    private MapScriptable getAudipCollectionContent(IAudioMessage message) {
        MapScriptable collectionMessage = new MapScriptable();

        collectionMessage = getFileTypeCollectionContent(collectionMessage, message.getAudioFile());

        if (collectionMessage != null && !collectionMessage.isEmpty()) {

            // 没有文件名时，生成带后缀名的随机文件名
            if (!collectionMessage.containsKey("filename") || TextUtils.isEmpty(String.valueOf(collectionMessage.get("filename")))) {
                // Audio files without a name get a random name ending in .amr instead of .jpg.
                collectionMessage.put("filename", UUID.randomUUID() + ".amr");
            }

            collectionMessage.put("dura", message.getAudioFile().getDuration());
            collectionMessage.put("content_type", "AUDIO");

        } else {
            collectionMessage = null;
        }
        return collectionMessage;
    }

    private MapScriptable getFileCollectionContent(IFileMessage message) {
        MapScriptable collectionMessage = new MapScriptable();

        ISDPFile file = message.getFile();
        collectionMessage = getFileTypeCollectionContent(collectionMessage, file);

        if (collectionMessage != null && !collectionMessage.isEmpty()) {
            // Plain files only add their content_type on top of the shared locator, filename, mime
            // and size.
            collectionMessage.put("content_type", "FILE");
        } else {
            collectionMessage = null;
        }
        return collectionMessage;
    }

    /**
     * Builds a link entry from whatever fields are non-empty; every argument may be null. It
     * returns null when nothing at all was put, so a link needs at least one usable field.
     */
    private MapScriptable createLinkCollectionContent(String linkUrl, String linkPCUrl, String linkTitle, String linkSummary,
                                                      String linkFrom, IPictureFile imgFile) {
        MapScriptable message = new MapScriptable();

        // 链接地址
        if (!TextUtils.isEmpty(linkUrl)) {
            message.put("link", linkUrl);
        }

        // 链接 PC 地址
        if (!TextUtils.isEmpty(linkPCUrl)) {
            message.put("link_web", linkPCUrl);
        }

        // 正文
        if (!TextUtils.isEmpty(linkSummary)) {
            message.put("text", linkSummary);
        }

        // 链接标题
        if (!TextUtils.isEmpty(linkTitle)) {
            // The title is stored as text only when there is no summary. For example, title "A"
            // with summary "B" gives text "B" and link_title "A", while title "A" with an empty
            // summary gives text "A" and no link_title.
            if (TextUtils.isEmpty(linkSummary)) {
                message.put("text", linkTitle);
            } else {
                message.put("link_title", linkTitle);
            }
        }

        // 链接来源
        if (!TextUtils.isEmpty(linkFrom)) {
            message.put("source", linkFrom);
        }

        // 链接图片相关信息
        if (imgFile != null) {

            // 图片 mimetype
            String mimetype = imgFile.getMimeType();
            if (!TextUtils.isEmpty(mimetype)) {
                message.put("img_mime", mimetype);
            }

            // 图片宽度
            int imgWidth = imgFile.getWidth();
            // Image width, height and size are stored as decimal strings here (640 becomes "640"),
            // unlike the numeric values used by the picture builder.
            message.put("img_width", String.valueOf(imgWidth) );

            // 图片高度
            int imgHeight = imgFile.getHeight();
            message.put("img_height", String.valueOf(imgHeight) );

            // 图片大小
            long imgSize = imgFile.getFilesize();
            message.put("img_size", String.valueOf(imgSize ));

            // 图片描述
            String imgAlt = imgFile.getName();
            if (!TextUtils.isEmpty(imgAlt)) {
                message.put("img_alt", imgAlt );
            }

            // MD5
            String md5 = imgFile.getMd5();
            if (!TextUtils.isEmpty(md5)) {
                message.put("md5", md5);
            }

        }

        // content_type is added only after this check, so the emptiness test reflects real link
        // data alone.
        if (message.isEmpty()) {
            message = null;
        } else {
            message.put("content_type", "LINK");
        }

        return message;
    }

    /**
     * Precedence is md5, then a local path that exists on disk, then the url stored as dentryId.
     * For example, an empty md5 with path /sdcard/a.mp4 missing and a non-empty url gives
     * dentryId. The passed map is filled and returned, or null is returned when a locator is
     * missing or either argument is null.
     */
    private MapScriptable getFileTypeCollectionContent(MapScriptable collectionMessage, ISDPFile file) {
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

            // filename, mime and size are added only after a locator was found; the picture and
            // audio builders depend on filename being set here.
            collectionMessage.put("filename", file.getName());
            collectionMessage.put("mime", file.getMimeType());
            collectionMessage.put("size", file.getFilesize());

        } else {
            collectionMessage = null;
        }


        return collectionMessage;
    }

    public void saveToCollection(@NonNull final Context context, @NonNull final ISDPMessage message) {
        // Nothing is saved for a null message or when no content can be built; both cases are only
        // logged.
        if (null == message) {
            Logger.w("ChatCollectionMessageManager", "The collection content from massage is empty");
            return;
        }
        final MapScriptable collectionContent = INSTANCE.getCollectionContent(message);
        if (null == collectionContent || collectionContent.isEmpty()) {
            Logger.e("ChatCollectionMessageManager", "The collection content from massage is empty");
        } else {
            {
                String sender = message.getSender();
                // For messages that use the conversation's avatar, the icon is looked up by the
                // conversation's chatter URI. If the conversation is not found, the sender is used
                // instead.
                if (MessageHelper.useConversationAvatar(message)) {
                    Conversation conv = _IMManager.instance.getConversation(
                            message.getConversationId());
                    if (null != conv) {
                        sender = conv.getChatterUri();
                    }
                }
                String icon = AvatarManger.instance.getDisplayUri(MessageHelper.getAvatarType(message), sender);
                if (null == icon) {
                    // A missing avatar becomes an empty string, so the icon key is always present.
                    icon = "";
                }
                collectionContent.put("icon", icon);//图标
            }
            StringBuffer sourceId = new StringBuffer();
            // For conversation id "c1" and message id "42", the source id becomes
            // "com.nd.social.im_c1_42".
            sourceId.append("com.nd.social.im_").append(message.getConversationId()).append("_").append(message.getMsgId());
            collectionContent.put("source_id", sourceId.toString());//源ID
            ContactCacheType cacheType = CommonUtils.getContactCacheType(message.getSender());
            // The save happens inside the subscriber. It runs when a display name arrives and also
            // when the lookup fails, and each name the lookup emits triggers its own save.
            ContactCacheManager.getInstance().
                    getDisplayName(cacheType, message.getSender()).subscribe(new Subscriber() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    putTitleAndSave(null);
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onNext(Object o) {
                    putTitleAndSave((CharSequence) o);
                }

                private void putTitleAndSave(CharSequence title) {
                    // When the display name is null or empty, the raw sender id is used as the
                    // title.
                    String ret = message.getSender();
                    if (!TextUtils.isEmpty(title)) {
                        ret = title.toString();
                    }

                    // Errors from the put or the save are only printed, so saveToCollection never
                    // reports a failure to its caller.
                    try {
                        collectionContent.put("title", ret);//标题
                        IMComponent.saveMessageToCollection(context, collectionContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
