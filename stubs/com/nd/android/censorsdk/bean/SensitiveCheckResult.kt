// Stand-in for the maker's censor SDK: the result of one sensitive-word check.
package com.nd.android.censorsdk.bean

data class SensitiveCheckResult(
    val isSensitive: Boolean,
    val censorWordAndIndexList: List<CensorWordListAndIndex>?,
    val needTipWhenCheckSensitive: Boolean
)
