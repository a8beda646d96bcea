/*
 * Shows the finished feedback of an assignment. It inflates its own layout and installs a
 * FinishedFeedbackListAdapter in place of the base adapter. On each update it takes the finished
 * feedback list, unwraps each entry to its FeedbackInfo, sorts the entries and shows them. If
 * there is nothing to list, it shows the empty panel instead. update touches views and adapters
 * created in onViewCreated, so it must not be called before then.
 */
package com.nd.sdp.im.assignment.ui.feedback.finished;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;
import com.nd.sdp.im.assignment.sdk.feedback.IFeedback;
import com.nd.sdp.im.assignment.ui.common.HeaderAndFooterWrapperAdapter;
import com.nd.sdp.im.assignment.ui.feedback.base.AbsFeedbackListFragment;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTimeHandleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FinishedFeedbackFragment extends AbsFeedbackListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must set mRootView here, because the base class's initView looks up views in it.
        mRootView = inflater.inflate(R.layout.im_assignment_frag_feedback_finished, container, false);
        return mRootView;
    }

    @Override
    protected void initData() {
        // Same wiring as the base initData, but with the adapter whose row clicks open the
        // feedback details.
        mAdapter = new FinishedFeedbackListAdapter(getActivity());
        mWrapperAdapter = new HeaderAndFooterWrapperAdapter(mAdapter);
        mRecyclerView.setAdapter(mWrapperAdapter);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 12);
    }


    @Override
    public void update(IAssignment data) {
        super.update(data);
        List<IFeedback> list = data.getFeedbackList().getFinishedFeedback();
        if(list==null || list.isEmpty()){
            showEmptyView();
            return;
        }

        List<FeedbackInfo> finishedList = new ArrayList<>();
        for(IFeedback info : list){
            finishedList.add(info.getData());
        }

        if(finishedList.isEmpty()){
            showEmptyView();
            return;
        }

        Collections.sort(finishedList, mComparator);

        showDataView();

        mAdapter.setDataList(finishedList);
        // The RecyclerView is attached to the wrapper, so the wrapper is the one notified.
        mWrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Orders Finished entries before Refused ones, and entries of equal status by finish time,
     * earliest first. For example, Finished at time 5, Refused at time 3 and Finished at time 4
     * sort as Finished 4, Finished 5, Refused 3. When the statuses differ and the left one is
     * neither Refused nor Finished, the two compare equal.
     */
    private Comparator<FeedbackInfo> mComparator = new Comparator<FeedbackInfo>() {
        @Override
        public int compare(FeedbackInfo lhs, FeedbackInfo rhs) {
            if(lhs.getStatus()==rhs.getStatus()){
                long ltime = AssignmentTimeHandleUtils.getTimeByServerString(lhs.getFinishTime());
                long rtime = AssignmentTimeHandleUtils.getTimeByServerString(rhs.getFinishTime());
                if(ltime>rtime)
                    return 1;
                if(ltime<rtime)
                    return -1;
                return 0;
            }
            if(lhs.getStatus()== FeedbackStatus.Refused.getValue())
                return 1;
            if(lhs.getStatus()==FeedbackStatus.Finished.getValue())
                return -1;
            return 0;
        }
    };

}
