/*
 * Shows one comment with its thread context in a header and its replies in a paged list below, and
 * lets the user reply, delete replies, delete the comment or toggle praise. initFromBundle reads
 * the intent extras, falling back to saved state when no comment id arrived, and initContentView
 * builds the input manager, header and list, then requests the detail. processOnPostExecute
 * receives every request result by type number: detail (5) fills the header and starts the first
 * comment page (16), and a posted reply (13) restarts that chain. Deletions and replies set
 * needRefresh, which finish stores in PreferenceStore for the screen that opened this one.
 */
package com.nd.schoollife.ui.post.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.section.ForumCategoryInfo;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.bussiness.bean.CommentInfoBean;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.common.data.PreferenceStore;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.base.callback.TaskCallback;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.media.SectionForbidUtils;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.post.action.PostRequestTask;
import com.nd.schoollife.ui.post.bean.CommentOrReplyIndexBean;
import com.nd.schoollife.ui.post.view.CommentDetailHeaderView;
import com.nd.schoollife.ui.post.view.ReplyListItemView;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

import java.util.List;

import lib.dependency.nd.com.forumui.R;

import rx.subscriptions.CompositeSubscription;

/**
 * 评论详情界面<br>
 * 在该界面可以查看评论的详情和所有回复详情。同时可以进行
 * 删除回复、回复评论等操作
 */
