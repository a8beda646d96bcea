/*
 * Turns a saved favorite into a forwarding payload and hands it to another module by firing an
 * AppFactory event. forward is the entry point. Video and rich-text favorites are packed as an IM
 * message JSON by a per-type format helper and sent on the message-forward event. Every other type
 * is flattened into a key-value map and sent on the collections-forward event. Both routes resolve
 * a local copy of the file through LocalFileUtil and add its absolute path only when that file
 * exists. JSON puts go through one wrapper that logs errors instead of throwing.
 */
package com.nd.module_collections.sdk.operator;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.operator.abs.AbstractFavoriteOperator;
import com.nd.module_collections.sdk.util.LocalFileUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏转发功能
 */
public class FavoriteForwardOperator extends AbstractFavoriteOperator {

    private static final String TAG = "FavoriteForwardOperator";
    /**
     * Written as the top-level type for rich-text favorites, in place of the favorite's own
     * RICHTEXT value.
     */
    private static final String IM_MSG_CONTENT_TYPE_RICH = "RICH";
    /** 收藏转发 */
    public static final String EVENT_COLLECTIONS_FORWARD = "forward_from_other_module";
    /** 消息转发 */
    public static final String EVENT_IMS_MESSAGE_FORWARD = "event_ims_message_forward";
    /**
     * 构造转发信息
     *
     * @param context 上下文环境
     * @param favorite 收藏对象
     * @return
     *          一些特定键值
     *          1.dentryId : 收藏的dentryId
     *          2.content_type : {@link Favorite#content_type}
     *          3.text : 收藏内容的text
     *          4.link : 收藏内容的link, contentType为链接时有效
     *          5.md5 : 收藏对象的文件md5
     */
    public static HashMap<String, Object> buildForwardingInfo(Context context, Favorite favorite) {
        HashMap<String, Object> target = new HashMap<String, Object>();
        // May be null; it is checked before use below.
        File sourceFile = LocalFileUtil.getPath(context, favorite);
        String dentryIdString = Favorite.getDentryIdString(favorite);
        //Basic information
        target.put("content_type", favorite.content_type);
        // Dereferences favorite.content, so content must be non-null; forward checks this before
        // calling.
        target.put("text", favorite.content.text);
        target.put("md5", favorite.content.md5);
        target.put("size", favorite.content.size);
        // Images carry their name in alt and other types in title; content_type must be non-null
        // or this call throws.
        if (favorite.content_type.equalsIgnoreCase("IMAGE")) {
            target.put("filename", favorite.content.alt);
        } else {
            target.put("filename", favorite.content.title);
        }
        target.put("width", favorite.content.width);
        target.put("height", favorite.content.height);
        target.put("dura", favorite.content.dura);
        target.put("dentryId", dentryIdString);
        target.put("mime", favorite.content.mime);
        //附加本地地址
        if (sourceFile != null && sourceFile.exists()) {
                target.put("local_path", sourceFile.getAbsolutePath());
        }
        //Link
        if (favorite.content_type.equalsIgnoreCase("LINK")) {
            // Overwrites content_type with the upper-case form, so a stored "link" is sent as
            // "LINK" because the test above ignores case.
            target.put("content_type", "LINK");
            target.put("link", favorite.content.link);
            if (!TextUtils.isEmpty(favorite.content.linkWeb)) {
                target.put("link_web", favorite.content.linkWeb);
            }
            if (!TextUtils.isEmpty(favorite.content.title)) {
                target.put("title", favorite.content.title);
            }
            if (!TextUtils.isEmpty(favorite.content.image)) {
                target.put("img_dentryid", favorite.content.image);
                // img_md5 reuses the favorite's own md5 and, unlike the basic md5 entry above, is
                // added only when non-empty.
                if (!TextUtils.isEmpty(favorite.content.md5)) {
                    target.put("img_md5", favorite.content.md5);
                }
                // In the link branch the dimensions and size are added again, converted by
                // parseString, next to the raw values put earlier.
                target.put("img_width", parseString(favorite.content.width));
                target.put("img_height", parseString(favorite.content.height));
                target.put("img_size", parseString(favorite.content.size));
            }
            if (!TextUtils.isEmpty(favorite.content.text)) {
                target.put("summary", favorite.content.text);
            }
            if (!TextUtils.isEmpty(favorite.source)) {
                target.put("from", favorite.source);
            }
        }

        return target;
    }

