package com.nd.schoollife.bussiness.bean;

import android.text.TextUtils;

import com.nd.schoollife.ui.post.bean.AttachInfo;

import com.nd.schoollife.ui.paths.VideoUrlHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * An image of a post or thread, by its content-service id. A post's addition JSON maps each image id to its extension
 * and keeps the sizes under "imageSize" ({"a":"jpg","imageSize":{"a":{"width":..,"height":..}}}); a video attachment
 * is under "video" ({"videoid","duration","size","image":{"imageid","width","height"}}).
 */
public class ForumImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String ext;
    private int width;
    private int height;

    /** The image of the id, its extension and size read from the addition; null when the addition is no JSON. */
    public static ForumImageInfo parseAdditionToImage(String id, String addition) {
        ForumImageInfo info = new ForumImageInfo();
        info.id = id;
        if (TextUtils.isEmpty(addition)) {
            return info;
        }
        try {
            JSONObject object = new JSONObject(addition);
            info.ext = object.optString(id);
            JSONObject sizes = object.optJSONObject("imageSize");
            JSONObject size = sizes == null ? null : sizes.optJSONObject(id);
            if (size != null) {
                info.width = size.optInt("width");
                info.height = size.optInt("height");
            }
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The video attachment the addition holds, null when it holds none (or no uploaded video). */
    public static AttachInfo parseAdditionToAttachInfo(String addition) {
        if (TextUtils.isEmpty(addition)) {
            return null;
        }
        try {
            JSONObject video = new JSONObject(addition).optJSONObject("video");
            if (video == null || TextUtils.isEmpty(video.optString("videoid"))) {
                return null;
            }
            JSONObject image = video.optJSONObject("image");
            if (image == null) {
                image = new JSONObject();
            }
            return new AttachInfo(AttachInfo.TYPE_VIDEO, video.optString("videoid"), null, video.optInt("duration"),
                    image.optInt("width"), image.optInt("height"), video.optLong("size"),
                    image.optString("imageid", null), null);
        } catch (JSONException e) {
            return null;
        }
    }

    /** An image has a content-service id. */
    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }

    public String getId() {
        return id;
    }

    public String getExt() {
        return ext;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private String localImgUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The file on this device an image being sent was read from; null for an image of the forum. */
    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    /** The image at its normal size: the local file while it is being sent, else its address in the content service. */
    public String getNormalSizeUrl() {
        return localImgUrl != null ? localImgUrl : VideoUrlHelper.getFileUrl(id);
    }
}
