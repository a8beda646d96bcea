/*
 * Holds the three URLs of one video for display in the gallery: the playable video, a preview
 * image and a larger image.
 */
package com.nd.android.sdp.social.gallery.bean;

import com.nd.android.sdp.social.gallery.utils.Preconditions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * Gallery 视频类
 */
public class SocialGalleryVideo implements GalleryData {
    private String mURL;
    private String mPreUrl;
    private String langerUrl;

    /**
     * The parameter order is preview, larger, then video URL, which differs from the order in
     * which the fields are declared.
     */
    protected SocialGalleryVideo(String preUrl, String langerUrl, String url) {
        mURL = url;
        mPreUrl = preUrl;
        this.langerUrl = langerUrl;
    }


    /**
     * 构造 Gallery 可展示的视频
     *
     * @param url 视频的url
     * @return 构造的视频
     */
    public static SocialGalleryVideo newVideo(String preUrl, String langerUrl, String url) {
        // Only the video URL is checked here; the preview and larger URLs may be null.
        Preconditions.checkNotNull(url, "video url cannot be null");
        return new SocialGalleryVideo(preUrl, langerUrl, url);
    }

    public String getUrl() {
        return mURL;
    }

    /**
     * The preview URL is returned as the thumbnail.
     */
    public String getThumb() {
        return mPreUrl;
    }

    public String getLargerUrl() {
        return langerUrl;
    }
}