public class CommentDetailActivity extends BaseSchoollifeActivity implements TaskCallback,
        CustomPullToRefreshListView.PullToActionListener, CommentDetailHeaderView.DeleteCommentOnClickListener,
        CommentDetailHeaderView.PraiseOnClickListener, ReplyListItemView.DeleteReplyOnClickListener {

    public static final String TAG = CommentDetailActivity.class.getSimpleName();


    /******************控件*******************/
    private CustomPullToRefreshListView listView;
    /**
     * Created lazily with a page size of 20, both in initContentView and in showCommentList, so it
     * exists before loadComments reads its page size.
     */
    private ReplyAdapter replyAdapter = null;
    /**
     * Added to the list as its header and kept hidden until the detail request succeeds.
     */
    private CommentDetailHeaderView headerView = null;
    /**
     * Found inside the header view rather than the layout; it is shown while the first comment
     * page loads and hidden when any comment list result arrives.
     */
    private ProgressBar loadingBar = null;

    /**
     * Built in initContentView with the subscriptions created in initFromBundle, so initFromBundle
     * must run first or the manager receives null.
     */
    private InputContentViewManager inputManager;

    /******************成员变量*******************/

    private int position = 0;            //postinfo的位置
    private int scopeType = 0;
    private int scopeRole = 0;
    private long userId = 0;
    private String teamOrCommunityId;
    private String categoryId;
    /**
     * Taken from the intent and consumed once by showInput, which resets it, so later comment
     * reloads do not reopen the keyboard.
     */
    private boolean needPopInput = false;

    private long postSenderUid; // 发贴人的uid
    private String commentId;    // 评论Id
    private String parentId;    // 评论父Id
    private String editName;    // 回复的人姓名
    private long editUid; // 回复的人uid
    private long threadUid; // 帖子uid

    /**
     * Set after a reply is posted, a reply deleted or the comment deleted; finish publishes it.
     */
    private boolean needRefresh = false;

    private ThreadInfoBean threadInfo;
    private CommentOrReplyIndexBean selectedIndex;
    private PostRequestTask currentRequest;

    private LinearLayout inputContainer;

    private boolean inputEnabled = true;
    private ForumSectionInfo sectionInfo;
    /**
     * Paging cursor sent with each comment request; Long.MAX_VALUE marks the first page, and after
     * each non-empty page it becomes the cmtId of the last item, e.g. a page ending with id 71
     * makes the next load-more request pass 71.
     */
    private long lastCommentId = Long.MAX_VALUE;
    private long lastRefreshTime = 0;
    private CompositeSubscription subscriptions;

    /**
     * Flipped on every praise click, so two clicks cancel out and do not force a refresh on
     * finish.
     */
    private boolean praiseToggled = false;

    /**
     * Folds an odd number of praise clicks into needRefresh and stores the flag before
     * super.finish, so it is saved even when called from onSupportNavigateUp or after a comment
     * deletion.
     */
    @Override
    public void finish() {
        if (praiseToggled) {
            needRefresh = true;
        }
        PreferenceStore.getInstance(context).putBoolean2("FLAG_IS_NEED_REFRESH_FROM_COMMENTTAIL", needRefresh);
        super.finish();
    }

    /**
     * Ignores any result other than RESULT_OK; request code 102 hands the returned data to the
     * input manager, and any exception there is printed instead of crashing the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 102:
                try {
                    inputManager.handleAtResult(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrasieReplyClick(boolean praised) {
        praiseToggled = !praiseToggled;
    }

    /**
     * 加载贴子详情
     */
    private void loadThreadDetail(CallStyle callStyle) {
        // Request type 5 with the comment id and the string "true" when teamOrCommunityId is
        // empty, "false" otherwise; it always runs as CALL_STYLE_INIT.
        currentRequest = new PostRequestTask(context, 5, CallStyle.CALL_STYLE_INIT, this);
        currentRequest.execute2(new String[]{commentId, String.valueOf(TextUtils.isEmpty(teamOrCommunityId))});
    }

    /**
     * 显示评论列表数据
     */
    private void showCommentList(List<CommentInfoBean> showList) {
        if (replyAdapter == null) {
            replyAdapter = new ReplyAdapter(context, new CommonPageInfo(20), this);
        }
        // Replaces the adapter content with the list just loaded.
        replyAdapter.updateData(showList, false);
    }

    /**
     * PULL_DOWN 下拉
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * PULL_UP 上拉
     */
    @Override
    public void onPullUpToLoadMore(PullToRefreshBase<ListView> refreshView) {
        // Fetches the next page using the cursor left by the previous page.
        lastRefreshTime = System.currentTimeMillis();
        loadComments(CallStyle.CALL_STYLE_LOADMORE);
    }

    /*********************************
     * 请求返回处理
     *******************************/
    @Override
    public void processOnPostExecute(int requestType, CallStyle callType, Object rs) {
        // Dismisses the loading dialog for every result type before dispatching on requestType.
        dismissLoading();
        boolean isSuccess = false;

        if (requestType == 5) {// 贴子详情
            if ((rs != null) && (rs instanceof ThreadInfoBean)) {
                threadInfo = (ThreadInfoBean) rs;
                // Poster uid and section data are copied into fields and the input manager only
                // when the bean reports itself valid; otherwise the values from the intent stay.
                if (threadInfo.isObjectValid()) {
                    postSenderUid = threadInfo.getThreadInfo().getPostUid();
                    inputManager.setPostUid(postSenderUid);

                    ForumSectionInfo section = threadInfo.getSection();
                    if (section != null) {
                        scopeRole = section.getRole();
                        userId = section.getUid();
                        teamOrCommunityId = section.getId();
                        inputManager.setForumId(teamOrCommunityId);
                        inputManager.setCurrentForumCategory(categoryId);
                    }
                }

                if (replyAdapter != null) {
                    // The adapter's threadId receives the poster uid, which each reply row gets as
                    // its thread id argument.
                    replyAdapter.setThreadId(postSenderUid);
                }

                headerView.setVisibility(View.VISIBLE);

                // Falls back to the section passed in the intent when the response has none, so
                // the header and the forbid check in showInput have a section to use.
                if (threadInfo.getSection() == null) {
                    threadInfo.setSection(sectionInfo);
                }

                headerView.fillValue(position, threadInfo, postSenderUid, scopeType, scopeRole, userId, inputEnabled);
                // The toolbar title shows the thread's floor count.
                updateTitleCount(threadInfo.getThreadInfo().getFloor());


                if (loadingBar != null) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
                AppLogger.debug(TAG, "获取跟帖详情成功");

                // 加载评论列表
                lastRefreshTime = System.currentTimeMillis();
                // Comments load only after threadInfo is set, because ReplyAdapter.getView
                // dereferences threadInfo for every row.
                loadComments(CallStyle.CALL_STYLE_INIT);
            } else {
                // On failure the header is hidden, an error toast appears and no comments are
                // requested.
                headerView.setVisibility(View.INVISIBLE);
                MediaUtils.showErrorToast(this, rs, getString(R.string.forum_thread_has_deleted));
                AppLogger.debug(TAG, "获取跟帖详情失败");
            }
        } else if (requestType == 16) {// 评论列表
            if ((rs != null) && (rs instanceof ThreadInfoBean)) {
                ThreadInfoBean commentListInfo = (ThreadInfoBean) rs;
                // Pull-up loading is enabled only after a successful comment result; the list
                // starts DISABLED.
                listView.setActionMode(CustomPullToRefreshListView.ActionMode.ONLY_PULLUPTOLOADMORE);

                List<CommentInfoBean> list = commentListInfo.getCommentList();
                showCommentList(list);

                if (list != null && !list.isEmpty()) {
                    // An empty or null page leaves the cursor unchanged.
                    lastCommentId = list.get(list.size() - 1).getComment().getCmtId();
                }
                // The reply box may pop up only when replying is enabled; showInput itself checks
                // needPopInput.
                if (inputEnabled) {
                    showInput();
                }

                isSuccess = true;
            } else {
                MediaUtils.showErrorToast(this, rs, getString(R.string.forum_get_comment_list_fail));
            }

            // For first or refresh loads the footer is removed when the adapter reports no more
            // pages; for load-more the list is told loading finished, whether or not the request
            // succeeded.
            if (callType == CallStyle.CALL_STYLE_INIT || callType == CallStyle.CALL_STYLE_REFLASH) {
                if ((replyAdapter != null) && (!replyAdapter.isShowLoadMoreView())) {
                    listView.removeFootView();
                }
            } else if (callType == CallStyle.CALL_STYLE_LOADMORE) {
                listView.onLoadMoreComplate();
            }

            if (loadingBar != null && loadingBar.getVisibility() == View.VISIBLE) {
                loadingBar.setVisibility(View.GONE);
            }

            AppLogger.debug(TAG, "获取评论列表 isSuccess=" + isSuccess);
        } else if (requestType == 9) {// 删除回复
            if ((rs != null) && (rs instanceof CmtIrtComment)) {
                // After a reply is deleted, the header count is lowered and the list reloads from
                // the first page.
                ToastUtil2.showToastText(context, context.getString(R.string.forum_str_delete_reply_success));

                if (headerView != null) {
                    headerView.refreshCommentCountAfterDelete();
                }
                AppLogger.debug(TAG, "删除评论成功");

                lastRefreshTime = System.currentTimeMillis();
                loadComments(CallStyle.CALL_STYLE_INIT);

                needRefresh = true;
            } else {
                MediaUtils.showErrorToast(this, rs, getString(R.string.forum_str_delete_reply_fail));
                AppLogger.debug(TAG, "删除评论失败");
            }
        } else if (requestType == 13) {// 发表回复
            if (inputManager != null) {
                // The input manager's begin time becomes lastRefreshTime.
                lastRefreshTime = inputManager.getBeginTime();
            }

            if ((rs != null) && (rs instanceof CmtIrtComment)) {
                ToastUtil2.showToastText(context, context.getString(R.string.forum_str_do_reply_success));

                // A successful reply reloads the detail, whose success handler then reloads the
                // first comment page and updates the title count.
                CommentDetailActivity.this.loadThreadDetail(CallStyle.CALL_STYLE_INIT);

                isSuccess = true;
                needRefresh = true;
            } else {
                MediaUtils.showErrorToast(this, rs, getString(R.string.forum_str_do_reply_fail));
            }

            if (inputManager != null) {
                // The input manager is told the outcome of the send, even on failure.
                inputManager.onSendFinished(isSuccess);
            }

            AppLogger.debug(TAG, "评论跟帖 isSuccess=" + isSuccess);
        } else if (requestType == 11) {// 删除跟帖
            dismissLoading();
            // Deleting the whole comment closes the screen with needRefresh set; a failure keeps
            // the screen open.
            if ((rs != null) && (rs instanceof ForumThreadInfo)) {
                ToastUtil2.showToastText(context, getString(R.string.forum_str_delete_comment_success));
                needRefresh = true;
                AppLogger.debug(TAG, "删除回帖成功");
                finish();
            } else {
                MediaUtils.showErrorToast(this, rs, getString(R.string.forum_str_delete_comment_fail));
                AppLogger.debug(TAG, "删除回帖失败");
            }
        }
    }

    /**
     * Returns early when the section forbids adding comments; otherwise opens the reply box once
     * if the intent asked for it. With an empty editName the reply is aimed at the comment with
     * uid 0 and no name; otherwise at editUid/editName.
     */
    @RbacCheck(code = "com.nd.social.forum.post_thread_reply_button", componentId = "com.nd.social.forum", msgResName = "")
    private void showInput() {
        if (threadInfo != null && SectionForbidUtils.showForbiddenIfNeeded(context, threadInfo.getSection(), "comment_add")) {
            return;
        }
        if (needPopInput) {
            if (TextUtils.isEmpty(editName)) {
                inputManager.showReplyInput(InputContentViewManager.COMMENT_TYPE.REPLY, 0, null, commentId, parentId, threadUid, sectionInfo);
            } else {
                inputManager.showReplyInput(InputContentViewManager.COMMENT_TYPE.REPLY, editUid, editName, commentId, parentId, threadUid,
                        sectionInfo);
            }
            inputManager.getEditText().requestFocus();
            inputManager.showInputKeyboard();
            needPopInput = false;
        }
    }

    /**
     * 加载评论列表
     */
    private void loadComments(CallStyle callType) {
        // First and refresh loads reset the cursor to the first page, and load-more keeps it.
        // Parameters are the comment id, the cursor and the adapter page size (20), sent as
        // request type 16.
        if (callType == CallStyle.CALL_STYLE_INIT || callType == CallStyle.CALL_STYLE_REFLASH) {
            lastCommentId = Long.MAX_VALUE;
        }
        listView.setPageCtrlAction(callType);
        String[] params = new String[]{String.valueOf(commentId),
                String.valueOf(lastCommentId), String.valueOf(replyAdapter.getPageInfo().getSize())};
        currentRequest = new PostRequestTask(context, 16, callType, this);
        currentRequest.execute2(params);
    }

    /**
     * 删除回复
     */
    private void deleteReply(View v) {
        // Views whose tag is not a CommentOrReplyIndexBean are ignored; otherwise the tag's id is
        // sent as request type 9 and the index is kept in selectedIndex.
        Object tag = v.getTag();
        if ((tag == null) || !(tag instanceof CommentOrReplyIndexBean)) {
            return;
        }

        selectedIndex = (CommentOrReplyIndexBean) tag;
        showLoading();
        new PostRequestTask(context, 9, CallStyle.CALL_STYLE_SUBMIT, this)
                .execute2(new String[]{selectedIndex.getID() + ""});
    }

    @Override
    public void onDeleteReplyClick(View v) {
        // Records the click time, then starts the delete request.
        lastRefreshTime = System.currentTimeMillis();
        deleteReply(v);
    }


    @Override
    protected View createHeaderView(Context context) {
        // Returns no header of the base class; the comment header is instead added to the list in
        // initContentView.
        lastRefreshTime = System.currentTimeMillis();
        return null;
    }

    @RbacUpdate(componentIds = "com.nd.social.forum")
    @Override
    protected void initContentView() {
        // Builds the toolbar with an empty title until the floor count is known, then the input
        // manager, the header view and the list, and finally starts the detail request.
        setContentView(R.layout.forum_activity_comment_detail_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        inputContainer = (LinearLayout) findViewById(R.id.ll_inputcontent);
        // Created before the header view because the header and each reply row take it as an
        // argument.
        inputManager = new InputContentViewManager(this, inputContainer, this, subscriptions);

        // Initial values come from the intent; a successful detail response replaces the forum id
        // and poster uid.
        inputManager.setForumId(teamOrCommunityId);
        inputManager.setCurrentForumCategory(categoryId);
        inputManager.setPostUid(postSenderUid);

        if (headerView == null) {
            headerView = new CommentDetailHeaderView(context, inputManager);
            headerView.setDeleteCommentOnClickListener(this);
            headerView.setPraiseOnClickListener(this);

            loadingBar = (ProgressBar) headerView.findViewById(R.id.pb_loading);
        }

        listView = (CustomPullToRefreshListView) this.findViewById(R.id.clv_comment_detail_reply);
        // Pulling is disabled until the first comment page arrives.
        listView.setActionMode(CustomPullToRefreshListView.ActionMode.DISABLED);
        listView.setPullToActionListerner(this);
        listView.setOnItemClickListener(null);
        listView.getRefreshableView().setCacheColorHint(0);

        TextView notMoreTxt = listView.getNoMoreDataToLoadText();
        // Extra bottom padding on the no-more-data text.
        notMoreTxt.setPadding(0, 10, 0, 100);
        notMoreTxt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        if (replyAdapter == null) {
            replyAdapter = new ReplyAdapter(context, new CommonPageInfo(20), this);
        }

        // The header is added before setAdapter, which older ListView versions require.
        listView.getRefreshableView().addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
        listView.setAdapter(replyAdapter);
        // Starts the detail, comments and input chain.
        loadThreadDetail(CallStyle.CALL_STYLE_INIT);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        onBackPressed();
        if (inputManager != null) {
            inputManager.hideKeyboard();
        }
        return true;
    }

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
        // Created here so it exists before initContentView hands it to the input manager;
        // onDestroy unsubscribes it.
        subscriptions = new CompositeSubscription();
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to null, 0 or false, except isEnable, which defaults to true.
            commentId = intent.getStringExtra("comment_id");
            postSenderUid = intent.getLongExtra("POST_SENDER_UID", 0);
            scopeType = intent.getIntExtra("SCOPE_TYPE", 0);
            scopeRole = intent.getIntExtra("SCOPE_ROLE", 0);
            userId = intent.getLongExtra("user_id", 0);
            teamOrCommunityId = intent.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
            categoryId = intent.getStringExtra("category_id");
            inputEnabled = intent.getBooleanExtra("isEnable", true);
            threadUid = intent.getLongExtra("thead_uid", 0);
            parentId = intent.getStringExtra("parent_id");
            needPopInput = intent.getBooleanExtra("is_need_pop", false);
            editName = intent.getStringExtra("edit_name");
            editUid = intent.getLongExtra("edit_uid", 0);
            sectionInfo = (ForumSectionInfo) intent.getSerializableExtra("section_info");
        }

        // Saved state is used only when the intent carried no comment id, and only the four values
        // saved in onSaveInstanceState are restored.
        if (TextUtils.isEmpty(commentId) && (savedInstanceState != null)) {
            postSenderUid = savedInstanceState.getLong("KEY_SAVE_POST_SENDER_UID");
            commentId = savedInstanceState.getString("KEY_SAVE_COMMENT_ID");
            scopeType = savedInstanceState.getInt("KEY_SAVE_SCOPE_TYPE");
            scopeRole = savedInstanceState.getInt("KEY_SAVE_SCOPE_ROLE");
        }
    }

    @Override
    protected void initData() {
        // Any change in scroll state hides the input box.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (inputManager != null) {
                    inputManager.hideInputBox();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    private void updateTitleCount(int floorCount) {
        // The floor count is inserted into the title format string.
        getSupportActionBar().setTitle(String.format(context.getString(R.string.forum_str_comment_detail_title), floorCount));
    }

    @Override
    public void onDeleteCommentClick(View v) {
        lastRefreshTime = System.currentTimeMillis();
        deleteComment(v);
    }

    private void deleteComment(View v) {
        // A null view or a tag other than ThreadInfoBean is ignored; otherwise the thread id is
        // sent as request type 11 behind a loading dialog.
        if (v == null) {
            return;
        }
        Object tag = v.getTag();
        if ((tag == null) || !(tag instanceof ThreadInfoBean)) {
            return;
        }
        ThreadInfoBean reply = (ThreadInfoBean) tag;

        showLoading();
        new PostRequestTask(context, 11, CallStyle.CALL_STYLE_SUBMIT, this)
                .execute2(new String[]{reply.getThreadId() + ""});
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same four values that initFromBundle reads back when the intent has no
        // comment id.
        super.onSaveInstanceState(outState);
        outState.putLong("KEY_SAVE_POST_SENDER_UID", postSenderUid);
        outState.putString("KEY_SAVE_COMMENT_ID", commentId);
        outState.putInt("KEY_SAVE_SCOPE_TYPE", scopeType);
        outState.putInt("KEY_SAVE_SCOPE_ROLE", scopeRole);
    }

    @Override
    protected void onDestroy() {
        // Cancels the subscriptions shared with the input manager; they are created in
        // initFromBundle.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Inner adapter for reply rows; it reads the activity fields threadInfo, scopeType, scopeRole,
     * userId, inputEnabled and sectionInfo at bind time, so changes to them appear on the next
     * getView.
     */
    private class ReplyAdapter extends CommonPageCtrlAdapter {

        /**
         * Set by the activity to the poster uid once the detail loads; 0 until then.
         */
        private long threadId;
        private ReplyListItemView.DeleteReplyOnClickListener deleteListener;

        public void setThreadId(long threadId) {
            this.threadId = threadId;
        }

        public ReplyAdapter(Context context, CommonPageInfo pageInfo, ReplyListItemView.DeleteReplyOnClickListener listener) {
            super(context, pageInfo);
            deleteListener = listener;
        }

        @Override
        public int getCount() {
            return getList().size();
        }

        @Override
        public Object getItem(int position) {
            return getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View curView = convertView;
            // Only ReplyListItemView rows are created, so recycled views can be cast to it.
            if (curView == null) {
                curView = new ReplyListItemView(mCtx, deleteListener, inputManager);
            }

            // Null entries are skipped. For non-null entries threadInfo must already be set, since
            // the bind reads its uid.
            if (getList().get(position) != null) {
                CommentInfoBean dataBean = (CommentInfoBean) getList().get(position);

                ((ReplyListItemView) curView).fillValue(position, dataBean, threadId, threadInfo.getThreadInfo().getUid(), scopeType, scopeRole, userId, true, null, inputEnabled);
                ((ReplyListItemView) curView).setForumSectionInfo(sectionInfo);
            }
            return curView;
        }

        @Override
        protected boolean isDuplicate(Object a, Object b) {
            // Delegates to isSameComment, which reports every pair as distinct.
            return isSameComment((CommentInfoBean) a, (CommentInfoBean) b);
        }

        protected boolean isSameComment(CommentInfoBean a, CommentInfoBean b) {
            return false;
        }

    }

}
