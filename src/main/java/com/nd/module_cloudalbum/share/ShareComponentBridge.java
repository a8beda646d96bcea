package com.nd.module_cloudalbum.share;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_cloudalbum.util.ComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * Packs share fields into a MapScriptable and raises the social share menu event through
 * AppFactory. isShareAvailable lets callers check for the share component before triggering.
 */
public final class ShareComponentBridge extends ComponentUtils {
    public static void triggerShare(Context context, String imgDentryId, String shareTitle, String shareContent, String webUrl, String cmpUrl,
                             Map<String, Object> extend) {
        // Only the title is always set. Content, image id, web link and cmp link are added only
        // when non-empty, the extension map only when non-null, and the business type is fixed.
        MapScriptable<String, Object> mapScriptable = new MapScriptable<String, Object>();
        mapScriptable.put("shareTitle", shareTitle);
        if (!TextUtils.isEmpty(shareContent)) {
            mapScriptable.put("shareContent", shareContent);
        }

        if (!TextUtils.isEmpty(imgDentryId)) {
            mapScriptable.put("shareImgDentryId", imgDentryId);
        }

        if (!TextUtils.isEmpty(webUrl)) {
            mapScriptable.put("shareJumpWebURL", webUrl);
        }

        if (!TextUtils.isEmpty(cmpUrl)) {
            mapScriptable.put("shareJumpCmpURL", cmpUrl);
        }

        mapScriptable.put("shareBizType", "com.nd.social.im");
        if (extend != null) {
            mapScriptable.put("shareExtend", extend);
        }

        AppFactory.instance().triggerEvent(context, "event_socialshare_present_component_menu", mapScriptable);
    }

    public static boolean isShareAvailable() {
        // Asks ComponentUtils whether the social share component is available.
        return isComponentAvailable("com.nd.social.socialShare");
    }
}
