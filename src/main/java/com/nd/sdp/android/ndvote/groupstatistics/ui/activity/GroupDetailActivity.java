/*
 * Screen for one group sign-up, PK or vote and its per-item member lists. startActivity packs the
 * vote id, biz context id and an optional item id into the intent. onCreate wires up the views,
 * observes the view model's load and vote responses, then loads the vote; pulling to refresh
 * reloads it. The first successful response creates the subtype-specific detail view, sets up the
 * member tabs and measures the layout; later responses only refresh the data. On each scroll, the
 * tab container's screen position is compared with the measured toolbar bottom to toggle
 * JudgeNestedScrollView's needScroll flag.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicActivity;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.VoteItemMemberTabsPagerAdapter;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.GroupDetailViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ScreenUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupPKView;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupSignUpView;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupVoteView;
import com.nd.sdp.android.ndvote.groupstatistics.view.IGroupDetailView;
import com.nd.sdp.android.ndvote.groupstatistics.view.JudgeNestedScrollView;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.Anonymous;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GroupDetailActivity extends BasicActivity {
    public static final String TAG = "GS_GroupDetailActivity";

    private Toolbar mToolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private JudgeNestedScrollView mScrollView;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TextView mJoinNumberPK;
    private View mTabContainer;
    private FrameLayout mGroupViewLayout;
    private GroupDetailViewModel mDetailVm;
    private static final String KEY_VOTE_INFO_ID = "vote_info_id";
    private static final String KEY_VOTE_ITEM_ID = "vote_item_id";
    private VoteItemMemberTabsPagerAdapter mPagerAdapter;
    private String mVoteId;
    /**
     * Item whose tab should be selected after the first bind; 0 means none.
     */
    private long mSelectedItemId;
    /**
     * Created on the first successful bind; null means the screen has not been initialized yet,
     * and onBind relies on that.
     */
    private IGroupDetailView mGroupDetailView;

    /**
     * Screen y at which the tab container counts as reaching the toolbar (status bar height plus
     * toolbar height). It is 0 until the measuring runnable runs after layout.
     */
    private int mPositionStartTabLayout;

    /**
     * An item id of 0 is left out of the intent; onCreate reads the missing extra back as the
     * default 0, meaning no preselection.
     */
    public static void startActivity(Context context, String bizContextId, String voteInfoId, long voteItemId) {
        Intent intent = new Intent();
        intent.setClass(context, GroupDetailActivity.class);
        intent.putExtra(KEY_VOTE_INFO_ID,voteInfoId);
        intent.putExtra("bizContextId", bizContextId);
        if (voteItemId != 0) {
            intent.putExtra(KEY_VOTE_ITEM_ID, voteItemId);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ndvote_activity_group_detail);
        mDetailVm = getViewModel(GroupDetailViewModel.class);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.ndvote_group_detail_title);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabContainer = findViewById(R.id.layout_tab);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reuses the vote id taken from the intent in onCreate.
                onLoadVote(mVoteId);
            }
        });

        mScrollView = (JudgeNestedScrollView) findViewById(R.id.scrollview);
            mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    GroupDetailActivity.this.onScrollChange();
                }
            });
        mGroupViewLayout = (FrameLayout) findViewById(R.id.layout_group_detail_view);

        mTabLayout = (TabLayout) findViewById(R.id.tabs_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mJoinNumberPK = (TextView) findViewById(R.id.join_number_tab);

        // Two streams are observed. Load results end the refresh spinner through
        // mVoteInfoObserver, while mVoteResponse dismisses the loading dialog shown when a vote is
        // confirmed. Both bind the returned VoteInfo on success and otherwise toast the message,
        // falling back to the system error text when it is empty.
        mDetailVm.mLoadVoteResponse.observe(this, mVoteInfoObserver);
        mDetailVm.mVoteResponse.observe(this, new Observer<BasicViewModel.Response>() {
            @Override
            public void onChanged(@Nullable BasicViewModel.Response response) {
                dismissLoading();
                if (response.isSuccess()) {
                    onBind((VoteInfo) response.getData());
                } else {
                    String systemError = getResources().getString(R.string.ndvote_common_error_system);
                    String errMsg = StringUtils.isEmpty(response.getMessage()) ? systemError : response.getMessage();
                    ToastUtils.show(GroupDetailActivity.this, errMsg);
                }
            }
        });
        // A missing vote id aborts creation with a RuntimeException, so the rest of the screen can
        // assume mVoteId is non-null.
        mVoteId = getIntent().getStringExtra(KEY_VOTE_INFO_ID);
        if (mVoteId == null) {
            throw new RuntimeException("VoteInfo or voteId must be null or scopeTypeSub invalid");
        }
        mSelectedItemId = getIntent().getLongExtra(KEY_VOTE_ITEM_ID, 0);
        // The first load is started only after both observers are attached.
        onLoadVote(mVoteId);

    }

    private Observer<BasicViewModel.Response> mVoteInfoObserver = new Observer<BasicViewModel.Response>() {
        @Override
        public void onChanged(@Nullable BasicViewModel.Response response) {
            // The refresh indicator is cleared on both success and failure.
            mSwipeRefreshLayout.setRefreshing(false);
            if (response.isSuccess()) {
                onBind((VoteInfo) response.getData());
            } else {
                String systemError = getResources().getString(R.string.ndvote_common_error_system);
                String errMsg = StringUtils.isEmpty(response.getMessage()) ? systemError : response.getMessage();
                ToastUtils.show(mContext, errMsg);
            }
        }
    };


    /**
     * Shows the spinner before requesting; the result arrives through mVoteInfoObserver.
     */
    private void onLoadVote(String voteId) {
        mSwipeRefreshLayout.setRefreshing(true);
        mDetailVm.loadVoteInfo(mBizContextId, voteId);
    }

    /**
     * 初始化tablayout 切换 info
     */
    private void initItemMemberTabs() {
        // Reads the vote from the view model's mVoteInfoLiveData, not from onBind's argument. A
        // null value or an invalid subtype leaves the tabs as they are.
        VoteInfo voteInfo = mDetailVm.mVoteInfoLiveData.getValue();
        if (voteInfo == null || !ScopeTypeSub.isValidValue(voteInfo.getScopeTypeSub())) {
            return;
        }
        // A viewer whose uid differs from the vote's uid sees the anonymous placeholder instead of
        // member lists whenever the anonymous setting is not NORMAL.
        if (voteInfo.getUid() != GlobalHelper.getUid()
                    && voteInfo.getAnonymous() != Anonymous.NORMAL.getValue()) {
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            findViewById(R.id.layout_anonymous_enabled).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_tab).setVisibility(View.GONE);
        } else {

            mPagerAdapter = new VoteItemMemberTabsPagerAdapter(getSupportFragmentManager(), mBizContextId, voteInfo.getItems());
            mViewPager.setAdapter(mPagerAdapter);
            // A sign-up shows a single join-count label instead of tabs, although the pager still
            // gets its adapter.
            if (ScopeTypeSub.GROUP_SIGN_UP.getType() == voteInfo.getScopeTypeSub()) {
                mJoinNumberPK.setText(getString(R.string.ndvote_group_detail_join_number,voteInfo.getJoinNum()));
                mJoinNumberPK.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.GONE);
            } else {
                int itemCount = (voteInfo.getItems() == null ? 0 : voteInfo.getItems().size());
                // More than 4 items use scrollable tabs, while 4 or fewer are fixed and fill the
                // width. For example, 5 items scroll and 3 share the width.
                if (itemCount > 4) {
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                }
                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setVisibility(View.VISIBLE);
                mJoinNumberPK.setVisibility(View.GONE);
            }
        }
        //如果有有传入itemId，这切换到对应的tab
        if (mSelectedItemId == 0) {
            return;
        }
        // This also runs when the tab layout is hidden or was never set up with the pager;
        // getTabAt then returns null, which the check below handles.
        List<VoteItem> items = voteInfo.getItems();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            VoteItem voteItem = items.get(i);
            if (voteItem.getItemId() == mSelectedItemId) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.select();
                }
                break;
            }
        }
    }


    /**
     * Builds the view for the vote's subtype; only the three known subtypes are handled.
     */
    private void initGroupDetailView(VoteInfo voteInfo) {
        Integer type = voteInfo.getScopeTypeSub();
        if (type == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            mGroupDetailView = new GroupSignUpView(this);
        } else if (type == ScopeTypeSub.GROUP_PK.getType()) {
            mGroupDetailView = new GroupPKView(this);
        } else if (type == ScopeTypeSub.GROUP_VOTE.getType()) {
            mGroupDetailView = new GroupVoteView(this);
        }
        mGroupDetailView.setOnVoteListener(new OnVoteListener() {
            @Override
            public void onVote(final VoteInfo vote, final List<Long> itemIds) {
                // An empty selection only shows a toast, and no dialog opens.
                if (itemIds == null || itemIds.size() == 0) {
                    ToastUtils.show(mContext, R.string.ndvote_group_join_item_id_empty);
                    return;
                }
                // The vote is sent only after the dialog's right button is pressed, which shows
                // loading, logs a statistics event for the subtype and passes the vote to the view
                // model.
                GroupUtil.showJoinDialog(GroupDetailActivity.this, vote, itemIds, new GroupUtil.OnDialogListener() {
                    @Override
                    public void OnRightClick() {
                        showLoading(R.string.ndvote_do_vote_dovoting);
                        if (vote.getScopeTypeSub() == ScopeTypeSub.GROUP_VOTE.getType()) {
                            StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_voteCount_click", null);
                        } else if (vote.getScopeTypeSub() == ScopeTypeSub.GROUP_PK.getType()) {
                            StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_PKCount_click", null);
                        } else if (vote.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                            StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_applicationCount_click", null);
                        }
                        mDetailVm.onVote(mBizContextId, vote, itemIds);
                    }
                });
            }

            @Override
            public void onReCreate(VoteInfo vote) {
                if (vote == null) {
                    return;
                }
                // Posts a recreate event over EventBus when GroupStatisticsActivity's class is
                // registered; otherwise it starts that activity with the scope id and vote. This
                // screen finishes in both cases.
                if (EventBus.getDefault().isRegistered(GroupStatisticsActivity.class)) {
                    EventBus.getDefault().post(new GroupStatisticsActivity.ReCreateVoteEvent(vote));
                } else {
                    GroupStatisticsActivity.start(GroupDetailActivity.this,mBizContextId, vote.getScopeId(), vote);
                }
                finish();
            }

            @Override
            public void onItemClick(VoteInfo vote) {
            }
        });
        // The view is added only once, because this method runs only while mGroupDetailView is
        // null.
        mGroupViewLayout.addView(mGroupDetailView.getView());

    }

    /**
     * The first call creates the detail view, then the tabs, then posts the measurement; every
     * call updates the view's data and the join-count label.
     */
    private void onBind(VoteInfo voteInfo) {
        if (mGroupDetailView == null) {
            initGroupDetailView(voteInfo);
            initItemMemberTabs();
            onMeasureTabLayout();
        }
        mGroupDetailView.setData(voteInfo, true);
        mJoinNumberPK.setText(getString(R.string.ndvote_group_detail_join_number, voteInfo.getJoinNum()));
    }

    private void onScrollChange(){
        int[] locationOnScreen = new int[2];
        mTabContainer.getLocationOnScreen(locationOnScreen);
        // Once the tab container's top reaches the toolbar bottom or goes above it, needScroll is
        // turned off; before measurement the threshold is 0.
        if (locationOnScreen[1] <= mPositionStartTabLayout) {
            mScrollView.setNeedScroll(false);
        } else {
            mScrollView.setNeedScroll(true);
        }
    }

    private void onMeasureTabLayout() {
        // Posted to the decor view so that the heights are read after layout, when they are no
        // longer 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                int screenHeight = ScreenUtil.getScreenHeight(getApplicationContext());
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(GroupDetailActivity.this);
                int height1 = mToolbar.getHeight();
                ScreenUtil.getNavigationBarHeightIfRoom(GroupDetailActivity.this);
                int height2 = mTabContainer.getHeight();
                mPositionStartTabLayout = statusBarHeight + height1;

                ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
                // Sizes the pager to fill the space below the docked tabs. For example, 1920 - 72
                // - 168 - 144 gives 1536 px.
                layoutParams.height = screenHeight - statusBarHeight - height1 - height2 ;
                mViewPager.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }
}
