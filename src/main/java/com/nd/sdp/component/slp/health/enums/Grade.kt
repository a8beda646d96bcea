/*
 * Pairs each grade with a numeric id and a display string resource; the ids start at 1 for
 * GRADE_7, and ALL has a null id, which a nullable Retrofit @Query omits.
 */
package com.nd.sdp.component.slp.health.enums

import com.nd.sdp.component.slp.health.R

enum class Grade(val grade: Int?, val stringId: Int) {
    ALL(null, R.string.slp_sdk_common_all),
    GRADE_7(1, R.string.slp_health_grade_7),
    GRADE_8(2, R.string.slp_health_grade_8),
    GRADE_9(3, R.string.slp_health_grade_9),
    GRADE_SENIOR_1(4, R.string.slp_health_grade_senior_1),
    GRADE_SENIOR_2(5, R.string.slp_health_grade_senior_2),
    GRADE_SENIOR_3(6, R.string.slp_health_grade_senior_3)
}
