/*
 * Shows the users who liked one photo in a paged RecyclerView. onCreate reads the photo id, builds
 * the adapter over mList and the presenter, then asks the presenter for the first page. The
 * presenter calls back through refreshMoreAdmirers. When the adapter fires onRefresh, the next
 * page is requested with the current list size as the offset. Each page's praise URIs are resolved
 * to users through an Rx pipeline, and duplicate uids are dropped. Only then are the new rows
 * appended and the adapter notified.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.AllAdimirersListAdapter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumAllAdmirersListPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumAllAdmirersListPresenterImpl;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * <p/>
 * Description: 用来展示全部喜欢的人，目前支持照片相册
 */
public class CloudalbumAllAdmirersListActivity extends CloudalbumAnalyzeActivity
        implements CloudalbumAllAdmirersListPresenter.View, AllAdimirersListAdapter.OnRefreshListener, View.OnClickListener {

    /**
     * Page size handed to the adapter.
     */
    public static final int ClOUDALBUM_DEFAULT_LOAD_ADMIRERS_COUNT = 20;


    /**
     * Created in initData, so it is null before onCreate runs and is called again in onDestroy.
     */
    public CloudalbumAllAdmirersListPresenter mPresenter;

    private static final String KEY_PHOTO_ID = "photo_id";

    private RecyclerView mRvLikedPersons;
    private AllAdimirersListAdapter mAdapeer;
    private String mPhotoId;

    /**
     * Passed to the adapter, which is notified of every range appended here. Set to null in
     * onDestroy.
     */
    private List<User> mList = new ArrayList<>();
    /**
     * Uids already in mList, so a user who appears again in a later page does not add a second
     * row.
     */
    private Set<Long> mUserIds = new HashSet<>();

    /**
     * Kept so that onDestroy can cancel a user lookup that is still pending.
     */
    private Subscription addUserSubscription;

    /**
     * Only KEY_PHOTO_ID is read back in this class. A null context makes the call a no-op.
     */
    public static final void launch(Context context, String photoId, String ownerUri,  String ownerType, String bizContextId) {
        if (context == null) return;
        Intent intent = new Intent(context, CloudalbumAllAdmirersListActivity.class);
        intent.putExtra(KEY_PHOTO_ID, photoId);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    /**
     * The order matters: initView must set mRvLikedPersons before initData attaches the adapter
     * and starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_all_admirers_list);
        initToolbar();
        initView();
        initData();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.cloudalbum_portrait_all_admirers);
        setTitle(toolbar.getTitle());
    }

    private void initView() {
        mRvLikedPersons = (RecyclerView) findViewById(R.id.lv_liked_persons);
        mRvLikedPersons.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The adapter is attached before the presenter is created and the load starts, so results
     * arriving through refreshMoreAdmirers find mAdapeer set.
     */
    private void initData() {
        mPhotoId = getIntent().getStringExtra(KEY_PHOTO_ID);

        mAdapeer = new AllAdimirersListAdapter(this, mRvLikedPersons, ClOUDALBUM_DEFAULT_LOAD_ADMIRERS_COUNT,  mList, mBizContextId);
        mAdapeer.setOnRefreshListener(this);
        mRvLikedPersons.setAdapter(mAdapeer);
        mPresenter = new CloudalbumAllAdmirersListPresenterImpl(this, mBizContextId);
        loadAdmirersData();
    }

    private void loadAdmirersData() {
        mPresenter.getAllAdmirersData(mPhotoId);
    }


    /**
     * Notifies a change at the last adapter position, the loading row. onRefresh calls it with
     * true after setRefreshState(true), and refreshMoreAdmirers calls it with false before
     * setRefreshState(false).
     */
    public void hideOrShowLoadingMoreView(boolean isLoading) {
        if (isLoading) {
            mAdapeer.notifyItemInserted(mAdapeer.getItemCount() - 1);
            mRvLikedPersons.scrollToPosition(mAdapeer.getItemCount() - 1);
        } else {
            mAdapeer.notifyItemRemoved(mAdapeer.getItemCount() - 1);
        }
    }

    @Override
    public void refreshMoreAdmirers(ResultGetPraise res) {
        // The loading state is cleared even when res is null, so a failed page still removes the
        // loading row.
        if (mAdapeer.isRefreshing()) {
            hideOrShowLoadingMoreView(false);
            mAdapeer.setRefreshState(false);
        }
        if (res != null) {
            mAdapeer.updateTotalPersonsCount(res.getTotal());
            addUser(res);
        }
    }

    private void addUser(final ResultGetPraise result){
        // The insertion start is captured before the lookup runs asynchronously, so the range
        // inserted later begins at the old list end.
        int lastIndex = mList.size();
        // A page whose total is zero or negative adds nothing.
        if(result==null || result.getTotal() <= 0){
            return;
        }
        addUserSubscription = Observable.create(new Observable.OnSubscribe<List<User>>() {


            @Override
            public void call(Subscriber<? super List<User>> subscriber) {
                List<User> users = new ArrayList<>();
                for(Praise praise : result.getItems()){
                    if(praise!=null){
                        User user = ImUtil.getUserById(praise.getUri());
                        if(user!=null){
                            users.add(user);
                        }
                    }
                }
                subscriber.onNext(users);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<List<User>>applySchedulers())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<User> users) {

                        // For example, if mList holds 20 users and a page resolves 20, two of them
                        // with uids already in mUserIds, then 18 are appended and range (20, 18)
                        // is reported.
                        for(User user : users){
                            if(user != null){
                                if(mUserIds.add(user.getUid())){
                                    mList.add(user);
                                }
                            }
                        }
                        mAdapeer.updateDetailItemCount(mList.size());
                        // The range length is the number of users actually added.
                        mAdapeer.notifyItemRangeInserted(lastIndex, mList.size() - lastIndex);
                    }

                });
    }

    @Override
    public void toast(String prompt) {
        ToastUtils.display(this, prompt);
    }

    @Override
    public void toast(int resId) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is cancelled before the list and set are set to null, so a pending
        // onNext does not run against them.
        mPresenter.onDestroy();
        if(addUserSubscription!=null){
            addUserSubscription.unsubscribe();
        }
        if(mList!=null){
            mList.clear();
            mList = null;
        }
        if (mUserIds!=null){
            mUserIds.clear();
            mUserIds = null;
        }
    }

    @Override
    public void onRefresh(RecyclerView view) {
        mAdapeer.setRefreshState(true);
        hideOrShowLoadingMoreView(true);
        int last = mList.size();

        if (last <= 0){
            last = -1;
        }

        mPresenter.refreshAdmirersData(
                mPhotoId,
                last
        );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Compares against the module's own R.id.home, not android.R.id.home, which
        // onOptionsItemSelected handles.
        if (id == R.id.home) {
            onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes on the toolbar's up button and still passes the item to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onBackPressed and consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
