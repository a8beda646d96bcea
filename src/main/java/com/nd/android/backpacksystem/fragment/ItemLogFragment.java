/*
 * Shows the electronic-ticket log list with pull-to-refresh, relying on the base class for
 * loading. fetchData asks the service helper to load data, and notifyListDataChanged then reads
 * the log list from the shared BackpackSystemData instance into the adapter, so the entries travel
 * through that shared store rather than through the TaskResult. The view is inflated in
 * onCreateView, while the list, adapter and pull handling are wired in onActivityCreated, after
 * which a first load runs only if the creating argument asked for it. The fragment also registers
 * itself with an OnFragmentListener under its class name.
 */
package com.nd.android.backpacksystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.adapter.ItemLogListAdapter;
import com.nd.android.backpacksystem.data.BpContants;
import com.nd.android.backpacksystem.data.TaskResult;
import com.nd.android.backpacksystem.helper.BackpackServiceHelper;
import com.nd.android.backpacksystem.listener.OnFragmentListener;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public class ItemLogFragment extends BasePullToRefreshFragment{

    /**
     * Key this fragment passes to OnFragmentListener.onAttach.
     */
    public static final String FRAGMENT_KEY = ItemLogFragment.class.getSimpleName();
    private OnFragmentListener mOnFragmentListener;
    protected View mRootView;
    protected PullToRefreshListView mPullRefreshListView;
    protected ItemLogListAdapter mAdapter;

    /**
     * The listener is set on the instance, not in the arguments; a fragment rebuilt from saved
     * state lacks it, and onActivityCreated then falls back to the activity.
     */
    public static ItemLogFragment newInstance(OnFragmentListener onFragmentListener,boolean isLoadingData){
        ItemLogFragment fragment = newInstance(isLoadingData);
        fragment.mOnFragmentListener = onFragmentListener;
        return fragment;
    }

    public static ItemLogFragment newInstance(boolean isLoadingData) {
        ItemLogFragment fragment = new ItemLogFragment();

        Bundle args = new Bundle();
        args.putBoolean(BpContants.KEY_IS_LOADING_DATA,isLoadingData);
        fragment.setArguments(args);

        return fragment;
    }
    
    @Override
    protected TaskResult fetchData(final Context context, boolean appendPagination) {

        BackpackServiceHelper backpackServiceHelper = new BackpackServiceHelper();
        // Passes the electronic ticket group id as a string after a fixed first value, with
        // appendPagination taken from the load type.
        TaskResult taskResult = backpackServiceHelper.loadingGiftBoxData(context,new String[]{String.valueOf(1),String.valueOf(BpContants.ITEM_GROUP.ELECTRONIC_TICKET)}, appendPagination);
        return taskResult;
    }

    @Override
    protected void notifyListDataChanged() {

        // Reads the shared store filled by the load, not the TaskResult.
        List<ItemLog> itemLogList = BackpackSystemData.INSTANCE.getItemLogList();

        // The adapter is null until onActivityCreated has run.
        if(mAdapter != null) {
            mAdapter.setData(itemLogList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.d(BpContants.LOG_TAG, "ItemLogFragment onActivityCreated");
        // A listener given to newInstance takes precedence; otherwise the activity is used if it
        // implements the interface, else no registration happens.
        if (mOnFragmentListener == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof OnFragmentListener) {
                mOnFragmentListener = (OnFragmentListener) activity;
                mOnFragmentListener.onAttach(FRAGMENT_KEY, this);
            }
        } else {
            mOnFragmentListener.onAttach(FRAGMENT_KEY, this);
        }

        // mRootView comes from onCreateView, which runs before onActivityCreated.
        mPullRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.bp_ptr_listview);

        mAdapter = new ItemLogListAdapter(getContext());

        // Must come before onRefresh, because the finished load ends the pull animation and
        // updates the no-data text.
        this.initPullToRefreshListView(getContext(), mRootView, mPullRefreshListView);
        mPullRefreshListView.setAdapter(mAdapter);

        if(mLoadDataAfterInit){
            onRefresh(getContext());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.d(BpContants.LOG_TAG, "ItemLogFragment onCreateView");
        mRootView = inflater.inflate(R.layout.bp_fragment_itemlog, container, false);

        // Read here so the flag is set before onActivityCreated checks it; it defaults to false,
        // and the arguments are expected to come from newInstance.
        mLoadDataAfterInit = getArguments().getBoolean(BpContants.KEY_IS_LOADING_DATA,false);

        return mRootView;
    }
}
