/*
 * Declares realm-prefixed accessors for a knowledge child record. Besides code, name, parentCode
 * and knowledgeType strings and a boolean hidden flag, it holds a quotas list and a children list
 * of its own type, so records can nest into a tree.
 */
package io.realm;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeQuotaRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;

public interface KnowledgeChildRealmRealmProxyInterface {
    public void realmSet$knowledgeType(String value);
    public String realmGet$knowledgeType();
    public void realmSet$code(String value);
    public String realmGet$code();
    public RealmList<KnowledgeQuotaRealm> realmGet$quotas();
    public void realmSet$quotas(RealmList<KnowledgeQuotaRealm> value);
    public String realmGet$parentCode();
    public void realmSet$parentCode(String value);
    /**
     * owners, typed as a RealmResults of KnowledgeRealm, has a getter only.
     */
    public RealmResults<KnowledgeRealm> realmGet$owners();
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<KnowledgeChildRealm> realmGet$children();
    public void realmSet$children(RealmList<KnowledgeChildRealm> value);
    public boolean realmGet$hidden();
    public void realmSet$hidden(boolean value);
}
