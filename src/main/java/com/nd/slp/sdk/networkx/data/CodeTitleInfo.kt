package com.nd.slp.sdk.networkx.data

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean
import java.io.Serializable

/**
 * One entry of a code table; hidden and otherType hold what the user picked on screen.
 */
data class CodeTitleInfo(var code: String = "",
                         var name: String = "",
                         var isHidden: Boolean = false,
                         var otherType: String = "") : Serializable {
    constructor(bean: CommonCodeItemBean) : this(bean.code ?: "", bean.name ?: "")
}
