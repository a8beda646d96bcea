/*
 * Callbacks the student-entry presenter uses to push the loaded class, its sorted students, a
 * letter index and list refreshes to the screen.
 */
package com.nd.sdp.component.slp.health.presenter

import com.nd.sdp.component.slp.health.network.entity.ClassInfo
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView

interface IInputStudentView : IBaseView {

    /**
     * 刷新学生列表
     */
    fun notifyStudentListChanged()

    fun initIndexLv(letterList: List<String>, adapterData: List<ClassInfo.Student>)

    fun initClassInfo(classInfo: ClassInfo)

    fun initStudentList(studentInfoList: List<ClassInfo.Student>)
}
