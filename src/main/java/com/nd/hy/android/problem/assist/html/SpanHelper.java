package com.nd.hy.android.problem.assist.html;

import android.text.Html;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows a quiz's HTML in a text view.
 */
public final class SpanHelper {

    private SpanHelper() {
    }

    /** @param flags the flags of {@link Html#fromHtml(String, int)} */
    public static void setHtmlContent(TextView textView, int flags, String html, FragmentActivity activity) {
        textView.setText(html == null ? "" : Html.fromHtml(html, flags));
    }
}
