/*
 * Prepares comments for display by turning their raw content into SpannableStrings with resolved
 * links and emotions, stored on each CommentInfo. The list version skips items whose content is
 * empty. Parsing uses GlobalSetting.applicationContext, so that must be set before these calls.
 */
package com.nd.sdp.android.commentui.utils.comment;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.nd.sdp.android.commentui.GlobalSetting;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.widget.DefaultContentClickListener;

import java.util.List;

public class ConvertTweetListUtils {

    /**
     *
     * @param replys
     * @param sourceToSS source是否解析
     * @param emojiEdgeSize
     * @param showClick
     */
    public static void convertReplyTopicList(List<CommentInfo> replys, boolean sourceToSS, int emojiEdgeSize, boolean showClick) {
        if (replys == null || replys.isEmpty()) {
            return;
        }
        final int size = replys.size();
        CommentInfo temp = null;
        for (int i = 0; i < size; i++) {
            temp = replys.get(i);
            String content = temp.getContent();
            // 如果内容为空，则不转换成SS，影响回复出现内容空白
            if (!TextUtils.isEmpty(content)) {
                convertReply(replys.get(i),sourceToSS,emojiEdgeSize,showClick);
            }
        }
    }

    /**
     *
     * @param reply
     * @param sourceToSS source是否解析
     * @param emojiEdgeSize
     * @param showClick
     */
    public static void convertReply(CommentInfo reply, boolean sourceToSS, int emojiEdgeSize, boolean showClick) {
        if (reply == null) {
            return;
        }

        Context context = GlobalSetting.applicationContext;
        DefaultContentClickListener clickContentListener = null;
        // Without showClick the listener stays null, and null is what gets passed to resolveAll.
        if (showClick) {
            clickContentListener = new DefaultContentClickListener();
        }
        // A zero or negative size falls back to 30, used for both emoji width and height.
        int size = emojiEdgeSize <= 0 ? 30 : emojiEdgeSize ;

        SpannableString spannableContent = CommentUtils.resolveAll(context, reply.getContent(), size , size, clickContentListener);
        reply.setmContentSS(spannableContent);
        if(sourceToSS){
            SpannableString spannableSource  = CommentUtils.resolveAll(context, reply.getContent(), size, size, clickContentListener);
            reply.setmSourceToSS(spannableSource);
        }

    }

    /**
     *
     * @param reply
     * @param ss  source是否解析
     */
    public static void convertReply(CommentInfo reply, boolean ss, int emojiEdgeSize) {
        // Shorthand that always passes true for showClick, so a click listener is always attached.
        convertReply(reply, ss, emojiEdgeSize, true);
    }

}
