// Stands in for the maker's shared toast helper utils.SocialCommonToastUtil: shows a short toast of a text or a string
// resource.
package utils;

import android.content.Context;
import android.widget.Toast;

public final class SocialCommonToastUtil {
    private SocialCommonToastUtil() {
    }

    public static void display(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void display(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
