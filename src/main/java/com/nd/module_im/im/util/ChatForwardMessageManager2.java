/*
 * Turns a forwarded-message description in JSON into an ISDPMessage built by MessageFactory.
 * createMessageByForward checks the outer object for a non-empty "content_type" and an
 * object-valued "content", then matches the type exactly against the TYPE_ constants and passes
 * the inner content object to one builder. Each builder reads its own keys from that object and
 * returns null when it cannot build a message, usually after a log line. The file, audio and
 * picture builders first try an md5-based factory call and then fall back to a file that exists at
 * the local path. The enum has a single INSTANCE and keeps no mutable state.
 */
package com.nd.module_im.im.util;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.core.CoreUtils;
import nd.sdp.android.im.core.im.cache.CacheDirUtils;
import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天转发消息管理类
 */
public enum ChatForwardMessageManager2 {
    /**
     * The only instance; the type and key constants are instance fields, so callers reach them
     * through INSTANCE.
     */
    INSTANCE;

    /** 消息类型 */
    public final String TYPE_TEXT = "TEXT";
    public final String TYPE_FILE = "FILE";
    public final String TYPE_AUDIO = "AUDIO";
    public final String TYPE_IMAGE = "IMAGE";
    public final String TYPE_VIDEO = "VIDEO";
    public final String TYPE_LINK = "LINK";
    public final String TYPE_BOX = "BOX";
    /**
     * These eight values are compared with equals in createMessageByForward, so content_type must
     * use exactly this upper-case spelling, and any other value yields null.
     */
    public final String TYPE_EVENT = "EVENT";

    /** 发送消息参数keys */
    public final String KEY_CONTENT_TYPE = "content_type"; // 消息类型
    public final String KEY_CONTENT = "content"; // 消息内容

    /**
     * Keys from here down are read from the inner content object, or from objects nested inside
     * it, never from the outer forward object.
     */
    public final String KEY_TEXT = "text";
    public final String KEY_FILE = "file";
    public final String KEY_AUDIO = "audio";
    public final String KEY_IMAGE = "image";
    public final String KEY_VIDEO = "video";
    public final String KEY_IMG = "img"; // 视频封面

    /**
     * The same keys sit at different levels per type: file and audio read name and size from
     * content itself, picture reads mime, width, height and name from content, while link and
     * video read them inside their nested image, video or img object.
     */
    public final String KEY_MD5 = "md5";
    public final String KEY_FILENAME = "name";
    public final String KEY_DENTRYID = "dentryId";
    public final String KEY_LOCAL_PATH = "local_path";
    public final String KEY_MIME = "mime";
    public final String KEY_WIDTH = "width";
    public final String KEY_HEIGHT = "height";
    public final String KEY_DURA = "dura";
    public final String KEY_SIZE = "size";

    public final String KEY_LINK = "link";
    public final String KEY_WEB_LINK = "link_web";
    public final String KEY_TITLE = "title";
    public final String KEY_SUMMARY = "summary";
    public final String KEY_FROM = "from";

    /**
     * Read from inside the header object, then removed from it before the rest of the header is
     * passed on as a string.
     */
    public final String KEY_EVENT_DISPATCH = "Event-Dispatch";
    public final String KEY_HEADER = "header";
    public final String KEY_BOX = "box";
    public final String KEY_BODY = "body";
    public final String KEY_SMILEY = "smiley";

