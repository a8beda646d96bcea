// Stands in for the maker's web-view helper utils.AfWebViewUtils: a cmp:// address opens through the app factory,
// any other address in the system's browser.
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

public final class AfWebViewUtils {
    private AfWebViewUtils() {
    }

    public static void startAfWebView(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("cmp://")) {
            AppFactory.instance().goPage(context, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** As above; the browser shows its own title, so the given one is not used. */
    public static void startAfWebView(Context context, String url, String title) {
        startAfWebView(context, url);
    }
}
