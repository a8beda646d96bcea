/*
 * Holds the fields of one video attachment of a post, every one nullable, and is Serializable so
 * it can travel in Java-serialized form.
 */
package com.nd.schoollife.ui.post.bean

import java.io.Serializable

data class AttachInfo (
        val type: Int?,

        val videoId: String?,
        val videoLocalPath: String?,
        val duration: Int?,
        val width: Int?,
        val height: Int?,
        val size: Long?,
        val videoThumbId: String?,
        val videoThumbLocalPath: String?

) : Serializable {
    companion object {
        private val serialVersionUID = -932104703306017525L
        const val TYPE_VIDEO = 2
    }

}
