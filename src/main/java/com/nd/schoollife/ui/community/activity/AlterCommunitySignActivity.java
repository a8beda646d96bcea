/*
 * Lets the user change a forum section's tags. Up to five tags passed in the intent fill a grid of
 * selected tags, and a second grid shows one page of 12 candidate tags fetched with a SectionTask
 * of code 4098. Tapping a candidate adds it to or removes it from the selected list, which is
 * capped at five. Tapping or long-pressing a selected tag asks for confirmation before removing it
 * and unchecking its candidate. The next button fetches the following page, wrapping to page 0
 * once the total count is passed. Commit joins the selected names with commas and sends them with
 * code 4099; the loading and committing flags drop repeated requests while one is pending, and
 * success returns result code 1.
 */
package com.nd.schoollife.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.tag.ForumTagInfo;
import com.nd.android.forum.bean.tag.ForumTagList;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.schoollife.common.toast.ActivityTracker;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.community.adapter.TagCheckAdapter;
import com.nd.schoollife.ui.community.adapter.TagList;
import com.nd.schoollife.ui.community.adapter.TagTextAdapter;
import com.nd.schoollife.ui.community.section.SectionTask;
import com.nd.schoollife.ui.team.view.ExtCheckButton;

import java.util.List;

import lib.dependency.nd.com.forumui.R;

/**
 * 修改版块标签页面
 *
 */
public class AlterCommunitySignActivity extends BaseSchoollifeActivity {
	// 当前版块ID
	String communityId;
	// 加载状态
	private boolean loading;

	// 已选标签列表
	private TagList selectedTags = null;

	// 待选标签列表
	private TagList allTags = null;

	// 待选标签网格
	private GridView signGrid;

	// 加载进度条
	private ProgressBar loadingBar;

	// 按钮点击事件绑定器
	private ButtonClickListener buttonListener = null;

	// 标签读取的上次页码
	private int pageIndex = 0;
	// 所有标签的总数
	private int totalCount;

	// 按钮的最后一次时间
	private long lastClickTime = 0;
	/**
	 * Set when a tag commit starts and cleared in its onPostExecute, whatever the result.
	 */
	private boolean committing;


	@Override
	protected View createHeaderView(Context context) {
		// No header view is supplied; the call only records the current time in lastClickTime.
		this.lastClickTime = System.currentTimeMillis();
        return null;
	}

	@Override
	protected void initContentView() {
		this.setContentView(R.layout.forum_activity_alter_community_sign);
		final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);

		getSupportActionBar().setTitle(R.string.forum_alter_community_tags);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The selected grid gets an adapter over the same selectedTags list that the click
		// handlers change; refreshSelectedTags later swaps in a new adapter.
		TagTextAdapter selSignAdapter = new TagTextAdapter(AlterCommunitySignActivity.this, selectedTags, false);
		GridView gridView2 = (GridView) findViewById(R.id.gv_alter_community_sign_sel_signs);
		gridView2.setAdapter(selSignAdapter);

		this.loadingBar = (ProgressBar) findViewById(R.id.pb_alter_community_sign_load_community_sign);

