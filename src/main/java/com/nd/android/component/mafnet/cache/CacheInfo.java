/*
 * Holds one cached result with its start time and valid length in milliseconds; CacheInfoStrategy
 * treats it as valid while the current time is at most startTime plus validLength.
 */
package com.nd.android.component.mafnet.cache;

public class CacheInfo<T> {
    /**
     * 生效时间长度(毫秒)
     */
    private int validLength;
    /**
     * 起始时间(毫秒)
     */
    private long startTime;
    /**
     * 数据结果
     */
    private T result;

    /**
     * Example: a startTime of 1000 with a validLength of 500 stays valid up to and including 1500.
     */
    public CacheInfo(int validLength, long startTime, T lastResult) {
        this.validLength = validLength;
        this.startTime = startTime;
        result = lastResult;
    }

    public int getValidLength() {
        return validLength;
    }

    public void setValidLength(int validLength) {
        this.validLength = validLength;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