    /**
     * 根据传来的转发消息参数创建消息对象
     * @param object 消息参数
     * {
     *	  "content_type": ```<String> 消息类型，null 不能创建```,
     *	  "content": ```<Object> 消息体，null 不能创建```,
     * 	  }
     * 其余参数请看ISDPMessage
     * @return ISDPMessage
     */
    public ISDPMessage createMessageByForward(JSONObject object) {
        ISDPMessage message = null;
        // A null argument is rejected before any key is read, so callers get null rather than an
        // exception.
        if (object == null) {
            Logger.w("ChatForwardMessageManager2", "object is empty");
            return null;
        } else {
            // optString returns an empty string for a missing key, so the isEmpty check covers
            // both an absent and a blank content_type.
            String content_type = object.optString(KEY_CONTENT_TYPE);
            if (TextUtils.isEmpty(content_type)) {
                Logger.w("ChatForwardMessageManager2", "createMessageByForward content_type is empty");
                return null;
            }

            // The key must be present, and "content" must be a JSON object; otherwise no message
            // is created.
            if (!object.has(KEY_CONTENT)) {
                Logger.w("ChatForwardMessageManager2", "createMessageByForward content is empty");
                return null;
            }

            // optJSONObject returns null when the value is not an object, so a string such as
            // "{\"text\":\"hi\"}" under "content" is refused here even though the key is present.
            JSONObject content = object.optJSONObject(KEY_CONTENT);
            if (content == null) {
                Logger.w("ChatForwardMessageManager2", "createMessageByForward content is not an object");
                return null;
            }

            // A builder that fails returns null, and that null is returned to the caller unchanged
            // through message.
            if (TYPE_TEXT.equals(content_type)) {
                message = createTextMessage(content);
            } else if (TYPE_FILE.equals(content_type)) {
                message = createFileMessage(content);
            } else if (TYPE_AUDIO.equals(content_type)) {
                message = createAudioMessage(content);
            } else if (TYPE_IMAGE.equals(content_type)) {
                message = createPictureMessage(content);
            } else if (TYPE_LINK.equals(content_type)) {
                message = createLinkMessage(content);
            } else if (TYPE_BOX.equals(content_type)) {
                message = createBoxMessage(content);
            } else if (TYPE_EVENT.equals(content_type)) {
                message = createEventMesssage(content);
            } else if (TYPE_VIDEO.equals(content_type)){
                message = createVideoMessage(content);
            } else {
                // Reached for an unmatched value such as lowercase "text".
                Logger.w("ChatForwardMessageManager2", "createMessageByForward fail : unkonw message type");
                return null;
            }
        }

        return message;
    }

    /**
     * 根据文本参数创建文本消息对象
     * @param content 文本参数
     * {
     *	  "text": "text"
     * 	  }
     * @return ISDPMessage
     */
    private ISDPMessage createTextMessage(JSONObject content) {
        // textIsEmpty also refuses the literal text "null", so {"text":"null"} yields no message.
        String text = content.optString(KEY_TEXT);
        if (textIsEmpty(text)) {
            Logger.w("ChatForwardMessageManager2", "createTextMessage fail : text is empty");
            return null;
        }

        return MessageFactory.newTextMessage(text);
    }

    /**
     * 根据文件参数创建文件消息对象
     * @param content 文件参数
     * {
     *	 "file": {
     *				"md5": "md5", <String>,md5,name,size,可上传去百合下载
     *				"local_path": "local_path", <String>,本地文件路径，发送本地文件
     *      },
     *	 "name": "seesionId12123_demo.apk", <String>
     *	 "size": 123456, <long>
     * }
     * @return ISDPMessage
     */
    private ISDPMessage createFileMessage(JSONObject content) {
        if (!content.has(KEY_FILE)) {
            Logger.w("ChatForwardMessageManager2", "createTextMessage fail : file is empty");
            return null;
        }

        JSONObject fileObj = content.optJSONObject(KEY_FILE);
        // md5 and local_path come from the nested "file" object, while name and size come from the
        // content object one level up.
        String md5 = fileObj.optString(KEY_MD5);
        String local_path = fileObj.optString(KEY_LOCAL_PATH);

        String filename = content.optString(KEY_FILENAME);
        long size = content.optLong(KEY_SIZE);

        // The md5 route runs when either md5 or the name is present and size is positive. For
        // example, md5 "", name "a.apk", size 10 still calls newFileMessageByMd5. An IMException
        // there is printed and the code falls through to the local-file attempt.
        if ((!textIsEmpty(md5) || !textIsEmpty(filename)) && size > 0) {
            try {
                return MessageFactory.newFileMessageByMd5(md5, filename, size, local_path);
            } catch (IMException e) {
                e.printStackTrace();
            }
        }

        // 不去百合上下载文件，尝试去本地文件中获取，构造文件消息
        if (!textIsEmpty(local_path) && new File(local_path).exists()) {
            try {
                return MessageFactory.newFileMessage(local_path);
            } catch (IMException e) {
                e.printStackTrace();
            }
        }

        // Both routes failed or were skipped; unlike the audio builder, no log line is written
        // here.
        return null;
    }

