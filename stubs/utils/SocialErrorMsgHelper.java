// Stands in for the maker's shared error helper utils.SocialErrorMsgHelper: the message a failed request shows, taken
// from the server's error body when it has one.
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.frame.exception.DaoException;

public final class SocialErrorMsgHelper {
    private SocialErrorMsgHelper() {
    }

    /** The server's message for the failure, else the given default. */
    public static String getDaoErrorMsg(Context context, DaoException e, String defaultMsg) {
        if (e != null && e.getExtraErrorInfo() != null && !TextUtils.isEmpty(e.getExtraErrorInfo().getMessage())) {
            return e.getExtraErrorInfo().getMessage();
        }
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            return e.getMessage();
        }
        return defaultMsg;
    }

    public static void toastDaoErrorMsg(Context context, DaoException e) {
        String msg = getDaoErrorMsg(context, e, "");
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
