/*
 * Hosts the vote list screen, which pages through one VoteFragment per vote category. afterCreate
 * inflates the layout and wires the pager, tab strip and radio group in initView. It then builds
 * the fragments from the intent's "tabs" extra or from the presenter's getTabs result, which comes
 * back through showTabs or getTabsError. When a "scopes" extra is present it builds a single
 * fragment behind a hidden tab instead. The radio group picks status 3 or 5, and that status is
 * pushed into the visible fragment whenever the check or the page changes; a publish menu item
 * appears only after an RBAC refresh grants the publish permission.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.common.ui.tablayout.view.NDExtTabLayout;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.RBACHelper;
import com.nd.sdp.android.ndvote.StatisticsHelper;
import com.nd.sdp.android.ndvote.base.BaseActivity;
import com.nd.sdp.android.ndvote.bean.RangeRole;
import com.nd.sdp.android.ndvote.external.VoteGroupStickViewManager;
import com.nd.sdp.android.ndvote.module.votelist.presenter.VoteTabPresenter;
import com.nd.sdp.android.ndvote.module.votepublish.PublishHelper;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 投票列表总页面
 *
 */
public class VoteListActivity extends BaseActivity implements IVoteTabView {
    private static final String TAG = "VoteListActivity";
    /**
     * Read from the "range" extra only in tab mode; its type is handed to every tab fragment, and
     * the whole object is passed on when publishing.
     */
    private RangeRole mRangeRole;

    public VoteListActivity() {
    }

