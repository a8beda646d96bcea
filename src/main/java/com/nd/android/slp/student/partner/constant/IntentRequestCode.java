/*
 * Request codes for screens launched for a result. Each value must stay distinct so a result
 * handler can tell which launch returned.
 */
package com.nd.android.slp.student.partner.constant;

/**
 * 申明所有的界面跳转reqeustCode
 *
 */
public class IntentRequestCode {
	public static final int TO_QUESTION_DETAIL = 100; //跳转到问题详情界面
	public static final int TO_ASK_QUESTION = 101; //跳转到普通问答界面
	public static final int TO_MODIFY_QUESTION = 102; //跳转到修改问答界面
	public static final int TO_ANSWER_QUESTION = 103; //跳转到回答问题界面
	public static final int REQUEST_ESSENTIAL_PERMISSION = 9999; //请求初始权限

}
