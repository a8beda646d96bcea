// Stand-in for the maker's censor SDK: one sensitive word found, with its range {start, end} (end exclusive).
package com.nd.android.censorsdk.bean

class CensorWordListAndIndex(val censorWord: String, val censorWordIndex: IntArray)