    /**
     * Wraps the single IM package in a one-element JSON array and stores the array's text under
     * "message", the key the message-forward event reads.
     */
    public static HashMap<String, Object> buildForwardingInfoInJson(Context context, Favorite favorite) throws IllegalArgumentException {
        File sourceFile = LocalFileUtil.getPath(context, favorite);
        JSONObject targetJson = buildEventImsPackageJson(favorite, sourceFile);
        if (targetJson != null) {
            Log.i("Robin", "构造转发消息体：" + targetJson.toString());
        }
        JSONArray jsonArray = new JSONArray();
        // The array always holds exactly one package, even when that package is empty for an
        // unknown type.
        jsonArray.put(targetJson);
        HashMap<String, Object> target = new HashMap<String, Object>();
        target.put("message", jsonArray.toString());
        return target;
    }

    /**
     * Builds the same package as the method above but returns it bare, without the array wrapper
     * or logging.
     */
    public static JSONObject buildForwardInfoInJson(Context context, Favorite favorite) throws IllegalArgumentException {
        File sourceFile = LocalFileUtil.getPath(context, favorite);
        return buildEventImsPackageJson(favorite, sourceFile);
    }

    /**
     * 构造转发信息
     */
    private static JSONObject buildEventImsPackageJson(Favorite favorite, File sourceFile) {
        // Dispatches on exact, case-sensitive content_type. A null favorite or an unknown type
        // such as lower-case "image" leaves pkg empty, so callers get a non-null but possibly
        // empty object.
        JSONObject pkg = new JSONObject();

        if (favorite != null) {
            if ("TEXT".equals(favorite.content_type)) {
                formatTextForwardingInfo(pkg, favorite);
            } else if ("RICHTEXT".equals(favorite.content_type)) {
                formatRichTextForwardingInfo(pkg, favorite);
            } else if ("LINK".equals(favorite.content_type)) {
                formatLinkForwardingInfo(pkg, favorite, sourceFile);
            } else if ("IMAGE".equals(favorite.content_type)) {
                formatImageForwardingInfo(pkg, favorite, sourceFile);
            } else if ("AUDIO".equals(favorite.content_type)) {
                formatAudioForwardingInfo(pkg, favorite, sourceFile);
            } else if ("FILE".equals(favorite.content_type)) {
                formatFileForwardingInfo(pkg, favorite, sourceFile);
            } else if ("VIDEO".equals(favorite.content_type)) {
                formatVideoForwardingInfo(pkg, favorite, sourceFile);
            }
        }

        return pkg;
    }

    private static void formatTextForwardingInfo(JSONObject out, Favorite favorite) {
        if (TextUtils.isEmpty(favorite.content.text)) {
        }
        // The text is nested under content, with the type and source at the top level; each format
        // helper builds this same outer shape.
        JSONObject message = new JSONObject();
        fillJsonObject(message, "text", favorite.content.text);

        fillJsonObject(out, "content", message);
        fillJsonObject(out, "content_type", favorite.content_type);
        fillJsonObject(out, "source", favorite.getSource());
    }

    private static void formatRichTextForwardingInfo(JSONObject out, Favorite favorite) {
        if (TextUtils.isEmpty(favorite.content.rich_text)) {
        }
        // Rich text is sent under the key rich, and the top-level type is replaced by RICH.
        JSONObject message = new JSONObject();
        fillJsonObject(message, "rich", favorite.content.rich_text);

        fillJsonObject(out, "content", message);
        fillJsonObject(out, "content_type", IM_MSG_CONTENT_TYPE_RICH);
        fillJsonObject(out, "source", favorite.getSource());
    }

