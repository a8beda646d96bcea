/*
 * Declares realm-prefixed getter and setter pairs for a quota record: code, bizCode, level,
 * ability, description and hiddenOpinion strings plus a boolean hidden flag.
 */
package io.realm;

import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeChildEntity;

public interface KnowledgeQuotaEntityRealmProxyInterface {
    public void realmSet$code(String value);
    public String realmGet$code();
    /**
     * owners returns the linked KnowledgeChildEntity rows as RealmResults and has no setter.
     */
    public RealmResults<KnowledgeChildEntity> realmGet$owners();
    public String realmGet$level();
    public void realmSet$level(String value);
    public String realmGet$hiddenOpinion();
    public void realmSet$hiddenOpinion(String value);
    public void realmSet$hidden(boolean value);
    public boolean realmGet$hidden();
    public void realmSet$ability(String value);
    public String realmGet$ability();
    public void realmSet$bizCode(String value);
    public String realmGet$bizCode();
    public void realmSet$description(String value);
    public String realmGet$description();
}
