// Stand-in for an obfuscated class of the material-dialogs library, whose served build has no such name:
// its builder a_3 hands on to MaterialDialog.Builder (a title, a message, up to two buttons, cancelability).
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

public final class a_2 {
    private a_2() {
    }

    public static class a_3 {
        private final MaterialDialog.Builder builder;

        public a_3(Context context) {
            builder = new MaterialDialog.Builder(context);
        }

        /** The title. */
        public a_3 b(CharSequence title) {
            builder.title(title);
            return this;
        }

        /** The message. */
        public a_3 a(CharSequence message) {
            builder.content(message);
            return this;
        }

        public a_3 a(boolean cancelable) {
            builder.cancelable(cancelable);
            return this;
        }

        /** The left (negative) button. */
        public a_3 a(CharSequence text, final DialogInterface.OnClickListener listener) {
            builder.negativeText(text).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return this;
        }

        /** The right (positive) button. */
        public a_3 b(CharSequence text, final DialogInterface.OnClickListener listener) {
            builder.positiveText(text).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            return this;
        }

        /** Shows the dialog. */
        public MaterialDialog b() {
            return builder.show();
        }
    }
}
