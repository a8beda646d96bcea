/*
 * Item model for one course in a teacher's course-switch list. The image URL is built from the
 * system config value and the course code. The name is looked up in the course code table. The
 * text color follows a selection flag, which is set through isSelectedCourse.
 */
package com.nd.sdp.slp.sdk.vm

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.nd.sdp.slp.datastore.CodeTable
import com.nd.sdp.slp.datastore.SlpDataStoreFactory
import com.nd.sdp.slp.sdk.binding.BR
import com.nd.sdp.slp.sdk.binding.R
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig
import com.nd.sdp.slp.sdk.network.bean.UserInfo

class TeacherSwitchCourseItemModel(
        val courseEntity: UserInfo.TeacherInfoEntity.TeacherInfoMultiCourseEntity,
        private val slpSystemConfig: SlpSystemConfig
) : BaseObservable() {

    private var _isSelectedCourse = false
    /**
     * Despite its name, this sets the flag; only courseNameColor is re-notified because it is the
     * only getter that reads it.
     */
    fun isSelectedCourse(selected: Boolean) {
        _isSelectedCourse = selected
        notifyPropertyChanged(BR.courseNameColor)
    }

    @Bindable
    fun getCourseImage(): String {
        return CourseLogoBiz.getNormalImageUrl(slpSystemConfig.value, courseEntity.course)
    }

    @Bindable
    fun getCourseName(): String {
        return SlpDataStoreFactory.getItemName(CodeTable.COURSE, courseEntity.course)
    }

    @Bindable
    fun getCourseNameColor(): Int {
        // Returns a color resource id, not a resolved color value.
        return if (_isSelectedCourse) R.color.slp_theme_color else R.color.slp_def_text
    }
}
