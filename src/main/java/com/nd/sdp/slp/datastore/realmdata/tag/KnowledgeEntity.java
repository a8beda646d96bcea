/*
 * Top-level knowledge tag record, keyed by id, that names a course, education period, curriculum
 * criteria and tag type and owns a list of child tags. It also carries the server's last-modified
 * value, which the load task sends back on the next request and copies into a separate modify-time
 * record. As with the child and quota entities, each getter and setter delegates to its
 * realmGet$/realmSet$ pair, so the same code works on an unmanaged instance and on a Realm proxy.
 */
package com.nd.sdp.slp.datastore.realmdata.tag;

import io.realm.KnowledgeEntityRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 知识点标签顶层实体，它下面可能有多个具体的知识点标签 KnowledgeChildEntity
 */
public class KnowledgeEntity implements RealmModel, Serializable, KnowledgeEntityRealmProxyInterface {

    /**
     * Each constant spells the name of one field below (course, eduPeriod, curriculumCriteria). If
     * one of those fields is renamed, its constant has to change with it.
     */
    public static final String COURSE = "course";
    public static final String EDU_PERIOD = "eduPeriod";
    public static final String CURRICULUM_CRITERIA = "curriculumCriteria";

    /**
     * Realm primary key: copyToRealmOrUpdate with an object whose id already exists updates that
     * row instead of adding a second one. This is how a server reload replaces the stored tag set.
     */
    @PrimaryKey
    private String id;
    private String tagType;
    private String name;
    private String course;
    private String eduPeriod;
    private String curriculumCriteria;

    /**
     * Holds the Last-Modified header of the response the entity was built from, not a value from
     * the response body. It is null on a freshly constructed entity.
     */
    private String lastModified;

    /**
     * A reload deletes the old child rows and their quotas first. Child entities have no primary
     * key, so the new copy would otherwise be stored next to the old rows.
     */
    private RealmList<KnowledgeChildEntity> children;

    /**
     * Only a Realm proxy subclass passes the instanceof check; plain instances built with new skip
     * past it.
     */
    public KnowledgeEntity() {
        // Realm 托管的代理对象需要先注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTagType() {
        return realmGet$tagType();
    }

    public void setTagType(String tagType) {
        realmSet$tagType(tagType);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getCourse() {
        return realmGet$course();
    }

    public void setCourse(String course) {
        realmSet$course(course);
    }

    public String getEduPeriod() {
        return realmGet$eduPeriod();
    }

    public void setEduPeriod(String eduPeriod) {
        realmSet$eduPeriod(eduPeriod);
    }

    public String getCurriculumCriteria() {
        return realmGet$curriculumCriteria();
    }

    public void setCurriculumCriteria(String curriculumCriteria) {
        realmSet$curriculumCriteria(curriculumCriteria);
    }

    public RealmList<KnowledgeChildEntity> getChildren() {
        return realmGet$children();
    }

    public void setChildren(RealmList<KnowledgeChildEntity> children) {
        realmSet$children(children);
    }

    public String getLastModified() {
        return realmGet$lastModified();
    }

    public void setLastModified(String lastModified) {
        realmSet$lastModified(lastModified);
    }

    @Override
    public RealmList<KnowledgeChildEntity> realmGet$children() {
        return children;
    }

    @Override
    public String realmGet$course() {
        return course;
    }

    @Override
    public String realmGet$curriculumCriteria() {
        return curriculumCriteria;
    }

    @Override
    public String realmGet$eduPeriod() {
        return eduPeriod;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$lastModified() {
        return lastModified;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$tagType() {
        return tagType;
    }

    @Override
    public void realmSet$children(RealmList children) {
        this.children = children;
    }

    @Override
    public void realmSet$course(String course) {
        this.course = course;
    }

    @Override
    public void realmSet$curriculumCriteria(String curriculumCriteria) {
        this.curriculumCriteria = curriculumCriteria;
    }

    @Override
    public void realmSet$eduPeriod(String eduPeriod) {
        this.eduPeriod = eduPeriod;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$tagType(String tagType) {
        this.tagType = tagType;
    }
}