    /**
     * 根据语音参数创建语音消息对象
     * @param content 语音参数
     * {
     *	"audio": {
     *				"md5": "md5", <String>,md5,name,size,可上传去百合下载
     *				"local_path": "local_path", <String>,本地文件路径
     *      },
     *	"name": "seesionId12123_demo.amr", <String>
     *	"dura": 123, <int>,duration
     *	"size": 123456, <long>
     * }
     *
     * @return ISDPMessage
     */
    private ISDPMessage createAudioMessage(JSONObject content) {
        if (!content.has(KEY_AUDIO)) {
            Logger.w("ChatForwardMessageManager2", "createTextMessage fail : audio is empty");
            return null;
        }
        JSONObject audioObj = content.optJSONObject(KEY_AUDIO);
        String md5 = audioObj.optString(KEY_MD5);
        String local_path = audioObj.optString(KEY_LOCAL_PATH);

        // name, size and dura are read from the content object, not from the nested "audio"
        // object.
        String filename = content.optString(KEY_FILENAME);
        long size = content.optLong(KEY_SIZE);
        int dura = content.optInt(KEY_DURA);

        // A missing name is replaced by a random UUID plus ".amr". The check is TextUtils.isEmpty,
        // not textIsEmpty, so a name of "null" is kept as given.
        if (TextUtils.isEmpty(filename)) {
            filename = UUID.randomUUID() + ".amr";
        }

        // && binds tighter than ||, so this rejects when md5 and local_path are both empty, or
        // dura <= 0, or size <= 0. For example, md5 "abc", local_path "", dura 5, size 100 passes,
        // while dura 0 fails whatever else is set.
        if (textIsEmpty(md5) && textIsEmpty(local_path) || dura <= 0 || size <= 0) {
            Logger.e("ChatForwardMessageManager2", "createAudioMessage fail : Sec Transfer parameter is invalid ");
            return null;
        }

        // With no local path, a path in the cache directory is built from a fresh UUID, "_" and
        // the filename, so the md5 call always receives a non-empty local path.
        if (textIsEmpty(local_path)) {
            File file = CacheDirUtils.getFile(CoreUtils.getContext(), UUID.randomUUID().toString() + "_" + filename, false);
            local_path = file.getAbsolutePath();
        }

        try {
            return MessageFactory.newAudioMessageByMd5(md5, filename, dura, size, local_path);
        } catch (IMException e) {
            Logger.e("ChatForwardMessageManager2", "createAudioMessage fail : " + e.getMessage());
        }

        // Reached only after the md5 call threw. local_path is now non-empty, so the exists()
        // check alone decides whether the local-file factory is tried.
        if (!textIsEmpty(local_path) && new File(local_path).exists()) {
            try {
                return MessageFactory.newAudioMessage(local_path);
            } catch (IMException e) {
                Logger.e("ChatForwardMessageManager2", "createAudioMessage fail : " + e.getMessage());
            }
        }

        Logger.e("ChatForwardMessageManager2", "createAudioMessage fail : Parameter is invalid");
        return null;
    }

    /**
     * 根据链接参数创建链接消息对象
     * @param content 链接参数
     * {
     *	 "link":"link", <String>
     *	 "link_web":"link_web", <String>
     *	 "title":"title", <String>
     *	 "summary":"summary", <String>
     *	 "from":"from", <String>
     * "image": {
     *            "dentryId": "dentryId", <String>,
     *			  "md5": "md5", <String>,md5,可上传去百合下载
     *			  "local_path": "local_path", <String>,本地文件路径
     *		      "width": 1024, <int>
     *			  "height": 2014, <int>
     *			  "size": 123456, <long>
     *      },
     * }
     * @return ISDPMessage
     */
    public ISDPMessage createLinkMessage(JSONObject content) {
        // All text fields are optional except link, which is checked only after the image is
        // parsed.
        String url = content.optString(KEY_LINK);
        String pcUrl = content.optString(KEY_WEB_LINK);
        String title = content.optString(KEY_TITLE);
        String summary = content.optString(KEY_SUMMARY);
        String from = content.optString(KEY_FROM);

        PictureFileImpl img = null;
        if (content.has(KEY_IMAGE)) {
            JSONObject imageObj = content.optJSONObject(KEY_IMAGE);
            // The image's dentryId is used as the picture URL. When there is no local path, the
            // md5 text is stored as the path, as the picture and video builders also do.
            String src = imageObj.optString(KEY_DENTRYID);
            String md5 = imageObj.optString(KEY_MD5);
            String localPath = imageObj.optString(KEY_LOCAL_PATH);
            int width = imageObj.optInt(KEY_WIDTH);
            int heigh = imageObj.optInt(KEY_HEIGHT);
            long size = imageObj.optLong(KEY_SIZE);

            img = new PictureFileImpl();
            img.setUrl(src);
            img.setWidth(width);
            img.setHeight(heigh);
            img.setMd5(md5);
            img.setFilesize(size);
            if (textIsEmpty(localPath)) {
                localPath = md5;
            }

            img.setPath(localPath);
        }

        // A missing link yields null even if a complete image was given.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return MessageFactory.newLinkMessage(url, pcUrl, img, title, summary, from);
    }

