/*
 * Adapter base for paging by page number. updateData reads the action code set by the list view,
 * 99 to replace mList and 98 to append to it, then updates the page counter in CommonPageInfo. It
 * decides hasMoreData from an explicit flag or by comparing the page with the page size, and when
 * appending it tells the optional CtrlViewCallBack the result. The list view reads that decision
 * through isShowLoadMoreView.
 */
package com.nd.schoollife.ui.common.view.widget.pagination;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nd.schoollife.common.toast.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义一个页面分页的基本Adapter模版，用于规范凡是需要分页控制的场景的Adapter
 */
public abstract class CommonPageCtrlAdapter<T> extends BaseAdapter implements CollectionDataUtil.DataDuplicate<T>, ILoadDataPageCtrl {

    public static final String TAG = CommonPageCtrlAdapter.class.getSimpleName();

    private CtrlViewCallBack mCallBack;

    private List<T> mList = new ArrayList<T>();
    protected Context mCtx;

    // 菜单栏前辈分页管理对象：
    private CommonPageInfo mPageInfo = null;

    // 构造函数：
    public CommonPageCtrlAdapter(Context ctx, CommonPageInfo pageInfo) {
        super();
        mCtx = ctx;
        mPageInfo = pageInfo;
    }

    public List<T> getList() {
        return mList;
    }

    // 99：刷新数据，98：加载更多
    private int actionMode = 99;

    /**
     * 设置当前的操作行为模式为什么：
     *
     * @param action
     */
    @Override
    public void setAction(int action) {
        actionMode = action;
        AppLogger.verbose(TAG, "setAction=" + action);
    }

    // 判断两个数据是否重复的抽象函数：
    protected abstract boolean isDuplicate(T fElem, T cElem);

    /**
     * Starts as true, so a load-more is allowed before the first page has arrived.
     */
    private boolean hasMoreData = true;

    @Override
    public boolean isShowLoadMoreView() {
        return hasMoreData;
    }

    public void setHasMoreDataFlag(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void setCtrlViewCallBack(CtrlViewCallBack callback) {
        mCallBack = callback;
    }

    public long getMaxId() {
        return 0l;
    }

    @Override
    public boolean isDataDuplicate(T fElem, T cElem) {
        return isDuplicate(fElem, cElem);
    }

    // 获取当前的操作状态模式：
    protected int getActionMode() {
        return actionMode;
    }

    // 获取分页管理对象：
    public CommonPageInfo getPageInfo() {
        return mPageInfo;
    }

    /**
     * Empties only the items: the page number and hasMoreData are left unchanged.
     */
    public void clearData() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void updateData(List<T> data, boolean isDeletePulicate) {
        updateData(data, isDeletePulicate, false, false);
    }

    /**
     * 更新本地数据，并通知界面刷新
     *
     * @param isDeleteDuplicate   是否剔除重复
     * @param isExplicitInputJudge 是否显式判断
     * @param isJudgeHasMore       是否有更多数据（显式判断时有效）
     */
    public void updateData(List<T> data, boolean isDeleteDuplicate, boolean isExplicitInputJudge, boolean isJudgeHasMore) {
        if (data == null) {
            AppLogger.error(TAG, "updateData(list ) input list is null!");
            // A null page also sets hasMoreData to false, so the list view shows the no-more
            // footer the next time the end is reached.
            hasMoreData = false;//数据都为空，肯定也没有更多数据
            return;
        }

        // A missing page info returns without changing hasMoreData.
        if (getPageInfo() == null) {
            AppLogger.error(TAG, "PageInfo is null!");
            return;
        }

        if (mList == null) {
            mList = new ArrayList<T>();
        }

        if (getActionMode() == 99) {

            mList.clear();
            if (!data.isEmpty()) {
                mList.addAll(data);
            }

            // A refresh always starts the page counter again at 1.
            mPageInfo.setPage(1);

            if (isExplicitInputJudge) {
                hasMoreData = isJudgeHasMore;
            } else {
                // Measured on the raw page before any dedupe. With size 20, 12 items gives false
                // and 20 items gives true.
                if(data.size() < getPageInfo().getSize()){
                    hasMoreData = false;
                }else{
                    hasMoreData = true;
                }
            }

            if (isDeleteDuplicate) {
                // Keeps the first copy of each duplicate.
                mList = CollectionDataUtil.removeDuplicate(mList, true, this);
            }

        } else if (getActionMode() == 98) {

            if (!data.isEmpty()) {
                mList.addAll(data);
            }

            if (isDeleteDuplicate) {
                // Keeps the last copy, so an item in the new page wins over its earlier copy.
                mList = CollectionDataUtil.removeDuplicate(mList, false, this);
            }

            // The page counter goes up even when the page is empty. For example, page 1 becomes 2.
            mPageInfo.setPage(mPageInfo.getPage() + 1);

            // The callback runs only on the append path. A refresh sets hasMoreData without
            // notifying the callback.
            if(isExplicitInputJudge){
                hasMoreData = isJudgeHasMore;
                if(isJudgeHasMore){
                    if (null != mCallBack)
                        mCallBack.processHasMoreData();
                }
                else{
                    if (null != mCallBack)
                        mCallBack.processNoMoreData();
                }
            }
            else{
                if(data.size() < getPageInfo().getSize()){
                    hasMoreData = false;
                    if (null != mCallBack)
                        mCallBack.processNoMoreData();
                }
                else{
                    hasMoreData = true;
                    if (null != mCallBack)
                        mCallBack.processHasMoreData();
                }
            }
        }

        notifyDataSetChanged();// 通知执行本身更新
    }

    /**
     * 根据活动操作进行通知回调具体实现逻辑
     */
    public interface CtrlViewCallBack {

        void processHasMoreData();

        void processNoMoreData();

    }

}
