/*
 * Shows one vote as a list row: a user header, the title and type, a participant count, an
 * optional description, an option preview and a voting status bar. setVoteInfo stores the vote and
 * calls updateView, which refreshes the four sections in order. The description, result tip,
 * options and status bar all depend on isShowOptionView. Styled attributes decide whether the user
 * header and the option preview may appear. The status bar reads the current vote and the selected
 * options through a listener; tapping the row opens details after an RBAC check.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.RBACHelper;
import com.nd.sdp.android.ndvote.StatisticsHelper;
import com.nd.sdp.android.ndvote.module.PageSkipHelper;
import com.nd.sdp.android.ndvote.module.voteevent.DoVoteEvent;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteDoVoteStatusView;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteOptionView;
import com.nd.sdp.android.ndvote.util.NoDoubleClickListener;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvote.util.VoteUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * 投票列表的itemview，投票中和投票结果公用
 *
 */
public class VoteView extends LinearLayout {

    /**
     * Up to this many options are laid out three per row; larger option lists use two columns.
     */
    private static final int MAX_PIC_ON_ONE_ROW = 3;

    private Context mContext;
    private String mBizContextId;

    private View mViewRoot;

    private View mTopHeadView;
    private ImageView mHeadImg;
    private TextView mUserName;
    private TextView mPublishTime;

    private TextView mTitle;
    private TextView mType;
    private TextView mPartNum;
    private TextView mExplain;
    private View mResultTipView;
    private VoteOptionView mVoteOptionView;
    private VoteDoVoteStatusView mStatusView;

    private VoteInfo mVoteInfo;

    /**
     * Defaults to false; init overwrites it from the ndvote_showUserInfo attribute.
     */
    private boolean isShowUser;

    /**
     * Defaults to true; init overwrites it from the ndvote_showOptionView attribute and then acts
     * as one of the gates in isShowOptionView().
     */
    private boolean isShowOptionView;

    public VoteView(Context context) {
        this(context, null);
    }

