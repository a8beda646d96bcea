/*
 * Builds a pull-to-refresh list of hot forum sections, loaded page by page from the server through
 * SectionTask, with a tappable placeholder shown when the list is empty. The constructor inflates
 * the layout and starts the first load at once. Pull-down, pull-up and the placeholder tap all go
 * through startTask, which sets mPage and fires the request with this object as listener.
 * processOnPostExecute receives the result, feeds the adapter, settles the refresh or load-more
 * state and finally switches between list and placeholder by hasData.
 */
package com.nd.schoollife.ui.community.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView;
import com.nd.schoollife.ui.common.view.widget.pagination.GhostPageInfo;
import com.nd.schoollife.ui.community.adapter.HotCommunityAdapter;
import com.nd.schoollife.ui.community.section.SectionTask;

import java.util.List;

import lib.dependency.nd.com.forumui.R;

/**
 * 热门社区View
 */
public class HotCommunityView implements View.OnClickListener, ResultListener,
        CustomPullToRefreshListView.PullToActionListener {
    // 一次从服务器取社区数量
    private static final int GET_HOT_COMMUNITY_SIZE = 20;
    private Context mContext;
    // 主视图
    private View mRootView;
    // 主列表视图
    private CustomPullToRefreshListView mMainListView;
    // 无数据情况下显示
    private RelativeLayout mNoDataRL;
    // 社区list适配
    private HotCommunityAdapter mAdapter;
    // 社区对象数据
    private List<ForumSectionInfo> mData;
    /**
     * Zero-based page number sent to the server. It is reset on init or refresh and increases by
     * one after every request; a failed load-more takes it back by one.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request, the same 20 used for the adapter's page info.
     */
    private int mSize = GET_HOT_COMMUNITY_SIZE;

    /**
     * 构造函数
     *
     * @param context
     */
    public HotCommunityView(Context context) {
        mContext = context;
        initView();
    }

    public View getHotView() {
        return mRootView;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.forum_square_hot_community_view, null);
        ((TextView) mRootView.findViewById(R.id.tv_community_nodata))
                .setText(R.string.forum_str_square_community_nohot);
        mNoDataRL = (RelativeLayout) mRootView
                .findViewById(R.id.rl_community_nodata);
        mNoDataRL.setOnClickListener(this);

        mMainListView = (CustomPullToRefreshListView) mRootView
                .findViewById(R.id.lv_community_square);
        // BOTH enables pull-down and pull-up; the listener set next routes them to
        // onPullDownToRefresh and onPullUpToLoadMore.
        mMainListView.setActionMode(CustomPullToRefreshListView.ActionMode.BOTH);

        mMainListView.setPullToActionListerner(this);

        mMainListView.getRefreshableView().setCacheColorHint(mContext.getResources().getColor(R.color.forum_cor_common_transparent));

        mAdapter = new HotCommunityAdapter(mContext,
                new GhostPageInfo(GET_HOT_COMMUNITY_SIZE));
        mMainListView.setAdapter(mAdapter);

        // The first request starts while the view is being built, before getHotView has been
        // called.
        startTask(CallStyle.CALL_STYLE_INIT);
    }

    /**
     * 开启异步线程执行
     *
     * @param style
     */
    private void startTask(CallStyle style) {

        SectionTask task = new SectionTask(mContext, 4110,
                style, this);
        int page = 1;
        if (style == CallStyle.CALL_STYLE_INIT
                || style == CallStyle.CALL_STYLE_REFLASH) {
            // stays on the first page
        } else if (style == CallStyle.CALL_STYLE_LOADMORE) {
            page = mAdapter.getPageInfo().nextPage();
        }
        AppLogger.verbose(HotCommunityView.class.getSimpleName(), "page=" + page);
        if (style == CallStyle.CALL_STYLE_INIT
                || style == CallStyle.CALL_STYLE_REFLASH) {
            // Init and refresh restart from page 0, whatever pages were loaded before.
            mPage = 0;
        }
        // Page and size are sent as strings and mPage is incremented right after, so with size 20
        // an init sends page 0, the next load-more sends page 1, and so on.
        task.execute2(new String[]{String.valueOf(mPage), String.valueOf(mSize)});
        mPage++;
    }

    /**
     * @return true:有数据，false:没数据
     * @Title:hasData
     * @Description:是否有数据
     */
    protected boolean hasData() {
        // Also stores the adapter's current sections in mData as a side effect.
        mData = mAdapter.getSections();
        if (mData != null && !mData.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    private void showView(boolean isNormal) {
        if (isNormal) {
            mMainListView.setVisibility(View.VISIBLE);
            mNoDataRL.setVisibility(View.GONE);
        } else {
            mMainListView.setVisibility(View.GONE);
            mNoDataRL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_community_nodata) {
            mNoDataRL.setVisibility(View.GONE);
            mMainListView.setVisibility(View.VISIBLE);
            // Tapping the placeholder shows the list again and repeats the initial load.
            startTask(CallStyle.CALL_STYLE_INIT);
        }

    }

    @Override
    public void processOnPostExecute(int requestType, CallStyle callStyle,
                                     Object object) {
        // Anything that is not a ForumSectionList, including null, is handled as a failure below.
        if (object != null && object instanceof ForumSectionList) {
            ForumSectionList data = (ForumSectionList) object;
            List<ForumSectionInfo> items = data.getItems();
            mAdapter.updateData(items, new GhostPageInfo(0L), true);
            // Once the adapter holds at least the total count reported by the server, load-more is
            // closed: for a total of 35, this happens when the list reaches 35 or more items.
            if (mAdapter.getList().size() >= data.getCount()) {
                mMainListView.showDefaultNoMoreFootView();
                mAdapter.setHasMoreData(false);
                mMainListView.onLoadMoreComplate();//更新加载更多完成状态
            }
            switch (callStyle) {
                case CALL_STYLE_INIT:
                case CALL_STYLE_REFLASH:
                    mMainListView.onRefreshComplete();
                    break;
                case CALL_STYLE_LOADMORE:
                    mMainListView.onLoadMoreComplate();
                    break;
            }
        } else {
            // The received object is passed to the toast helper together with the fallback
            // message.
            MediaUtils.showErrorToast(mContext, object,
                    mContext.getString(R.string.forum_getlist_fail));
            switch (callStyle) {
                case CALL_STYLE_INIT:
                case CALL_STYLE_REFLASH:
                    mMainListView.onRefreshComplete();
                    break;
                case CALL_STYLE_LOADMORE:
                    // Undoing the increment from startTask makes the next pull-up ask for the same
                    // page again.
                    mPage--;
                    mMainListView.onLoadMoreComplate();
                    break;
            }
        }
        // Runs on both success and failure, so an empty result or a failed first load ends on the
        // placeholder.
        showView(hasData());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        startTask(CallStyle.CALL_STYLE_REFLASH);
    }

    @Override
    public void onPullUpToLoadMore(PullToRefreshBase<ListView> refreshView) {
        startTask(CallStyle.CALL_STYLE_LOADMORE);
    }
}
