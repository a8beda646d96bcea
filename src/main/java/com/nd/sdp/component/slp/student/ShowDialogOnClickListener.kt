/*
 * Builds a class-adjustment request from the TransferChangeActivity's current choices and posts it
 * when the view is clicked. It walks the teacher-class adapter for per-course moves, then adds the
 * sport class and the administrative class only when their target differs from their source. The
 * request is sent on an IO thread and its result handled on the main thread, with the subscription
 * held in the activity's composite disposable.
 */
package com.nd.sdp.component.slp.student

import android.view.View
import android.widget.Toast
import com.nd.sdp.component.slp.student.network.entity.SlpStudentClassAdjustmentDTO
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.uc.account.NdUc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

internal class ShowDialogOnClickListener(private val activity: TransferChangeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 各科目课程调整负责对象列表
        val courses = ArrayList<SlpStudentClassAdjustmentDTO.ClassCourse>()
        for (i in 0 until activity.mTeacherClassAdapter.itemCount) {
            val bean = activity.mTeacherClassAdapter.getItem(i)
            if (bean != null) {
                val course = bean.course
                // Items without a course name are skipped, since the request is keyed by course.
                if (course == null || course.isBlank()) {
                    continue
                }
                // Elvis binds tighter than !=, so a null id and an empty one compare equal and
                // only a real change adds the course.
                if (bean.targetClassId?:"" != bean.sourceClassId?:"") {
                    val classCourse = SlpStudentClassAdjustmentDTO.ClassCourse(
                            bean.sourceClassId,
                            bean.sourceClassName,
                            bean.targetClassId,
                            bean.targetClassName,
                            bean.course,
                            0
                    )
                    courses.add(classCourse)
                }
            }
        }
        // 体育班信息
        var physicalClass: SlpStudentClassAdjustmentDTO.AdminClass? = null
        // The sport class is sent only when the adapter has at least one item.
        if (activity.mTeacherClassAdapter.itemCount > 0)
            activity.mSportClass?.run {
                if (targetClassId != sourceClassId) physicalClass = SlpStudentClassAdjustmentDTO.AdminClass(sourceClassId, sourceClassName, targetClassId, targetClassName, 0)
            }
        // 行政班信息
        var currentClass: SlpStudentClassAdjustmentDTO.AdminClass? = null
        // This compares the chosen class with the logged-in student's class_id; if student_info is
        // null, any non-null choice counts as a change.
        if (activity.mSchoolClassId != UserInfoBiz.getInstance().userInfo.student_info?.class_id) {
            currentClass = SlpStudentClassAdjustmentDTO.AdminClass(
                    UserInfoBiz.getInstance().userInfo.student_info?.class_id,
                    UserInfoBiz.getInstance().userInfo.student_info?.class_name,
                    activity.mSchoolClassId,
                    activity.mSchoolClassName,
                    0
            )
        }

        // 调整请求数据 DTO
        val requestParam = SlpStudentClassAdjustmentDTO(
                id = null,
                userId = NdUc.getIAuthenticationManager().orgUser?.currentUserId,
                startUserId = NdUc.getIAuthenticationManager().orgUser?.currentUserId,
                sportClass = physicalClass,
                moveType = activity.mType,
                classCourses = if (courses.isEmpty()) null else courses,
                adminClass = currentClass

        )
        // With no org user, the user id falls back to 0L.
        activity.mCompositeDisposable.add(activity.mSlpService
                .studentsPostClassAdjustments(NdUc.getIAuthenticationManager().orgUser?.currentUserId?:0L, requestParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    // Disabling the button and restyling it keeps the same adjustment from being
                    // submitted twice after success.
                    activity.mBtInventoryAdjustment.isEnabled = false
                    activity.mBtInventoryAdjustment.setBackgroundResource(R.drawable.slp_stu_button_no_change_bg)
                    activity.mTvSlpStuTips.setText(R.string.slp_stu_apply_ing_tips)
                    Toast.makeText(activity, R.string.slp_stu_apply_toast, Toast.LENGTH_LONG).show()
                }, Consumer<Throwable> {
                    // The error message is shown if present, otherwise the throwable's text.
                    Toast.makeText(activity, it.message ?: it.toString(), Toast.LENGTH_LONG).show()
                })
        )
        // This runs right after subscribing, so the popup closes before the response arrives.
        activity.mPopupWindow?.dismiss()
    }
}
