package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * Page of ForumPost wrappers, read from the JSON keys items and count.
 */
public class ForumPostItemList extends ForumBaseType
{
    /**
     * <pre>
     * empty constructor method
     * </pre>
     */
    public ForumPostItemList()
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
    public List<ForumPost> getItems()
    {
        // Returns the stored list itself, or null when items was absent.
        return mItems;
    }

    /**
     * <pre>
     * set items method
     * </pre>
     *
     * @param items
     */
    public void setItems(final List<ForumPost> items)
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
        // count is read separately from items and not computed from the list, so it may differ
        // from getItems().size().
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

    @JsonProperty("items")
    private List<ForumPost> mItems;

    @JsonProperty("count")
    private int mCount;
}
