/*
 * Shows online teachers grouped under title rows in an expandable list, with swipe-to-refresh and
 * loading, empty and error states. The fragment fetches nothing itself. The callback passed to
 * newInstance is asked to loadNew on a swipe or an error-view click, and it receives teacher
 * clicks. The owner pushes results back through refreshData or showErrorView. mTipList and
 * mTeacherInfoList are parallel lists shared with the adapter by reference, so the title at index
 * i belongs with the teacher list at index i.
 */
package com.nd.android.slp.doubleteacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.adapter.ExpandableOnlineTeacherInfoAdapter;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding;
import com.nd.android.slp.doubleteacher.network.bean.IteacherInfo;
import com.nd.android.slp.doubleteacher.network.bean.IteacherInfoListCallback;
import com.nd.android.slp.doubleteacher.network.bean.OnlineTeacherGroup;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

import java.util.ArrayList;
import java.util.List;

public class ExpandableTeacherInfoListFragment extends BaseBindingFragment {

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private final List<String> mTipList = new ArrayList<>();
    /**
     * Holds one child list per group, at the same index as mTipList. The adapter receives these
     * list objects, so they are cleared and refilled, never replaced.
     */
    private final List<List<IteacherInfo>> mTeacherInfoList = new ArrayList<>();
    private ExpandableOnlineTeacherInfoAdapter mAdapter;
    private SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding mBinding;
    /**
     * Set only by newInstance and not kept in the arguments. A fragment recreated through the
     * empty constructor therefore has a null callback.
     */
    private IteacherInfoListCallback mCallBack;

    public ExpandableTeacherInfoListFragment() {

    }

    public static ExpandableTeacherInfoListFragment newInstance(IteacherInfoListCallback iKnowledgeCallback) {
        ExpandableTeacherInfoListFragment fragment = new ExpandableTeacherInfoListFragment();
        fragment.mCallBack = iKnowledgeCallback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_double_teacher_fragment_expandable_online_teacher_info, container, false);
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mBinding.teacherInfoList.setGroupIndicator(null);
        mBinding.teacherInfoList.setDivider(null);
        mBinding.teacherInfoList.setChildDivider(null);
        mBinding.teacherInfoList.setGroupIndicator(null);

        // Teacher clicks inside the adapter are forwarded to the callback only when one is set.
        mAdapter = new ExpandableOnlineTeacherInfoAdapter(getActivity(), mTipList, mTeacherInfoList, new ExpandableOnlineTeacherInfoAdapter.IExpandableTeacherCallBack() {
            @Override
            public void onTeacherCall(IteacherInfo iteacherInfo) {
                if (mCallBack != null) {
                    mCallBack.onTeacherItemClicked(iteacherInfo);
                }
            }
        });
        mBinding.teacherInfoList.setAdapter(mAdapter);

        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        // A swipe only asks the owner to reload. The new data arrives later through refreshData or
        // showErrorView.
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mCallBack != null) {
                    mCallBack.loadNew();
                }
            }
        });

        return mBinding.getRoot();
    }

    /**
     * Replaces every group and must run after onCreateView, since mAdapter is created there. For
     * example, two groups give two titles and two child lists. A null or empty input leaves both
     * lists empty and shows the EMPTY state. A group without a rate code item gets an empty title.
     * A null teacher list becomes an empty list, so the indexes stay aligned.
     */
    public void refreshData(List<OnlineTeacherGroup> list) {
        mTipList.clear();
        mTeacherInfoList.clear();

        if (list != null && !list.isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            for (OnlineTeacherGroup group : list) {
                mTipList.add(group.getRateCodeItemBean() == null ? "" : group.getRateCodeItemBean().getTitle());
                List<IteacherInfo> teacherInfos = new ArrayList<>();
                if (group.getTeacherInfoList() != null) {
                    teacherInfos.addAll(group.getTeacherInfoList());
                }
                mTeacherInfoList.add(teacherInfos);
            }
        } else {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Changes only the visible state. Any groups already listed stay in the lists.
     */
    public void showErrorView() {
        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
    }

    @Override
    public void onClickErrorState(View view) {
        // Retrying from the error view asks the owner to load again.
        mCallBack.loadNew();
    }
}