        // The candidate grid has no adapter until the first tag page arrives.
        this.signGrid = (GridView) findViewById(R.id.gv_alter_community_sign_community_signs);
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();return true;
	}

	@Override
	protected void initFromBundle(Bundle bundle) {
		// 将传入的标签放到当前已选标签列表中
		selectedTags = new TagList();
		allTags = new TagList();

		Intent intent = getIntent();
		communityId = intent.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
		// Reads tagname0 to tagname4 and stops at the first missing name or the value "none", so
		// later extras are ignored: with tagname0 "a", no tagname1 and tagname2 "c", only "a" is
		// taken.
		for (int i = 0; i < 5; i++) {
			String name = intent.getStringExtra("tagname" + i);
			if (name == null || name.equals("none")) {
				break;
			}

			String tagID;
			// A missing tagid extra gives null from getStringExtra; only an exception falls back
			// to an empty id.
			try {
				tagID = intent.getStringExtra("tagid" + i);
			} catch (Exception e) {
				e.printStackTrace();
				tagID = "";
			}

			ForumTagInfo tag = new ForumTagInfo();
			tag.setId(tagID);
			tag.setName(name);
			selectedTags.addTag(tag);
		}

		// Both flags start false, so neither the first load nor the first commit is blocked.
		buttonListener = new ButtonClickListener();
		loading = false;
		committing = false;

	}

	@Override
	protected void initData() {
		// Both buttons share one listener, which tells them apart by view id.
		findViewById(R.id.btn_alter_community_sign_next_community_signs).setOnClickListener(buttonListener);
		findViewById(R.id.btn_alter_community_sign_commit).setOnClickListener(buttonListener);

		GridView gridView2 = (GridView) findViewById(R.id.gv_alter_community_sign_sel_signs);
		// A long press and a plain tap on a selected tag both open the same delete confirmation.
		gridView2.setOnItemLongClickListener(new TagLongClickListener());
		gridView2.setOnItemClickListener(new DeleteTagClickListener());
		signGrid.setOnItemClickListener(new TagToggleListener());
        // Loads the first page of candidate tags as soon as the screen is set up.
        this.reloadTags();
	}

	/**
	 * 更新已选标签列表的显示
	 */
	private void refreshSelectedTags() {
		// A new adapter is built on every change instead of notifying the old one.
		TagTextAdapter selSignAdapter = new TagTextAdapter(AlterCommunitySignActivity.this, selectedTags, false);
		GridView gridView2 = (GridView) findViewById(R.id.gv_alter_community_sign_sel_signs);
		gridView2.setAdapter(selSignAdapter);
	}

	/**
	 * 取消待选列表中指定标签的选中状态
	 * @param tag   指定的标签
	 */
	private void uncheckTag(ForumTagInfo tag) {
		// Only tags on the currently loaded page are found; a selected tag from another page gives
		// a negative index, and no button changes.
		int index = allTags.indexOf(tag);
		if (index >= 0) {
			// The list index is used directly as a child index of the grid.
			ExtCheckButton cb = (ExtCheckButton) signGrid.getChildAt(index);
			cb.setCheck(false);
		}
	}

	/**
	 * 按钮点击事件绑定器
	 *
	 */
	private class ButtonClickListener implements View.OnClickListener {
		/*
		 * 处理点击事件
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Both next page and commit record lastClickTime before acting.
			if (id == R.id.btn_alter_community_sign_next_community_signs) {
				lastClickTime = System.currentTimeMillis();
				AlterCommunitySignActivity.this.reloadTags();
            } else if (id == R.id.btn_alter_community_sign_commit) {
                EventReporter.getInstance().reportEvent(AlterCommunitySignActivity.this, "social_forum_section_action_click_modify_tag");
				lastClickTime = System.currentTimeMillis();
				// The commit path checks the network first; when it is down, it shows a message
				// and starts no task.
				checkNetworkAndCommit();
			}
		}
	}

	/**
	 * 检查网络是否可用，并执行相关操作
	 */
	private void checkNetworkAndCommit() {
		// 检查网络是否可用，不可用则提示
        if (!NetworkUtils2.isNetworkAvailable(AlterCommunitySignActivity.this)) {
            ToastUtil2.showMessage(AlterCommunitySignActivity.this, this.getString(R.string.forum_network_error));
            return;
        }
        AlterCommunitySignActivity.this.commitTags();

	}

	/**
	 * 提交已选标签列表到服务器保存
	 */
	private void commitTags() {
		// A second tap while a commit is pending returns here without sending a new request.
		if (committing) {
			return;
		}
		committing = true;

		SectionTask.SectionTaskCallback taskCallback = new SectionTask.SectionTaskCallback() {
			@Override
			public void onPreExecute() {
				showSubmitDialog("", "");
			}

			@Override
			public void onProgressUpdate(Object... values) {}

			@Override
			public void onPostExecute(Object result) {
				initViews();
				if (result != null && result instanceof ForumSectionInfo) {
					setResult(1);
					ToastUtil2.showToast(AlterCommunitySignActivity.this, R.string.forum_commit_sucs);
					finish();
					AppLogger.debug(AlterCommunitySignActivity.class.getSimpleName(), "更改版块标签成功");
				} else {
					MediaUtils.showErrorToast(AlterCommunitySignActivity.this, result, getString(R.string.forum_commit_faild));
					AppLogger.debug(AlterCommunitySignActivity.class.getSimpleName(), "更改版块标签失败");
				}
				// Cleared on both outcomes, so a failed commit can be retried.
				committing = false;
			}
		};

		// 执行异步任务修改版块标签
		SectionTask sectionTask = new SectionTask(AlterCommunitySignActivity.this, 4099, CallStyle.CALL_STYLE_SUBMIT, taskCallback);

		// Only names are sent, joined by commas with no trailing comma: selected a, b and c give
		// "a,b,c", and an empty selection sends an empty string.
		String tags = "";
		int len = selectedTags.size();
		if (len != 0) {
			for (int i = 0; i <= len - 1; i++) {
				if (i == len - 1){
					tags += selectedTags.getTag(i).getName();
				} else {
					tags += selectedTags.getTag(i).getName() + ",";
				}
			}
		}
		// The task arguments are the section id followed by the joined names.
		sectionTask.execute(String.valueOf(communityId), tags);

	}

	/**
	 * 单独标签的长按点击事件绑定器
	 *
	 */
	private class TagLongClickListener implements AdapterView.OnItemLongClickListener {
		/*
		 * 处理长按事件
		 * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick
		 */
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// Returning true consumes the long press, so the grid does not also fire the item
			// click for it.
			confirmDeleteTag(position);
			return true;
		}

	}

	/**
	 * 单独标签的点击事件绑定器
	 *
	 */
	private class TagToggleListener implements AdapterView.OnItemClickListener {
		/*
		 * 处理点击事件
		 * @see android.widget.AdapterView.OnItemClickListener#onItemClick
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ExtCheckButton extCheckButton = (ExtCheckButton)view;
			// The cap only blocks adding: with five selected, tapping an unchecked tag shows the
			// limit toast, while tapping a checked one still removes it.
			if (!extCheckButton.getCheck() && selectedTags.size() >= 5) {
				ToastUtil2.showToastText(getApplicationContext(), getString(R.string.forum_create_team_team_sign_must_less_5));
				return;
			}
			// The button is flipped first, and the branch below follows its new state.
			extCheckButton.setCheck(!extCheckButton.getCheck());

			if (extCheckButton.getCheck()) {
				// 选中该标签，将标签添加到选中列表，并更新列表显示
				ForumTagInfo allTag = allTags.getTag(position);
				selectedTags.addTag(allTag);
			} else {
				// 取消选中该标签，将标签从选中列表中移除，并更新列表显示
				ForumTagInfo tag = allTags.getTag(position);
				selectedTags.removeTag(tag);
			}

            refreshSelectedTags();
		}

	}

	/**
	 * 单独标签的点击事件绑定器
	 * 删除指定标签
	 */
	private class DeleteTagClickListener implements AdapterView.OnItemClickListener {
		/*
		 * 处理点击事件
		 * @see android.widget.AdapterView.OnItemClickListener#onItemClick
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 弹出确认窗口
			confirmDeleteTag(position);
		}

	}

	/**
	 * 确认用户是否要删除指定的标签，并处理相关操作
	 * @param position  指定要删除的标签在已选标签列表中的位置
	 */
	private void confirmDeleteTag(final int position) {
		// position indexes selectedTags; the confirm text ends with the tag name in quotes and a
		// question mark.
		String message = this.context.getString(R.string.forum_create_community_confirm_delete_tag) +
				"\"" + selectedTags.getTag(position).getName() + "\"?";
		showConfirmDialog(this.context.getString(R.string.forum_operator), message, this.context.getString(R.string.forum_confirm), this.context.getString(R.string.forum_cancel), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 删除选中标签，并处理相关操作
				// 取消待选列表中对应标签的选中状态，并从已选标签列表中移除
                uncheckTag(selectedTags.getTag(position));
				selectedTags.removeAt(position);

                // 更新列表显示
				refreshSelectedTags();
				// The dialog is closed only after the list and grid are updated.
				dismissConfirmDialog();

			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissConfirmDialog();
			}
		});

	}

	/**
	 * 重新加载所有标签
	 */
	public void reloadTags() {
		// Each reload advances the page, so calling it again moves through the candidate pages.
		this.loadTagPage();
	}

	/**
	 * 从服务器加载最新标签到标签列表
	 */
	private void loadTagPage() {
		// While a page request is pending, further taps on next are ignored.
		if (this.loading) {
			return;
		}
		this.loading = true;

		this.loadingBar.setVisibility(View.VISIBLE);
		// The candidate grid stays hidden until a page arrives; on failure it stays hidden and
		// only the progress bar is removed.
		this.signGrid.setVisibility(View.GONE);

		SectionTask.SectionTaskCallback taskCallback = new SectionTask.SectionTaskCallback() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onProgressUpdate(Object... values) {
			}

			@Override
			public void onPostExecute(Object result) {
				if (result != null && result instanceof ForumTagList) {

					ForumTagList tagList = (ForumTagList) result;
					// The totalCount from this response drives the wrap check of the next request.
					totalCount = tagList.getCount();
					List<ForumTagInfo> list = tagList.getItems();

					// The new page replaces the previous candidates, and the adapter receives
					// selectedTags alongside it.
					allTags.setTags(list);

					TagCheckAdapter tagCheckAdapter = new TagCheckAdapter(AlterCommunitySignActivity.this, selectedTags, allTags);

                    signGrid.setAdapter(tagCheckAdapter);

					signGrid.setVisibility(View.VISIBLE);

					AppLogger.debug(AlterCommunitySignActivity.class.getSimpleName(), "获取版块标签成功");
				} else {
					// The failure toast is shown only while this activity is the current one.
					if (ActivityTracker.getInstance().isCurrentActivity(AlterCommunitySignActivity.class.getSimpleName())) {
						// 如果此时转到其它页面，就不进行异常提示了
						MediaUtils.showErrorToast(context, result, context.getString(R.string.forum_loading_faild));
					}
					AppLogger.debug(AlterCommunitySignActivity.class.getSimpleName(), "获取版块标签失败");
				}
				loadingBar.setVisibility(View.GONE);
				// Cleared after either outcome, so the next tap can fetch again.
				loading = false;
			}
		};

		// Code 4098 with the refresh call style fetches a page of tags; the arguments are page
		// index and page size.
		SectionTask sectionTask = new SectionTask(AlterCommunitySignActivity.this, 4098, CallStyle.CALL_STYLE_REFLASH, taskCallback);
		// 每页12个标签，超过总数后回到第一页
		if (pageIndex * 12 < totalCount){
			sectionTask.execute("" + pageIndex, "12");
			pageIndex++;
		} else{
			pageIndex = 0;
			sectionTask.execute("" + pageIndex, "12");
			pageIndex++;
		}

	}

}
