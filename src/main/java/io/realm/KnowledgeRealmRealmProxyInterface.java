/*
 * Declares paired realm-prefixed accessors for a top-level knowledge record. It holds id, name,
 * course, eduPeriod, tagType, curriculumCriteria, updateDate and lastModified strings, plus a
 * children list of KnowledgeChildRealm.
 */
package io.realm;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;

public interface KnowledgeRealmRealmProxyInterface {
    public void realmSet$eduPeriod(String value);
    public String realmGet$eduPeriod();
    public void realmSet$id(String value);
    public String realmGet$id();
    public RealmList<KnowledgeChildRealm> realmGet$children();
    public void realmSet$children(RealmList<KnowledgeChildRealm> value);
    public String realmGet$tagType();
    public void realmSet$tagType(String value);
    public String realmGet$curriculumCriteria();
    public void realmSet$curriculumCriteria(String value);
    public String realmGet$course();
    public void realmSet$course(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * updateDate and lastModified are both stored as strings, and nothing in this interface
     * converts them to dates.
     */
    public void realmSet$updateDate(String value);
    public String realmGet$updateDate();
    public void realmSet$lastModified(String value);
    public String realmGet$lastModified();
}
