package com.nd.schoollife.ui.common.view.widget.pagination;

/** Paging by page number: the page last loaded (from 1) and the page size. */
public class CommonPageInfo extends PageInfo {
    private int page;

    public CommonPageInfo(int size) {
        this.size = size;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
