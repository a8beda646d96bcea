/*
 * Supplies the three data sources that AbsMyAssignmentListPresenter consumes: reload with a limit,
 * a cache read, and load-more by seqid, limit and id. All three come from the created list of the
 * AssignmentManager singleton's assignment system. That list is looked up again on each call
 * rather than kept in a field. The arguments are passed through unchanged and in the same order.
 */
package com.nd.sdp.im.assignment.ui.main.list.create;

import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;
import com.nd.sdp.im.assignment.ui.main.list.base.AbsMyAssignmentListPresenter;

import java.util.List;

import rx.Observable;

public class MyCreatedListPresenter extends AbsMyAssignmentListPresenter<ICreatedAssignment, IMyCreatedListPresenter.IView> implements IMyCreatedListPresenter {

    public MyCreatedListPresenter(IMyCreatedListPresenter.IView view) {
        super(view);
    }

    @Override
    protected Observable<List<ICreatedAssignment>> getReloadObservable(int limit) {
        return getAssignmentList().getReloadObservable(limit);
    }

    @Override
    protected Observable<List<ICreatedAssignment>> getDataFromCacheObservable() {
        return getAssignmentList().getDataFromCacheObservable();
    }

    @Override
    protected Observable<List<ICreatedAssignment>> getLoadMoreObservable(int seqid, int limit, int id) {
        return getAssignmentList().getLoadMoreObservable(seqid, limit, id);
    }

    private IMyCreatedAssignmentList getAssignmentList() {
        return AssignmentManager.getInstance().getAssignmentSystem().getCreatedList();
    }

}
