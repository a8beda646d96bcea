/*
 * Shows a group's member albums in a two-column grid with pull-to-refresh, load-more on scroll,
 * and opening an album on tap. setupViews creates the presenter and the adapter and passes both
 * the same mAlbumList instance. Because of that, the setAlbumList callback never copies newList:
 * it only toggles the empty view and notifies the adapter. A refresh starts on setup, on a swipe,
 * and on two EventBus actions, which are registered in onViewCreated and unregistered in
 * onDestroy. mBizContextId and mOwnerUri come from the base fragment and are read while the views
 * are built, so they must be set before onCreateView.
 */
package com.nd.module_cloudalbum.ui.fragments.group.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPortraitActivity;
import com.nd.module_cloudalbum.ui.adapter.group.GroupMemberAlbumListAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.group.CloudalbumGroupMemberAlbumPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.group.CloudalbumGroupMemberAlbumPresenterImpl;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.GridSpacingItemDecoration;
import com.nd.sdp.android.common.res.CommonBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 组成员情况：所有照片
 */
public class CloudalbumGroupMemberAlbumFragment extends CloudalbumAbsFragment implements
        SwipeRefreshLayout.OnRefreshListener, CloudalbumGroupMemberAlbumPresenter.View, BaseAction {

    // =========================== 界面相关 BEGIN ========================

    private RecyclerView 	    	mRecyclerView;  			// 由recyclerView显示班级相册列表
    /**
     * Made visible by setAlbumList when the reported list is null or empty, and hidden otherwise.
     */
    private View 					mEmptyView;     			// 界面空页面显示

    private SwipeRefreshLayout		mSwipeLayout;				// 用于下拉刷新

    // GridLayout相关
    private GridLayoutManager 		mGridLayoutManager;
    // 宽度一样等分显示grid
    private GridSpacingItemDecoration mGridSpacingItemCollection;

    // =========================== 界面相关 END ========================


    // =========================== 数据 BEGIN ===========================

    private List<Album>				mAlbumList = new ArrayList<>();					// 展示的班级相册列表
    /**
     * Renders mAlbumList by reference, so changes to that list appear only after
     * notifyDataSetChanged.
     */
    private GroupMemberAlbumListAdapter mAlbumDisplayAdapter;							// 班级相册的适配器

    /**
     * Stays null until setupViews runs, which is why refreshData checks it.
     */
    private CloudalbumGroupMemberAlbumPresenter 	mGroupMemberAlbumPresenter;             // 班级相册列表 控制类


    // =========================== 数据 END ============================


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.cloudalbum_fragment_group_member_album, null);

        // 设置界面内容
        setupViews(view);

        return view;
    }


    /**
     * Registration waits until the views and presenter exist, so a broadcast refresh always finds
     * the presenter.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 注册广播接收器
        registerEvents();
    }


    /**
     * Unregistering drops the receiver, and with it this fragment, from the bus so no refresh
     * reaches a destroyed fragment.
     */
    public void onDestroy() {
        super.onDestroy();

        // 关闭广播接收器
        unregisterEvents();
    }


    /**
     * 创建实例并保存传递的参数
     * @param bizContextId
     */
    public static CloudalbumGroupMemberAlbumFragment newInstance(String bizContextId) {

        // Stored in the arguments bundle so the id survives the system re-creating the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);

        CloudalbumGroupMemberAlbumFragment fragment = new CloudalbumGroupMemberAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Before setupViews has created the presenter, this call does nothing.
        if (null != mGroupMemberAlbumPresenter) {
            mGroupMemberAlbumPresenter.refreshAlbumList(mAlbumList);
        }
    }

    /**
     * 私有方法区
     */

    /**
     * 设置界面相关
     * @param view
     */
    private void setupViews(View view) {
        FragmentActivity activity = getActivity();
        Resources resource = getResources();

        mEmptyView = view.findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_albums);

        // Two columns per row.
        mGridLayoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mGridSpacingItemCollection = new GridSpacingItemDecoration(activity, false);
        mRecyclerView.addItemDecoration(mGridSpacingItemCollection);

        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

        mSwipeLayout.setColorSchemeColors(resource.getColor(R.color.color14));
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setProgressViewOffset(true, 0, resource.getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));

        // The presenter gets this fragment as its view and reports results back through the
        // callbacks below.
        mGroupMemberAlbumPresenter = new CloudalbumGroupMemberAlbumPresenterImpl(this, mBizContextId);
        mAlbumDisplayAdapter = new GroupMemberAlbumListAdapter(activity, mAlbumList, mOwnerUri);
        mRecyclerView.setAdapter(mAlbumDisplayAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next lines trigger load-more once the last item is fully visible. With 10
                // items, that happens when position 9 is fully shown.
                int totalItemCount = mGridLayoutManager.getItemCount();
                int lastVisibleItem = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                // 滚动到最后一项时加载更多
                if( recyclerView.getChildCount() > 0 && (lastVisibleItem >= (totalItemCount - 1))) {
                    mGroupMemberAlbumPresenter.getAlbumListMore(mAlbumList);
                }
            }
        });

        mAlbumDisplayAdapter.setOnItemClickLitener((view1, position) -> launchAlbumAt(view1, position));


        // Shows the swipe spinner for the first load; cleanPending turns it off.
        mSwipeLayout.setRefreshing(true);

        // 刷新数据
        refreshData();
    }

    /**
     * 在指定位置打开相册
     * @param position
     */
    private void launchAlbumAt(View view, int position) {
        // Guards against a stale position or a null entry, so a tap that no longer maps to an
        // album is ignored.
        if(position < 0 || position >= mAlbumList.size()
                || null == mAlbumList.get(position)) {
            return ;
        }
        Album album = mAlbumList.get(position);
        String targetUid = album.getUserId();
        // Albums with category 3 that belong to the current user open the portrait screen with
        // request code 16385. Every other album opens the photo list with request code 257.
        if (album.getCategory() == 3 && ImUtil.isCurrentUser(targetUid)) {
            CloudalbumPortraitActivity.launchForResult(this, album, position, 16385, targetUid
                    , "OWNER_TYPE_USER", getPhotoTask(), mBizContextId);
        } else {
            CloudalbumPhotoListActivity.launchForResult(this, album, position, 257, targetUid
                    , "OWNER_TYPE_USER", getPhotoTask(), mBizContextId, mOwnerUri);
        }
    }

    /*
    事件处理
     */
    public void registerEvents() {
        // Both actions lead to the same full refresh in mRefreshReceiver.
        String actions[] = { "action_upload_photo_success",
                "action_delete_album"};

        EventBus.registerReceiver(mRefreshReceiver, actions);
    }

    public void unregisterEvents() {
        EventBus.unregisterReceiver(mRefreshReceiver);
    }

    private EventReceiver mRefreshReceiver = new EventReceiver() {

        @Override
        public void onEvent(String action, Object args) {
            CommonBaseFragment frag = CloudalbumGroupMemberAlbumFragment.this;
            // A detached fragment skips the refresh.
            if (frag != null && !frag.isDetached()) {
                // 这个上传到相册的广播意味着刷新界面
                switch (action) {
                    case "action_upload_photo_success":
                    case "action_delete_album":
                        // 刷新数据
                        refreshData();
                        break;
                    default:
                        break;
                }
            }
        }
    };


    /**
     * 实现接口区
     */
    @Override
    public void onRefresh() {
        // Invoked by the pull-down gesture; the spinner is stopped later by cleanPending.
        refreshData();
    }

    @Override
    public Context getContextAction() {
        return getContext();
    }

    @Override
    public void startActivityForResultAction(Intent intent, int requestCode, Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public boolean isActivityAlive() {
        Activity activity = getActivity();
        // A null activity means the fragment is not attached, so it is reported as dead.
        if ( activity == null) {
            return false;
        }
        boolean isDestroy;
        // On API 17 and above the activity counts as dead when it is either destroyed or
        // finishing. Below 17 isDestroyed does not exist, so finishing alone decides.
        if (Build.VERSION.SDK_INT >= 17) {
            isDestroy = activity.isDestroyed() || activity.isFinishing();
        } else {
            isDestroy = activity.isFinishing();
        }
        return !isDestroy;
    }

    @Override
    public void toast(int resStringId) {
        ToastUtils.display(getActivity(), getString(resStringId));
    }

    @Override
    public void errorToast(String error) {
        ToastUtils.display(getActivity(), error);
    }

    /**
     * Intentionally empty: progress here is shown only by the swipe spinner.
     */
    @Override
    public void loading(boolean loading) {
    }

    @Override
    public void pending() {
    }

    @Override
    public void cleanPending() {
        // Ends both the initial spinner set in setupViews and any spinner started by a swipe.
        mSwipeLayout.setRefreshing(false);
    }


    @Override
    public void setAlbumList(List<Album> newList, boolean replace) {
        // Visibility follows newList, not mAlbumList. When replace is false, the adapter is not
        // notified here.
        mEmptyView.setVisibility(newList == null || newList.isEmpty() ? View.VISIBLE : View.GONE);
        if (replace && mAlbumDisplayAdapter != null) {
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }

}
