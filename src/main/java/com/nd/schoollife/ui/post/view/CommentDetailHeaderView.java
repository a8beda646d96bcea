/*
 * Renders the header of a comment detail screen from a ThreadInfoBean: author name and avatar,
 * floor and time, rich content with images, reply and praise counts, and a delete button that is
 * shown only when the role check allows it. fillValue must run before any tap or count refresh,
 * because it stores the thread that praise and count updates read and attaches the reply and
 * praise handlers. A praise tap flips the state and updates the panel and counter at once, then
 * starts a PostRequestTask with this view as its ResultListener. processOnPostExecute clears the
 * in-flight flag that blocks further praise taps until then. Delete goes through a confirm dialog
 * on the hosting BaseSchoollifeActivity and is reported through DeleteCommentOnClickListener.
 */
package com.nd.schoollife.ui.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.common.helper.TimeFormatter;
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
import com.nd.schoollife.ui.post.action.PostRequestTask;
import com.nd.schoollife.ui.post.listener.TagClickListener;
import com.nd.schoollife.ui.square.filter.DisplayNameFilter;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.product.android.ui.widget.ProTextView;

import lib.dependency.nd.com.forumui.R;

/**
 * 评论详情头部
 * 
 */
public class CommentDetailHeaderView extends LinearLayout implements
        ResultListener {
    /**
     * Thread shown by this header; set by fillValue and read later by praise and count updates, so
     * those fail if fillValue never received a non-null thread.
     */
    private ThreadInfoBean mThread;

    private TextView mFloorText;// 第几楼
    private TextView mTimeText;// 发布时间

    private TextView mNickNameText;// 昵称
    private CircleImageView mLogoCiv;// 头像
    private ProTextView contentView;// 内容
    private WrapContentGridView mImageGridView;

    // 回复
    private LinearLayout mReplyActionLayout;
    private Button mReplyIBtn;
    private TextView mReplyCount;

    // 点赞，取消赞
    private LinearLayout mPraiseActionLayout;
    private PraisePanel mPraiseIBtn;
    private TextView mPraiseCount;

    // 删除评论按钮
    private LinearLayout mDeleteCommentLayout;
    private Button mDeleteCommentBtn;

    /**
     * Current praised state; loaded from the counters in fillValue and flipped on each accepted
     * praise tap.
     */
    private boolean isPraise = false;// 是否点赞
    /**
     * Set while a praise or cancel request is running and cleared only in processOnPostExecute for
     * action types 6 and 7, so taps in between are ignored.
     */
    private boolean isPraisingOrCancel = false;// 是否在点赞或取消
    /**
     * Passed to TagClickListener on reply taps; stays null for the XML constructor until
     * setInputContentViewManager is called.
     */
    private InputContentViewManager mInputContentManager;

    private DeleteCommentOnClickListener mDeleteCommentOnClickListener;
    private PraiseOnClickListener mPraiseOnClickListener;

    private Context mCtx;
    /**
     * Category id sent with praise requests; only set when the section has category info,
     * otherwise it keeps its previous value, initially null.
     */
    private String mForumCategory;

    public CommentDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mCtx = context;
        initView(context);
    }

    public CommentDetailHeaderView(Context context,
            InputContentViewManager manager) {
        super(context);
        mCtx = context;
        initView(context);

        // Assigned after initView, which does not read it; reply taps only read it later from
        // fillValue's listener.
        mInputContentManager = manager;
    }

    /**
     * 设置删除评论按钮点击监听器
     * 
     * @param deleteCommentOnClickListener 参数非空可用
     */
    public void setDeleteCommentOnClickListener(
            DeleteCommentOnClickListener deleteCommentOnClickListener) {
        mDeleteCommentOnClickListener = deleteCommentOnClickListener;
    }

    /**
     * 设置点赞按钮点击监听器
     * 
     * @param PraiseOnClickListener 参数非空可用
     */
    public void setPraiseOnClickListener(
            PraiseOnClickListener PraiseOnClickListener) {
        mPraiseOnClickListener = PraiseOnClickListener;
    }

    /**
     * Inflates the header layout into this view and looks up all child views. It must run only
     * once per instance because the ViewStub below can be inflated only once.
     */
    private void initView(final Context context) {

        final WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(
                R.layout.forum_comment_detail_header_layout, this);

        mDeleteCommentLayout = (LinearLayout) findViewById(R.id.ll_comment_delete);
        mDeleteCommentBtn = (Button) findViewById(R.id.btn_comment_delete);

        // Tapping anywhere in the delete row acts as tapping the button; fillValue later replaces
        // or removes this listener depending on the role check.
        mDeleteCommentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteCommentBtn.performClick();
            }
        });

        // Delete tap: if the button's tag is a ThreadInfoBean whose section forbids "thread_del",
        // the forbidden notice is shown and nothing else happens. Otherwise a confirm dialog
        // opens, and its confirm action passes the button, which carries the thread as its tag, to
        // the delete listener.
        mDeleteCommentBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteCommentBtn.getTag() != null) {
                    if (mDeleteCommentBtn.getTag() instanceof ThreadInfoBean) {
                        /*
                         * 权限控制
                         */
                        ThreadInfoBean ti = (ThreadInfoBean) mDeleteCommentBtn
                                .getTag();
                        if (SectionForbidUtils.showForbiddenIfNeeded(mCtx,
                                ti.getSection(), "thread_del")) {
                            return;
                        }
                    }
                }

                final BaseSchoollifeActivity baseActivity = (BaseSchoollifeActivity) StyleUtils
                        .contextThemeWrapperToActivity(mCtx);

                // With no resolvable activity no dialog is shown and the tap has no effect.
                if (baseActivity != null) {
                    baseActivity.showConfirmDialog(
                            mCtx.getString(R.string.forum_str_submit_dialog_title),
                            mCtx.getString(R.string.forum_confirm_delete_thread),
                            "", "", new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (mDeleteCommentOnClickListener != null) {
                                        mDeleteCommentOnClickListener
                                                .onDeleteCommentClick(mDeleteCommentBtn);
                                    }

                                    // baseActivity is final and already non-null here; the dialog
                                    // is dismissed after the listener has been notified.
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

        // The reply and praise rows forward taps to their buttons, so the whole row acts as the
        // touch target.
        mReplyActionLayout = (LinearLayout) findViewById(R.id.ll_reply);
        mReplyActionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReplyIBtn != null) {
                    mReplyIBtn.performClick();
                }
            }
        });

        mPraiseActionLayout = (LinearLayout) findViewById(R.id.ll_praise);
        mPraiseActionLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPraiseIBtn != null) {
                    mPraiseIBtn.performClick();
                }
            }
        });

        // Leaves the header itself with no click action of its own.
        setOnClickListener(null);

        mNickNameText = (TextView) findViewById(R.id.tv_nickname);
        mLogoCiv = (CircleImageView) findViewById(R.id.civ_avatar);
        contentView = (ProTextView) findViewById(R.id.ptv_content);
        ViewStub vs = (ViewStub) findViewById(R.id.vs_attachment);
        // The stub is switched to the image layout before inflating; inflate() replaces the stub
        // in the hierarchy, and the grid is looked up inside the inflated view.
        vs.setLayoutResource(R.layout.forum_post_image_stub);
        View imageattachment = vs.inflate();
        mImageGridView = (WrapContentGridView) imageattachment
                .findViewById(R.id.wcg_post_imgs);

        mReplyIBtn = (Button) findViewById(R.id.btn_reply);
        mReplyCount = (TextView) findViewById(R.id.tv_reply_count_detail);
        mPraiseIBtn = (PraisePanel) findViewById(R.id.btn_praise);
        mPraiseCount = (TextView) findViewById(R.id.tv_praise_count_detail);

        mFloorText = (TextView) findViewById(R.id.tv_floor);
        mTimeText = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * 点赞或取消点赞操作
     */
    private void setDoOrCancelPraiseClick() {
        if (isPraisingOrCancel) {// 在点赞或取消
            return;
        }

        if (mThread.getSection() == null) {
            return;
        }

        // The flag is raised before the request starts, so a second tap arriving before
        // processOnPostExecute is dropped.
        isPraisingOrCancel = true;
        isPraise = !isPraise;

        if (mPraiseIBtn != null) {
            mPraiseIBtn.updatePraisePanel(isPraise, SchoolLifeUtil.getCurrentUid(), null, 0);
        }

        // 更新点赞UI
        if (mPraiseOnClickListener != null) {
            // Receives the new state: true after praising, false after cancelling.
            mPraiseOnClickListener.onPrasieReplyClick(isPraise);
        }

        if (isPraise) {// 点击点赞
            PostRequestTask task = new PostRequestTask(mCtx,
                    6,
                    CallStyle.CALL_STYLE_SUBMIT, this);
            task.execute2(new String[]{mThread.getThreadId(), String.valueOf(mThread
                    .getThreadInfo().getUid()),
                    mForumCategory,
                    mThread.getSection().getCerMark(),
                    mThread.getSection().getId(),
                    mThread.getSection().getScopeType(),
                    mThread.getSection().getScopeId(),
                    "THREAD"});
        } else {// 取消赞
            PostRequestTask task = new PostRequestTask(mCtx,
                    7,
                    CallStyle.CALL_STYLE_SUBMIT, this);
            task.execute2(new String[]{String.valueOf(mThread.getThreadId()),
                    mThread.getThreadInfo().getUid() + "",
                    "THREAD"});
        }

        // 本地更新计数
        CmtIrtObjectCounter cmtIrtCounter = mThread.getCmtIrtObjectCounters();
        // Without counters the request is still sent, but no local count is shown.
        if (cmtIrtCounter == null) {
            return;
        }

        cmtIrtCounter.setPraised(isPraise);
        // Example: 3 praises and a cancel gives 2; 0 and a cancel stays 0 instead of going
        // negative; 3 and a praise gives 4.
        int praiseCount = 0;
        if (isPraise) {
            praiseCount = cmtIrtCounter.getPraise() + 1;
        } else {
            if (cmtIrtCounter.getPraise() > 0) {
                praiseCount = cmtIrtCounter.getPraise() - 1;
            }
        }
        cmtIrtCounter.setPraise(praiseCount);

        setPraiseAndReplyNum(cmtIrtCounter.getPraise(), mPraiseCount);
    }

    /**
     * Shows a formatted count only when it is positive; zero or negative leaves the text empty, so
     * "0" is never shown.
     */
    private void setPraiseAndReplyNum(int count, TextView view) {
        if (count > 0) {
            view.setText(TextFormatUtils.formatCommentCount(count));
        } else {
            view.setText("");
        }
    }

    /**
     * Binds a thread to the header; a null thread leaves the view unchanged. Counters are applied
     * first, so a thread without thread info still updates the praise and reply counts before
     * returning. The last four ids decide whether delete is offered, and isReplyEnabled switches
     * the reply button's background and enabled state.
     */
    public void fillValue(int pos, ThreadInfoBean thread, long managerUserId,
            int requestOriginType, int creatorId, long creatorUID, boolean isReplyEnabled) {

        if (thread == null) {
            return;
        }

        mThread = thread;

        CmtIrtObjectCounter cmtIrtCounters = thread.getCmtIrtObjectCounters();
        if (cmtIrtCounters != null) {
            // When counters are missing, isPraise keeps the value from the previous bind or
            // toggle.
            isPraise = cmtIrtCounters.isPraised();
            mPraiseIBtn.hideContentText();
            mPraiseIBtn.setPraiseIcon(isPraise);
            setPraiseAndReplyNum(cmtIrtCounters.getPraise(), mPraiseCount);

            setPraiseAndReplyNum(cmtIrtCounters.getComment(), mReplyCount);
        }

        ForumThreadInfo threadInfo = thread.getThreadInfo();
        if (threadInfo == null) {
            return;
        }

        if (mThread.getSection() != null && mThread.getSection().getCategoryInfo() != null) {
            mForumCategory = mThread.getSection().getCategoryInfo().getId();
        }

        // The text size in pixels is used as both width and height for emoticons, so they match
        // the surrounding text.
        int emotionSize = (int) contentView.getPaint().getTextSize();
        contentView.setText(PostTextUtils.resolveContentSpannable(
                mCtx, threadInfo.getContent(), emotionSize, emotionSize));
        // Lets links inside the resolved content respond to taps.
        contentView.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());

        mImageGridView.bindImageData(mCtx, thread.getImageInfoList(),
                null, false, thread.isLocal(),
                false);
        mReplyIBtn.setTag(R.id.forum_first_tag, thread);

        UserAdapterHelper.displayUser(thread.getThreadInfo().getUid(),
                mNickNameText, new DisplayNameFilter());
        // The reply button is always made visible; a forbidden reply shows the forbidden
        // background and is disabled rather than hidden.
        mReplyIBtn.setVisibility(View.VISIBLE);

        mReplyIBtn
                .setBackgroundResource(isReplyEnabled ? R.drawable.forum_btn_comment_bg
                        : R.drawable.social_weibo_list_icon_comments_forbid);
        mReplyIBtn.setEnabled(isReplyEnabled);
        mReplyActionLayout.setEnabled(isReplyEnabled);

        // 头像部分
        AvatarHelper.loadAvatar(mCtx, threadInfo.getUid(), mLogoCiv);

        // 删除评论权限
        mDeleteCommentBtn.setTag(thread);
        if (RoleAuthority.CommentRole.isDeleteCommentEnableInPostDetail(
                threadInfo.getUid(), managerUserId, SchoolLifeUtil.getCurrentUid(), requestOriginType,
                creatorId, creatorUID)) {
            mDeleteCommentBtn.setVisibility(View.VISIBLE);
            // Re-attached on every bind, and removed when delete is not allowed, so the row does
            // nothing when the button is GONE.
            mDeleteCommentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDeleteCommentBtn.performClick();
                }
            });
        } else {
            mDeleteCommentBtn.setVisibility(View.GONE);
            mDeleteCommentLayout.setOnClickListener(null);
        }

        // The floor number is inserted into the localized format string.
        mFloorText.setText(String.format(
                mCtx.getString(R.string.forum_str_post_level_count),
                threadInfo.getFloor()));
        mTimeText.setText(TimeFormatter.formatTime(mCtx, threadInfo
                .getCreatedAt().getTime()));

        // 评论
        mReplyIBtn.setOnClickListener(new View.OnClickListener() {

            @RbacCheck(code = "com.nd.social.forum.post_thread_reply_button", componentId = "com.nd.social.forum")
            @Override
            public void onClick(View v) {

                if (SectionForbidUtils.showForbiddenIfNeeded(mCtx,
                        thread.getSection(), "comment_add")) {
                    return;
                }

                if (thread.getSection() != null) {
                    TagClickListener tagClickListener = new TagClickListener(
                            InputContentViewManager.COMMENT_TYPE.REPLY, mInputContentManager,
                            thread.getSection());
                    tagClickListener.onClick(v);
                }
            }
        });

        // The praise panel calls setDoOrCancelPraiseClick, which reads mThread, so the panel must
        // not be tapped before the first bind.
        mPraiseIBtn.setPraiseOnClickListerner(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setDoOrCancelPraiseClick();
            }
        });
    }

    public void setInputContentViewManager(InputContentViewManager manager) {
        mInputContentManager = manager;
    }

    /**
     * 删除评论接口
     * 
     */
    public interface DeleteCommentOnClickListener {

        public void onDeleteCommentClick(View view);
    }

    /**
     * 点赞接口
     * 
     */
    public interface PraiseOnClickListener {

        public void onPrasieReplyClick(boolean start);

    }

    /**
     * Called when a PostRequestTask finishes; both praise (6) and cancel (7) only clear the
     * in-flight flag, the optimistic UI is kept, and other action types are ignored.
     */
    @Override
    public void processOnPostExecute(int actionType, CallStyle callStyle,
            Object object) {
        switch (actionType) {
            case 6:
                isPraisingOrCancel = false;
                break;
            case 7:
                isPraisingOrCancel = false;

                break;
        }
    }

    /**
     * Lowers the shown reply count by one after a comment is deleted, clamped at zero. For
     * example, 5 becomes 4 and 0 stays 0. It needs a prior fillValue, because it reads mThread.
     */
    public void refreshCommentCountAfterDelete() {
        // 本地更新计数
        CmtIrtObjectCounter cmtIrtCounter = mThread.getCmtIrtObjectCounters();
        if (cmtIrtCounter == null) {
            return;
        }

        int replyCount = cmtIrtCounter.getComment();
        if ((replyCount > 0)) {
            replyCount--;
        } else {
            replyCount = 0;
        }

        cmtIrtCounter.setComment(replyCount);
        setPraiseAndReplyNum(cmtIrtCounter.getComment(), mReplyCount);

    }

}
