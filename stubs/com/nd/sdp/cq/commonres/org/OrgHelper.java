// Stand-in for the maker's common organisation helper: the organisation of a user, read from the organisation
// service (GET {org_host}/users/{uid}, see com.nd.social3.org.Org).
package com.nd.sdp.cq.commonres.org;

import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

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
}
