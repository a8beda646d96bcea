/*
 * Presents one paper-bank exam item to data binding as display strings. The title is shown as is,
 * and the course code becomes a name through the data store's course code table. The knowledge
 * code becomes a name through the knowledge cache, and the creation date is formatted by DateUtil.
 * Each getter recomputes its value on every call, and nothing raises change notifications.
 */
package com.nd.slp.student.exam.vm

import android.content.res.Resources

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.nd.sdp.slp.common.utils.DateUtil
import com.nd.sdp.slp.datastore.CodeTable
import com.nd.sdp.slp.datastore.SlpDataStoreFactory
import com.nd.sdp.slp.datastore.cache.KnowledgeCache
import com.nd.slp.student.exam.network.data.PaperBankUnitExamData

class ExamPaperBankItemModel(val bean: PaperBankUnitExamData.Item, private val resource: Resources) : BaseObservable() {

    @Bindable
    fun getTitle(): String {
        return bean.title
    }

    @Bindable
    fun getCourse(): String {
        return SlpDataStoreFactory.getItemName(CodeTable.COURSE, bean.course)
    }

    @Bindable
    fun getKnowledge(): String {
        // Uses the fixed argument "2011"; an uncached tree or an empty name falls back to the raw
        // code.
        val knowledges = KnowledgeCache.getKnowledge(bean.course, bean.eduPeriod, "2011", false)
        return if (knowledges != null) {
            val knowledge = KnowledgeCache.getNameByCode(bean.knowledge, knowledges)
            if (knowledge.isEmpty())
                bean.knowledge
            else
                knowledge
        } else {
            bean.knowledge
        }
    }

    @Bindable
    fun getCreateDate(): String {
        return DateUtil.format2yMdHm(bean.createDate)
    }
}
