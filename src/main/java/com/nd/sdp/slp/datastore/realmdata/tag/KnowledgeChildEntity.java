/*
 * Holds one child knowledge tag: its code, parent code, name, type and hidden flag, plus its own
 * list of quota entities and an owners result. Every public getter and setter goes through the
 * matching realmGet$ or realmSet$ method instead of touching the field. When Realm hands out a
 * managed proxy subclass that overrides those methods, the same calls read and write the database
 * row rather than these plain fields.
 */
package com.nd.sdp.slp.datastore.realmdata.tag;

import io.realm.KnowledgeChildEntityRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 知识点标签实体中child子标签实体
 */
public class KnowledgeChildEntity implements RealmModel, Serializable, KnowledgeChildEntityRealmProxyInterface {
    private String code;
    private String knowledgeType;   // 这个知识点是哪类型的标签
    private String parentCode;
    private String name;
    private boolean hidden;

    /**
     * Readable only through getOwners, with no setter besides realmSet$owners. The constructor
     * clears it to null, so an unmanaged instance reports null here unless realmSet$owners is
     * called.
     */
    private RealmResults<KnowledgeEntity> owners;

    /**
     * Quota entities of this child. When a fresh copy arrives from the server, LoadTagsTask
     * deletes these from Realm before it deletes the child list itself.
     */
    private RealmList<KnowledgeQuotaEntity> quotas;

    /**
     * The instanceof check is true only for a proxy subclass created by Realm. For an object built
     * with new it is false, and the context step is skipped.
     */
    public KnowledgeChildEntity() {
        // Realm 托管的代理对象需要先注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$owners(null);
    }

    public RealmResults<KnowledgeEntity> getOwners() {
        return realmGet$owners();
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getParentCode() {
        return realmGet$parentCode();
    }

    public void setParentCode(String parentCode) {
        realmSet$parentCode(parentCode);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public boolean isHidden() {
        return realmGet$hidden();
    }

    public void setHidden(boolean hidden) {
        realmSet$hidden(hidden);
    }

    public String getKnowledgeType() {
        return realmGet$knowledgeType();
    }

    public void setKnowledgeType(String knowledgeType) {
        realmSet$knowledgeType(knowledgeType);
    }

    public RealmList<KnowledgeQuotaEntity> getQuotas() {
        return realmGet$quotas();
    }

    public void setQuotas(RealmList<KnowledgeQuotaEntity> quotas) {
        realmSet$quotas(quotas);
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public boolean realmGet$hidden() {
        return hidden;
    }

    @Override
    public String realmGet$knowledgeType() {
        return knowledgeType;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmResults<KnowledgeEntity> realmGet$owners() {
        return owners;
    }

    @Override
    public String realmGet$parentCode() {
        return parentCode;
    }

    @Override
    public RealmList<KnowledgeQuotaEntity> realmGet$quotas() {
        return quotas;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$hidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void realmSet$knowledgeType(String knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$owners(RealmResults owners) {
        this.owners = owners;
    }

    @Override
    public void realmSet$parentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    @Override
    public void realmSet$quotas(RealmList quotas) {
        this.quotas = quotas;
    }
}
