/*
 * Screen that lists the reminder business modules and offers a settings entry in its menu.
 * onCreate builds the toolbar and the list, then the presenter loads the business list and hands
 * it back through loadAlarmBusinessListDataSuccess to the adapter. The settings entry has two menu
 * items, a plain one and a "set" one that is shown once the user has opened settings. That choice
 * is kept in memory in mIsSettingClicked and saved per user in AlarmSpConfig under ALARM_SETTING.
 * When the in-memory value is unknown, menu creation reads the stored flag off the main thread,
 * and onDestroy releases the presenter and that read.
 */
package com.nd.android.im.remind.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.sdk.basicService.config.AlarmSpConfig;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlarmBusinessListActivity extends BaseActivity implements IAlarmBusinessListPresenter.IView {

    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;
    private AlarmBusinessListAdapter mAdapter;
    private IAlarmBusinessListPresenter mPresenter;
    /**
     * Held per activity instance. Null means not yet known, and it is then read from the
     * per-user preferences.
     */
    private Boolean mIsSettingClicked;
    /**
     * Plain settings item, shown until settings has been opened.
     */
    private MenuItem mMenuItem;
    /**
     * Item shown instead of mMenuItem once settings has been opened.
     */
    private MenuItem mMenuItemSet;
    /**
     * Read of the stored settings flag; cancelled in onDestroy.
     */
    private Subscription mSubscription;
    /**
     * Preferences for the current user, assigned in checkSettingStatus when the menu is created
     * while the flag is still unknown.
     */
    private AlarmSpConfig mSpConfig;
    private static final String ALARM_SETTING = "ALARM_SETTING";

    public static void start(Context context) {
        Intent intent = new Intent(context, AlarmBusinessListActivity.class);
        // A context that is not an Activity has no task to join, so Android requires the new-task
        // flag here or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_list);
        // The views must exist before initData attaches the adapter to the list.
        initView();
        initData();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_business);
        mToolbar.setTitle(R.string.remind_title);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // Shows the up arrow only when this activity is not embedded in a parent activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(getParent() == null);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
    }

    private void initData() {
        mAdapter = new AlarmBusinessListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The presenter reports back through this activity's IView methods on the main thread.
        mPresenter = new AlarmBusinessListPresenter(this);
        mPresenter.getAlarmBusinessListData();
    }

    @Override
    public void loadAlarmBusinessListDataSuccess(List<IAlarmBusiness> dataList) {
        // Replaces the adapter's list and redraws every row, which makes each row request its
        // unfinished count again through setData.
        mAdapter.setDataList(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadAlarmBusinessListDataFailed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }

        // Cancels the pending read of the settings flag so that its callback cannot reach a
        // destroyed activity.
        RxJavaUtils.doUnsubscribe(mSubscription);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_remind_menu_setting, menu);
        // Both items come from the same menu resource; the code below decides which one is
        // visible.
        mMenuItem = menu.findItem(R.id.im_remind_menu_setting);
        mMenuItemSet = menu.findItem(R.id.im_remind_menu_setting_set);
        // If the flag is unknown it is read asynchronously, if it is true the "set" item is shown
        // now, and if it is false the resource's default visibility is kept.
        if (mIsSettingClicked == null) {
            checkSettingStatus();
        } else if (mIsSettingClicked) {
            showSet();
        }

        return super.onCreateOptionsMenu(menu);
    }

    private void showSet() {
        // The menu may not exist yet when onResume runs; onCreateOptionsMenu then applies the
        // state later. Only mMenuItem is checked because both items are looked up together.
        if (mMenuItem != null) {
            mMenuItem.setVisible(false);
            mMenuItemSet.setVisible(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the "set" item again on return, for example from the settings page opened
        // through the menu, because the menu may already exist.
        if (mIsSettingClicked != null) {
            if (mIsSettingClicked) {
                showSet();
            }
        }
        if (mAdapter != null) {
            // Refreshes the rows on return so each one requests its unfinished count again.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.im_remind_menu_setting || item.getItemId() == R.id.im_remind_menu_setting_set) {
            // Either settings item opens the same settings page.
            AppFactory.instance().getIApfPage().goPage(this, "cmp://com.nd.social.im/setting");
            // Set in memory at once, so onResume shows the "set" item when the user comes back
            // without waiting for the write to finish.
            mIsSettingClicked = true;
            RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    // Written on the IO scheduler to keep disk access off the main thread; this
                    // relies on mSpConfig having been assigned by checkSettingStatus during menu
                    // creation.
                    mSpConfig.saveBoolean(ALARM_SETTING, true);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContext() {
        // IView needs a Context, and the activity supplies itself.
        return this;
    }

    private void checkSettingStatus() {
        // The store is chosen by the signed-in user's id, so each account keeps its own flag.
        mSpConfig = AlarmSpConfig.getInstance(this, UCManager.getInstance().getCurrentUserId());
        mSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Read on the IO scheduler; the result is delivered on the main thread.
                boolean isSetting = mSpConfig.getBoolean(ALARM_SETTING);
                subscriber.onNext(isSetting);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean isSetting) {
                        // Only a stored true switches the menu. mIsSettingClicked is not updated
                        // here, so a later onCreateOptionsMenu reads the store again.
                        if (isSetting) {
                            showSet();
                        }
                    }
                });
    }
}
