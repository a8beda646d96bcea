package com.nd.android.slp.student.partner.constant;

/**
 * 微课状态
 */
public enum EMicroCourseStatus {
	/**
	 * The trailing comma after audit_no_pass is legal Java and adds no constant.
	 */
	all, //全部
	decoding, //转码中
	normal, //转码成功
	error, //错误
	online, //已上线
	offline, //未上线
	auditing, //审核中
	audit_pass, //审核通过
	audit_no_pass, //审核未通过
}
