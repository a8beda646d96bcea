// Stand-in for the maker's account-service request helpers (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient;

import com.nd.smartcan.core.restful.ClientResource;

import java.util.HashMap;
import java.util.Map;

public final class UCUtil {
    private UCUtil() {
    }

    /** Options of a request that goes out without the user's signature. */
    public static Map<String, Object> getNoAuthOption() {
        Map<String, Object> options = new HashMap<>();
        options.put("_maf_no_authorization", true);
        return options;
    }

    /** Tags the request as one of the account service's client ("uc-coll" header). */
    public static void addUcColl(ClientResource resource) {
        resource.addHeader("uc-coll", "android");
    }
}
