/*
 * Backs one selectable student row, choosing a display name and an avatar URL from the wrapped
 * student data.
 */
package com.nd.slp.exam.teacher.vm

import android.content.res.Resources
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.nd.slp.exam.teacher.network.data.ClassStudentData
import com.nd.smartcan.content.CsManager

class PublishPaperStudentItemModel(val bean: ClassStudentData.StudentData, val resources: Resources) : BaseObservable() {

    @Bindable
    var selected: Boolean = false
        get() = field
        set(selected) {
            field = selected
            notifyChange()
        }

    @get:Bindable
    val studentName: String
        get() {
            // Prefers the real name, then the nickname, then the id, skipping any value that is
            // null or blank.
            var studentName = if (bean.realName.isNullOrBlank()) {
                if (bean.nickName.isNullOrBlank()) bean.id
                else bean.nickName
            } else bean.realName

            // Names longer than four characters are cut to four plus an ellipsis, so "Alexander"
            // is shown as "Alex...".
            if (studentName.length > 4) {
                studentName = studentName.substring(0, 4) + "..."
            }
            return studentName
        }

    @get:Bindable
    val photoUrl: String
        get() = CsManager.getRealAvatar(bean.id.toLong(), null, 120)


}
