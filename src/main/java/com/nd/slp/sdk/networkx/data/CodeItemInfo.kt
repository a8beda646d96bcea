package com.nd.slp.sdk.networkx.data

/**
 * A code table (codes?code_type=...): its type, its name and its entries.
 */
data class CodeItemInfo(var code_type: String = "",
                        var name: String = "",
                        var items: MutableList<CodeTitleInfo> = mutableListOf())
