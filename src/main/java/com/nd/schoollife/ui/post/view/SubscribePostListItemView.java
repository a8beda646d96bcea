/*
 * Renders one row of a subscribed-post list and routes the user's taps from that row. The
 * constructors inflate a fixed layout and wire the child views once. After that, each call to
 * fillValue binds a single PostInfoBean: rank number, source section, top and recommend badges,
 * author group view, summary text, images, video, reward label, operator panel and up to two reply
 * previews. The bound post is kept in mPost and also set as the view's tag, and the click handlers
 * read one of these to open the detail screen or the gallery, or to resend. The send status picks
 * one of three click setups, and updateCommentInfoInPostListItem lets the list push a new reply
 * into a row.
 */
package com.nd.schoollife.ui.post.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.section.ForumSectionSummary;
import com.nd.android.sdp.social.gallery.bean.SocialGalleryVideo;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.RewardManager;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.helper.GalleryLauncher;
import com.nd.schoollife.common.helper.TimeFormatter;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.DisplayUtils2;
import com.nd.schoollife.common.receiver.PostChangeReceiver;
import com.nd.schoollife.ui.paths.VideoUrlHelper;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.view.WrapContentGridView;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.schoollife.ui.community.service.PostAndThreadSendService;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.schoollife.ui.post.bean.AttachInfo;
import com.nd.schoollife.ui.post.view.inter.IPostListItemView;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.product.android.ui.widget.ProTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.dependency.nd.com.forumui.R;

/**
 * 订阅帖子列表的条目
 */
public class SubscribePostListItemView extends LinearLayout implements AdapterView.OnItemClickListener, AttachVideoView.OnAttachActionListener, IPostListItemView {

    /**
     * Used as the log tag when fillValue rejects an invalid item.
     */
    public final static String TAG = SubscribePostListItemView.class.getSimpleName();

    private Activity mActivity;
    private TextView mFloorText;
    private TextView mTimeText;
    private ProTextView mContentView;
    private PostOperatorPanelView mOperatorPanel;
    private TextView mPostSourceTv;
    private TextView mTopView;
    private TextView mRecommendView;

    // 是否隐藏该条帖子的来源
    private boolean isNeedHideForum = false;
    //是否需要显示置顶和推荐标志
    private boolean isNeedTopAndRecommend = false;

    private LinearLayout mMoreCommentText;
    private WrapContentGridView mImageGridView;
    private PostInfoBean mPost;

    protected TextView mListRewardTv;
    private AttachVideoView mAttachVideoView;

    private LinearLayout mCommentContainerLayout;
    private CommentListItemView mCommentLayout01;
    private CommentListItemView mCommentLayout02;
    private TextView mLocalPost;
    /**
     * Only the five-argument constructor changes this from true. It is sent to the detail screen
     * as "isPublic", and when false it lets fillValue add a non-empty gid to the author view
     * parameters.
     */
    private boolean mPublicIdJudge = true;
    /**
     * Created on the first fillValue that has a nonzero author uid. Later binds reuse it through
     * the ViewHolder kept on its host frame.
     */
    private IUserInfoGroupView view = null;
    /**
     * Shared by every bind of this row. Each put replaces the value for "suid" or "gid", and the
     * map is passed to the group view manager on create and on rebind.
     */
    private Map<String, String> mExtraParams = new HashMap<>();
    private String mScopeid = null;
    private final IGroupViewManager mManager;

    /**
     * Section summary from the most recent bind. The source label's click handler does nothing
     * while it is null.
     */
    private ForumSectionSummary summary = null;

    /**
     * Stored as the tag of the frame that hosts the author group view, so a rebind can reach the
     * view it created earlier.
     */
    private static class ViewHolder {
        private final IUserInfoGroupView mUserInfoGroupView;

        public ViewHolder(IUserInfoGroupView v) {
            mUserInfoGroupView = v;
        }
    }

