/*
 * Renders the header of a post detail screen: author block, article text, image grid, video
 * attachment, top and recommend marks, source section, comment switch, reward line and praise
 * panel. The constructors inflate the layout and cache child views in initView. The host then
 * calls fillValue with a PostInfoBean, which is kept in mPostInfo and read later by the gallery,
 * comment-switch and reward click handlers. Author, text and images are bound only on the first
 * fillValue, while the other parts refresh on each call. Reward data is shown at once and then
 * refreshed by an asynchronous request, and praise state lives in mIsDoPraise, which
 * fillPraiseValue and updatePraisePanel share.
 */
package com.nd.schoollife.ui.post.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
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
import com.nd.schoollife.common.data.PostUtils;
import com.nd.schoollife.common.helper.GalleryLauncher;
import com.nd.schoollife.common.helper.TimeFormatter;
import com.nd.schoollife.common.toast.DisplayUtils2;
import com.nd.schoollife.ui.paths.VideoUrlHelper;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.view.WrapContentGridView;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.schoollife.ui.post.activity.CommentSelectActivity;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.product.android.ui.widget.ProTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.dependency.nd.com.forumui.R;

import rx.SingleSubscriber;

public class PostDetailHeaderView extends LinearLayout implements AdapterView.OnItemClickListener,
        AttachVideoView.OnAttachActionListener {
    /**
     * Post last accepted by fillValue; null until then, and the gallery, reward and comment-switch
     * handlers all read it.
     */
    private PostInfoBean mPostInfo;

    private ProTextView mContentPtv; // 文字内容

    private WrapContentGridView mImgGridView; // 图片
    // 时间控件
    private TextView mTimeText;

    private View mCommentBtn;
    // 发布来源
    private TextView mPostSourceText;
    // 发布来源容器
    private View mPostSourceTextLayout;
    private View mCommentActionLayout;

    /**
     * Context given to the constructor; used to start activities, format the time and build the
     * author group view.
     */
    private Context mCtx;

    private TextView mTopView;

    private TextView mRecommandView;

    /**
     * Praise state the icon shows; updatePraisePanel sets it either way, while fillPraiseValue can
     * only raise it from false to true.
     */
    private boolean mIsDoPraise;

    /**
     * Supplies the author group view added in fillValue; both constructors obtain it from the
     * UserInfoGroupDagger component.
     */
    private final IGroupViewManager mManager;
    /**
     * Extra parameters for the group view: "suid" holds the current user id, and "gid" is added
     * only when a non-empty gid is passed.
     */
    private Map<String, String> mExtraParams = null;

    private TextView mTvIsComment;
    /**
     * Stub for the comment-switch label, inflated by showOrHideIsComment(true).
     */
    private ViewStub mVsIsComment;

    private AttachVideoView mAttachVideoView;
    /**
     * 当前的栏目属性
     */
    private boolean isPublicState = false;
    /**
     * initView reads this during construction, while it still holds its initial true, so the
     * source click listener is always installed; setEnablePostSourceText only changes what
     * fillValue shows.
     */
    private boolean enablePostSourceText = true;

    /**
     * 点赞相关的UI引用
     */
    private boolean enablePraiseView = false;
    /**
     * PraiseIcon and PraiseUserInfoView are looked up by id and null-checked before each use.
     */
    private PraiseIcon mPraiseIcon;
    /**
     * 点赞头像列，包含“xx等x人赞过”
     */
    private PraiseUserInfoView mPraiseUserInfoView;

    /**
     * Reward container and its text, created lazily by updateRewardView; mDetailRewardTv stays
     * null until that first inflate.
     */
    private View mDetailRewardContainer;
    private TextView mDetailRewardTv;

    public PostDetailHeaderView(Context context) {
        super(context);
        mCtx = context;
        mExtraParams = new HashMap<String, String>();
        mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        // Only this constructor swallows errors from initView. Both constructors create mExtraParams,
        // which fillValue writes into.
        try {
            initView(mCtx);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public PostDetailHeaderView(Context context, AttributeSet attr) {
        super(context, attr);
        mExtraParams = new HashMap<String, String>();
        mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        // Assigned before initView because the listeners and the time TextView created there use
        // mCtx.
        mCtx = context;
        initView(mCtx);
    }

    private void initView(Context ctx) {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as parent makes the layout root child 0 of this LinearLayout,
        // which fillValue relies on when it walks getChildAt.
        layoutInflater.inflate(R.layout.forum_post_detail_header_layout, this);

        mContentPtv = (ProTextView) findViewById(R.id.ptv_content);
        mCommentBtn = findViewById(R.id.btn_comment);
        mTopView = (TextView) findViewById(R.id.btn_top_sign);
        // The top mark stays hidden until fillValue or showTopView decides otherwise.
        mTopView.setVisibility(View.GONE);
        mRecommandView = (TextView) findViewById(R.id.btn_recommend_sign);

        mCommentActionLayout = findViewById(R.id.ll_comment);
        mCommentActionLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Forwards taps anywhere in the comment row to the listener set with
                // setCommentClickListener; updateIsComment disables this row when comments are
                // off.
                mCommentBtn.performClick();
            }
        });
        ViewStub vStub = (ViewStub) findViewById(R.id.vs_attachment);
        // The attachment stub is inflated at once with the image layout, so mImgGridView is set
        // after initView and grid taps reach onItemClick.
        vStub.setLayoutResource(R.layout.forum_post_image_stub);
        View imgView = vStub.inflate();
        mImgGridView = (WrapContentGridView) imgView.findViewById(R.id.wcg_post_imgs);

        mImgGridView.setOnItemClickListener(this);

        mPostSourceTextLayout = findViewById(R.id.layout_post_source);
        mPostSourceText = (TextView) findViewById(R.id.tv_post_source);
        if (enablePostSourceText) {
            mPostSourceText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fillValue sets the tag to the post's section summary; before that, or with
                    // any other tag type, taps do nothing.
                    if (v == null || v.getTag() == null) {
                        return;
                    }
                    if (v.getTag() instanceof ForumSectionSummary) {
                        ForumSectionSummary summary = (ForumSectionSummary) v.getTag();
                        String id = summary.getId();
                        Intent intent = new Intent(mCtx, CommunityHomeActivity.class);
                        // Opens the community home for the section id, passing the isPublicState
                        // value set by setIsPublic.
                        intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", id);
                        intent.putExtra("isPublic", isPublicState);
                        mCtx.startActivity(intent);
                    }

                }
            });
        }

        // Not part of the inflated layout; fillValue writes the formatted creation time into it
        // and hands it to the author group view.
        mTimeText = new TextView(mCtx);

        // 设置视频模块
        mAttachVideoView = (AttachVideoView) findViewById(R.id.av_video);
        // The video tile is square: a third of the screen width after subtracting two 5 dp gaps.
        // For example, with a 1080 px screen and a 15 px gap, (1080 - 30) / 3 = 350 px per side.
        int width = (DisplayUtils2.getScreenWidth(ctx) - DisplayUtils2.dpToPx(ctx, 5.0F) * 2) / 3;
        mAttachVideoView.getLayoutParams().width = width;
        mAttachVideoView.getLayoutParams().height = width;
        mAttachVideoView.setAttachActionListener(this);

        //点赞
        mPraiseIcon = (PraiseIcon) findViewById(R.id.view_praise_icon);
        mPraiseUserInfoView = (PraiseUserInfoView) findViewById(R.id.praise_user_info_view);
    }

    public void setCommentClickListener(OnClickListener l) {
        // Once fillValue has run, the button carries the post under forum_first_tag, so this
        // listener can read it from the clicked view.
        mCommentBtn.setOnClickListener(l);
    }

    public void showTopView(boolean show) {
        if (show) {
            mTopView.setVisibility(View.VISIBLE);
        } else {
            mTopView.setVisibility(View.GONE);
        }
    }

    public void showRecommandView(boolean show) {
        if (show) {
            mRecommandView.setVisibility(View.VISIBLE);
        } else {
            mRecommandView.setVisibility(View.GONE);
        }
    }

    public void updateIsComment(PostInfoBean postinfo) {
        // A null counter leaves the label, background and enabled state as they were.
        CmtIrtObjectCounter counter = postinfo.getCounter();
        if (counter == null) {
            return;
        }

        //评论状态
        if (null != mTvIsComment) {
            mTvIsComment.setText(
                    counter.isCommentSwitch() ? R.string.forum_enable_comment : R.string.forum_disable_comment);
        }
        //同时更新评论按钮旁边的提示状态图片（背景使用）
        mCommentBtn.setBackgroundResource(counter.isCommentSwitch()
                ? R.drawable.forum_btn_comment_bg
                : R.drawable.social_weibo_list_icon_comments_forbid);
        //点击事件处理
        mCommentActionLayout.setEnabled(counter.isCommentSwitch());
        mCommentBtn.setEnabled(counter.isCommentSwitch());
    }

    public void showOrHideIsComment(boolean isShow) {
        if (isShow) {
            // Relies on mPostInfo already having been set by fillValue, because updateIsComment
            // reads its counter right after inflation.
            mVsIsComment = (ViewStub) findViewById(R.id.vs_is_comment);
            mVsIsComment.inflate();
            mTvIsComment = (TextView) findViewById(R.id.tv_is_comment);
            updateIsComment(mPostInfo);

            mTvIsComment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an Activity context can start the selection screen, which receives the
                    // current switch state and the post id.
                    if (mCtx instanceof Activity) {
                        if (mPostInfo == null || mPostInfo.getCounter() == null) {
                            return;
                        }
                        CmtIrtObjectCounter counter = mPostInfo.getCounter();
                        CommentSelectActivity.start((Activity) mCtx, counter.isCommentSwitch(), mPostInfo.getPostId());
                    }
                }
            });
        }
    }

    public void fillValue(PostInfoBean cacheModel, String content, String gid) {
        // Null or invalid models are ignored, leaving the view and mPostInfo unchanged.
        if (cacheModel == null || !cacheModel.isValidObject()) {
            return;
        }
        mPostInfo = cacheModel;
        // 发布时间
        ForumPostInfo postInfo = cacheModel.getMainPost();
        Date date = postInfo.getCreatedAt();
        if (null != date) {
            mTimeText.setText(TimeFormatter.formatTime(mCtx, date.getTime()));
        }

        // Flag bit 1 shows the top mark and bit 2 the recommend mark; for example, a flag of 3
        // shows both, and a flag of 2 shows only the recommend mark.
        if ((postInfo.getFlag() & 1) == 1) {
            mTopView.setVisibility(View.VISIBLE);
        } else {
            mTopView.setVisibility(View.GONE);
        }

        if ((postInfo.getFlag() & 2) == 2) {
            mRecommandView.setVisibility(View.VISIBLE);
        } else {
            mRecommandView.setVisibility(View.GONE);
        }

        // Reaches the author container by child index: the root, its first child, that child's
        // second child, then its first child. Any change to the layout's nesting breaks these
        // casts.
        ViewGroup user_container = (RelativeLayout) ((LinearLayout) ((LinearLayout) ((LinearLayout) getChildAt(0))
                .getChildAt(0)).getChildAt(1)).getChildAt(0);
        FrameLayout leftLayout = (FrameLayout) user_container.getChildAt(0);
        // An empty left slot marks the first fill. The author view, text and image grid are built
        // once, and later calls skip them and refresh only the time, marks, source, comment state,
        // reward and video.
        if (leftLayout.getChildCount() == 0) {
            mExtraParams.put("suid", String.valueOf(SchoolLifeUtil.getCurrentUid()));
            if (!TextUtils.isEmpty(gid)) {
                mExtraParams.put("gid", gid);
            }
            leftLayout.addView(mManager.getGroupView(mCtx, content, mPostInfo.getMainPost().getUid(), mExtraParams, 0,
                    mTimeText).getView(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 内容
            String articleContent = postInfo.getArticle();
            // Inline icons in the text are sized to the text's pixel size so they line up with the
            // characters.
            int articleIconSize = (int) mContentPtv.getPaint().getTextSize();
            mContentPtv.setText(PostTextUtils.resolveContentSpannable(mCtx, articleContent,
                    articleIconSize, articleIconSize));
            // This movement method makes the link spans in the resolved text clickable.
            mContentPtv.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());

            // 本地帖子也需要填充头部view的图片
            mImgGridView.bindImageData(mCtx, cacheModel.getImageList(), cacheModel, false, cacheModel.isLocalPost(), true);
        }

        //设置发帖来源
        ForumSectionSummary sectionSummary = postInfo.getForumSummary();
        if (enablePostSourceText) {
            // The source shows only when it is enabled, the ForumComponent hide property is off
            // and the post has a section; the summary is stored as the tag the source click
            // listener reads.
            if (enablePostSourceText && !ForumComponent.PROPERTY_FORUM_INFO_HIDE && sectionSummary != null) {
                mPostSourceText.setText(String.format(mCtx.getString(R.string.forum_str_post_sourcefrom),
                        sectionSummary.getName()));
                mPostSourceText.setTag(sectionSummary);
                mPostSourceText.setVisibility(View.VISIBLE);
            } else {
                if (mPostSourceText != null) {
                    mPostSourceText.setVisibility(View.GONE);
                }
            }
        } else {
            // When disabled, the whole source row is hidden and not just its text.
            if (mPostSourceTextLayout != null) {
                mPostSourceTextLayout.setVisibility(View.GONE);
            }
            if (mPostSourceText != null) {
                mPostSourceText.setVisibility(View.GONE);
            }
        }

        mCommentBtn.setTag(R.id.forum_first_tag, cacheModel);
        updateIsComment(cacheModel);

        // 刷新打赏容器数据
        updateRewardView();
        // 拉取打赏信息
        handleReward();

        // The video view is shown only with an attachment, and setAttachInfo is skipped otherwise.
        mAttachVideoView.setVisibility(cacheModel.getAttachInfo() == null ? View.GONE : View.VISIBLE);
        if (cacheModel.getAttachInfo() != null) {
            mAttachVideoView.setAttachInfo(cacheModel.getAttachInfo(), false);
        }
    }

    public void setIsPublic(boolean b) {
        isPublicState = b;
    }

    public void updateRewardView() {
        // Without reward support the container is never inflated and stays hidden.
        if (!RewardManager.INSTANCE.isRewardSupported()) {
            return;
        }

        // 第一次调用时初始化打赏容器
        if (mDetailRewardTv == null) {
            // A ViewStub can be inflated only once, so the null text view marks the first call.
            ViewStub stub = (ViewStub) this.findViewById(R.id.vs_mic_view_list_reward);
            stub.setInflatedId(R.id.ll_detail_reward_container);
            stub.setLayoutResource(R.layout.forum_layout_detail_reward);
            mDetailRewardContainer = stub.inflate();
            mDetailRewardTv = (TextView) this.findViewById(R.id.tv_mic_view_detail_reward);
            mDetailRewardContainer.setOnClickListener(new OnClickListener() {
                // The RbacCheck annotation carries the permission code and component id for this
                // click.
                @RbacCheck(code = "com.nd.social.forum.post_award_button", componentId = "com.nd.social.forum")
                @Override
                public void onClick(View v) {
                    // The reward action runs only for a loaded post that has a main post and a
                    // send status of 0.
                    if (mPostInfo != null && mPostInfo.getMainPost() != null
                            && mPostInfo.getSendStatus() == 0) {
                        RewardManager.INSTANCE.doReward(getContext(), mPostInfo.getMainPost());
                    }
                }

            });
        }

        mDetailRewardContainer.setVisibility(View.VISIBLE);

        // The text is rebuilt from mPostInfo each time, so it reflects reward info that
        // RewardSingleSubscriber merged in.
        CharSequence str = RewardManager.INSTANCE.getRewardText(getContext(), mPostInfo);
        mDetailRewardTv.setText(str);
    }

    private void handleReward() {
        if (!RewardManager.INSTANCE.isRewardSupported()) {
            return;
        }

        if (mPostInfo == null) {
            return;
        }

        // One-element list holding only this post's id.
        List<String> idList = new ArrayList<>(1);
        idList.add(mPostInfo.getPostId());
        RewardManager.INSTANCE.getRewardPersonAsync(idList, new RewardSingleSubscriber(this));
    }

    /**
     * Receives the reward list for the post and holds the header weakly, so a pending request does
     * not keep a detached view alive. On success the list is merged into the view's mPostInfo and
     * the reward line is redrawn; if the view is gone, the result is dropped.
     */
    private static class RewardSingleSubscriber extends SingleSubscriber<List<PostInfoBean.RewardInfo>> {
        private WeakReference<PostDetailHeaderView> mWeakPostDetailView;

        public RewardSingleSubscriber(PostDetailHeaderView view) {
            mWeakPostDetailView = new WeakReference<>(view);
        }

        @Override
        public void onSuccess(List<PostInfoBean.RewardInfo> value) {
            if (mWeakPostDetailView.get() != null) {
                PostUtils.attachRewardInfo(mWeakPostDetailView.get().mPostInfo, value);
                mWeakPostDetailView.get().updateRewardView();
            }
        }

        @Override
        public void onError(Throwable error) {

        }
    }

    /**
     * 展现大图
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The gallery list puts the video first when there is one, then the images in post order.
        List<GalleryData> picList = new ArrayList<>();
        int clickPosition = position;

        // 视频数据加入到galleryView中
        if (mPostInfo.getAttachInfo() != null) {
            picList.add(
                    SocialGalleryVideo.newVideo(
                            VideoUrlHelper.getVideoThumbUrl(mPostInfo.getAttachInfo(), false),
                            VideoUrlHelper.getVideoThumbUrl(mPostInfo.getAttachInfo(), true),
                            VideoUrlHelper.getVideoUrl(mPostInfo.getAttachInfo())
                    )
            );
            // Shifts the start index past the video; for example, with a video present, tapping
            // grid position 2 opens gallery item 3.
            clickPosition++;
        }

        // 图片加入到galleryView中
        if (null != mPostInfo.getImageList() && !mPostInfo.getImageList().isEmpty()) {
            List<ForumImageInfo> imgInfoList = mPostInfo.getImageList();
            for (ForumImageInfo forumImageInfo : imgInfoList) {
                // Local posts use the local path for both thumbnail and full image; remote posts
                // build thumbnail and full URLs from the image id.
                if (mPostInfo.isLocalPost()) {
                    picList.add(
                            GalleryImage.newImage(
                                    Uri.parse(forumImageInfo.getLocalImgUrl()),
                                    Uri.parse(forumImageInfo.getLocalImgUrl())
                            )
                    );
                } else {
                    picList.add(
                            GalleryImage.newImage(
                                    Uri.parse(VideoUrlHelper.getThumbUrl(forumImageInfo.getId())),
                                    Uri.parse(VideoUrlHelper.getFileUrl(forumImageInfo.getId()))
                            )
                    );
                }
            }

        }

        // The gallery opens on the activity obtained from mCtx, starting at the adjusted index.
        GalleryLauncher.showGallery(picList, clickPosition, StyleUtils.contextWrapperToActivity(mCtx));
    }

    @Override
    public void onAttachDelete(com.nd.schoollife.ui.post.bean.AttachInfo attachInfo) {
        //Nothing to do;
    }

    @Override
    public boolean onAttachItemClick(View v, com.nd.schoollife.ui.post.bean.AttachInfo attachInfo) {
        // The tapped attachment's video goes in first, so start index 0 is the video; images
        // follow as in onItemClick.
        List<GalleryData> picList = new ArrayList<>();
        // 视频数据加入到galleryView中
        picList.add(
                SocialGalleryVideo.newVideo(
                        VideoUrlHelper.getVideoThumbUrl(attachInfo, false),
                        VideoUrlHelper.getVideoThumbUrl(attachInfo, true),
                        VideoUrlHelper.getVideoUrl(attachInfo)
                )
        );

        // 图片加入到galleryView中
        if (null != mPostInfo.getImageList() && !mPostInfo.getImageList().isEmpty()) {
            List<ForumImageInfo> imgInfoList = mPostInfo.getImageList();
            for (ForumImageInfo forumImageInfo : imgInfoList) {
                if (mPostInfo.isLocalPost()) {
                    picList.add(
                            GalleryImage.newImage(
                                    Uri.parse(forumImageInfo.getLocalImgUrl()),
                                    Uri.parse(forumImageInfo.getLocalImgUrl())
                            )
                    );
                } else {
                    picList.add(
                            GalleryImage.newImage(
                                    Uri.parse(VideoUrlHelper.getThumbUrl(forumImageInfo.getId())),
                                    Uri.parse(VideoUrlHelper.getFileUrl(forumImageInfo.getId()))
                            )
                    );
                }
            }

        }

        GalleryLauncher.showGallery(picList, 0, StyleUtils.contextWrapperToActivity(mCtx));
        return true;
    }

    public void setEnablePostSourceText(boolean enablePostSourceText) {
        // fillValue reads this to show or hide the source row, so it has to be set before
        // fillValue to take effect.
        this.enablePostSourceText = enablePostSourceText;
    }

    // ========================== 点赞相关接口 ==============================

    public void setEnablePraiseView(boolean enablePraiseView) {
        // Stored, and also applied at once to both praise views' visibility.
        this.enablePraiseView = enablePraiseView;

        if (mPraiseIcon != null) {
            mPraiseIcon.setVisibility(enablePraiseView ? VISIBLE: GONE);
        }

        if (mPraiseUserInfoView != null) {
            mPraiseUserInfoView.setVisibility(enablePraiseView ? VISIBLE: GONE);
        }
    }

    /**
     * 外部设置点赞按钮的点击事件
     */
    public void setPraiseOnClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, so this cannot clear an existing one.
        if (onClickListener != null && mPraiseIcon != null) {
            mPraiseIcon.setOnClickListener(onClickListener);
        }
    }

    /**
     * 更新点赞按钮和头像列UI
     */
    public void fillPraiseValue(PostInfoBean model) {
        // The avatar row updates itself from the model first; the branches below then set the
        // count text and the icon.
        if (mPraiseUserInfoView != null) {
            //统一由头像列来处理赞过的头像列表，点赞样式的更新等
            mPraiseUserInfoView.fillValue(model);
        }

        CmtIrtObjectCounter counter = model.getCounter();
        // With no counter or no praises, the row's text gets a count of 0 and the icon is left as
        // it is.
        if (counter == null || counter.getPraise() <= 0) {
            if (mPraiseUserInfoView != null) {
                //无列表则不需要显示，即不需要“XX等xx人赞过”
                mPraiseUserInfoView.displayPraiseStr(0, model.getPraiseUserList());
            }
        } else {
            //使用counter接口返回数据来更新点赞状态
            boolean isPraised = counter.isPraised();
            // Counter data can only turn praise on. Once mIsDoPraise is true, a counter saying not
            // praised does not reset it; only updatePraisePanel sets it back to false.
            if (!mIsDoPraise) {
                mIsDoPraise = isPraised;
            }
            //赞状态
            if (mPraiseIcon != null) {
                mPraiseIcon.setPraiseIcon(mIsDoPraise);
            }
            //头像列
            if (mPraiseUserInfoView != null) {
                mPraiseUserInfoView.displayPraiseStr(counter.getPraise(), model.getPraiseUserList());
                // Reached only when the count is positive, so the praise list click is bound only
                // then.
                mPraiseUserInfoView.dispatchClickGoToPraiseList(model);
            }
        }
    }

    /**
     * 点赞、取消点赞，分别更新UI
     */
    public void updatePraisePanel(boolean isPraised, long selfUid, List<Long> praiseUserList, int praiseCount) {
        // Records the local praise result so a later fillPraiseValue keeps it; the icon animates
        // to the new state, and the row updates with the given user list and count.
        mIsDoPraise = isPraised;
        if (mPraiseIcon != null) {
            mPraiseIcon.showPraiseIvAnima(isPraised);
        }
        if (mPraiseUserInfoView != null) {
            mPraiseUserInfoView.updatePraise(isPraised, selfUid, praiseUserList, praiseCount);
        }
    }

}
