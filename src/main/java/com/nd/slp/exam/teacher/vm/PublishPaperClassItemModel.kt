/*
 * Backs one selectable class row in a publish-paper list, exposing its name, its selection and
 * display flags, and a child row model for each student in the class.
 */
package com.nd.slp.exam.teacher.vm

import android.content.res.Resources
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.nd.slp.exam.teacher.network.data.ClassStudentData

class PublishPaperClassItemModel(val bean: ClassStudentData, private val resources: Resources): BaseObservable() {

    @get:Bindable
    val className: String
        get() {
            // Falls back to the class id when the class name is null.
            return bean.className ?: bean.classId
        }

    @Bindable
    var selected: Boolean = false
        get() = field
        set(selected) {
            field = selected
            // notifyChange refreshes every binding on this row, not only the selected field.
            notifyChange()
        }

    @Bindable
    var display: Boolean = false
        get() = field
        set(display) {
            field = display
            notifyChange()
        }

    @Bindable
    val students: List<PublishPaperStudentItemModel> = bean.students
            .map {
                PublishPaperStudentItemModel(it, resources)
            }

}
