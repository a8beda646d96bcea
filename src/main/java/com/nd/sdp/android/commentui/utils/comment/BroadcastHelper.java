/*
 * Sends a local broadcast inside the process telling listeners to refresh a locally created
 * comment. It carries the comment when one is given, along with its local creation time.
 */
package com.nd.sdp.android.commentui.utils.comment;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.sdp.android.commentui.bean.CommentInfo;

public class BroadcastHelper {

    public static void sendRefreshLocalMicroblogCommentBroadcast(Context context, CommentInfo mtopic,long localCreateAt) {
        Intent intent = new Intent("com.nd.sdp.android.commentui.refresh-local-comment");
        // When the comment is null the "comment" extra is left out, so receivers must allow for
        // that extra being absent.
        if (mtopic != null) {
            intent.putExtra("comment", mtopic);
        }
        intent.putExtra("localCreateAt", localCreateAt);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static class BroadcastActionType {
        public static final int COMMENT = 0;
        public static final int DELETE = 1;

    }

}
