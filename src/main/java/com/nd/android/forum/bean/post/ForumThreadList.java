package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * Page of ForumThreadInfo entries, read from the JSON keys items and count.
 */
public class ForumThreadList extends ForumBaseType
{
    /**
     * <pre>
     * empty constructor method
     * </pre>
     */
    public ForumThreadList()
    {
        super();
    }

    /**
     * <pre>
     * get items method
     * </pre>
     *
     * @return
     */
    public List<ForumThreadInfo> getItems()
    {
        // Returns the stored list, not a copy, so changes made by callers show here.
        return mItems;
    }

    /**
     * <pre>
     * set items method
     * </pre>
     *
     * @param items
     */
    public void setItems(final List<ForumThreadInfo> items)
    {
        mItems = items;
    }

    /**
     * <pre>
     * get count method
     * </pre>
     *
     * @return
     */
    public int getCount()
    {
        // count is a separate JSON value, not computed from items. It may differ from the list
        // size and is 0 when absent.
        return mCount;
    }

    /**
     * <pre>
     * set count method
     * </pre>
     *
     * @param count
     */
    public void setCount(final int count)
    {
        mCount = count;
    }

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty(value = "items")
    private List<ForumThreadInfo> mItems;

    @JsonProperty(value = "count")
    private int                   mCount;
}
