/*
 * A list row that shows one reply under a forum comment, built from an inflated layout. fillValue
 * binds a CommentInfoBean: the author name goes into its own text view, and a styled line holds a
 * prefix, an optional owner badge, the content and the time. A row click either opens the reply
 * input or starts CommentDetailActivity, depending on allowReply. The delete button is shown only
 * when the role check passes, and it asks for confirmation before calling the
 * DeleteReplyOnClickListener. Click handlers read sectionInfo and mInputContentManager when
 * tapped, so set them before the user interacts.
 */
package com.nd.schoollife.ui.post.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.bean.CommentInfoBean;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.helper.TimeFormatter;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.media.SectionForbidUtils;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.post.activity.CommentDetailActivity;
import com.nd.schoollife.ui.post.listener.TagClickListener;
import com.nd.schoollife.ui.post.bean.CommentOrReplyIndexBean;
import com.nd.schoollife.ui.square.filter.DisplayNameFilter;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.product.android.ui.widget.ProTextView;

import lib.dependency.nd.com.forumui.R;

import rx.subscriptions.CompositeSubscription;

import utils.ContentUtils;

/**
 * 评论条目显示控件
 */
public class ReplyListItemView extends LinearLayout{
    private Context mCtx;
    /**
     * Recomputed on every fillValue; it is true when the comment author's uid equals postOwnerUid,
     * and it controls the owner badge.
     */
    private boolean isMaster = false;
    private ProTextView mNickNameTv;
    private ProTextView mContentText;
    private LinearLayout mDeleteReplyLayout;
    private Button mDelBtn;
    /**
     * Unsubscribed in onDetachedFromWindow.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Null until setForumSectionInfo is called. The row's reply click returns early while it is
     * null, and both forbid checks receive it.
     */
    private ForumSectionInfo sectionInfo;
    
