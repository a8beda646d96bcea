/*
 * List kind, with Received stored as 0 and Created as 1.
 */
package com.nd.sdp.im.assignment.sdk.enumConst;

public enum AssignmentType {
	// 我布置的
	Created(1),

    // 我收到的
	Received(0);

    private int mStatus = 0;

    AssignmentType(int status) {
		mStatus = status;
	}

	public int getValue() {
		return mStatus;
	}	
	
	/**
	 * Unknown values fall back to Created, so getByValue(5) returns Created, not Received.
	 */
	public static AssignmentType getByValue(int pValue) {
		AssignmentType[] types = AssignmentType.values();
		for(AssignmentType type : types) {
			if (type.getValue() == pValue) {
				return type;
			}
		}
        return Created;
	}
}