    private VoteTabPresenter mPresenter;
    private VoteFragmentPagerAdapter mTabAdapter;
    private ViewPager mViewPager;
    private RadioGroup mRadioGroup;//进行中和投票结果切换标签
    private NDExtTabLayout mTabLayout;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ndvote_vote_main_activity);
        // The presenter is given this activity as its view, so the tab request finishes in
        // showTabs or getTabsError.
        mPresenter = new VoteTabPresenter(this);
        // Must run before showTabs or show4Scopes, because both use mTabLayout and mViewPager,
        // which are assigned here.
        initView();

        // A non-empty "scopes" extra switches to single-list mode: no tab request, and mRangeRole
        // is never read from the intent, so it stays null on this path. Otherwise the range is
        // read before the tabs, whose fragments take its type.
        String scopes = getIntent().getStringExtra("scopes");
        if (StringUtils.isEmpty(scopes)) {
            mRangeRole = getRangeFromIntent();
            //如果没有传递scopes数据，那需要从MainAPI获取
            List<VoteCategory> tabs = getTabsParam();
            // Only a missing extra triggers a request; an empty list still goes to showTabs, which
            // returns early, so no tabs are shown and no request is made.
            if (null != tabs) {
                showTabs(tabs);
            } else {
                mPresenter.getTabs(mBizContextId);
            }

        } else {
            show4Scopes(scopes, mScopeId);
        }
    }

    /**
     * 从intent中获取一个出现在MainAPI中的tabs列表
     *
     * @return 得到的tab列表
     */
    private List<VoteCategory> getTabsParam() {
        Serializable tabsSer = getIntent().getSerializableExtra("tabs");
        if (null == tabsSer) {
            return null;
        } else {
            List<VoteCategory> tabs = new ArrayList<>();
            // Copies the extra into a new list; the cast requires the extra to be an ArrayList of
            // VoteCategory.
            tabs.addAll((ArrayList<VoteCategory>) tabsSer);
            return tabs;
        }
    }

    /**
     * 从intent中获取一个出现在MainAPI中的范围数据
     *
     * @return 得到的范围对象
     */
    private RangeRole getRangeFromIntent() {
        RangeRole rangeRole = null;

        Intent intent = this.getIntent();
        if (null != intent) {
            // Yields null when the intent has no "range" extra.
            rangeRole = (RangeRole) intent.getSerializableExtra("range");
        }

        return rangeRole;
    }

    @Override
    protected void setTitle(String title) {
        // A null title is shown as an empty action bar title rather than passed through.
        if (title == null) {
            title = "";
        }
        getSupportActionBar().setTitle(title);
    }

    private void initView() {

        initTitleView("");

        mViewPager = (ViewPager) findViewById(R.id.vote_view_pager_container);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; the tab callbacks below move the pager
                // the other way.
                mTabLayout.select(position);
                //重新设置在page改变的时候重新设置当前page的状态
                int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
                // Each fragment holds its own status, so the selected one gets the current radio
                // choice; e.g. with "ended" checked (5), swiping to tab 2 calls setStatus(5) on
                // fragment 2.
                int status = getStatus(checkedRadioButtonId);
                VoteFragment item = mTabAdapter.getItem(position);
                item.setStatus(status);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout = (NDExtTabLayout) findViewById(R.id.vote_tab_layout);
        mTabLayout.getTabLayout().setSelectedTabIndicatorHeight(VoteGroupStickViewManager.dp2px(this,2.0f));
        mRadioGroup = findView(R.id.rg_header);
        mRadioGroup.setOnCheckedChangeListener(onRadioGroupClickListener());
        // The check fires the listener before any adapter exists, so it returns early; fragments
        // instead start with status 3, which matches this default.
        mRadioGroup.check(R.id.rb_header_voting);
    }

    public void show4Scopes(String scopeType, String scopeId) {
        List<String> scopeTypes = new ArrayList<>();
        scopeTypes.add(scopeType);
        // Selecting a tab moves the pager to that tab's position.
        mTabLayout.init(scopeTypes, list -> {
            int selectedTabPosition = mTabLayout.getTabLayout().getSelectedTabPosition();
            mViewPager.setCurrentItem(selectedTabPosition);
        });
        mTabLayout.select(0);
        // Only one scope exists, so its tab is selected and then hidden.
        mTabLayout.setVisibility(View.GONE);
        //先移除fragment
        if (mTabAdapter != null) {
            mTabAdapter.removeFragment();
        }

        List<VoteFragment> fragmentList = new ArrayList<>();
        // Status 3 matches the radio button checked by default in initView.
        fragmentList.add(VoteFragment.newInstance4Scopes(
                mBizContextId,
                3,
                scopeType,
                scopeId
        ));
        mTabAdapter = new VoteFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mTabAdapter);

    }

    @Override
    public void showTabs(final List<VoteCategory> tabs) {
        //tabs为空时不处理
        if (null == tabs || tabs.size() == 0) {
            return;
        }


        mTabLayout.init(tabs, list -> {
            int selectedTabPosition = mTabLayout.getTabLayout().getSelectedTabPosition();
            mViewPager.setCurrentItem(selectedTabPosition);

        });
        mTabLayout.select(0);

        //先移除fragment
        if (mTabAdapter != null) {
            mTabAdapter.removeFragment();
        }

        List<VoteFragment> fragmentList = new ArrayList<>();

        // Stays null when no range extra was read, for example when the intent had no "range"
        // extra.
        String rangeType = null;
        if (null != mRangeRole) {
            rangeType = mRangeRole.getType();
        }
        // One fragment per category in list order, so pager position i matches tab i.
        for (VoteCategory tab : tabs) {
            fragmentList.add(VoteFragment.newInstance(
                    tab.getBizContextId(),
                    tab.getType(),
                    3,
                    rangeType));
        }
        mTabAdapter = new VoteFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mTabAdapter);

    }

    @Override
    public void getTabsError(String message) {
        final TextView tvRefresh = (TextView) findViewById(R.id.refresh_tip);
        tvRefresh.setVisibility(View.VISIBLE);
        tvRefresh.setText(R.string.ndvote_common_refresh);
        // Tapping the tip hides it and retries; another failure calls this method again and shows
        // it once more.
        tvRefresh.setOnClickListener(v -> {
            tvRefresh.setVisibility(View.GONE);
            mPresenter.getTabs(mBizContextId);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added later, inside the RBAC update callback, so the menu may first appear
        // without it.
        showCreateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void showCreateMenu(final Menu menu) {
        RBACHelper.updateRbac(mBizContextId, () -> {
            if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.component.ndvote.votelist_publish_button")) {

                // Id 1 is the id matched in onOptionsItemSelected; order 200 places it among other
                // items.
                MenuItem item = menu.add(Menu.NONE, 1, 200, getString(R.string.ndvote_lunch_vote));
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setVisible(true);

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            handleOnPublishMenuEvent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 进行中和投票结果两个按钮的变化事件监听
     */
    private RadioGroup.OnCheckedChangeListener onRadioGroupClickListener() {
        return (RadioGroup group, int checkedId) -> {

            // Also reached when initView checks the default button, before any adapter is set.
            if (mTabAdapter == null || mViewPager == null) {//防止没有数据的时候调用出现异常
                return;
            }
            VoteFragment item;
            int status;
            status = getStatus(checkedId);
            // Only the visible page is updated; other pages get the status when they are selected.
            int currentItem = mViewPager.getCurrentItem();
            item = mTabAdapter.getItem(currentItem);
            item.setStatus(status);


        };
    }

    /**
     * 根据选中的按钮返回对应的投票状态
     */
    private int getStatus(int checkedId) {
        int status;
        if (checkedId == R.id.rb_header_voting) {
            status = 3;
        } else if (checkedId == R.id.rb_header_end) {
            status = 5;
        } else {
            // Unknown ids, including -1 when nothing is checked, fall back to 3 (voting).
            status = 3;
        }
        return status;
    }

    protected void handleOnPublishMenuEvent() {

        // Skips the click while PublishHelper reports a loading reminder in progress.
        if (PublishHelper.getLoadingRemind()) {
            Log.i(TAG, "Loading remind running. ");
            return;
        }

        // The permission is checked again at click time, not only when the menu item was added.
        if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.component.ndvote.votelist_publish_button")) {
            ToastUtils.show(this, R.string.rbac_not_has_rbac);
            return;
        }
        Map<String, String> properties = new HashMap<>();
        // Concatenation turns the scope type into a string; a null value becomes "null".
        properties.put("scopeType", mScopeType + "");
        properties.put("scopeId", mScopeId);

        // Passes mRangeRole, which is null in scopes mode.
        PublishHelper.goVotePublishWithLimit(mBizContextId, this, properties,mRangeRole);
        //----统计事件----
        StatisticsHelper.statsMainStartVoteEvent();
    }

}
