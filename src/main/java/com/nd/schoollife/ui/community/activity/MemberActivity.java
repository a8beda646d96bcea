/*
 * Shows the members of one forum section, fetched page by page through the forum subscribe
 * service, with pull-down refresh and a load-more request when the last row becomes visible. The
 * section id, the viewer's role and a choose-member flag arrive as intent extras. In choose mode a
 * tapped row is returned to the caller. A section creator tapping another member opens
 * CommunityMenuActivity, and the action it returns is applied through RoleChangeTask.
 * MemberLoadTask delivers each page in onProgressUpdate, where it reads and writes the activity's
 * offset, isRefresh, hasMore and members and reattaches the load-more listener it detached before
 * the request.
 */
package com.nd.schoollife.ui.community.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.forum.bean.user.ForumSectionUserInfo;
import com.nd.android.forum.bean.user.ForumSectionUserList;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.bean.MemberBean;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.media.AvatarHelper;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

/**
 * 版块 成员列表
 */
public class MemberActivity extends SocialBaseCompatActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Backing list for MemberAdapter: a refresh replaces its contents, a next-page load appends to
	 * it, and updateMember swaps single entries in place.
	 */
	private ArrayList<MemberBean> members = new ArrayList<MemberBean>();
	private MemberAdapter memberAdapter;

	/**
	 * Counts requests, not items. loadMembers sends the current value and then adds one, so a
	 * refresh sends 0 and the following page sends 1. A failed next-page load subtracts one again
	 * so the same value is retried.
	 */
	private int offset = 0;;
	/**
	 * Requested page size; a page that returns fewer rows than this marks the end of the list.
	 */
	private int pageSize = 20;
	private PullToRefreshListView listView;
	private View loadingView;
	private View emptyView;
	private View footerView;
	/**
	 * Latest member load, kept so a refresh or onDestroy can cancel it. When it is non-null,
	 * loadMembers knows an earlier task detached the load-more listener and restores it when
	 * offline.
	 */
	private MemberLoadTask loadTask;

	/**
	 * Viewer's role in the section; only CREATOR opens the member menu when a row is tapped.
	 */
	private int memberRole = RoleAuthority.CommunityRole.NOTMEMBER.val();
	private boolean isRefresh = true; // 是否是刷新
	private boolean chooseMember = false; // 是否是选人
	private boolean hasMore = true; // 是否可以获取更多数据
	private String communityId;
	private long lastRequestTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lastRequestTime = System.currentTimeMillis();
		setContentView(R.layout.forum_following_follower_list);
		initActionBar();
		// process must run before loadMembers so communityId is set for the first request. init
		// must also run before it, because the task touches listView and footerView.
		process();
		init();
		loadMembers(true);
	}

	private void initActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.forum_member);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * 初始化parameter内容的函数
	 */
	private void process() {
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras leave communityId null, the role NOTMEMBER and choose mode off.
			communityId = intent.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
			memberRole = intent.getIntExtra("member_role",
					RoleAuthority.CommunityRole.NOTMEMBER.val());
			chooseMember = intent.getBooleanExtra("choose_member", false);
		}
	}

	private void init() {

		loadingView = findViewById(R.id.load);
		emptyView = findViewById(R.id.noData);
		footerView = LayoutInflater.from(this).inflate(R.layout.forum_list_view_footer, null);
		listView = (PullToRefreshListView) this.findViewById(R.id.list_view);

		memberAdapter = new MemberAdapter();
		listView.setAdapter(memberAdapter);
		// Only pull-down refresh is enabled; further pages come from onLastItemVisible rather than
		// a pull-up gesture.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnItemClickListener(this);
		listView.getRefreshableView().addFooterView(footerView);
		// The load-more listener is not set here. MemberLoadTask attaches it after each load
		// finishes, so reaching the end of the list cannot start another request before the first
		// page arrives.
		listView.setOnRefreshListener(this);
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	/**
	 * 加载版块成员列表，isRefresh 为 true 时从第一页重新加载，否则加载下一页
	 */
	private void loadMembers(boolean isRefresh) {

		// Without a network no task starts. The pull indicator is closed here, and the load-more
		// listener that an earlier task's onPreExecute detached is put back so the user can retry
		// by scrolling.
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtil2.showMessage(this, getString(R.string.forum_network_error));
			listView.onRefreshComplete();
			if (loadTask != null) {
				listView.setOnLastItemVisibleListener(this);
			}
			return;
		}

		// Stored for MemberLoadTask, which reads it in onPreExecute and onProgressUpdate to decide
		// between replacing and appending.
		this.isRefresh = isRefresh;
		if (isRefresh) {
			offset = 0;
		}

		loadTask = new MemberLoadTask(this, communityId);
		loadTask.execute(offset, pageSize);
		offset++;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a task in RUNNING state is cancelled; the reference is dropped in every case.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	/**
	 * 更新列表空界面
	 */
	private void refreshEmptyView() {
		// The loading placeholder is hidden whether or not rows exist; the empty placeholder shows
		// only when no member is held.
		if (members == null || members.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView nameView = (TextView) view.findViewById(R.id.name);

		// List positions include the pull-to-refresh header, so its count is subtracted. With one
		// header and 20 members, a tap on the footer at position 21 maps to 20; getMember then
		// returns null and the handler ends.
		position = position - listView.getRefreshableView().getHeaderViewsCount();

		MemberBean member = memberAdapter.getMember(position);
		if (member == null) {
			return;
		}

		if (chooseMember) {
			/**
			 * 选人模式，返回所选成员
			 */
			Intent data = new Intent();
			data.putExtra("user_id", member.getForumUser().getUid());
			// The name is taken from the row's TextView as it is displayed, not from the member
			// bean.
			data.putExtra("user_name", nameView.getText());
			setResult(RESULT_OK, data);
			finish();
		} else if (memberRole == RoleAuthority.CommunityRole.CREATOR.val()) {
			/**
			 * 版块创建者打开成员菜单
			 */

			ForumSectionUserInfo userInfo = member.getForumUser();
			if (userInfo == null) {
				return;
			}

			/** 非登录人才能打开菜单 */
			if (userInfo.getUid() == SchoolLifeUtil.getCurrentUid()) {
				return;
			}

			Intent intent = new Intent(this, CommunityMenuActivity.class);
			intent.putExtra("user_id", userInfo.getUid());
			intent.putExtra("member_role", userInfo.getRole());
			// Request code 1 is the one onActivityResult checks before it runs a role change.
			this.startActivityForResult(intent, 1);

		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// An unfinished load, whether pending or running, is cancelled before the first page is
		// requested again.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		loadMembers(true);
	}

	@Override
	public void onLastItemVisible() {
		// hasMore is cleared when a page comes back shorter than pageSize, and only a successful
		// refresh sets it again.
		if (!hasMore) {
			return;
		}
		lastRequestTime = System.currentTimeMillis();
		loadMembers(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			lastRequestTime = System.currentTimeMillis();
			if (resultCode != RESULT_OK) {
				return;
			}

			if (data == null) {
				return;
			}
			// 要执行的动作
			int busiCode = data.getIntExtra("POST_DETAIL_TO_MENU_BUSICODE", 3);
			// 要处理的用户
			long userId = data.getLongExtra("user_id", 0l);
			// The action code from the menu is passed to RoleChangeTask as the role value sent to
			// editSectionMemberRole. A missing user_id falls back to 0.
			new RoleChangeTask(this, busiCode, userId, communityId).execute();
		}
	}

	private void updateMember(ForumSectionUserInfo userInfo) {
		if (members == null || userInfo == null) {
			return;
		}

		// Matches by uid and replaces the user info of the first matching member only, skipping
		// rows without user info. The adapter is redrawn even when nothing matched.
		for (MemberBean member : members) {
			ForumSectionUserInfo forumUser = member.getForumUser();
			if (forumUser == null) {
				continue;
			}
			if (userInfo.getUid() == forumUser.getUid()) {
				member.setForumUser(userInfo);
				break;
			}
		}
		if (memberAdapter != null)
			memberAdapter.notifyDataSetChanged();
	}

	/**
	 * 改变成员角色的异步任务
	 */
	private static class RoleChangeTask extends AsyncTask<Integer, Integer, ForumSectionUserInfo> {
		/**
		 * Weak reference so the task does not hold the activity; handleRoleResult checks it and
		 * skips all UI work once the activity is gone.
		 */
		private WeakReference<MemberActivity> activityRef;

		public RoleChangeTask(MemberActivity activity, int role, long userId, String communityId) {
			activityRef = new WeakReference<MemberActivity>(activity);
			this.role = role;
			this.userId = userId;
			this.communityId = communityId;
		}

		/*
		 * 异步任务开始时执行
		 * 
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/*
		 * 执行异步任务
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected ForumSectionUserInfo doInBackground(Integer... params) {
			// execute is called with no arguments, so params is empty; the role, user and section
			// come from the constructor.
			ForumSectionUserInfo memberBeans = changeRole(params);
			return memberBeans;
		}

		/*
		 * 异步任务执行完成后执行
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(ForumSectionUserInfo result) {

			handleRoleResult(result);
		}

		/**
		 * 修改成员角色
		 * 
		 * @param params
		 * @return 修改后的成员信息，失败时为 null
		 */
		protected ForumSectionUserInfo changeRole(Integer... params) {

			// Only a DaoException is caught. It becomes a null result, which handleRoleResult
			// reports with a failure toast.
			try {
				ForumSectionUserInfo user = ForumServiceFactory.INSTANCE.getForumSubscribeService()
						.editSectionMemberRole(communityId, userId, role);
				return user;
			} catch (DaoException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * 处理角色修改结果
		 * 
		 * @param result
		 */
		protected void handleRoleResult(ForumSectionUserInfo result) {
			if (activityRef.get() != null) {
				if (result == null) {
					ToastUtil2.showMessage(activityRef.get(), activityRef.get().getResources().getString(
							R.string.forum_change_member_role_fail));
					AppLogger.debug("MemberActivity", "更改成员角色失败");
				} else {

					// On success the returned user info replaces the matching row through
					// updateMember.
					activityRef.get().updateMember(result);
					AppLogger.debug("MemberActivity", "更改成员角色成功");
				}
			}
		}

		private int role;
		private long userId;
		private String communityId;
	}

	/**
	 * 加载成员列表数据的异步任务
	 */
	private static class MemberLoadTask extends AsyncTask<Integer, Object, List<MemberBean>> {
		/**
		 * Set on the background thread just before publishProgress and cleared by
		 * onProgressUpdate, so each finished request applies its result to the list once.
		 */
		private boolean resultReady = false;
		private WeakReference<MemberActivity> activityRef;
		/**
		 * 获取成员列表
		 * 
		 * @param activity
		 * @param communityId
		 */
		public MemberLoadTask(MemberActivity activity, String communityId) {
			activityRef = new WeakReference<MemberActivity>(activity);
			this.communityId = communityId;
		}

		/*
		 * 异步任务开始时执行
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			if (activityRef.get() != null) {
				// Detaches load-more so scrolling cannot start another page while this one is in
				// flight; onProgressUpdate reattaches it. The footer spinner shows only for
				// next-page loads, because a refresh has its own pull indicator.
				activityRef.get().listView.setOnLastItemVisibleListener(null);
				if (!activityRef.get().isRefresh) {
					activityRef.get().footerView.setVisibility(View.VISIBLE);
				}
			}
		}

		/*
		 * 执行异步任务
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected List<MemberBean> doInBackground(Integer... params) {
			// The list reaches the UI through publishProgress inside loadPage. onPostExecute only
			// passes it to the empty onMembersLoaded hook.
			List<MemberBean> memberBeans = loadPage(params);
			return memberBeans;
		}

		/*
		 * 异步任务执行完成后执行
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(List<MemberBean> result) {
			onMembersLoaded(result);
		}

		/**
		 * @Description 获取版块成员实现方法
		 * @param params 1、offset; 2、pageSize
		 */
		protected List<MemberBean> loadPage(Integer... params) {
			ArrayList<MemberBean> following = new ArrayList<MemberBean>();
			int offset;
			int pageSize;
			offset = params[0];
			pageSize = params[1];
			try {
				ForumSectionUserList userList = ForumServiceFactory.INSTANCE.getForumSubscribeService()
						.getSectionMemberList(communityId, offset, pageSize, false);
				// A null response or a null item list still publishes an empty list. That clears
				// the members on a refresh and ends paging on a next-page load.
				if (userList != null) {
					List<ForumSectionUserInfo> items = userList.getItems();
					if (items != null) {

						List<Long> list = new ArrayList<Long>();

						for (int i = 0; i < items.size(); i++) {
							ForumSectionUserInfo userInfo = items.get(i);

							MemberBean member = new MemberBean();

							member.setForumUser(userInfo);
							/** 直接取全量的数据，不做角色的过滤 */

							list.add(userInfo.getUid());
							following.add(member);
						}
					}
				}

			} catch (Exception e) {
				// Any failure publishes progress with no arguments. onProgressUpdate treats that
				// as the signal to show the empty view or step offset back.
				e.printStackTrace();
				resultReady = true;
				publishProgress();
				return null;
			}

			resultReady = true;
			publishProgress(following);
			return following;
		}

		/**
		 * @Description 将加载到的成员更新到列表
		 */
		@Override
		protected void onProgressUpdate(Object... params) {

			if (activityRef.get() != null) {
				if (resultReady) {
					resultReady = false;
					activityRef.get().footerView.setVisibility(View.GONE);
					activityRef.get().listView.onRefreshComplete();
					activityRef.get().listView.setOnLastItemVisibleListener(activityRef.get());
					// No arguments means the request failed. On a refresh, the empty view reflects
					// the members already held. On a next-page load, offset is decremented so the
					// next scroll asks for the same value again.
					if (params == null || params.length == 0) {
						if (activityRef.get().isRefresh) {
							activityRef.get().refreshEmptyView(); // 显示空界面
						} else {
							activityRef.get().offset--;
						}
					} else {
						List<MemberBean> entriesBeans = (List<MemberBean>) params[0];
						// A refresh replaces all members and stamps the pull header's last-updated
						// label with the current date and time. It also resets the footer to its
						// get-more text and turns paging back on.
						if (activityRef.get().isRefresh) {
							activityRef.get().members.clear();
							activityRef.get().members.addAll(entriesBeans);

							final String month = DateUtils.formatDateTime(activityRef.get(),
									System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL
											| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
							activityRef.get().listView.getLoadingLayoutProxy(true, false)
									.setLastUpdatedLabel(month);
							activityRef.get().refreshEmptyView(); // 显示空界面
							activityRef.get().footerView.findViewById(R.id.progressBar_footer)
									.setVisibility(View.GONE);
							((TextView) activityRef.get().footerView.findViewById(R.id.text_footer)).setText(activityRef
									.get().getResources().getString(R.string.forum_get_more));
							activityRef.get().hasMore = true;
						} else {
							activityRef.get().members.addAll(entriesBeans);

							// 判断是否已拉到最后
							if (entriesBeans == null || entriesBeans.size() < activityRef.get().pageSize) {
								activityRef.get().footerView.setVisibility(View.VISIBLE);
								activityRef.get().footerView.findViewById(R.id.progressBar_footer)
										.setVisibility(View.GONE);
								((TextView) activityRef.get().footerView.findViewById(R.id.text_footer))
										.setText(activityRef.get().getResources()
												.getString(R.string.forum_str_square_common_no_more_data));
								activityRef.get().hasMore = false;
							}
						}
						activityRef.get().memberAdapter.notifyDataSetChanged();

						AppLogger.debug("MemberActivity", "获取版块成员列表成功");
					}
				} else {
					if (params != null && params.length != 0) {
						activityRef.get().memberAdapter.notifyDataSetChanged();

					}
				}
			}
		}

		/**
		 * @Description 获取用户成员结束后的方法
		 * @param following
		 */
		protected void onMembersLoaded(List<MemberBean> following) {

		}

		private String communityId;
	}

	private class MemberAdapter extends BaseAdapter {
		private LayoutInflater inflater = (LayoutInflater) MemberActivity.this
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		public MemberAdapter() {
		}

		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public Object getItem(int position) {
			return getMember(position);
		}

		public MemberBean getMember(int position) {

			// Out-of-range positions, including a tap on the footer, yield null instead of
			// throwing.
			if (position < 0 || position >= members.size()) {
				return null;
			}

			return members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are recycled: a view is inflated only when none is passed in, and every
				// field is set again below.
				convertView = inflater.inflate(R.layout.forum_following_follower_list_item, null);
			}

			MemberBean memberBean = getMember(position);
			ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			TextView nameView = (TextView) convertView.findViewById(R.id.name);
			TextView countView = (TextView) convertView.findViewById(R.id.follwer_count);
			ForumSectionUserInfo user = memberBean.getForumUser();
			UserAdapterHelper.displayUser(user.getUid(), nameView);

			if (user != null) {
				AvatarHelper.loadAvatar(MemberActivity.this, user.getUid(), avatarView);
			}

			if (user != null && RoleAuthority.CommunityRole.CREATOR.val() == user.getRole()) {
				countView.setText(MemberActivity.this.getResources().getText(R.string.forum_community_role_creator));
			} else if (user != null && RoleAuthority.CommunityRole.ADMIN.val() == user.getRole()) {
				countView.setText(MemberActivity.this.getResources().getText(R.string.forum_community_role_manager));
			} else {
				// Plain members get an empty label so a recycled row does not keep an earlier
				// creator or admin label.
				countView.setText("");
			}
			return convertView;
		}

	}
}
