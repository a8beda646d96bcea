package com.nd.schoollife.ui.common.view.widget.pagination;

/** An adapter that pages: told whether it refreshes or loads more, it says whether more can be loaded. */
public interface ILoadDataPageCtrl {
    void setAction(int action);

    boolean isShowLoadMoreView();
}
