// Stand-in for an obfuscated dialog class of the material-dialogs library (not served): a_3 builds an
// alert with a title, a message, up to two buttons and cancelability, and b() shows it.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class a_2 {
    private a_2() {
    }

    public static class a_3 {
        private final AlertDialog.Builder builder;

        public a_3(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** The title. */
        public a_3 b(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** The message. */
        public a_3 a(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public a_3 a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** The left (negative) button. */
        public a_3 a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** The right (positive) button. */
        public a_3 b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Shows the dialog. */
        public AlertDialog b() {
            return builder.show();
        }
    }
}
