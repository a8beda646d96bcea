/*
 * Shows one compact comment row: author name and avatar, a poster marker when the author is the
 * given manager, content cut down by PostTextUtils, and a flag when the comment has images. After
 * construction inflates the layout, each fillValue call rebinds the row and stores the bean as the
 * view's tag.
 */
package com.nd.schoollife.ui.post.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.module_cloudalbum.ui.widget.CircleImageView;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.product.android.ui.widget.ProTextView;

import lib.dependency.nd.com.forumui.R;

/**
 * 评论列表项
 * 
 */
public class CommentListItemView extends LinearLayout {

    private Context mCtx;

    private TextView mNickNameText;// 昵称
    private CircleImageView mLogoCiv;// 头像
    private TextView mMasterText;// 楼主

    private TextView mContentText;// 内容
    private ImageView mImgFlagIv;// 有图标识

    public CommentListItemView(Context context) {
        super(context);

        mCtx = context;
        initView(context);
    }

    public CommentListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mCtx = context;
        initView(context);
    }

    /**
     * Inflates the row layout into this view and looks up its children; the content view is looked
     * up as a ProTextView and kept in a TextView field.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.forum_comment_list_item_layout, this);

        mNickNameText = (TextView) findViewById(R.id.tv_comment_nickname);
        mContentText = (ProTextView) findViewById(R.id.tv_comment_content);
        mImgFlagIv = (ImageView) findViewById(R.id.iv_comment_imgflag);
        mMasterText = (TextView) findViewById(R.id.tv_comment_postmaster);
        mLogoCiv = (CircleImageView) findViewById(R.id.civ_comment_avatar);

        // 文字
        mNickNameText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // 头像
        mLogoCiv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Binds a comment to the row and returns without changes when the bean or its thread info is
     * null. The bean becomes this view's tag so callers holding the row can reach its data. The
     * poster marker shows only when the author uid equals managerUserId.
     */
    public void fillValue(ThreadInfoBean threadInfoBean, long managerUserId) {

        if (threadInfoBean == null) {
            return;
        }

        ForumThreadInfo threadInfo = threadInfoBean.getThreadInfo();
        if (threadInfo == null) {
            return;
        }
        setTag(threadInfoBean);

        UserAdapterHelper.displayUser(threadInfoBean.getThreadInfo().getUid(),
                mNickNameText);
        if (managerUserId == threadInfoBean.getThreadInfo().getUid()) {
            mMasterText.setVisibility(View.VISIBLE);
        } else {
            mMasterText.setVisibility(View.GONE);
        }

        int emotionSize = (int) mContentText.getPaint().getTextSize();
        // Content is cut down with the fixed limits passed here, and emoticons are sized to the
        // text size in pixels.
        CharSequence con = PostTextUtils.resolveTruncatedContent(mCtx,
                threadInfo.getContent(), 100, mContentText.getTextSize(),
                2, emotionSize, emotionSize);
        mContentText.setText(con);
        // Lets links inside the cut content respond to taps.
        mContentText
                .setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());

        // A non-empty image list string shows the image flag; otherwise it is hidden and its
        // background is set transparent, so a reused row shows no stale icon.
        if (!TextUtils.isEmpty(threadInfo.getImageList())) {
            mImgFlagIv.setVisibility(View.VISIBLE);
            mImgFlagIv
                    .setBackgroundResource(R.drawable.forum_ic_post_imgflg);
        } else {
            mImgFlagIv.setVisibility(View.GONE);
            mImgFlagIv
                    .setBackgroundResource(R.color.forum_cor_common_transparent);
        }
    }

}
