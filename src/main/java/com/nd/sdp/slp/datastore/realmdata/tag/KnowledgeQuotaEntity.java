/*
 * One quota entry under a child knowledge tag: code, ability, level, business code, description, a
 * hidden flag and a hidden opinion, plus an owners result typed as child entities. Getters and
 * setters only delegate to the realmGet$/realmSet$ pair. On a Realm proxy subclass the overridden
 * pair reads and writes the stored row, and these fields go unused. The constructor injects the
 * object context only for such proxies and starts owners as null.
 */
package com.nd.sdp.slp.datastore.realmdata.tag;

import io.realm.KnowledgeQuotaEntityRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 知识点标签实体中的quota维度实体
 */
public class KnowledgeQuotaEntity implements RealmModel, Serializable, KnowledgeQuotaEntityRealmProxyInterface {
    private String code;
    private String ability;
    private String level;
    private String bizCode;
    private String description;
    /**
     * Plain boolean, so an unmanaged instance is false until setHidden is called.
     */
    private boolean hidden;
    /**
     * Kept beside the hidden flag, but nothing in this class ties the two together; either can be
     * set without the other.
     */
    private String hiddenOpinion;

    /**
     * Has a getter but no setter apart from realmSet$owners.
     */
    private RealmResults<KnowledgeChildEntity> owners;

    public KnowledgeQuotaEntity() {
        // Realm 托管的代理对象需要先注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // After this, a new unmanaged object has no owner results until something calls
        // realmSet$owners.
        realmSet$owners(null);
    }

    public RealmResults<KnowledgeChildEntity> getOwners() {
        return realmGet$owners();
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getAbility() {
        return realmGet$ability();
    }

    public void setAbility(String ability) {
        realmSet$ability(ability);
    }

    public String getBizCode() {
        return realmGet$bizCode();
    }

    public void setBizCode(String bizCode) {
        realmSet$bizCode(bizCode);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getLevel() {
        return realmGet$level();
    }

    public void setLevel(String level) {
        realmSet$level(level);
    }

    public boolean isHidden() {
        return realmGet$hidden();
    }

    public void setHidden(boolean hidden) {
        realmSet$hidden(hidden);
    }

    public String getHiddenOpinion() {
        return realmGet$hiddenOpinion();
    }

    public void setHiddenOpinion(String hiddenOpinion) {
        realmSet$hiddenOpinion(hiddenOpinion);
    }

    @Override
    public String realmGet$ability() {
        return ability;
    }

    @Override
    public String realmGet$bizCode() {
        return bizCode;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public boolean realmGet$hidden() {
        return hidden;
    }

    @Override
    public String realmGet$hiddenOpinion() {
        return hiddenOpinion;
    }

    @Override
    public String realmGet$level() {
        return level;
    }

    @Override
    public RealmResults<KnowledgeChildEntity> realmGet$owners() {
        return owners;
    }

    @Override
    public void realmSet$ability(String ability) {
        this.ability = ability;
    }

    @Override
    public void realmSet$bizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$hidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void realmSet$hiddenOpinion(String hiddenOpinion) {
        this.hiddenOpinion = hiddenOpinion;
    }

    @Override
    public void realmSet$level(String level) {
        this.level = level;
    }

    public void realmSet$owners(RealmResults owners) {
        this.owners = owners;
    }
}
