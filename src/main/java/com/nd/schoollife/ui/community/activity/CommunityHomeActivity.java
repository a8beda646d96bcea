/*
 * Runs a forum section's home page: it loads the section, decides what the current user may do
 * there, and shows the section's posts in a pull-to-refresh list. readArguments supplies either a
 * section id or the get-or-create parameters, and initContentView, which needs those parameters
 * for resolveScopeCode, builds the views and starts the section-info task. processOnPostExecute
 * receives every task result: section info binds the header, starts the post request when the
 * status is 0 and refreshes the join controls, and each post page is merged into the adapter.
 * Local broadcasts registered in initListeners and removed in onDestroy keep postList,
 * sendingPosts and the adapter in step with praise, reply counts, send progress, comment switches
 * and rewards.
 */
package com.nd.schoollife.ui.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionSummary;
import com.nd.android.forum.bean.user.ForumSectionUserInfo;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.RewardManager;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.PostInfoBeanList;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.bussiness.service.ForumPostBeanService;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.data.PostUtils;
import com.nd.schoollife.common.data.PreferenceStore;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.DisplayUtils2;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.common.receiver.PostChangeReceiver;
import com.nd.schoollife.common.receiver.PraiseChangeReceiver;
import com.nd.schoollife.common.receiver.ThreadNumChangeReceiver;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.base.listener.ReloadListener;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.AvatarHelper;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.media.SectionForbidUtils;
import com.nd.schoollife.ui.common.process.PraiseListener;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.module_cloudalbum.ui.widget.CircleImageView;
import com.nd.schoollife.ui.common.view.RefreshBtn;
import com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView;
import com.nd.schoollife.ui.common.view.widget.pagination.ActivePageInfo;
import com.nd.schoollife.ui.community.section.SectionInfoTask;
import com.nd.schoollife.ui.community.section.SectionTask;
import com.nd.schoollife.ui.post.action.PostRequestTask;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.schoollife.ui.post.activity.PostSendActivity;
import com.nd.schoollife.ui.post.adapter.SubscribePostAdapter;
import com.nd.schoollife.ui.post.bean.AttachInfo;
import com.nd.schoollife.ui.team.view.SlideHolder;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;
import com.nd.uc.ucsdkadapter.UCManager;
import com.product.android.ui.widget.ProTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

import rx.SingleSubscriber;

import utils.LanguageUtils;

/**
 * Serves as its own listener for clicks, post deletion, task results, reload, the refresh button
 * and list pull gestures, so every path ends up in methods of this class.
 */
