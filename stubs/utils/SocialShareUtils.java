// Stands in for the maker's share helper utils.SocialShareUtils: sharing goes through the share component
// (com.nd.social.share); the app holds none, so no share button shows and a share is only logged.
package utils;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;

public final class SocialShareUtils {
    private static final String SHARE_COMPONENT = "com.nd.social.share";

    private SocialShareUtils() {
    }

    public static boolean showShareBtnAble(Context context) {
        return AppFactory.instance().getComponent(SHARE_COMPONENT) != null;
    }

    public static void startShare(Context context, String title, String description, String logo, String thumbnail,
                                  String shareUrl, String cmpUrl) {
        Log.i("SocialShareUtils", "share " + title + " " + shareUrl + " (no share component)");
    }
}
