// Stands in for the maker's shared toast helper utils.SocialCommonToastUtil: shows a short toast.
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class SocialCommonToastUtil {
    private SocialCommonToastUtil() {
    }

    public static void display(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void display(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