    public VoteView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.NdVoteView);
    }

    public VoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed to super; it is only used when reading the styled attributes
        // in init.
        super(context, attrs);

        isShowUser = false;
        isShowOptionView = true;

        init(context, attrs, defStyleAttr);
    }

    /**
     * 设置bizContextId,状态View会有投票动作，投票需要本属性
     *
     * @param bizContextId biz ContextId
     */
    public void setBizContextId(String bizContextId) {
        // The id is also copied into the status view, which needs it to cast a vote;
        // updateStatusView copies it again on each refresh.
        mBizContextId = bizContextId;
        if (mStatusView != null) {
            mStatusView.setBizContextId(bizContextId);
        }
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {

        mContext = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoteListItemView, defStyleAttr, 0);
        if (ta != null) {
            isShowUser = ta.getBoolean(R.styleable.VoteListItemView_ndvote_showUserInfo, false);
            isShowOptionView = ta.getBoolean(R.styleable.VoteListItemView_ndvote_showOptionView, true);
            ta.recycle();
        }

        initView();
    }

    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Attaching to this view makes the findViewById calls below find the inflated children.
        inflater.inflate(R.layout.ndvote_vote_list_item_view, this, true);

        initTopHeadView();
        initTopContentView();
        initOptionsView();
        initVoteStatusView();

        mViewRoot = findViewById(R.id.votelist_item_root);
        mViewRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Uses mBizContextId as it is at click time, not at construction.
                toVoteDetail(mBizContextId);
            }
        });

    }

    /**
     * 跳入投票详情界面
     *
     * @param bizContextId 业务contextID，用于鉴权
     */
    public void toVoteDetail(String bizContextId) {
        // Without the detail-view permission the user only sees a toast and nothing opens.
        if (!RBACHelper.hasRbac(bizContextId, "com.nd.social.component.ndvote.votelist_votedetail_view")) {
            ToastUtils.show(getContext(), R.string.rbac_not_has_rbac);
            return;
        }
        PageSkipHelper.toVoteDetail(mContext, bizContextId, mVoteInfo);

        //----统计事件----
        if (mVoteInfo.isVoteEnd()) {
            StatisticsHelper.statsMainVoteEndListItemClickEvent();
        } else {
            StatisticsHelper.statsMainVotingListItemClickEvent();
        }
    }

    protected void initTopHeadView() {

        mTopHeadView = findViewById(R.id.votelist_item_topHeadView);
        mHeadImg = (ImageView) findViewById(R.id.votelist_item_headImg);
        mUserName = (TextView) findViewById(R.id.votelist_item_userName);
        mPublishTime = (TextView) findViewById(R.id.votelist_item_time);

    }

    protected void initTopContentView() {

        mTitle = (TextView) findViewById(R.id.votelist_item_titleText);
        mType = (TextView) findViewById(R.id.votelist_item_voteType);
        mPartNum = (TextView) findViewById(R.id.votelist_item_vote_part_number);
        mExplain = (TextView) findViewById(R.id.votelist_item_explain);
        mResultTipView = findViewById(R.id.votelist_item_resultTip);

    }

    protected void initOptionsView() {

        mVoteOptionView = (VoteOptionView) findViewById(R.id.votelist_item_voteOptionView);

    }

    protected void initVoteStatusView() {

        mStatusView = (VoteDoVoteStatusView) findViewById(R.id.votelist_item_voteStatus);
        mStatusView.setDoVoteListener(new VoteDoVoteStatusView.OnDoVoteStatusViewListener() {
            @Override
            public VoteInfo getVoteInfo() {
                return mVoteInfo;
            }

            @Override
            public List<VoteItem> getSelectedOptions() {
                return mVoteOptionView.getSelectedList();
            }

            @Override
            public void onDoVoteResult(boolean success, VoteInfo voteInfo) {
                // The id check ignores results for a vote this row no longer shows after being
                // recycled.
                if (success && voteInfo != null && voteInfo.getId().equals(mVoteInfo.getId())) {
                    // Redraws from mVoteInfo, not from the voteInfo passed in.
                    updateView();
                    //这个事件并不是在投票detail页面触发的，但是也要告诉其他监听投票的页面，投票事件完成了
                    EventBus.getDefault().post(new DoVoteEvent(voteInfo.getId(), voteInfo.getResult()));
                }
            }
        });
    }

    /**
     * 设置投票详情
     *
     * @param voteInfo 实例对象
     */
    public void setVoteInfo(VoteInfo voteInfo) {
        mVoteInfo = voteInfo;
        updateView();
    }

    /**
     * 更新界面
     */
    protected void updateView() {
        // Nothing is drawn until a vote is set.
        if (mVoteInfo == null) {
            return;
        }

        updateTopHeadView();
        updateTopContentView();
        updateOptionView();
        updateStatusView();

    }

    protected void updateTopHeadView() {
        if (!isShowUser) {
            mTopHeadView.setVisibility(View.GONE);
            return;
        }

        mTopHeadView.setVisibility(View.VISIBLE);

        long uid = mVoteInfo.getUid();
        try {
            // If the avatar library's classes are absent, the NoClassDefFoundError is swallowed
            // and the image is left as it was.
            ContentServiceAvatarManager.displayAvatar(uid, mHeadImg);
        } catch(NoClassDefFoundError e) {

        }

        String name;
        VoteUser voteUser = mVoteInfo.getUser();
        if (voteUser != null) {
            name = voteUser.getNickname();
        } else {
            name = "";
        }
        // Falls back to the user id; e.g. no user and uid 1001 shows "1001".
        if (TextUtils.isEmpty(name)) {
            name = "" + uid;
        }
        mUserName.setText(name);

        // Without a create time the time text is not touched.
        if (mVoteInfo.getCreateTime() != null) {
            mPublishTime.setText(getResources().getString(R.string.ndvote_vote_lunch_in_time_prefix)
                    + VoteUtil.format2HumanTime(mContext, mVoteInfo.getCreateTime().getTime()));
        }
    }

    protected void updateTopContentView() {

        String title = mVoteInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setText("");
        }

        if (mVoteInfo.isMutilSelect()) {
            mType.setText(getResources().getString(R.string.ndvote_vote_multiSelect));
        } else {
            mType.setText(getResources().getString(R.string.ndvote_vote_singleSelect));
        }

        // Formats the join count into the participants string with US locale rules.
        mPartNum.setText(String.format(Locale.US,
                getResources().getString(R.string.ndvote_list_vote_number_of_participants),
                mVoteInfo.getJoinNum()));

        if (isShowOptionView() && !TextUtils.isEmpty(mVoteInfo.getContent())) {
            mExplain.setText(mVoteInfo.getContent());
            mExplain.setVisibility(View.VISIBLE);
        } else {
            mExplain.setVisibility(View.GONE);
        }

        // The "already voted" tip shows only when the option preview is shown too.
        if (mVoteInfo.isVoted() && isShowOptionView()) {
            mResultTipView.setVisibility(View.VISIBLE);
        } else {
            mResultTipView.setVisibility(View.GONE);
        }

    }

    protected void updateOptionView() {
        if (!isShowOptionView()) {
            mVoteOptionView.setVisibility(View.GONE);
        } else {

            mVoteOptionView.setVisibility(View.VISIBLE);

            // Example: 2 options give 3 columns, 4 options give 2; more than 4 never reach here
            // because isShowOptionView returns false.
            if (mVoteInfo.getItems().size() <= MAX_PIC_ON_ONE_ROW) {
                mVoteOptionView.setGridColumn(MAX_PIC_ON_ONE_ROW);
            } else {
                mVoteOptionView.setGridColumn(2);
            }
            mVoteOptionView.setData(mVoteInfo);

        }
    }

    protected void updateStatusView() {
        if (!isShowOptionView()) {
            mStatusView.setVisibility(View.GONE);
        } else {
            mStatusView.setVisibility(View.VISIBLE);
            // Tells the status bar whether the user has voted and passes it the current context
            // id.
            mStatusView.setVoted(mVoteInfo.isVoted());
            mStatusView.setBizContextId(mBizContextId);
        }
    }

    protected boolean isShowOptionView() {
        if (mVoteInfo == null) {
            return false;
        }

        // Hides the preview only for a vote that has ended and that the user did not vote in; a
        // running vote or a voted one passes on to the next checks.
        if (!(mVoteInfo.isVoted() || !mVoteInfo.isVoteEnd())) {
            return false;
        }

        List<VoteItem> items = mVoteInfo.getItems();
        if (items == null) {
            return false;
        }

        if (items.size() > 4) {//超过四个投票项，不支持预览
            return false;
        }

        if (!isShowOptionView) {
            return false;
        }

        return true;
    }

}
