// Stand-in for the content-service SDK: the service names that the global content address serves.
package com.nd.smartcan.content.base.utils;

import java.util.Collections;
import java.util.Set;

public class Utils {
    public static final Set<String> serviceNameSet = Collections.emptySet();
}
