/*
 * Assignment lifecycle status, with deleted stored as -1.
 */
package com.nd.sdp.im.assignment.sdk.enumConst;

public enum AssignmentStatus {
	// 未完成
	Unfinished(0),
	
	// 已完成
	Finished(1),

    // 已删除
	Deleted(-1);

    private int mStatus = 0;

    AssignmentStatus(int status) {
		mStatus = status;
	}

	public int getValue() {
		return mStatus;
	}	
	
	/**
	 * Any value other than 0, 1 or -1, such as 2, maps to Unfinished.
	 */
	public static AssignmentStatus getByValue(int pValue) {
		AssignmentStatus[] statuses = AssignmentStatus.values();
		for(AssignmentStatus status : statuses) {
			if (status.getValue() == pValue) {
				return status;
			}
		}
        return Unfinished;
	}
}
