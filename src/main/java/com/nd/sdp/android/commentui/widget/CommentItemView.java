/*
 * Comment row showing avatar, name, time, content, an optional reply button and an optional praise
 * item. bindView(CommentInfo) renders the item directly, while bindView(String) parses the string,
 * builds reply parameters with the org ids, converts the content, asks a CommentCounterPresenter
 * for praise and comment counts, and then renders. processData sets up clicks by state: a posted
 * comment gets reply and row clicks, a failed post is resent on tap, and a post in progress is not
 * clickable. Counter results are merged into the bound item, and the presenter is detached when
 * the view leaves its window.
 */
package com.nd.sdp.android.commentui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.activity.presenter.CommentCounterPresenter;
import com.nd.sdp.android.commentui.activity.viewInterface.ISignleCommon;
import com.nd.sdp.android.commentui.adapter.CommentListAdapter;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.bean.PostParam;
import com.nd.sdp.android.commentui.business.CommentMenuManager;
import com.nd.sdp.android.commentui.business.rnjssdk.ControlParticleFunctionSupport;
import com.nd.sdp.android.commentui.utils.comment.CommentActivityUtils;
import com.nd.sdp.android.commentui.utils.comment.CommentUtils;
import com.nd.sdp.android.commentui.utils.comment.ConvertTweetListUtils;
import com.nd.sdp.android.commentui.utils.comment.TextSizeUtil;
import com.nd.sdp.android.commentui.utils.common.CommonUtils;
import com.nd.module_collections.ui.utils.NetWorkUtils;
import com.nd.sdp.android.commentui.widget.praise.IPraiseItemProxy;
import com.nd.sdp.android.commentui.widget.praise.ItemPraiseView;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import utils.LanguageUtils;

/**
 * 两种情况1. 直接传递进来CommentInfo的，显示点赞数和评论数 2. 传递进来字符串转换的JSON，需要异步的获取点赞数和评论数
 */
public class CommentItemView extends BaseItemView<CommentInfo> implements ControlParticleFunctionSupport.CommentViewProxy, ISignleCommon<CmtIrtObjectCounterList> {
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvTime;
    private ProTextView mPtvContent;
    private ImageButton mIbCommentMe;
    private CommentListAdapter.AdapterOnClickListener mItemClickListener;
    private CommentListAdapter mAdapter;
    private CommentCounterPresenter mPresenter;
    /**
     * Org and virtual org ids used for reply parameters and counter requests; both stay 0 unless
     * setOrgIdAndVorgId is called before binding.
     */
    private long mOrgId = 0;//没有任何插入接口，默认请求0
    private long mVorgId = 0;//没有任何插入接口，默认请求0
    /**
     * Read only in bindView(String), so setChangeStyle must come before that call to affect the
     * style.
     */
    private boolean mIsChangeStyle = false;//是否改变样式

    public CommentItemView(Context context) {
        super(context);
    }

