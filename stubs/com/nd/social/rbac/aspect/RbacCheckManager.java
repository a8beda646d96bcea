// Stand-in for the maker's RBAC (role-based access) client: answers from what RbacManager's resource manager reads from the
// permission service (see its header). A code is allowed where the component's RBAC is off or the signed-in user holds
// it; what cannot be read is refused. updateRbac reads the switches and the user's codes again, clearCache forgets them.
package com.nd.social.rbac.aspect;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;
import com.nd.social.rbac.manager.RabcGetResourceListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RbacCheckManager {
    private static final RbacCheckManager INSTANCE = new RbacCheckManager();

    public static RbacCheckManager instance() {
        return INSTANCE;
    }

    /** Whether RBAC is switched on for any component; false when that cannot be read. */
    public boolean isNeedRbacCheck() {
        try {
            return RbacManager.instance().getResourceManager().isSwitchedOnAnywhere();
        } catch (ResourceException e) {
            return false;
        }
    }

    public boolean hasRbac(String componentId, String code, long orgId, String bizType) {
        try {
            RbacResult result = RbacManager.instance().getResourceManager().getResult(componentId, bizType, false);
            return !RbacResult.isEnable(result.getResultCode()) || result.getResultResources().contains(code);
        } catch (ResourceException e) {
            return false;
        }
    }

    /** Reads the switches and the user's codes in the component again, and answers on the main thread. */
    public void updateRbac(final String componentId, long orgId, final String bizType, final RabcGetResourceListener listener) {
        Observable.fromCallable(() -> RbacManager.instance().getResourceManager().getResult(componentId, bizType, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onGetResourceSuccess(result.getResultResources()), listener::onGetResourceFailed);
    }

    /** Forgets the switches and codes read. */
    public void clearCache() {
        RbacManager.instance().getResourceManager().clear();
    }
}
