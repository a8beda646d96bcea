/*
 * Keeps a page-by-page list for a list view and merges each server response into it according to
 * the current action mode and data version. Callers set the mode with setAction, then pass each
 * new page to updateData along with its version. The adapter replaces or appends rows, advances
 * the shared page counter, decides whether more data exists, and notifies the view. Subclasses
 * supply isDuplicate, which load-more merging reaches through isDataDuplicate when filtering
 * repeats.
 */
package com.nd.schoollife.ui.common.view.widget.pagination;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nd.schoollife.common.toast.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 数据分页加载适配器
 */
public abstract class GhostPageCtrlAdapter<T> extends BaseAdapter implements CollectionDataUtil.DataDuplicate<T>, ILoadDataPageCtrl {

    public static final String TAG = GhostPageCtrlAdapter.class.getSimpleName();
    // 显示的数据列表
    private List<T> mList = new ArrayList<T>();

    protected Context mCtx;
    /**
     * Held by reference, so the caller's page object sees the page number and version that
     * updateData writes.
     */
    private GhostPageInfo mPageInfo = null;
    // 回调对象
    private CtrlViewCallBack mCallBack;
    // 视图控制操作类型，默认是刷新数据（99：刷新数据，98：加载更多数据）
    private int actionMode = 99;
    // 是否还有数据
    private boolean hasMoreData = true;

    public GhostPageCtrlAdapter(Context ctx, GhostPageInfo pageInfo) {
        mCtx = ctx;
        mPageInfo = pageInfo;
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public void setAction(int action) {
        this.actionMode = action;
    }

    public void setCtrlViewCallBack(CtrlViewCallBack callBack) {
        this.mCallBack = callBack;
    }

    protected int getActionMode() {
        return actionMode;
    }

    public GhostPageInfo getPageInfo() {
        return mPageInfo;
    }


    @Override
    public boolean isDataDuplicate(T data1, T data2) {
        return isDuplicate(data1, data2);
    }

    abstract protected boolean isDuplicate(T data1, T data2);

    @Override
    public boolean isShowLoadMoreView() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /**
     * @param list          新数据
     * @param ghostPageInfo 最新数据的分页信息，其GhostV值为最新数据的GhostV值
     * @param isApi5        加载更多时是否过滤重复数据
     * @Description: 更新列表数据的方法。
     * @see CtrlViewCallBack#processHasMoreData()
     * @see CtrlViewCallBack#processNoMoreData()
     */
    public void updateData(List<T> list, GhostPageInfo ghostPageInfo, boolean isApi5) {
        if (list == null) {
            AppLogger.error(TAG, "updateData(list，GhostPageInfo api) input list is null!");
            return;
        }
        if (getPageInfo() == null) {
            AppLogger.error(TAG, "PageInfo is null!");
            return;
        }
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        // A version change means the data set itself changed, so the list restarts from page 1
        // whatever the action mode is; ghostPageInfo must be non-null here.
        if (getPageInfo().getGhostV() != ghostPageInfo.getGhostV()) {
            mList.clear();
            if (!list.isEmpty()) {
                mList.addAll(list);
            }
            getPageInfo().setPage(1);
            // A short page marks the end. With a page size of 20, a response of 12 items clears
            // hasMoreData, while 20 items keeps it set.
            if (list.size() < getPageInfo().getSize()) {
                hasMoreData = false;
            } else {
                hasMoreData = true;
            }
        } else {
            // 刷新数据
            if (getActionMode() == 99) {
                mList.clear();
                if (!list.isEmpty()) {
                    mList.addAll(list);
                }
                if (list.size() < getPageInfo().getSize()) {
                    hasMoreData = false;
                } else {
                    hasMoreData = true;
                }
                mPageInfo.setPage(1);
            // 加载更多数据
            } else if (getActionMode() == 98) {
                // Load more appends rows and moves to the next page. Only this branch calls the
                // callback; the refresh and version-change paths just set the flag.
                mList.addAll(list);
                // 只有加载更多时，才会过滤重复数据。
                if (isApi5) {
                    // mList is replaced by the list returned from the filter, which compares pairs
                    // through isDataDuplicate on this adapter.
                    mList = CollectionDataUtil.removeDuplicate(mList, false, this);
                }
                // 分页号加1，为下次从服务器取数据做准备
                mPageInfo.setPage(mPageInfo.getPage() + 1);
                if (list.size() < getPageInfo().getSize()) {
                    hasMoreData = false;
                    if (mCallBack != null) {
                        mCallBack.processNoMoreData();
                    }
                } else {
                    hasMoreData = true;
                    if (mCallBack != null) {
                        mCallBack.processHasMoreData();
                    }
                }
            }
        }
        // Stored after the merge so that the next call with the same version takes the action-mode
        // branch. With any other mode value the list is left as is, but the version is still
        // stored and the view notified.
        getPageInfo().setGhostV(ghostPageInfo.getGhostV());

        // 刷新界面
        notifyDataSetChanged();
    }


    public interface CtrlViewCallBack {

        public void processHasMoreData();

        public void processNoMoreData();

    }
}
