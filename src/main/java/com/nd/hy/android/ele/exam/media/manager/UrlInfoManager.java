/*
 * Converts platform video file URL records into media UrlInfo entries. When the screen flag is 1,
 * it drops entries of type 2, but only if at least one entry of another type remains.
 */
package com.nd.hy.android.ele.exam.media.manager;

import com.nd.hy.android.ele.exam.media.model.MediaResource;
import com.nd.hy.android.ele.platform.data.model.VideoFileUrl;

import java.util.ArrayList;
import java.util.List;

public class UrlInfoManager {
    public static List<MediaResource.UrlInfo> transformUrlInfo(List<VideoFileUrl> videoFileUrls, int Screen) {
        // A null input returns null, not an empty list, so callers must check for null.
        if(videoFileUrls == null) return null;
        List<MediaResource.UrlInfo> urlInfoList = new ArrayList<>();
        List<MediaResource.UrlInfo> tempUrlInfoList = new ArrayList<>();
        for (VideoFileUrl info : videoFileUrls) {
            MediaResource.UrlInfo urlInfo = new MediaResource.UrlInfo(info.getType(), info.getQuality(), info.getUrls());
            urlInfoList.add(urlInfo);
            // Example with Screen 1 and types 1, 2, 3: the temp list keeps types 1 and 3. If every
            // entry were type 2, the temp list would stay empty and the full list would be
            // returned.
            if (Screen == 1 && info.getType() != 2) {
                tempUrlInfoList.add(urlInfo);
            }
        }
        if(Screen == 1 && !tempUrlInfoList.isEmpty()){
            urlInfoList = tempUrlInfoList;
        }
        return urlInfoList;
    }
}
