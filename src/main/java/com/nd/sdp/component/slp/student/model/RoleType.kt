/*
 * Pairs each role filter with an optional numeric type code and a label; ALL has no code.
 */
package com.nd.sdp.component.slp.student.model

import com.nd.sdp.component.slp.student.R

enum class RoleType(val type:Int?, val stringId:Int) {
    ALL(null, R.string.slp_student_favorites_course_all),
    STUDENT(2, R.string.slp_student_student_f),
    TEACHER(1, R.string.slp_student_teacher_f);

}
