/*
 * Static helpers that launch the phone app for a number. dial opens the dialer with the number
 * filled in, and call starts the call directly through ACTION_CALL. Both add the "tel:" prefix
 * when it is missing and turn any launch exception into false.
 */
package com.nd.smartcan.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;

public class FuncsNeedPermision {
	
	private static final String TAG = "FuncsNeedPermision";

    /**
     * 打开拨号界面
     * {@link "https://developer.android.com/guide/topics/permissions/overview.html#permission-groups"}
     *
     * @param context 上下文
     * @param telPhoneUri 电话号码
     * @return 是否成功打开拨号界面
     */
	@Deprecated
    public static boolean dial(Context context, String telPhoneUri) {
        // A null context or a null or empty number returns false without launching anything.
        if (context == null || telPhoneUri == null || TextUtils.isEmpty(telPhoneUri)) {
            Log.i(TAG, "params is not legal");
            return false;
        }
        try {
            // A bare "123" becomes "tel:123"; a number already starting with "tel:" is left
            // unchanged.
            if (!telPhoneUri.startsWith("tel:")) {
                telPhoneUri = "tel:" + telPhoneUri;
            }

            Uri uri = Uri.parse(telPhoneUri);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // true only means startActivity did not throw; it does not mean the dialer showed the
            // number.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 直接拨打电话
     * {@link "https://developer.android.com/guide/topics/permissions/overview.html#permission-groups"}
     *
     * @param context 上下文
     * @param telPhoneUri 电话号码
     * @return 是否拨打成功
     */
    public static boolean call(Context context, String telPhoneUri) {
        if (context == null || telPhoneUri == null || TextUtils.isEmpty(telPhoneUri)) {
            Log.i(TAG, "params is not legal");
            return false;
        }

        try {
            if (!telPhoneUri.startsWith("tel:")) {
                telPhoneUri = "tel:" + telPhoneUri;
            }

            Uri uri = Uri.parse(telPhoneUri);
            // ACTION_CALL needs the CALL_PHONE permission. Without it, startActivity throws a
            // SecurityException, which the catch below logs before returning false.
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Appending "" logs the text "null" when the exception has no message.
            Logger.w(TAG, e.getMessage() + "");
            return false;
        }
    }
}
