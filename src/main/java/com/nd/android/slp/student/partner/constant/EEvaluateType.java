package com.nd.android.slp.student.partner.constant;

/**
 * Names are lowercase, so name() yields the plain text form.
 */
public enum EEvaluateType {
	text, //文本内容
	star, //打分
	laud //点赞
}
