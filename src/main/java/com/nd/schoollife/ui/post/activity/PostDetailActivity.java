/*
 * Shows one forum post with its first-level comments (threads), and lets the user praise, comment,
 * delete, top, recommend, report and share it. Each network call is a PostRequestTask labelled
 * with a TAG_ constant, and every result comes back to processOnPostExecute, which branches on
 * that label. A successful post-detail load then starts the praise-user load, the first thread
 * page and, from the thread page, the comment-count load. Praise is changed in the UI before the
 * request is sent, and is put back through a local broadcast that this activity also receives.
 * Threads still being sent arrive by broadcast, are kept in localThreads, and are put at the top
 * of every refreshed page.
 */
package com.nd.schoollife.ui.post.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.report.ForumReportInfo;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.RewardManager;
import com.nd.schoollife.bussiness.bean.CommentInfoBean;
import com.nd.schoollife.bussiness.bean.CommentInfoBeanList;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.bussiness.bean.ThreadInfoList;
import com.nd.schoollife.bussiness.service.ForumPostBeanService;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.common.helper.BroadcastSender;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.data.PreferenceStore;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.common.receiver.PostChangeReceiver;
import com.nd.schoollife.common.receiver.PraiseChangeReceiver;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.base.listener.ReloadListener;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.media.SectionForbidUtils;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.common.process.PraiseListener;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.CommentPopUpWindow;
import com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.post.action.PostRequestTask;
import com.nd.schoollife.ui.post.bean.CommentOrReplyIndexBean;
import com.nd.schoollife.ui.post.callback.RefreshCallback;
import com.nd.schoollife.ui.post.listener.TagClickListener;
import com.nd.schoollife.ui.post.presenter.DelayedPresenter;
import com.nd.schoollife.ui.post.view.PostDetailCommentListItemView;
import com.nd.schoollife.ui.post.view.PostDetailHeaderView;
import com.nd.schoollife.ui.post.view.PraisePanel;
import com.nd.schoollife.ui.post.view.ReplyListItemView;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.cq.commonres.org.OrgHelper;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;
import com.nd.uc.ucsdkadapter.UCManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.dependency.nd.com.forumui.R;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import utils.SocialShareUtils;
import utils.StringUtils;

/**
 * 帖子详情（回帖列表）
 */
