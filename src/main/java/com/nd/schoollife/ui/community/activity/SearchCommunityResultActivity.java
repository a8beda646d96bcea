/*
 * Shows forum sections that match a keyword typed in the toolbar search view, ten per page, with
 * pull-up paging. A submitted query resets pageIndex and the adapter, then requestSections starts
 * a SectionTask of type 4107 with the keyword, page index and page size. The task reports back
 * through processOnPostExecute, which fills the adapter or shows the empty layout and advances
 * pageIndex. Pull-up and reload call requestPage with searchView's text, so both depend on
 * onCreateOptionsMenu having created searchView. A "keyWord" intent extra is submitted into the
 * search view, so that search runs as soon as the menu is built.
 */
package com.nd.schoollife.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.skin.compat.SkinSearchView;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.InputMethodHelper;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.base.BaseFragmentActivity;
import com.nd.schoollife.ui.common.base.listener.ReloadListener;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.community.adapter.SearchCommunityAdapter;
import com.nd.schoollife.ui.community.section.SectionTask;

import lib.dependency.nd.com.forumui.R;

/**
 * 版块搜索结果页面
 * 
 */
public class SearchCommunityResultActivity extends BaseFragmentActivity
		implements View.OnClickListener, AbsListView.OnScrollListener, ResultListener, ReloadListener,
		CustomPullToRefreshListView.PullToActionListener {
	private SearchCommunityAdapter adapter;

	// 搜索结果
	private CustomPullToRefreshListView resultListView;
	// 无数据加载提示
	private LinearLayout noDataLayout;

	/**
	 * Next page to request. It is reset to 0 on each new search or reload and raised by one after
	 * each successful page.
	 */
	private int pageIndex = 0;
	// 搜索
	private SkinSearchView searchView;
	/**
	 * Keyword of the current search. Load-more requests reuse it rather than the text now in the
	 * search box.
	 */
	private String keyword;
	// 输入法助手
	private InputMethodHelper searchHelper;
	// 建立圈子按钮
	private Button newCommunityButton;
	private long lastRequestTime = 0;

	@Override
	protected View createHeaderView(Context context) {
		lastRequestTime = System.currentTimeMillis();
		return null;
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.forum_activity_search_community_result);
		// 设置 actionbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");
		resultListView = (CustomPullToRefreshListView) findViewById(R.id.pull_list_view_result);
		newCommunityButton = (Button) findViewById(R.id.btn_search_community_new_community);
		if (ForumComponent.PROPERTY_ACCESS_CREATE) {
			newCommunityButton.setVisibility(View.VISIBLE);
		} else {
			newCommunityButton.setVisibility(View.GONE);
		}
		noDataLayout = (LinearLayout) findViewById(R.id.ll_search_community_no_data);

		// Page size 10 matches the pageSize passed by every request in this class.
		adapter = new SearchCommunityAdapter(this, new CommonPageInfo(10));
		resultListView.setAdapter(adapter);

		// Only pull-up paging is enabled, which is why onPullDownToRefresh does nothing.
		resultListView.setActionMode(CustomPullToRefreshListView.ActionMode.ONLY_PULLUPTOLOADMORE);
		resultListView.setPullToActionListerner(this);
		resultListView.setOnScrollListener(this);

		// A transparent cache color hint stops the ListView from painting a solid background over
		// the rows while it scrolls.
		resultListView.getRefreshableView()
				.setCacheColorHint(getResources().getColor(R.color.forum_cor_common_transparent));

		searchHelper = new InputMethodHelper(context);
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.forum_toolbar_menu, menu);
		MenuItem searchItem = menu.findItem(R.id.forum_search);
		setMenuIconFromSkin(searchItem,R.drawable.general_top_icon_search_android);
		// The menu's action view must be a SkinSearchView for this cast to succeed.
		searchView = (SkinSearchView) searchItem.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				// The keyword is stored before the empty check, so an empty submit also clears it.
				keyword = s;
				if (TextUtils.isEmpty(s)) {
					ToastUtil2.showMessage(SearchCommunityResultActivity.this,
							SearchCommunityResultActivity.this.getString(R.string.forum_input_key));
					return true;
				}
				lastRequestTime = System.currentTimeMillis();
				pageIndex = 0;
				// Passing forceUpdate as true shows the loading dialog. The result comes back
				// through processOnPostExecute, so clearing the adapter after starting the request
				// does not remove the new results.
				requestSections(CallStyle.CALL_STYLE_INIT, s, pageIndex, 10, true);
				adapter.clearData();
				// Re-enables paging and drops the footer, which an earlier search may have
				// switched to the no-more state.
				adapter.setHasMoreDataFlag(true);
				if (resultListView != null) {
					resultListView.removeFootView();
				}
				return true;
			}

			@Override
			public boolean onQueryTextChange(String s) {
				// Clearing the text empties the list at once, without sending a request.
				if (TextUtils.isEmpty(s)) {
					adapter.clearData();
					adapter.setHasMoreDataFlag(true);
					if (resultListView != null) {
						resultListView.removeFootView();
					}
				}
				// Returning false leaves the SearchView to apply its default handling.
				return false;
			}
		});
		//当searchview被关闭时finish掉父activity
		MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem menuItem) {
				// Collapsing the search item closes the whole page.
				SearchCommunityResultActivity.this.finish();
				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem menuItem) {
				return true;
			}
		});
		// The view is set iconified and then expanded, so the page opens with the search field
		// already open.
		searchView.setIconified(true);
		searchItem.expandActionView();
		//接收传过来的关键字并跳转搜索页
		Intent intent = getIntent();
		if (intent != null) {
			String keyWord = intent.getStringExtra("keyWord");
			if (keyWord != null && !TextUtils.isEmpty(keyWord.trim())) {
				pageIndex = 0;
				adapter.clearData();
				keyword = keyWord;
				// Submitting with true fires onQueryTextSubmit, which starts the first request for
				// the passed keyword.
				searchView.setQuery(keyWord,true);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void initFromBundle(Bundle args) {

	}

	@Override
	protected void initData() {
		// Relies on newCommunityButton having been found in initContentView, so that method must
		// run first.
		newCommunityButton.setOnClickListener(this);

		setOnReloadListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_search_community_new_community) {
			// 跳转到建立圈子页面
			Intent intent = new Intent(this, CreateCommunityActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (searchHelper != null) {
			// Any change of scroll state, including the start of a fling, hides the soft keyboard.
			searchHelper.hideKeyboard(searchView);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Passes forceUpdate as false, so pull-up and reload requests show no loading dialog, only the
	 * list's own indicator.
	 */
	private void requestPage(CallStyle callStyle, String keyWord, int index, int pageSize) {
		requestSections(callStyle, keyWord, index, pageSize, false);
	}

	/**
	 * Checks the keyword for new searches, then starts a type-4107 SectionTask. Its arguments
	 * travel as strings, for example {"cat", "0", "10"} for the first page.
	 */
	private void requestSections(CallStyle callStyle, String keyWord, int index, int pageSize, boolean forceUpdate) {
		// Load-more skips the check and keeps the stored keyword. New searches trim the text and
		// reject it if blank, so "  cat " is searched as "cat".
		if (callStyle != CallStyle.CALL_STYLE_LOADMORE) {
			if (TextUtils.isEmpty(keyWord.trim())) {
				ToastUtil2.showMessage(context, getString(R.string.forum_search_content_empty));
				return;
			} else {
				keyword = keyWord.trim();
			}
		}
		// 4107: 按关键字搜索版块
		new SectionTask(this, 4107, callStyle, this).execute2(new String[]{keyword,
				index + "", pageSize + ""});
		if (forceUpdate) {
			showLoading();
		}
	}

	/**
	 * Receives the task's result. A null result, or anything other than a ForumSectionList such as
	 * an error bean, stops the indicator for that call style, shows an error toast and leaves
	 * pageIndex unchanged.
	 */
	@Override
	public void processOnPostExecute(int taskType, CallStyle actionType, Object result) {
		// 关闭等待框
		dismissLoading();

		// 结果为空或类型不符时
		if (result == null || !(result instanceof ForumSectionList)) {
			// Only a failed first load shows the load-fail view. Refresh and load-more failures
			// just stop their indicators.
			if(actionType == CallStyle.CALL_STYLE_INIT){
				showLoadFailView();
				//关闭进度条
				resultListView.onRefreshComplete();
			}else if (actionType == CallStyle.CALL_STYLE_REFLASH) {
				resultListView.onRefreshComplete();
			} else if (actionType == CallStyle.CALL_STYLE_LOADMORE) {
				resultListView.onLoadMoreComplate();
			}
			MediaUtils.showErrorToast(this, result, getString(R.string.forum_get_list_fail));
			return;
		}

		// 4107: 按关键字搜索版块
		if (taskType == 4107) {
			ForumSectionList list = (ForumSectionList) result;
			if (actionType == CallStyle.CALL_STYLE_INIT || actionType == CallStyle.CALL_STYLE_REFLASH) {
				// An empty first page hides the list and shows the no-data layout, but pageIndex
				// still advances.
				if (list.getItems() != null && list.getItems().size() > 0) {
					adapter.setSearchResults(list.getItems(), keyword);
					noDataLayout.setVisibility(View.GONE);
					resultListView.setVisibility(View.VISIBLE);
				} else {
					resultListView.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
				}
				//刷新完成关闭进度条
				resultListView.onRefreshComplete();
				pageIndex++;
			} else if (actionType == CallStyle.CALL_STYLE_LOADMORE) {
				// 已加载 100 条时不再加载更多
				if (list.getItems() != null && list.getItems().size() > 0 && adapter.getList().size() >= 100) {
					resultListView.showDefaultNoMoreFootView();
					adapter.setHasMoreDataFlag(false);
					resultListView.onLoadMoreComplate();
				} else {
					// Pages that are empty, or that arrive while the adapter is below the cap,
					// take this branch and still advance pageIndex.
					adapter.setSearchResults(list.getItems(),keyword);
					resultListView.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					resultListView.onLoadMoreComplate();
					pageIndex++;
				}
			} else {
				pageIndex++;
			}
		}
		//刷新完成关闭进度条
		resultListView.onRefreshComplete();
		AppLogger.debug(SearchCommunityResultActivity.class.getSimpleName(), "根据关键字搜索版块成功");
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToLoadMore(PullToRefreshBase<ListView> refreshView) {
		lastRequestTime = System.currentTimeMillis();
		// The query text is only passed along, because requestSections uses the stored keyword for
		// load-more.
		requestPage(CallStyle.CALL_STYLE_LOADMORE, searchView.getQuery().toString(), pageIndex, 10);
	}

	@Override
	public void onReloadClicked() {
		lastRequestTime = System.currentTimeMillis();
		pageIndex = 0;
		// Reload restarts at page 0 using the current search text.
		requestPage(CallStyle.CALL_STYLE_INIT, searchView.getQuery().toString(), pageIndex, 10);
	}
}
