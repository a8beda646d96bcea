/*
 * Wraps one exam record and exposes data-binding getters that turn its raw fields into display
 * text and a drawable. Every getter reads from Resources on each call, and nothing is cached. The
 * exam type picks the detail text and background image. Any type it does not recognise gets the
 * life-skill pair. Status codes from QomPhysicalStatus become localized labels, and unknown codes
 * are shown as they are.
 */
package com.nd.sdp.component.slp.health.view.vm

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.enums.QomPhysicalStatus
import com.nd.sdp.component.slp.health.network.entity.QomMyExamsData
import com.nd.sdp.slp.datastore.CodeTable
import com.nd.sdp.slp.datastore.SlpDataStoreFactory

class QomPhysicalItemModel(private val itemData: QomMyExamsData.QomMyExamItemData, private val resource: Resources) : BaseObservable() {

    val data: QomMyExamsData.QomMyExamItemData
        get() = itemData

    @get:Bindable
    val title: String
        get() = itemData.title

    @get:Bindable
    val detail: String
        get() = when (itemData.qomExamType) {
            "social_adaptability" -> {
                resource.getString(R.string.slp_health_diagnosis_social_adaptability)
            }
            "life_skill" -> {
                resource.getString(R.string.slp_health_life_skills_diagnosis)
            }
            "health_condition" -> {
                resource.getString(R.string.slp_health_investigation_health_status)
            }
            else -> resource.getString(R.string.slp_health_life_skills_diagnosis)
        }

    @get:Bindable
    val detailImg: Drawable
        get() = when (itemData.qomExamType) {
            "social_adaptability" -> {
                resource.getDrawable(R.drawable.slp_health_diagnosis_social_adaptability_bg)
            }
            "life_skill" -> {
                resource.getDrawable(R.drawable.slp_health_life_skills_diagnosis_bg)
            }
            "health_condition" -> {
                resource.getDrawable(R.drawable.slp_health_investigation_health_status_bg)
            }
            else -> {
                resource.getDrawable(R.drawable.slp_health_life_skills_diagnosis_bg)
            }
        }

    @get:Bindable
    val yearPeriodCode: String
        get() {
            val tmp = resource.getString(R.string.slp_health_exam_qom_physical_school_year_label)
            // The resource string is a format pattern, and the raw yearPeriodCode is put into its
            // placeholder using the default locale.
            return String.format(tmp, itemData.yearPeriodCode)
        }

    @get:Bindable
    val grade: String
        get() {
            // Looks the grade code up in the grade code table. If the name comes back null or
            // blank, the raw code is shown; for example, a missing entry for code G3 displays "G3"
            // in the label.
            val name = SlpDataStoreFactory.getItemName(CodeTable.GRADE, itemData.grade)
            val gradeName = if (name.isNullOrBlank()) itemData.grade else name!!
            val tmp = resource.getString(R.string.slp_health_exam_qom_physical_grade_label)
            return String.format(tmp, gradeName)
        }

    val status: String
        @Bindable
        get() {
            return when (itemData.status) {
                QomPhysicalStatus.READY.value -> {
                    resource.getString(R.string.slp_health_exam_qom_physical_status_ready)
                }
                QomPhysicalStatus.JOINING.value -> {
                    resource.getString(R.string.slp_health_exam_qom_physical_status_joining)
                }
                QomPhysicalStatus.MARKED.value -> {
                    resource.getString(R.string.slp_health_exam_qom_physical_status_marked)
                }
                QomPhysicalStatus.EXPIRED.value -> {
                    resource.getString(R.string.slp_health_exam_qom_physical_status_expired)
                }
                else -> {
                    // An unrecognised status code is shown unchanged instead of being translated.
                    itemData.status
                }
            }
        }

    val isExpiredStatus: Boolean
        /**
         * True only when the status equals EXPIRED's value exactly. A status with any other value,
         * or one the model does not know, gives false.
         */
        @Bindable
        get() = QomPhysicalStatus.EXPIRED.value == itemData.status

}
