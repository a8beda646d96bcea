/*
 * Holds one knowledge point's code, name and level code together with its nested child knowledge
 * points. Gson fills it from JSON by the serialized names, and it travels between Android
 * components as a Parcelable. writeToParcel writes the three strings, then the child count, then
 * each child in turn, recursing through the tree. The private constructor reads them back in that
 * same order, so both sides must change together.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 体育建模的知识点水平信息
 */
data class SportModelingKnowledgeLevelData(
    //知识点编号
    @SerializedName("knowledge_code")
    val knowledgeCode : String,
    //知识点名称
    @SerializedName("knowledge_name")
    val knowledgeName : String,
    //知识点水平编号
    @SerializedName("level_code")
    val levelCode : String,
    //子知识点的信息
    @SerializedName("knowledge_levels")
    val childKnowledgeLevels : List<SportModelingKnowledgeLevelData> = listOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportModelingKnowledgeLevelData> = object : Parcelable.Creator<SportModelingKnowledgeLevelData> {
            override fun createFromParcel(source: Parcel): SportModelingKnowledgeLevelData {
                // Reading is recursive. Each child is rebuilt through this same creator, which in
                // turn reads that child's own children.
                return SportModelingKnowledgeLevelData(source)
            }

            override fun newArray(size: Int): Array<SportModelingKnowledgeLevelData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Children are stored as a count followed by each child's fields, without per-item null markers
    private constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            List(source.readInt()) { SportModelingKnowledgeLevelData.CREATOR.createFromParcel(source) })

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(knowledgeCode)
        writeString(knowledgeName)
        writeString(levelCode)
        // The order here must mirror the private constructor. For example, a node with two leaf
        // children writes its three strings and 2, then three strings and 0 for each child.
        writeInt(childKnowledgeLevels.size)
        for (child in childKnowledgeLevels) {
            child.writeToParcel(this, 0)
        }
    }
}
