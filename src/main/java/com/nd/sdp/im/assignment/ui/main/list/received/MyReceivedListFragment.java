/*
 * Shows the assignments the current user received and keeps them current. initData creates the
 * presenter and calls init. The received list in AssignmentManager then gets an observer. Cached
 * rows arrive in onInitDataFromCacheFinish, which shows them, reports to mDataReloadListener and
 * starts a reload whose result comes back through onGetDataFinish. Paging asks for 20 items from
 * an offset. Events from the received list and from created-assignment callbacks either reload
 * everything or redraw one row. onDestroy unregisters the observer and clears the presenter, and
 * every event handler checks that presenter first.
 */
package com.nd.sdp.im.assignment.ui.main.list.received;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyReceivedAssignmentList;
import com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver.IReceivedListDataObserver;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentType;
import com.nd.sdp.im.assignment.ui.assignment.recv.MyReceivedAssignmentDetailActivity;
import com.nd.sdp.im.assignment.ui.main.list.base.AbsAssignmentListFragment;
import com.nd.sdp.im.assignment.ui.main.list.base.BaseListAdapter;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.sdp.im.assignment.ui.utils.ToastUtils;

import java.util.List;

/**
 * 收到的任务 View
 */
public class MyReceivedListFragment extends AbsAssignmentListFragment<IReceivedAssignment>
        implements IMyReceivedListPresenter.IView {

    /**
     * Created in initData and set to null in onDestroy; the observer and creation callbacks return
     * early when it is null, so events that arrive after destruction are ignored.
     */
    private IMyReceivedListPresenter mPresenter = null;

    @Override
    protected BaseListAdapter<IReceivedAssignment> getAdapter() {
        // This fragment is passed as the item listener, so row clicks come back to onItemClick.
        return new MyReceivedListAdapter(getActivity(), this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter = new MyReceivedListPresenter(this);
        mPresenter.init();

        // The observer is an inner object holding this fragment, and it is registered on the
        // received list owned by the AssignmentManager singleton, so it must be removed in
        // onDestroy or the list keeps the fragment reachable.
        getAssignmentList().addListener(mReceiveDataListener);
    }

    /**
     * Looks the received list up through AssignmentManager on each call instead of storing it; the
     * presenter uses the same lookup.
     */
    private IMyReceivedAssignmentList getAssignmentList() {
        return AssignmentManager.getInstance().getAssignmentSystem().getReceivedList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing and then nulling the observer makes a repeated onDestroy skip this block.
        if (mReceiveDataListener != null) {
            getAssignmentList().removeListener(mReceiveDataListener);
            mReceiveDataListener = null;
        }

        // Nulling the presenter is what makes the observer and the creation callbacks stop
        // reloading.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void doReloadData() {
        mPresenter.reload();
    }

    @Override
    protected void loadMoreData(int offset) {
        // Pages are requested 20 at a time starting at the given offset.
        mPresenter.loadMore(offset, 20);
    }

    @Override
    public void onInitDataFromCacheFinish(List<IReceivedAssignment> assignmentList) {
        updateUI(assignmentList);
        // mDataReloadListener is used without a null check, so setDataLoadListener must be called
        // before data arrives, as AssignmentFragmentUtil.newInstance does.
        mDataReloadListener.onLoadDataFromCacheFinished(AssignmentType.Received);

        // Cached rows are shown first, then a reload is started so they are followed by current
        // data.
        doReloadData();
    }

    @Override
    public void onGetDataFinish(List<IReceivedAssignment> assignmentList) {
        updateUI(assignmentList);

        mDataReloadListener.onReloadDataFinished(AssignmentType.Received);
    }

    @Override
    public void onLoadMoreDataFinish(List<IReceivedAssignment> assignmentList) {
        // A null or empty page is ignored rather than appended.
        if (assignmentList != null && !assignmentList.isEmpty()) {
            mListAdapter.addDataList(assignmentList);
        }
    }

    @Override
    public void onLoadMoreDataFailed(Throwable throwable) {
        // Falls back to the generic operation-error string when the throwable maps to no message;
        // for example, an IllegalStateException gets null from getDisplayMessage and so shows that
        // default.
        String msg = AssignmentExceptionUtils.getExceptionMessage(getActivity(), throwable,
                R.string.im_assignment_operation_error);
        ToastUtils.displayLong(getActivity(), msg);
    }

    @Override
    public void onItemClick(IAssignment assignment) {
        // A null item is ignored; otherwise the detail screen is opened with both the sequence id
        // and the assignment id.
        if (assignment == null) {
            return;
        }

        MyReceivedAssignmentDetailActivity.start(getActivity(), assignment.getSeqID(),
                assignment.getAssignmentID());
    }

    /**
     * Observer of the received list: additions, removals, rejections and finishes reload the whole
     * list, while acceptance, and changes that keep deadline and priority, only redraw the
     * matching row.
     */
    private IReceivedListDataObserver<IReceivedAssignment> mReceiveDataListener = new IReceivedListDataObserver<IReceivedAssignment>() {
        @Override
        public void onAssignmentRejected(IReceivedAssignment assignment) {
            if (mPresenter == null) {
                return;
            }

            mPresenter.reload();
        }

        @Override
        public void onAssignmentFinished(IReceivedAssignment assignment) {
            if (mPresenter == null) {
                return;
            }

            mPresenter.reload();
        }

        @Override
        public void onAssignmentAccepted(IReceivedAssignment assignment) {
            if (mPresenter == null) {
                return;
            }

            mListAdapter.updateSpecificItem(assignment);
            // After the inner adapter updates its item, the wrapper adapter is notified so the
            // change is drawn.
            mWrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onAssignmentChanged(IReceivedAssignment oldData, IReceivedAssignment newData) {
            if (mPresenter == null) {
                return;
            }
            // newData and oldData must have non-null deadline and priority here. If both are equal
            // the row is patched in place; a change to either one reloads the whole list. Example:
            // a new title with the same deadline and priority redraws one row, a moved deadline
            // reloads.
            if(newData.getDeadTime().equals(oldData.getDeadTime()) && newData.getPriority().equals(oldData.getPriority())) {
                mListAdapter.updateSpecificItem(newData);
                mWrapperAdapter.notifyDataSetChanged();
            }else {
                mPresenter.reload();
            }
        }

        @Override
        public void onAssignmentAdded(IReceivedAssignment assignment) {
            if (mPresenter == null) {
                return;
            }

            mPresenter.reload();
        }

        @Override
        public void onAssignmentRemoved(IReceivedAssignment assignment) {
            if (mPresenter == null) {
                return;
            }

            mPresenter.reload();
        }
    };


    /**
     * Reloads only when the current user id is among the receivers of the newly created task;
     * executors are not checked, and null or empty receivers or a destroyed presenter do nothing.
     * Example: receivers [5, 9] with user id 9 reloads, receivers [5] does not.
     */
    @Override
    public void onAssignmentCreated(ICreatedAssignment assignment, List<Long> receivers, List<Long> executors) {
        // 新任务的接收人包含当前用户时刷新
        boolean needReload = false;
        if (mPresenter == null) {
            return;
        }else if (receivers != null && !receivers.isEmpty()) {
            // The primitive id is boxed to Long, so contains compares it by value with the list's
            // Long elements.
            long userId = BasicServiceFactory.getInstance().getBusinessConfig().getUserID();
            if (receivers.contains(userId)) {
                needReload = true;
            }
        }

        if (needReload) {
            mPresenter.reload();
        }
    }

    @Override
    public void onAssignmentDeleted(ICreatedAssignment assignment) {
        // Deletion, finish and change of a created task all go through
        // refreshIfThisAssignmentAlsoSendToMe, so only tasks also present in the received list
        // cause a reload.
        refreshIfThisAssignmentAlsoSendToMe(assignment);
    }

    @Override
    public void onAssignmentFinished(ICreatedAssignment assignment) {
        refreshIfThisAssignmentAlsoSendToMe(assignment);
    }

    @Override
    public void onAssignmentChanged(ICreatedAssignment oldData, ICreatedAssignment assignment) {
        // 任务信息变化，Presenter reload 刷新数据
        refreshIfThisAssignmentAlsoSendToMe(assignment);
    }

    /**
     * createdAssignment must be non-null. Its assignment id is looked up in the received list; a
     * miss returns without reloading, and the list lookup runs even after the presenter is gone.
     */
    protected void refreshIfThisAssignmentAlsoSendToMe(ICreatedAssignment createdAssignment) {
        IReceivedAssignment assignment = getAssignmentList()
                .getDataByTaskID(createdAssignment.getAssignmentID());
        if (assignment == null) {
            return;
        }

        if (mPresenter != null) {
            mPresenter.reload();
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // Runs after super so this received-list empty text replaces the base title.
        mTvTitle.setText(R.string.im_assignment_recvlist_empty);
    }
}