    private static void formatLinkForwardingInfo(JSONObject out, Favorite favorite, File sourceFile) {
        if (TextUtils.isEmpty(favorite.content.link)) {
        }
        if (TextUtils.isEmpty(favorite.content.text)) {
        }

        // The image object is always attached to the link, but it stays empty when the favorite
        // has no image.
        JSONObject image = new JSONObject();
        if (!TextUtils.isEmpty(favorite.content.image)) {
            // This changes the favorite itself: a missing mime is set to jpeg and stays set after
            // forwarding.
            if (TextUtils.isEmpty(favorite.content.mime)) {
                favorite.content.mime = "jpeg"; //an "image" message should have a mime key.
            }
            if (TextUtils.isEmpty(favorite.content.md5)) {
            }
            if (favorite.content.width <= 0) {
            }
            if (favorite.content.height <= 0) {
            }
            fillJsonObject(image, "mime", favorite.content.mime);
            fillJsonObject(image, "md5", favorite.content.md5);
            if (favorite.content.image.startsWith("http://") || favorite.content.image.startsWith("https://")) {
                fillJsonObject(image, "src", favorite.content.image);
            } else {
                // a dentryId rather than a URI
                fillJsonObject(image, "image", favorite.content.image);
            }
            if (sourceFile != null && sourceFile.exists()) {
                fillJsonObject(image, "local_path", sourceFile.getAbsolutePath());
            }
            // Width and height go into the nested image as strings via parseString.
            fillJsonObject(image, "width", parseString(favorite.content.width));
            fillJsonObject(image, "height", parseString(favorite.content.height));
        }

        JSONObject link = new JSONObject();
        fillJsonObject(link, "image", image);
        fillJsonObject(link, "content_type", "LINK");
        fillJsonObject(link, "link", favorite.content.link);
        if (!TextUtils.isEmpty(favorite.content.linkWeb)) {
            fillJsonObject(link, "link_web", favorite.content.linkWeb);
        }
        if (!TextUtils.isEmpty(favorite.content.title)) {
            fillJsonObject(link, "title", favorite.content.title);
        }
        // summary is put even when text is empty; with a null text, JSONObject.put removes the key
        // instead of storing it.
        fillJsonObject(link, "summary", favorite.content.text);
        // from uses the raw source field and only when non-empty, while the top-level source
        // always comes from getSource().
        if (!TextUtils.isEmpty(favorite.source)) {
            fillJsonObject(link, "from", favorite.source);
        }

        fillJsonObject(out, "content", link);
        fillJsonObject(out, "content_type", favorite.content_type);
        fillJsonObject(out, "source", favorite.getSource());
    }

    private static void formatImageForwardingInfo(JSONObject out, Favorite favorite, File sourceFile) {
        if (TextUtils.isEmpty(favorite.content.mime)) {
        }
        if (TextUtils.isEmpty(favorite.content.md5)) {
        }
        if (favorite.content.width <= 0) {
        }
        if (favorite.content.height <= 0) {
        }

        // The layout differs from the link case. Mime, width and height sit on the message, while
        // md5, src and local_path sit on a nested image object.
        JSONObject message = new JSONObject();
        fillJsonObject(message, "mime", favorite.content.mime);

        JSONObject image = new JSONObject();
        fillJsonObject(image, "md5", favorite.content.md5);
        fillJsonObject(image, "src", favorite.content.image);
        if (sourceFile != null && sourceFile.exists()) {
            fillJsonObject(image, "local_path", sourceFile.getAbsolutePath());
        }
        // smiley is always sent as an empty string.
        fillJsonObject(image, "smiley", "");

        fillJsonObject(message, "image", image);
        fillJsonObject(message, "width", parseString(favorite.content.width));
        fillJsonObject(message, "height", parseString(favorite.content.height));

        fillJsonObject(out, "content", message);
        fillJsonObject(out, "content_type", favorite.content_type);
        fillJsonObject(out, "source", favorite.getSource());
    }

