/*
 * Shows reminders in two groups, running and finished, loaded page by page through a presenter and
 * drawn by a RecyclerView adapter. The constructor gets the reminder list from the subclass and
 * creates the presenter and both groups, then builds the views, which at once requests page 0. The
 * presenter calls back into loadCreateListDataSuccess, which wraps each reminder as a list item,
 * appends it to its group and hands both groups to the adapter. Scrolling to the last row asks for
 * the next page, and a pull down at the top restarts from page 0. Deletion runs from the adapter's
 * delete button through the presenter to onDeleteResult.
 */
package com.nd.android.im.remindview.activity.remindList;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRemindList;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindList.adpater.RemindListAdapter;
import com.nd.android.im.remindview.activity.remindList.listData.RemindListDataGroup;
import com.nd.android.im.remindview.activity.remindList.listData.RemindListDataGroup_Finished;
import com.nd.android.im.remindview.activity.remindList.listData.RemindListDataGroup_Running;
import com.nd.android.im.remindview.activity.remindList.listData.RemindListItemRemindData;
import com.nd.android.im.remindview.activity.remindList.listData.RemindListItemRemindData_Finished;
import com.nd.android.im.remindview.activity.remindList.listview.IRemindListItem;
import com.nd.android.im.remindview.activity.remindList.listview.ISelectable;
import com.nd.android.im.remindview.activity.remindList.listview.OnRemindListItemLongClickListener;
import com.nd.android.im.remindview.activity.remindList.presenter.IRemindDataPresenter;
import com.nd.android.im.remindview.activity.remindList.presenter.RemindDataPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses only supply the reminder list; the view also acts as the presenter's callback target
 * and as the selection-mode holder passed to the long-click listener.
 */
public abstract class RemindListView extends LinearLayout implements IRemindDataPresenter.IRemindView, ISelectable{

    private static final String TAG = "RemindListView";

    protected String mBizCode;

    protected RemindListAdapter mAdapter;

    public RemindListView(Context context, String bizCode) {
        super(context);
        mBizCode = bizCode;
        // This runs inside the superclass constructor, before a subclass's own field initializers
        // have run, so getRemindList can rely on mBizCode but not on subclass fields.
        mRemindList = getRemindList();
        mPresenter = new RemindDataPresenter(this, this);
        mRunning = new RemindListDataGroup_Running();
        mFinished = new RemindListDataGroup_Finished();
        if (context instanceof IBasePresenter.IBaseView) {
            mView = (IBasePresenter.IBaseView) context;
        }
        // initView must come after the presenter and both groups exist, because it ends by
        // clearing the groups and requesting the first page.
        initView();
        if (context instanceof IRemindDataPresenter.IRemindView) {
            mParentView = (IRemindDataPresenter.IRemindView) context;
        }
    }

    private RecyclerView mListView;
    private LinearLayout mLlEmpty;

    /**
     * Next page to request: reset to 0 on refresh and raised only when a load returns at least one
     * reminder.
     */
    protected int mPageIndex = 0;

    private final RemindListDataGroup mRunning;
    private final RemindListDataGroup mFinished;

    protected IRemindDataPresenter mPresenter;

    private IRemindList mRemindList;

