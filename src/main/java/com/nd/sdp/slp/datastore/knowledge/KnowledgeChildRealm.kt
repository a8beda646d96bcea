/*
 * Realm model for one node below a knowledge point, which can nest further nodes and hold quota
 * entries; the SerializedName annotations map snake_case JSON keys onto the properties.
 */
package com.nd.sdp.slp.datastore.knowledge

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import java.io.Serializable

/**
 * 知识点子节点
 */
open class KnowledgeChildRealm : RealmModel, Serializable {
    var code: String = ""
    @SerializedName("parent_code")
    var parentCode: String = ""
    var name: String = ""
    var hidden: Boolean = false
    @SerializedName("knowledge_type")
    var knowledgeType: String = ""
    var children: RealmList<KnowledgeChildRealm> = RealmList()
    var quotas: RealmList<KnowledgeQuotaRealm> = RealmList()
    /**
     * Realm fills this backlink from every KnowledgeRealm whose children list holds this node;
     * parent KnowledgeChildRealm nodes are not included.
     */
    @LinkingObjects("children")
    val owners: RealmResults<KnowledgeRealm>? = null
}
