/*
 * Abstract base for a comment list row built on a RelativeLayout, holding the bound item of type T
 * and the comment parameter info. Construction runs initView, then installs the default avatar and
 * content click listeners, then initEvents. Protected helpers fill in the avatar, the user name
 * with an optional tap-through to the user's page, and the human-readable time. goPage opens a
 * component address, preferring the source's cmp link over its http link. Subclasses provide the
 * three bindView variants.
 */
package com.nd.sdp.android.commentui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamSourceParamInfo;
import com.nd.sdp.android.commentui.inter.DefaultAvatarClickListener;
import com.nd.sdp.android.commentui.inter.DefaultContentClickListener;
import com.nd.sdp.android.commentui.inter.OnAvatarClickListener;
import com.nd.sdp.android.commentui.inter.OnContentClickListener;
import com.nd.sdp.android.commentui.utils.comment.CommentActivityUtils;
import com.nd.sdp.android.commentui.utils.comment.CommentUtils;
import com.nd.sdp.android.commentui.utils.common.CommonUtils;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;

import utils.EventAspect;
import utils.LogUtils;

/**
 * 评论项基类
 * <p>
 * 添加评论子项的基础类
 *
 */
public abstract class BaseItemView<T> extends RelativeLayout {
    protected Context mContext;
    /**
     * The item currently bound; subclasses assign it while binding.
     */
    protected T t;
    protected OnAvatarClickListener mOnAvatarClickListener;
    protected OnContentClickListener mOnContentClickListener;
    /**
     * 当前点赞对象对应的参数，如：业务类型，对象id等
     */
    protected CommentListParamInfo mParamInfo;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * These calls run inside the superclass constructor, so subclass overrides of initView and
     * initEvents run before the subclass's own field initializers; a subclass field with an
     * initializer would be reset after being assigned here. The default listeners are set after
     * initView and can be replaced later through the setters.
     */
    public BaseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
        // 设置默认头像点击
        setDefaultAvatarListener();
        //设置默认内容点击管理
        setDefalutContentListener();
        //设置事件监听
        initEvents();
    }

    /**
     * 默认内容点击监听
     */
    private void setDefalutContentListener() {
        mOnContentClickListener = new DefaultContentClickListener();
    }

    /**
     * 设置默认的头像点击
     */
    private void setDefaultAvatarListener() {
        mOnAvatarClickListener = new DefaultAvatarClickListener();
    }

    /**
     * 初始化View
     */
    protected void initView() {
        // Default row look: background colour, full width with wrap-content height, a top margin,
        // and padding on the top and both sides with none at the bottom. A subclass that overrides
        // initView without calling this gets none of it.
        setBackgroundColor(getResources().getColor(R.color.color7));
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.comment_mgs_list_margin_top);
        setPadding(getResources().getDimensionPixelOffset(R.dimen.comment_msg_list_padding_left_right), getResources().getDimensionPixelOffset(R.dimen.comment_msg_list_padding_top)
                , getResources().getDimensionPixelOffset(R.dimen.comment_msg_list_padding_left_right), 0);
        setLayoutParams(lp);
    }

    /**
     * 初始化事件监听
     */
    abstract protected void initEvents();

    /**
     * 跳转页面
     */
    public void goPage(String cmp, String from) {
        // A null or empty cmp opens nothing and is only logged, with from used as the log tag.
        if (!TextUtils.isEmpty(cmp)) {
            AppFactory.instance().goPage(getContext(), cmp);
        } else {
            LogUtils.d(from, "cmp is null !");
        }
    }

    /**
     * 跳转页面
     */
    public void goPage(CommentListParamSourceParamInfo paramSourceInfo, String from) {
        if (paramSourceInfo == null) {
            return;

        }
        // Both the cmp link and the http link go through goPage(String, String), so either is
        // handed to AppFactory as a page address.
        if (!TextUtils.isEmpty(paramSourceInfo.getLinkCmp())) {
            // 优先Cmp
            goPage(paramSourceInfo.getLinkCmp(), from);

        } else if (!TextUtils.isEmpty(paramSourceInfo.getLinkHttp())) {
            // 其次http
            goPage(paramSourceInfo.getLinkHttp(), from);

        } else {
            // 错误
            LogUtils.d(from, "跳转地址有误，暂不跳转！");
        }
        // The click statistic is recorded whether or not a page was opened, but not when
        // paramSourceInfo is null.
        EventAspect.statisticsEvent(mContext, "social_comment_action_click_source", null);
    }

    /**
     * 透出默认的用户头像处理逻辑
     *
     * @param uid uid
     * @param ivUserAvatar 用户头像控件
     */
    protected void defaultAvatarLoader(long uid, ImageView ivUserAvatar) {
        // The uid is stored as the image view's tag before the avatar load starts.
        ivUserAvatar.setTag(Long.valueOf(uid));
        CommonUtils.avatarLoader(mContext, uid, ivUserAvatar);
    }

    /**
     * 透出默认的用户名显示处理逻辑
     *
     * @param uid uid
     * @param userName 用户名
     * @param tvUserName 用户名显示控件
     * @param isSv 是否是VIP
     */
    protected void defaultUserNameShowDealWidth(final long uid, String userName,
                                                TextView tvUserName, boolean isSv) {
        // Defaults to attaching the inner click handler that opens the user's page.
        defaultUserNameShowDealWidth(uid, userName, tvUserName, isSv, true);
    }

    /**
     * 透出默认的用户名显示处理逻辑,考虑有些情况下没有加外部事件
     */
    protected void defaultUserNameShowDealWidth(final long uid, String userName,
                                                TextView tvUserName, boolean isSv, boolean isNeedInnerOnClick) {
        // When false, no click listener is set on the name here, so any listener the caller set
        // earlier stays in place.
        if (isNeedInnerOnClick) {
            tvUserName.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommentActivityUtils.onAvatarClickGoPage(mContext, uid);
                }
            });
        }
        CommonUtils.userNameShowDealWith(tvUserName, uid, userName, isSv);
    }

    /**
     * 透出默认的时间显示处理逻辑
     *
     * @param opTime 时间线
     * @param tvTweetFrom 来源位置
     */
    protected void defaultTimeShowDealWidth(long opTime, TextView tvTweetFrom) {
        // opTime is a millisecond timestamp; CommentItemView passes Date.getTime().
        tvTweetFrom.setText(CommentUtils.format2HumanTime(mContext, opTime));
    }

    /**
     * 绑定view
     */
    abstract public void bindView(String data);

    abstract public void bindView(T info);

    abstract public void bindView(JSONObject info);

    /**
     * 设置头像点击监听事件
     */
    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        // Replaces the default listener; CommentItemView checks for null before calling it, so
        // null disables avatar clicks there.
        mOnAvatarClickListener = listener;
    }

    /**
     * 设置内容点击监听事件
     */
    public void setOnContentClickListener(OnContentClickListener listener) {
        mOnContentClickListener = listener;
    }

    public CommentListParamInfo getParamInfo() {
        return mParamInfo;
    }

    public void setParamInfo(CommentListParamInfo listParamInfo) {
        this.mParamInfo = listParamInfo;
    }
}