    private static void formatAudioForwardingInfo(JSONObject out, Favorite favorite, File sourceFile) {
        if (TextUtils.isEmpty(favorite.content.mime)) {
        }
        if (TextUtils.isEmpty(favorite.content.md5)) {
        }
        if (favorite.content.dura <= 0) {
        }
        if (favorite.content.size <= 0) {
        }

        // The audio name comes from title. Md5 and local path go in a nested audio object, and
        // duration and size go on the message as strings.
        JSONObject message = new JSONObject();
        fillJsonObject(message, "mime", favorite.content.mime);
        fillJsonObject(message, "name", favorite.content.title);

        JSONObject audio = new JSONObject();
        fillJsonObject(audio, "md5", favorite.content.md5);
        if (sourceFile != null && sourceFile.exists()) {
            fillJsonObject(audio, "local_path", sourceFile.getAbsolutePath());
        }

        fillJsonObject(message, "audio", audio);
        fillJsonObject(message, "dura", parseString(favorite.content.dura));
        fillJsonObject(message, "size", parseString(favorite.content.size));

        fillJsonObject(out, "content", message);
        fillJsonObject(out, "content_type", favorite.content_type);
        fillJsonObject(out, "source", favorite.getSource());
    }

    private static void formatFileForwardingInfo(JSONObject out, Favorite favorite, File sourceFile) {
        if (TextUtils.isEmpty(favorite.content.mime)) {
        }
        if (TextUtils.isEmpty(favorite.content.md5)) {
        }
        if (favorite.content.size <= 0) {
        }

        // Same shape as audio without duration: the name comes from title, md5 and local path are
        // nested under file, and size sits on the message.
        JSONObject message = new JSONObject();
        fillJsonObject(message, "mime", favorite.content.mime);
        fillJsonObject(message, "name", favorite.content.title);

        JSONObject file = new JSONObject();
        fillJsonObject(file, "md5", favorite.content.md5);
        if (sourceFile != null && sourceFile.exists()) {
            fillJsonObject(file, "local_path", sourceFile.getAbsolutePath());
        }

        fillJsonObject(message, "file", file);
        fillJsonObject(message, "size", parseString(favorite.content.size));

        fillJsonObject(out, "content", message);
        fillJsonObject(out, "content_type", favorite.content_type);
        fillJsonObject(out, "source", favorite.getSource());
    }

