/*
 * Wraps a pull-to-refresh list so that one PullToActionListener receives both pull-down refresh
 * and load-more requests, with the ActionMode deciding which of the two are allowed. Gestures
 * reach the anonymous OnRefreshListener2 registered in init, and scrolling to the last row reaches
 * onLastItemVisible. Each path writes an action code into the adapter when the adapter implements
 * ILoadDataPageCtrl: 99 for refresh and 98 for load-more. onLastItemVisible uses that adapter, or
 * hasMoreDataFlag when there is none, to choose between starting a load with a spinner footer and
 * showing a "no more data" footer. The isLoadingMore and isDefaultNoMoreContentViewShowing flags
 * stop duplicate loads and duplicate footers, so onLoadMoreComplate must be called when a load
 * ends.
 */
package com.nd.schoollife.ui.common.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.widget.pagination.ILoadDataPageCtrl;

import lib.dependency.nd.com.forumui.R;

/**
 * @description 对自定义下拉或上拉监听器的包装, 且对监听处理的区分执行为统一规则
 *
 */
public class CustomPullToRefreshListView extends PullToRefreshListView
        implements PullToRefreshBase.OnLastItemVisibleListener {

    public static final String TAG = CustomPullToRefreshListView.class.getSimpleName();

    /**
     * Receives both refresh and load-more events. The gesture path throws if a pull-up arrives
     * while it is null, while onLastItemVisible skips the callback when it is null.
     */
    private PullToActionListener mActionListerner;

    private ActionMode mActionMode;

    /** 加载更多相关的变量定义 */

    private Context mCtx;

    //供分页控制的对象，用于判断是否还有更多数据
    private ILoadDataPageCtrl pageCtrl;

    /**
     * Read only when no ILoadDataPageCtrl adapter is set. Its false default means that reaching
     * the end shows the no-more footer until setHasMoreDataFlag(true) is called.
     */
    private boolean hasMoreDataFlag = false;

    // 上拉加载更多标志
    private boolean isLoadingMore = false;

    private TextView mFooterTextView;

    private View mFooterProgressBar;

    private View mLoadMoreFooterView;

    // 当item取完最后一项时，显示“无更多帖子可加载”
    private TextView mNoMoreDataToLoadText;

    // 如果已显示当listview的item的加载完的标志内容，则不允许再增加
    private boolean isDefaultNoMoreContentViewShowing = false;

    /**
     * Optional hook that can refuse a load-more through onIsPullUp and replaces the default
     * no-more footer with its own handling.
     */
    private ProcessOnLastItemVisibleListener mOnLastItemVisibleListener;

    public CustomPullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public CustomPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomPullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
        init(context);
    }

    public CustomPullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        init(context);
    }

    public void setPullToActionListerner(PullToActionListener l) {
        mActionListerner = l;
    }

    public boolean isNoMoreContentViewShowing() {
        return isDefaultNoMoreContentViewShowing;
    }

    /* 分页相关场景 */

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

        // Only an adapter that implements ILoadDataPageCtrl becomes pageCtrl, which then receives
        // the 99/98 action codes and answers isShowLoadMoreView.
        if (null != adapter) {
            if (adapter instanceof ILoadDataPageCtrl)
                pageCtrl = (ILoadDataPageCtrl) adapter;
        }
    }

    public ActionMode getmActionMode() {
        return mActionMode;
    }

    public void setActionMode(ActionMode mActionMode) {
        this.mActionMode = mActionMode;

        //如果只需要加载更多，则禁用掉顶部刷新，同时监听item取完最后一项：
        if (mActionMode == ActionMode.ONLY_PULLUPTOLOADMORE){
            setMode(Mode.DISABLED);
            setOnLastItemVisibleListener(this);
        }
        else if (this.mActionMode == ActionMode.ONLY_PULLDOWNTOREFRESH){
            setMode(Mode.PULL_FROM_START);
        }
        else if (this.mActionMode == ActionMode.DISABLED){
            setMode(Mode.DISABLED);
        }
        else if (this.mActionMode == ActionMode.BOTH) {
            // BOTH still uses PULL_FROM_START, so refresh is pulled from the top while load-more
            // is driven by the last-item listener.
            setMode(Mode.PULL_FROM_START);
            setOnLastItemVisibleListener(this);
        }
        // The pull-up labels are set whatever mode was chosen, and they only show if a pull-up
        // mode is turned on later.
        setPullLabel(mCtx.getString(R.string.forum_pull_up_to_load_more), Mode.PULL_UP_TO_REFRESH);// 上拉刷新前的提示
        setReleaseLabel(mCtx.getString(R.string.forum_pull_release_to_load), Mode.PULL_UP_TO_REFRESH);// 上拉刷新时的提示
        setRefreshingLabel(mCtx.getString(R.string.forum_pull_loading_more), Mode.PULL_UP_TO_REFRESH);// 上拉刷新中的提示
    }

    private void init(Context context) {
        mCtx = context;
        // Defaults to refresh-only, so no last-item listener is registered until setActionMode
        // asks for load-more.
        mActionMode = ActionMode.ONLY_PULLDOWNTOREFRESH;
        registerActionListener();
    }

    /**
     * Returns the result of the last removal tried, so when a load-more footer exists its result
     * replaces that of the no-more footer.
     */
    public boolean removeFootView() {
        boolean canRemove = false;
        if (mNoMoreDataToLoadText != null) {
            canRemove = getRefreshableView().removeFooterView(mNoMoreDataToLoadText);
            isDefaultNoMoreContentViewShowing = false;
        }
        if (mLoadMoreFooterView != null) {
            canRemove = getRefreshableView().removeFooterView(mLoadMoreFooterView);
        }
        return canRemove;
    }

    private void registerActionListener() {
        setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mActionMode == ActionMode.ONLY_PULLUPTOLOADMORE)
                    return;
                if (mActionListerner == null)
                    return;

                // 下拉刷新时移除“无更多数据”的提示
                if (mNoMoreDataToLoadText != null)
                    getRefreshableView().removeFooterView(mNoMoreDataToLoadText);
                // Code 99 tells the adapter that the next updateData call replaces its list
                // instead of appending.
                if (pageCtrl != null){
                    //置本次操作控制为下拉刷新——用于分页控制：
                    pageCtrl.setAction(99);
                }
                // Clears the flag so that after the refresh the no-more footer can be added again.
                isDefaultNoMoreContentViewShowing = false;
                mActionListerner.onPullDownToRefresh(refreshView);
                // Puts the mode back to PULL_FROM_START in BOTH mode, so refresh stays at the top.
                if (mActionMode == ActionMode.BOTH)
                    setMode(Mode.PULL_FROM_START);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mActionMode == ActionMode.ONLY_PULLDOWNTOREFRESH)
                    return;
                // 如果没注册整体事件接口，这里没处理的意义
                if (mActionListerner == null) {
                    throw new NullPointerException("ActionListerner is null！");
                }

                //置本次操作控制为上拉加载更多：
                if (pageCtrl != null)
                    pageCtrl.setAction(98);

                mActionListerner.onPullUpToLoadMore(refreshView);

            }
        });
    }

    /**
     * 分页控制策略 用于设置分页Adapter控制对象本次的操作状态：
     *
     * @param callStyle
     */
    public void setPageCtrlAction(CallStyle callStyle){
        // Does nothing without a paging adapter. INIT and REFLASH map to 99 and also clear the
        // no-more footer, and every other CallStyle maps to 98.
        if (pageCtrl != null){
            if (callStyle == CallStyle.CALL_STYLE_INIT || callStyle == CallStyle.CALL_STYLE_REFLASH ) {
                if (mNoMoreDataToLoadText != null)
                    getRefreshableView().removeFooterView(mNoMoreDataToLoadText);
                isDefaultNoMoreContentViewShowing = false;
                pageCtrl.setAction(99);
            } else {
                pageCtrl.setAction(98);
            }
        }
    }

    /**
     * 触发刷新
     */
    public void callPullDownToRefresh(boolean isComplete) {
        if (mActionMode == ActionMode.ONLY_PULLUPTOLOADMORE) {
            return;
        }

        // Only a false argument starts a programmatic refresh. With true the call has no effect.
        if (!isComplete) {
            setMode(Mode.PULL_FROM_START);
            setRefreshing(true);
        }
    }

    /**
     * 当取完最后一项列表项后，该如何处理的方法
     */
    public void showDefaultNoMoreFootView() {
        try {
            // The flag stops the same TextView from being added twice. The footer is added as not
            // selectable, and any exception is printed and swallowed.
            if (!isDefaultNoMoreContentViewShowing) {
                initNoMoreDataToLoadText();
                getRefreshableView().addFooterView(mNoMoreDataToLoadText, null, false);
                isDefaultNoMoreContentViewShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initNoMoreDataToLoadText() {
        // Built lazily once and reused for every later add.
        if (mNoMoreDataToLoadText == null) {
            mNoMoreDataToLoadText = new TextView(mCtx);
            mNoMoreDataToLoadText.setBackgroundColor(Color.TRANSPARENT);
            mNoMoreDataToLoadText.setText(mCtx.getString(R.string.forum_str_no_more_data));
            mNoMoreDataToLoadText.setPadding(0, 10, 0, 10);
            AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mNoMoreDataToLoadText.setLayoutParams(layoutParam);
            mNoMoreDataToLoadText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
    }

    public TextView getNoMoreDataToLoadText() {
        // Makes sure the view exists, so a ProcessOnLastItemVisibleListener can add or change it
        // itself.
        initNoMoreDataToLoadText();
        return mNoMoreDataToLoadText;
    }

    /* 加载更多及无更多数据相关事件处理 */

    //  执行加载更多
    @Override
    public void onLastItemVisible() {
        // The checks run in order: hook veto, a load already running, the adapter's or flag's
        // no-more answer, and only then the load-more request.
        if (mOnLastItemVisibleListener != null && !mOnLastItemVisibleListener.onIsPullUp()) {
            return;
        }
        // Stops a second load-more while a refresh runs or while a load started here is still
        // waiting for onLoadMoreComplate.
        if(isRefreshing() || isLoadingMore()){
            return;
        }

        if(pageCtrl != null){
            if(!pageCtrl.isShowLoadMoreView()){
                // Ends any load still shown before the no-more footer replaces the spinner footer.
                onLoadMoreComplate();

                //处理已加载完全的几种显示——方便扩展（接上不加载更多的提示标志视图或替换）：
                if (mOnLastItemVisibleListener != null) {
                    mOnLastItemVisibleListener.processOnLastItemWhenNoMoreData(this);
                } else {//默认加载完全，不允许再增加提示View：
                    showDefaultNoMoreFootView();
                }
                return;
            }else{
                //置操作码标志为上拉加载更多：
                pageCtrl.setAction(98);
            }
        }
        else if(!hasMoreDataFlag) {

            if (mOnLastItemVisibleListener != null) {
                mOnLastItemVisibleListener.processOnLastItemWhenNoMoreData(this);
            } else {
                showDefaultNoMoreFootView();
            }
            return;
        }

        // The loading flag is set before the callback and stays true until onLoadMoreComplate.
        // Without a listener the flag stays false, but the spinner footer is still added.
        if (null != mActionListerner) {
            setLoadingMore(true);
            mActionListerner.onPullUpToLoadMore(this);
        }

        addLoadMoreFoodView();
    }

    //  添加”加载更多的视图“
    private void addLoadMoreFoodView() {

        // The footer layout is inflated on first use, and its text and progress views are cached
        // for later calls.
        if (mLoadMoreFooterView == null) {
            LayoutInflater inflater = (LayoutInflater)mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLoadMoreFooterView = inflater.inflate(R.layout.forum_list_view_footer, null);
            mFooterTextView = (TextView) mLoadMoreFooterView.findViewById(R.id.text_footer);
            mFooterProgressBar = mLoadMoreFooterView.findViewById(R.id.progressBar_footer);
        }

        // If the progress bar was hidden, the footer goes back to its spinning "loading" state
        // before it is shown.
        if(mFooterProgressBar.getVisibility() == View.GONE){
            mFooterProgressBar.setVisibility(View.VISIBLE);
            mFooterTextView.setText(R.string.forum_str_square_common_foot_loading);    //设置"加载中..."
        }

        mLoadMoreFooterView.setVisibility(View.VISIBLE);

        /**
         * 重复添加FootView会出现以下问题
         * 1.如果重复添加FootView，并且这些FootView是同一个引用，会出现崩溃，提示已经add过
         * 2.如果重复添加FootView，并且这些FootView不是同一个引用，虽然不会崩溃，但要添加的FootView会出现在listview的倒数第二，被最底部的FootView给顶了上去
         * 所以，必须要先remove一次
         */
        getRefreshableView().removeFooterView(mLoadMoreFooterView);
        getRefreshableView().addFooterView(mLoadMoreFooterView, null, false);
    }

    public void setHasMoreDataFlag(boolean hasMoreDataFlag) {
        this.hasMoreDataFlag = hasMoreDataFlag;
    }

    /**
     * 修改取更多完成标志TAG, 用于判断停留动作逻辑
     */
    public void onLoadMoreComplate() {
        // Removes the spinner footer and clears isLoadingMore, which onLastItemVisible needs
        // before it can start another load.
        if (mLoadMoreFooterView != null)
            getRefreshableView().removeFooterView(mLoadMoreFooterView);
        setLoadingMore(false);// 重置加载更多状态
    }

    /**
     * This overload takes the custom hook. The same-named inherited overload that takes the base
     * listener is the one setActionMode uses.
     */
    public void setOnLastItemVisibleListener(ProcessOnLastItemVisibleListener l) {
        mOnLastItemVisibleListener = l;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    //  处理滑动到只后一项的接口：
    public interface ProcessOnLastItemVisibleListener {
        /**
         * 在手拉上拉时，是否已经达到最后一条？如果是，就判断是否加载更多(比如：如果上滑的距离以达到顶部刷新的条件则不加载)
         */
        boolean onIsPullUp();

        /**
         * 处理在最后一项滑动到底部，而恰好这时没有新一页数据供加载
         *
         * @param listView
         */
        void processOnLastItemWhenNoMoreData(CustomPullToRefreshListView listView);
    }

    //  下拉刷新与上拉加载更多的操作模式：
    public enum ActionMode {
        //刷新模式：仅仅是下拉刷新（顶部刷新）
        ONLY_PULLDOWNTOREFRESH,
        //操作模式：只是加载更多
        ONLY_PULLUPTOLOADMORE,
        //操作模式：刷新和加载更多均支持（手势即分上拉下拉）
        BOTH,
        //操作模式：刷新和加载更多均不支持
        DISABLED
    }

    //  事件动作的具体触发：
    public interface PullToActionListener {
        void onPullDownToRefresh(PullToRefreshBase<ListView> reListView);

        /**
         * Called by a pull-up gesture with the gesture's view, and by onLastItemVisible with this
         * list itself.
         */
        void onPullUpToLoadMore(PullToRefreshBase<ListView> reListView);
    }

}