    /**
     * Set only when the hosting context implements the base view; when null, pending and toast
     * calls are dropped.
     */
    private IBasePresenter.IBaseView mView;
    /**
     * When the hosting context is itself a reminder view, successful deletions are handed to it
     * instead of being applied to this list.
     */
    private IRemindDataPresenter.IRemindView mParentView;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_view_remind_list, this, true);

        mListView = (RecyclerView) findViewById(R.id.rvRemindList);
        mAdapter = new RemindListAdapter(getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Child views go back to the recycled pool when the RecyclerView detaches, so they can be
        // reused.
        llm.setRecycleChildrenOnDetach(true);
        mListView.setLayoutManager(llm);
        // Raises the pool for view type 2, the plain reminder row, to 20 holders from
        // RecyclerView's default of 5.
        mListView.getRecycledViewPool().setMaxRecycledViews(2, 20);

        mLlEmpty = (LinearLayout) findViewById(R.id.llEmpty);

        mListView.setAdapter(mAdapter);
        mListView.addOnScrollListener(scrollListener);
        // The touch listener only measures the gesture for pull-down detection and returns false,
        // so normal scrolling still happens.
        mListView.setOnTouchListener(mTouchListener);
        mAdapter.setOnItemLongClickListener(new OnRemindListItemLongClickListener(this));
        mAdapter.setDeleteListener(mDeleteListener);
        getLatestData();
    }

    /**
     * Both groups are emptied before the request, so the next successful callback rebuilds the
     * list from nothing; the adapter is not told until then.
     */
    private void getLatestData() {
        mPageIndex = 0;
        mRunning.clear();
        mFinished.clear();
        mPresenter.getListData(mRemindList, mPageIndex);
    }

    /**
     * 分组数据重新设置给adapter，视图重绘
     * 分组把提醒中的label和item加入adapter
     */
    protected void notifyDataSetChanged() {
        // Running comes before finished, so its label and rows are shown first; the adapter skips
        // any group with no items.
        List<RemindListDataGroup> dataGroups = new ArrayList<>();
        dataGroups.add(mRunning);
        dataGroups.add(mFinished);
        mAdapter.setData(dataGroups);

        // The adapter is empty only when neither group has items, because a label is added only
        // together with its items.
        if (mAdapter.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from the constructor, so an exception thrown here aborts creating the view.
     */
    protected abstract IRemindList getRemindList() throws IllegalArgumentException;

    @Override
    public void loadCreateListDataSuccess(List<IRemind> runningList, List<IRemind> finishedList, int index) {
        // Example: page 0 returning 3 running and 2 finished reminders appends 5 items and moves
        // mPageIndex to 1; an empty page 0 still redraws so the empty layout shows, while an empty
        // later page only shows the no-more-data toast and keeps mPageIndex.
        if (runningList.size() > 0 || finishedList.size() > 0) {
            mPageIndex++;
            for (IRemind remindListItem : runningList) {
                RemindListItemRemindData item = new RemindListItemRemindData(remindListItem);
                mRunning.addData(item);
            }
            for (IRemind data : finishedList) {
                RemindListItemRemindData_Finished item = new RemindListItemRemindData_Finished(data);
                mFinished.addData(item);
            }
            notifyDataSetChanged();
        } else {
            if (index == 0) {
                notifyDataSetChanged();
            } else {
                toast(R.string.im_remind_no_more_data);
            }
        }
    }

    @Override
    public void loadListDataFailed() {
        // Existing rows are redrawn and mPageIndex is unchanged, so the next scroll to the end
        // asks for the same page again.
        mAdapter.notifyDataSetChanged();
    }

    private View.OnClickListener mDeleteListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter reports only selected finished reminders, so only their ids are sent for
            // deletion.
            List<String> list = mAdapter.getSelectedRemind();
            mPresenter.delete(mRemindList, list);
        }
    };

    @Override
    public void onDeleteResult(List<String> list, boolean result) {
        // The pending indicator is dismissed whether the deletion succeeded or not.
        dismissPending();
        if (result) {
            toast(R.string.im_remind_alarm_delete_success);
            if (mParentView != null) {
                mParentView.onDeleteResult(list, true);
            } else {
                delete(list);
            }

        } else {
            toast(R.string.im_remind_alarm_delete_fail);
        }
    }

    /**
     * Each id removes at most one matching item, and only from the finished group; afterwards
     * selection mode is left, the list redrawn, and it is reloaded from page 0 once the finished
     * group becomes empty.
     */
    public void delete(List<String> list) {
        for (String remindID : list) {
            for (IRemindListItem listItem : mFinished.getItemList()) {
                if (((RemindListItemRemindData) listItem).getData().getRemindID().equals(remindID)) {
                    mFinished.removeData(listItem);
                    break;
                }
            }
        }
        setSelect(false);
        notifyDataSetChanged();
        if (mFinished.getItemList().isEmpty()) {
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            // Releases the presenter when the view leaves the window.
            mPresenter.destroy();
        }
    }

    /**
     * Moves running reminders whose status is FINISHED into the finished group locally, with no
     * new request, and redraws only when at least one moved.
     */
    public void onResume() {
        if (mRunning == null) {
            return;
        }
        List<ICreatedRemind> reLoadData = new ArrayList<>();
        for (IRemindListItem listItem : mRunning.getItemList()) {
            IRemind data = ((RemindListItemRemindData) listItem).getData();
            // The status check below reads the reminder after RemindDataPresenter.resetStatus has
            // been applied to it.
            RemindDataPresenter.resetStatus(data);
            if (data.getStatus() == RemindStatus.FINISHED) {
                // This list is used only to count how many reminders moved; the cast expects each
                // finished one to be an ICreatedRemind.
                reLoadData.add((ICreatedRemind) data);
                mRunning.removeData(listItem);
                RemindListItemRemindData_Finished item = new RemindListItemRemindData_Finished(data);
                mFinished.addData(item);
            }
        }
        if (reLoadData.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public void refresh() {
        getLatestData();
    }

    /**
     * Y of the first move event in the current gesture; 0 marks it as not yet recorded.
     */
    private float mLastY;
    /**
     * True when the last gesture ended more than 50 pixels below where its movement started.
     */
    private boolean mIsPullDown;
    /**
     * First visible position seen at the previous idle scroll state, used to tell whether the list
     * was already at the top.
     */
    private int mFirstPosition = 0;
    View.OnTouchListener mTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    mIsPullDown = false;
                    // Down events are ignored, so the gesture's start is the first move point
                    // recorded after the last reset.
                    if (mLastY == 0.f) {
                        mLastY = event.getY();
                        Log.d(TAG, "onTouch:down: " + event.getY() + ",last:" + mLastY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "onTouch:now: " + event.getY() + ",last:" + mLastY);
                    // Example: movement starting at y 200 and ending at 260 gives 60 > 50, a pull
                    // down; ending at 240 gives 40, not one. Resetting to 0 lets the next gesture
                    // record a fresh start.
                    mIsPullDown = event.getY() - mLastY > 50.f;
                    mLastY = 0.f;
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    //监听是否滑动到最后一项，调用分页
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (mAdapter == null
                            || mAdapter.getItemCount() == 0) {
                        return;
                    }
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    final int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (mIsPullDown) {
                        Log.d(TAG, "onScrollStateChanged: " + mIsPullDown + "," + firstVisibleItem);
                        // Reloads only if the top row was already first at the previous idle and
                        // still is, so a pull that merely scrolls back up to the top does not
                        // reload; selection mode is left first.
                        if (firstVisibleItem == 0 && mFirstPosition == 0) {
                            setSelect(false);
                            getLatestData();
                        }
                        mFirstPosition = firstVisibleItem;
                        return;
                    }
                    mFirstPosition = firstVisibleItem;
                    final int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG, "SCROLL_STATE_IDLE: last = " + lastVisibleItemPosition + ",total = " + mAdapter.getItemCount());
                    // Example: with 12 rows and last visible position 11, 11 + 1 equals 12, so the
                    // page at mPageIndex is requested.
                    if ((lastVisibleItemPosition + 1) == mAdapter.getItemCount()) {
                        mPresenter.getListData(mRemindList, mPageIndex);
                    }
                    break;
                default:
                    break;
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void showPending(int delayMillis) {
        if (mView != null) {
            mView.showPending(delayMillis);
        }
    }

    @Override
    public void dismissPending() {
        if (mView != null) {
            mView.dismissPending();
        }
    }

    @Override
    public void toast(int resId) {
        if (mView != null) {
            mView.toast(resId);
        }
    }

    @Override
    public void toast(String msg) {
        if (mView != null) {
            mView.toast(msg);
        }
    }

    @Override
    public void toast(Throwable e, int defaultStringId) {
        if (mView != null) {
            mView.toast(e, defaultStringId);
        }

    }

    /**
     * Selection mode flag; setSelect also passes it to the adapter, which clears every selection
     * when it is turned off.
     */
    private boolean mSelect;

    @Override
    public void setSelect(boolean select) {
        this.mSelect = select;
        mAdapter.setOperatable(select);
    }

    @Override
    public boolean isSelected() {
        return mSelect;
    }
}
