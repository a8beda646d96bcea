/*
 * Shows the members of a group in a vertical list with pull-to-refresh, load-more on scroll, and a
 * tap that opens that member's albums. The group id is parsed from mOwnerUri, and an id of 0 means
 * no member request is made. The presenter is created in onViewCreated and gets the same
 * mGroupMembersList the adapter renders. It reports back through showProgressDialog, getNoResult
 * and getDataSuccess, which switch the progress bar, the empty text and the swipe spinner and
 * notify the adapter. mShowProgressBar lets the centered progress bar appear only until the first
 * swipe, empty result or non-empty result; once cleared it is never set again.
 */
package com.nd.module_cloudalbum.ui.fragments.group.member;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.group.GroupMember;
import com.nd.module_cloudalbum.ui.activity.CloudalbumMainActivity;
import com.nd.module_cloudalbum.ui.adapter.group.GroupMemberListAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.group.CloudalbumGroupMemberListPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.group.CloudalbumGroupMemberListPresenterImpl;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_popup.util.AccessibilityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级成员
 */
public class CloudalbumGroupMemberListFragment extends CloudalbumAbsFragment implements
		CloudalbumGroupMemberListPresenter.View, SwipeRefreshLayout.OnRefreshListener {

    // =========================== 界面相关 BEGIN ========================

    private RecyclerView mRecyclerView;
    /**
     * Kept so the scroll listener can read the item count and the last fully visible position.
     */
    private LinearLayoutManager mLinearLayoutManager;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TextView mTvEmpty;// 空白显示
    private ProgressBar mPb;// 加载圆条

    // =========================== 界面相关 END ========================

    // =========================== 数据 BEGIN ===========================

    private boolean mShowProgressBar = true;
    /**
     * Shared with the adapter and passed to the presenter on every request.
     */
    protected List<GroupMember> mGroupMembersList;//总共成员
    protected GroupMemberListAdapter mAdapter;
    private CloudalbumGroupMemberListPresenter mGroupMemberListPresenter;

    // =========================== 数据 END ============================

    /**
     * 必须要做参数保存
     *
     * @param bizContextId
     * @return
     */
    public static CloudalbumGroupMemberListFragment newInstance(String bizContextId) {

        // Kept in the arguments so the id survives the system re-creating the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);

        CloudalbumGroupMemberListFragment fragment = new CloudalbumGroupMemberListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews runs here, so the adapter and list exist before onViewCreated starts the
        // first load.
        View view = inflater.inflate(R.layout.cloudalbum_fragment_group_member_list, null);
        setupViews(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Created here, after the views exist, because refreshMemberList and the scroll listener
        // call it.
        mGroupMemberListPresenter = new CloudalbumGroupMemberListPresenterImpl(this, mBizContextId);
        // 第一次显示班级成员，刷新班级成员列表
        refreshMemberList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter and the presenter when the fragment is destroyed.
        if (null != mAdapter) {
            mAdapter.free();
        }

        if (null != mGroupMemberListPresenter) {
            mGroupMemberListPresenter.onDestroy();
        }
    }


    /**
     * 当下滑刷新时执行
     */
    @Override
    public void onRefresh() {

        // 重置加载圆条
        if (mShowProgressBar) {
            // Once the user swipes, the swipe spinner shows progress, so the centered bar is not
            // shown again.
            mShowProgressBar = false;
        }
        // 刷新成员列表
        refreshMemberList();
    }


    /*
    私有方法区
     */
    private void setupViews(View view) {
        // The activity serves as the context for resources, the adapter and launching member
        // screens.
        final Context context = getActivity();
        Resources resources = context.getResources();
        mTvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        mPb = (ProgressBar) view.findViewById(R.id.pb);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, resources.getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mGroupMembersList = new ArrayList<>();
        mAdapter = new GroupMemberListAdapter(context, mGroupMembersList, mOwnerUri);
        mAdapter.setOnItemClickListener((holder, position, item)
                -> openClassmate(context, holder, position, item));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int lastVisibleItem = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Load-more fires when the last item is fully visible, there is at least one
                // child, and the group id is not 0. Without the child check, an empty list would
                // pass, since both sides are -1.
                if (recyclerView.getChildCount() > 0
                        && (lastVisibleItem >= (totalItemCount - 1))
                        && getGroupId() != 0) {
                    mGroupMemberListPresenter.loadMoreMembers(mGroupMembersList, getGroupId());
                }
            }
        });
    }

    private void openClassmate(Context context, GroupMemberListAdapter.ViewHolder holder, int position, Object t) {

        // The adapter passes the item as Object. Only a GroupMember with a non-empty uid opens the
        // member's album screen.
        if (t instanceof GroupMember) {
            GroupMember classmate = (GroupMember) t;
            if (!TextUtils.isEmpty(classmate.getUid())) {
                CloudalbumMainActivity.launchClassmate(context, classmate.getUid(), "OWNER_TYPE_USER", getPhotoTask(), mBizContextId, mOwnerUri);
            }
        }

    }

    /**
     * 刷新班级成员列表
     */
    private void refreshMemberList() {
        long groupId = getGroupId();
        // With no group, no request is made and only the swipe spinner is stopped.
        if (groupId != 0) {
            mGroupMemberListPresenter.refreshMembers(mGroupMembersList, groupId);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private long getGroupId() {
        // Long.parseLong turns "12345" into 12345, and throws NumberFormatException for a null or
        // non-numeric mOwnerUri.
        return Long.parseLong(mOwnerUri);
    }


    /*
    实现接口方法区
     */


    @Override
    public void toast(String msg) {
        ToastUtils.display(getActivity(), msg);
    }

    @Override
    public void showProgressDialog() {
        // 显示加载圆条
        mPb.setVisibility(mShowProgressBar ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismissProgressDialog() {
        // 不显示加载圆条
        mPb.setVisibility(View.GONE);
    }

    @Override
    public void getNoResult() {
        // Stops a swipe spinner if this result came from a pull-down.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mTvEmpty.setVisibility(View.VISIBLE);
        // Moves accessibility focus to the empty message so it is announced.
        AccessibilityUtil.requestAccessibilityFocus(mTvEmpty);
        // After an empty result, later loads no longer show the centered bar.
        mShowProgressBar = false;
    }

    @Override
    public void getDataSuccess(List<GroupMember> list, boolean isRefresh) {

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // 不显示空页面
        mTvEmpty.setVisibility(View.GONE);
        // An empty result keeps the flag set, so the next load still shows the centered bar; a
        // non-empty result clears it.
        if (mShowProgressBar && !list.isEmpty()) {
            mShowProgressBar = false;
        }
        // 刷新
        if (null != mAdapter) {
            // The adapter is notified after both a refresh and a load of more members.
            mAdapter.notifyDataSetChanged();
        }

    }
}
