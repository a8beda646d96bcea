package permissioncheck;

import android.app.Activity;

/**
 * Told the result of PermissionUtil.request: every permission granted, or some refused.
 */
public interface IPermissionClient {
    void onSuccess(Activity activity);

    void onFailure(Activity activity);
}