    /**
     * @param activity        Activity
     * @param attrs           布局属性
     * @param isNeedHideForum 是否隐藏该条帖子的来源
     * @param isNeddTop       是否显示置顶和推荐标志
     */
    public SubscribePostListItemView(Activity activity, AttributeSet attrs, boolean isNeedHideForum, boolean isNeddTop) {
        super(activity, attrs);
        mActivity = activity;
        this.isNeedHideForum = isNeedHideForum;
        this.isNeedTopAndRecommend = isNeddTop;
        mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        // initView runs after the flags are set because it reads isNeedHideForum to decide whether
        // the source label is shown and clickable.
        initView(mActivity);
    }

    /**
     * @param activity        Activity
     * @param isNeedHideForum 是否隐藏该条帖子的来源
     * @param isNeddTop       是否显示置顶和推荐标志
     */
    public SubscribePostListItemView(Activity activity, boolean isNeedHideForum, boolean isNeddTop) {
        super(activity);
        mActivity = activity;
        this.isNeedHideForum = isNeedHideForum;
        this.isNeedTopAndRecommend = isNeddTop;
        mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        // Same order as the other constructors: flags and manager first, then the layout is built.
        initView(mActivity);
    }

    /**
     * @param activity        Activity
     * @param isNeedHideForum 是否隐藏该条帖子的来源
     * @param isNeddTop       是否显示置顶和推荐标志
     */
    public SubscribePostListItemView(Activity activity, boolean isNeedHideForum, boolean isNeddTop, boolean judge, String scopeid) {
        super(activity);
        mActivity = activity;
        this.isNeedHideForum = isNeedHideForum;
        this.isNeedTopAndRecommend = isNeddTop;
        mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        mPublicIdJudge = judge;
        mExtraParams = new HashMap<>();
        mScopeid = scopeid;
        // The scope id stored here is forwarded to the detail screen as "scopeid".
        initView(mActivity);
    }

    /**
     * 初始化view
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated children are attached directly to this row. fillValue depends on this child
        // order when it fetches the author frame by index.
        inflater.inflate(R.layout.forum_post_subscribe_list_item, this);
        setViewParams();
        mPostSourceTv = (TextView) findViewById(R.id.tv_post_source);

        mFloorText = (TextView) findViewById(R.id.tv_floor);
        mLocalPost = (TextView) findViewById(R.id.tv_localpost);

        mTopView = (TextView) findViewById(R.id.btn_top_sign);
        mRecommendView = (TextView) findViewById(R.id.btn_recommend_sign);

        // The hide decision is fixed at construction. fillValue still sets the label's text and
        // tag, but a hidden label stays GONE.
        if (isNeedHideForum) {
            mPostSourceTv.setVisibility(GONE);
            mPostSourceTv.setOnClickListener(null);
        } else {
            mPostSourceTv.setVisibility(VISIBLE);
            mPostSourceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field only gates the click. The section id is read from the label's tag,
                    // which fillValue sets to the same summary.
                    if (summary == null) {
                        return;
                    }

                    Object tag = v.getTag();
                    if (tag == null || !(tag instanceof ForumSectionSummary)) {
                        return;
                    }
                    ForumSectionSummary summary = (ForumSectionSummary) tag;
                    Intent intent = new Intent(mActivity, CommunityHomeActivity.class);
                    intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", summary.getId());
                    mActivity.startActivity(intent);

                }
            });
        }

        mLocalPost.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // Tapping the local-post label notifies the receiver with true and the post bound
                // at that moment.
                PostChangeReceiver.INSTANCE.notifyPostChange(true, mPost);

            }
        });

        mContentView = (ProTextView) findViewById(R.id.ptv_content);
        // Created in code rather than found in the layout. fillValue hands it to the group view
        // manager and sets its text, color and click handler for each send status.
        mTimeText = new TextView(mActivity);
        /**加载图片附件布局**/
        ViewStub stub = (ViewStub) findViewById(R.id.vs_attachment);
        stub.setLayoutResource(R.layout.forum_post_image_stub);
        // The stub replaces itself with the image layout on inflate, so this works only once per
        // row, which holds because initView runs only from a constructor.
        final View inflatedView = stub.inflate();
        mImageGridView = (WrapContentGridView) inflatedView.findViewById(R.id.wcg_post_imgs);
        // Taps on grid images arrive in onItemClick, which opens the gallery.
        mImageGridView.setOnItemClickListener(this);
        mCommentContainerLayout = (LinearLayout) findViewById(R.id.ll_postlistitem_comment_item);

