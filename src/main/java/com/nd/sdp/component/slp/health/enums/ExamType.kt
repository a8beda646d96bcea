/*
 * Pairs each exam category with its numeric type id and a display string resource; ALL has a null
 * id, so passing ALL.type to a nullable Retrofit @Query parameter leaves that filter out of the
 * request.
 */
package com.nd.sdp.component.slp.health.enums

import com.nd.sdp.component.slp.health.R

enum class ExamType(val type: Int?, val stringId: Int) {
    ALL(null, R.string.slp_health_model_all),
    /**
     * 1 代表 国家体质类考试，
     * stringId代表UI代表的文字
     */
    NATION_FINACO(1, R.string.slp_health_exam_type_1_nation_finaco),
    SPORT_FUNC(2, R.string.slp_health_exam_type_2_sport_func),
    HAND_FINACO(3, R.string.slp_health_exam_type_3_hand_finaco),
    /**
     * 4 代表 体测考试测试，
     */
    PHYSICAL_EXAM(4, R.string.slp_health_exam_type_4_physical_exam),
    /**
     *  5 代表 运动技能考试测试
     */
    SPORT_SKILL(5, R.string.slp_health_exam_type_5_sport_skill)
}
