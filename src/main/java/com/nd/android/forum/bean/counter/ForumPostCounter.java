package com.nd.android.forum.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * Counts for one post, read from the JSON keys id, thread_num and glance_num. The int fields stay
 * 0 when a key is absent, so 0 may mean a missing value.
 */
public class ForumPostCounter extends ForumBaseType
{
    /**
     * <pre>
     * empty constructor method
     * </pre>
     */
    public ForumPostCounter()
    {
        super();
    }

    /**
     * <pre>
     * get id method
     * </pre>
     *
     * @return
     */
    public String getId()
    {
        return mId;
    }

    /**
     * <pre>
     * set id method
     * </pre>
     *
     * @param id
     */
    public void setId(final String id)
    {
        mId = id;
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
     * <pre>
     * get glance num method
     * </pre>
     *
     * @return
     */
    public int getGlanceNum()
    {
        return mGlanceNum;
    }

    /**
     * <pre>
     * set glance num method
     * </pre>
     *
     * @param glanceNum
     */
    public void setGlanceNum(final int glanceNum)
    {
        mGlanceNum = glanceNum;
    }

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty("id")
    private String mId;

    /**
     * Same thread_num key that ForumPostInfo binds to its own mThreadNum.
     */
    @JsonProperty("thread_num")
    private int mThreadNum;

    @JsonProperty("glance_num")
    private int mGlanceNum;
}