public class PostDetailActivity extends BaseSchoollifeActivity implements ResultListener, ReloadListener,
        CustomPullToRefreshListView.ProcessOnLastItemVisibleListener, CustomPullToRefreshListView.PullToActionListener,
        RefreshCallback, PostDetailCommentListItemView.DeleteCommentOnClickListener,
        ReplyListItemView.DeleteReplyOnClickListener {

    /**
     * normalize returns the input only when it equals one of the two strategy names exactly; null,
     * empty or any other text becomes "PRAISE_PANEL". For example "PRAISE_DETAIL_HEADER" is kept,
     * "praise_detail_header" becomes "PRAISE_PANEL". Because of this, the switches in
     * initPraiseView, fillPraise and updatePraisePanel always match one case for a value read from
     * the intent.
     */
    public static final class PraiseStrategy {
        static final String normalize(String strategy) {
            if (!TextUtils.isEmpty(strategy) && ("PRAISE_DETAIL_HEADER".equals(strategy) || "PRAISE_PANEL".equals(strategy))) {
                return strategy;
            }
            return "PRAISE_PANEL";
        }
    }

    public static final String TAG = PostDetailActivity.class.getSimpleName();
    /**
     * Created once in initContentView. Its list is the single store of displayed threads, and the
     * delete, add, send and refresh helpers below change that list directly before calling
     * notifyDataSetChanged.
     */
    private PostCommentAdapter adapter = null;
    private CustomPullToRefreshListView listView;
    private ProgressBar loadingBar = null;
    private PostDetailHeaderView headerView = null;

    /**
     * Whether the current user has praised the post. updatePraiseState flips it, and the
     * praise-user result overwrites it with the server's value. The praise click listener and the
     * menu read it to decide between praising and cancelling.
     */
    private boolean praised = false;
    /**
     * Set from bit 1 of the main post flag on each detail load and by the top/cancel-top results.
     * It chooses the menu label and which of the two requests the menu action sends.
     */
    private boolean top = false;
    /**
     * Set from bit 2 of the main post flag and by the recommend/cancel-recommend results. It
     * chooses the menu label and which request is sent.
     */
    private boolean recommended = false;

    /**
     * The single overflow item, id 1. It stays hidden until a post detail has loaded, so the menu
     * cannot open without postInfo.
     */
    private MenuItem menuItem;

    /**
     * Set just before a praise or cancel request is sent, and cleared when its result arrives.
     * While it is set, praisePost and cancelPraisePost return at once, so repeated taps cannot
     * change the count twice.
     */
    private boolean praiseInProgress = false;// 是否正在点赞，防止连续点击
    /**
     * Taken from the intent, and also set to true by openComment when it does not open the input,
     * so that the next openComment call opens it.
     */
    private boolean needShowComment = false;
    /**
     * True until the first thread-list result arrives. That first result calls openComment; later
     * results only hide the keyboard.
     */
    private boolean firstLoad = true;
    /**
     * Uid from the section info. An admin may delete a post only when its author is not this uid.
     * The value is also passed to every list item view.
     */
    private long sectionUid;// 板块创建者
    private String sectionId;
    private PraisePanel praisePanel;//点赞区域
    private TextView sortText;

    /**
     * 获取帖子详情
     */
    private static final int TAG_GET_POST_DETAIL = 2;

    /**
     * 加载帖子的一级评论
     */
    private static final int TAG_GET_THREAD_LIST = 4;

    /**
     * 点赞帖子
     */
    private static final int TAG_PRAISE_POST = 6;
    /**
     * 取消点赞帖子
     */
    private static final int TAG_CANCEL_PRAISE_POST = 7;

    /**
     * 删除帖子
     */
    private static final int TAG_DELETE_POST = 8;

    /**
     * 删除帖子的回帖
     */
    private static final int TAG_DELETE_REPLY = 9;

    /**
     * 删除一级评论
     */
    private static final int TAG_DELETE_COMMENT = 11;

    /**
     * 获取回帖的评论信息
     */
    private static final int TAG_GET_COMMENT_INFOS = 21;

    /**
     * 获取点赞用户
     */
    private static final int TAG_GET_PRAISE_USERS = 22;

    /**
     * Collects the Rx subscriptions made here (comment-switch config) and is handed to
     * InputContentViewManager. onDestroy unsubscribes all of them at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Set only when topping or un-topping succeeds. finish returns it to the caller under
     * IS_NEED_REFRESH.
     */
    private boolean needRefresh = false;

    /**
     * 评论 、回复
     */
    private static final int TAG_ADD_THREAD = 12;

    /**
     * 置顶帖子
     */
    private static final int TAG_TOP_POST = 18;

    /**
     * 取消置顶帖子
     */
    private static final int TAG_CANCEL_TOP_POST = 19;


    /**
     * 举报帖子
     */
    private static final int TAG_REPORT_POST = 20;
    /**
     * 加精
     */
    private static final int TAG_RECOMMEND_POST = 23;

    /**
     * 取消加精
     */
    private static final int TAG_CANCEL_RECOMMEND_POST = 24;

    /**
     * Read from the intent with default true. It decides visibilityCode through visibilityCodeOf
     * and is passed to the header view.
     */
    private boolean isPublic = true;
    /**
     * Derived from isPublic in readArguments and passed with scopeId to every headerView.fillValue
     * call.
     */
    private String visibilityCode = null;
    private String scopeId = null;// 可阅读范围

    /**
     * Starts empty. readArguments fills it from the intent, or from saved state when the intent
     * extra is missing. Every request and every broadcast here uses it.
     */
    private String postId = "";
    /**
     * Becomes true only after a delete succeeds. finish sends it back to the caller under IS_DEL.
     */
    private boolean deleted = false;
    /**
     * The user's community role, copied from the section on each detail load. It stays NOTMEMBER
     * until then, which hides delete rights for other users' posts and the top and recommend
     * entries.
     */
    private int role = RoleAuthority.CommunityRole.NOTMEMBER.val();
    /**
     * Created and registered in registerListeners, unregistered in onDestroy.
     */
    private PraiseChangeReceiver praiseReceiver;

    // -1为初始值，1为点赞，0为取消点赞
    private int praiseState = -1;


    /**
     * Both read from the intent with default false. The top or recommend entry is added to the
     * menu bundle only when its flag is true.
     */
    private boolean needTop = false;
    private boolean needRecommend = false;
    /**
     * Category id of the section, set only when the section has category info, otherwise it stays
     * null. It is passed to the input manager and as the third argument of the praise request.
     */
    private String categoryId;

    /**
     * Threads the user is sending that the server has not yet confirmed. updateSendingThread adds
     * them at the front, refreshThread and removeThread remove them, and each INIT or REFLASH
     * thread result puts them before the server page.
     */
    private ArrayList<ThreadInfoBean> localThreads;// 本地正在发的帖子
    /**
     * Set in onDestroy. processOnPostExecute drops any task result that arrives after this, so
     * late callbacks do not touch released views.
     */
    private boolean destroyed = false;

    private long lastActionTime=0l;// 最近一次加载或操作的时间
    /**
     * Attached to this activity in initContentView and released in onDestroy. showCommentInput
     * uses it to open the comment input after a delay instead of at once.
     */
    private DelayedPresenter presenter;

    /**
     * true-可见，
     * false-不可见
     */
    private static final String KEY_IS_PUBLIC="isPublic";
    /**
     * Intent extra name for scopeId, the readable range passed to the header view.
     */
    private static final String KEY_SCOPEID="scopeid";

    /**
     * Preference key that another screen can set. onResume reloads the post when it is true and
     * then always writes it back as false.
     */
    private static final String FLAG_IS_NEED_REFRESH_FROM_COMMENTTAIL = "FLAG_IS_NEED_REFRESH_FROM_COMMENTTAIL";

    /**
     * Shared by both praise strategies. It reports an analytics event and then cancels or praises
     * depending on the current praised field.
     */
    private View.OnClickListener praiseClickListener = new View.OnClickListener() {
        @Override
        @RbacCheck(code = "com.nd.social.forum.post_praise_button", componentId = "com.nd.social.forum")
        public void onClick(View v) {
            lastActionTime = System.currentTimeMillis();
            if (praised) {
                EventReporter.getInstance().reportEvent(PostDetailActivity.this, "social_forum_action_post_praise_cancel");
                cancelPraisePost();
            } else {
                EventReporter.getInstance().reportEvent(PostDetailActivity.this, "social_forum_action_post_praise");
                praisePost();
            }
        }
    };

    /**
     * Reads the refresh flag, reloads the whole post if it is set, and clears the flag. An
     * Exception is only logged, so the flag is still cleared below. An Error writes back the value
     * that was read and is thrown again. Example: flag true and the reload throws a
     * RuntimeException, so the stack trace is printed and the flag is cleared anyway.
     */
    @Override
    protected void onResume() {
        super.onResume();

        boolean isNeedRefreshCommentTail = false;
        try {
            isNeedRefreshCommentTail = PreferenceStore.getInstance(context)
                    .getBoolean(FLAG_IS_NEED_REFRESH_FROM_COMMENTTAIL, false);

            if (isNeedRefreshCommentTail) {
                lastActionTime=System.currentTimeMillis();
                getPostDetail(postId, CallStyle.CALL_STYLE_REFLASH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            // 出现错误时写回读到的标志后再抛出
            PreferenceStore.getInstance(context).putBoolean2(FLAG_IS_NEED_REFRESH_FROM_COMMENTTAIL,
                    isNeedRefreshCommentTail);
            throw e;
        }

        PreferenceStore.getInstance(context).putBoolean2(FLAG_IS_NEED_REFRESH_FROM_COMMENTTAIL, false);
        // The keyboard is hidden on every resume, whether or not a reload happened.
        if (inputManager!=null){
            inputManager.hideKeyboard();
        }
    }


    /**
     * Stores callStyle on the list and then starts the detail task. The result comes back to
     * processOnPostExecute under TAG_GET_POST_DETAIL with the same callStyle, which decides how
     * the thread list is reloaded and finished.
     */
    @RbacUpdate(componentIds = "com.nd.social.forum")
    private void getPostDetail(String postId, CallStyle callStyle) {
        listView.setPageCtrlAction(callStyle);
        new PostRequestTask(context, TAG_GET_POST_DETAIL, callStyle, PostDetailActivity.this).execute(String.valueOf(postId));
    }


    /**
     * Removes the header only when an adapter is already set, then adds it again, so calling this
     * twice never adds the header twice. initContentView calls it before setAdapter.
     */
    private void refreshHeaderView() {
        if (listView.getRefreshableView().getAdapter() != null && headerView != null) {
            listView.getRefreshableView().removeHeaderView(headerView);
        }
        listView.getRefreshableView().setHeaderDividersEnabled(true);
        listView.getRefreshableView().setFooterDividersEnabled(false);
        listView.getRefreshableView().addHeaderView(headerView, null, true);
    }

    /**
     * Only records the start time and returns null. The real layout is set later by setContentView
     * in initContentView.
     */
    @Override
    protected View createView(Context context) {
        lastActionTime = System.currentTimeMillis();
        return null;
    }

    /**
     * Builds the whole screen in a fixed order. The presenter and the content view come first.
     * Then the toolbar title, which an intent extra can replace. Then the input manager, the pull
     * list and the header view. praiseStrategy must be final before initPraiseView runs, because
     * that method switches on it. The header is added before the adapter is set.
     */
    @Override
    protected void initContentView() {
        presenter = new DelayedPresenter();
        presenter.attach(this);
        EventReporter.getInstance().reportEvent(this, "social_forum_view_post_detail");
        setContentView(R.layout.forum_activity_post_detail_layout);
        // 设置标题栏和按钮
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        String title = getResources().getString(R.string.forum_str_post_detail_main_title);
        // An intent title extra replaces the default string title. A null value in that extra is
        // passed on as it is.
        if(getIntent()!=null&&getIntent().hasExtra(INTENT_EXTRA_NAME_TITLE)){
            title = getIntent().getStringExtra(INTENT_EXTRA_NAME_TITLE);
        }
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        inputContainer=(LinearLayout) findViewById(R.id.ll_inputcontent);
        // The input manager shares this activity's CompositeSubscription, so its subscriptions end
        // in onDestroy too.
        inputManager = new InputContentViewManager(this, inputContainer,this,subscriptions);


        listView = (CustomPullToRefreshListView) findViewById(R.id.post_detail_reply_listview);
        // BOTH enables pull-down and pull-up. They arrive in onPullDownToRefresh, which reloads
        // the post, and onPullUpToLoadMore, which loads the next page. onIsPullUp can still refuse
        // a pull-up.
        listView.setActionMode(CustomPullToRefreshListView.ActionMode.BOTH);
        listView.setPullToActionListerner(this);
        listView.setOnItemClickListener(null);
        listView.setOnLastItemVisibleListener(this);


        // Pads the "no more data" footer, 10 above and 100 below, so its text sits near the top of
        // a taller area.
        TextView fv = listView.getNoMoreDataToLoadText();
        fv.setPadding(0, 10, 0, 100);
        fv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        headerView = new PostDetailHeaderView(context);
        headerView.setIsPublic(isPublic);

        boolean showSource = true;
        // The post-source line is shown unless the intent explicitly passes false.
        if (getIntent() != null && getIntent().hasExtra(INTENT_EXTRA_NAME_SHOW_SOURCE)) {
            showSource = getIntent().getBooleanExtra(INTENT_EXTRA_NAME_SHOW_SOURCE, true);
        }
        headerView.setEnablePostSourceText(showSource);
        // Starts from the field's default and takes the intent value only after normalize, so only
        // the two known strategies can be stored.
        String strategy = praiseStrategy;
        if (getIntent() != null && getIntent().hasExtra(INTENT_EXTRA_NAME_PRAISE_STRATEGY)) {
            strategy = PraiseStrategy.normalize(getIntent().getStringExtra(INTENT_EXTRA_NAME_PRAISE_STRATEGY));
        }
        praiseStrategy = strategy;

        // The header stays hidden until a post detail loads successfully. It is made visible in
        // the TAG_GET_POST_DETAIL branch.
        headerView.setVisibility(View.GONE);

        // Before opening the comment input, shows the section's "thread_add" forbidden message and
        // stops when that action is blocked. It also stops when the post or its section has not
        // loaded.
        headerView.setCommentClickListener(new View.OnClickListener() {
            @RbacCheck(code = SECTION_POST_THREAD, componentId = "com.nd.social.forum")
            @Override
            public void onClick(View v) {
                EventReporter.getInstance().reportEvent(PostDetailActivity.this, "social_forum_action_thread");
                if (postInfo != null && SectionForbidUtils.showForbiddenIfNeeded(context, postInfo.getForumSection(), "thread_add")) {
                    return;
                }
                if (postInfo == null || postInfo.getForumSection() == null) {
                    return;
                }
                TagClickListener listener = new TagClickListener(InputContentViewManager.COMMENT_TYPE.COMMENT, inputManager, postInfo.getForumSection());
                listener.onClick(v);
            }
        });

        initPraiseView();
        sortText = (TextView) headerView.findViewById(R.id.tv_sort);
        setupSortClick();

        // The header's progress bar starts hidden. The thread-list result hides it again if
        // something made it visible.
        loadingBar = (ProgressBar) headerView.findViewById(R.id.pb_loading);
        loadingBar.setVisibility(View.GONE);


        // Page info is built with 10. loadThreads sends its size as the page-size argument of
        // every thread request.
        if (adapter == null) {
            adapter = new PostCommentAdapter(context, new CommonPageInfo(10), this);
        }
        refreshHeaderView();
        listView.setAdapter(adapter);


    }

    /**
     * 评论排序
     */
    private int sortType = SORT_TYPE_DEFAULT;

    /**
     * Sort codes are sent as the fourth thread-list argument. SORT_TYPE_NEWEST also makes
     * refreshThread put a newly confirmed thread at the top instead of the end.
     */
    private static final int SORT_TYPE_DEFAULT = 0;
    private static final int SORT_TYPE_NEWEST = 1;
    private static final int SORT_TYPE_HOT = 2;

    /**
     * Created on the first sort tap with the sortType current at that moment, then reused for
     * every later tap.
     */
    private CommentPopUpWindow sortPopUpWindow;
    /**
     * Each sort choice stores its code, reloads threads from the first page (REFLASH resets
     * lastThreadId to 0) and puts the chosen label on the sort text.
     */
    private void setupSortClick() {
        sortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPopup(PostDetailActivity.this, new CommentSortCallback() {
                    @Override
                    public void onSortNewest(CharSequence text) {
                        sortType = SORT_TYPE_NEWEST;
                        loadThreads(CallStyle.CALL_STYLE_REFLASH);
                        sortText.setText(text);
                    }

                    @Override
                    public void onSortHot(CharSequence text) {
                        sortType = SORT_TYPE_HOT;
                        loadThreads(CallStyle.CALL_STYLE_REFLASH);
                        sortText.setText(text);
                    }

                    @Override
                    public void onSortDefault(CharSequence text) {
                        sortType = SORT_TYPE_DEFAULT;
                        loadThreads(CallStyle.CALL_STYLE_REFLASH);
                        sortText.setText(text);
                    }

                }, headerView, sortText);
            }
        });
    }

    /**
     * The sort popup calls exactly one of these with the text of the chosen option.
     */
    public interface CommentSortCallback {
        void onSortNewest(CharSequence text);

        void onSortHot(CharSequence text);

        void onSortDefault(CharSequence text);
    }

    /**
     * The popup is anchored to the header view at the x position of the sort text's right edge.
     * Context is unwrapped to the hosting activity first.
     */
    private void showSortPopup(Context context, final CommentSortCallback callback, View anchor, TextView sortText) {
        if (sortPopUpWindow == null) {
            sortPopUpWindow = new CommentPopUpWindow(StyleUtils.contextThemeWrapperToActivity(context), R.layout.forum_view_comment_sort, sortType, callback);
        }
        sortPopUpWindow.show(anchor, sortText.getRight());
    }

    /**
     * Hides the keyboard before leaving, so it does not stay open over the previous screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        hideInputView();
        onBackPressed();
        return true;
    }

    /**
     * Adds one always-visible item with id 1 and the skin's "more" icon. It is hidden here and
     * shown only after the post detail loads.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        menuItem = menu.add(0, 1, 100, "");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setMenuIconFromSkin(menuItem, R.drawable.general_top_icon_more);
        menuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Item 1 opens PostMenuActivity with a bundle that says which actions and labels to show. It
     * uses request code 1, whose result is handled in onActivityResult. When postInfo is missing
     * or invalid, nothing opens, but the tap is still consumed.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == 1) {// 顶部菜单按钮
            Intent it = new Intent(context, PostMenuActivity.class);
            Bundle bd = new Bundle();
            if (!praised) {
                bd.putString(KEY_MENU_PRAISE_POSTDETAIL, context.getString(R.string.forum_str_do_praise));
            } else {
                bd.putString(KEY_MENU_PRAISE_POSTDETAIL, context.getString(R.string.forum_str_cancel_praise));
            }

            // 删除
            if (postInfo!=null&&postInfo.isValidObject()){
                // The author may delete and may not report. Other users may report. An admin may
                // also delete unless the author is the section creator, and the creator may always
                // delete. Example: role ADMIN, sectionUid 5, author uid 5 gives isDelete false and
                // isReport true.
                boolean isDelete = true;

                boolean isReport=true;
                if (SchoolLifeUtil.getCurrentUid() == postInfo.getMainPost().getUid()) {
                    isDelete = true;
                    isReport=false;
                } else {
                    isDelete = false;
                    isReport=true;

                    if (role == RoleAuthority.CommunityRole.ADMIN.val()) {
                        if (sectionUid != postInfo.getMainPost().getUid()) {// 板块创建者的帖子管理员不能删
                            isDelete = true;
                        }
                    } else if (role == RoleAuthority.CommunityRole.CREATOR.val()) {
                        isDelete = true;
                    }
                }
                bd.putBoolean(KEY_ROLE_POSTDETAIL_DELETE_POST, isDelete);
                bd.putBoolean(KEY_ROLE_POSTDETAIL_REPORT_POST, isReport);

                // The top entry is shown only to an admin or creator. Its label is the opposite of
                // the current top state.
                if (needTop) {// 显示置顶菜单项
                    bd.putBoolean(KEY_MENU_IN_NEED_TOP, isAdminOrCreator());
                    if (top) {
                        bd.putString(KEY_MENU_TOP_POSTDETAIL, getResources().getString(R.string.forum_cancel_top_post));
                    } else {
                        bd.putString(KEY_MENU_TOP_POSTDETAIL, getResources().getString(R.string.forum_top_post));
                    }
                }
                // The recommend entry follows the same rule: only an admin or creator sees it, and
                // its label flips with recommended.
                if (needRecommend) {
                    bd.putBoolean(KEY_MENU_IN_RECOMMAND_NEED, isAdminOrCreator());
                    if (recommended) {
                        bd.putString(KEY_MENU_RECOMMAND_POSTDETAIL, getResources().getString(R.string.forum_cancel_recommand_post));
                    } else {
                        bd.putString(KEY_MENU_RECOMMAND_POSTDETAIL, getResources().getString(R.string.forum_recommand_post));
                    }
                }
                it.putExtras(bd);
                startActivityForResult(it, 1);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the post id and display flags from the intent and shows a toast when the post id is
     * empty. Saved state is used only when postId is null, which happens when the intent lacks the
     * extra. With no intent, postId keeps its initial empty string.
     */
    @Override
    protected void readArguments(Bundle icicle) {
        Intent intent = getIntent();
        if (intent != null) {
            postId = intent.getStringExtra(INT_POST_ID);
            needTop = intent.getBooleanExtra(IS_NEED_TOP, false);
            needRecommend = intent.getBooleanExtra(IS_NEED_RECOMMAND, false);
            needShowComment = intent.getBooleanExtra(IS_NEED_SHOW_COMMENT, false);
            isPublic = intent.getBooleanExtra(KEY_IS_PUBLIC,true);
            scopeId = intent.getStringExtra(KEY_SCOPEID);
            visibilityCode = visibilityCodeOf(isPublic);
            if(TextUtils.isEmpty(postId)){
                ToastUtil2.showEmptyToast(context, getString(R.string.forum_postid_isempty));
            }
        }
        if (postId == null && icicle != null) {
            postId = icicle.getString(KEY_SAVE_POST_ID);
        }
        // A new list on every call, so earlier local threads never carry over into a recreated
        // screen.
        localThreads = new ArrayList<ThreadInfoBean>();
    }

    private boolean isAdminOrCreator() {
        return (role == RoleAuthority.CommunityRole.ADMIN.val()
                || role == RoleAuthority.CommunityRole.CREATOR.val());
    }

    /**
     * Every scroll-state change hides the keyboard. An input left in reply mode switches back to
     * commenting on the post, and comment mode is prepared again. Then the three local broadcast
     * receivers are registered, and the initial detail load starts with CALL_STYLE_INIT.
     */
    @Override
    protected void registerListeners() {
        this.setOnReloadListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (inputManager != null) {
                    hideInputView();
                    if (inputManager.getType() == InputContentViewManager.COMMENT_TYPE.REPLY) {
                        inputManager.showReplyInput(InputContentViewManager.COMMENT_TYPE.COMMENT,
                                0, "",  "" + postId, "",
                                0, postInfo.getForumSection());
                    } else if (inputManager.getType() == InputContentViewManager.COMMENT_TYPE.COMMENT) {
                        inputManager.prepareInput(InputContentViewManager.COMMENT_TYPE.COMMENT);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

        });
        // Keeps the praise display in step with praise broadcasts. Those from other screens are
        // applied only when they differ from the local praised state. Those this activity sends
        // (type DETAIL) are already shown because of the early update, so only a failure is
        // undone. Every path that does not return early ends by redrawing with fillPraise.
        praiseReceiver = new PraiseChangeReceiver(new PraiseListener() {
            @Override
            public void onPraise(String postid, boolean isSuc, PRAISE_TYPE type) {
                Log.i("Robin","onPraise :: type-->"+type );

                if (TextUtils.isEmpty(postid)) {// 容错
                    return;
                }
                if (postInfo==null){
                    return;
                }
                CmtIrtObjectCounter counter = postInfo.getCounter();
                if (counter == null){
                    return;
                }
                // A success from another screen adds one praise only if this screen still shows
                // "not praised". Example: count 3 and praised false gives count 4 and praised
                // true.
                if (type != PRAISE_TYPE.DETAIL) {// 非详情页
                    if (isSuc) {
                        if (!praised) {
                            updatePraiseState();

                            counter.setPraise(counter.getPraise() + 1);
                            counter.setPraised(false);
                        }
                    } else {
                        if (praised) {
                            updatePraiseState();

                            // The count is never lowered below 0, so a count of 0 stays 0.
                            int value = counter.getPraise() - 1;
                            if (value >= 0) {
                                counter.setPraise(value);
                            }
                            counter.setPraised(true);
                        }
                    }
                }else {// 详情页失败需要取消点赞状态
                    // This screen's own praise failed, so the early +1 is taken back (floored at
                    // 0) and praised is flipped back to false.
                    if (!isSuc){
                        int value = counter.getPraise() - 1;
                        if (value >= 0) {
                            counter.setPraise(value);
                        }
                        counter.setPraised(false);

                        updatePraiseState();
                    }
                }
                fillPraise(postInfo);
            }

            @Override
            public void onCancelPraise(String postid, boolean isSuc, PRAISE_TYPE type) {
                Log.i("Robin","onCancelPraise :: type-->"+type );
                if (TextUtils.isEmpty(postid)) {// 容错
                    return;
                }
                if (postInfo==null){
                    return;
                }
                CmtIrtObjectCounter counter = postInfo.getCounter();
                if (counter == null){
                    return;
                }

                // Same rule as onPraise with the directions reversed: a successful cancel
                // elsewhere lowers the count only while this screen still shows "praised".
                if (type != PRAISE_TYPE.DETAIL) {// 非详情页
                    if (isSuc) {
                        if (praised) {
                            updatePraiseState();

                            int value = counter.getPraise() - 1;
                            if (value >= 0) {
                                counter.setPraise(value);
                            }
                            counter.setPraised(true);
                        }
                    } else {
                        if (!praised) {
                            updatePraiseState();
                            counter.setPraise(counter.getPraise() + 1);
                            counter.setPraised(false);
                        }
                    }
                }else {// 详情页取消失败需要补上之前的点赞
                    // This screen's own cancel failed, so the early decrement is undone with +1
                    // and praised is flipped back to true.
                    if (!isSuc){
                        counter.setPraise(counter.getPraise() + 1);
                        counter.setPraised(false);

                        updatePraiseState();
                    }
                }
                fillPraise(postInfo);
            }
        });
        // All three receivers use LocalBroadcastManager, so they only see broadcasts from inside
        // this app process. onDestroy unregisters them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(PRAISE_CHANGE);
        LocalBroadcastManager.getInstance(this).registerReceiver(praiseReceiver, filter);

        LocalBroadcastManager.getInstance(this).registerReceiver(sendPostReceiver, new IntentFilter(BROADCAST_SENDPOST_ACTION));
        LocalBroadcastManager.getInstance(this).registerReceiver(deleteThreadReceiver, new IntentFilter(BROADCAST_DELETE_THREAD));

        // The first detail load. Its result starts the praise-user and thread loads. The input box
        // stays hidden until something opens it.
        getPostDetail(postId, CallStyle.CALL_STYLE_INIT);
        inputManager.hideInputBox();
    }

    /**
     * Only RESULT_OK results are handled. Request code 1 is the post menu. Codes 101, 102 and 103
     * are passed to the input manager. 301 follows a reward. 7 is the comment switch. Any
     * exception is logged and dropped.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        try {
            switch (requestCode) {
                case 1:// 帖子菜单
                    if (data != null) {
                        lastActionTime = System.currentTimeMillis();
                        // The menu returns one operation code. Praise, top and recommend each
                        // toggle based on the current state fields, and delete first asks for
                        // confirmation.
                        int communitydetail = data.getIntExtra(KEY_MENU_POSTDETAIL_TO_BUSICODE, OPERATE_DEFAULT);
                        if (communitydetail == OPERATE_PRAISE_POST) {
                            if (praised) {
                                cancelPraisePost();
                            } else {
                                praisePost();
                            }
                        } else if (communitydetail == OPERATE_DELETE_POST) {
                            confirmDeletePost();
                        } else if (communitydetail == OPERATE_TOP_POST) {// 置顶
                            if (top) {
                                EventReporter.getInstance().reportEvent(this, "social_forum_action_post_top_cancel");
                                cancelTopPost();
                            } else {
                                EventReporter.getInstance().reportEvent(this, "social_forum_action_post_top");
                                topPost();
                            }
                        } else if (communitydetail == OPERATE_REPORT_POST) {
                            reportPost();
                        } else if (communitydetail == OPERATE_COMMENT_POST) {
                            // When the post's comment switch is off, a tip is shown instead of
                            // opening the input.
                            EventReporter.getInstance().reportEvent(this, "social_forum_action_thread");
                            CmtIrtObjectCounter counter = postInfo.getCounter();
                            if(counter!=null&&!counter.isCommentSwitch()) {
                                ToastUtil2.showToastText(this,getString(R.string.forum_not_comment_tips));
                            }else {
                                openComment();
                            }
                        } else if (communitydetail == OPERATE_RECOMMAND_POST) {// 加精
                            if (recommended) {
                                EventReporter.getInstance().reportEvent(this, "social_forum_action_post_Highlight_cancel");
                                cancelRecommendPost();
                            } else {
                                EventReporter.getInstance().reportEvent(this, "social_forum_action_post_Highlight");
                                recommendPost();
                            }
                        } else if (communitydetail == OPERATE_SHARE_POST) {// 分享
                            EventReporter.getInstance().reportEvent(this, "social_forum_action_post_share");
                            sharePost();
                        }
                    }
                    break;
                case 101:
                    inputManager.handlePickedImages(data);
                    break;
                case 301:// 打赏
                    // Adds the current user to the post's reward list, redraws the header and
                    // broadcasts a refresh for the post id.
                    if (postInfo != null) {
                        RewardManager.INSTANCE.addCurUserToRewardList(postInfo);
                        headerView.fillValue(postInfo, visibilityCode, scopeId);
                        BroadcastSender.sendPostRefresh(this, postInfo.getPostId());
                    }
                    break;
                case 102:
                    inputManager.handleAtResult(data);
                    break;
                case 103:
                    inputManager.handlePhotoPickerResult(data);
                    break;
                case 7:// 评论开关
                    // Reads "isEnable" (default true) into the counter, updates the header and the
                    // input box, redraws the list so items can show or hide reply controls, and
                    // broadcasts the new state.
                    if (postInfo != null) {
                        boolean isEnabled = data.getBooleanExtra("isEnable",true);
                        CmtIrtObjectCounter counter = postInfo.getCounter();
                        if(counter!=null){
                            counter.setCommentSwitch(isEnabled);

                            if(headerView !=null) {
                                headerView.updateIsComment(postInfo);
                            }
                            showCommentInput(false);
                            adapter.notifyDataSetChanged();
                        }
                        BroadcastSender.sendCommentToggle(this,postInfo.getPostId(),isEnabled);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the current user's organisation name on an IO thread and shares on the main thread. If
     * that load fails, nothing is shared.
     */
    private void sharePost() {
        if (postInfo == null) {
            return;
        }
        final ForumPostInfo mainPost = postInfo.getMainPost();
        if (mainPost != null) {
            OrgHelper.getOrgNameObservable(SchoolLifeUtil.getCurrentUid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String orgName) {
                            shareWithOrgName(orgName);
                        }

                        // Title and body come from the main post. The first image id, if there is
                        // one, is used as the image. The web URL template has ${name}, ${id},
                        // ${vorg} and ${orgname} replaced with "forum", the post id, the
                        // virtual-org name or "", and the org name. The app link also carries the
                        // post id.
                        public void shareWithOrgName(String orgName) {
                            String shareTitle = mainPost.getTitle();
                            String shareContent = mainPost.getArticle();
                            String imageUrl = null;
                            if (postInfo.getImageList() != null && postInfo.getImageList().size() > 0) {
                                ForumImageInfo imageInfo = postInfo.getImageList().get(0);
                                imageUrl = imageInfo.getId();
                            }

                            String webURL = ForumComponent.PROPERTY_SHARE_WEBURL;
                            if (!TextUtils.isEmpty(webURL)) {
                                String currentVorgName = VORGManager.getInstance().getVORGName();
                                webURL = webURL.replace("${name}", "forum")
                                        .replace("${id}", postId)
                                        .replace("${vorg}", StringUtils.isEmpty(currentVorgName) ? "" : currentVorgName)
                                        .replace("${orgname}", orgName);
                            }
                            String appURL = "cmp://com.nd.social.forum/forumPostDetailPage?postId=" + postId;
                            SocialShareUtils.startShare(PostDetailActivity.this, shareTitle, shareContent, null, imageUrl, webURL, appURL);

                        }
                    });
        }
    }


    /**
     * Opens the input only when needShowComment is true, the input manager exists and the post has
     * loaded. If the section forbids "thread_add", the forbidden message is shown instead.
     * Otherwise it only sets the flag, so the next call opens the input.
     */
    private void openComment() {
        // needShowComment为false时只记录标志，下次调用时再打开回帖输入框
        if (needShowComment && (inputManager != null) && postInfo != null) {//postinfo may be null
            if (SectionForbidUtils.showForbiddenIfNeeded(this, postInfo.getForumSection(), "thread_add")) {
                return;
            }
            showCommentInput(true);
        } else {
            needShowComment = true;
        }

    }

    /**
     * Does nothing without a presenter. When the post's comment switch is off, the input box is
     * hidden. Otherwise the input opens in comment mode on the post, at once or, when needDelay is
     * true, later through the presenter.
     */
    private void showCommentInput(final boolean needDelay) {

        if (presenter!=null){
            CmtIrtObjectCounter counter = postInfo.getCounter();
            if(counter!=null&&!counter.isCommentSwitch()){// 评论已关闭
                inputManager.hideInputBox();
            }else {
                if (needDelay) {
                    presenter.startDelayedLoad();// 延迟执行
                } else {
                    String postId = postInfo.getPostId();
                    inputManager.showReplyInput(InputContentViewManager.COMMENT_TYPE.COMMENT,
                            0, "",  postId, "",
                            0, postInfo.getForumSection());
                }
            }
        }
    }

    /**
     * Report, top, cancel top, recommend and cancel recommend each send only the post id as a
     * SUBMIT task. Their results update state and header in processOnPostExecute under their own
     * tags.
     */
    private void reportPost() {
        new PostRequestTask(context, TAG_REPORT_POST, CallStyle.CALL_STYLE_SUBMIT, PostDetailActivity.this).execute(String.valueOf(postId));
    }

    private void cancelTopPost() {
        new PostRequestTask(context, TAG_CANCEL_TOP_POST, CallStyle.CALL_STYLE_SUBMIT, PostDetailActivity.this).execute(String.valueOf(postId));
    }

    private void topPost() {
        new PostRequestTask(context, TAG_TOP_POST, CallStyle.CALL_STYLE_SUBMIT, PostDetailActivity.this).execute(String.valueOf(postId));
    }

    private void cancelRecommendPost() {
        new PostRequestTask(context, TAG_CANCEL_RECOMMEND_POST, CallStyle.CALL_STYLE_SUBMIT, PostDetailActivity.this).execute(String.valueOf(postId));
    }

    private void recommendPost() {
        new PostRequestTask(context, TAG_RECOMMEND_POST, CallStyle.CALL_STYLE_SUBMIT, PostDetailActivity.this).execute(String.valueOf(postId));
    }

    /**
     * RefreshCallback entry: opens the comment input on the loaded post, focuses its text field
     * and shows the keyboard. postInfo must already be loaded.
     */
    @Override
    public void refresh() {
        String postId = postInfo.getPostId();
        inputManager.showReplyInput(InputContentViewManager.COMMENT_TYPE.COMMENT, 0, "", postId, "", 0, postInfo.getForumSection());

        inputManager.getEditText().requestFocus();
        inputManager.showInputKeyboard();
    }

    /**
     * When the last row is visible and nothing more is left to load, the list shows its default
     * "no more" footer.
     */
    @Override
    public void processOnLastItemWhenNoMoreData(CustomPullToRefreshListView listView) {
        listView.showDefaultNoMoreFootView();
    }

    /**
     * Allows pull-up only after a thread page has set a positive lastThreadId. Example: an empty
     * first page leaves it at 0, so pull-up is refused.
     */
    @Override
    public boolean onIsPullUp() {
        return lastThreadId > 0;
    }

    /**
     * Updates the UI before the server answers: praised becomes true, the count goes up by 1, and
     * the panel is redrawn. praiseInProgress blocks further taps until the result returns. Nothing
     * happens when the counter or the section is missing. The eight string arguments are passed in
     * a fixed order: post id, author uid, category id, section mark, section id, scope type, scope
     * id, "OBJECT".
     */
    private void praisePost() {
        if (praiseInProgress){
            return;
        }
        CmtIrtObjectCounter counter = postInfo.getCounter();
        if (counter == null){
            return;
        }
        if (postInfo.getForumSection() == null){
            return;
        }
        counter.setPraised(true);
        counter.setPraise(counter.getPraise() + 1);

        praiseInProgress = true;
        updatePraiseState();

        new PostRequestTask(context, TAG_PRAISE_POST, CallStyle.CALL_STYLE_SUBMIT, PostDetailActivity.this).execute(
                postId,
                String.valueOf(postInfo.getMainPost().getUid()),
                categoryId,
                postInfo.getForumSection().getCerMark(),
                postInfo.getForumSection().getId(),
                postInfo.getForumSection().getScopeType(),
                postInfo.getForumSection().getScopeId(),
                "OBJECT");

    }

    /**
     * Same early-update pattern: the count drops by 1 (never below 0), praised is cleared, and the
     * request carries the post id, the author uid and "OBJECT". The section is not needed here.
     */
    private void cancelPraisePost() {
        if (praiseInProgress){
            return;
        }

        CmtIrtObjectCounter counter = postInfo.getCounter();
        if (counter == null){
            return;
        }
        int value = counter.getPraise() - 1;
        if (value >= 0) {
            counter.setPraise(value);
        }
        counter.setPraised(false);

        praiseInProgress = true;
        updatePraiseState();

        new PostRequestTask(context, TAG_CANCEL_PRAISE_POST, CallStyle.CALL_STYLE_SUBMIT, PostDetailActivity.this).execute(String.valueOf(postId),
                "" + postInfo.getMainPost().getUid(),
                "OBJECT");

    }

    /**
     * When the section forbids "post_del", only the forbidden message appears. Otherwise the
     * dialog shows on the hosting activity. Confirming closes it, shows the loading view and sends
     * the delete. Cancelling only closes the dialog.
     */
    private void confirmDeletePost() {
        if (postInfo!=null&&SectionForbidUtils.showForbiddenIfNeeded(context, postInfo.getForumSection(), "post_del")){ //如果删除权限被设置了禁止，则不弹删除框
            return ;
        }
        final BaseSchoollifeActivity host = (BaseSchoollifeActivity) StyleUtils.contextThemeWrapperToActivity(context);
        if (host != null) {
            host.showConfirmDialog(getString(R.string.forum_prompt),
                    getString(R.string.forum_str_if_delete_this_post),
                    "",
                    "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 确认删除
                            if (host != null) {
                                host.dismissConfirmDialog();
                            }
                            showLoading();
                            lastActionTime = System.currentTimeMillis();
                            new PostRequestTask(context, TAG_DELETE_POST, CallStyle.CALL_STYLE_SUBMIT, PostDetailActivity.this).execute("" + postId);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 取消删除
                            if (host != null) {
                                host.dismissConfirmDialog();
                            }
                        }
                    });
        }

    }

    /**
     * INIT and REFLASH restart from the first page by resetting the lastThreadId cursor to 0.
     * LOADMORE passes the current row count as position. The adapter is given action 99 or 98 for
     * these cases. Example: 10 rows whose last thread id is 57 give a load-more request with
     * cursor "57" and position "10".
     */
    private void loadThreads(CallStyle callStyle) {
        int position = 0;
        // 获取回帖列表
        if (callStyle == CallStyle.CALL_STYLE_INIT || callStyle == CallStyle.CALL_STYLE_REFLASH) {
            lastThreadId = 0;
            adapter.setAction(99);
        }

        if (callStyle == CallStyle.CALL_STYLE_LOADMORE) {
            position = adapter.getCount();
            adapter.setAction(98);
        }
        // 每页加载的条数

        //指定排序
        new PostRequestTask(context, TAG_GET_THREAD_LIST, callStyle, PostDetailActivity.this)
                .execute(
                        String.valueOf(postId),
                        String.valueOf(lastThreadId),
                        String.valueOf(adapter.getPageInfo().getSize()),
                        String.valueOf(sortType),//指定排序方式
                        String.valueOf(position)
                );
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    // 切换点赞状态并刷新点赞区域
    public void updatePraiseState() {
        // Flips praised and redraws from the counter's current count, so callers change the
        // counter first. postInfo and its counter must be non-null.
        praised = !praised;
        updatePraisePanel(praised, SchoolLifeUtil.getCurrentUid(), postInfo.getPraiseUserList(), postInfo.getCounter().getPraise());
    }

    /**
     * isTail is true only for load-more results. INIT and REFLASH results pass false.
     */
    private void updateThreadList(List<ThreadInfoBean> result, boolean isTail) {
        if (adapter != null) {
            adapter.updateData(result, isTail);
        }
    }

    /**
     * Pull-down reloads the whole post, and its result reloads threads from the first page.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        lastActionTime = System.currentTimeMillis();
        getPostDetail(postId, CallStyle.CALL_STYLE_REFLASH);
    }

    /**
     * Pull-up asks for the next page after lastThreadId.
     */
    @Override
    public void onPullUpToLoadMore(PullToRefreshBase<ListView> refreshView) {
        lastActionTime = System.currentTimeMillis();
        loadThreads(CallStyle.CALL_STYLE_LOADMORE);
    }

    /**
     * The reload button on the failure view behaves like pull-down: it loads the whole post again.
     */
    @Override
    public void onReloadClicked() {
        lastActionTime = System.currentTimeMillis();
        getPostDetail(postId, CallStyle.CALL_STYLE_REFLASH);
    }

    /**
     * Only a view tagged with a CommentOrReplyIndexBean starts a delete, using that bean's id. Any
     * other tag is ignored. A successful delete reloads the whole post.
     */
    @Override
    public void onDeleteReplyClick(View v) {
        lastActionTime = System.currentTimeMillis();
        Object tag = v.getTag();
        if (tag != null && tag instanceof CommentOrReplyIndexBean) {
            CommentOrReplyIndexBean indexBean = (CommentOrReplyIndexBean) tag;
            String threadId = indexBean.getID();
            deleteReply(threadId);
        }
    }

    /**
     * 删除回帖
     */
    private void deleteReply(String replyId) {
        showLoading();
        new PostRequestTask(context, TAG_DELETE_REPLY, CallStyle.CALL_STYLE_SUBMIT, PostDetailActivity.this).execute(replyId);
    }

    /**
     * The row of the first-level comment being deleted, kept until its result arrives so that the
     * matching row can be removed. Each new delete replaces it.
     */
    private CommentOrReplyIndexBean index;

    /**
     * 删除一级评论
     */
    private void deleteComment(View v) {
        // A null view or a tag that is not an index bean sends no request.
        if (null == v) {// 容错
            return;
        }
        Object tag = v.getTag();
        if (tag != null && tag instanceof CommentOrReplyIndexBean) {
            index = (CommentOrReplyIndexBean) tag;
            String threadId = index.getID();
            showLoading();
            new PostRequestTask(context, TAG_DELETE_COMMENT, CallStyle.CALL_STYLE_SUBMIT, this).execute("" + threadId);
        }
    }

    /**
     * Always returns RESULT_OK with the post id, the deleted flag, the last praise state (-1 if
     * unchanged, 1 praised, 0 cancelled) and needRefresh. On a successful delete this runs after
     * setResult(RESULT_OK), so this result with data is the one the caller gets.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(INT_POST_ID, postId);
        intent.putExtra(IS_DEL, deleted);
        intent.putExtra(IS_PRAISE, praiseState);
        intent.putExtra(IS_NEED_REFRESH, needRefresh);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onDeleteCommentClick(View v) {
        lastActionTime = System.currentTimeMillis();
        deleteComment(v);
    }

    /**
     * Hides only the soft keyboard. The input box stays as it is.
     */
    private void hideInputView() {

        if (inputManager!=null){
            inputManager.hideKeyboard();
        }
    }

    /**
     * Stores state in praiseState for finish, then broadcasts it with the success flag, the post
     * id and type DETAIL. praiseReceiver here also gets the broadcast, and that is how a failure
     * is undone.
     */
    private void sendPraiseBroadcast(boolean isSuccess, int state) {
        praiseState = state;
        Intent intent = new Intent(PRAISE_CHANGE);
        intent.putExtra(KEY_RECEIVER_POSTDETAIL_PRAISE_CHANGED, isSuccess);
        intent.putExtra(INT_POST_ID, postId);
        intent.putExtra("PRAISE_OR_CANCEL", state);
        intent.putExtra("PRAISE_TYPE", PraiseListener.PRAISE_TYPE.DETAIL.toString());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Broadcasts a comment-count change for the post: +1 after a comment is added, -1 after one is
     * deleted.
     */
    private void sendThreadNumChange(String postId, int change) {
        Intent intent = new Intent(THREADNUM_CHANGE);
        intent.putExtra("thread_num_change", change);
        intent.putExtra(INT_POST_ID, postId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Receives the result of every PostRequestTask, matched by its tag. The call style tells INIT,
     * REFLASH and LOADMORE apart. Results that arrive after destroy are dropped. isSuccess is used
     * only for logging and for the input manager after sending a comment.
     */
    @Override
    public void processOnPostExecute(int taskTag, CallStyle callstyle, Object obj) {
        if (destroyed) {
            return;
        }

        boolean isSuccess = false;
        if (taskTag == TAG_GET_THREAD_LIST) {// 获取回帖列表

            isSuccess = true;
            if (obj != null && (obj instanceof ThreadInfoList)) {
                ThreadInfoList list = (ThreadInfoList) obj;
                // The sort label shows when the new page has rows or the list already had rows,
                // and hides only when both are empty.
                if ((list != null && list.getThreadPost() != null && list.getThreadPost().size() > 0) || adapter.getCount() != 0) {
                    sortText.setVisibility(View.VISIBLE);
                } else {
                    sortText.setVisibility(View.GONE);
                }

                if (list != null) {
                    List<ThreadInfoBean> result = list.getThreadPost();
                    // On INIT or REFLASH, unconfirmed local threads are put before the server
                    // page. Example: 2 local and 10 server threads give 12 rows with the local
                    // ones first.
                    if ((callstyle == CallStyle.CALL_STYLE_REFLASH || callstyle == CallStyle.CALL_STYLE_INIT)
                            && localThreads != null && !localThreads.isEmpty()) {
                        if (result == null) {
                            result = new ArrayList<ThreadInfoBean>();
                        }
                        result.addAll(0, localThreads);
                    }
                    updateThreadList(result, callstyle == CallStyle.CALL_STYLE_LOADMORE);
                    // The cursor for the next page is the thread id of the last element in the
                    // returned page. An empty page leaves it unchanged.
                    if (list.getThreadPost() != null && list.getThreadPost().size() > 0) {
                        lastThreadId = list.getThreadPost().get(list.getThreadPost().size() - 1).getThreadInfo().getThreadId();
                    }
                    // Comment counts for the page's threads are fetched next, and the
                    // TAG_GET_COMMENT_INFOS branch fills them in.
                    loadCommentInfos(list.getThreadIds());
                }
            } else {
                isSuccess = false;
                MediaUtils.showErrorToast(context,obj, context.getString(R.string.forum_get_list_fail));
            }

            // INIT and REFLASH stop the progress bar and the pull-down spinner, and remove the
            // footer when the adapter says there is nothing more to load. LOADMORE only ends the
            // load-more state. This runs on failure too.
            if ((callstyle == CallStyle.CALL_STYLE_INIT) || (callstyle == CallStyle.CALL_STYLE_REFLASH)) {
                if (loadingBar != null && loadingBar.getVisibility() == View.VISIBLE) {
                    loadingBar.setVisibility(View.GONE);
                }

                listView.onRefreshComplete();

                if (adapter != null && !adapter.isShowLoadMoreView()) {
                    listView.removeFootView();
                }
            } else if (callstyle == CallStyle.CALL_STYLE_LOADMORE) {
                listView.onLoadMoreComplate();
            }
            // Only the first thread result tries openComment, which opens the input when the
            // intent asked for it.
            if(firstLoad){
                openComment();
                firstLoad=false;
            }else {
                hideInputView();
            }
            AppLogger.debug(TAG, "获取跟帖列表  isSuccess=" + isSuccess);
        } else if (taskTag == TAG_PRAISE_POST) {
            // On failure the broadcast still says YES, with success false, so praiseReceiver
            // undoes the early update. praiseState is then set back, so finish reports the state
            // from before this attempt. Example: -1 stays -1 after a failed praise.
            if (obj != null && (obj instanceof CmtIrtInterAction)) {// 成功
                isSuccess = true;
                sendPraiseBroadcast(isSuccess, PRAISE_STATE_YES);
            } else {
                isSuccess = false;
                int lastPraiseState = praiseState;
                sendPraiseBroadcast(isSuccess, PRAISE_STATE_YES);
                praiseState = lastPraiseState;
            }
            praiseInProgress = false;
            AppLogger.debug(TAG, "帖子点赞操作 isSuccess=" + isSuccess);
        } else if (taskTag == TAG_CANCEL_PRAISE_POST) {
            // Same as praise: a failed cancel broadcasts NO with success false, and praiseState
            // keeps its earlier value.
            if (obj != null && (obj instanceof CmtIrtInterAction)) {
                isSuccess = true;
                sendPraiseBroadcast(isSuccess, PRAISE_STATE_NO);

            } else {
                isSuccess = false;
                int lastPraiseState = praiseState;
                sendPraiseBroadcast(isSuccess, PRAISE_STATE_NO);
                praiseState = lastPraiseState;
            }
            praiseInProgress = false;
            AppLogger.debug(TAG, "帖子取消赞操作 isSuccess=" + isSuccess);

        }

        else if (taskTag == TAG_DELETE_POST) {
            // A successful delete marks deleted, tells PostChangeReceiver the post is gone and
            // finishes, and finish sends the result data back. A failed delete shows the server's
            // error or the default failure text.
            dismissLoading();
            if (obj != null && (obj instanceof ForumPostInfo)) {
                // 删除成功
                ForumPostInfo info = (ForumPostInfo) obj;
                ToastUtil2.showToastText(context, getString(R.string.forum_str_delete_post_success));
                deleted = true;
                Intent intent = new Intent();
                intent.putExtra(IS_DEL, deleted);
                intent.putExtra(INT_POST_ID, info.getId());

                setResult(RESULT_OK);
                PostChangeReceiver.INSTANCE.notifyPostChange(true,postInfo);// 通知帖子已删除
                AppLogger.debug(TAG, "删除帖子操作成功");
                finish();
            } else {
                isSuccess = false;
                deleted = false;
                MediaUtils.showErrorToast(context,obj, getString(R.string.forum_str_delete_post_fail));
                AppLogger.debug(TAG, "删除帖子操作失败");

            }
        } else if (taskTag == TAG_GET_POST_DETAIL) {
            // A result without a forum section shows a toast and calls finish.
            if (obj != null && (obj instanceof PostInfoBean)) {
                PostInfoBean result = (PostInfoBean) obj;
                if (result.getForumSection() == null) {// 板块不存在则不继续显示
                    ToastUtil2.showToast(this, getString(R.string.forum_forum_section_no_exist));
                    finish();
                }
                headerView.setVisibility(View.VISIBLE);
                isSuccess = true;
                this.postInfo = result;
                if (postInfo==null||!postInfo.isValidObject()){
                    return;
                }
                // Role, section ids and category come from the section and are given to the input
                // manager, so later comments go to the right forum and category.
                ForumSectionInfo sinfo = postInfo.getForumSection();
                if (sinfo != null) {
                    role = sinfo.getRole();
                    sectionId = sinfo.getId();
                    sectionUid=sinfo.getUid();
                    if(sinfo.getCategoryInfo() != null) {
                        categoryId = sinfo.getCategoryInfo().getId();
                    }
                    if(inputManager != null) {
                        inputManager.setCurrentForumCategory(categoryId);
                        inputManager.setForumId(sinfo.getId());
                    }
                }
                if (postInfo != null) {
                    ForumPostInfo mainPostinfo = postInfo.getMainPost();
                    if (mainPostinfo != null) {
                        // Bit 1 of the flag means topped and bit 2 means recommended. Example:
                        // flag 3 sets both, flag 2 sets only recommended.
                        top = (mainPostinfo.getFlag() & 1) == 1;
                        recommended = (mainPostinfo.getFlag() & 2) == 2;
                    }

                    headerView.fillValue(postInfo, visibilityCode,scopeId);
                    headerView.setVisibility(View.VISIBLE);

                    AppLogger.debug(TAG, "获取帖子详情成功");
                    lastActionTime = System.currentTimeMillis();

                    // 获取点赞用户列表
                    loadPraiseUsers(postId);
                    // 刷新评论
                    loadThreads(CallStyle.CALL_STYLE_INIT);
                    if(menuItem!=null){
                        menuItem.setVisible(true);
                    }
                    subscribeCommentSwitch();
                }
            } else {
                // The failure view's reload button leads to onReloadClicked. The pull spinner is
                // stopped here because no thread load follows.
                isSuccess = false;
                showLoadFailView();
                MediaUtils.showErrorToast(context,obj, getString(R.string.forum_get_post_detail_fail));
                listView.onRefreshComplete();
                AppLogger.debug(TAG, "获取帖子详情失败");
            }
        } else if (taskTag == TAG_DELETE_REPLY) {// 删除回帖
            dismissLoading();
            // A deleted reply can change counts and rows, so the whole post reloads instead of
            // only one row changing.
            if (obj != null && (obj instanceof CmtIrtComment)) {
                isSuccess = true;
                ToastUtil2.showToastText(context, getString(R.string.forum_str_delete_reply_success));
                AppLogger.debug(TAG, "删除评论成功");
                lastActionTime = System.currentTimeMillis();
                getPostDetail(postId, CallStyle.CALL_STYLE_REFLASH);
            } else {
                isSuccess = false;
                MediaUtils.showErrorToast(this,obj, getString(R.string.forum_str_delete_reply_fail));
                AppLogger.debug(TAG, "删除评论失败");
            }
        } else if (taskTag == TAG_DELETE_COMMENT) {
            dismissLoading();
            // Removes the remembered row only when its index is still inside the list. The -1
            // count broadcast is sent either way. Example: index 3 with 4 rows removes the fourth
            // row; with 3 rows nothing is removed. The sort label hides once the list is empty.
            if (obj != null && (obj instanceof ForumThreadInfo)) {
                isSuccess = true;
                ToastUtil2.showToastText(context, getString(R.string.forum_str_delete_comment_success));
                // 删除列表中该项
                try {
                    if (index != null && adapter != null) {
                        List<ThreadInfoBean> result = adapter.getList();
                        sendThreadNumChange(postId, -1);// 评论数-1

                        if (result != null && result.size() >= (index.getIndex() + 1)) {
                            result.remove(index.getIndex());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (adapter.getList().size() == 0) {
                    sortText.setVisibility(View.GONE);
                }
                AppLogger.debug(TAG, "删除回帖成功");
            } else {
                isSuccess = false;
                MediaUtils.showErrorToast(context, obj,getString(R.string.forum_delete_post_fail));
                AppLogger.debug(TAG, "删除回帖失败");
            }
        } else if (taskTag == TAG_ADD_THREAD) {// 评论
            // A valid new thread is added at the end of the list. The count broadcast and success
            // toast follow even when the bean is invalid. After a success the input goes back to
            // commenting on the post.
            if (obj != null && obj instanceof ThreadInfoBean) {
                ThreadInfoBean bean = (ThreadInfoBean) obj;
                if (bean.isObjectValid()){
                    addThread(bean);
                    adapter.notifyDataSetChanged();
                }
                sendThreadNumChange(postId, 1);
                ToastUtil2.showToastText(context, context.getString(R.string.forum_str_do_comment_success));
                resetCommentType();
                isSuccess = true;
            } else {
                MediaUtils.showErrorToast(context,obj, getString(R.string.forum_send_thread_fail));
            }
            if (inputManager != null) {
                inputManager.onSendFinished(isSuccess);
                if(isSuccess) {
                    lastActionTime = System.currentTimeMillis();
                    inputManager.showReplyInput(InputContentViewManager.COMMENT_TYPE.COMMENT, 0, "",
                            postId, "", 0, postInfo.getForumSection());
                }
            }
            if (inputManager != null) {
                AppLogger.debug(TAG, "回帖 isSuccess=" + isSuccess);
            }
        } else if (taskTag == TAG_TOP_POST) {
            // Topping changes list order elsewhere, so it also sets needRefresh for the caller.
            // Recommend results below only update the header badge.
            if (obj != null && obj instanceof ForumPostInfo) {
                isSuccess = true;
                top = true;
                needRefresh = true;
                if (headerView != null) {
                    headerView.showTopView(top);
                }
                ToastUtil2.showMessage(context, getString(R.string.forum_top_post_success));
            } else {
                MediaUtils.showErrorToast(context,obj, getString(R.string.forum_top_post_fail));
            }
            AppLogger.debug(TAG, "置顶 isSuccess=" + isSuccess);
        } else if (taskTag == TAG_CANCEL_TOP_POST) {
            if (obj != null && obj instanceof ForumPostInfo) {
                isSuccess = true;
                top = false;
                needRefresh = true;
                if (headerView != null) {
                    headerView.showTopView(top);
                }
                ToastUtil2.showMessage(context, getString(R.string.forum_cancel_top_post_success));
            } else {
                MediaUtils.showErrorToast(context,obj, getString(R.string.forum_cancel_top_post_fail));
            }
            AppLogger.debug(TAG, "取消置顶 isSuccess=" + isSuccess);
        } else if (taskTag == TAG_RECOMMEND_POST) {
            if (obj != null && obj instanceof ForumPostInfo) {
                isSuccess = true;
                recommended = true;
                if (headerView != null) {
                    headerView.showRecommandView(recommended);
                }
                ToastUtil2.showMessage(context, getString(R.string.forum_recommand_post_success));
            } else {
                MediaUtils.showErrorToast(context, obj,getString(R.string.forum_recommand_post_fail));
            }
            AppLogger.debug(TAG, "加精 isSuccess=" + isSuccess);
        } else if (taskTag == TAG_CANCEL_RECOMMEND_POST) {
            if (obj != null && obj instanceof ForumPostInfo) {
                isSuccess = true;
                recommended = false;
                if (headerView != null) {
                    headerView.showRecommandView(recommended);
                }
                ToastUtil2.showMessage(context, getString(R.string.forum_cancel_recommand_post_success));
            } else {
                MediaUtils.showErrorToast(context,obj, getString(R.string.forum_cancel_recommand_post_fail));
            }
            AppLogger.debug(TAG, "取消加精 isSuccess=" + isSuccess);
        } else if (taskTag == TAG_REPORT_POST) {
            if (obj != null && obj instanceof ForumReportInfo) {
                isSuccess = true;
                ToastUtil2.showMessage(context, getString(R.string.forum_report_success));
            } else {
                MediaUtils.showErrorToast(context, obj,getString(R.string.forum_report_fail));
            }
            AppLogger.debug(TAG, "举报 " + isSuccess);
        } else if (taskTag == TAG_GET_COMMENT_INFOS) {
            // Casting to Map does not check its generic types. Any exception from the cast or from
            // binding is logged, and the rows keep their old counts.
            if (obj != null) {
                try {
                    Map<String, CommentInfoBeanList> map = (Map<String, CommentInfoBeanList>) obj;
                    bindCommentCounts(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (taskTag == TAG_GET_PRAISE_USERS) {
            // The server's counter decides praised. The user list is replaced. A missing local
            // counter is taken as a whole, otherwise only the count is copied. The panel is then
            // redrawn with fillPraise.
            if (obj != null && (obj instanceof PostInfoBean)) {
                PostInfoBean pi = (PostInfoBean) obj;
                List<Long> uids = pi.getPraiseUserList();
                CmtIrtObjectCounter counter = pi.getCounter();
                if (counter!=null) {
                    praised = counter.isPraised();
                }
                if (postInfo!=null){
                    postInfo.setPraiseUserList(uids);
                    if (postInfo.getCounter() == null){
                        postInfo.setCounter(counter);
                    }else if (counter != null) {
                        postInfo.getCounter().setPraise(counter.getPraise());
                    }
                    fillPraise(postInfo);
                }
            }
        }

    }

    /**
     * Uses CALL_STYLE_NONE, so it does not drive list refresh state. An empty post id sends
     * nothing.
     */
    private void loadPraiseUsers(String postId) {
        if (TextUtils.isEmpty(postId)) {
            return;
        }
        new PostRequestTask(context, TAG_GET_PRAISE_USERS, CallStyle.CALL_STYLE_NONE, PostDetailActivity.this).execute(postId);
    }

    /**
     * Adds to the end of the adapter's list without notifying. The caller calls
     * notifyDataSetChanged.
     */
    private void addThread(ThreadInfoBean bean) {
        if (bean == null) {
            return;
        }
        adapter.getList().add(bean);
    }

    /**
     * threadIds is the id string the thread-list result supplies. When it is empty no request is
     * sent.
     */
    private void loadCommentInfos(String threadIds) {

        if (TextUtils.isEmpty(threadIds)) {
            return;
        }
        new PostRequestTask(context, TAG_GET_COMMENT_INFOS, CallStyle.CALL_STYLE_NONE, PostDetailActivity.this).execute(threadIds);
    }

    /**
     * Looks up each displayed thread by its thread-info id and copies count and items. Threads
     * missing from the map keep their previous values. The list is redrawn once at the end.
     */
    private void bindCommentCounts(Map<String, CommentInfoBeanList> map) {

        if (map == null) {
            return;
        }

        List<ThreadInfoBean> comments = adapter.getList();
        StringBuilder ids = new StringBuilder();
        for (ThreadInfoBean thread : comments) {

            CommentInfoBeanList info = map.get(thread.getThreadInfo().getId());
            if (info == null) {
                continue;
            }
            thread.setCommentCount(info.getCount());
            thread.setCommentList(info.getItems());
            List<CommentInfoBean> otherList = info.getItems();
            if (otherList == null || otherList.isEmpty()) {
            } else {
            }

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 发送回帖的广播
     */
    private static final String BROADCAST_SENDPOST_ACTION = "BROADCAST_SENDPOST_ACTION";

    /**
     * Action of the broadcast that removes a thread from this screen.
     */
    private static final String BROADCAST_DELETE_THREAD="BROADCAST_DELETE_THREAD";

    /**
     * 发送状态：1为发送中，2为发送失败
     */
    private static final int FLAG_SENDING = 1;
    /**
     * Any other status, including a missing extra (0), counts as sent successfully.
     */
    private static final int FLAG_FAIL = 2;

    /**
     * Handles only type 1 messages for this post. Sending creates or marks a local row, failure
     * marks it failed, and any other status swaps the row for the server's JSON thread.
     */
    private BroadcastReceiver sendPostReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent==null) return;
            int msgType = intent.getIntExtra("service_send_type", -1);
            if(msgType!=1){// 过滤掉其他类型
                return;
            }

                String sectionid = intent.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
                int flag = intent.getIntExtra("service_send_status", 0);
                String _postId = intent.getStringExtra(INT_POST_ID);
                if (!TextUtils.isEmpty(PostDetailActivity.this.postId) && PostDetailActivity.this.postId.equals(_postId)) {
                    String threadId = intent.getStringExtra("INT_THREAD_ID");
                    // 发送中
                    if (flag == FLAG_SENDING) {
                        ArrayList<String> urls = intent.getStringArrayListExtra("service_image_list");
                        String ct = intent.getStringExtra("service_content");
                        ThreadInfoBean bean = buildLocalThread(threadId, sectionid, _postId, ct,urls);
                        updateSendingThread(threadId, bean);
                    } else if (flag == FLAG_FAIL) {
                        markSendFailed(threadId);
                    } else {
                        String jsonStr = intent.getStringExtra("service_forum_thread");
                        refreshThread(threadId, jsonStr);
                    }
                }
        }
    };

    /**
     * Handles only type 1 messages and removes the thread by id from both the shown list and
     * localThreads. The post id is not checked.
     */
    private BroadcastReceiver deleteThreadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent==null) return;

            int msgType = intent.getIntExtra("service_send_type", -1);
            if(msgType!=1){//过滤其他类型
                return;
            }
                String threadId = intent.getStringExtra("INT_THREAD_ID");
                removeThread(threadId);// 删除回帖
        }
    };

    /**
     * Builds a placeholder row from the broadcast: local flag, sending status, current user,
     * content, and a section that holds only its id. Images use local file paths. When urls is
     * null it returns before adding images or an empty counter.
     */
    private ThreadInfoBean buildLocalThread(String threadId, String sectionId, String _postId, String ct, ArrayList<String> urls) {
        ThreadInfoBean bean = new ThreadInfoBean();
        bean.setIsLocal(true);
        bean.setSendStatus(FLAG_SENDING);
        ForumThreadInfo info = new ForumThreadInfo();
        info.setUid(SchoolLifeUtil.getCurrentUid());
        info.setId(threadId);
        info.setContent(ct);
        info.setPostId(_postId);
        bean.setThreadInfo(info);

        ForumSectionInfo section = new ForumSectionInfo();
        section.setId(sectionId);
        bean.setSection(section);
        if (urls == null) {
            return bean;
        }
        List<ForumImageInfo> images = new ArrayList<ForumImageInfo>();
        ForumImageInfo f;
        for (String url : urls) {
            f = new ForumImageInfo();
            f.setLocalImgUrl(url);
            images.add(f);
        }
        bean.setImageInfoList(images);

        CmtIrtObjectCounter counter = new CmtIrtObjectCounter();
        counter.setId(threadId);
        bean.setCmtIrtObjectCounters(counter);

        return bean;
    }

    /**
     * A thread already in the list (a retry) is only marked as sending again. A new one goes to
     * the top of both the shown list and localThreads, so a later refresh still shows it.
     */
    private void updateSendingThread(String threadId, ThreadInfoBean bean) {
        if (TextUtils.isEmpty(threadId)) {
            return;
        }

        int position = indexOfThread(threadId);

        List<ThreadInfoBean> result = adapter.getList();
        // 原来在列表中
        if (position > -1) {
            ThreadInfoBean thread = result.get(position);
            thread.setSendStatus(FLAG_SENDING);
            adapter.notifyDataSetChanged();
        } else {
            // 展现出来、保存下来
            result.add(0, bean);
            if (localThreads == null) {
                localThreads = new ArrayList<ThreadInfoBean>();
            }
            localThreads.add(0, bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Threads not in the shown list are ignored, so a failure for an unknown id changes nothing.
     */
    private void markSendFailed(String threadId) {
        if (TextUtils.isEmpty(threadId)) {
            return;
        }

        int position = indexOfThread(threadId);
        if (position < 0) {
            return;
        }

        List<ThreadInfoBean> result = adapter.getList();
        ThreadInfoBean thread = result.get(position);
        thread.setSendStatus(FLAG_FAIL);
        adapter.notifyDataSetChanged();
    }

    /**
     * The local copy is removed from both lists first, then the server JSON is parsed. If the JSON
     * gives no thread, the row just disappears. Newest sort puts it on top. Otherwise it is added
     * at the end only when its floor directly follows the last row, or the no-more footer is
     * showing. Example: last floor 7 with more pages to load — floor 8 is added, floor 9 is not.
     */
    private void refreshThread(String threadId, String jsonStr) {
        List<ThreadInfoBean> result = adapter.getList();
        int position =indexOfThread(threadId);
        // 原来在列表中
        if (position >= 0) {
            result.remove(position);
        }

        position = indexOfLocalThread(threadId);
        // 移除本地消息
        if (position >= 0) {
            localThreads.remove(position);
        }
        // 转换成本地消息
        ForumThreadInfo info = new Gson().fromJson(jsonStr, ForumThreadInfo.class);
        if (info == null) {
            return;
        }

        ThreadInfoBean threadInfoBean = toThreadBean(info);
        if (threadInfoBean == null) {
            return;
        }

        boolean isInsertTail = false;
        if (adapter.canAppend(threadInfoBean) || listView.isNoMoreContentViewShowing() || sortType == SORT_TYPE_NEWEST) {// 末尾添加
            isInsertTail = true;
        }
        if (isInsertTail) {
            if (sortType == SORT_TYPE_NEWEST) {
                result.add(0, threadInfoBean);
            } else {
                result.add(threadInfoBean);
            }
        }

        if (result.size() > 0) {
            sortText.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * imageList is a comma-separated list of image ids. addition, when it parses as JSON, maps
     * each id to its ext string. A parse failure is logged and leaves ext unset. Example: ids
     * "a,b" and addition {"a":"x"} give ext "x" for a and "" for b, since optString returns "" for
     * a missing key.
     */
    private ThreadInfoBean toThreadBean(ForumThreadInfo info) {
        ThreadInfoBean bean = new ThreadInfoBean();
        bean.setThreadInfo(info);
        String imageList = info.getImageList();
        if (!TextUtils.isEmpty(imageList)) {
            JSONObject object = null;
            if (!TextUtils.isEmpty(info.getAddition())) {
                try {
                    object = new JSONObject(info.getAddition());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String[] split = imageList.split(",");
            List<ForumImageInfo> imageInfos = new ArrayList<ForumImageInfo>();
            ForumImageInfo feedImageInfo;
            for (String imageId : split) {
                feedImageInfo = new ForumImageInfo();
                feedImageInfo.setId(imageId);

                if (object != null) {// 前面做过判空的
                    feedImageInfo.setExt(object.optString(imageId));
                }
                imageInfos.add(feedImageInfo);
            }
            bean.setImageInfoList(imageInfos);
        }
        // Each converted thread gets an empty counter with its own id.
        CmtIrtObjectCounter counter = new CmtIrtObjectCounter();
        counter.setId(info.getId());
        bean.setCmtIrtObjectCounters(counter);// 评论，点赞、时间
        return bean;
    }

    /**
     * Removes the first match from the shown list (with redraw) and from localThreads. An id found
     * in neither changes nothing.
     */
    private void removeThread(String threadId) {
        int position = indexOfThread(threadId);
        if (position >= 0) {
            adapter.getList().remove(position);
            adapter.notifyDataSetChanged();
        }
        position = indexOfLocalThread(threadId);
        if (position >= 0) {
            localThreads.remove(position);
        }
    }


    /**
     * Linear search by thread id that returns the first match or -1. threadId must not be null,
     * because equals is called on it.
     */
    private int indexOfThread(String threadId) {
        List<ThreadInfoBean> result = adapter.getList();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                if (threadId.equals(result.get(i).getThreadId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Unlike indexOfThread, an empty or null id safely returns -1.
     */
    private int indexOfLocalThread(String threadId) {
        if (TextUtils.isEmpty(threadId)) {
            return -1;
        }

        if (localThreads == null) {
            return -1;
        }

        for (int i = 0; i < localThreads.size(); i++) {
            if (threadId.equals(localThreads.get(i).getThreadId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts the input back into plain comment mode after a comment is sent.
     */
    private void resetCommentType() {
        if (inputManager != null) {
            inputManager.prepareInput(InputContentViewManager.COMMENT_TYPE.COMMENT);
        }
    }

    /**
     * Picks one of two codes from isPublic, stores it in the field and also returns it.
     */
    private String visibilityCodeOf(boolean isPublic) {
        if (isPublic) {
            visibilityCode = "A11";
        } else {
            visibilityCode = "A12";
        }
        return visibilityCode;
    }

    /**
     * Saves postId so that readArguments can recover it when the intent has none.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SAVE_POST_ID, postId);
    }

    /**
     * Hides the keyboard when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (inputManager != null) {
            inputManager.hideKeyboard();
        }
    }

    // 楼主本人才显示评论开关
    private void subscribeCommentSwitch() {
        // Only the post's author gets the comment-switch control. The "COMMENTSWITCH" config is
        // loaded on an IO thread, and the control shows only when useFlag is 1. Errors leave the
        // header unchanged. Each successful reload adds another subscription to the composite.
        if (UCManager.getInstance().getCurrentUserId() != postInfo.getMainPost().getUid()) {
            return;
        }
        Subscription subscription = new ForumPostBeanService().createConfigObservable("COMMENTSWITCH")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CmtIrtConfig>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CmtIrtConfig config) {
                        if (config != null) {
                            int useFlag = config.getUseFlag();
                            headerView.showOrHideIsComment(useFlag == 1);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * PRAISE_PANEL shows the panel and connects its click. PRAISE_DETAIL_HEADER makes the panel
     * INVISIBLE, so it keeps its space, and turns on the header's own praise view. Both use the
     * shared listener.
     */
    private void initPraiseView() {
        switch (praiseStrategy) {
            case "PRAISE_PANEL":
                praisePanel = (PraisePanel) headerView.findViewById(R.id.praise_panel_post_detail);
                praisePanel.setVisibility(View.VISIBLE);
                if (praisePanel != null) {
                    praisePanel.setPraiseOnClickListerner(praiseClickListener);
                }
                break;
            case "PRAISE_DETAIL_HEADER":
                headerView.findViewById(R.id.praise_panel_post_detail).setVisibility(View.INVISIBLE);
                headerView.setEnablePraiseView(true);
                headerView.setPraiseOnClickListener(praiseClickListener);
                break;
        }
    }

    /**
     * Full redraw of the active praise view from the bean's list and counter.
     */
    private void fillPraise(PostInfoBean bean) {
        switch (praiseStrategy) {
            case "PRAISE_PANEL":
                if (praisePanel != null) {
                    praisePanel.fillValue(bean);
                }
                break;
            case "PRAISE_DETAIL_HEADER":
                if (headerView != null) {
                    headerView.fillPraiseValue(bean);
                }
                break;
        }
    }

    /**
     * Partial update of the active praise view after a local toggle, using the state, the current
     * uid, the praise users and the count.
     */
    private void updatePraisePanel(boolean isPraised, long uid, List<Long> praiseUsers, int praiseCount) {
        switch (praiseStrategy) {
            case "PRAISE_PANEL":
                if (praisePanel != null) {
                    praisePanel.updatePraisePanel(isPraised, uid, praiseUsers, praiseCount);
                }
                break;
            case "PRAISE_DETAIL_HEADER":
                if (headerView != null) {
                    headerView.updatePraisePanel(isPraised, uid, praiseUsers, praiseCount);
                }
                break;
        }
    }

    /**
     * Unregisters the three receivers, sets destroyed so late task results are ignored, releases
     * the presenter and ends all Rx subscriptions before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (praiseReceiver != null) {
            LocalBroadcastManager.getInstance(PostDetailActivity.this).unregisterReceiver(
                    praiseReceiver);
        }
        if (sendPostReceiver != null) {
            LocalBroadcastManager.getInstance(PostDetailActivity.this).unregisterReceiver(
                    sendPostReceiver);
        }

        if (deleteThreadReceiver != null) {
            LocalBroadcastManager.getInstance(PostDetailActivity.this).unregisterReceiver(
                    deleteThreadReceiver);
        }
        destroyed = true;
        if (presenter!=null){
            presenter.release();
        }
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Permission code checked on the header's comment button.
     */
    private static final String SECTION_POST_THREAD = "com.nd.social.forum.post_thread_button";

    /**
     * Action shared by sendPraiseBroadcast and praiseReceiver, so a praise change made here also
     * reaches this screen's own receiver.
     */
    private static final String PRAISE_CHANGE = "com.nd.schoollife.praisechange";
    private static final String THREADNUM_CHANGE = "com.nd.schoollife.threadnumchange";

    /**
     * 是非点赞标记，是非点过赞
     */
    private static final int PRAISE_STATE_NO = 0;
    /**
     * Stored in praiseState and sent in praise broadcasts: 1 for praised, 0 for cancelled.
     */
    private static final int PRAISE_STATE_YES = 1;

    /**
     * 置顶事件
     */
    private static final String KEY_MENU_IN_NEED_TOP = "IS_NEED_TOP";
    /**
     * 推荐事件
     */
    private static final String KEY_MENU_IN_RECOMMAND_NEED = "IS_NEED_RECOMMAND";

    /**
     * Default strategy. initContentView replaces it with the normalized intent value when that
     * extra exists.
     */
    private String praiseStrategy = "PRAISE_PANEL";

    /**
     * Bundle key for postId in saved instance state.
     */
    private static final String KEY_SAVE_POST_ID = "KEY_SAVE_POST_ID";

    /**
     * 点赞
     */
    private static final int OPERATE_PRAISE_POST = 1;

    /**
     * 删除
     */
    private static final int OPERATE_DELETE_POST = 2;
    /**
     * 未定义
     */
    private static final int OPERATE_DEFAULT = 0;

    /**
     * 置顶
     */
    private static final int OPERATE_TOP_POST = 4;
    /**
     * 举报
     */
    private static final int OPERATE_REPORT_POST = 5;

    /**
     * Operation codes that PostMenuActivity returns under KEY_MENU_POSTDETAIL_TO_BUSICODE.
     * onActivityResult maps each to its action, and OPERATE_DEFAULT matches none.
     */
    private static final int OPERATE_COMMENT_POST = 6;

    /**
     * 加精帖子
     */
    private static final int OPERATE_RECOMMAND_POST = 7;

    /**
     * 分享帖子
     */
    private static final int OPERATE_SHARE_POST = 8;

    /**
     * 帖子ID
     */
    private static final String INT_POST_ID = "INT_POST_ID";
    /**
     * 删除
     */
    private static final String IS_DEL = "IS_DEL";
    /**
     * 监听点赞状态
     */
    private static final String IS_PRAISE = "IS_PRAISE";

    /**
     * 是不是要显示置顶选项 true表示显示
     */
    private static final String IS_NEED_TOP = "IS_NEED_TOP";

    /**
     * 是不是要显示加精选项 true表示显示
     */
    private static final String IS_NEED_RECOMMAND = "IS_NEED_RECOMMAND";

    /***
     * 是否需要显示评论列表
     * **/
    private static final String IS_NEED_SHOW_COMMENT = "IS_NEED_SHOW_COMMENT";

    /**
     * 是不是需要刷新
     */
    private static final String IS_NEED_REFRESH = "is_need_refresh";

    /**
     * Bundle keys shared with PostMenuActivity, both for the labels and permissions sent to it and
     * for the operation code read back.
     */
    private static final String KEY_MENU_POSTDETAIL_TO_BUSICODE = "POST_DETAIL_TO_MENU_BUSICODE";
    private static final String KEY_MENU_PRAISE_POSTDETAIL = "POST_DETAIL_TO_MENU_PRAISESTR";
    private static final String KEY_MENU_TOP_POSTDETAIL = "POST_DETAIL_TO_MENU_TOP";
    private static final String KEY_RECEIVER_POSTDETAIL_PRAISE_CHANGED = "BOOL_PRAISE_IS_SUCCESS";
    private static final String KEY_ROLE_POSTDETAIL_DELETE_POST = "ROLE_POSTDETAIL_DELETE_POST";
    private static final String KEY_MENU_RECOMMAND_POSTDETAIL = "POST_DETAIL_TO_MENU_RECOMMAND";
    private static final String KEY_ROLE_POSTDETAIL_REPORT_POST="ROLE_POSTDETAIL_REPORT_POST";

    /**
     * Optional intent extras read in initContentView: praise strategy, whether to show the post
     * source, and the toolbar title.
     */
    private static final String INTENT_EXTRA_NAME_PRAISE_STRATEGY = "praise_strategy";
    private static final String INTENT_EXTRA_NAME_SHOW_SOURCE = "enable_post_source_text";
    private static final String INTENT_EXTRA_NAME_TITLE = "title";


    private LinearLayout inputContainer;

    /**
     * Created in initContentView. Most uses null-check it because broadcasts and results may
     * arrive before or after it exists.
     */
    private InputContentViewManager inputManager;

    /**
     * 当前列表最后一条回帖的ID
     */
    private long lastThreadId = 0;

    /**
     * Null until the first successful detail load and replaced on every reload. Praise, menu and
     * comment code read its section and counter.
     */
    private PostInfoBean postInfo;


    /**
     * Paged list adapter over ThreadInfoBean rows. Its list is changed directly by the activity's
     * helpers. Each row is a reused PostDetailCommentListItemView filled from the loaded post's
     * context.
     */
    private class PostCommentAdapter extends CommonPageCtrlAdapter {

        private Context context;
        private ReplyListItemView.DeleteReplyOnClickListener deleteReplyOnClickListener;

        /**
         * The paging base class's duplicate test is answered by comparing thread ids.
         */
        @Override
        protected boolean isDuplicate(Object o1, Object o2) {
            return isSameThread((ThreadInfoBean) o1, (ThreadInfoBean) o2);
        }

        public PostCommentAdapter(Context context, CommonPageInfo pageInfo, ReplyListItemView.DeleteReplyOnClickListener deleteReplyOnClickListener) {
            super(context, pageInfo);
            this.context = context;
            this.deleteReplyOnClickListener = deleteReplyOnClickListener;
        }

        @Override
        public int getCount() {
            return getList().size();
        }

        @Override
        public Object getItem(int position) {
            return getList().get(position);
        }

        /**
         * Every row has id 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Each bind puts the current post's section on the thread and reads the post's comment
         * switch (true when unknown). It fills the row only after postInfo has loaded, so before
         * that a reused view keeps old content.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new PostDetailCommentListItemView(context, deleteReplyOnClickListener, inputManager);
                ((PostDetailCommentListItemView) convertView).setDeleteCommentOnClickListener(PostDetailActivity.this);
            }
            ThreadInfoBean thread = (ThreadInfoBean) getList().get(position);
            ForumSectionInfo section = postInfo!=null?postInfo.getForumSection():null;
            thread.setSection(section);

            boolean isCanComment=true;
            if(postInfo!=null){
                CmtIrtObjectCounter counter = postInfo.getCounter();
                if(counter!=null){
                    isCanComment=counter.isCommentSwitch();
                }
            }

            if (postInfo != null) {
                ((PostDetailCommentListItemView) convertView).fillValue(position, thread,postInfo.getMainPost().getUid(),16,
                        role,sectionUid,sectionId,isCanComment);
            }

            return convertView;
        }

        /**
         * Two threads match only when both are valid and their thread ids are equal. A null or
         * invalid bean never counts as a duplicate.
         */
        protected boolean isSameThread(ThreadInfoBean one, ThreadInfoBean another) {
            if (one != null && another != null && one.isObjectValid() && another.isObjectValid()) {
                return one.getThreadId().equals(another.getThreadId());
            }
            return false;
        }

        /**
         * A thread can go at the end when the list is empty or its floor is exactly one more than
         * the last row's floor. Example: last floor 12 allows 13 but not 14. A null bean or thread
         * info gives false.
         */
        public boolean canAppend(ThreadInfoBean bean){
            if (bean==null||bean.getThreadInfo()==null){
                return false;
            }
            if (getCount() == 0) {//第一楼满足末尾添加条件
                return true;
            }
            ThreadInfoBean lastThread= (ThreadInfoBean) getItem(getCount() - 1);
            if (lastThread==null||lastThread.getThreadInfo()==null){
                return false;
            }
            return (bean.getThreadInfo().getFloor() -1== lastThread.getThreadInfo().getFloor());

        }
    }

}
