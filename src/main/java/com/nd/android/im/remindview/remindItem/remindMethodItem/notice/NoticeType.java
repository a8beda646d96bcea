package com.nd.android.im.remindview.remindItem.remindMethodItem.notice;

/**
 * 类描述: 提示的付费类型
 */
public enum NoticeType {
	/**
	 * BOTH's code 3 equals VIP(1) plus WALLET(2).
	 */
	NONE(0),//无
	VIP(1),//VIP
	WALLET(2),//钱包
	BOTH(3);//钱包+VIP

	private NoticeType(int pCode) {
		this.mValue = pCode;
	}

	private int mValue;

	public int getValue() {
		return mValue;
	}
}
