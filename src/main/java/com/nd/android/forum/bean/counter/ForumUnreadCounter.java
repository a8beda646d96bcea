package com.nd.android.forum.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * User unread thread count
 */
public class ForumUnreadCounter extends ForumBaseType
{
    /**
     * <pre>
     * empty constructor method
     * </pre>
     */
    public ForumUnreadCounter()
    {
        super();
    }

    /**
     * <pre>
     * get uid method
     * </pre>
     *
     * @return
     */
    public long getUid()
    {
        return mUid;
    }

    /**
     * <pre>
     * set uid method
     * </pre>
     *
     * @param uid
     */
    public void setUid(final long uid)
    {
        mUid = uid;
    }

    /**
     * <pre>
     * get thread num method
     * </pre>
     *
     * @return
     */
    public int getThreadNum()
    {
        return mThreadNum;
    }

    /**
     * <pre>
     * set thread num method
     * </pre>
     *
     * @param threadNum
     */
    public void setThreadNum(final int threadNum)
    {
        mThreadNum = threadNum;
    }

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * uid is a primitive long, so it is 0 rather than null when the JSON omits it.
     */
    @JsonProperty("uid")
    private long mUid;

    /**
     * thread_num stays 0 when absent, so a zero here cannot be told apart from a missing value.
     */
    @JsonProperty("thread_num")
    private int mThreadNum;
}
