// Stands in for the maker's business-name SDK com.nd.sdp.android.ucx.BusinessNickNameHelper: with no business-name
// service in this app, a user has no business nickname, and a name is shown as it is.
package com.nd.sdp.android.ucx;

import android.content.Context;
import android.text.SpannableString;

public final class BusinessNickNameHelper {
    private BusinessNickNameHelper() {
    }

    public static String getBusinessNickName(String uid) {
        return "";
    }

    public static SpannableString getBusinessNickNameSpannableString(Context context, String name, int spanSpace,
                                                                     int bounds) {
        return new SpannableString(name);
    }
}
