// Stands in for the maker's slp HTML text library (com.nd.slp.student.htmltext): shows HTML in a TextView.
package com.nd.slp.student.htmltext;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

public final class HtmlTextHelper {
    private HtmlTextHelper() {
    }

    /**
     * Shows the HTML text in the view; a positive maxWidth caps the view's width in pixels. A null
     * text shows nothing.
     */
    public static void setHtmlTextAndImageLightBox(TextView textView, int maxWidth, String html, Activity activity) {
        if (maxWidth > 0) {
            textView.setMaxWidth(maxWidth);
        }
        textView.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}
