package com.nd.android.im.remind.sdk.domainModel.remind;

/**
 * 闹钟状态
 */
public enum RemindStatus {
    CREATED("CREATED"),
    FINISHED("FINISHED"),
    ROLLBACK("ROLLBACK"),
    PAUSED("PAUSED"),
    RESTARTED("RESTARTED");

    private String mValue = "";

    /**
     * 构造
     * @param pValue value
     */
    RemindStatus(String pValue) {
        this.mValue = pValue;
    }

    /**
     * 取得 value
     * @return value
     */
    public String getValue() {
        return mValue;
    }

    /**
     * 根据value 找到status
     * @param pValue value
     * @return status
     */
    public static RemindStatus getType(String pValue) {
        for (RemindStatus type : RemindStatus.values()) {
            // The match ignores case, so "paused" and "PAUSED" both give PAUSED.
            if (type.mValue.equalsIgnoreCase(pValue)) {
                return type;
            }
        }
        // Unknown or null values fall back to CREATED rather than failing.
        return RemindStatus.CREATED;
    }
}
