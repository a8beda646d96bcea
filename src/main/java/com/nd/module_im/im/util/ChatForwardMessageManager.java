/*
 * Builds an ISDPMessage from a loosely typed map of forwarded or shared content, and opens the
 * collection main page. createMessageByForward reads the content_type entry and hands the map to
 * one builder per type. Each builder reads its keys through String.valueOf, so a missing or null
 * value turns into the text "null", which textIsEmpty treats as empty. The file, audio and picture
 * builders first try a route based on stored metadata such as md5 and size, then fall back to a
 * local path that must exist on disk. IMException and parse errors are caught and logged or
 * printed, and the caller gets null.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 功能： 负责处理 转发 /收藏相关的工具类
 *
 */
@Deprecated
public enum ChatForwardMessageManager {

    /**
     * This is the only enum constant, and callers reach the keys and builders through it. Every
     * field is a final String, so calls share no mutable state and need no set order.
     */
    INSTANCE;

    /**
     * Values compared with equals against the content_type entry, so matching is case-sensitive:
     * "text" does not match.
     */
    public final String TYPE_TEXT = "TEXT";
    public final String TYPE_FILE = "FILE";
    public final String TYPE_AUDIO = "AUDIO";
    public final String TYPE_IMAGE = "IMAGE";
    public final String TYPE_VIDEO = "VIDEO";
    public final String TYPE_LINK = "LINK";

    // shareInfo 中的字段
    public final String KEY_CONTENT_TYPE = "content_type";

    // 文本 ============ start
    public final String KEY_TEXT = "text";
    // 文本 ============ end


    // 文件 ============ start
    public final String KEY_MD5 = "md5";
    public final String KEY_FILENAME = "filename";
    /**
     * Only the audio builder reads dentryId; the file and picture builders ignore it.
     */
    public final String KEY_DENTRYID = "dentryId";
    /**
     * The local path is the fallback source for file, audio and picture messages. It is used only
     * when the file exists on disk.
     */
    public final String KEY_LOCAL_PATH = "local_path";
    // 文件 ============ end

    // 图片
    public final String KEY_MIME = "mime";
    public final String KEY_WIDTH = "width";
    public final String KEY_HEIGHT = "height";

    // 语音
    public final String KEY_DURA = "dura";
    /**
     * Size is shared by files, audio and pictures and is parsed with Long.parseLong. A non-numeric
     * value throws, and the builder catches it.
     */
    public final String KEY_SIZE = "size";

    // LINK
    public final String KEY_LINK = "link";
    public final String KEY_WEB_LINK = "link_web";     // web
    public final String KEY_TITLE = "title";           // 标题
    /**
     * These img_* keys describe an optional image for a link. They are read only when img_dentryid
     * or img_local_path is present.
     */
    public final String KEY_IMG_DENTRYID = "img_dentryid";
    public final String KEY_IMG_MD5 = "img_md5";
    public final String KEY_IMG_WIDTH = "img_width";
    public final String KEY_IMG_HEIGH = "img_height";
    public final String KEY_IMG_SIZE = "img_size";
    public final String KEY_SUMMARY = "summary";
    public final String KEY_FROM = "from";
    public final String KEY_IMG_LOCAL_PATH = "img_local_path";

    /**
     * 功能 根据传递过来的数据组装成消息内容实体
     */
    public ISDPMessage createMessageByForward(Map param) {
        ISDPMessage sdpMessage = null;
        // A null or empty map returns null before any key is read.
        if (param == null || param.isEmpty()) {
            Logger.w("ChatForwardMessageManager", "createMessageByForward fail : param is empty");
            return null;
        }
        String contentType = "";
        // 消息类型
        if (param.containsKey(KEY_CONTENT_TYPE)) {
            // A key mapped to null becomes the string "null" here. It passes the emptiness check
            // below and ends in the unknown-type warning.
            contentType = String.valueOf(param.get(KEY_CONTENT_TYPE));
        }
        // 如果内容类型为空，则表示该消息不完整。
        if (TextUtils.isEmpty(contentType)) {
            Logger.w("ChatForwardMessageManager", "createMessageByForward content_type is empty");
            return null;
        } else if (TYPE_TEXT.equals(contentType)) {
            // 文本消息
            sdpMessage = createTextMessage(param);
        } else if (TYPE_FILE.equals(contentType)) {
            // 文件消息
            sdpMessage = createFileMessage(param);
        } else if (TYPE_AUDIO.equals(contentType)) {
            // 语音消息
            sdpMessage = createAudioMessage(param);
        } else if (TYPE_IMAGE.equals(contentType)) {
            // 图片消息
            sdpMessage = createPictureMessage(param);
        } else if (TYPE_LINK.equals(contentType)) {
            // 链接
            sdpMessage = createLinkMessage(param);
        } else {
            Logger.w("ChatForwardMessageManager", "createMessageByForward fail : unkonw message type");
        }

        return sdpMessage;
    }

