/*
 * Refresh progress states numbered 0 to 2, with a reverse lookup by number.
 */
package com.nd.sdp.im.assignment.sdk.enumConst;

/**
 * 数据刷新的状态
 */
public enum DataRefreshStatus {
	// 刷新开始
	Start(0),

    // 刷新完成
	Completed(1),

    // 刷新错误
	Error(2);

    private int mStatus = 0;

    DataRefreshStatus(int status) {
		mStatus = status;
	}

	public int getValue() {
		return mStatus;
	}	
	
	/**
	 * Unknown values map to Completed, not Start, so getByValue(9) reports a finished refresh.
	 */
	public static DataRefreshStatus getByValue(int pValue) {
		DataRefreshStatus[] types = DataRefreshStatus.values();
		for(DataRefreshStatus status : types) {
			if (status.getValue() == pValue) {
				return status;
			}
		}
        return Completed;
	}
}
