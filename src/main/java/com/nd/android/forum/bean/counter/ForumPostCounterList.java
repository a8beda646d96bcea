package com.nd.android.forum.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * Wrapper for the items array of post counters. getItems returns the stored list itself, not a
 * copy, and it is null when items is absent.
 */
public class ForumPostCounterList extends ForumBaseType
{
    /**
     * <pre>
     * empty constructor method
     * </pre>
     */
    public ForumPostCounterList()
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
    public List<ForumPostCounter> getItems()
    {
        return mItems;
    }

    /**
     * <pre>
     * set items method
     * </pre>
     *
     * @param items
     */
    public void setItems(final List<ForumPostCounter> items)
    {
        mItems = items;
    }

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty("items")
    private List<ForumPostCounter> mItems;
}