    /**
     * 功能： 文本消息
     */
    private ISDPMessage createTextMessage(Map param) {
        ISDPMessage sdpMessage = null;
        String text = null;
        if (param.containsKey(KEY_TEXT)) {
            // A missing key leaves text null, and a null value gives "null". textIsEmpty rejects
            // both, so a text that is literally the word null also returns null.
            text = String.valueOf(param.get(KEY_TEXT));
        }

        if (textIsEmpty(text)) {
            Logger.w("ChatForwardMessageManager", "createTextMessage fail : text is empty");
            return null;
        }

        return nd.sdp.android.im.sdk.im.message.e.a(text);
    }

    /**
     * 功能： 文件消息
     */
    private ISDPMessage createFileMessage(Map param) {

        String md5 = null;
        String fileName = null;
        long size = 0;
        try {
            md5 = String.valueOf(param.get(KEY_MD5));
            fileName = String.valueOf(param.get(KEY_FILENAME));
            // md5 and fileName are read before size is parsed. A missing or non-numeric size keeps
            // them but leaves size at 0, which blocks the metadata route below.
            size = Long.parseLong(String.valueOf(param.get(KEY_SIZE)));
        } catch (Exception e) {
            Logger.w("ChatForwardMessageManager", "createFileMessage fail : " + e.getMessage());
        }

        // 本地文件
        String local_path = null;
        try {
            // Null is checked before conversion, so a missing path stays null instead of becoming
            // "null".
            if (param.get(KEY_LOCAL_PATH) != null) {
                local_path = String.valueOf(param.get(KEY_LOCAL_PATH));
            }
        } catch (Exception e) {
            Logger.w("ChatForwardMessageManager", "createFileMessage fail : " + e.getMessage());
        }

        // The metadata route needs an md5 or a file name, plus a positive size. For example, md5
        // "abc", no filename and size 2048 qualifies, while size 0 falls through to the local
        // path.
        if ((!textIsEmpty(md5) || !textIsEmpty(fileName)) && size > 0) {
            try {
                return nd.sdp.android.im.sdk.im.message.e.a(md5, fileName, size, local_path);
            } catch (IMException e) {
                // The exception is only printed, so control continues to the local-file attempt.
                e.printStackTrace();
            }
        }

        if (!textIsEmpty(local_path)) {
            // 本地文件存在
            File file = new File(local_path);
            // A path that is set but no longer exists on disk skips to the final null.
            if (file.exists()) {
                try {
                    return nd.sdp.android.im.sdk.im.message.e.c(local_path);
                } catch (IMException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 功能： 语音消息
     */
    private ISDPMessage createAudioMessage(Map param) {
        String localPath = null;
        if (param.containsKey(KEY_LOCAL_PATH)) {
            // Unlike the file and picture builders, a key mapped to null yields "null" here.
            // textIsEmpty later treats that as no path.
            localPath = String.valueOf(param.get(KEY_LOCAL_PATH));
        }
        String md5 = null;
        String fileName = null;
        int duration = 0;
        long size = 0;
        String dentryId = null;
        // This route is entered when an md5 or filename key exists, even though the filename value
        // is never read from the map.
        if (param.containsKey(KEY_MD5) || param.containsKey(KEY_FILENAME)) {
            try {
                md5 = String.valueOf(param.get(KEY_MD5));
                // Duration is parsed before dentryId and size. If dura is missing or non-numeric,
                // the throw leaves dentryId null and size 0, so the check below fails.
                duration = Integer.parseInt(String.valueOf(param.get(KEY_DURA)));
                dentryId = String.valueOf(param.get(KEY_DENTRYID));

                if (param.containsKey(KEY_SIZE)) {
                    String sizeStr = String.valueOf(param.get(KEY_SIZE));
                    // An empty size string is set to 0 rather than parsed, which avoids a
                    // NumberFormatException. It still fails the size > 0 check.
                    if (textIsEmpty(sizeStr)) {
                        size = 0;
                    } else {
                        size = Long.parseLong(String.valueOf(param.get(KEY_SIZE)));
                    }
                }

                // The name is always generated fresh: a random UUID followed by .amr.
                fileName = UUID.randomUUID() + ".amr";
            } catch (Exception e) {
                Logger.e("ChatForwardMessageManager", "createAudioMessage fail : " + e.getMessage());
            }

            // md5, a positive duration, a positive size and dentryId are all required. When any is
            // invalid the method returns null at once without trying the local path; only an
            // IMException from the call falls through to it.
            if (!textIsEmpty(md5) && duration > 0 && size > 0 && !textIsEmpty(dentryId)) {
                try {
                    return nd.sdp.android.im.sdk.im.message.e.a(md5, fileName, duration, size, dentryId, localPath);
                } catch (IMException e) {
                    Logger.e("ChatForwardMessageManager", "createAudioMessage fail : " + e.getMessage());
                }
            } else {
                Logger.e("ChatForwardMessageManager", "createAudioMessage fail : Sec Transfer parameter is invalid ");
                return null;
            }
        }

        // 本地语音消息
        if (!textIsEmpty(localPath)) {
            File file = new File(localPath);
            // The local route runs only when the path is set and the file exists.
            if (file.exists()) {
                try {
                    return nd.sdp.android.im.sdk.im.message.e.b(localPath);
                } catch (IMException e) {
                    Logger.e("ChatForwardMessageManager", "createAudioMessage fail : " + e.getMessage());
                }
            }
        }

        // Reached when the local path is absent, missing on disk, or its call threw.
        Logger.e("ChatForwardMessageManager", "createAudioMessage fail : Parameter is invalid");
        return null;
    }

    /**
     * 功能： 链接
     */
    public ISDPMessage createLinkMessage(Map param) {
        String url = null;
        String weburl = null;
        String title = null;
        String summary = null;
        String from = null;
        PictureFileImpl imgFile = null;

        try {
            if (param.containsKey(KEY_LINK)) {
                url = String.valueOf(param.get(KEY_LINK));
            }
            if (param.containsKey(KEY_WEB_LINK)) {
                weburl = String.valueOf(param.get(KEY_WEB_LINK));
            }
            if (param.containsKey(KEY_TITLE)) {
                title = String.valueOf(param.get(KEY_TITLE));
            }
            if (param.containsKey(KEY_SUMMARY)) {
                summary = String.valueOf(param.get(KEY_SUMMARY));
            }
            if (param.containsKey(KEY_FROM)) {
                from = String.valueOf(param.get(KEY_FROM));
            }

            // The image object is built only if an image dentry id or local path key exists; other
            // img_* keys alone are ignored.
            if (param.containsKey(KEY_IMG_DENTRYID) || param.containsKey(KEY_IMG_LOCAL_PATH)) {
                String imgDentryId = null;
                if (param.containsKey(KEY_IMG_DENTRYID)) {
                    imgDentryId = String.valueOf(param.get(KEY_IMG_DENTRYID));
                }
                String imgLocalPath = null;
                if (param.containsKey(KEY_IMG_LOCAL_PATH)) {
                    imgLocalPath = String.valueOf(param.get(KEY_IMG_LOCAL_PATH));
                }
                int imgWidth = 0;
                if (param.containsKey(KEY_IMG_WIDTH)) {
                    // A non-numeric width, height or size throws out of the whole try and leaves
                    // imgFile null. The link fields read above are kept, so the link is still
                    // built without an image.
                    imgWidth = Integer.parseInt(String.valueOf(param.get(KEY_IMG_WIDTH)));
                }
                int imgHeight = 0;
                if (param.containsKey(KEY_IMG_HEIGH)) {
                    imgHeight = Integer.parseInt(String.valueOf(param.get(KEY_IMG_HEIGH)));
                }
                String imgMD5 = null;
                if (param.containsKey(KEY_IMG_MD5)) {
                    imgMD5 = String.valueOf(param.get(KEY_IMG_MD5));
                }
                long imgSize = 0L;
                if (param.containsKey(KEY_IMG_SIZE)) {
                    imgSize = Long.parseLong(String.valueOf(param.get(KEY_IMG_SIZE)));
                }
                imgFile = new PictureFileImpl();
                // The dentry id is stored as the picture's URL.
                imgFile.setUrl(imgDentryId);
                imgFile.setWidth(imgWidth);
                imgFile.setHeight(imgHeight);
                imgFile.setMd5(imgMD5);
                imgFile.setFilesize(imgSize);
                imgFile.setPath(imgLocalPath);
            }
        } catch (Exception e) {
            // The exception is only printed, and building continues with whatever was read.
            e.printStackTrace();
        }

        // Only link is required. A link key holding a null value (read as "null") is rejected.
        if (textIsEmpty(url)) {
            return null;
        }
        // weburl, title, summary, from and imgFile may each be null here, or "null" for a key
        // mapped to null.
        return nd.sdp.android.im.sdk.im.message.e.a(url, weburl, imgFile, title, summary, from);
    }

    /**
     * 功能： 图片消息
     */
    public ISDPMessage createPictureMessage(Map param) {
        String md5 = null;
        String fileName = null;
        long size = 0;
        int width = 0;
        int height = 0;
        String mine = null;
        try {
            // As in the file builder, a missing md5 or filename becomes "null".
            md5 = String.valueOf(param.get(KEY_MD5));
            fileName = String.valueOf(param.get(KEY_FILENAME));
            // size is parsed after width, height and mime. If size is missing, the throw leaves
            // size at 0 while the other values keep what was read.
            width = Integer.parseInt(String.valueOf(param.get(KEY_WIDTH)));
            height = Integer.parseInt(String.valueOf(param.get(KEY_HEIGHT)));
            mine = String.valueOf(param.get(KEY_MIME));
            size = Long.parseLong(String.valueOf(param.get(KEY_SIZE)));
        } catch (Exception e) {
            Logger.e("ChatForwardMessageManager", "createPictureMessage fail : " + e.getMessage());

        }

        // 本地文件
        String local_path = null;
        try {
            if (param.get(KEY_LOCAL_PATH) != null) {
                local_path = String.valueOf(param.get(KEY_LOCAL_PATH));
            }
        } catch (Exception e) {
            Logger.e("ChatForwardMessageManager", "createPictureMessage fail : " + e.getMessage());

        }

        // The metadata route needs an md5 or a file name, a positive width and height, and a
        // non-empty mime; size is not checked and may be 0. For example, md5 "abc" with no
        // filename key, width 640, height 480 and mime "image/jpeg" passes, and a name of a random
        // UUID plus .jpg is generated.
        if ((!textIsEmpty(md5) || !textIsEmpty(fileName)) && width > 0 && height > 0 && !textIsEmpty(mine)) {
            if (textIsEmpty(fileName)) {
                fileName = UUID.randomUUID() + ".jpg";
            }
            try {
                return nd.sdp.android.im.sdk.im.message.e.a(md5, fileName, size, width, height, mine, local_path);
            } catch (IMException e) {
                e.printStackTrace();
                // The exception is logged and not rethrown, so the local-file attempt below still
                // runs.
                Logger.e("ChatForwardMessageManager", "createPictureMessage fail : " + e.getMessage());

            }
        }

        if (!textIsEmpty(local_path)) {
            // 本地文件存在
            File file = new File(local_path);
            // As with files, a local image is used only when it exists on disk.
            if (file.exists()) {
                try {
                    return nd.sdp.android.im.sdk.im.message.e.d(local_path);
                } catch (IMException e) {
                    e.printStackTrace();
                }
            }
        }

        Logger.e("ChatForwardMessageManager", "createPictureMessage fail : Parameter is invalid");
        return null;
    }


    /**
     * 功能： 跳转到收藏主页
     */
    public void goCollectionMainPage(Context context) {
        // A null context does nothing. Otherwise the collection main page opens through
        // AppFactory's page routing with a cmp URI.
        if (context != null) {
            AppFactory.instance().goPage(context, "cmp://com.nd.social.collection/collection_main_page");
        }
    }

    /**
     * 功能： 判断是为空 (包含null)
     */
    private boolean textIsEmpty(String str) {
        // For example, null, "" and "null" all return true, while "abc" returns false. This
        // catches values that String.valueOf turned into "null".
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

}