public class CommunityHomeActivity extends BaseSchoollifeActivity implements View.OnClickListener,
        PostChangeReceiver.PostChangeListener, ResultListener, ReloadListener,
        RefreshBtn.RefreshBtnOnClickListener, CustomPullToRefreshListView.PullToActionListener {

	/**
	 * Used as the log tag by the AppLogger.debug calls after each task result.
	 */
	public static final String TAG = CommunityHomeActivity.class.getSimpleName();

	/**
	 * Side menu holding the user's role, quit and member buttons; updateJoinState sets its
	 * direction and its menu width.
	 */
	private SlideHolder slideHolder;
	private LinearLayout sliderMenu;
    private LinearLayout joinLayout;
	/**
	 * Makes sure the side menu width and direction are set only once, on the first updateJoinState
	 * call that reaches a status-0 branch.
	 */
	private boolean sliderSized = false;
    private LinearLayout emptyLayout;
    private LinearLayout postsContainer;
	private CustomPullToRefreshListView postListView;
	private RefreshBtn refreshButton;
	private ScrollView beforeJoinScroll;
	private View headerView;
	private View footerView;
	private Button applyButton;
	private Button quitButton;
	private Button checkMemberButton;
	private TextView userNameText;
	private TextView positionText;
	private CircleImageView avatarView;
	private TextView chatsText;

	/**
	 * Comes from the intent, from saved state, or, after section info arrives, from the id in the
	 * result, so a section opened by get-or-create parameters is later refreshed by id.
	 */
	private String communityId;
	private String imageId;
	/**
	 * Last section passed to bindSection, possibly null; getPostCreate hands it to
	 * SectionForbidUtils to decide whether posting is blocked.
	 */
	private ForumSectionInfo section;
	/**
	 * Placeholders for posts still being sent from this screen; created lazily by
	 * replacePendingPost and put back at the top of every init or refresh page so they are not
	 * lost.
	 */
	private List<PostInfoBean> sendingPosts;

	/**
	 * Taken from the intent; when true, the non-member view shows accept and reject buttons
	 * instead of the apply button.
	 */
	private boolean joinRequested = false;
	/**
	 * Most recent post-list task; onRefreshOnClick checks whether it is still running so that a
	 * second refresh is refused.
	 */
	private PostRequestTask postLoadTask;
	private SubscribePostAdapter postAdapter;

	/**
	 * Role in this section, taken from the section info in bindSection or from the subscribe
	 * result, and compared against RoleAuthority.CommunityRole values.
	 */
	private int memberRole = 0;
	private String sectionName;
	/**
	 * Blocks onResume from reloading posts; it is set true in initContentView and after each init
	 * or refresh result.
	 */
	private boolean loaded = false;
    /** 翻页游标 */
    private long loadMoreCursor = Long.MAX_VALUE;
	/**
	 * Latest post page result, kept so that accepting a join request can show it at once without a
	 * new request.
	 */
	private PostInfoBeanList postPage;
	private MenuItem createMenuItem;
	private MenuItem publishMenuItem;
	private MenuItem moreMenuItem;

	/**
	 * Starts as an empty list in readArguments so lookups work before any page arrives; after each
	 * page it is reassigned from postAdapter.getList(), and all index-based edits go through it.
	 */
	private List<PostInfoBean> postList;
	/**
	 * Get-or-create request parameters from the intent, read only when no section id was given;
	 * also the source of the scope and subscribe-button settings.
	 */
	private HashMap<String, Object> sectionParams;
	/**
	 * Same section object as section once info arrives; updateJoinState reads its status and
	 * subscribeSection writes the new role back into it.
	 */
	private ForumSectionInfo sectionInfo;

	/**
	 * Set only by resolveScopeCode for a scopetype of "2", and passed to the adapter.
	 */
	private String scopeId;

	/** 注册关注版块按钮隐藏 */
	private boolean subscribeButtonHidden = false;

	/**
	 * Code returned by resolveScopeCode and passed to the adapter together with isPublic and
	 * scopeId.
	 */
	private String pageId = null;

	/**
	 * Starts from the intent and is forced to false by resolveScopeCode for scopetype "2"; when
	 * false, updateJoinState hides the join, quit and apply controls.
	 */
	private boolean isPublic = true;

	/**
	 * Kept in a field because, unlike the other receivers, it is built in initListeners and
	 * onDestroy must unregister the same instance.
	 */
	private BroadcastReceiver commentChangeReceiver;

	/**
	 * Returns no view; initContentView sets the layout itself with setContentView.
	 */
	@Override
	protected View createView(Context context) {
		return null;
	}

	@Override
	protected void initContentView() {
        // The page-view event is reported before any view setup, once for each call.
        EventReporter.getInstance().reportEvent(this, "social_forum_view_section_homepage");
		setContentView(R.layout.forum_activity_community_home);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        this.getSupportActionBar().setTitle("");

        // When the parent activity implements IContainInterface, the up arrow is hidden; otherwise
        // it is shown, and onSupportNavigateUp finishes the activity.
        if (this.getParent() instanceof IContainInterface) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

		// The header is inflated without a parent and added to the list only when the
		// forum-info-hide property is off, but its children are still looked up and used in both
		// cases.
		headerView = LayoutInflater.from(this).inflate(R.layout.forum_community_home_community_item, null, false);

        postsContainer = (LinearLayout) findViewById(R.id.ll_community_posts);
		joinLayout = (LinearLayout) headerView.findViewById(R.id.ll_community_join_bg);

		refreshButton = (RefreshBtn) findViewById(R.id.rb_community_refresh);
		 refreshButton.setVisibility(View.GONE);

		slideHolder = (SlideHolder) findViewById(R.id.slideHolder);
		postListView = (CustomPullToRefreshListView)
				findViewById(R.id.lv_community_posts_after_join);

		sliderMenu = (LinearLayout) findViewById(R.id.ll_community_host_slider_menu);
		beforeJoinScroll = (ScrollView) findViewById(R.id.sv_community_posts_before_join);

		// The footer is not added to the list; fillPreviewList appends it to the preview container
		// only when there are more than five posts.
		footerView = LayoutInflater.from(context).inflate(R.layout.forum_post_list_footer, null);
		applyButton = (Button) headerView.findViewById(R.id.btn_community_application);
		chatsText = (TextView) headerView.findViewById(R.id.tv_community_chats);
		emptyLayout = (LinearLayout) headerView.findViewById(R.id.ll_forum_no_comment);

		avatarView = (CircleImageView) findViewById(R.id.civ_community_avatar);
		avatarView.setOnClickListener(this);
		userNameText = (TextView) findViewById(R.id.tv_community_host_slider_menu_usr_name);
		quitButton = (Button) findViewById(R.id.btn_community_host_slider_menu_quit_community);
		checkMemberButton = (Button) findViewById(R.id.btn_community_host_slider_menu_check_member);
		positionText = (TextView) findViewById(R.id.tv_community_host_slider_menu_usr_position);

		// Initial direction only; updateJoinState later switches it to 1 for Arabic or -1
		// otherwise.
		slideHolder.setDirection(2);
		// Both gestures are enabled: pulling down calls onPullDownToRefresh and pulling up calls
		// onPullUpToLoadMore.
		postListView.setActionMode(CustomPullToRefreshListView.ActionMode.BOTH);
		postListView.setPullToActionListerner(this);
		// With the property on, the header stays detached, so its title, intro and join buttons
		// are updated but not shown in the list.
		if (!ForumComponent.PROPERTY_FORUM_INFO_HIDE)
		{
		    postListView.getRefreshableView().addHeaderView(headerView);
		}

		// Must run before the adapter is created, because it may set isPublic and scopeId, which
		// the constructor below receives.
		pageId = resolveScopeCode();
		// The adapter's page size is what loadPosts later sends as the page length of each
		// request.
		postAdapter = new SubscribePostAdapter(this, new ActivePageInfo(
				20), true, true, pageId, isPublic,scopeId);
		postListView.setAdapter(postAdapter);
		// Set before the first task so that onResume does not start a second post load while the
		// section info is still pending.
		loaded = true;
		startGetCommunityInfoTask(CallStyle.CALL_STYLE_INIT);
	}

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Items 1, 2 and 3 are dispatched by id in onOptionsItemSelected; all start hidden and
		// updateJoinState decides whether publish and more appear, with null checks because it may
		// run before the menu exists.
		createMenuItem = menu.add(Menu.NONE, 1, 100, "");
		createMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		createMenuItem.setIcon(R.drawable.forum_btn_community_creat_selector);
		createMenuItem.setVisible(false);
		publishMenuItem = menu.add(Menu.NONE, 2, 100, "");
		publishMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		setMenuIconFromSkin(publishMenuItem, R.drawable.general_top_icon_publish);
		publishMenuItem.setVisible(false);
		moreMenuItem = menu.add(Menu.NONE, 3, 100, "");
		moreMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		setMenuIconFromSkin(moreMenuItem, R.drawable.general_top_icon_more);
		moreMenuItem.setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu items reuse the header buttons' click handlers, so the same onClick branches and
		// annotated methods run as for a direct tap.
		if (item.getItemId() == 1) {
			applyButton.performClick();
			return true;
		} else if (item.getItemId() == 2) {
			headerView
					.findViewById(R.id.btn_forum_no_comment_send_post)
					.performClick();
			return true;
		} else if (item.getItemId() == 3) {
			slideHolder.toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads with refresh style only while loaded is false.
		if (!loaded) {
			loadPosts(memberRole, CallStyle.CALL_STYLE_REFLASH);
		}
	}

	/**
	 * Copies the section's image, title, intro and role into the header and action bar; memberRole
	 * is updated here, before processOnPostExecute calls loadPosts and updateJoinState.
	 */
	private void bindSection(final ForumSectionInfo section) {
		this.section = section;

		// A null section clears the stored section and leaves the header and memberRole unchanged.
		if (section == null) {
			return;
		}
		imageId = section.getImageId();
		MediaUtils.displayImage4(section.getFid(), imageId,
				(ImageView) headerView.findViewById(R.id.iv_community_item_head));

		// An empty name keeps the previous title and sectionName, which confirmQuit and
		// confirmDismiss put into their prompts.
		final String title = section.getName();
		if (!TextUtils.isEmpty(title)) {
			((TextView) headerView.findViewById(R.id.tv_community_item_title)).setText(title);
			this.getSupportActionBar().setTitle(title);
			sectionName = title;
		}

		final String instroction = section.getIntro();
		// The role is read even if the intro is empty, so updateJoinState always sees the role of
		// the latest section.
		memberRole = section.getRole();
		if (!TextUtils.isEmpty(instroction)) {
			((TextView) headerView.findViewById(R.id.tv_community_item_instroction)).setText(instroction);
		}

		AvatarHelper.loadAvatar(this, SchoolLifeUtil.getCurrentUid(), avatarView);
		UserAdapterHelper.displayUser(SchoolLifeUtil.getCurrentUid(), userNameText);
	}

	/**
	 * Starts a SectionInfoTask whose result comes back to processOnPostExecute with flag 3 when no
	 * id is known yet and flag 2 otherwise; the call style passes through to the post load that
	 * follows.
	 */
	@RbacUpdate(componentIds = "com.nd.social.forum")
	private void startGetCommunityInfoTask(final CallStyle callStyle) {
		// Only the first load shows the full-screen loading view; refreshes rely on the list's own
		// refresh indicator.
		if (callStyle == CallStyle.CALL_STYLE_INIT) {
			showLoading();
		}
		// The get-or-create request sends sectionParams and an empty argument array, while the id
		// request sends just the id.
		if (TextUtils.isEmpty(communityId)) {
			// 获取或者创建版块信息
			new SectionInfoTask(CommunityHomeActivity.this, 3, callStyle, CommunityHomeActivity.this)
					.setParams(sectionParams).execute2(new String[0]);
		} else {
			// 获取版块信息(用版块id）
			new SectionInfoTask(CommunityHomeActivity.this, 2, callStyle, CommunityHomeActivity.this)
					.execute2(new String[]{communityId});
		}
	}

	/**
	 * Reads the subscribe-button setting, wires click targets, and registers the broadcast
	 * receivers that onDestroy later unregisters.
	 */
	@Override
	protected void initListeners() {
		// Only a Boolean value under subscribeButtonHide is used; any other type, such as the
		// string "true", falls back to the component default.
		if (sectionParams != null) {
			Object isHide = sectionParams.get("subscribeButtonHide");
			if (isHide instanceof Boolean) {
				subscribeButtonHidden = (Boolean) isHide;
			} else {
				subscribeButtonHidden = ForumComponent.PROPERTY_SUBSCRIBE_BUTTON_HIDE;
			}
		} else {
			subscribeButtonHidden = ForumComponent.PROPERTY_SUBSCRIBE_BUTTON_HIDE;
		}
		applyButton.setOnClickListener(this);
		chatsText.setOnClickListener(this);
		headerView.findViewById(R.id.btn_community_join_accept).setOnClickListener(this);
		headerView.findViewById(R.id.btn_community_join_reject).setOnClickListener(this);
		headerView.findViewById(R.id.btn_forum_no_comment_send_post).setOnClickListener(this);
		footerView.findViewById(R.id.tv_community_posts_more).setOnClickListener(this);
		findViewById(R.id.btn_community_host_slider_menu_community_info)
				.setOnClickListener(this);
		headerView.findViewById(R.id.rl_community_item)
				.setOnClickListener(this);
		quitButton.setOnClickListener(this);
		checkMemberButton.setOnClickListener(this);

		// The side menu is disabled for touch scrolling and flinging and re-enabled only when the
		// list comes back to idle.
		postListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(final AbsListView view, final int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					slideHolder.setEnabled(true);
				} else if (scrollState == SCROLL_STATE_FLING) {
					slideHolder.setEnabled(false);
				} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					slideHolder.setEnabled(false);
				}
			}

			@Override
			public void onScroll(final AbsListView view, final int firstVisibleItem,
					final int visibleItemCount, final int totalItemCount) {
			}
		});
		// Returning false leaves every touch to the scroll view's own handling.
		beforeJoinScroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				return false;
			}
		});

		// Praise broadcasts change the counter of the matching post in postList; events of LIST
		// type are ignored here.
		praiseReceiver = new PraiseChangeReceiver(new PraiseListener() {

			// 点赞或取消点赞系列step.1 收到广播，取消或添加点赞状态，更新数量
			@Override
			public void onPraise(String postId, boolean result, PraiseListener.PRAISE_TYPE praiseType) {
				// An empty id or a post not in postList ends the handling without touching the
				// adapter.
				if (TextUtils.isEmpty(postId)) {
					return;
				}
				int i = indexOfPost(postId);
				if (i == -1) {
					return;
				}
				PostInfoBean postInfoBean = postList.get(i);
				CmtIrtObjectCounter counter = postInfoBean.getCounter();
				if (counter == null) {
					return;
				}
				// The praised flag guards each change so a repeated broadcast does not count
				// twice: with 5 praises and not praised, result true gives 6 and praised, and a
				// second identical broadcast leaves 6.
				if (praiseType != PraiseListener.PRAISE_TYPE.LIST) {
					if (result) {
						if (!counter.isPraised()) {
							counter.setPraised(true);
							counter.setPraise(counter.getPraise() + 1);
						}
					} else {
						if (counter.isPraised()) {
							counter.setPraised(false);
							int praiseCount = counter.getPraise();
							// The count never drops below 0, so an unpraise on a counter of 0
							// clears the flag and keeps 0.
							if (praiseCount > 0) {
								praiseCount--;
							}
							counter.setPraise(praiseCount);
						}
					}

					postAdapter.notifyDataSetChanged();
				}
			}

			// Mirror of onPraise: a true result clears the praise and lowers the count with a
			// floor of 0, and a false result restores the praise and adds one, each only when the
			// flag shows the opposite state.
			@Override
			public void onCancelPraise(String postId, boolean result, PraiseListener.PRAISE_TYPE praiseType) {
				if (TextUtils.isEmpty(postId)) {
					return;
				}
				int i = indexOfPost(postId);
				if (i == -1) {
					return;
				}
				PostInfoBean postInfoBean = postList.get(i);
				CmtIrtObjectCounter counter = postInfoBean.getCounter();
				if (counter == null) {
					return;
				}
				// Same LIST filter as onPraise, so list-originated events never change counters
				// here.
				if (praiseType != PraiseListener.PRAISE_TYPE.LIST) {
					if (result) {
						if (counter.isPraised()) {
							counter.setPraised(false);
							int praiseCount = counter.getPraise();
							if (praiseCount > 0) {
								praiseCount--;
							}
							counter.setPraise(praiseCount);
						}
					} else {
						if (!counter.isPraised()) {
							counter.setPraised(true);
							counter.setPraise(counter.getPraise() + 1);
						}
					}
					postAdapter.notifyDataSetChanged();
				}
			}
		});

		// Praise and reply-count changes arrive on separate actions and filters.
		IntentFilter interFilter = new IntentFilter();
		interFilter.addAction("com.nd.schoollife.praisechange");
		LocalBroadcastManager.getInstance(this).registerReceiver(praiseReceiver,
				interFilter);

		interFilter = new IntentFilter();
		interFilter.addAction("com.nd.schoollife.threadnumchange");

		LocalBroadcastManager.getInstance(this).registerReceiver(threadNumReceiver,
				interFilter);

		// Two receivers share this action: sendStatusReceiver handles send type 0 for this
		// section, and sendPostReceiver handles type 1 by raising a reply count.
		LocalBroadcastManager.getInstance(this).registerReceiver(sendStatusReceiver,
				new IntentFilter("BROADCAST_SENDPOST_ACTION"));

        setOnReloadListener(this);

        PostChangeReceiver.INSTANCE.addPostChangeListener(this);

        // Registered as a listener on the shared PostChangeReceiver instance just before, so
        // onDeletePost calls arrive here until onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                sendPostReceiver,
                new IntentFilter("BROADCAST_SENDPOST_ACTION"));

		// The reward receiver is registered only when rewards are supported, and onDestroy checks
		// the same condition before unregistering it.
		if(RewardManager.INSTANCE.isRewardSupported()) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("lib.dependency.nd.com.forumui.refresh_post_info");
			LocalBroadcastManager.getInstance(this).registerReceiver(refreshPostReceiver, filter);
		}

		// A comment-switch broadcast sends its post id and flag to the adapter.
		commentChangeReceiver = createCommentReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("lib.dependency.nd.com.forumui.change_is_comment");
		LocalBroadcastManager.getInstance(CommunityHomeActivity.this).registerReceiver(commentChangeReceiver, filter);
	}

	/**
	 * Builds the receiver for comment-switch changes; a missing isEnable extra counts as enabled.
	 */
	public BroadcastReceiver createCommentReceiver(){
		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent i) {
				String postId = i.getStringExtra("post_id");
				boolean isEnable = i.getBooleanExtra("isEnable", true);
				postAdapter.updateCommentSwitch(postId, isEnable);
			}
		};
		return receiver;
	}

	/**
	 * Adds result to the reply count of the post with id tid and redraws; a zero change or an
	 * unknown id does nothing.
	 */
	private void updateThreadNum(String tid, int result) {
		if (TextUtils.isEmpty(tid) || result == 0) {
			return;
		}
		int i = indexOfPost(tid);
		if (i == -1) {
			return;
		}
		PostInfoBean postInfoBean = postList.get(i);
		if (postInfoBean == null) {
			return;
		}
		ForumPostInfo threadInfo = postInfoBean.getMainPost();
		if (threadInfo == null) {
			return;
		}
		int threadNum = threadInfo.getThreadNum();
		threadNum += result;
		// The count is floored at 0: a count of 1 with a change of -3 becomes 0.
		if (threadNum < 0) {
			threadNum = 0;
		}
		threadInfo.setThreadNum(threadNum);
		postAdapter.notifyDataSetChanged();
	}

	/**
	 * Created with the activity, so it is never null and can be registered in initListeners
	 * without further setup.
	 */
	private ThreadNumChangeReceiver threadNumReceiver = new ThreadNumChangeReceiver(
			new ThreadNumChangeReceiver.ThreadNumChangeListener() {
		@Override
		public void onThreadNumChange(String tid, int result) {
			updateThreadNum(tid, result);
		}
	});
	/**
	 * Handles send broadcasts of type 1; only status 0 raises the reply count of the post named by
	 * INT_POST_ID by one.
	 */
	private BroadcastReceiver sendPostReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("BROADCAST_SENDPOST_ACTION".equals(intent.getAction())) {
				// A missing type reads as -1 and a missing status as 0, so only an explicit type 1
				// passes the first check.
				int sendType = intent.getIntExtra("service_send_type", -1);
				if (sendType != 1) {
					return;
				}
				int status = intent.getIntExtra("service_send_status", 0);
				if (status != 0) {
					return;
				}
				String postId = intent.getStringExtra("INT_POST_ID");
				updateThreadNum(postId, 1);
			}
		}
	};

	/**
	 * Follows the send progress of new posts for this section: status 1 adds or re-marks a
	 * placeholder, 2 marks it failed, and any other value replaces it with the server post from
	 * the JSON extra.
	 */
	private BroadcastReceiver sendStatusReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}

			String targetId = intent.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
			if (TextUtils.isEmpty(targetId)) {
				return;
			}

			// Broadcasts for other sections are dropped, so a comparison with a null communityId
			// ignores them all.
			if (!targetId.equals(communityId)) {
				return;
			}

			// Only send type 0 is handled here; type 1 belongs to sendPostReceiver.
			int type = intent.getIntExtra("service_send_type", -1);
			if (type != 0) {
				return;
			}

			// 本地发送广播，刷新列表
			int status = intent.getIntExtra("service_send_status", 0);
			// A missing status reads as 0 and therefore falls into the success branch below.
			String localPostId = intent.getStringExtra("INT_POST_ID");
			// The placeholder is built from the broadcast's title, content, local image paths,
			// attachment and comment switch.
			if (status == 1) {
				ArrayList<String> images = intent.getStringArrayListExtra("service_image_list");
				String title = intent.getStringExtra("service_title");
				String content = intent.getStringExtra("service_content");
				boolean isCommentEnable = intent.getBooleanExtra("isEnable", true);
                AttachInfo info = (AttachInfo) intent.getSerializableExtra("service_forum_attachinfo");
				PostInfoBean tempPost = buildLocalPost(targetId, localPostId, title, content, images, isCommentEnable, info);
				replacePendingPost(localPostId, tempPost);
			} else if(status == 2) {
				markPostFailed(localPostId);
			} else {
				// 发送成功，刷新列表
				String post = intent
						.getStringExtra("service_forum_post");

				boolean isEnable = intent.getBooleanExtra("isEnable", true);
				replacePostFromJson(localPostId, post, isEnable);
			}
			// The empty-state view is hidden after any handled event, since a post now exists on
			// the screen.
			if(emptyLayout.getVisibility() == View.VISIBLE) {
				emptyLayout.setVisibility(View.GONE);
			}
		}
	};


	/**
	 * Runs before view setup: the section id, visibility flag and join flag come from the intent,
	 * and the saved id is used only when the intent has none.
	 */
	@Override
	protected void readArguments(final Bundle savedInstanceState) {
		communityId = getIntent().getStringExtra(
				"LONG_TEAM_OR_COMMUNITY_ID");
		isPublic = getIntent().getBooleanExtra("isPublic", true);
		if (TextUtils.isEmpty(communityId) && savedInstanceState != null) {
			communityId = savedInstanceState.getString("KEY_SAVE_COMMUNITY_ID");
		}
		joinRequested = getIntent().getBooleanExtra(
				"BOOL_JOIN_COMMUNITY", false);
		// Created here so that postList lookups in broadcast handlers work before the first page
		// arrives.
		postList = new ArrayList<>();

		// Get-or-create parameters are read only when no id was supplied;
		// startGetCommunityInfoTask then uses them for the flag-3 request.
		if (TextUtils.isEmpty(communityId)) {
			sectionParams = (HashMap<String, Object>) getIntent().getExtras().get("getOrCreateSection");
		}

	}


	/**
	 * Switches to the joined layout, hiding the preview scroll view and the empty-data view; a
	 * null page only changes visibility.
	 */
	private void showPosts(PostInfoBeanList threadList) {
		postListView.setVisibility(View.VISIBLE);
		beforeJoinScroll.setVisibility(View.GONE);
		headerView.findViewById(R.id.rl_community_posts_title).setVisibility(View.GONE);
        findViewById(R.id.ll_community_home_post_nodata).setVisibility(View.GONE);
		if (threadList != null) {
			// An absent list is replaced by an empty one so the adapter and the reward lookup
			// receive a real list.
			if(threadList.getList() == null) {
				threadList.setList(new ArrayList<PostInfoBean>());
			}

			// The smallest activity value of this page becomes the cursor that loadPosts sends on
			// the next load-more.
			loadMoreCursor = threadList.getMinActive();
			// This replaces the adapter data instead of appending, so each call shows exactly this
			// page plus any pending or already shown posts merged in earlier.
			postAdapter.updateData(threadList.getList(), 0, 0, true);
			// Reward data is fetched for the posts of the page just shown.
			loadRewards(threadList.getList());
		}
	}

	/**
	 * Shows up to five posts in the preview scroll view; with 8 posts, previewCount is 5 and
	 * fillPreviewList adds the footer, and with 0 the empty state appears.
	 */
	private void showPreviewPosts(final PostInfoBeanList threadList) {
		postListView.setVisibility(View.GONE);
		beforeJoinScroll.setVisibility(View.VISIBLE);
		headerView.findViewById(R.id.rl_community_posts_title).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_community_home_post_nodata).setVisibility(View.GONE);
		if (threadList != null) {
			// The cap is 5: a page of 3 shows 3 rows and no footer.
			int previewCount = threadList.size() > 5 ? 5 : threadList.size();
			if (previewCount == 0) {
				showEmptyState();
			}

			if (threadList.getList() != null) {
				fillPreviewList(previewCount, threadList.size(), threadList.getList());
			}
		}
	}

	/**
	 * Rebuilds the preview container from the first defaultCount posts; each row opens the post
	 * detail on tap.
	 */
	private void fillPreviewList(final int defaultCount, final int totalCount, final List<PostInfoBean> posts) {
		if(postsContainer != null) {
			postsContainer.removeAllViews();
		}
		LayoutInflater inflater = LayoutInflater.from(this);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < defaultCount; i++) {
			PostInfoBean postBean = posts.get(i);
			// Invalid posts and posts with an empty article are skipped, so fewer than
			// defaultCount rows can appear.
			if (postBean == null || !postBean.isValidObject()) {
				continue;
			}
			String title = postBean.getMainPost().getArticle();
			if (TextUtils.isEmpty(title)) {
				continue;
			}
			long valAccessedTimes = 0;
			final String postId = postBean.getMainPost().getId();
			View itemView = inflater.inflate(R.layout.forum_community_home_post_item, null);
			final ProTextView postTitleText = (ProTextView) itemView.findViewById(R.id.tv_community_home_post_item_title);
            // The title is fitted to the view's current text size by PostTextUtils before it is
            // shown.
            int textSize = (int) postTitleText.getPaint().getTextSize();
            postTitleText.setText(PostTextUtils.resolveTruncatedContent(context, title, 88, postTitleText.getTextSize(),
                    1, textSize, textSize));
			((TextView) itemView.findViewById(R.id.tv_community_home_post_item_num)).
					setText(String.valueOf(valAccessedTimes));

			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					Intent intent = new Intent(context, PostDetailActivity.class);
					intent.putExtra("INT_POST_ID", postId);
					startActivity(intent);
				}
			});
			if(postsContainer != null) {
				postsContainer.addView(itemView, layoutParams);
			}
		}
		// The footer depends on the total count, not on how many rows were actually added.
		if (totalCount > 5) {
            if(postsContainer != null) {
                postsContainer.addView(footerView, layoutParams);
            }
		}
	}


    /**
     * Sets the join controls, side menu, role text and menu items from sectionInfo and memberRole;
     * sectionInfo must be set, so it is only called once section info has arrived.
     */
    private void updateJoinState() {
		chatsText.setVisibility(View.GONE);
		// Status 0 with a role above NOTMEMBER is the joined branch, status 0 otherwise is the
		// not-joined branch, and any other status hides both menu items and shows a toast.
		if (sectionInfo.getStatus() == 0 && memberRole > RoleAuthority.CommunityRole.NOTMEMBER.val()) { // 已加入版块
			if (!sliderSized) {
				if (LanguageUtils.isArabic()) {
					slideHolder.setDirection(1);
				} else {
					slideHolder.setDirection(-1);
				}
				ViewGroup.LayoutParams sliderLayoutParam = sliderMenu.getLayoutParams();
				// Integer math gives four fifths of the screen: 1080 px gives 1080 / 5 * 4 = 864,
				// and 1081 px also gives 864.
				sliderLayoutParam.width = DisplayUtils2.getScreenWidth(context) / 5 * 4;
				sliderLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
				sliderMenu.setLayoutParams(sliderLayoutParam);
				sliderSized = true;
			}

			// The creator's quit button gets the dismiss text but stays hidden.
			if (memberRole == RoleAuthority.CommunityRole.CREATOR.val()) { // 创建者
				quitButton.setText(getString(R.string.forum_community_host_dismiss_community));
				quitButton.setVisibility(View.GONE);
				positionText.setText(getString(R.string.forum_community_role_creator));
			}
			if (memberRole == RoleAuthority.CommunityRole.ADMIN.val()) { // 管理员
				positionText.setText(getString(R.string.forum_community_role_manager));
				quitButton.setVisibility(View.VISIBLE);
			}
			if (memberRole == RoleAuthority.CommunityRole.MENBER.val()) { // 普通成员
				positionText.setText(getString(R.string.forum_forum_normal_member));
				quitButton.setVisibility(View.VISIBLE);
			}

			if (moreMenuItem != null) {
				moreMenuItem.setVisible(true);
			}
			if (publishMenuItem != null) {
				publishMenuItem.setVisible(true);
			}

			joinLayout.setVisibility(View.GONE);
            // Reached only when NOTAPPROVAL's value is above NOTMEMBER's, because the enclosing
            // branch requires that; the apply button then shows the waiting text and cannot be
            // clicked.
            if (memberRole == RoleAuthority.CommunityRole.NOTAPPROVAL.val()) { // 未被批准
				joinLayout.setVisibility(View.VISIBLE);
				if (moreMenuItem != null) {
					moreMenuItem.setVisible(true);
				}
				if (publishMenuItem != null) {
					publishMenuItem.setVisible(true);
				}
				applyButton.setVisibility(View.VISIBLE);
				applyButton.setText(getString(R.string.forum_wait_approval));
				applyButton.setClickable(false);
				quitButton.setVisibility(View.GONE);
				positionText.setText(getString(R.string.forum_forum_not_member));
			}
			positionText.setVisibility(View.VISIBLE);
			if (publishMenuItem != null) {
				publishMenuItem.setVisible(true);
			}
		} else if (sectionInfo.getStatus() == 0) { // 未加入版块
			// A custom join text from the component property replaces the apply button label when
			// it is not empty.
			if (!TextUtils.isEmpty(ForumComponent.PROPERTY_TEXT_JOIN_SECTION)) {
				// 自定义加入里的按钮
				applyButton.setText(ForumComponent.PROPERTY_TEXT_JOIN_SECTION);
			}
			if (!sliderSized) {
				if (LanguageUtils.isArabic()) {
					slideHolder.setDirection(1);
				} else {
					slideHolder.setDirection(-1);
				}
				ViewGroup.LayoutParams sliderLayoutParam = sliderMenu.getLayoutParams();
				sliderLayoutParam.width = DisplayUtils2.getScreenWidth(context) / 5 * 4;
				sliderLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
				sliderMenu.setLayoutParams(sliderLayoutParam);
				sliderSized = true;
			}
			joinLayout.setVisibility(View.VISIBLE);
			quitButton.setVisibility(View.GONE);
			positionText.setVisibility(View.VISIBLE);
			positionText.setText(getString(R.string.forum_forum_not_member));
			if (moreMenuItem != null) {
				moreMenuItem.setVisible(true);
			}
			if (publishMenuItem != null) {
				publishMenuItem.setVisible(true);
			}
			// A pending invitation shows accept and reject; otherwise the apply button is shown.
			if (joinRequested) {
				headerView.findViewById(R.id.btn_community_join_accept).setVisibility(View.VISIBLE);
				headerView.findViewById(R.id.btn_community_join_reject).setVisibility(View.VISIBLE);
			} else {
				applyButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (publishMenuItem != null) {
				publishMenuItem.setVisible(false);
			}
			if (moreMenuItem != null) {
				moreMenuItem.setVisible(false);
			}
			// Status 1 gets the not-approved toast, and every other non-zero status gets the
			// refused toast.
			if (sectionInfo.getStatus() == 1) {
			    ToastUtil2.showToast(this, R.string.forum_not_approved);
			} else {
			    ToastUtil2.showToast(this, R.string.forum_approve_refuse);
			}

		}
		// Runs after all branches, so a hidden subscribe setting or a non-public section always
		// removes the join, quit and apply controls.
		if (subscribeButtonHidden || !isPublic) { // 隐藏关注相关入口
			joinLayout.setVisibility(View.GONE);
			quitButton.setVisibility(View.GONE);
			applyButton.setVisibility(View.GONE);
		}
	}


	/**
	 * Submits SectionTask 4113 for this section; on a ForumSectionUserInfo result it flags the
	 * subscription list for reload, broadcasts the unsubscribe, triggers the onQuitSection app
	 * event and closes the page.
	 */
	private void quitSection() {

		SectionTask.SectionTaskCallback quitCallback = new SectionTask.SectionTaskCallback() {

			@Override
			public void onProgressUpdate(final Object... params) {
			}

			@Override
			public void onPreExecute() {
				showSubmitDialog("", "");
			}

			@Override
			public void onPostExecute(final Object result) {
				// initViews runs before the result is checked, so it runs for success and failure
				// alike.
				initViews();
				if (result != null) {
					// Only a ForumSectionUserInfo result counts as success; any other object or
					// null shows the failure toast.
					if (result instanceof ForumSectionUserInfo) {
					    PreferenceStore.getInstance(context).putBoolean2("FLAG_GET_MYRSS_INT", true);
					    ToastUtil2.showToast(context, R.string.forum_commit_sucs);
						ForumSectionUserInfo userInfo = (ForumSectionUserInfo) result;
						broadcastSectionChange(false, false, sectionInfo);

						// The event carries the forum id from the result, not communityId; any
						// exception from the trigger is printed and the activity still finishes.
						final MapScriptable mapVaulables = new MapScriptable();
						mapVaulables.put("sectionId", userInfo
								.getForumId());
						try {
							AppFactory.instance().triggerEventAsync((SdkManager
                                    .sharedManager().getApp()).getApplicationContext(),
                                    "onQuitSection", mapVaulables);
						} catch (final Exception e) {
							e.printStackTrace();
						}
						finish();

					} else {
						MediaUtils.showErrorToast(context, result,
								getString(R.string.forum_commit_faild));
					}
				} else {
					MediaUtils.showErrorToast(context, result,
							getString(R.string.forum_commit_faild));
				}
				AppLogger.debug(TAG, "退出社团");
			}
		};
		SectionTask task = new SectionTask(CommunityHomeActivity.this,
				4113, CallStyle.CALL_STYLE_SUBMIT, quitCallback);
		// String concatenation turns a null communityId into the text "null".
		task.execute2(new String[]{"" + communityId});
	}

	/**
	 * Asks for confirmation, then runs quitSection and closes the dialog; cancel only closes the
	 * dialog.
	 */
	private void confirmQuit() {
		showConfirmDialog(context.getString(R.string.forum_result), getString(R.string.forum_is_quit_forum) + sectionName
				+ "?", context.getString(R.string.forum_confirm),
				context.getString(R.string.forum_cancel), new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						quitSection();
						dismissConfirmDialog();
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						dismissConfirmDialog();
					}
				});
	}



	/**
	 * Submits SectionTask 4106 for this section; only the pre-execute step has an effect here, and
	 * it opens the submit dialog.
	 */
	private void dismissSection() {
		SectionTask.SectionTaskCallback quitCallback = new SectionTask.SectionTaskCallback() {

			@Override
			public void onProgressUpdate(final Object... params) {
			}

			@Override
			public void onPreExecute() {
				showSubmitDialog("", "");
			}

			@Override
			public void onPostExecute(final Object result) {
			}
		};
		// Same id handling as quitSection: the id is concatenated into a single-element argument
		// array.
		SectionTask task = new SectionTask(CommunityHomeActivity.this, 4106,
				CallStyle.CALL_STYLE_SUBMIT, quitCallback);
		task.execute2(new String[]{"" + communityId});
	}

	private void confirmDismiss() {

		showConfirmDialog("", getString(R.string.forum_is_dismiss_forum) + sectionName
				+ "?", context.getString(R.string.forum_confirm),
				context.getString(R.string.forum_cancel), new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						dismissSection();
						dismissConfirmDialog();
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						dismissConfirmDialog();
					}
				});
	}

	/**
	 * Submits SectionTask 4112; on success it stores the returned role, redraws the join controls,
	 * writes the role into sectionInfo and broadcasts the subscription for admin, creator and
	 * member roles.
	 */
	private void subscribeSection() {
		showLoading();
		SectionTask.SectionTaskCallback quitCallback = new SectionTask.SectionTaskCallback() {

			@Override
			public void onProgressUpdate(final Object... params) {
			}

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute(final Object result) {
				dismissLoading();
				if (result instanceof ForumSectionUserInfo) {
					ForumSectionUserInfo userInfo = (ForumSectionUserInfo) result;
					memberRole = userInfo.getRole();
					updateJoinState();
					AppLogger.debug(TAG, "版块主页 关注版块 任务提交成功");
					sectionInfo.setRole(memberRole);
					// Comment permission is set to false only for a role value of 3, and it is
					// sent as the is_forum_creator_or_admin extra.
					boolean isCommentEnable = 3 != memberRole;
                    // For any other role, such as awaiting approval, the join controls change but
                    // nothing is broadcast.
                    if (RoleAuthority.CommunityRole.ADMIN.val() == memberRole
                            || RoleAuthority.CommunityRole.CREATOR.val() == memberRole
                            || RoleAuthority.CommunityRole.MENBER.val() == memberRole) {
						broadcastSectionChange(true, isCommentEnable, sectionInfo);
					}
				} else {
					MediaUtils.showErrorToast(context, result, getString(R.string.forum_focus_forum_fail));
					AppLogger.debug(TAG, "版块主页 关注版块 任务提交失败");

				}
			}
		};
		SectionTask task = new SectionTask(CommunityHomeActivity.this,
				4112, CallStyle.CALL_STYLE_SUBMIT, quitCallback);
		task.execute2(new String[]{"" + communityId});

	}

	/**
	 * Sends the forum-list-change broadcast with the subscribe flag, the permission flag and the
	 * section serialised to JSON by Jackson.
	 */
	public void broadcastSectionChange(final boolean is_subscribe_forum, final boolean canPost,
			final ForumSectionInfo section) {
		try {
			Intent intent = new Intent("com.nd.schoollife.broadcast.forumlistchange");
			intent.putExtra("is_subscribe_forum", is_subscribe_forum);
			intent.putExtra("is_forum_creator_or_admin", canPost);
			// If serialisation fails, the exception is printed and no broadcast is sent.
			String sectionStr = new ObjectMapper().writeValueAsString(section);
			intent.putExtra("forum_section_info", sectionStr);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Routes every registered click target, including the menu items that call performClick on
	 * header buttons.
	 */
	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.btn_community_application) {
			getSectionSubscribe();
		} else if (v.getId() == R.id.tv_community_chats) {
			// 聊天入口不做处理
		} else if (v.getId() == R.id.btn_forum_no_comment_send_post) {
			getPostCreate();
		} else if (v.getId() == R.id.btn_community_host_slider_menu_community_info
				|| v.getId() == R.id.rl_community_item) {
            EventReporter.getInstance().reportEvent(this, "social_forum_section_view_section_info");

            final boolean editable = RoleAuthority.CommunityRole.isViewCommunityInfoEnable(memberRole);
			if (editable) {
				Intent intent = new Intent(this, CommunityInfoActivity.class);
				intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", communityId);
				startActivityForResult(intent, 1792);
			}
		} else if (v.getId() == R.id.btn_community_join_accept) {
			// Only the preview rows are cleared before the full list replaces the preview.
			if (postsContainer != null && postsContainer.getChildCount() > 0) {
				int childCount = postsContainer.getChildCount();
                // Removes every preview row but the last child, which is the footer when one was
                // added; the full list leaves no preview rows to remove.
                postsContainer.removeViews(0, childCount - 1);
			}
			// The join state is redrawn first, then the last loaded page is shown; with no page
			// loaded yet, showPosts only switches the layout.
			updateJoinState();
			showPosts(postPage);
		} else if (v.getId() == R.id.btn_community_join_reject) {
			// Rejecting hides both invitation buttons, shows the apply button and clears
			// joinRequested, so later updateJoinState calls show apply.
			findViewById(R.id.btn_community_join_accept).setVisibility(View.GONE);
			findViewById(R.id.btn_community_join_reject).setVisibility(View.GONE);
			applyButton.setVisibility(View.VISIBLE);
			joinRequested = false;
		} else if (v.getId() == R.id.btn_community_host_slider_menu_quit_community) {
			getSectionSubscribeQuit();
		} else if (v.getId() == R.id.btn_community_host_slider_menu_check_member) {

            EventReporter.getInstance().reportEvent(this, "social_forum_section_view_member_list");

			Intent intent = new Intent(this, MemberActivity.class);
			intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", communityId);
			intent.putExtra("member_role", memberRole);
			startActivity(intent);

        } else if (v.getId() == R.id.civ_community_avatar) {
            // 进入头像页
            ForumComponent.goAvatarPage(context, SchoolLifeUtil.getCurrentUid());
		}
	}

	/**
	 * The RBAC annotation gives the component id and check code for the quit entry.
	 */
	@RbacCheck(componentId = "com.nd.social.forum", code = "com.nd.social.forum.section_subscribe_button")
    private void getSectionSubscribeQuit() {
        EventReporter.getInstance().reportEvent(this, "social_forum_section_action_cancel_subscription");
        // Roles allowed to dismiss get the dismiss prompt, and all other roles get the quit
        // prompt.
        final boolean editable = RoleAuthority.CommunityRole.isDismissCommunityEnable(memberRole);
		if (!editable) {
			confirmQuit();
		} else {
			confirmDismiss();
		}
	}

	/**
	 * Opens the post editor unless SectionForbidUtils reports that posting is blocked; the result
	 * returns as request 999.
	 */
	@RbacCheck(componentId = "com.nd.social.forum", code = "com.nd.social.forum.post_create_button")
    private void getPostCreate() {
        EventReporter.getInstance().reportEvent(this, "social_forum_section_action_click_compose");
        // When the check shows the forbidden notice, no editor is opened.
        if (SectionForbidUtils.showForbiddenIfNeeded(this, section, "post_add")) {
            return;
        }

		Intent intent = new Intent(this, PostSendActivity.class);
		intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", communityId);
		intent.putExtra("INT_SCOPE_TYPE", 16);
		startActivityForResult(intent, 999);
	}

	@RbacCheck(componentId = "com.nd.social.forum", code = "com.nd.social.forum.section_subscribe_button")
    private void getSectionSubscribe() {
        EventReporter.getInstance().reportEvent(this, "social_forum_section_action_subscribe");
		subscribeSection();
	}

	/**
	 * Refuses with a loading toast while the last post task is running and returns false;
	 * otherwise it reloads the section info, which reloads the posts.
	 */
	@Override
	public boolean onRefreshOnClick(final RefreshBtn refreshBtn) {
		if (postLoadTask != null && postLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
			// 点了一次还没有获取完成,就点击了第二次
			ToastUtil2.showToast(context, context.getString(R.string.forum_str_common_loading));
			return false;
		}
		if (refreshBtn != null) {
			refreshBtn.refreshingImpl();
		}
		// The list shows its refreshing state before the request starts, and the flag-15 or
		// flag-2/3 result handling later completes it.
		postListView.setRefreshing();
		startGetCommunityInfoTask(CallStyle.CALL_STYLE_REFLASH);
		return true;
	}

	/**
	 * Handles results only when they are RESULT_OK: 999 inserts a new post, 1792 updates the
	 * intro, and 301 passes the reward result to the adapter.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

		switch (requestCode) {
            // The editor's JSON post is parsed with Gson, turned into a bean with a fresh counter
            // and inserted after the pinned posts; a missing or empty extra leaves the list
            // unchanged, and parse errors are caught and printed.
            case 999: { // 发帖返回
                try {
                    if (resultCode == RESULT_OK && data != null) {
                        if (!data.hasExtra("send_post_info")) {
                            return;
                        }

                        String postJson = data.getStringExtra("send_post_info");
                        if (TextUtils.isEmpty(postJson)) {
                            return;
                        }
                        ForumPostInfo postInfo = new Gson().fromJson(postJson, ForumPostInfo.class);
                        if (postInfo == null) {
                            return;
                        }
                        PostInfoBean bean = new ForumPostBeanService().toPostInfoBean(postInfo, false, false, false);
                        bean.setCounter(new CmtIrtObjectCounter());
                        insertLocalPost(bean);
                        emptyLayout.setVisibility(View.GONE);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1792: // 版块信息页返回
				if (resultCode == RESULT_OK && data != null) {
					try {
						// The returned intro text replaces the header text directly, without
						// reloading the section.
						String changedString = data.getStringExtra("forum_intro_change");
						((TextView) headerView.findViewById(R.id.tv_community_item_instroction)).setText(changedString);
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 301:
				// 打赏返回以后，吧修改接口吧最新打赏数量信息返回
				try {
					// The post id from the reward result is repackaged with action type 1 so that
					// the adapter can update that post's reward data.
					Intent i = new Intent();
					i.putExtra("post_id",
							RewardManager.INSTANCE.getPostIdFromRewardResult(data));
					i.putExtra("broadcast_action_type", 1);
					if(postAdapter != null) {
						postAdapter.addRewardFromIntent(i);
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				return;
		}

	}



    /**
     * An open side menu is closed first; a second back press finishes the page.
     */
    @Override
    public void onBackPressed() {
		if (slideHolder.isOpened()) {
			slideHolder.toggle();
			return;
		}
		finish();
	}

	/**
	 * Called through PostChangeReceiver when a post is deleted elsewhere; it clears the pending
	 * copy and, for text posts, the list entry, then shows the empty state if the adapter count
	 * falls to zero.
	 */
	@Override
	public void onDeletePost(boolean isShowTextPost, PostInfoBean bean) {
		if(null == bean || null == postAdapter) {
			return;
		}

		// The pending copy is removed even when the post is not in postList, so a later refresh
		// does not bring it back.
		removePendingPost(bean.getPostId());

		// The index comes from postList but is used on postAdapter.getList(), which holds only
		// while both have the same order, as after processOnPostExecute assigns postList from the
		// adapter.
		int i = indexOfPost(bean.getPostId());
		if (i < 0) {
			return;
		}

		// When isShowTextPost is false, nothing is removed, but the adapter still redraws.
		if(isShowTextPost) {
			try {
				postAdapter.getList().remove(i);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		postAdapter.notifyDataSetChanged();
		// The empty state depends on the adapter count after the removal.
		if(postAdapter.getCount() <= 0 && emptyLayout.getVisibility() != View.VISIBLE) {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Unregisters every receiver and the post-change listener added in initListeners before the
     * base class is destroyed.
     */
    @Override
	protected void onDestroy() {
        if (praiseReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(praiseReceiver);
        }
        if (threadNumReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(threadNumReceiver);
        }
        if (sendStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sendStatusReceiver);
        }
        if (sendPostReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sendPostReceiver);
        }
		if (commentChangeReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(commentChangeReceiver);
		}
        PostChangeReceiver.INSTANCE.removePostChangeListener(this);

		// Same condition as the registration, so the reward receiver is never unregistered without
		// having been registered.
		if(RewardManager.INSTANCE.isRewardSupported()) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshPostReceiver);
		}
        super.onDestroy();
    }

	/**
	 * Reload uses the init style, so it shows the loading view again.
	 */
	@Override
	public void onReloadClicked() {
		startGetCommunityInfoTask(CallStyle.CALL_STYLE_INIT);
	}

	//PullToActionListener

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// Pulling down reloads the section info first; the posts follow only when the status is 0.
		startGetCommunityInfoTask(CallStyle.CALL_STYLE_REFLASH);
	}

	/**
	 * Pulling up loads the next page directly from loadMoreCursor, without a new section request.
	 */
	@Override
	public void onPullUpToLoadMore(final PullToRefreshBase<ListView> refreshView) {
		loadPosts(memberRole, CallStyle.CALL_STYLE_LOADMORE);
	}

	/**
	 * Starts PostRequestTask 15 for this section; its result reaches processOnPostExecute, and the
	 * role argument is not read here.
	 */
	private void loadPosts(final int role, final CallStyle pageChangeAction) {
        if(postsContainer != null) {
            postsContainer.removeAllViews();
        }

        // The list is told which kind of request is running so that it can show the matching
        // progress indicator.
        postListView.setPageCtrlAction(pageChangeAction);
        // 15: 获取版块帖子列表
        postLoadTask = new PostRequestTask(CommunityHomeActivity.this,
                15, pageChangeAction, CommunityHomeActivity.this);

        // Arguments are id, cursor and page size: init and refresh send Long.MAX_VALUE as the
        // cursor, and load-more sends the last page's minimum, for example "1700" if that page's
        // getMinActive returned 1700.
        int pageSize = postAdapter.getPageSize();
        long cursor = Long.MAX_VALUE;
        if(pageChangeAction == CallStyle.CALL_STYLE_LOADMORE) {
            cursor = loadMoreCursor;
        }

        // A null communityId is sent as the text "null", since String.valueOf converts it.
        String[] param = new String[3];
        param[0] = String.valueOf(communityId);
        param[1] = String.valueOf(cursor);
        param[2] = String.valueOf(pageSize);
        postLoadTask.execute2(param);
    }

	/**
	 * Receives every task result: 15 is the post page, 17 the preview page, 2 and 3 the section
	 * info, and 12 a comment result.
	 */
	@Override
	public void processOnPostExecute(final int taskFlag, final CallStyle pageChangeAction, final Object result) {
		// A post-page result is merged with the on-screen state before showPosts replaces the
		// adapter data.
		if (taskFlag == 15) { // 版块帖子列表
			if (result != null && result instanceof PostInfoBeanList) {
				postPage = (PostInfoBeanList) result;

                List<PostInfoBean> list = postPage.getList();
                if( list == null) {
                    list = new ArrayList<PostInfoBean>();
                    postPage.setList(list);
                }

                // Init and refresh put pending posts on top so that unfinished sends stay visible.
                if(pageChangeAction == CallStyle.CALL_STYLE_INIT || pageChangeAction == CallStyle.CALL_STYLE_REFLASH) {
                    if (sendingPosts != null && !sendingPosts.isEmpty()) {
                        list.addAll(0, sendingPosts);
                    }
                } else if (pageChangeAction == CallStyle.CALL_STYLE_LOADMORE) {
                    // Load-more puts everything already shown in front of the new page: 20 shown
                    // posts plus a page of 20 make a 40-item list passed to the adapter.
                    list.addAll(0, postList);
                }

                showPosts(postPage);
				// postList now follows the adapter's list, so later index edits and broadcasts
				// work on the shown data.
				postList = postAdapter.getList();
                if (postList.size() == 0) {
                    showEmptyState();
                }
			} else {
				MediaUtils.showErrorToast(context, result, getString(R.string.forum_get_post_fail));

			}
			// The refresh indicator or the load-more indicator is completed even when the result
			// was an error.
			if (pageChangeAction == CallStyle.CALL_STYLE_REFLASH || pageChangeAction == CallStyle.CALL_STYLE_INIT) {
				loaded = true;
                postListView.onRefreshComplete();
				if (postAdapter != null) {
					// After a refresh, the list's footer is removed.
					postListView.removeFootView();
				}
			} else {
                postListView.onLoadMoreComplate();
			}
			dismissLoading();
			AppLogger.debug(TAG, "获取版块帖子列表");
		} else if (taskFlag == 17) { // 预览帖子
			// Preview pages go to the scroll view; only the refresh style sets loaded and ends the
			// refresh indicator, and every other style ends the load-more indicator.
			if (result != null && result instanceof PostInfoBeanList) {
				showPreviewPosts((PostInfoBeanList) result);
			} else {
				ToastUtil2.showToast(context, getString(R.string.forum_get_post_fail));
			}
			if (pageChangeAction == CallStyle.CALL_STYLE_REFLASH) {
				loaded = true;
                postListView.onRefreshComplete();
			} else {
                postListView.onLoadMoreComplate();
			}
			dismissLoading();
		} else if (taskFlag == 3 || taskFlag == 2) { // 版块信息
			// On success, the id and section info from the result replace the stored ones and the
			// header is bound before any post load starts.
			if (result != null && result instanceof ForumSectionInfo) {
                emptyLayout.setVisibility(View.GONE);
				final ForumSectionInfo dataResult = (ForumSectionInfo) result;
				communityId = dataResult.getId();
				sectionInfo = dataResult;
				bindSection(sectionInfo);
				AppLogger.debug(TAG, "版块主页获取版块信息成功");
				// Only status 0 loads posts, with the same call style, so the flag-15 branch later
				// ends the loading; for other statuses the indicators end here.
				if (sectionInfo.getStatus() == 0) {
					// 获取社团主贴信息
					loadPosts(memberRole, pageChangeAction);
				} else {
					postListView.onRefreshComplete();
					dismissLoading();
				}
				updateJoinState();
			} else {
				MediaUtils.showErrorToast(CommunityHomeActivity.this, result, getString(R.string.forum_get_forum_info_fail));
                if (pageChangeAction == CallStyle.CALL_STYLE_REFLASH || pageChangeAction == CallStyle.CALL_STYLE_INIT) {
                    loaded = true;
                    postListView.onRefreshComplete();
                } else {
                    postListView.onLoadMoreComplate();
                }
                dismissLoading();
                AppLogger.debug(TAG, "版块主页获取版块信息失败");
            }
		} else if (taskFlag == 12) { // 发表评论
			// A successful comment reloads the whole post list with the refresh style.
			if (result != null && result instanceof ThreadInfoBean) {
				ToastUtil2.showSuccessToast(context, context.getString(R.string.forum_str_do_comment_success));
				loadPosts(memberRole, CallStyle.CALL_STYLE_REFLASH);
			} else {
				MediaUtils.showErrorToast(context, result, context.getString(R.string.forum_str_do_comment_fail));
			}
		}
	}

	/**
	 * Shows the empty layout and hides the list's no-more-data text so the two messages do not
	 * appear together.
	 */
	private void showEmptyState() {
		emptyLayout.setVisibility(View.VISIBLE);
		if (postListView.getNoMoreDataToLoadText().getVisibility() == View.VISIBLE) {
			postListView.getNoMoreDataToLoadText().setVisibility(View.GONE);
		}
	}

	// 刷新打赏相关信息，用于刷新界面
	private BroadcastReceiver refreshPostReceiver = new BroadcastReceiver() {
		// Sends reward refresh broadcasts to the adapter once it exists.
		@Override
		public void onReceive(Context context, Intent intent) {
			if("lib.dependency.nd.com.forumui.refresh_post_info".equals(intent.getAction())) {
				if(postAdapter == null) {
					return;
				}
				postAdapter.addRewardFromIntent(intent);
			}
		}
	};

	/**
	 * Created in initListeners; onDestroy checks it for null because it is not set when the
	 * activity is created.
	 */
	private PraiseChangeReceiver praiseReceiver;

	/**
	 * The id saved here is read back in readArguments only when the relaunch intent lacks one.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("KEY_SAVE_COMMUNITY_ID", communityId);
	}

	/**
	 * Builds a placeholder post for a send in progress: current user, given id, section id, text
	 * as both article and summary, send status 1, the local flag, the given comment switch, local
	 * image paths and the attachment.
	 */
	private PostInfoBean buildLocalPost(final String forumId, final String postId, final String title, final String content,
										final ArrayList<String> images, final boolean isCommentEnable, AttachInfo attachInfo) {
		ForumPostInfo postInfo = new ForumPostInfo();
		postInfo.setUid(UCManager.getInstance().getCurrentUserId());
		postInfo.setId(postId);
		ForumSectionSummary summary = new ForumSectionSummary();
		summary.setId(forumId);
		postInfo.setForumSummary(summary);
		postInfo.setArticle(content);
		postInfo.setTitle(title);
		postInfo.setSummary(content);
		PostInfoBean postInfoBean = new PostInfoBean();
		postInfoBean.setMainPost(postInfo);
		// Send status 1 marks a send in progress, and markPostFailed later sets 2.
		postInfoBean.setSendStatus(1);
		postInfoBean.setIsLocalPost(true);
		CmtIrtObjectCounter counter = new CmtIrtObjectCounter();
		counter.setCommentSwitch(isCommentEnable);
		postInfoBean.setCounter(counter);

		// Images stay unset when the list is null or empty; otherwise each path becomes a
		// ForumImageInfo holding only the local URL.
		if (images != null && !images.isEmpty()) {
			ArrayList<ForumImageInfo> imgs = new ArrayList<ForumImageInfo>();
			for (String temp : images) {
				ForumImageInfo info = new ForumImageInfo();
				info.setLocalImgUrl(temp);
				imgs.add(info);
			}
			postInfoBean.setImageList(imgs);
		}
		postInfoBean.setAttachInfo(attachInfo);
		return postInfoBean;
	}

	/**
	 * Sets send status 2 on every entry with this id in postList and sendingPosts, without
	 * stopping at the first match, then redraws.
	 */
	private void markPostFailed(String postId) {
		if(TextUtils.isEmpty(postId)) {
			return;
		}
		// Matching uses getPostId here, while indexOfPost uses the main post id.
		for (int i = 0; i < postList.size(); i++) {
			PostInfoBean postInfoBean = postList.get(i);
			if(postId.equals(postInfoBean.getPostId())) {
				postInfoBean.setSendStatus(2);
			}
		}
		if (sendingPosts != null) {
			for (int i=0; i<sendingPosts.size();i++) {
				PostInfoBean postInfoBean = sendingPosts.get(i);
				if(postId.equals(postInfoBean.getPostId())) {
					postInfoBean.setSendStatus(2);
				}
			}
		}
		postAdapter.notifyDataSetChanged();
	}

	/**
	 * Swaps a sent placeholder for the server's post: parses the JSON with Gson, drops the pending
	 * and listed copies, then inserts a new bean after the pinned posts with a counter carrying
	 * isEnable.
	 */
	private void replacePostFromJson(String postId, String postJson, boolean isEnable) {
		if (TextUtils.isEmpty(postJson)) {
			return;
		}
		ForumPostInfo post = new Gson().fromJson(postJson, ForumPostInfo.class);
		if (post == null) {
			return;
		}
		// The pending copy goes first so that a refresh running at the same time cannot put the
		// placeholder back on top.
		removePendingPost(postId);

		// When the placeholder is not listed, the server post is still inserted.
		int imgIndex = indexOfPost(postId);
		if (imgIndex >= 0) {
			try {
				postAdapter.getList().remove(imgIndex);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		// Any failure while converting or inserting is printed, leaving the list with the
		// placeholder already removed.
		try {
			ForumPostBeanService postInfoBeanService = new ForumPostBeanService();
			PostInfoBean infoBean = postInfoBeanService.toPostInfoBean(post, false, false, false);
			CmtIrtObjectCounter counter = new CmtIrtObjectCounter();
			counter.setCommentSwitch(isEnable);
			infoBean.setCounter(counter);
			insertLocalPost(infoBean);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the index of the first valid postList entry whose main post id equals postId,
	 * skipping null and invalid entries, or -1 when there is none.
	 */
	private int indexOfPost(String postId) {
		for (int i = 0; i < postList.size(); i++) {
			PostInfoBean temp = postList.get(i);
			if (temp == null) {
				continue;
			}
			if (!temp.isValidObject()) {
				continue;
			}
			String id = temp.getMainPost().getId();
			if (!id.equals(postId)) {
				continue;
			}
			return i;
		}
		return -1;
	}

	/**
	 * Same search over sendingPosts, returning -1 when no pending list has been created yet.
	 */
	private int indexOfPendingPost(String postId) {
		if (sendingPosts == null) {
			return -1;
		}

		for (int i = 0; i < sendingPosts.size(); i++) {
			PostInfoBean temp = sendingPosts.get(i);
			if (temp == null) {
				continue;
			}
			if (!temp.isValidObject()) {
				continue;
			}
			String id = temp.getMainPost().getId();
			if (!id.equals(postId)) {
				continue;
			}
			return i;
		}
		return -1;
	}

	/**
	 * Inserts at the first entry that is valid, not local and has neither flag bit 1 nor 2 set;
	 * [pinned, local, normal] gives index 2.
	 */
	private void insertLocalPost(PostInfoBean postInfoBean) {
		if (postInfoBean == null) {
			return;
		}
		// When no entry qualifies, the index stays 0: with [pinned, pinned], the new post goes
		// above both.
		int index = 0;
		// 插入到置顶帖之后的第一个非本地帖子位置
		for (int i = 0; i < postList.size(); i++) {
			PostInfoBean temp = postList.get(i);
			if (temp == null) {
				continue;
			}
			if (!temp.isValidObject()) {
				continue;
			}
			if (temp.isLocalPost()) {
				continue;
			}
			// Posts with either of these two flag bits count as pinned and are skipped when
			// choosing the position.
			if ((temp.getMainPost().getFlag() & 1) == 1 ||
					(temp.getMainPost().getFlag() & 2) == 2) {
				continue;
			}
			index = i;
			break;
		}
		// The post is added straight into postList, and the adapter redraws from it.
		postList.add(index, postInfoBean);
		postAdapter.notifyDataSetChanged();
	}

	/**
	 * A repeated status-1 broadcast for an existing id resets both copies to sending; a new id
	 * goes to the very top of both lists, ahead of pinned posts.
	 */
	private void replacePendingPost(String postId, PostInfoBean postInfoBean) {
		if (postInfoBean == null) {
			return;
		}

		// Looking up the id first keeps a retried send from adding a second placeholder.
		int i = indexOfPost(postId);
		if (i >= 0) {
			PostInfoBean temp = postList.get(i);
			temp.setSendStatus(1);

			int j = indexOfPendingPost(postId);
			if (j >= 0) {
				PostInfoBean temp2 = sendingPosts.get(j);
				temp2.setSendStatus(1);
			}
			postAdapter.notifyDataSetChanged();
			return;
		}

		// The pending list is created on the first placeholder.
		if (sendingPosts == null) {
			sendingPosts = new ArrayList<PostInfoBean>();
		}
		sendingPosts.add(0, postInfoBean);
		postList.add(0, postInfoBean);
		postAdapter.notifyDataSetChanged();
	}

	/**
	 * Removes the first pending post whose getPostId equals postId; an empty id or no pending list
	 * does nothing.
	 */
	private void removePendingPost(String postId) {
		if(sendingPosts == null || TextUtils.isEmpty(postId)) {
			return;
		}
		int i = -1;
		for (int j = 0; j < sendingPosts.size(); j++) {
			PostInfoBean temp = sendingPosts.get(j);
			if(postId.equals(temp.getPostId())) {
				i = j;
				break;
			}
		}
		// When the id is missing, i stays -1 and remove(-1) throws IndexOutOfBoundsException,
		// which is caught, so the list stays unchanged.
		try {
			sendingPosts.remove(i);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the scope type from the get-or-create parameters, and for type "2" marks the page
	 * non-public, stores scopeid and returns "A28"; every other case returns "A27".
	 */
	private String resolveScopeCode()
    {
        // The value is compared through toString, so both the Integer 2 and the String "2" select
        // the private branch.
        if (sectionParams != null && sectionParams.get("scopetype").toString().equals("2"))
        {
            isPublic = false;
            scopeId = sectionParams.get("scopeid").toString();
			return "A28";
        }
        return "A27";
    }

	/**
	 * Requests reward data for the ids of the given posts when rewards are supported; a null list
	 * does nothing.
	 */
	private void loadRewards(List<PostInfoBean> dataList) {
		if(!RewardManager.INSTANCE.isRewardSupported()) {
			return;
		}
		if(dataList == null) {
			return;
		}
		// The callback gets the adapter rather than the activity, and it applies results to
		// whatever list the adapter holds when they arrive.
		RewardManager.INSTANCE.getRewardPersonAsync(PostUtils.extractPostIds(dataList), new RewardCallback(postAdapter));
	}

	/**
	 * Receives reward data from RewardManager and attaches it to the adapter's posts; errors are
	 * ignored and the list stays as it was.
	 */
	public static class RewardCallback extends SingleSubscriber {

		/**
		 * A weak reference, so a pending request does not keep the adapter reachable; once the
		 * adapter is collected, results are dropped.
		 */
		private WeakReference<SubscribePostAdapter> adapterRef;
		public RewardCallback(SubscribePostAdapter adapter) {
			adapterRef = new WeakReference<SubscribePostAdapter>(adapter);
		}

		/**
		 * The raw result is cast to a list of reward infos before it is applied.
		 */
		@Override
		public void onSuccess(Object rewards) {
			applyRewards((List) rewards);
		}

		@Override
		public void onError(Throwable error) {
		}

		/**
		 * Attaches rewards to the adapter's whole current list, not only the page that was
		 * requested, then redraws.
		 */
		public void applyRewards(List<PostInfoBean.RewardInfo> rewards) {
			if(adapterRef.get() != null) {
				PostUtils.attachRewardInfos(adapterRef.get().getList(), rewards);
				adapterRef.get().notifyDataSetChanged();
			}
		}
	}
}
