/*
 * When invoked with a Throwable, it logs the item's paper title at error level and does not use
 * the throwable.
 */
package com.nd.slp.exam.teacher.fragment

import com.nd.sdp.slp.common.utils.Log
import com.nd.slp.exam.teacher.vm.CommonPaperBankItemModel

class PaperBankViewErrorCallback(
    private val model: CommonPaperBankItemModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Log.e("CommonPaperBankFragment", "统计查看试卷[${model.bean.title}]次数成功")
    }
}
