package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * Page of ForumPostInfo objects held directly, unlike ForumPostItemList, which wraps each one in
 * ForumPost.
 */
public class ForumPostList extends ForumBaseType
{
    /**
     * <pre>
     * empty constructor method
     * </pre>
     */
    public ForumPostList()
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
    public List<ForumPostInfo> getItems()
    {
        // Returns the held list, not a copy. It is null if items was missing.
        return mItems;
    }

    /**
     * <pre>
     * set items method
     * </pre>
     *
     * @param items
     */
    public void setItems(final List<ForumPostInfo> items)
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
        // count comes from JSON, not from the list, so it need not equal the size of items. It is
        // 0 when absent.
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
    private List<ForumPostInfo> mItems;

    @JsonProperty("count")
    private int mCount;
}
