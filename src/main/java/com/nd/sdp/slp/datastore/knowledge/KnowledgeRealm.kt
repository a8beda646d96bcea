/*
 * Realm model for a top-level knowledge tree, identified by id, that holds its first level of
 * child nodes.
 */
package com.nd.sdp.slp.datastore.knowledge

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import java.io.Serializable

/**
 * 知识点对象
 */
open class KnowledgeRealm : RealmModel, Serializable {
    /**
     * The id is the primary key, so no two stored knowledge trees can share an id.
     */
    @PrimaryKey
    var id: String = ""
    @SerializedName("tag_type")
    var tagType: String = ""
    var name: String = ""
    var course: String = ""
    @SerializedName("edu_period")
    var eduPeriod: String = ""
    @SerializedName("curriculum_criteria")
    var curriculumCriteria: String = ""
    var lastModified: String = ""
    var children: RealmList<KnowledgeChildRealm> = RealmList()
    @SerializedName("update_date")
    var updateDate: String? = ""

    /**
     * Realm queries filter on Kotlin property names rather than the JSON keys, so these column
     * constants use the camelCase names, for example "eduPeriod" and not "edu_period".
     */
    companion object {
        const val COLUMN_TAG_TYPE = "tagType"
        const val COLUMN_COURSE = "course"
        const val COLUMN_EDU_PERIOD = "eduPeriod"
        const val COLUMN_CURRICULUM_CRITERIA = "curriculumCriteria"
    }
}
