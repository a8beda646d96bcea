/*
 * Appends orgId and vorgId query parameters to a URL, leaving it unchanged when it is empty or
 * either id is the -1 default.
 */
package com.nd.sdp.android.ndvotesdk;

import android.text.TextUtils;

public class VirtualOrgHelper {
    private VirtualOrgHelper(){}
    public static final int ORG_ID_DEFAULT = -1;
    public static final int VIRTUL_ORG_ID_DEFAULT = -1;

    /**
     * Mutates the given builder: "h/votes" with ids 5 and 7 becomes "h/votes?orgId=5&vorgId=7"; if
     * a '?' is already present, '&' joins instead.
     */
    public static String addVirtualOrg(StringBuilder address, long orgId, long vorgId) {
        if (address == null) {
            return null;
        }

        if (TextUtils.isEmpty(address) || orgId == ORG_ID_DEFAULT || vorgId == -1) {
            return address.toString();
        }

        if (address.indexOf("?") == -1) {
            address.append("?");
        } else {
            address.append("&");
        }
        address.append("orgId=").append(orgId)
                .append("&vorgId=").append(vorgId);
        return address.toString();
    }
    /**
     * Returns the input itself, even null, when it is skipped.
     */
    public static String addVirtualOrg(String address, long orgId, long vorgId) {
        if (TextUtils.isEmpty(address) || orgId == ORG_ID_DEFAULT || vorgId == -1) {
            return address;
        }

        return addVirtualOrg(new StringBuilder(address), orgId, vorgId);
    }

}
