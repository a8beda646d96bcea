package com.nd.slp.student.exam.network.data

import com.google.gson.annotations.SerializedName

/**
 * One page of the paper bank's unit tests: the total count and the papers of the page.
 */
data class PaperBankUnitExamData(
        val total: Int = 0,
        val items: List<Item> = emptyList()
) {
    data class Item(
            @SerializedName("paper_id")
            val paperId: String = "",
            val title: String = "",
            val course: String = "",
            @SerializedName("edu_period")
            val eduPeriod: String = "",
            val knowledge: String = "",
            @SerializedName("create_date")
            val createDate: String = ""
    )
}
