// Stand-in for the maker's common organisation helper: the organisation of a user, read from the organisation
// service (GET {org_host}/users/{uid}, see com.nd.social3.org.Org), and its name.
package com.nd.sdp.cq.commonres.org;

import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

import rx.Observable;

public final class OrgHelper {
    private OrgHelper() {
    }

    /** The user's organisation id; 0 when the user cannot be read. */
    public static long getOrgId(long uid) {
        try {
            return Org.getIOrgManager().getUserInfo(0, uid).getOrgId();
        } catch (OrgException e) {
            return 0;
        }
    }

    /** The name of the user's organisation, read when subscribed; fails when the user cannot be read. */
    public static Observable<String> getOrgNameObservable(final long uid) {
        return Observable.fromCallable(new java.util.concurrent.Callable<String>() {
            @Override
            public String call() throws OrgException {
                return Org.getIOrgManager().getUserInfo(0, uid).getOrgName();
            }
        });
    }
}
