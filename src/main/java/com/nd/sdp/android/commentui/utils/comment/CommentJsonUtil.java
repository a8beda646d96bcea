/*
 * Turns a comment JSON string into a CommentInfo and keeps the result in a process-wide LRU cache
 * of up to 100 entries keyed by comment id. A repeated reference id then returns the stored object
 * without parsing.
 */
package com.nd.sdp.android.commentui.utils.comment;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

public class CommentJsonUtil {
    private static LruCache<String,CommentInfo> sMicLruCache = new LruCache<String,CommentInfo>(100);
    public static void addToCache(CommentInfo weiboComment) {
        if (weiboComment == null) {
            return;
        }
        // The comment id is the cache key; LruCache throws NullPointerException on a null key, so
        // the id must be non-null.
        sMicLruCache.put(weiboComment.getId(), weiboComment);
    }

    /**
     * 解析json为CommentInfo对象
     * @param referenceId
     * @param json
     * @return
     * @throws ResourceException
     */
    public static CommentInfo getCommentExtBean(String referenceId, String json) throws ResourceException {
        CommentInfo weiBo = null;
        if (!TextUtils.isEmpty(referenceId)) {
            // On a hit the cached instance itself is returned, shared with earlier callers, and
            // json is not parsed at all.
            weiBo = sMicLruCache.get(referenceId);
        }
        if (weiBo == null) {
            weiBo = ClientResourceUtils.stringToObj(json, CommentInfo.class);
            addToCache(weiBo);
        }
        return weiBo;
    }
}
