/*
 * Binds one product comment to a row: avatar, name, relative time, text, selected attributes, and
 * then either the first customer-service reply or, in single mode, a hidden divider. setDataSingle
 * switches the view to single mode and then calls setData. Plain setData uses whatever mode is
 * already set, so a view once bound singly stays single. Anonymous comments get a default avatar
 * and name, and their avatar tap opens nothing.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.businiss.bean.StoreCommentExt;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.content.CsManager;

/**
 * 商品详情评论列表项
 */
public class CommentsListItemView extends RelativeLayout {

    /**
     * The only mode value tested. mMode starts at the int default 0, which means list mode.
     */
    private static final int MODE_SINGLE = 1;

    /**
     * Set only by setDataSingle and never reset in this class.
     */
    private int mMode;
    ImageView mAvatorIv;
    TextView mNameTv;
    TextView mTimeTv;
    TextView mContentTv;
    TextView mArgsTv;
    TextView mSubComment;
    View mBreakLineView;

    public CommentsListItemView(Context context) {
        this(context, null);
    }

    public CommentsListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 设置独立的列表项
     */
    public void setDataSingle(StoreCommentExt comment) {
        mMode = MODE_SINGLE;
        setData(comment);
    }

    /**
     * A null comment returns early and leaves the previous contents.
     */
    public void setData(final StoreCommentExt comment) {
        if (comment == null) {
            return;
        }

        // The listener is replaced on every bind and captures this comment, so a recycled row
        // opens the profile of its current comment.
        mAvatorIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //匿名不开启个人详情界面
                if (!comment.isAnonym() && !TextUtils.isEmpty(StoreComponent.URL_ON_CLICK_AVATOR)) {
                    OrderDisplayUtils.openUserProfile(getContext(), comment.getUid());
                }
            }
        });

        if (comment.isAnonym()) {
            // 匿名
            mAvatorIv.setImageResource(R.drawable.contentservice_ic_circle_default);
            mNameTv.setText(getContext().getString(R.string.store_anonym_name));
        } else {
            ContentServiceAvatarManager.displayAvatar(comment.getUid(), mAvatorIv, CsManager.CS_FILE_SIZE.SIZE_120);
            UserAdapterHelper.displayUser(comment.getUid(), mNameTv);
        }
        // A null time skips setText, so a reused row keeps the previous time text.
        if (null != comment.getOpTime()) {
            mTimeTv.setText(DateTimeUtil.formatRelativeTime(getContext(), comment.getOpTime().getTime()));
        }
        mContentTv.setText(comment.getContent());

        // TextUtils.isEmpty covers both null and "", so either one hides the attributes line.
        if (!TextUtils.isEmpty(comment.getAttrs())) {
            mArgsTv.setText(comment.getAttrs());
            mArgsTv.setVisibility(View.VISIBLE);
        } else {
            mArgsTv.setVisibility(View.GONE);
        }
        if (mMode != MODE_SINGLE) {
            // Only the first reply in the sub-comment list is shown. An empty or null list hides
            // the reply line.
            if (comment.getSubCmt() != null && !comment.getSubCmt().isEmpty()) {
                SpannableStringBuilder builder = new SpannableStringBuilder(getContext().getString(R.string.store_customer_service_reply));
                // The colour span covers only the label. With SPAN_EXCLUSIVE_EXCLUSIVE, the space
                // and reply text appended after it are not coloured.
                builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.store_comment_list_service_hint_text)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                builder.append(comment.getSubCmt().get(0).getContent());

                mSubComment.setText(builder);
                mSubComment.setVisibility(View.VISIBLE);
            } else {
                mSubComment.setVisibility(View.GONE);
            }
        } else {
            // 单独显示的则隐藏下端的分界线
            mBreakLineView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // Inflated into this view with attachToRoot true, so the returned view is this layout
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.store_list_item_comment, this, true);
        mAvatorIv = (ImageView) view.findViewById(R.id.iv_comment_list_avator);
        mNameTv = (TextView) view.findViewById(R.id.tv_comment_list_user_name);
        mTimeTv = (TextView) view.findViewById(R.id.tv_comment_list_time);
        mContentTv = (TextView) view.findViewById(R.id.tv_comment_list_content);
        mArgsTv = (TextView) view.findViewById(R.id.tv_comment_list_arg_selected);
        mSubComment = (TextView) view.findViewById(R.id.tv_comment_list_sub_comment);
        mBreakLineView = view.findViewById(R.id.break_line_comment_list_item);
    }


}