    /**
     * 图片消息
     * @param content 图片参数
     * {
     *  "image": {
     *           "md5": "d41d8cd98f00b204e9800998ecf8427e", //md5，百合获取图片的md5，与local_path至少填一个
     *           "local_path":"/mnt/sdcard/..",// 本机图片path，可选
     *           "smiley":"smiley",// 表情id，可选
     *           },
     *  "mime": "image/jpeg",//图片格式
     *  "height": 211, //高度
     *  "width": 201, //宽度
     *  "name": "demo.jpg", //文件名，可选
     * }
     * @return ISDPMessage
     */
    public ISDPMessage createPictureMessage(JSONObject content) {

        if (!content.has(KEY_IMAGE)) {
            Logger.w("ChatForwardMessageManager2", "createTextMessage fail : file is empty");
            return null;
        }

        JSONObject fileObj = content.optJSONObject(KEY_IMAGE);
        // md5, local_path and smiley come from the nested "image" object; mime, width, height and
        // name come from the content level.
        String md5 = fileObj.optString(KEY_MD5);
        String local_path = fileObj.optString(KEY_LOCAL_PATH);
        String smiley = fileObj.optString(KEY_SMILEY);

        String mime = content.optString(KEY_MIME);
        int width = content.optInt(KEY_WIDTH);
        int height = content.optInt(KEY_HEIGHT);
        String filename = content.optString(KEY_FILENAME);

        // 对于表情
        if (!textIsEmpty(smiley) && width > 0 && height > 0) {
            JSONObject object = new JSONObject();

            try {
                object.put("SMILEY_ID", smiley);
                object.put("WIDTH", width);
                object.put("HEIGHT", height);
                object.put("SIZE", 0);
                object.put("MIME", mime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                return MessageFactory.newPictureMessage(object.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("ChatForwardMessageManager", "createPictureMessage fail : " + object.toString());
            }
        }

        // The md5 route needs md5 or a local path, positive width and height, and a mime. A
        // missing name becomes a UUID plus ".jpg", the path falls back to md5, and the size passed
        // is always 0L.
        if ((!textIsEmpty(md5) || !textIsEmpty(local_path)) && width > 0 && height > 0 && !textIsEmpty(mime)) {
            if (textIsEmpty(filename)) {
                filename = UUID.randomUUID() + ".jpg";
            }

            if (textIsEmpty(local_path)) {
                local_path = md5;
            }

            try {
                return MessageFactory.newPictureMessageByMd5(md5, filename, 0L, width, height, mime, local_path);
            } catch (IMException e) {
                e.printStackTrace();
                Logger.e("ChatForwardMessageManager", "createPictureMessage fail : " + e.getMessage());
            }
        }

        // Last attempt after both earlier routes were skipped or threw. It requires a file that
        // exists at local_path.
        if (!textIsEmpty(local_path) && new File(local_path).exists()) {
            try {
                return MessageFactory.newPictureMessage(local_path);
            } catch (IMException e) {
                e.printStackTrace();
            }
        }

        Logger.e("ChatForwardMessageManager", "createPictureMessage fail : Parameter is invalid");
        return null;
    }

    /**
     * 卡片消息
     * @param content 卡片参数
     * {
     *	 "box":"box",
     * }
     * @return ISDPMessage
     */
    public ISDPMessage createBoxMessage(JSONObject content) {
        // Only an empty check is made; the box text is passed to the factory unchanged, and "null"
        // is not filtered here.
        String box = content.optString(KEY_BOX);
        if (TextUtils.isEmpty(box)) {
            return null;
        }
        return MessageFactory.newBoxMessage(box);
    }

    /**
     * 事件消息
     * @param content 事件参数
     * {
     *	 "content" : {
     *       "body":"body",//必填
     *       "header":"JSONObject",//必填 "Event-Dispatch":"eventDispatch"(必填)
     *   }
     * }
     * @return ISDPMessage
     */
    public ISDPMessage createEventMesssage(JSONObject content) {
        // body is required and is checked before the header is looked at.
        String body = content.optString(KEY_BODY);
        if (TextUtils.isEmpty(body)) {
            Logger.w("createEventMesssage", "body is null");
            return null;
        }

        JSONObject header = null;
        try {
            // getJSONObject throws when "header" is missing or not an object, and the catch below
            // turns that into null.
            header = content.getJSONObject(KEY_HEADER);
            if (header == null) {
                Logger.w("createEventMesssage", "header is null");
                return null;
            }
            String eventDispatch = header.optString(KEY_EVENT_DISPATCH);
            if (TextUtils.isEmpty(eventDispatch)) {
                Logger.w("createEventMesssage", "eventDispatch is null");
                return null;
            }
            // This changes the caller's content object. For example, header
            // {"Event-Dispatch":"x","a":1} leads to newEventMessage("x", body, "{\"a\":1}").
            header.remove(KEY_EVENT_DISPATCH);
            return MessageFactory.newEventMessage(eventDispatch, body, header.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("createEventMesssage", "header to jsonObj faild");
            return null;
        }
    }

    /**
     * video消息
     * @param content 事件参数
     * "content": {
     *      "video": {
     *      "md5": "6356f6ada88de279888e961c77605869",
     *      "local_path": "/storage/emulated/0/DCIM/Camera/1441091511914.mp4",
     *      "mime": "video/mp4",
     *      "width": 1080,
     *      "height": 1920,
     *      "size": 5242387,
     *      "dura": 16525
     *       },
     *       "img": {
     *              "md5": "16b67a7cd7181c818e8b1d862d088642",
     *              "local_path": "/storage/emulated/0/im_logo/2015_7/1440938540134.jpg",
     *              "mime": "image/jpg",
     *              "width": 1080,
     *              "height": 1920,
     *              "size": 464220
     *       }
     *   }
     * }
     * @return ISDPMessage
     */
    public ISDPMessage createVideoMessage(JSONObject content) {

        ISDPMessage message = null;
        try {
            // A missing or non-object "video" or "img" makes getJSONObject throw, and the catch at
            // the end leaves message null.
            JSONObject video = content.getJSONObject(KEY_VIDEO);
            JSONObject img = content.getJSONObject(KEY_IMG);
            if (null == video || null == img) {
                Logger.w("createVideoMessage", "content to message " + content.toString());
                return null;
            }
            /******************视频********************/
            String md5 = video.optString(KEY_MD5);
            String path = video.optString(KEY_LOCAL_PATH);
            String mime = video.optString(KEY_MIME);
            int width = video.optInt(KEY_WIDTH);
            int heigh = video.optInt(KEY_HEIGHT);
            int size = video.optInt(KEY_SIZE);
            int dura = video.optInt(KEY_DURA);
            // Each numeric video field must be non-zero, at least one of md5 and path must be set,
            // and mime is required; the cover check below applies the same rules without dura.
            if ((TextUtils.isEmpty(md5) && TextUtils.isEmpty(path)) || TextUtils.isEmpty(mime) 
                || width == 0 || heigh == 0 || size == 0 || dura == 0) {
                Logger.w("createVideoMessage", "content to message " + content.toString());
                return null;
            }
            /****************视频封面**********************/
            String imgMd5 = img.optString(KEY_MD5);
            String imgPath = img.optString(KEY_LOCAL_PATH);
            String imgMime = img.optString(KEY_MIME);
            int imgWidth = img.optInt(KEY_WIDTH);
            int imgHeigh = img.optInt(KEY_HEIGHT);
            int imSize = img.optInt(KEY_SIZE);
            if ((TextUtils.isEmpty(imgMd5) && TextUtils.isEmpty(imgPath)) || TextUtils.isEmpty(imgMime) 
                || imgWidth == 0 || imgHeigh == 0 || imSize == 0) {
                Logger.w("createVideoMessage", "content to message " + content.toString());
                return null;
            }

            // When there is no local path, the md5 is passed as the path, both for the video and
            // for its cover.
            if (TextUtils.isEmpty(path)) {
                path = md5;
            }
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = imgMd5;
            }
            //视频md5 视频path 视频mime 视频width 视频heigh 视频size 视频dura 视频封面的md5 视频封面的Path 视频封面的mime 视频封面的width 视频封面的heigh 视频封面的size
            message = MessageFactory.newVideoMessage(md5, path, mime, width, heigh, size, dura, imgMd5, imgPath, imgMime, imgWidth, imgHeigh, imSize);
        } catch (Exception e) {
            // Any exception, including one from newVideoMessage, is printed and null is returned.
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Treats an empty string, null and the literal text "null" alike, so a value whose text is
     * "null" counts as missing.
     */
    private boolean textIsEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }
}
