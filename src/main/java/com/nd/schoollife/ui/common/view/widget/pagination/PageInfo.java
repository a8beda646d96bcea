package com.nd.schoollife.ui.common.view.widget.pagination;

/** The paging of a list: how many items a page holds. */
public class PageInfo {
    protected int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