    /**
     * Copies the nickname into the forum_sec_tag tag whenever the name view's text changes, so the
     * tag follows whatever name displayUser puts there.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            setTag(R.id.forum_sec_tag, mNickNameTv.getText());        
        }
    };
    
    /**
     * Constructor used for XML inflation. The delete listener and input manager stay null here
     * until their setters are called.
     */
    public ReplyListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        initView(context);
    }

    /**
     * Runs initView before storing the listener and manager. That order is fine because the click
     * handlers read these fields only when a click happens.
     */
    public ReplyListItemView(Context context, DeleteReplyOnClickListener mDeleteOnClickListener, InputContentViewManager mInputContentManager) {
        super(context);
        mCtx = context;
        initView(context);
        this.mDeleteOnClickListener = mDeleteOnClickListener;
        this.mInputContentManager = mInputContentManager;
    }
    private DeleteReplyOnClickListener mDeleteOnClickListener;
    public void setDeleteOnClickListener(DeleteReplyOnClickListener mDeleteOnClickListener) {
        this.mDeleteOnClickListener = mDeleteOnClickListener;
    }

    private void initView(Context context){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.forum_reply_list_item_layout, this);
        // 删除区域
        mDeleteReplyLayout = (LinearLayout) findViewById(R.id.ll_reply_delete);
        // Makes the whole delete area act as the button. It forwards the click only while mDelBtn
        // is visible, so a hidden button leaves the area inert.
        mDeleteReplyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelBtn.getVisibility() == View.VISIBLE) {
                    mDelBtn.performClick();
                }
            }
        });

        mNickNameTv = (ProTextView) findViewById(R.id.tv_reply_name);
        mNickNameTv.setTextColor(mCtx.getResources().getColor(R.color.social_common_at_text_color));
        mContentText = (ProTextView) findViewById(R.id.tv_reply_content);

        // 删除按钮
        mDelBtn = (Button) findViewById(R.id.btn_reply_delete);
        // Delete flow: report the event, stop if the section forbids deleting comments, then show
        // a confirm dialog. The context must unwrap to a BaseSchoollifeActivity, or the cast
        // throws.
        mDelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.getInstance().reportEvent(getContext(), "social_forum_action_reply_delete");

                if (SectionForbidUtils.showForbiddenIfNeeded(mCtx, sectionInfo, "comment_del")){
                    return;// 板块已封禁
                }

                final BaseSchoollifeActivity baseActivity = (BaseSchoollifeActivity) StyleUtils.contextThemeWrapperToActivity(mCtx);
                if (baseActivity != null) {
                    baseActivity.showConfirmDialog(mCtx.getString(R.string.forum_str_submit_dialog_title),
                            mCtx.getString(R.string.forum_confirm_delete_comment),
                            "",
                            "",
                            new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(mDeleteOnClickListener != null) {
                                        // Passes the button itself so the listener can read the
                                        // CommentOrReplyIndexBean that fillValue stored in its
                                        // tag.
                                        mDeleteOnClickListener.onDeleteReplyClick(mDelBtn);
                                    }
                                    if(baseActivity != null) {
                                        baseActivity.dismissConfirmDialog();
                                    }
                                }
                            },
                            new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(baseActivity != null) {
                                        baseActivity.dismissConfirmDialog();
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     *
     * @param index
     *            评论的第几层的对象
     * @param item
     * @param postOwnerUid 文章发贴者的uid
     * @param threadOwnerUid 文章创建者的uid
     * @param scopeType 文章域类型
     * @param scopeRole 文章域角色
     * @param mForumCreateId
     * @param allowReply
     * @param forumId
     */
    public void fillValue(final int index, final CommentInfoBean item, long postOwnerUid, long threadOwnerUid, final int scopeType, final int scopeRole, final long mForumCreateId, boolean allowReply, final String forumId, final boolean isComment) {
        // A null item, or a null comment below, returns without rebinding, so a reused row keeps
        // its previous content and handlers.
        if (item == null) {
            return;
        }
        final CmtIrtComment comment = item.getComment();
        if (comment != null) {
            setTag(R.id.forum_first_tag, item);
            // Pairs the comment id with its position in the list so the delete callback can find
            // the reply to remove.
            CommentOrReplyIndexBean mIndexBean = new CommentOrReplyIndexBean(item.getComment().getId(), index);
            mDelBtn.setTag(mIndexBean);
            // The same watcher instance is registered on each bind.
            mNickNameTv.addTextChangedListener(mTextWatcher);
            UserAdapterHelper.displayUser(item.getComment().getUid(), mNickNameTv, new DisplayNameFilter());
            if (postOwnerUid == item.getComment().getUid()) {
                isMaster = true;
            } else {
                isMaster = false;
            }

            // With replies allowed, the row is enabled only for comments (isComment). A tap runs
            // the forbid check for adding comments, requires sectionInfo, and then opens the input
            // in REPLY mode.
            if (allowReply) {
                setEnabled(isComment);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SectionForbidUtils.showForbiddenIfNeeded(mCtx, sectionInfo, "comment_add")){
                            return;// 板块已封禁
                        }
                        if(sectionInfo == null){
                            return;
                        }

                        new TagClickListener(InputContentViewManager.COMMENT_TYPE.REPLY, mInputContentManager, sectionInfo).onClick(v);
                    }
                });
            } else {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mCtx, CommentDetailActivity.class);
                        // If building the extras throws, the error is printed and the activity
                        // still starts with whatever extras were already set.
                        try {
                            String parentId = comment.getParentObjectId();
                            long theadUid = comment.getObjectUid();
                            intent.putExtra("edit_name", mNickNameTv.getText());
                            intent.putExtra("edit_uid", item.getComment().getUid());
                            intent.putExtra("parent_id", parentId);
                            intent.putExtra("thead_uid", theadUid);
                            intent.putExtra("is_need_pop", true);
                            intent.putExtra("comment_id", comment.getObjectId());
                            intent.putExtra("POST_SENDER_UID", comment.getParentObjectUid());
                            intent.putExtra("SCOPE_TYPE", scopeType);
                            intent.putExtra("SCOPE_ROLE", scopeRole);
                            intent.putExtra("user_id", mForumCreateId);
                            intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", forumId);
                            intent.putExtra("section_info", sectionInfo);
                            intent.putExtra("isEnable", isComment);

                            if(mInputContentManager != null) {
                                intent.putExtra("category_id", mInputContentManager.getCurrentForumCategory());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mCtx.startActivity(intent);
                    }
                });
            }

            String content = comment.getContent();
            // 给评论内容添加表情
            StringBuffer bf = new StringBuffer();
            // The line starts with a colon and a full-width space, two characters that later carry
            // the author link span.
            bf.append(":　");
            int iconStart = 0;
            int iconEnd = 0;
            if(isMaster) {
                // Equals 2 here, the prefix length. With a two-character owner label, iconEnd
                // becomes 4 and a space follows.
                iconStart = bf.toString().length();
                bf.append(mCtx.getString(R.string.forum_post_post_owner));
                iconEnd = bf.toString().length();
                bf.append(" ");
            }
            
            String time = TimeFormatter.formatTime(mCtx, comment.getOpTime().getTime());
            // Layout is prefix, optional label, content, a space, then the formatted time, which
            // is appended last.
            bf = bf.append(content).append(" " +time);
            
            // 将表情转换下
            int defaulEmotionLen = (int)mContentText.getPaint().getTextSize();
            SpannableString sp = PostTextUtils.resolveContentSpannable(mCtx, bf.toString(), defaulEmotionLen, defaulEmotionLen);
            if(isMaster) {
                Drawable drawable = getResources().getDrawable(R.drawable.forum_ic_post_host);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imgspan = new ImageSpan(drawable);
                // Draws the owner badge image over the label characters in place of the text. The
                // label still exists in the string.
                sp.setSpan(imgspan, iconStart, iconEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            
            // Adds the author link only when a name is already shown. It covers the two prefix
            // characters, indexes 0 to 2, and carries the author's uid.
            if(!TextUtils.isEmpty(mNickNameTv.getText())) {
                sp.setSpan(new ContentUtils.URLSpanNoUnderline(mNickNameTv.getText().toString(), 
                                   ContentUtils.URLSpanNoUnderline.SpanType.AT, 
                                   Long.valueOf(item.getComment().getUid()), 
                                   null), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Colors the time, the last text appended. For a 30-character span and a 5-character
            // time, indexes 25 to 30 are colored.
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.forum_cor_post_comment_time)), sp.length() - time.length(), sp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mContentText.setText(sp);

            // Without this link movement method, taps on the author span would not reach it.
            mContentText.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());

            // 控制删除区域的显示和隐藏
            // 如果有删除权限则加上删除按钮
            if (RoleAuthority.ReplyRole.isDeleteReplyEnable(item.getComment().getUid(), threadOwnerUid, postOwnerUid, SchoolLifeUtil.getCurrentUid(), scopeType, scopeRole, mForumCreateId)) {
                mDelBtn.setVisibility(View.VISIBLE);
            } else {
                mDelBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used by the reply input and, when not null, to add category_id to the detail intent.
     */
    private InputContentViewManager mInputContentManager;
    public void setInputContentViewManager(InputContentViewManager inputContentManager){
        mInputContentManager = inputContentManager;
    }

    /**
     * 删除评论回调接口
     */
    public interface DeleteReplyOnClickListener{
        /**
         * 删除某个评论
         * @param view  删除View
         */
        void onDeleteReplyClick(View view);
    }

    public void setForumSectionInfo(ForumSectionInfo sectionInfo){
        this.sectionInfo = sectionInfo;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases any held subscriptions when the row leaves the window.
        if (mCompositeSubscription != null){
            mCompositeSubscription.unsubscribe();
        }
    }
}
