package permissioncheck;

import android.app.Activity;

/**
 * A result listener of PermissionUtil.request whose callers override only what they react to:
 * by default a grant or a refusal changes nothing.
 */
public abstract class BasePermissionResultListener implements OnPermissionResultListener {
    @Override
    public void onSuccess(Activity activity) {
    }

    @Override
    public void onFailure(Activity activity) {
    }
}
