/*
 * Wraps the wallet's balance list read from JSON, with a count and an items array, and offers a
 * filtered view for display. getDisplayItems builds a list on its first call, keeping only the
 * items whose display flag is true, and caches it for later calls.
 */
package com.nd.sdp.walletpaycommon.sdk;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 钱包基础数据
 */
public class CurrenciesBalanceInfo {

    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private BalanceInfo[] mItems;

    /**
     * Cache for getDisplayItems, built on first use. Nothing in this class resets it, so later
     * calls return the same list object.
     */
    private List<BalanceInfo> mListItems;

    public CurrenciesBalanceInfo() {
    }

    public CurrenciesBalanceInfo(int count, BalanceInfo[] items) {
        this.count = count;
        mItems = items;
    }

    public int getCount() {
        return count;
    }

    // 显示的内容
    public List<BalanceInfo> getDisplayItems() {
        // Returns null rather than an empty list when the array is missing or empty. If the array
        // has items but every one is hidden, the result is an empty list.
        if (mItems == null || mItems.length == 0) {
            return null;
        }

        if (null != mListItems) {
            return mListItems;
        }

        mListItems = new ArrayList<BalanceInfo>();
        // The items are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size, and removing from it would throw UnsupportedOperationException.
        mListItems.addAll(Arrays.asList(mItems));

        // Removing through the iterator avoids ConcurrentModificationException. For example, items
        // [A shown, B hidden, C shown] leave [A, C].
        for (Iterator<BalanceInfo> it = mListItems.iterator(); it.hasNext();) {
            BalanceInfo info = it.next();

            if (!info.getIsDisplay())
                it.remove();
        }

        return mListItems;
    }

    // 数据
    public BalanceInfo[] getItems() {
        return mItems;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