    public void setAdapterOnClickListener(CommentListAdapter.AdapterOnClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Replaces the base initView, so the base background, padding and layout params are not
     * applied. These view fields have no initializers, so the values set here during the
     * superclass constructor are kept.
     */
    @Override
    protected void initView() {
        View viewRoot = LayoutInflater.from(mContext)
                .inflate(R.layout.comment_list_item_comment, this, true);
        mIvAvatar = (ImageView) viewRoot.findViewById(R.id.ivAvatar);
        mTvName = (TextView) viewRoot.findViewById(R.id.tvName);
        mTvTime = (TextView) viewRoot.findViewById(R.id.tvTime);
        mPtvContent = (ProTextView) viewRoot.findViewById(R.id.content);
        mIbCommentMe = (ImageButton) viewRoot.findViewById(R.id.ibCommentMe);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void bindView(CommentInfo info) {
        // Position 0 is always passed, so reply and row click callbacks receive 0 as the position.
        processData(info, 0);
    }

    @Override
    public void bindView(String data) {
        // The row stays hidden unless the string yields a non-null item.
        setVisibility(View.GONE);
        CommonUtils.changeStyle(mContext, mIsChangeStyle);
        t = CommentUtils.getCommentInfo(data);
        // A ResourceException from building parameters or converting content is only logged; a
        // non-null item is still rendered, possibly without mParamInfo set.
        try {
            mParamInfo = CommentUtils.generateReplyParamInfo(t, mOrgId, mVorgId);
            ConvertTweetListUtils.convertReply(t, false, TextSizeUtil.getCommentTextSize(mContext));
        } catch (ResourceException e) {
            Logger.e("CommentItemView", e.getMessage());
        }
        if (t != null) {
            // The counter request completes later through onSetSignleData; the row is shown and
            // rendered straight away without waiting.
            getCounterData(t.getBizType(), t.getId(), CommentMenuManager.INSTANCE.getAllCountObjectType(), mOrgId, mVorgId);
            setVisibility(View.VISIBLE);
            processData(t, 0);
        }
    }

    @Override
    public void bindView(JSONObject info) {
    }

    private void getCounterData(String strBusiness, String objectId, List<String> lstCountType, long mOrgId, long mVorgId) {
        // Created lazily and attached once, then reused by later string bindings until the view is
        // detached.
        if (mPresenter == null) {
            mPresenter = new CommentCounterPresenter();
            mPresenter.attach(this);
        }
        List<String> item = new ArrayList<>();
        // A one-element id list limits the counter request to this comment.
        item.add(objectId);
        mPresenter.getSingleDataFromServer(mContext, mPresenter.getPostParams(strBusiness, item, lstCountType, mOrgId, mVorgId));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the field means the next string binding creates and attaches a fresh presenter.
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }

    protected void processData(final CommentInfo info, final int position) {
        t = info;
        final long uid = info.getUid();
        // t is assigned just above because the praise setup reads it.
        dealWithPrasieMenu();
        defaultAvatarLoader(uid, mIvAvatar);
        //处理头像事件
        mIvAvatar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnAvatarClickListener != null) {
                    mOnAvatarClickListener.onClick(mContext, uid);
                }
            }
        });
        CommentUtils.nickNameShowForVip(mTvName);

        // Hidden by default; shown only for a posted comment when the comment menu is configured.
        mIbCommentMe.setVisibility(View.GONE);

        PostParam postInfo = info.getmPostParam();
        // 已发送成功
        if (info.getCmtId() > 0) {
            // A missing op time is set to now and stored on the item, so later binds show the same
            // time.
            if (info.getOpTime() == null) {
                info.setOpTime(new Date());
            }
            mTvTime.setText(CommentUtils.format2HumanTime(mContext, info.getOpTime().getTime()));
            if (CommentMenuManager.isCommentMenuConfig()) {
                // 设置回复
                mIbCommentMe.setVisibility(View.VISIBLE);
                mIbCommentMe.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.replyComment(position, CommentItemView.this, info, mParamInfo, mAdapter);
                        }
                    }
                });
            }
            setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.itemClick(position, CommentItemView.this, info, mParamInfo, mAdapter);
                    }
                }
            });
        } else {
            // Unsent items are expected to carry a PostParam; its fail flag chooses between the
            // resend prompt and the sending state.
            if (postInfo.isFailToSend()) {
                mTvTime.setText(mContext.getResources().getString(R.string.comment_list_click_to_repost));
                setClickable(true);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without network only a toast is shown, and the label keeps the resend
                        // prompt.
                        if (!NetWorkUtils.judgeNetWorkStatus(mContext)) {
                            Toast.makeText(mContext, R.string.comment_net_warn_no_network, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The label switches to sending before the post service starts; the
                        // service's outcome is not handled in this view.
                        mTvTime.setText(mContext.getResources().getString(R.string.comment_is_posing_tweet));
                        CommentActivityUtils.startPostService(mContext, info.getmPostParam());
                    }
                });
            } else {
                // 正在发送中
                mTvTime.setText(mContext.getResources().getString(R.string.comment_is_posing_tweet));
                // 正在发送过程中，禁止点击
                setClickable(false);
            }
        }
        mPtvContent.setText(info.getmContentSS());
        mPtvContent.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
        // Setting a listener makes the content clickable, so taps on it stop here and do not
        // trigger the row's click listener.
        mPtvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 内容点击不做处理
            }
        });
        // Name layout is rebuilt on every bind: top-aligned with the avatar and placed between the
        // avatar and the praise item, or the reply button when praise is off. For Arabic the left
        // and right rules swap.
        RelativeLayout.LayoutParams lpName = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lpName.addRule(RelativeLayout.ALIGN_TOP, R.id.ivAvatar);
        if (LanguageUtils.isArabic()) {
            lpName.addRule(RelativeLayout.LEFT_OF, R.id.ivAvatar);
            if (CommentMenuManager.isPraiseMenuConfig()) {
                lpName.addRule(RelativeLayout.RIGHT_OF, R.id.llPraiseContainer);
            } else if (CommentMenuManager.isCommentMenuConfig()) {
                lpName.addRule(RelativeLayout.RIGHT_OF, R.id.ibCommentMe);
            }
        } else {
            lpName.addRule(RelativeLayout.RIGHT_OF, R.id.ivAvatar);
            if (CommentMenuManager.isPraiseMenuConfig()) {
                lpName.addRule(RelativeLayout.LEFT_OF, R.id.llPraiseContainer);
            } else if (CommentMenuManager.isCommentMenuConfig()) {
                lpName.addRule(RelativeLayout.LEFT_OF, R.id.ibCommentMe);
            }
        }
        mTvName.setLayoutParams(lpName);
        // The name's gravity follows the same direction as its layout rules.
        if (LanguageUtils.isArabic()) {
            mTvName.setGravity(Gravity.RIGHT);
        } else {
            mTvName.setGravity(Gravity.LEFT);
        }
        // false: no name click handler is added here, unlike the base default.
        defaultUserNameShowDealWidth(uid, CommonUtils.getDefaultDisplay(uid, info.getDisplayName()), mTvName,
                CommentUtils.isHavaVipComp(), false);
    }

    /**
     * 处理点赞菜单控件
     */
    private void dealWithPrasieMenu() {
        // Nothing is done unless the praise menu is configured.
        if (CommentMenuManager.isPraiseMenuConfig()) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // An existing praise item is looked up among the children so repeated binds reuse it;
            // it is hidden first and shown again below only when an item is bound.
            IPraiseItemProxy proxy = getIPraiseItemProxy(this);
            if (proxy != null && proxy.getFooterItemView() != null) {
                proxy.getFooterItemView().setVisibility(View.GONE);
            }
            lp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.comment_list_item_praise_bottom_margin_top);
            // 设置点赞子项和评论按钮的间距
            if (!CommentMenuManager.isCommentMenuConfig()) {
                // With no reply button the praise item sits at the right edge; otherwise it sits
                // just left of the reply button. These params are used only when a new praise item
                // is added.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                lp.addRule(RelativeLayout.LEFT_OF, R.id.ibCommentMe);
            }
            lp.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.comment_list_item_praise_bottom_right_margin);
            if (proxy == null && CommentMenuManager.isPraiseMenuConfig()) {
                proxy = new ItemPraiseView(mContext);
                // The new item's view is tagged with its proxy so getIPraiseItemProxy can find it
                // on later binds.
                proxy.getFooterItemView().setTag(proxy);
                addView(proxy.getFooterItemView(), lp);
            }
            if (proxy != null && t != null) {
                proxy.setInfo(t);
                proxy.getFooterItemView().setVisibility(View.VISIBLE);
                // Items that carry a PostParam, such as local posts, keep the praise item hidden.
                if(t.getmPostParam()!= null) {
                    proxy.getFooterItemView().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获得点赞的子项的proxy
     *
     * @param layout 父容器
     * @return 点赞子项的PROXY
     */
    private static IPraiseItemProxy getIPraiseItemProxy(RelativeLayout layout) {
        // Returns the tag of the first LinearLayout child whose tag is non-null, or null when
        // there is none.
        IPraiseItemProxy itemProxy = null;
        int size = layout.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = layout.getChildAt(i);
            if (view instanceof LinearLayout) {
                itemProxy = (IPraiseItemProxy) (view.getTag());
                if (itemProxy != null) {
                    break;
                }
            }

        }
        return itemProxy;
    }

    @Override
    public void setDataToGenerateView(String content) {
        // 绑定view
        bindView(content);
    }

    @Override
    public void setChangeStyle(boolean isChangeStyle) {
        mIsChangeStyle = isChangeStyle;
    }

    @Override
    public void setOrgIdAndVorgId(long orgId, long vorgId) {
        mOrgId = orgId;
        mVorgId = vorgId;
    }

    @Override
    public void onSetSignleData(CmtIrtObjectCounterList cmtIrtObjectCounterList) {

        // Counter results from the presenter are merged into the bound item t.
        CommentUtils.addCounterinfo(t, cmtIrtObjectCounterList);

    }

    /**
     * Errors and completion are ignored, so counts stay as they were before the request.
     */
    @Override
    public void onError(Throwable throwable) {
        // ignore
    }

    @Override
    public void onFinish() {
        // ignore
    }

    @Override
    public View getView() {
        return this;
    }

    public void setmAdapter(CommentListAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }
}
