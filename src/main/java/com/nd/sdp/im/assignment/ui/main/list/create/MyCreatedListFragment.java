/*
 * Shows the list of created assignments, handing loading to a MyCreatedListPresenter and reacting
 * to its callbacks. initData builds the presenter and calls init. Cached results then arrive in
 * onInitDataFromCacheFinish, which fills the list, notifies mDataReloadListener and starts a
 * reload whose result lands in onGetDataFinish. Paging requests 20 items at a time and appends
 * them to the adapter. Create, delete, finish and change events cause a reload or an in-place row
 * update, and they are dropped while no presenter exists.
 */
package com.nd.sdp.im.assignment.ui.main.list.create;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentType;
import com.nd.sdp.im.assignment.ui.assignment.initiated.MyCreatedAssignmentDetailActivity;
import com.nd.sdp.im.assignment.ui.main.list.base.AbsAssignmentListFragment;
import com.nd.sdp.im.assignment.ui.main.list.base.BaseListAdapter;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.sdp.im.assignment.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCreatedListFragment extends AbsAssignmentListFragment<ICreatedAssignment> implements IMyCreatedListPresenter.IView {

    private IMyCreatedListPresenter mPresenter = null;

    @Override
    protected BaseListAdapter<ICreatedAssignment> getAdapter() {
        return new MyCreatedListAdapter(getActivity(), this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter exists only from here until onDestroy, and the callbacks below check it
        // for null.
        mPresenter = new MyCreatedListPresenter(this);
        mPresenter.init();
    }

    @Override
    public void doReloadData() {
        mPresenter.reload();
    }

    @Override
    protected void loadMoreData(int offset) {
        // The page size is fixed at 20, and the offset comes from the base fragment.
        mPresenter.loadMore(offset, 20);
    }

    @Override
    public void onInitDataFromCacheFinish(List<ICreatedAssignment> assignments) {
        updateUI(assignments);
        mDataReloadListener.onLoadDataFromCacheFinished(AssignmentType.Created);
        // Cached rows are shown and the listener is told before the reload starts, so fresh data
        // follows the cache.
        doReloadData();
    }

    @Override
    public void onGetDataFinish(List<ICreatedAssignment> assignments) {
        updateUI(assignments);
        mDataReloadListener.onReloadDataFinished(AssignmentType.Created);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against destroy before initData ran. Clearing the field afterwards makes the
        // event handlers below return early.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onLoadMoreDataFinish(List<ICreatedAssignment> assignments) {
        // A null or empty page adds nothing and leaves the list unchanged.
        if (assignments == null || assignments.isEmpty()) {
            return;
        }
        // The adapter is handed a fresh ArrayList rather than the list received from the
        // presenter.
        List<ICreatedAssignment> listToAdd = new ArrayList<>();
        listToAdd.addAll(assignments);
        mListAdapter.addDataList(listToAdd);
    }

    @Override
    public void onLoadMoreDataFailed(Throwable e) {
        // Turns the load-more error into a message, using the operation-error string resource, and
        // shows it as a long toast.
        String msg = AssignmentExceptionUtils.getExceptionMessage(getActivity(), e, R.string.im_assignment_operation_error);
        ToastUtils.displayLong(getActivity(), msg);
    }

    @Override
    public void onItemClick(IAssignment item) {
        if (item == null) {
            return;
        }
        // Opens the detail screen keyed by both the sequence ID and the assignment ID.
        MyCreatedAssignmentDetailActivity.start(getActivity(), item.getSeqID(), item.getAssignmentID());
    }

    private IMyCreatedAssignmentList getAssignmentList() {
        return AssignmentManager.getInstance().getAssignmentSystem().getCreatedList();
    }

    @Override
    public void onAssignmentCreated(ICreatedAssignment assignment, List<Long> joinerUidList, List<Long> receiverUidList) {
        // Events that arrive before initData or after onDestroy are ignored.
        if (mPresenter == null) {
            return;
        }
        mPresenter.reload();
    }

    @Override
    public void onAssignmentDeleted(ICreatedAssignment assignment) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.reload();

    }

    @Override
    public void onAssignmentFinished(ICreatedAssignment assignment) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.reload();
    }

    @Override
    public void onAssignmentChanged(ICreatedAssignment oldAssignment, ICreatedAssignment newAssignment) {
        if (mPresenter == null) {
            return;
        }
        // A full reload happens when either the deadline or the priority differs. Any other
        // change updates the single row in place and refreshes the wrapper.
        if (!newAssignment.getDeadTime().equals(oldAssignment.getDeadTime()) || !newAssignment.getPriority().equals(oldAssignment.getPriority())) {
            mPresenter.reload();
        } else {
            mListAdapter.updateSpecificItem(newAssignment);
            mWrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // Runs after super, so this text replaces any title the base view set.
        this.mTvTitle.setText(R.string.im_assignment_createlist_empty);
    }
}