    private static void formatVideoForwardingInfo(JSONObject out, Favorite favorite, File sourceFile) {
        if (TextUtils.isEmpty(favorite.content.mime)) {
        }
        if (TextUtils.isEmpty(favorite.content.md5)) {
        }
        if (favorite.content.dura <= 0) {
        }
        if (favorite.content.size <= 0) {
        }
        if (favorite.content.width <= 0) {
        }
        if (favorite.content.height <= 0) {
        }

        JSONObject message = new JSONObject();
        // capture is dereferenced without a null check, so a video favorite needs a non-null
        // capture. The thumbnail is added under img only when capture.image is non-empty.
        if (!TextUtils.isEmpty(favorite.content.capture.image)) {
            if (TextUtils.isEmpty(favorite.content.capture.mime)) {
            }
            if (TextUtils.isEmpty(favorite.content.capture.md5)) {
            }
            if (favorite.content.capture.size <= 0) {
            }
            if (favorite.content.capture.width <= 0) {
            }
            if (favorite.content.capture.height <= 0) {
            }

            JSONObject imgCapture = new JSONObject();
            fillJsonObject(imgCapture, "mime", favorite.content.capture.mime);
            fillJsonObject(imgCapture, "md5", favorite.content.capture.md5);
            fillJsonObject(imgCapture, "dentryId", favorite.content.capture.image);
            // The thumbnail's local_path is always empty; only the video itself gets a resolved
            // local file.
            fillJsonObject(imgCapture, "local_path", "");
            fillJsonObject(imgCapture, "width", parseString(favorite.content.capture.width));
            fillJsonObject(imgCapture, "height", parseString(favorite.content.capture.height));
            fillJsonObject(imgCapture, "size", parseString(favorite.content.capture.size));

            fillJsonObject(message, "img", imgCapture);
        }

        JSONObject video = new JSONObject();
        fillJsonObject(video, "mime", favorite.content.mime);
        fillJsonObject(video, "md5", favorite.content.md5);
        // The video's dentryId comes from content.video, not from the favorite's own dentry id
        // used in the map route.
        fillJsonObject(video, "dentryId", favorite.content.video);
        if (sourceFile != null && sourceFile.exists()) {
            fillJsonObject(video, "local_path", sourceFile.getAbsolutePath());
        }
        fillJsonObject(video, "width", parseString(favorite.content.width));
        fillJsonObject(video, "height", parseString(favorite.content.height));
        fillJsonObject(video, "size", parseString(favorite.content.size));
        fillJsonObject(video, "dura", parseString(favorite.content.dura));

        fillJsonObject(message, "video", video);

        fillJsonObject(out, "content", message);
        fillJsonObject(out, "content_type", favorite.content_type);
        fillJsonObject(out, "source", favorite.getSource());
    }

    /**
     * Catching JSONException means a bad value, such as a non-finite number, only skips that key
     * with a warning, and building continues with the remaining keys.
     */
    private static void fillJsonObject(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.w(TAG, "Fill a new JsonObject error:" + e.getMessage());
        }
    }

    /**
     * Returns silently for a null favorite or content and logs for an empty type. Only exact
     * "VIDEO" and "RICHTEXT" take the IM message route, so "video" falls to the map route.
     */
    public static void forward(Context context, Favorite favorite) {
        if (null == favorite || null == favorite.content) {
            return;
        }
        if (TextUtils.isEmpty(favorite.content_type)) {
            Log.w(TAG, "Content type is null");
            return;
        }
        if ("VIDEO".equals(favorite.content_type) || "RICHTEXT".equals(favorite.content_type)) {
            forwardImsMessage(context, favorite);
        } else {
            forwardFavorite(context, favorite);
        }
    }

    /**
     * An IllegalArgumentException from building or from triggerEvent is logged, and the forward is
     * dropped.
     */
    private static void forwardImsMessage(Context context, Favorite favorite) {
        try {
            HashMap<String,Object> msgBody = buildForwardingInfoInJson(context, favorite);
            MapScriptable msg = new MapScriptable<String,Object>(msgBody);
            AppFactory.instance().triggerEvent(context, EVENT_IMS_MESSAGE_FORWARD, msg);
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Forward message error:" + ex.getMessage());
        }
    }

    /**
     * Sends a prebuilt message string unchanged under the message key, the same key
     * buildForwardingInfoInJson uses.
     */
    public static void forwardImsMessage(Context context, String message) {
        try {
            MapScriptable msg = new MapScriptable<String, Object>();
            msg.put("message", message);
            AppFactory.instance().triggerEvent(context, EVENT_IMS_MESSAGE_FORWARD, msg);
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Forward message error:" + ex.getMessage());
        }
    }

    /**
     * Reached only after the null and empty checks in forward, which buildForwardingInfo relies on
     * when it dereferences content and content_type.
     */
    private static void forwardFavorite(Context context, Favorite favorite) {
        HashMap<String, Object> msgBody = buildForwardingInfo(context, favorite);
        MapScriptable msg = new MapScriptable<String,Object>(msgBody);
        AppFactory.instance().triggerEvent(context, EVENT_COLLECTIONS_FORWARD, msg);
    }

    private FavoriteForwardOperator() {
        // private constructor
    }

}
