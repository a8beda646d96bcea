/*
 * Shows the users who praised a post in a pull-to-refresh list that pages 20 entries at a time.
 * Requests go out through loadPraiseUsers with request code 10, and replies come back through
 * processOnPostExecute, which fills the adapter and stores the cursor for the next page. The maxId
 * field is that cursor, shared between the two methods: an initial load or refresh resets it, and
 * each reply overwrites it. Pull gestures, the reload button and item clicks all feed into this
 * same load-and-display cycle.
 */
package com.nd.schoollife.ui.post.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.PraiseUser;
import com.nd.schoollife.bussiness.bean.PraiseUserList;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.base.listener.ReloadListener;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView;
import com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView.PullToActionListener;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.post.adapter.PraiseListAdapter;
import com.nd.schoollife.ui.post.action.PostRequestTask;

import lib.dependency.nd.com.forumui.R;

/**
 * 赞列表页面
 *
 */
public class PraiseListActivity extends BaseSchoollifeActivity implements ResultListener, ReloadListener, PullToActionListener {

    private CustomPullToRefreshListView listView;
    private PraiseListAdapter adapter;
    private PostInfoBean postInfo;
    private String postId;
    /**
     * Paging cursor sent as the second request argument; holds Long.MAX_VALUE before a first page
     * and the last reply's max ID afterwards.
     */
    private long maxId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.forum_activity_praise_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.forum_post_praise_list_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = (CustomPullToRefreshListView) findViewById(R.id.lv_post_praise_list);
        // BOTH enables pull-down refresh and pull-up load-more, which arrive at
        // onPullDownToRefresh and onPullUpToLoadMore.
        listView.setActionMode(CustomPullToRefreshListView.ActionMode.BOTH);
        // The page size of 20 here matches the count sent with each request in loadPraiseUsers.
        adapter = new PraiseListAdapter(context, new CommonPageInfo(20), postInfo);
        listView.setAdapter(adapter);
        // The first page is requested as soon as the list and adapter exist, so a reply always has
        // an adapter to fill.
        loadPraiseUsers(CallStyle.CALL_STYLE_INIT);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
        // postId stays null if the extra is absent, and is then sent as the string "null".
        postId = getIntent().getStringExtra("INT_POST_ID");
    }

    @Override
    protected void initData() {
        setOnReloadListener(this);
        listView.setPullToActionListerner(this);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header rows, so the header count is subtracted to get
                // the adapter index; with one header, a click at position 3 maps to entry 2.
                int position_ = position - ((ListView) listView.getRefreshableView()).getHeaderViewsCount();
                // The range check drops clicks on header or footer rows, whose adjusted index
                // falls outside the list.
                if (null != adapter && null != adapter.getList() && position_ >= 0 && position_ < adapter.getList().size()) {
                    PraiseUser praiseUser = (PraiseUser) adapter.getList().get(position_);
                    ForumComponent.goAvatarPage(context,praiseUser.getInterAction().getUid());
                }
            }
        });

    }

    /**
     * 加载点赞用户列表
     */
    private void loadPraiseUsers(CallStyle callStyle) {
        if (callStyle == CallStyle.CALL_STYLE_INIT || callStyle == CallStyle.CALL_STYLE_REFLASH) {
            // An initial load or refresh restarts paging from the top, so the cursor from the
            // previous page is discarded; load-more keeps it.
            maxId = Long.MAX_VALUE;
        }
        // Request code 10 ties this request to its reply in processOnPostExecute; the arguments
        // are post ID, cursor and page size.
        new PostRequestTask(this, 10, callStyle, this)
                .execute(new String[]{String.valueOf(postId), String.valueOf(maxId), String.valueOf(20)});
    }


    /*
     * (non-Javadoc)
     *
     * @see com.nd.schoollife.ui.common.base.listener.ResultListener#processOnPostExecute(int,
     * com.nd.schoollife.ui.common.task.CallStyle, java.lang.Object)
     */
    @Override
    public void processOnPostExecute(int requestCode, CallStyle callStyle, Object result) {
        if (requestCode == 10) {
            if (null != adapter) {
                // A null or wrongly typed result leaves both the list and the cursor unchanged,
                // but the completion steps below still run.
                if (null != result && result instanceof PraiseUserList) {
                    PraiseUserList praiseUserList = (PraiseUserList) result;
                    adapter.updateData(praiseUserList.getList(), false);
                    // Storing the reply's max ID makes the next load-more continue after this
                    // page.
                    maxId = praiseUserList.getMaxId();
                }
            }
        }
        // The empty-state check runs only for initial loads and refreshes, so an empty load-more
        // page never hides a list that already has rows.
        if (callStyle == CallStyle.CALL_STYLE_INIT || callStyle == CallStyle.CALL_STYLE_REFLASH) {
            if (null != adapter && adapter.isEmpty()) {
                findViewById(R.id.ll_post_praise_list_empty).setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_post_praise_list_empty).setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // The list's refresh indicator is ended on every init or refresh reply, including
            // failed ones, so it never stays spinning.
            listView.onRefreshComplete();

        } else if (callStyle == CallStyle.CALL_STYLE_LOADMORE) {
            // Ends the load-more indicator, which is separate from the refresh indicator.
            listView.onLoadMoreComplate();
        }
    }

    @Override
    protected View createHeaderView(Context context) {
        // Returning null means this screen adds no header view.
        return null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPraiseUsers(CallStyle.CALL_STYLE_REFLASH);
    }

    @Override
    public void onPullUpToLoadMore(PullToRefreshBase<ListView> refreshView) {
        loadPraiseUsers(CallStyle.CALL_STYLE_LOADMORE);
    }

    @Override
    public void onReloadClicked() {
        // Reloading is treated as an initial load, so the cursor resets and the empty view is
        // re-evaluated.
        loadPraiseUsers(CallStyle.CALL_STYLE_INIT);
    }

}
