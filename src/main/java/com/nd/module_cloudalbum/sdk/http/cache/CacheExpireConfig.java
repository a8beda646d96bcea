/*
 * Holds process-wide cache settings as a lazily created singleton: an expiry of 172800 seconds (48
 * hours) by default, and an enabled flag.
 */
package com.nd.module_cloudalbum.sdk.http.cache;

public class CacheExpireConfig {
    private static CacheExpireConfig instance;
    private boolean enabled = true;
    private int expireSeconds = 172800;

    public static CacheExpireConfig getInstance(){
        if(instance == null){
            instance = new CacheExpireConfig();
        }
        return instance;
    }

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(int expireSeconds) {
        // Negative values are ignored and keep the previous expiry. Zero is accepted.
        if(expireSeconds >= 0){
            this.expireSeconds = expireSeconds;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
