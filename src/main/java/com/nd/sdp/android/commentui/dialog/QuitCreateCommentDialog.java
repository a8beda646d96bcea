/*
 * Builder for a confirm/cancel dialog asking whether to leave comment creation; the caller
 * supplies the message and the confirm action, and chained calls return the same builder.
 */
package com.nd.sdp.android.commentui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.commentui.R;

public class QuitCreateCommentDialog extends MaterialDialog.Builder{

    private Context mContext;

    public QuitCreateCommentDialog(Context context){
        super(context);
        mContext = context;
    }

    public QuitCreateCommentDialog setDisplay(String content){
        content(content);
        return this;
    }

    /**
     * Only the confirm button gets a callback; the cancel button has none attached here.
     */
    public QuitCreateCommentDialog setListener(MaterialDialog.SingleButtonCallback callback){
        negativeText(mContext.getResources().getString(R.string.comment_cancel));
        positiveText(mContext.getResources().getString(R.string.comment_confirm));
        onPositive(callback);
        return this;
    }

}
