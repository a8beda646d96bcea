/*
 * Builds the section search screen: a toolbar search field, a flow of hot tags and a grid of
 * section categories. The tags and categories are loaded from the server through SectionTask. Both
 * requests start when the content view is set up and again on reload. Their results return to
 * processOnPostExecute keyed by task ID, 4101 for categories and 4108 for tags. Submitting a
 * non-blank query opens SearchCommunityResultActivity, and tapping a category or tag opens
 * CommunityCategoryActivity; each of these actions is reported through EventReporter first.
 */
package com.nd.schoollife.ui.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.nd.android.forum.bean.section.ForumCategoryInfo;
import com.nd.android.forum.bean.section.ForumCategoryList;
import com.nd.android.forum.bean.tag.ForumTagInfo;
import com.nd.android.forum.bean.tag.ForumTagList;
import com.nd.android.skin.compat.SkinSearchView;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.base.BaseFragmentActivity;
import com.nd.schoollife.ui.common.base.listener.ReloadListener;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.widget.FlowLayout;
import com.nd.schoollife.ui.community.section.SectionTask;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import lib.dependency.nd.com.forumui.R;

public class SearchCommunityActivity extends BaseFragmentActivity implements ResultListener, ReloadListener {
	private GridView categoryGrid; // 版块分类
	private CategoryAdapter categoryAdapter; // 分类适配器
	private FlowLayout tagLayout; // 流布局控件
	private SkinSearchView searchView;
	private long lastRequestTime = 0;
	
	@Override
	protected View createHeaderView(Context context) {
		lastRequestTime = System.currentTimeMillis();
		// No header view is supplied to the base activity.
		return null;
	}
	@Override
	protected void initContentView() {
		// 上报社会化论坛搜索版块进入
		EventReporter.getInstance().reportEvent(this, "social_forum_view_search_section");
		setContentView(R.layout.forum_activity_search_community);
		initActionBar();
		categoryGrid = (GridView) findViewById(R.id.gv_search_community_category);
		tagLayout = (FlowLayout) findViewById(R.id.flowLayout);
		tagLayout.setOrientation(0);
		// The adapter is attached before the loads start, so a category result always finds
		// categoryGrid and categoryAdapter set.
		categoryAdapter = new CategoryAdapter(this);
		categoryGrid.setAdapter(categoryAdapter);
		initViews();
		loadCategories();
	}
	
