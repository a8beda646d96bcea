/*
 * Declares paired realm-prefixed accessors for a top-level knowledge record. It holds id, name,
 * course, eduPeriod, tagType, curriculumCriteria and lastModified strings and a children list of
 * KnowledgeChildEntity. Every field here has both a getter and a setter, and there is no owners
 * accessor.
 */
package io.realm;

import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeChildEntity;

public interface KnowledgeEntityRealmProxyInterface {
    public String realmGet$eduPeriod();
    public void realmSet$eduPeriod(String value);
    public void realmSet$id(String value);
    public String realmGet$id();
    public void realmSet$children(RealmList<KnowledgeChildEntity> value);
    public RealmList<KnowledgeChildEntity> realmGet$children();
    public String realmGet$tagType();
    public void realmSet$tagType(String value);
    public String realmGet$curriculumCriteria();
    public void realmSet$curriculumCriteria(String value);
    public String realmGet$course();
    public void realmSet$course(String value);
    public String realmGet$lastModified();
    public void realmSet$lastModified(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
