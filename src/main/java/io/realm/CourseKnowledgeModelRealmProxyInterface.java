/*
 * Declares paired realm-prefixed accessors for a course knowledge record. It has courseName and
 * period strings and two Realm lists, one of QuotaCodeModel and one of KonwledgeCodeModel entries.
 * Each getter has a setter of the same type.
 */
package io.realm;

import com.nd.sdp.slp.datastore.realmdata.KonwledgeCodeModel;
import com.nd.sdp.slp.datastore.realmdata.QuotaCodeModel;

public interface CourseKnowledgeModelRealmProxyInterface {
    public RealmList<QuotaCodeModel> realmGet$quotaCodeList();
    public void realmSet$quotaCodeList(RealmList<QuotaCodeModel> value);
    public String realmGet$courseName();
    public void realmSet$courseName(String value);
    public String realmGet$period();
    public void realmSet$period(String value);
    public RealmList<KonwledgeCodeModel> realmGet$konwledgeCodeList();
    public void realmSet$konwledgeCodeList(RealmList<KonwledgeCodeModel> value);
}
