/*
 * Shows groups of teachers in an expandable list, with data pushed in from outside rather than
 * loaded here. The host supplies a callback at creation; item clicks, pull-to-refresh and the
 * error-view retry are all passed on to it. The host then calls refreshData with the groups or
 * showErrorView on failure. The adapter is built over mTipList and mTeacherInfoList and holds
 * those same list objects, so refreshData refills them in place and then notifies the adapter.
 */
package com.nd.slp.student.ot.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.baselibrary.utils.BaseConstant;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.adapter.ExpandableOnlineTeacherInfoAdapter;
import com.nd.slp.student.ot.databinding.FragmentExpandableOnlineTeacherInfoBinding;
import com.nd.slp.student.ot.network.bean.IteacherInfo;
import com.nd.slp.student.ot.network.bean.IteacherInfoListCallback;
import com.nd.slp.student.ot.network.bean.OnlineTeacherGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师列表
 */
public class ExpandableTeacherInfoListFragment extends BaseBindingFragment {

    /**
     * Bound to the layout and to the state view stub; refreshData and showErrorView switch it
     * between FINISHED, EMPTY and ERROR.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    // 老师列表相关信息
    private final List<String> mTipList = new ArrayList<>();
    /**
     * One inner list per group, index-aligned with mTipList, so group i has the title
     * mTipList.get(i) and the teachers mTeacherInfoList.get(i).
     */
    private final List<List<IteacherInfo>> mTeacherInfoList = new ArrayList<>();
    private ExpandableOnlineTeacherInfoAdapter mAdapter;
    private FragmentExpandableOnlineTeacherInfoBinding mBinding;

    private IteacherInfoListCallback mCallBack;

    /**
     * The callback is stored straight on the instance, not in the arguments bundle.
     */
    public static ExpandableTeacherInfoListFragment newInstance(IteacherInfoListCallback callBack) {
        final ExpandableTeacherInfoListFragment fragment = new ExpandableTeacherInfoListFragment();
        fragment.mCallBack = callBack;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_expandable_online_teacher_info, container, false);

        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        // Clearing the indicator and both dividers stops the expandable list from drawing its
        // default arrows and separator lines.
        mBinding.teacherInfoList.setGroupIndicator(null);
        mBinding.teacherInfoList.setDivider(null);
        mBinding.teacherInfoList.setChildDivider(null);
        mBinding.teacherInfoList.setGroupIndicator(null);

        mAdapter = new ExpandableOnlineTeacherInfoAdapter(
                getActivity(),
                mTipList,
                mTeacherInfoList,
                info -> {
                    if (mCallBack != null) {
                        mCallBack.onTeacherItemClicked(info);
                    }
                });
        mBinding.teacherInfoList.setAdapter(mAdapter);

        mBinding.swipeRefreshLayout.setColorSchemeResources(BaseConstant.SWIPY_COLOR_SCHEME);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> mCallBack.loadNew());

        return mBinding.getRoot();
    }

    /**
     * Clears both shared lists and rebuilds them one entry per group. For example, a group with a
     * titled bean and two teachers, followed by a group with a null bean and a null teacher list,
     * gives tips ["title", ""] and lists [[t1, t2], []]. Null or empty input leaves both lists
     * empty and shows EMPTY.
     */
    public void refreshData(List<OnlineTeacherGroup> teacherGroupList) {
        mTipList.clear();
        mTeacherInfoList.clear();
        if (teacherGroupList != null && !teacherGroupList.isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            for (OnlineTeacherGroup teacherGroup : teacherGroupList) {
                mTipList.add(teacherGroup.getRateCodeItemBean() == null ? "" : teacherGroup.getRateCodeItemBean().getTitle());
                List<IteacherInfo> infoList = new ArrayList<>();
                if (teacherGroup.getTeacherInfoList() != null) {
                    // The teachers are copied into a fresh list, so the adapter does not hold the
                    // group's own list.
                    infoList.addAll(teacherGroup.getTeacherInfoList());
                }
                mTeacherInfoList.add(infoList);
            }
        } else {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        }
        // Notified only after both lists are rebuilt, so the adapter never sees them out of step.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Changes only the state; the lists keep whatever was last shown.
     */
    public void showErrorView() {
        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
    }

    @Override
    public void onClickErrorState(View v) {
        mCallBack.loadNew();
    }
}
