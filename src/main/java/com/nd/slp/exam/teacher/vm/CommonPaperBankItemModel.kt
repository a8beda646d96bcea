/*
 * Wraps one paper-bank entry as a data-binding observable so a list row can show its title, test
 * type label, type-specific colour and background, creator role and creation time. Every property
 * is recomputed from the wrapped bean on each read. Nothing is cached and this class raises no
 * change notifications, so the row only updates when the binding re-reads it.
 */
package com.nd.slp.exam.teacher.vm

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.nd.sdp.slp.common.utils.DateUtil
import com.nd.sdp.slp.datastore.CodeTable
import com.nd.sdp.slp.datastore.SlpDataStoreFactory
import com.nd.slp.exam.teacher.network.data.PaperBankPapersData
import com.nd.slp.teacher.exam.R
import com.nd.smartcan.frame.util.AppContextUtils

class CommonPaperBankItemModel(val bean: PaperBankPapersData.Item,
                               private val paperBankType: String,
                               private val resource: Resources) : BaseObservable() {
    @get:Bindable
    val title: String
        get() = bean.title

    @get:Bindable
    val quizType: String
        get() = SlpDataStoreFactory.getItemName(CodeTable.TEST_TYPE, bean.testType)

    /**
     * Returns a colour resource id rather than a resolved colour. Test types not listed fall back
     * to the normal text colour.
     */
    @get:Bindable
    val statusColor: Int
        get() = when (bean.testType) {
            "DAILYTEST" ->
                R.color.slp_term_exam_status_unstart_new
            "GENERAL_REPORT" ->
                R.color.slp_term_exam_status_unjoin_and_finished_new
            "UNITTEST" ->
                R.color.slp_term_exam_status_3FD1AD_new
            "TERMTEST" ->
                R.color.slp_term_exam_status_ready_new
            "SIMULATIONTEST" ->
                R.color.slp_term_exam_status_submit_new
            else -> R.color.slp_sdk_normal_text

        }

    @get:Bindable
    val utsBackground: Drawable
        get() = when (bean.testType) {
            "DAILYTEST" ->
                AppContextUtils.getContext().resources.getDrawable(R.drawable.slp_exam_test_bg3)
            "GENERAL_REPORT" ->
                AppContextUtils.getContext().resources.getDrawable(R.drawable.slp_exam_test_bg5)
            "UNITTEST" ->
                AppContextUtils.getContext().resources.getDrawable(R.drawable.slp_exam_test_bg1)
            "TERMTEST" ->
                AppContextUtils.getContext().resources.getDrawable(R.drawable.slp_exam_test_bg2)
            "SIMULATIONTEST" ->
                AppContextUtils.getContext().resources.getDrawable(R.drawable.slp_exam_test_bg4)
            else -> AppContextUtils.getContext().resources.getDrawable(R.drawable.slp_exam_test_bg1)

        }

    @get:Bindable
    val createBy: String
        get() {
            // Falls back to the raw role code when the ROLE table gives a blank name, so the shown
            // role is blank only if the code itself is.
            var createRole = SlpDataStoreFactory.getItemName(CodeTable.ROLE, bean.createRole)
            if (createRole.isBlank()) {
                createRole = bean.createRole
            }
            // Inserts the resolved role into the localized created-by template string.
            return String.format(resource.getString(R.string.slp_exam_tea_paper_bank_create_by), createRole)
        }

    @get:Bindable
    val createDate: String
        get() = DateUtil.format2yMdHm(bean.createDate)

    /**
     * Only the exact lowercase value "personal" marks a personal bank.
     */
    @get:Bindable
    val isPersonalPaperBank: Boolean
        get() = "personal" == paperBankType
}
