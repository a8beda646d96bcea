/*
 * Displays one comment (a ThreadInfoBean) as a list row on the post detail screen: author, time,
 * floor, rich text and images, praise and reply counts, up to two inline replies and a "more
 * replies" link. The constructors inflate the layout and attach the fixed click handlers once.
 * fillValue then binds a thread, and it must run before any handler that reads mThread or
 * mThreadId fires. A praise tap updates the shared counter at once, flips isPraised through
 * showPraiseIvAnim and sends PostRequestTask 6 or 7; processOnPostExecute clears the in-flight
 * flag so that the next tap is accepted. A delete goes through a confirm dialog to the
 * DeleteCommentOnClickListener, while unsent comments get resend and local-delete actions instead.
 */
package com.nd.schoollife.ui.post.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.bean.CommentInfoBean;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.helper.TimeFormatter;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.AvatarHelper;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.media.SectionForbidUtils;
import com.nd.schoollife.ui.common.media.TextFormatUtils;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.module_cloudalbum.ui.widget.CircleImageView;
import com.nd.schoollife.ui.common.view.WrapContentGridView;
import com.nd.schoollife.ui.community.service.PostAndThreadSendService;
import com.nd.schoollife.ui.post.activity.CommentDetailActivity;
import com.nd.schoollife.ui.post.bean.CommentOrReplyIndexBean;
import com.nd.schoollife.ui.post.action.PostRequestTask;
import com.nd.schoollife.ui.square.filter.DisplayNameFilter;
import com.nd.schoollife.ui.square.helper.PositionListener;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.product.android.ui.widget.ProTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

/**
 * 描述：帖子详情页的评论列表项view,支持1条，2条，3条以上评论/回复显示，回复模式评论布局
 */
public class PostDetailCommentListItemView extends LinearLayout implements ResultListener {

    /**
     * Used as the log tag when building an Intent for CommentDetailActivity throws.
     */
    protected static final String TAG = PostDetailCommentListItemView.class.getSimpleName();

    private CircleImageView mAvatarCiv;

    private TextView mTimeText;

    private TextView mNickNameText;

    private ProTextView mContentPtv;

    private TextView mFloorText;

    /**
     * The first of the two inline reply slots; fillValue puts comment list entries 0 and 1 into
     * these two views.
     */
    private ReplyListItemView mReplyView01 = null;

    private ReplyListItemView mReplyView02 = null;

    private PositionListener mListener;

    private TextView mPostMasterText;

    private Button mDeleteCommentBtn;

    private LinearLayout mDeleteCommentLayout;

    private Button mReplyBtn;

    private PraisePanel mPraiseBtn;

    private TextView mReplyCountText;

    private LinearLayout mReplyActionLayout;

    private WrapContentGridView mImgGridView;

    private RelativeLayout mReplyLayout;

    private TextView mMoreReplyText;

    private TextView mPraiseCountText;


    /**
     * Copied from fillValue arguments and forwarded unchanged as Intent extras when
     * CommentDetailActivity is opened.
     */
    private int mScopeType;

    private int mScopeRole;

    private long mPostSenderUid = 0;

    private long mCreateForumUid = 0;

    private Context mCtx;

    /**
     * Stays null until fillValue accepts a valid thread; the click handlers and praise methods
     * read it later.
     */
    private ThreadInfoBean mThread;

    /**
     * Only the three-argument constructor sets this, and it does so before initView, so only then
     * do the reply views receive a non-null listener.
     */
    private ReplyListItemView.DeleteReplyOnClickListener mDelListener;

    private DeleteCommentOnClickListener mDeleteCommentOnClickListener;

    private String mThreadId;
    private String mForumId;
    private String mForumCategory;
    private InputContentViewManager mInputContentManager;
    /**
     * Whether replying is allowed; it chooses the reply button background and enabled state, and
     * it is sent as the "isEnable" extra.
     */
    private boolean isComment = true;


