/*
 * Declares realm-prefixed getter and setter pairs for the four string fields of a
 * CommonCodeItemBean record: edu_period, code, name and hidden.
 */
package io.realm;

import com.nd.sdp.slp.datastore.realmdata.CommonCode;

public interface CommonCodeItemBeanRealmProxyInterface {
    public String realmGet$edu_period();
    public void realmSet$edu_period(String value);
    /**
     * owners has a getter only and is typed as a RealmResults of CommonCode, so it cannot be
     * assigned here.
     */
    public RealmResults<CommonCode> realmGet$owners();
    public void realmSet$code(String value);
    public String realmGet$code();
    public void realmSet$name(String value);
    public String realmGet$name();
    public void realmSet$hidden(String value);
    public String realmGet$hidden();
}
