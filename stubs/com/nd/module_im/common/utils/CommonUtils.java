// Stand-in for the maker's IM module: text spans and page links of the chat.
package com.nd.module_im.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Makes the web links of a text clickable, in the given colour. */
    public static void appendSpan(Context context, Spannable text, int textSize, int color) {
        Linkify.addLinks(text, Linkify.WEB_URLS);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            text.setSpan(new ForegroundColorSpan(color), text.getSpanStart(span), text.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Opens a cmp:// page through the shell, or a web address in the browser page of the shell. */
    public static void handleUrlEventAndCMP(Context context, String url) {
        AppFactory.instance().goPage(context, url);
    }

    /** The smiley mall's detail page is not in the app (see IMComConfig.hasSmileyMall). */
    public static void gotoViewSmileyDetail(Context context, String smileyId) {
        AppFactory.instance().goPage(context, "cmp://com.nd.social.smileymall/detail?id=" + smileyId);
    }

    public static void displayToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
