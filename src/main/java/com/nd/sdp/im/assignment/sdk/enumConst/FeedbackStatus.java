/*
 * Feedback states of a received assignment, numbered 0 to 3, with a reverse lookup.
 */
package com.nd.sdp.im.assignment.sdk.enumConst;

/**
 * 作业反馈
 */
public enum FeedbackStatus {
	// 未确认
	UnConfirmed(0),
	
	// 已确认
	Processing(1),

    // 已完成
	Finished(2),

	// 拒绝
	Refused(3);

    private int mStatus = 0;

    FeedbackStatus(int status) {
		mStatus = status;
	}

	public int getValue() {
		return mStatus;
	}	
	
	/**
	 * Falls back to UnConfirmed for unmatched values, so getByValue(4) behaves like a value of 0.
	 */
	public static FeedbackStatus getByValue(int pValue) {
		FeedbackStatus[] statuses = FeedbackStatus.values();
		for(FeedbackStatus status : statuses) {
			if (status.getValue() == pValue) {
				return status;
			}
		}
        return UnConfirmed;
	}
}
