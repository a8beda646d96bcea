// Stand-in for the maker's IM module: the intent that opens a chat page of the IM component.
package com.nd.module_im.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class ActivityUtil {
    private ActivityUtil() {
    }

    public static Intent getChatIntent(Activity activity, String chatterUri, String conversationId, String name,
                                       Class<?> fragmentClass) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cmp://com.nd.social.im/chat?id=" + chatterUri
                + "&type=0&name=" + name));
        intent.setPackage(activity.getPackageName());
        return intent;
    }
}
