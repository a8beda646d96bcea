/*
 * Declares realm-prefixed accessor pairs for a quota record: code, bizCode, description, ability
 * and level strings and a boolean hidden flag.
 */
package io.realm;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;

public interface KnowledgeQuotaRealmRealmProxyInterface {
    public void realmSet$code(String value);
    public String realmGet$code();
    public String realmGet$bizCode();
    public void realmSet$bizCode(String value);
    public void realmSet$description(String value);
    public String realmGet$description();
    /**
     * owners, a RealmResults of KnowledgeChildRealm, can only be read.
     */
    public RealmResults<KnowledgeChildRealm> realmGet$owners();
    public void realmSet$hidden(boolean value);
    public boolean realmGet$hidden();
    public void realmSet$ability(String value);
    public String realmGet$ability();
    public void realmSet$level(String value);
    public String realmGet$level();
}
