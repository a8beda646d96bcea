package com.nd.slp.sdk.networkx.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Friend relation.
 *
 * @param convId conversationId between users.
 * @param description string type user description.
 * @param fans int type, user's fans.
 * @param follows int type, users added by the user.
 * @param fullSequencer string type, user's full sequencer.
 * @param intimacy intimacy of the friends between user.
 * @param simpleSequencer string type, user's simple sequencer.
 * @param tagId group ID
 * @param uri string type, user uri
 * @param userId userId
 * */
data class SdpFriendBean(

    //conv_id	string		会话id
    @SerializedName("conv_id")
    val convId: String?,

    //description	string		用户描述
    @SerializedName("description")
    val description: String?,

    //fans	int		fans数量
    @SerializedName("fans")
    val fans: Int?,

    //follows	int		follows数量
    @SerializedName("follows")
    val follows: Int?,

    //full_sequencer	string		全拼串
    @SerializedName("full_sequencer")
    val fullSequencer: String?,

    //intimacy	int		亲密度
    @SerializedName("intimacy")
    val intimacy: Int?,

    //simple_sequencer	string		简拼串
    @SerializedName("simple_sequencer")
    val simpleSequencer: String?,

    //tag_id	int		好友分组id
    @SerializedName("tag_id")
    val tagId: Int?,

    //uri	string		用户uri
    @SerializedName("uri")
    val uri: String?,

    //user_id	string		用户id
    @SerializedName("user_id")
    val userId: String?

) : Parcelable, Serializable {
    /**
     * Zero, since no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them in that same order.
     * Adding, removing or reordering a field must change both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(convId)
        parcel.writeString(description)
        // A nullable Int is written as a presence flag, because writeInt cannot carry null: 1
        // followed by the value, or 0 alone. For example, fans = 5 writes 1, 5, and null fans
        // writes only 0.
        if (fans != null) {
            parcel.writeInt(1)
            parcel.writeInt(fans)
        } else {
            parcel.writeInt(0)
        }
        if (follows != null) {
            parcel.writeInt(1)
            parcel.writeInt(follows)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(fullSequencer)
        if (intimacy != null) {
            parcel.writeInt(1)
            parcel.writeInt(intimacy)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(simpleSequencer)
        if (tagId != null) {
            parcel.writeInt(1)
            parcel.writeInt(tagId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(uri)
        parcel.writeString(userId)
    }

    class Creator : Parcelable.Creator<SdpFriendBean> {
        override fun createFromParcel(parcel: Parcel): SdpFriendBean {
            val convId = parcel.readString()
            val description = parcel.readString()
            // Any non-zero flag means a value follows. A zero flag uses up one Int and leaves the
            // field null.
            val fans = parcel.readInt().let { if (it != 0) parcel.readInt() else null }
            val follows = parcel.readInt().let { if (it != 0) parcel.readInt() else null }
            val fullSequencer = parcel.readString()
            val intimacy = parcel.readInt().let { if (it != 0) parcel.readInt() else null }
            val simpleSequencer = parcel.readString()
            val tagId = parcel.readInt().let { if (it != 0) parcel.readInt() else null }
            val uri = parcel.readString()
            val userId = parcel.readString()
            return SdpFriendBean(convId, description, fans, follows, fullSequencer, intimacy, simpleSequencer, tagId, uri,userId)

        }

        override fun newArray(size: Int): Array<SdpFriendBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SdpFriendBean> = Creator()
    }

}
