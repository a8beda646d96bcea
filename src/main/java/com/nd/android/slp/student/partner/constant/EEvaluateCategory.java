package com.nd.android.slp.student.partner.constant;

/**
 * Constant names are lowercase, so name() already gives lowercase text.
 */
public enum EEvaluateCategory {
	micro_course, //被评论对象为微课
	answer, //被评论对象为回答
	partner_dynamic //牵手动态
}
