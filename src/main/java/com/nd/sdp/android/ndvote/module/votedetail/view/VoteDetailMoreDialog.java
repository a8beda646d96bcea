/*
 * A bottom-sheet style dialog with a delete entry and a cancel button, produced by the nested
 * Builder. The Builder holds style, size, gravity, cancel behaviour and the delete listener.
 * build(context) reads those fields once to create the dialog, inflate its layout, wire both
 * buttons and size its window. Setters therefore affect only dialogs built after they are called.
 */
package com.nd.sdp.android.ndvote.module.votedetail.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nd.sdp.android.ndvote.R;

public class VoteDetailMoreDialog extends Dialog {

    public VoteDetailMoreDialog(Context context) {
        super(context);
    }

    public VoteDetailMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context mContext;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener = null;
        private OnVoteDetailMoreDialog listener = null;
        /**
         * By default the dialog is bottom-centred, full width and as tall as its content.
         */
        private int style = R.style.NdVote_BottomDialogStyle;
        private int gravity = Gravity.CENTER | Gravity.BOTTOM;

        private int width = WindowManager.LayoutParams.MATCH_PARENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;


        public VoteDetailMoreDialog build(Context context) {
            this.mContext = context;

            final VoteDetailMoreDialog dialog = new VoteDetailMoreDialog(mContext, style);
            dialog.setContentView(R.layout.ndvote_vote_detail_more_dialog);
            dialog.setTitle("");

            // The delete entry does nothing unless a listener is set. It dismisses first, so the
            // confirmation dialog opened from onDelete does not sit over this one.
            dialog.findViewById(R.id.detail_moreDialog_deleteView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        dialog.dismiss();
                        listener.onDelete();
                    }
                }
            });


            // dismiss() does not fire the OnCancelListener, which only runs on a cancel such as
            // back or an outside touch.
            dialog.findViewById(R.id.detail_moreDialog_cancelBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            WindowManager windowManager = window.getWindowManager();
            window.setGravity(gravity);
            // The window size comes from the Builder's width and height, which default to
            // MATCH_PARENT and WRAP_CONTENT.
            window.setLayout(width, height);
            window.setAttributes(params);

            return dialog;
        }

        public Builder setDialogStyle(int style) {
            // A zero style is ignored and the default is kept.
            if (style != 0) {
                this.style = style;
            }
            return this;
        }

        public Builder setDialogDimen(int width, int height) {
            // A zero dimension keeps its current value, e.g. setDialogDimen(0, 600) changes only
            // the height.
            if (width != 0) {
                this.width = width;
            }
            if (height != 0) {
                this.height = height;
            }
            return this;
        }

        public Builder setCenterVertical(boolean isCenter) {
            // false moves the dialog to the top centre. true leaves the gravity as it is, so a
            // later call with true cannot restore the bottom position.
            if (!isCenter) {
                this.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            }
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }


        public Builder setOnDialogListener(OnVoteDetailMoreDialog listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface OnVoteDetailMoreDialog {
        void onDelete();
    }
}