        mCommentLayout01 = (CommentListItemView) findViewById(R.id.ll_postlistitem_comment_01);
        mCommentLayout02 = (CommentListItemView) findViewById(R.id.ll_postlistitem_comment_02);
        mMoreCommentText = (LinearLayout) findViewById(R.id.ll_more_reply);
        // Reads the PostInfoBean that updateCommentInfoView puts on this container's tag, so it
        // does nothing until a post with replies is bound.
        mMoreCommentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof PostInfoBean) {
                    PostInfoBean item = (PostInfoBean) tag;
                    gotoPostDetailActivity(item, false);
                }

            }
        });

        mOperatorPanel = (PostOperatorPanelView) findViewById(R.id.popv_post_item_operstor);
        mAttachVideoView = (AttachVideoView) findViewById(R.id.av_video);
        // The video thumbnail becomes a square one third of the screen width after two 5dp gaps.
        // For example, a 1080px screen at 3x density has 15px gaps, giving (1080 - 30) / 3 = 350px
        // per side.
        int width = (DisplayUtils2.getScreenWidth(context) - DisplayUtils2.dpToPx(context, 5.0F) * 2) / 3;
        mAttachVideoView.getLayoutParams().width = width;
        mAttachVideoView.getLayoutParams().height = width;
        mAttachVideoView.setAttachActionListener(this);

    }

    /**
     * 设置View参数
     */
    private void setViewParams() {
        // AbsListView parameters are used because this row is returned to a list as an item view.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        // Blocking descendant focus keeps the clickable children from taking focus away from the
        // list row.
        this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.setOrientation(LinearLayout.VERTICAL);
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.forum_dim_post_list_item_divider_height);
        // Only top padding is set, taken from the divider-height dimension, which spaces rows
        // apart.
        this.setPadding(0, padding, 0, 0);
    }

    private void gotoPostDetailActivity(PostInfoBean item, boolean bshowComment) {
        // Requires a valid item, and the main post is used without a further null check. Any
        // exception while building or starting the intent is printed and swallowed.
        if (item != null && item.isValidObject()) {
            try {
                Intent intent = new Intent(mActivity, PostDetailActivity.class);
                intent.putExtra("INT_POST_ID", item.getMainPost().getId());
                intent.putExtra("IS_NEED_SHOW_COMMENT", bshowComment);
                // Both flags are always true from this list, whatever the row's own
                // isNeedTopAndRecommend.
                intent.putExtra("IS_NEED_TOP", true);
                intent.putExtra("IS_NEED_RECOMMAND", true);
                intent.putExtra("isPublic", mPublicIdJudge);
                intent.putExtra("scopeid", mScopeid);
                // A missing counter is reported as not praised.
                if (item.getCounter() != null) {
                    intent.putExtra("IS_PRAISE", item.getCounter().isPraised());
                } else {
                    intent.putExtra("IS_PRAISE", false);
                }
                mActivity.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 填写帖子数据
     *
     * @param position 当前位置索引
     * @param item 帖子详情数据
     */
    public void fillValue(int position, final PostInfoBean item, String scopeid, String gid) {
        // An invalid item returns before anything is touched, so a recycled row keeps its previous
        // content.
        if (item == null || !item.isValidObject()) {
            AppLogger.error(TAG, "item is null！");
            return;
        }

        mPost = item;
        // The tag is what the row click, comment button and more-reply handlers read. mPost is
        // what the gallery and reward handlers read.
        setTag(item);

        // The rank is position + 1 and shows only for heat-ranked items within the top ten.
        // Position 0 shows "1", position 10 gives 11 and hides it, and heat -1 always hides it.
        // INVISIBLE keeps the space so the layout does not shift.
        int floor = position + 1;
        if (item.getHeat() != -1) {
            if (ForumComponent.PROPERTY_HOT_SORT_HIDE || floor > 10) {
                mFloorText.setVisibility(View.INVISIBLE);
            } else {
                mFloorText.setVisibility(View.VISIBLE);
                mFloorText.setText(floor + "");
            }

        } else {
            mFloorText.setVisibility(View.INVISIBLE);
        }

        /**作者与发表时间**/
        final ForumPostInfo post = item.getMainPost();

        summary = post.getForumSummary();
        if (summary != null) {
            mPostSourceTv.setText(summary.getName());
            mPostSourceTv.setBackgroundResource(R.drawable.forum_bg_schoollife_hotpost_community);
            // The padding values are raw pixels, not dp.
            mPostSourceTv.setPadding(30, 0, 10, 0);
            mPostSourceTv.setTag(summary);

        } else {
            // With no summary the label is cleared, and the click handler then returns early
            // because the summary field is null.
            mPostSourceTv.setText("");
        }

        //标记置顶
        if (isNeedTopAndRecommend && ((post.getFlag() & 1) == 1)) {
            mTopView.setVisibility(View.VISIBLE);
        } else {
            mTopView.setVisibility(View.GONE);
        }
        //标记推荐
        if (isNeedTopAndRecommend && ((post.getFlag() & 2) == 2)) {
            mRecommendView.setVisibility(View.VISIBLE);
        } else {
            mRecommendView.setVisibility(View.GONE);
        }

        // Without an active time the text keeps whatever it had. The sending and failed branches
        // below overwrite it anyway.
        if (post.getActiveAt() != null) {
            mTimeText.setText(TimeFormatter.formatTime(mActivity, post.getActiveAt().getTime()));
        }

        // A zero uid skips the author view entirely, so the frame keeps any view from an earlier
        // bind.
        if (item.getMainPost().getUid() !=0){
            // Relies on the inflated layout placing a RelativeLayout as the row's second child,
            // with the author FrameLayout as its first child.
            RelativeLayout rlRoot = (RelativeLayout) getChildAt(1);
            FrameLayout childAt = (FrameLayout) rlRoot.getChildAt(0);
            mExtraParams.put("suid", String.valueOf(SchoolLifeUtil.getCurrentUid()));

            if (!mPublicIdJudge && !TextUtils.isEmpty(gid)) mExtraParams.put("gid",gid);

            // The first bind creates the group view and adds it to the frame. Later binds rebind
            // the same view in place, so views are not added again on each recycle.
            if ( view == null){
                view = mManager.getGroupView(mActivity, scopeid, item.getMainPost().getUid(),mExtraParams, 0, mTimeText);
                childAt.addView(view.getView(),ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                childAt.setTag(new ViewHolder(view));
            }else {
                ViewHolder viewHolder = (ViewHolder)childAt.getTag();
                mManager.bindGroupView(viewHolder.mUserInfoGroupView,scopeid, item.getMainPost().getUid(),mExtraParams, 0, mTimeText);
            }

        }

        //正文

        int textSize = (int) mContentView.getPaint().getTextSize();
        // The same size is passed twice, so embedded icons match the body text's pixel size.
        mContentView.setText(PostTextUtils.resolveContentSpannable(mActivity, post.getSummary(), textSize, textSize));

        // The link movement method makes spans in the resolved summary clickable.
        mContentView.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
        mContentView.setVisibility(View.VISIBLE);

        Activity activity = mActivity;
        // When this activity is nested inside a parent, the parent is what the image grid
        // receives.
        if (mActivity.getParent() != null) {
            activity = mActivity.getParent();
        }

        // Reward support is checked on every bind. The label is created lazily and refilled from
        // mPost, which must already be set here.
        updateRewardTv();
        // 图片附件
        mImageGridView.bindImageData(activity, item.getImageList(), item, false, item.isLocalPost(), true);

        // 底部操作栏
        mOperatorPanel.setPosition(position);
        mOperatorPanel.setParentView(this);
        // The panel receives the row position and this row as its parent before it is filled with
        // the item.
        mOperatorPanel.fillValue(item);
        // The color is reset on every bind because the failed-send branch turns the time text red.
        mTimeText.setTextColor(mActivity.getResources().getColor(R.color.forum_cor_post_time_text));

        // Status 0 enables every click. Status 1 disables clicks and shows a posting message. Any
        // other value disables clicks except the time text, which resends.
        if (item.getSendStatus() == 0) {
            mOperatorPanel.setCommentOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.getInstance().reportEvent(getContext(), "social_forum_action_thread");
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof PostInfoBean) {
                        PostInfoBean item = (PostInfoBean) tag;
                        gotoPostDetailActivity(item, isNeedShowComment());
                    }

                }

                // Its return value becomes the show-comment flag for the detail screen. The method
                // carries an RbacCheck annotation for the thread-button code.
                @RbacCheck(code = "com.nd.social.forum.post_thread_button", componentId = "com.nd.social.forum", msgResName = "")
                private boolean isNeedShowComment() {
                    return true;
                }
            });
            // The panel acts as its own praise listener.
            mOperatorPanel.setPraiseOnClickListerner(mOperatorPanel);

            // The whole row opens the detail screen without jumping to comments, using the post on
            // the row's tag.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof PostInfoBean) {
                        PostInfoBean item = (PostInfoBean) tag;
                        gotoPostDetailActivity(item, false);
                    }

                }
            });
            // The local-post label is hidden in all three branches.
            mLocalPost.setVisibility(GONE);
            mTimeText.setOnClickListener(null);

        } else if (item.getSendStatus() == 1) {
            // While sending, panel, row and time clicks are all removed, so the user cannot open
            // an unfinished post.
            mOperatorPanel.setNullClick();
            mLocalPost.setVisibility(GONE);
            this.setOnClickListener(null);
            mTimeText.setText(R.string.forum_is_posing_tweet);
            mTimeText.setOnClickListener(null);

        } else {
            this.setOnClickListener(null);
            mOperatorPanel.setNullClick();
            mLocalPost.setVisibility(GONE);
            mTimeText.setText(R.string.forum_click_to_repost);
            // -0x10000 is the ARGB value 0xFFFF0000, opaque red, which marks the resend prompt.
            mTimeText.setTextColor(-0x10000);
            mTimeText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The resend reads the item captured at bind time, collects each image's local
                    // path, and takes the comment switch from the counter, defaulting to true when
                    // there is no counter.
                    ForumPostInfo post = item.getMainPost();
                    List<ForumImageInfo> images = item.getImageList();
                    ForumSectionSummary summary = post.getForumSummary();
                    ArrayList<String> list = new ArrayList<String>();
                    if (images != null && !images.isEmpty()) {
                        for (ForumImageInfo imageInfo : images) {
                            list.add(imageInfo.getLocalImgUrl());
                        }
                    }
                    CmtIrtObjectCounter counter = mPost.getCounter();
                    boolean commentSwitch = true;
                    if (counter != null) {
                        commentSwitch = counter.isCommentSwitch();
                    }

                    PostAndThreadSendService.startPostSend(mActivity.getApplicationContext(),
                            summary.getId(), post.getTitle(), post.getArticle(),
                            list, post.getId(), commentSwitch, item.getAttachInfo());
                }
            });
        }

        // Reply previews are redrawn on every bind so a recycled row does not keep another post's
        // replies.
        updateCommentInfoView(item);

        // The video view is shown only when the post has an attachment, and it is hidden otherwise
        // so recycled rows do not keep it.
        if (item.getAttachInfo() != null) {
            mAttachVideoView.setVisibility(View.VISIBLE);
            mAttachVideoView.setAttachInfo(item.getAttachInfo(), false);
        } else {
            mAttachVideoView.setVisibility(View.GONE);
        }
    }

    private void updateCommentInfoView(PostInfoBean item) {
        // The main post's pid is handed to each reply row along with its reply.
        long mainPostAuthorUid = item.getMainPost().getPid();

        List<ThreadInfoBean> commentList = item.getThreadPost();

        // At most two previews are shown. Index 0 fills the first row, index 1 fills the second,
        // and the loop stops at index 2, so a list of three shows two. Null entries are skipped.
        if (commentList != null && commentList.size() > 0) {
            mCommentContainerLayout.setVisibility(VISIBLE);
            mMoreCommentText.setTag(item);
            mMoreCommentText.setVisibility(VISIBLE);
            for (int i = 0; i < item.getThreadPost().size(); i++) {
                ThreadInfoBean threadInfoBean = item.getThreadPost().get(i);
                if (threadInfoBean == null) {
                    continue;
                } else {
                    if (i == 0) {
                        mCommentLayout01.fillValue(threadInfoBean, mainPostAuthorUid);
                        mCommentLayout01.setVisibility(VISIBLE);
                        // Hiding the second row when filling the first ensures a one-reply list
                        // does not show a second row left from an earlier post.
                        mCommentLayout02.setVisibility(GONE);
                    } else if (i == 1) {
                        mCommentLayout02.fillValue(threadInfoBean, mainPostAuthorUid);
                        mCommentLayout02.setVisibility(VISIBLE);
                    } else {
                        break;
                    }
                }
            }
        } else {
            // With no replies, the whole preview block and the more-reply link are hidden.
            mCommentLayout01.setVisibility(GONE);
            mCommentLayout02.setVisibility(GONE);
            mMoreCommentText.setVisibility(GONE);
            mCommentContainerLayout.setVisibility(GONE);
        }
    }

    /**
     * 动态更新回复信息
     */
    @Override
    public void updateCommentInfoInPostListItem(View convertView, ThreadInfoBean threadInfoBean) {
        try {
            // Each guard returns quietly: no view, no tag, a tag that is not a post, or an invalid
            // post.
            if (convertView == null || convertView.getTag() == null)
                return;

            Object tag = convertView.getTag();
            if (tag == null || !(tag instanceof PostInfoBean))
                return;

            PostInfoBean item = (PostInfoBean) tag;
            if (item == null || !item.isValidObject())
                return;

            List<ThreadInfoBean> commentList = item.getThreadPost();
            // A null list or one with more than two replies is left alone, since at most two
            // previews are shown.
            if (commentList == null || commentList.size() > 2)
                return;

            int count = commentList.size();

            // After PostTextUtils.ensureThreadPost is called with the item and the new reply, the
            // previews are redrawn whenever the item's list is non-empty.
            PostTextUtils.ensureThreadPost(item, threadInfoBean);
            if (item.getThreadPost() != null && item.getThreadPost().size() > 0) {
                updateCommentInfoView(item);
            }
        } catch (Exception e) {
            // Any failure during the update is printed and ignored so the list keeps running.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onAttachItemClick(View view, AttachInfo attachInfo) {
        // The gallery lists the video first and then the images, and it opens at index 0, on the
        // video.
        List<GalleryData> images = new ArrayList<>();
        GalleryData video = SocialGalleryVideo.newVideo(VideoUrlHelper.getVideoThumbUrl(attachInfo, false),
                VideoUrlHelper.getVideoThumbUrl(attachInfo, true), VideoUrlHelper.getVideoUrl(attachInfo));
        images.add(video);
        if (mPost.getImageList() != null && !mPost.getImageList().isEmpty()) {
            for (ForumImageInfo imageInfo : mPost.getImageList()) {
                GalleryData image;
                // Local posts use the stored local path for both thumbnail and full image. Remote
                // posts build both URLs from the image id.
                if (mPost.isLocalPost()) {
                    image = GalleryImage.newImage(Uri.parse(imageInfo.getLocalImgUrl()),
                            Uri.parse(imageInfo.getLocalImgUrl()));
                } else {
                    image = GalleryImage.newImage(Uri.parse(VideoUrlHelper
                                    .getThumbUrl(imageInfo.getId())),
                            Uri.parse(VideoUrlHelper.getFileUrl(imageInfo.getId())));
                }
                images.add(image);
            }
        }
        GalleryLauncher.showGallery(images, 0, mActivity);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        List<GalleryData> images = new ArrayList<>();
        // The video, when present, takes gallery slot 0 and every image moves up one. Tapping grid
        // position 2 then opens gallery index 3.
        if (mPost.getAttachInfo() != null) {
            GalleryData video = SocialGalleryVideo.newVideo(VideoUrlHelper.getVideoThumbUrl(mPost.getAttachInfo(), false),
                    VideoUrlHelper.getVideoThumbUrl(mPost.getAttachInfo(), true), VideoUrlHelper.getVideoUrl(mPost.getAttachInfo()));
            images.add(video);
            position++;
        }

        if (mPost.getImageList() != null && !mPost.getImageList().isEmpty()) {
            for (ForumImageInfo imageInfo : mPost.getImageList()) {
                GalleryData image;
                if (mPost.isLocalPost()) {
                    image = GalleryImage.newImage(Uri.parse(imageInfo.getLocalImgUrl()),
                            Uri.parse(imageInfo.getLocalImgUrl()));
                } else {
                    image = GalleryImage.newImage(Uri.parse(VideoUrlHelper.getThumbUrl(imageInfo.getId())),
                            Uri.parse(VideoUrlHelper.getFileUrl(imageInfo.getId())));
                }
                images.add(image);
            }
        }
        GalleryLauncher.showGallery(images, position, mActivity);
    }

    @Override
    public void onAttachDelete(AttachInfo attachInfo) {
    }

    //---------------------------------悬赏----------------------------------------
    private void updateRewardTv() {
        // With rewards unsupported the label is neither created nor updated.
        if (!RewardManager.INSTANCE.isRewardSupported()) {
            return;
        }
        if (null == mListRewardTv) {
            ViewStub stub = (ViewStub) findViewById(R.id.vs_mic_view_list_reward);
            // The inflated id is set so the label can be found by it once the stub has replaced
            // itself. The null check ensures the stub is inflated only once.
            stub.setInflatedId(R.id.tv_mic_view_list_reward);
            stub.setLayoutResource(R.layout.forum_layout_list_reward);
            stub.inflate();
            mListRewardTv = (TextView) findViewById(R.id.tv_mic_view_list_reward);

            mListRewardTv.setOnClickListener(new View.OnClickListener() {
                @RbacCheck(code = "com.nd.social.forum.post_award_button", componentId = "com.nd.social.forum")
                @Override
                public void onClick(View v) {
                    // Only a post that has been sent, status 0, with a main post can be rewarded.
                    if (mPost != null && mPost.getMainPost() != null && mPost.getSendStatus() == 0) {
                        RewardManager.INSTANCE.doReward(getContext(), mPost.getMainPost());
                    }

                }
            });
        }
        mListRewardTv.setVisibility(VISIBLE);
        // The label is made visible and its text refreshed from the current post on every bind.
        mListRewardTv.setText(RewardManager.INSTANCE.getRewardText(getContext(), mPost));
    }
}
