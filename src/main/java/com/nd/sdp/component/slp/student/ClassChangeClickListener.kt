/*
 * Click handler for the class-change screen. When the activity already holds an adjustment, it
 * cancels it; otherwise it builds a new adjustment request and submits it. Both requests run on
 * the io scheduler and deliver results on the main thread. On success they show a toast and close
 * the activity, and on error they toast the message. Each subscription is added to the activity's
 * composite disposable, and the popup is dismissed after the request starts.
 */
package com.nd.sdp.component.slp.student

import android.view.View
import android.widget.Toast
import com.nd.sdp.component.slp.student.network.entity.SlpStudentClassAdjustmentDTO
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.uc.account.NdUc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ClassChangeClickListener constructor(private val activity:ClassChangeActivity):View.OnClickListener{
    override fun onClick(view: View) {
        // The adjustment's id is what the activity currently holds, and whether it is present
        // picks the branch below.
        val id = activity.mSlpStudentClassAdjustmentDTO?.id

        // An existing adjustment is cancelled; otherwise a new one is submitted
        if (id != null) {
            // The delete call is keyed by the current user's id and uses 0L when there is no org
            // user.
            val disposable = activity.mSlpService.studentsDeleteClassAdjustments(NdUc.getIAuthenticationManager().orgUser?.currentUserId ?: 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(activity,R.string.slp_stu_cancel_success,Toast.LENGTH_SHORT).show()
                    activity.finish()
                }, { e ->
                    Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                })
            activity.mCompositeDisposable.add(disposable)
        } else {
            val adapter = activity.mTeacherClassAdapter
            val list = ArrayList<SlpStudentClassAdjustmentDTO.ClassCourse>()
            // Rows with a blank course are skipped, and so are rows whose target equals the
            // source. Null ids count as "" here, so a row with both ids null is skipped, just like
            // a row going from c1 to c1.
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i)
                if (item?.course.isNullOrBlank()) {
                    continue
                }
                if ((item?.targetClassId ?: "") == (item?.sourceClassId ?: "")) {
                    continue
                }
                val cClassCourse = SlpStudentClassAdjustmentDTO.ClassCourse(item?.sourceClassId, item?.sourceClassName, item?.targetClassId, item?.targetClassName, item?.course, 0)
                list.add(cClassCourse)
            }
            var sportClass: SlpStudentClassAdjustmentDTO.AdminClass? = null
            val info = activity.mSportClass
            // A sport-class change is sent only when the adapter has rows and the sport target
            // differs from its source.
            if (adapter.itemCount > 0 && info != null && info.targetClassId != info.sourceClassId) {
                sportClass = SlpStudentClassAdjustmentDTO.AdminClass(info.sourceClassId, info.sourceClassName, info.targetClassId, info.targetClassName, 0)
            }
            var cClass: SlpStudentClassAdjustmentDTO.AdminClass? = null
            // An admin-class change is added only when the chosen school class differs from the
            // user's current class. It records the move from the current class to the chosen one.
            if (activity.mSchoolClassId != UserInfoBiz.getInstance().userInfo.student_info?.class_id) {
                val info = UserInfoBiz.getInstance().userInfo.student_info
                cClass = SlpStudentClassAdjustmentDTO.AdminClass(info?.class_id,info?.class_name,activity.mSchoolClassId,activity.mSchoolClassName, 0)
            }
            // The course list is sent as null rather than as an empty list when no row qualified.
            val dto =SlpStudentClassAdjustmentDTO(null, NdUc.getIAuthenticationManager().orgUser?.currentUserId,NdUc.getIAuthenticationManager().orgUser?.currentUserId, cClass, if (list.isEmpty()) null else list, sportClass, 0)
            val disposable = activity.mSlpService.studentsPostClassAdjustments(NdUc.getIAuthenticationManager().orgUser?.currentUserId?: 0L,dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(activity,R.string.slp_stu_apply_success,Toast.LENGTH_SHORT).show()
                    activity.finish()
                }, { e ->
                    Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                })
            activity.mCompositeDisposable.add(disposable)
        }
        // Runs right after the request is started in either branch, without waiting for the
        // result.
        activity.mPopupWindow?.dismiss()
    }
}
