/*
 * Realm model for a curriculum-standard ability that knowledge nodes reference through their
 * quotas lists.
 */
package com.nd.sdp.slp.datastore.knowledge

import com.google.gson.annotations.SerializedName
import io.realm.RealmModel
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import java.io.Serializable

/**
 * 课程标准能力
 */
open class KnowledgeQuotaRealm : RealmModel, Serializable {
    var code: String = ""
    @SerializedName("biz_code")
    var bizCode: String = ""
    var ability: String = ""
    var description: String = ""
    var level: String = ""
    var hidden: Boolean = false
    /**
     * Realm fills this backlink from every KnowledgeChildRealm whose quotas list contains this
     * object, and only on Realm-managed objects.
     */
    @LinkingObjects("quotas")
    val owners: RealmResults<KnowledgeChildRealm>? = null
}
