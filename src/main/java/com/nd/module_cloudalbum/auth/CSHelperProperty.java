/*
 * Gives CSHelper this module's component id, an expiry value and the signed-in user's id, from a
 * lazily created singleton built with double-checked locking on a volatile field.
 */
package com.nd.module_cloudalbum.auth;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.social3.cshelper.IHelperGetProperty;

public class CSHelperProperty implements IHelperGetProperty {

    private static volatile CSHelperProperty instance;

    public static CSHelperProperty getInstance() {
        if ( instance == null ) {
            synchronized ( CSHelperProperty.class ) {
                if ( instance == null ) {
                    instance = new CSHelperProperty();
                }
            }
        }
        return instance;
    }

    private CSHelperProperty(){
    }

    @Override
    public String getCmpId() {
        //组件 ID
        return "com.nd.social.cloudalbum";
    }

    /**
     * The product is 86,400,000, the number of milliseconds in 24 hours; it fits in an int, so the
     * multiplication cannot overflow.
     */
    @Override
    public long getExpireAt() {
        //CS 过期时间
        return 24 * 60 * 60 * 1000;
    }

    @Override
    public long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

}
