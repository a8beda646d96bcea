/*
 * Training-target tag with a level and a list of strings, which Gson reads from JSON under the
 * names "level" and "quotas". Level and quotaStr go through realmGet$/realmSet$ like the other
 * entities. The quotas list has no such pair, and its getter and setter use the field directly, so
 * quotaStr is the only form of it with an accessor that a Realm proxy can override.
 */
package com.nd.sdp.slp.datastore.realmdata.tag;

import com.google.gson.annotations.SerializedName;

import io.realm.KnowledgeStandardEntityRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 培养目标标签实体
 */
public class KnowledgeStandardEntity implements RealmModel, Serializable, KnowledgeStandardEntityRealmProxyInterface {
    @SerializedName("level")
    private String level;
    @SerializedName("quotas")
    private List<String> quotas;

    /**
     * Has no Gson name, so it stays null after parsing until setQuotaStr is called.
     */
    private String quotaStr;

    public KnowledgeStandardEntity() {
        // Realm 托管的代理对象需要先注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getLevel() {
        return realmGet$level();
    }

    public void setLevel(String level) {
        realmSet$level(level);
    }

    public List<String> getQuotas() {
        return quotas;
    }

    public void setQuotas(List<String> quotas) {
        this.quotas = quotas;
    }

    public String getQuotaStr() {
        return realmGet$quotaStr();
    }

    public void setQuotaStr(String quotaStr) {
        realmSet$quotaStr(quotaStr);
    }

    @Override
    public String realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$quotaStr() {
        return quotaStr;
    }

    @Override
    public void realmSet$level(String level) {
        this.level = level;
    }

    @Override
    public void realmSet$quotaStr(String quotaStr) {
        this.quotaStr = quotaStr;
    }
}
