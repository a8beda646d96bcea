/*
 * Declares realm-prefixed accessors for a child knowledge record: code, name, parentCode and
 * knowledgeType strings, a boolean hidden flag and a quotas list of KnowledgeQuotaEntity, each
 * with a setter.
 */
package io.realm;

import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeEntity;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeQuotaEntity;

public interface KnowledgeChildEntityRealmProxyInterface {
    /**
     * owners is read-only here, as a RealmResults of KnowledgeEntity with no matching setter.
     */
    public RealmResults<KnowledgeEntity> realmGet$owners();
    public String realmGet$knowledgeType();
    public void realmSet$name(String value);
    public String realmGet$name();
    public void realmSet$hidden(boolean value);
    public boolean realmGet$hidden();
    public void realmSet$knowledgeType(String value);
    public void realmSet$parentCode(String value);
    public String realmGet$parentCode();
    public void realmSet$quotas(RealmList<KnowledgeQuotaEntity> value);
    public RealmList<KnowledgeQuotaEntity> realmGet$quotas();
    public void realmSet$code(String value);
    public String realmGet$code();
}
