/*
 * Builds one header map holding role-type TEACHER on the first call. The method is synchronized so
 * that concurrent first calls create the map only once, and every call returns that same mutable
 * instance.
 */
package com.nd.sdp.slp.sdk.network.utils;

import java.util.HashMap;

public class HeadUtils {

    private static final String ROLE_TYPE = "role-type";
    private static final String ROLE_TEACHER = "TEACHER";


    private static HashMap<String, String> headMap;

    public static synchronized HashMap getHeaders() {
        if (headMap == null) {
            headMap = new HashMap<String, String>(1);
            headMap.put(ROLE_TYPE, ROLE_TEACHER);
        }
        return headMap;
    }
}
