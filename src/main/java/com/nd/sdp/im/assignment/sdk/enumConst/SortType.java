/*
 * Sort orders for assignment lists: by deadline (0) or by priority (1).
 */
package com.nd.sdp.im.assignment.sdk.enumConst;

/**
 * 作业排序类型
 */
public enum SortType {
	// 按截止时间排序
	ByDeadTime(0),

    // 按优先级排序
	ByPriority(1);

    private int mType = 0;

    SortType(int type) {
		mType = type;
	}

	public int getValue() {
		return mType;
	}	
	
	/**
	 * Any other number, such as 2, maps to ByDeadTime through the fallback.
	 */
	public static SortType getByValue(int pValue) {
		SortType[] types = SortType.values();
		for(SortType type : types) {
			if (type.getValue() == pValue) {
				return type;
			}
		}
        return ByDeadTime;
	}
}
