/*
 * Builds displayable URLs for a post's video and thumbnail from content service ids, falling back
 * to local paths while an attachment has no id.
 */
package com.nd.schoollife.ui.paths;

import android.text.TextUtils;

import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.ui.post.bean.AttachInfo;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;

/**
 * 视频url 帮助类
 */
public class VideoUrlHelper {


    /**
     * 获取视频 缩略图url
     * @param attachInfo
     * @param isCsVideo 是否 公有视频
     * @return
     */
    public static String getVideoThumbUrl(AttachInfo attachInfo, boolean isCsVideo) {
        // An empty thumbnail id returns the local path; with an id, isCsVideo picks the
        // default-size file URL, otherwise the 160 size thumbnail URL.
        if (TextUtils.isEmpty(attachInfo.getVideoThumbId())) {
            return attachInfo.getVideoThumbLocalPath();
        } else {
            if (isCsVideo) {

                return getFileUrl(attachInfo.getVideoThumbId());
            } else {
                return getThumbUrl(attachInfo.getVideoThumbId());

            }

        }
    }

    /**
     * 获取视频 url
     * @param attachInfo
     * @return
     */
    public static String getVideoUrl(AttachInfo attachInfo) {

        if (TextUtils.isEmpty(attachInfo.getVideoId())) {
            return attachInfo.getVideoLocalPath();
        } else {
            return getFileUrl(attachInfo.getVideoId());
        }
    }


    // 缩略图 的url:
    public static String getThumbUrl(String id) {
         String downUrl = CsManager.getDownCsUrlByRangeDen(id, CsManager.CS_FILE_SIZE.SIZE_160, null);
        String thumbUrl = toImageUrl(downUrl);
        return  thumbUrl;
    }

    /*
     * cs逻辑服务加后缀，返回可直接使用的地址
     */
    public static String getFileUrl(String id) {
        // Size comes from SchoolLifeUtil.getDefaultFileSize(), where getThumbUrl asks for
        // SIZE_160.
        final String downUrl = CsManager.getDownCsUrlByRangeDen(id, SchoolLifeUtil.getDefaultFileSize(), null);
        return  toImageUrl(downUrl);
    }

    private static String toImageUrl(String url) {
        String imageUrl = "";
        try {
            // If the URL is rejected with IllegalArgumentException, a warning is logged and an
            // empty string is returned, not null.
            imageUrl = ImageUrlFactory.appendUpon(url).ext().url();
        } catch (IllegalArgumentException e) {
            Logger.w("FileCom", e.getMessage());
        }
        
        return imageUrl;
    }

}
