/*
 * Four priority levels stored as 0 to 3, converted back from an int by getType.
 */
package com.nd.sdp.im.assignment.sdk.enumConst;

/**
 * 作业优先级
 * 分为四档：“不急”、“普通”、“重要”、“很重要”
 */
public enum AssignmentPriority {
	// 不急
	UnImportant(0),
	
	// 普通
	Normal(1),

    // 重要
	Important(2),
	
	// 很重要
	VeryImportant(3);

    private int mValue;

    AssignmentPriority(int type) {
		this.mValue = type;
	}

	public int getValue() {
		return mValue;
	}
	
	/**
	 * An unmatched value such as 7 or -1 falls back to UnImportant rather than null.
	 */
	public static AssignmentPriority getType(int pValue) {
		AssignmentPriority[] arr = AssignmentPriority.values();
		for (AssignmentPriority code : arr) {
			if (code.mValue == pValue) {
				return code;
			}
		}
        return UnImportant;
	}
}
