/*
 * Holds the string keys that a sender and a receiver both use to pass values. A lookup succeeds
 * only when both sides use the same constant, so changing a value breaks existing pairs.
 */
package com.nd.android.slp.student.partner.constant;

public class KeyConfig {
	public static final String KEY_CLASS_TYPE = "class_type";
	/**
	 * KEY_COURSE and KEY_COURSE_CODE are different strings, so reading with one finds nothing
	 * stored under the other.
	 */
	public static final String KEY_COURSE = "course";
	public static final String KEY_COURSE_CODE = "course_code";
	public static final String KEY_COURSE_NAME = "course_name";
	public static final String KEY_KNOWLEDGE_CODE = "knowledge_code";
	public static final String KEY_KNOWLEDGE_NAME = "knowledge_name";
	public static final String KEY_LEVEL_CODE = "level_code";
	public static final String KEY_STATUS = "status";
	public static final String KEY_QUESTION_OPERATE = "question_operate";
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_USER_NAME = "user_name";
	public static final String KEY_ASK_USER_ID = "ask_user_id";
	public static final String KEY_IS_FANS = "is_fans";
	public static final String KEY_WORD = "word";
	/**
	 * The question id and the full detail object have their own keys, so both can be passed
	 * together.
	 */
	public static final String KEY_QUESTION_ID = "question_id";
	public static final String KEY_QUESTION_DETAIL_INFO = "question_detail_info";
	
	public static final String KEY_POST_EDIT_TYPE = "post_edit_type";
}
