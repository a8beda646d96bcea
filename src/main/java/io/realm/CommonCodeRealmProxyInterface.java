/*
 * Declares paired realm-prefixed accessors for a CommonCode record: name and code_type strings and
 * an items list of CommonCodeItemBean entries.
 */
package io.realm;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

public interface CommonCodeRealmProxyInterface {
    public void realmSet$items(RealmList<CommonCodeItemBean> value);
    public RealmList<CommonCodeItemBean> realmGet$items();
    public void realmSet$name(String value);
    public String realmGet$name();
    public void realmSet$code_type(String value);
    public String realmGet$code_type();
}
