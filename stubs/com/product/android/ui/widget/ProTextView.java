// Stand-in for the maker's text widget com.product.android.ui.widget.ProTextView: a TextView whose links (at-mentions,
// web addresses) answer taps through its link movement method, while taps elsewhere reach its parent.
package com.product.android.ui.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class ProTextView extends TextView {

    public ProTextView(Context context) {
        super(context);
    }

    public ProTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the link tapped in a text. */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod instance;

        public static LocalLinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new LocalLinkMovementMethod();
            }
            return instance;
        }
    }
}