	private void initActionBar(){
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.forum_search_forum);
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.forum_toolbar_menu, menu);
		
		MenuItem item =  menu.findItem(R.id.forum_search);
		//更换搜索按钮icon
		setMenuIconFromSkin(item,R.drawable.general_top_icon_search_android);
		// The menu item's action view is cast to SkinSearchView, so the menu resource must declare
		// that class.
		searchView = (SkinSearchView) item.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				// 上报社会化论坛搜索版块点击搜索上报
				EventReporter.getInstance().reportEvent(SearchCommunityActivity.this, "social_forum_search_action_search_title");
				searchCommunity(SearchCommunityActivity.this, query);
				return true;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				// Returning false leaves typing to the default handling; a search starts only on
				// submit.
				return false;
			}
		});
		MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {	
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				// Both expand and collapse return true so the search field can open and close.
				return true;
			}
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void initFromBundle(Bundle savedInstanceState) {
	}

	@Override
	protected void initData() {
		// Registers for the base class's reload callback, which reruns both loads in
		// onReloadClicked.
		this.setOnReloadListener(this);
	}
	
	
	/**
	 * 从服务端加载版块标签
	 */
	protected void initViews(){
		// Task 4108 requests tags with the string arguments "0" and "20"; its result arrives in
		// processOnPostExecute under the same ID.
		new SectionTask(this,
				4108,
				CallStyle.CALL_STYLE_INIT, this).execute2(
				new String[] { "0", "20" });
	}
	
	/**
	 * 从服务端加载版块热门话题分类
	 */
	private void loadCategories() {
		// Task 4101 requests categories with no arguments.
		new SectionTask(this,
				4101,
				CallStyle.CALL_STYLE_INIT, this).execute2(
				new String[] {});
	}
	
	/**
	 * 打开该分类下的对应的版块列表页
	 */
	public static boolean openCategory(Context context, String categoryId, String categoryName) {
		Intent intent = new Intent(context, CommunityCategoryActivity.class);
		// An empty or null id leaves category_id out, as tag taps do by passing null; the name is
		// always put.
		if (!TextUtils.isEmpty(categoryId)) {
			intent.putExtra("category_id", categoryId);
		}
		intent.putExtra("category_name", categoryName);
		// The context is converted to its Activity through StyleUtils before the category screen
		// is started.
		Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
		activity.startActivity(intent);
		return true;
	}
	
	/**
	 * 搜索版块
	 * 
	 * @param activity
	 * @param key
	 *            要搜索的keyword
	 * @return 关键字为空时返回 false
	 */
	public static boolean searchCommunity(Activity activity, String key) {
		// Blank input such as three spaces trims to empty, shows a toast and returns false.
		// Otherwise the untrimmed key is sent as keyWord.
		if (TextUtils.isEmpty(key.trim())) {
			ToastUtil2.showMessage(activity, activity.getString(R.string.forum_search_content_empty));
			return false;
		}
		Intent intent = new Intent(activity, SearchCommunityResultActivity.class);
		intent.putExtra("keyWord", key);
		activity.startActivity(intent);
		return true;
	}
	
	@Override
	public void processOnPostExecute(int taskID, CallStyle callStyle,
			Object result) {
		// Set to false when a result is null or of the wrong type; it only feeds the debug log
		// below.
		boolean isScuess = true;
		switch (taskID) {
		case 4101:// 版块分类
			if (result == null || !(result instanceof ForumCategoryList)) {
				isScuess = false;
			} else {
				ForumCategoryList pcl = (ForumCategoryList) result;
				if (null != pcl.getItems()) {
					categoryAdapter.setCategories(pcl.getItems());
					categoryAdapter.notifyDataSetChanged();
					// The grid height is recomputed after the data change so it fits every row of
					// the new categories.
					fixGridHeight(categoryGrid);
				}
			}
			AppLogger.debug(SearchCommunityActivity.class.getSimpleName(),
					" 版块搜索获取分类接口 isSuccess="+isScuess);
			break;
		case 4108:// 版块标签
			if (result == null || !(result instanceof ForumTagList)) {
				isScuess = false;
			} else {
				ForumTagList tagTagList = (ForumTagList)result;
				if (null != tagTagList.getItems()) {
					showTags(tagTagList);
				}
			}
			AppLogger.debug(SearchCommunityActivity.class.getSimpleName(),
					" 版块搜索获取标签接口 isSuccess="+isScuess);
			break;
		default:
			break;
		}
	}


	/**
	 * 显示标签内容
	 * @param pst
 	 */
	private void showTags(ForumTagList pst){
		List<ForumTagInfo> items = pst.getItems();
		if (items == null) {
			return;
		}
		
		// Old tags are removed first so a reload does not add them twice.
		tagLayout.removeAllViews();
		
		for (int i = 0; i < items.size(); i++) {
			View tagTxt = LayoutInflater.from(this).inflate(R.layout.forum_hot_key_item_view, null);
			TextView tvTagName = (TextView)tagTxt.findViewById(R.id.tv_hot_key_item_view_tag);
			TextView tvCount = (TextView)tagTxt.findViewById(R.id.tv_hot_key_item_view_count);
			ForumTagInfo tag = items.get(i);
			if (tag != null) {
				String tagName = tag.getName();
				// 截取字符串
				if (!TextUtils.isEmpty(tagName) && tagName.length() > 4) {
					tagName = tagName.substring(0, 4) + "...";
				}
				tvTagName.setText(tagName);
				int count = tag.getHeat();
				// A heat of 0 hides the count, and values above 999 are capped: 1500 shows as 999+
				// and 42 as 42.
				if (count == 0) {
					tvCount.setVisibility(View.GONE);
				} else if (count > 999) {
					tvCount.setText("999+");
					tvCount.setVisibility(View.VISIBLE);
				} else {
					tvCount.setText(count+"");
					tvCount.setVisibility(View.VISIBLE);
				}
				
				// The click uses the full name, not the shortened label, and opens the category
				// screen with no id.
				final String tagTitle = tag.getName();
				tagTxt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 上报社会化论坛搜索版块点击标签上报
						EventReporter.getInstance().reportEvent(SearchCommunityActivity.this, "social_forum_search_action_click_tag");
						openCategory(SearchCommunityActivity.this, null, tagTitle);
					}
				});
			}
			tagLayout.addView(tagTxt);
		}
	}
	@Override
	public void onReloadClicked() {
		lastRequestTime = System.currentTimeMillis();
		initViews();
		loadCategories();
	}
	
	
	class CategoryAdapter extends BaseAdapter {
		private List<ForumCategoryInfo> categories; // 热门话题分类列表
		private Context context; // 上下文对象
		public CategoryAdapter(Context context){
			this.context = context;
		}
		@Override
		public int getCount() {
			// Until setCategories is called the grid shows zero items.
			return categories == null ? 0 : categories.size();
		}

		@Override
		public Object getItem(int position) {
			return categories == null ? null : categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView label;

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.forum_search_community_category_item, null);
				label = (TextView) convertView.findViewById(R.id.tv_search_community_category);
				// The label is cached in a view holder so recycled cells skip findViewById.
				CategoryViewHolder viewHolder = new CategoryViewHolder();
				viewHolder.label = label;
				convertView.setTag(viewHolder);
			} else {
				CategoryViewHolder viewHolder = (CategoryViewHolder) convertView
						.getTag();
				label = viewHolder.label;
			}
			
			if(categories!=null&&categories.size()>position&&categories.get(position)!=null){
				label.setText(categories.get(position).getName());
				final String categoryId = categories.get(position).getId();
				final String categoryName = categories.get(position).getName();
				// The click listener is set on the label view, and each bind replaces it with one
				// for the current position's id and name.
				label.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 上报社会化论坛搜索版块点击分类上报
						EventReporter.getInstance().reportEvent(SearchCommunityActivity.this, "social_forum_search_action_click_category");
						openCategory(context, categoryId, categoryName);
					}
				});
			}
			return convertView;
		}

		public void setCategories(List<ForumCategoryInfo> categories) {
			// Stores the list as given; callers must then call notifyDataSetChanged, as
			// processOnPostExecute does.
			this.categories = categories;
		}

	}

	// 按每行 3 项计算 GridView 的总高度
	public static void fixGridHeight(GridView pGridView) {
		if (pGridView == null) {
			return;
		}
		GridView gridView = pGridView;
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// 每行固定 3 项
		int row = 3;
		int totalHeight = 0;
		// The row count is the item count divided by 3, rounded up: 7 categories give 7/3 = 2,
		// plus 1 for the remainder, so 3 rows.
		int count = listAdapter.getCount() / row;
		if (listAdapter.getCount() % row > 0) {
			count = count + 1;
		}
		for (int i = 0; i < count; i++) {
			// Only the first item of each row (index 0, 3, 6, ...) is measured, with an
			// unspecified spec, and the total is the sum of those heights alone.
			View listItem = listAdapter.getView(i * row, null, gridView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight;
		// The summed height is written into the grid's layout params, sizing it to the computed
		// rows.
		gridView.setLayoutParams(params);
	}
	private static class CategoryViewHolder {
		public TextView label;
	}
}
