/*
 * Base for one footer item. The constructor inflates comment_layout_praise_item_view, binds the
 * icon and count views, sets the icon from getIconResId and makes the root view call
 * onFooterItemClick on a tap. Subclasses supply the hint, icon, count and click action, and update
 * the views through setInfo, updateNum and updateStatus. getIconResId runs inside this
 * constructor, before any subclass field is assigned, so it must not depend on subclass fields.
 */
package com.nd.sdp.android.commentui.widget.praise;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.utils.common.CommonUtils;

public abstract class ItemView implements IPraiseItemProxy<CommentInfo> {

    /**
     * Value the praise subclass passes to handlePraiseCountChanged for an ordinary click.
     */
    public static final int NORMAL_PRAISE = -1;

    protected CommentInfo mCommentInfo;

    protected View mContainerView;
    protected ImageView mIconIv;
    protected TextView mNumTv;

    protected Context mContext;

    public ItemView(Context context) {
        mContext = context;

        View rootView = View.inflate(mContext, R.layout.comment_layout_praise_item_view, null);
        initViews(rootView);
        setContentView(rootView);
    }

    private void initViews(View viewGroup) {
        ImageView icontv = (ImageView) viewGroup.findViewById(R.id.iv_footer_icon);
        TextView numtv = (TextView) viewGroup.findViewById(R.id.tv_footer_count);

        mIconIv = icontv;
        mNumTv = numtv;

        mIconIv.setImageResource(getIconResId());
    }

    /**
     * 子类需将评论点赞的layout设置过来
     *
     * @param containerView View
     */
    protected void setContentView(View containerView) {
        final View view = containerView;
        // With a null view, mContainerView stays null, so getFooterItemView returns null and
        // setOnClickListener throws NullPointerException.
        if (view == null) {
            return;
        }

        mContainerView = view;
        mContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFooterItemClick();
            }
        });
    }

    /**
     * 图标ImageView初始化委托所有子类
     */
    protected void setIconTv(ImageView v) {
        // Swapping views here changes which ones updateNum and updateStatus act on; the
        // constructor has already bound the inflated ones.
        mIconIv = v;
    }

    /**
     * 数字text初始化委托所有子类
     *
     * @param v TextView
     */
    protected void setNumTv(TextView v) {
        mNumTv = v;
    }

    /**
     * 获取指定类型按钮的文字描述
     *
     * @return String
     */
    abstract String getHintText();

    /**
     * 获取指定类型按钮的图标
     */
    abstract int getIconResId();

    /**
     * 获取数量
     *
     * @return long
     */
    abstract long getNum();

    /**
     * 更新显示的数量
     *
     * @param num long
     */
    @Override
    public void updateNum(long num) {
        if (mNumTv == null) {
            return;
        }

        // Counts above 0 are formatted by CommonUtils; 0 or below hides the number.
        if (num > 0) {
            mNumTv.setVisibility(View.VISIBLE);
            String numStr = CommonUtils.getCmtCountString(num);
            mNumTv.setText(numStr);
        } else {
            mNumTv.setVisibility(View.GONE);
        }

    }

    /**
     * 设置点赞评论信息
     *
     * @param commentInfo
     */
    @Override
    public void setInfo(CommentInfo commentInfo) {
        mCommentInfo = commentInfo;
    }

    /**
     * 更新状态
     *
     * @param isLike true代表已经点赞,false代表未点赞
     */
    @Override
    public void updateStatus(boolean isLike) {
        if (null == mIconIv) {
            return;
        }
    }

    /**
     * 点赞item被点击时处理
     */
    abstract void onFooterItemClick();

    /**
     * 返回FooterItem的根节点
     *
     * @return View
     */
    @Override
    public View getFooterItemView() {
        return mContainerView;
    }

    /**
     * 设置点击监听器
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // A View holds one click listener, so this replaces the one that calls onFooterItemClick.
        mContainerView.setOnClickListener(listener);
    }
}
