/*
 * When called with a Void result, it logs the item's paper title at debug level under the
 * fragment's tag.
 */
package com.nd.slp.exam.teacher.fragment

import com.nd.sdp.slp.common.utils.Log
import com.nd.slp.exam.teacher.vm.CommonPaperBankItemModel

class PaperBankViewSuccessCallback(private val model: CommonPaperBankItemModel) : (Void?) -> Unit {

    override fun invoke(v: Void?) {
        Log.d("CommonPaperBankFragment", "统计查看试卷[${model.bean.title}]次数成功")
    }
}
