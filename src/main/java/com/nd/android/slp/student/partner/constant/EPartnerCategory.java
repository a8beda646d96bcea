package com.nd.android.slp.student.partner.constant;

/**
 * 牵手页面的分类
 */
public enum EPartnerCategory {
	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	can_help, //可帮助的分类
	similar, //相似的分类
	need_help //需要帮助的分类
}