    /**
     * Mirrors the praise icon state. fillValue sets it from the counter, and showPraiseIvAnim
     * toggles it.
     */
    private boolean isPraised = false;

    /**
     * Used for XML inflation; mDelListener is still null when initView runs, so the reply views
     * get a null delete listener.
     */
    public PostDetailCommentListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mCtx = context;
        initView(context);
    }

    /**
     * mInputContentManager is assigned after initView, which is fine because the handlers read it
     * only when they are clicked.
     */
    public PostDetailCommentListItemView(Context context, ReplyListItemView.DeleteReplyOnClickListener listener, InputContentViewManager inputContentManager) {
        super(context);
        this.mCtx = context;
        this.mDelListener = listener;
        initView(context);
        mInputContentManager = inputContentManager;
    }

    public void setPositionListener(PositionListener listener) {
        mListener = listener;
    }

    public void setDeleteCommentOnClickListener(DeleteCommentOnClickListener l) {
        mDeleteCommentOnClickListener = l;
    }

    /**
     * Inflates the layout into this view, looks up the children once and attaches the listeners
     * that do not depend on bound data; those listeners read the fields that fillValue fills at
     * click time.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.forum_post_detail_comment_item_layout, this);

        // Registering a listener makes the row clickable, so a tap on empty row space is consumed
        // here and goes no further up.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击Item本身时不做任何事情
            }
        });

        mAvatarCiv = (CircleImageView) findViewById(R.id.civ_avatar);
        mTimeText = (TextView) findViewById(R.id.tv_time);
        mNickNameText = (TextView) findViewById(R.id.tv_nickname);
        mContentPtv = (ProTextView) findViewById(R.id.ptv_content);
        mFloorText = (TextView) findViewById(R.id.tv_floor);
        mPostMasterText = (TextView) findViewById(R.id.tv_comment_postmaster);
        mDeleteCommentBtn = (Button) findViewById(R.id.btn_comment_delete);
        mReplyCountText = (TextView) findViewById(R.id.tv_reply_count);
        mPraiseCountText = (TextView) findViewById(R.id.tv_praise_count);

        // The image stub is inflated straight away, so mImgGridView exists for every instance; a
        // ViewStub can be inflated only once, which holds because initView runs once.
        ViewStub imgStub = (ViewStub) findViewById(R.id.vs_attachment);
        imgStub.setLayoutResource(R.layout.forum_post_image_stub);
        View layout = imgStub.inflate();
        mImgGridView = (WrapContentGridView) layout.findViewById(R.id.wcg_post_imgs);

        mReplyLayout = (RelativeLayout) findViewById(R.id.rl_comment_second);
        mReplyView01 = (ReplyListItemView) findViewById(R.id.csliv_reply_01);
        mReplyView02 = (ReplyListItemView) findViewById(R.id.csliv_reply_02);

        if (null != mReplyView01) {
            mReplyView01.setDeleteOnClickListener(mDelListener);
        }
        if (null != mReplyView02) {
            mReplyView02.setDeleteOnClickListener(mDelListener);
        }

        mMoreReplyText = (TextView) findViewById(R.id.tv_reply_more);
        // Opens the full reply list for the currently bound comment, using the values stored by
        // the last fillValue.
        mMoreReplyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, CommentDetailActivity.class);
                // If building an extra throws, the error is logged and the activity still starts
                // with whichever extras were already added.
                try {
                    intent.putExtra("comment_id", mThreadId);
                    intent.putExtra("POST_SENDER_UID", mPostSenderUid);
                    intent.putExtra("SCOPE_TYPE", mScopeType);
                    intent.putExtra("SCOPE_ROLE", mScopeRole);
                    intent.putExtra("user_id", mCreateForumUid);
                    intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", mForumId);
                    intent.putExtra("section_info", mThread.getSection());
                    intent.putExtra("isEnable", isComment);
                    if(mInputContentManager!=null){
                        intent.putExtra("category_id", mInputContentManager.getCurrentForumCategory());
                    }
                } catch (Exception e) {
                    AppLogger.error(TAG, e.getMessage());
                }
                mCtx.startActivity(intent);
            }
        });

        mReplyActionLayout = (LinearLayout) findViewById(R.id.ll_comment_reply);

        mDeleteCommentLayout = (LinearLayout) findViewById(R.id.ll_comment_delete);
        // Lets the larger surrounding area trigger the same forbid check and confirm dialog as the
        // button itself.
        mDeleteCommentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击交给删除按钮统一处理
                mDeleteCommentBtn.performClick();
            }
        });


        mReplyBtn = (Button) findViewById(R.id.btn_reply);

        mPraiseBtn = (PraisePanel) findViewById(R.id.btn_praise);
        // The praise count is shown in mPraiseCountText, so the panel's own text is hidden.
        mPraiseBtn.hideContentText();
        mPraiseBtn.setPraiseOnClickListerner(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPraised picks the direction; both paths ignore the tap while a request is
                // still running.
                if (isPraised) {
                    cancelPraise();
                } else {
                    doPraise();
                }
            }
        });
        mDeleteCommentBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //帖子回复删除
                EventReporter.getInstance().reportEvent(getContext(), "social_forum_action_thread_delete");
                // When the section check returns true, the delete stops before any dialog is
                // shown.
                if (mThread != null && SectionForbidUtils.showForbiddenIfNeeded(mCtx, mThread.getSection(), "thread_del")) {
                    return;
                }
                // Unwraps a possible ContextThemeWrapper to reach the hosting activity; if none is
                // found, the tap does nothing.
                final BaseSchoollifeActivity baseActivity = (BaseSchoollifeActivity) StyleUtils.contextThemeWrapperToActivity(mCtx);
                if (null != baseActivity) {
                    baseActivity.showConfirmDialog(mCtx.getString(R.string.forum_str_submit_dialog_title),
                            mCtx.getString(R.string.forum_confirm_delete_thread), "", "",
                            new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Passes the delete button, whose tag holds the
                                    // CommentOrReplyIndexBean set in fillValue, so the listener
                                    // can find the thread id and list position.
                                    if (mDeleteCommentOnClickListener != null) {
                                        mDeleteCommentOnClickListener.onDeleteCommentClick(mDeleteCommentBtn);
                                    }
                                    if (baseActivity != null) {
                                        baseActivity.dismissConfirmDialog();
                                    }
                                }
                            }, new OnClickListener() {


                                @Override
                                public void onClick(View v) {
                                    if (baseActivity != null) {
                                        baseActivity.dismissConfirmDialog();
                                    }
                                }

                            });
                }
            }
        });

    }


    /**
     * 点赞
     */
    private void doPraise() {
        // Drops the tap while a praise or unpraise request is in flight; only processOnPostExecute
        // clears the flag.
        if (isPraisingOrCancel) {
            return;
        }
        CmtIrtObjectCounter counter = mThread.getCmtIrtObjectCounters();
        // The request arguments are read from the section, so praising needs both a counter and a
        // section.
        if (counter == null || mThread.getSection() == null) {
            return;
        }

        // Updates the counter before the request is sent: a count of 4 shows 5 straight away, with
        // the icon toggled.
        counter.setPraised(true);

        isPraisingOrCancel = true;
        counter.setPraise(counter.getPraise() + 1);
        // showPraiseIvAnim flips isPraised to true and redraws with the incremented count, so it
        // must run after setPraise.
        showPraiseIvAnim();
        setPraiseOrCommentNum(counter.getPraise(), mPraiseCountText);

        // Task id 6 is the one processOnPostExecute matches. The arguments are the counter id,
        // post sender uid, category, the section's cer mark, section id, scope type and scope id,
        // then "THREAD".
        new PostRequestTask(
                mCtx,
                6,
                CallStyle.CALL_STYLE_SUBMIT, this
        ).execute2(new String[]{
                counter.getId(), String.valueOf(mPostSenderUid), mForumCategory, mThread.getSection().getCerMark(),
                mThread.getSection().getId(), mThread.getSection().getScopeType(), mThread.getSection().getScopeId(),
                "THREAD"
        });

    }

    /**
     * 取消点赞
     */
    private void cancelPraise() {
        if (isPraisingOrCancel) {
            return;
        }
        CmtIrtObjectCounter counter = mThread.getCmtIrtObjectCounters();
        if (counter == null) {
            return;
        }
        // Lowers the count by one, but never below zero: 3 becomes 2, while 0 stays 0.
        int praiseCount = counter.getPraise() - 1;
        if (praiseCount >= 0) {
            counter.setPraise(praiseCount);
        }
        isPraisingOrCancel = true;
        setPraiseOrCommentNum(counter.getPraise(), mPraiseCountText);
        // The counter is marked unpraised before showPraiseIvAnim flips isPraised to false and
        // redraws with the lowered count.
        counter.setPraised(false);
        showPraiseIvAnim();
        // Task id 7 sends a shorter argument list: the counter id, the comment author's uid and
        // "THREAD".
        new PostRequestTask(mCtx, 7,
                CallStyle.CALL_STYLE_SUBMIT, this).execute2(new String[]{String.valueOf(counter.getId()),
                mThread.getThreadInfo().getUid()+"",
                "THREAD"});
    }

    /**
     * Shared by both praise directions, so only one request of either kind can be in flight at a
     * time.
     */
    private boolean isPraisingOrCancel = false;

    @Override
    public void processOnPostExecute(int taskID, CallStyle callStyle, Object result) {
        // Both task ids clear the flag without looking at result, so the counter and icon keep the
        // values that were set before the request.
        if (taskID == 6) {
            isPraisingOrCancel = false;
        } else if (taskID == 7) {
            isPraisingOrCancel = false;
        }
    }

    /**
     * 数量大于0时显示格式化后的数量，否则清空
     */
    private void setPraiseOrCommentNum(int praiseNum, TextView tv) {
        // Zero or a negative count clears the text instead of showing a number.
        if (praiseNum > 0) {
            tv.setText(TextFormatUtils.formatCommentCount(praiseNum));
        } else {
            tv.setText("");
        }
    }

    /**
     * 刷新（显示/隐藏）点赞图标动画
     */
    public void showPraiseIvAnim() {
        // Toggles rather than sets, so each state change must call this exactly once. fillValue
        // assigns isPraised directly instead of calling this.
        isPraised = !isPraised;
        // Reads the counter's praise count; both callers have already checked that the counter is
        // non-null.
        mPraiseBtn.updatePraisePanel(isPraised, SchoolLifeUtil.getCurrentUid(), null, mThread.getCmtIrtObjectCounters().getPraise());
    }

    /**
     * Binds a comment and its replies into a possibly reused row. On null or invalid input it
     * returns before touching any view, and any exception is printed, which can leave the row
     * partly bound.
     */
    public void fillValue(int position, ThreadInfoBean threadInfo, long postSenderUid,
                          int forumType, int scopeRole, long createForumUid, String forumId, boolean isComment) {
        try {
            // Set before the validity check, so it is updated even when the method returns early.
            this.isComment = isComment;
            if (threadInfo == null || !threadInfo.isObjectValid()) {
                return;
            }
            mThread = threadInfo;
            // The category is only overwritten when section and category info exist; otherwise the
            // value from an earlier bind remains.
            if (mThread.getSection() != null && mThread.getSection().getCategoryInfo() != null) {
                mForumCategory = mThread.getSection().getCategoryInfo().getId();
            }
            ForumThreadInfo cthreadInfo = threadInfo.getThreadInfo();
            int sendStatus = threadInfo.getSendStatus();
            // Status 0 shows the floor and time. Status 1 shows a posting label and hides the
            // time. Any other value turns the floor text into a resend action and the time text
            // into a delete action.
            if (sendStatus == 0) {
                mFloorText.setText(
                        String.format(
                                mCtx.getString(R.string.forum_str_post_level_count),
                                cthreadInfo.getFloor()));

                Date date = cthreadInfo.getCreatedAt();
                if (date != null) {
                    mTimeText.setText(TimeFormatter.formatTime(mCtx, date.getTime()));
                }
                // Clears listeners that a recycled row may still hold from an earlier non-zero
                // status.
                mTimeText.setOnClickListener(null);
                mFloorText.setOnClickListener(null);
                mTimeText.setVisibility(View.VISIBLE);

            } else if (sendStatus == 1) {
                mFloorText.setText(R.string.forum_is_posing_tweet);
                mTimeText.setVisibility(View.INVISIBLE);
                mTimeText.setOnClickListener(null);
                mFloorText.setOnClickListener(null);
            } else {
                mFloorText.setText(R.string.forum_click_to_repost);
                mTimeText.setVisibility(View.VISIBLE);
                mTimeText.setText(R.string.forum_delete);
                mTimeText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Announces deletion of the unsent comment by its thread id through a
                        // local broadcast; this view does not update itself.
                        Intent intentDelete = new Intent("BROADCAST_DELETE_THREAD");
                        intentDelete.putExtra("service_send_type", 1);
                        intentDelete.putExtra("INT_THREAD_ID", mThread.getThreadId());
                        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mCtx);
                        manager.sendBroadcast(intentDelete);
                    }
                });
                mFloorText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ForumThreadInfo threadInfo = mThread.getThreadInfo();
                        String threadId = threadInfo.getId();
                        String sectionId = mThread.getSection().getId();
                        String content = threadInfo.getContent();
                        String parentId = threadInfo.getPostId();
                        List<ForumImageInfo> imgInfo = mThread.getImageInfoList();
                        // Stays null when the comment has no image list, and null is passed to the
                        // send service as is.
                        ArrayList<String> imgLocalUrl = null;
                        if (null != imgInfo) {
                            imgLocalUrl = new ArrayList<String>();
                            for (ForumImageInfo imageInfo : imgInfo) {
                                imgLocalUrl.add(imageInfo.getLocalImgUrl());
                            }
                        }
                        // Uses the application context so that starting the service does not
                        // depend on the hosting activity.
                        PostAndThreadSendService.startThreadSend(mCtx.getApplicationContext(),
                                threadId, sectionId, content, imgLocalUrl, parentId);
                    }
                });
            }

            mPostSenderUid = postSenderUid;
            mCreateForumUid = createForumUid;
            mScopeType = forumType;
            mScopeRole = scopeRole;
            mThreadId = threadInfo.getThreadId();
            mForumId = forumId;

            UserAdapterHelper.displayUser(threadInfo.getThreadInfo().getUid(), mNickNameText, new DisplayNameFilter());
            // Shows the post-author badge when the comment author's uid equals the post sender's
            // uid.
            if (mPostSenderUid == threadInfo.getThreadInfo().getUid()) {
                mPostMasterText.setVisibility(View.VISIBLE);
            } else {
                mPostMasterText.setVisibility(View.GONE);
            }
            AvatarHelper.loadAvatar(mCtx, threadInfo.getThreadInfo().getUid(), mAvatarCiv);

            // Resets visibility left over from a previous bind; the role check, reply-count branch
            // and send-status check further down may hide these again.
            mDeleteCommentBtn.setVisibility(View.VISIBLE);
            mReplyBtn.setVisibility(View.VISIBLE);
            // When replies are disabled, the button gets the forbidden background and stops
            // accepting clicks.
            mReplyBtn.setBackgroundResource(isComment? R.drawable.forum_btn_comment_bg : R.drawable.social_weibo_list_icon_comments_forbid);
            mReplyBtn.setEnabled(isComment);
            mReplyCountText.setVisibility(View.VISIBLE);
            mReplyLayout.setVisibility(View.VISIBLE);
            mImgGridView.setVisibility(View.VISIBLE);

            // The current font size is passed for both span sizes, so inline emoticon spans match
            // the text.
            int textSize = (int) mContentPtv.getPaint().getTextSize();
            final CharSequence spanned = PostTextUtils.resolveContentSpannable(mCtx, cthreadInfo.getContent(), textSize, textSize);
            mContentPtv.setText(spanned);
            mContentPtv.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());

            mImgGridView.bindImageData(mCtx, mThread.getImageInfoList(), null, false, mThread.isLocal(), false);

            mReplyBtn.setTag(threadInfo);
            // Unlike the more-replies link, this adds the parent post id, the comment author uid
            // and is_need_pop=true, and it does not send isEnable.
            mReplyBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 评论数据点击统计
                    EventReporter.getInstance().reportEvent(getContext(), "social_forum_post_detail_view_thread_info");
                    Intent intent = new Intent(mCtx, CommentDetailActivity.class);
                    try {
                        String postId = mThread.getThreadInfo().getPostId();
                        long postUid = mThread.getThreadInfo().getUid();
                        intent.putExtra("parent_id", postId);
                        intent.putExtra("thead_uid", postUid);
                        intent.putExtra("is_need_pop", true);

                        intent.putExtra("comment_id", mThreadId);
                        intent.putExtra("POST_SENDER_UID", mPostSenderUid);
                        intent.putExtra("SCOPE_TYPE", mScopeType);
                        intent.putExtra("SCOPE_ROLE", mScopeRole);
                        intent.putExtra("user_id", mCreateForumUid);
                        intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", mForumId);
                        intent.putExtra("section_info", mThread.getSection());
                        if(mInputContentManager!=null){
                            intent.putExtra("category_id", mInputContentManager.getCurrentForumCategory());
                        }
                    } catch (Exception e) {
                        AppLogger.error(TAG, e.getMessage());
                    }
                    mCtx.startActivity(intent);
                }
            });

            List<CommentInfoBean> commentList = threadInfo.getCommentList();
            // The server-side reply count, which may exceed the number of replies in commentList;
            // the branches below depend on it.
            int reCommentCount = threadInfo.getCommentCount();
            setPraiseOrCommentNum(reCommentCount, mReplyCountText);
            // Restores praise state only when a counter exists; otherwise isPraised and the icon
            // keep their earlier values.
            if (threadInfo.getCmtIrtObjectCounters() != null) {
                isPraised = threadInfo.getCmtIrtObjectCounters().isPraised();
                mPraiseBtn.setPraiseIcon(isPraised);
                setPraiseOrCommentNum(threadInfo.getCmtIrtObjectCounters().getPraise(), mPraiseCountText);
            }

            // 设置帖子下标
            CommentOrReplyIndexBean commentIndexBean = new CommentOrReplyIndexBean(threadInfo.getThreadId(), position);
            // The confirm callback later hands this tag to DeleteCommentOnClickListener.
            mDeleteCommentBtn.setTag(commentIndexBean);
            // 删帖按钮
            mDeleteCommentBtn.setVisibility(View.GONE);
            // Shows delete only when the role rules pass for this comment author, post sender,
            // current user, scope type, scope role and forum creator.
            if (RoleAuthority.CommentRole.isDeleteCommentEnableInPostDetail(
                    threadInfo.getThreadInfo().getUid(), postSenderUid, SchoolLifeUtil.getCurrentUid(), forumType, scopeRole, createForumUid))
                mDeleteCommentBtn.setVisibility(View.VISIBLE);
            else
                mDeleteCommentBtn.setVisibility(View.GONE);

            // Passes the current input manager to both reply views on every bind, because it can
            // be replaced through setInputContentViewManager.
            mReplyView01.setInputContentViewManager(mInputContentManager);
            mReplyView02.setInputContentViewManager(mInputContentManager);
            long threadInfoUid = threadInfo.getThreadInfo().getUid();
            // Example: reCommentCount 5 with a list of 2 fills both slots and shows "more 3
            // replies". A count of 1 fills only the first slot. A count of 2 or less fills as many
            // slots as the list allows.
            if (commentList != null && commentList.size() > 0) {
                long size = commentList.size();
                mReplyView01.setVisibility(View.GONE);
                mReplyView02.setVisibility(View.GONE);
                mMoreReplyText.setVisibility(View.GONE);
                if (reCommentCount == 1) {
                    if (commentList.size() > 0) {
                        mReplyView01.fillValue(0, commentList.get(0), postSenderUid,
                                threadInfoUid, mScopeType, mScopeRole, mCreateForumUid, false, mForumId, isComment);
                        mReplyView01.setVisibility(View.VISIBLE);
                    }
                } else if (reCommentCount <= 2) {
                    if (size > 0) {
                        mReplyView01.fillValue(0, commentList.get(0), postSenderUid,
                                threadInfoUid, mScopeType, mScopeRole, mCreateForumUid, false, mForumId, isComment);
                        mReplyView01.setVisibility(View.VISIBLE);
                    }
                    if (size > 1) {
                        mReplyView02.fillValue(1, commentList.get(1), postSenderUid,
                                threadInfoUid, mScopeType, mScopeRole, mCreateForumUid, false, mForumId, isComment);
                        mReplyView02.setVisibility(View.VISIBLE);
                    }
                } else if (reCommentCount > 2) {
                    // 第一个回复
                    if (size > 0) {
                        mReplyView01.fillValue(0, commentList.get(0), postSenderUid,
                                threadInfoUid, mScopeType, mScopeRole, mCreateForumUid, false, mForumId, isComment);
                        mReplyView01.setVisibility(View.VISIBLE);
                    }
                    if (size > 1) {
                        mReplyView02.fillValue(1, commentList.get(1), postSenderUid,
                                threadInfoUid, mScopeType, mScopeRole, mCreateForumUid, false, mForumId, isComment);
                        mReplyView02.setVisibility(View.VISIBLE);
                    }
                    //根据语言环境拼接“更多回复”文案
                    if (PostTextUtils.isEnglishLocale(mCtx)) {
                        // English produces "3 " plus the reply string; other locales produce the
                        // "more" string, then 3, then the reply string, with no spaces.
                        mMoreReplyText.setText((reCommentCount - 2) + " " + mCtx.getString(R.string.forum_reply));
                    } else {
                        mMoreReplyText.setText(mCtx.getString(R.string.forum_post_more)
                                + (reCommentCount - 2) + mCtx.getString(R.string.forum_reply));
                    }
                    mMoreReplyText.setVisibility(View.VISIBLE);
                    // The click handler reads mThreadId rather than this tag.
                    mMoreReplyText.setTag(threadInfo.getThreadId());
                }

                mReplyLayout.setVisibility(View.VISIBLE);
            } else {
                // With no reply list, the whole reply area is hidden even if reCommentCount is
                // above zero.
                mReplyLayout.setVisibility(View.GONE);
            }

            // Unsent comments lose both delete and reply, overriding the role check above.
            if (sendStatus != 0) {
                mDeleteCommentBtn.setVisibility(View.GONE);
                mReplyBtn.setVisibility(View.GONE);
            }
            // Both reply views receive the section on each bind, including when the reply area is
            // hidden.
            mReplyView01.setForumSectionInfo(mThread.getSection());
            mReplyView02.setForumSectionInfo(mThread.getSection());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除评论的点击回调接口
     */
    public interface DeleteCommentOnClickListener {
        /**
         * v is the delete button; its tag is the CommentOrReplyIndexBean for this row.
         */
        void onDeleteCommentClick(View v);
    }

    /**
     * Click handlers read the new manager at once, but the reply views get it only on the next
     * fillValue.
     */
    public void setInputContentViewManager(InputContentViewManager manager) {
        this.mInputContentManager = manager;
    }
}
