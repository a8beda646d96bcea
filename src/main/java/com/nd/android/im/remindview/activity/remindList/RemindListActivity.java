/*
 * Hosts the remind list for one business code, with two swipeable tabs for received and created
 * reminds built as ReceivedRemindListView and CreateRemindListView. The business's view provider
 * may override the toolbar title and hide the add menu. The add menu opens NewRemindActivity for a
 * result, and a successful result refreshes both tabs. Selection mode in either tab is cancelled
 * on pause, on back and before creating a remind, and delete callbacks are applied to both tabs.
 */
package com.nd.android.im.remindview.activity.remindList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindActivity.NewRemindActivity;
import com.nd.android.im.remindview.activity.remindList.adpater.RemindListPagerAdapter;
import com.nd.android.im.remindview.activity.remindList.presenter.IRemindDataPresenter;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.List;

public class RemindListActivity extends BaseActivity implements IRemindDataPresenter.IRemindView {

    private static final String KEY_BIZ_CODE = "KEY_BIZ_CODE";

    /**
     * Request code for NewRemindActivity; onActivityResult matches it together with RESULT_OK
     * before refreshing.
     */
    public static final int REQUEST_CODE_MODIFY = 2000;

    private ViewPager mViewPager;
    private TabLayout mTablayout;

    private String mBizCode;
    private ReceivedRemindListView mReceivedView;
    private CreateRemindListView mCreateView;

    /**
     * Defaults to true, so the add item shows unless an ITitledViewProvider turns it off in
     * initComponent.
     */
    private boolean mNeedShowAddMenu = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_remind_activity_remind_list);

        initComponent();
        initComponentValue();
    }

    protected void initComponent() {
        //标题栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The business code must be read before the lookup below; start rejects a null code.
        mBizCode = getIntent().getStringExtra(KEY_BIZ_CODE);

        toolbar.setTitle(R.string.im_remind_activity_title_list);
        IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(mBizCode);
        IViewProvider viewProvider = business.getViewProvider();
        // Only an ITitledViewProvider can customise the screen; an empty title keeps the default,
        // while showAddMenu decides whether the add item stays visible.
        if (viewProvider instanceof ITitledViewProvider) {
            ITitledViewProvider titledViewProvider = (ITitledViewProvider) viewProvider;
            String title = titledViewProvider.getRemindListTitle(this);
            if (!TextUtils.isEmpty(title)) {
                toolbar.setTitle(title);
            }

            mNeedShowAddMenu = titledViewProvider.showAddMenu();
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //TabLayout1表单
        mViewPager = (ViewPager) findViewById(R.id.vp_groups_style_2);
        mTablayout = (TabLayout) findViewById(R.id.tabs);
    }

    protected void initComponentValue() {
        mReceivedView = new ReceivedRemindListView(this, mBizCode);
        mCreateView = new CreateRemindListView(this, mBizCode);
        // Views and titles are passed in the same received-then-created order.
        RemindListPagerAdapter adapter = new RemindListPagerAdapter(mReceivedView, mCreateView);
        String tabReceived = getString(R.string.im_remind_view_my_receied);
        String tabCreated = getString(R.string.im_remind_view_my_created);
        adapter.setTitles(tabReceived, tabCreated);
        mViewPager.setAdapter(adapter);

        //设置tablayout与viewpager的配置
        mTablayout.setupWithViewPager(mViewPager);
        // Accessibility descriptions give each tab its name, its 1-based position and the tab
        // count, e.g. the received tab as position 1 of adapter.getCount().
        String tabReceivedContentDescription = getString(R.string.im_remind_list_tab_content_description, tabReceived, 1,
                adapter.getCount());
        String tabCreatedContentDescription = getString(R.string.im_remind_list_tab_content_description, tabCreated, 2,
                adapter.getCount());
        // Tabs exist only after setupWithViewPager, and getTabAt returns null for an index out of
        // range, hence the checks.
        TabLayout.Tab tab1 = mTablayout.getTabAt(0) != null ? mTablayout.getTabAt(0) : null;
        if (tab1 != null) {
            tab1.setContentDescription(tabReceivedContentDescription);
        }

        TabLayout.Tab tab2 = mTablayout.getTabAt(1) != null ? mTablayout.getTabAt(1) : null;
        if (tab2 != null) {
            tab2.setContentDescription(tabCreatedContentDescription);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends any selection so it is not still active on return.
        cancelSelect();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_remind_menu_new, menu);
        if (!mNeedShowAddMenu) {
            menu.findItem(R.id.menu_new).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_new) {
            // Clears any selection before opening the editor.
            cancelSelect();

            RemindSettingBean bean = new RemindSettingBean();
            bean.setBizCode(mBizCode);
            // The new remind is prefilled with the current user as the only receiver, the id
            // turned into a string by concatenation.
            List<String> receivers = new ArrayList<>();
            receivers.add("" + UCManager.getInstance().getCurrentUserId());
            bean.setReceivers(receivers);
            IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(mBizCode);
            if (business != null) {
                IViewProvider provider = business.getViewProvider();
                // The title comes from the provider only when it is an ITitledViewProvider;
                // otherwise the bean gets no title here.
                if (provider instanceof ITitledViewProvider) {
                    ITitledViewProvider titledViewProvider = (ITitledViewProvider) provider;
                    bean.setTitle(titledViewProvider.getRemindTitle(RemindListActivity.this));
                }
            }

            // Started for a result with REQUEST_CODE_MODIFY so onActivityResult can refresh the
            // lists when the editor returns RESULT_OK.
            NewRemindActivity.start(RemindListActivity.this, new RemindItemBuilder(mBizCode)
                    .from(bean)
                    .showContent()
                    .showReminderFromContact()
                    .showRemindTime()
                    .showRemindCycle()
                    .showRemindMethod()
                    .editable(), REQUEST_CODE_MODIFY);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        //如果当前有选择的，则取消选择
        if (cancelSelect()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Clears at most one tab per call, checking the created tab first, and returns true when it
     * cleared one so back presses can be consumed.
     */
    private boolean cancelSelect() {
        if (mCreateView.isSelected()) {
            mCreateView.setSelect(false);
            return true;
        } else if (mReceivedView.isSelected()) {
            mReceivedView.setSelect(false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the created tab is notified of resume.
        mCreateView.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves both lists as they are.
        if (requestCode == REQUEST_CODE_MODIFY && resultCode == Activity.RESULT_OK) {
            mReceivedView.refresh();
            mCreateView.refresh();
        }
    }

    public static void start(Context context, String bizCode) {
        // A null code is rejected with IllegalArgumentException before any intent is built; a
        // non-activity context gets FLAG_ACTIVITY_NEW_TASK.
        if (bizCode == null) {
            throw new IllegalArgumentException("biz code can't be null");
        }
        Intent intent = new Intent(context, RemindListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_BIZ_CODE, bizCode);
        context.startActivity(intent);
    }


    @Override
    public void loadCreateListDataSuccess(List<IRemind> reminds, List<IRemind> sendReminds, int sendCount) {

    }

    @Override
    public void loadListDataFailed() {

    }

    @Override
    public void onDeleteResult(List<String> remindIds, boolean isSuccess) {
        // Deleted ids are removed from both tabs, since a remind created with the current user as
        // receiver can appear in the received and the created list.
        mReceivedView.delete(remindIds);
        mCreateView.delete(remindIds);
    }
}
