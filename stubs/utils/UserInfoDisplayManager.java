// Stands in for the maker's shared user-name helper utils.UserInfoDisplayManager: shows the user's name from the UC
// user cache, fetching the user in the background when the cache lacks it; the given text until then.
package utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.frame.exception.DaoException;

public final class UserInfoDisplayManager {
    private static final UserInfoDisplayManager INSTANCE = new UserInfoDisplayManager();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private UserInfoDisplayManager() {
    }

    public static UserInfoDisplayManager getInstance() {
        return INSTANCE;
    }

    /** As below, the user's uid shown until the name is known. */
    public void displayUserName(TextView textView, long uid) {
        displayUserName(textView, uid, String.valueOf(uid));
    }

    public void displayUserName(final TextView textView, final long uid, String defaultName) {
        User user = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uid);
        if (user != null) {
            textView.setText(name(user, defaultName));
            return;
        }
        textView.setText(defaultName);
        final Object tag = textView.getTag();
        final String fallback = defaultName;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final User fetched;
                try {
                    fetched = UCUserCacheManager.getInstance().userInfoSyncWithUid(uid);
                } catch (DaoException e) {
                    return;
                }
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fetched != null && (tag == null || tag.equals(textView.getTag()))) {
                            textView.setText(name(fetched, fallback));
                        }
                    }
                });
            }
        }).start();
    }

    private static String name(User user, String defaultName) {
        if (!TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        }
        return TextUtils.isEmpty(user.getUserName()) ? defaultName : user.getUserName();
    }
}
