package com.nd.android.slp.student.partner.constant;

public enum EQuestionStatus {
	waiting, //未回答
	resolved, //已回答
	/**
	 * unresolved stays declared although deprecated, so existing references still compile.
	 */
	@Deprecated unresolved //未解决
}
