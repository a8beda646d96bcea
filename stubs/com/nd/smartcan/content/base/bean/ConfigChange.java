// Stand-in for the content-service SDK: a configuration change pushed by the content service.
package com.nd.smartcan.content.base.bean;

import java.util.List;

public class ConfigChange {
    private All all = new All();
    private List<String> hosts;

    public All getAll() {
        return all;
    }

    /** Service names whose cached hosts are out of date. */
    public List<String> getHosts() {
        return hosts;
    }

    /** What changed for every service at once. */
    public static class All {
        private boolean hosts;

        public boolean isHosts() {
            return hosts;
        }
    }
}
