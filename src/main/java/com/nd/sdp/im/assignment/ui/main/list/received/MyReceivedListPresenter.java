/*
 * Supplies the data sources for the received list. The base AbsMyAssignmentListPresenter drives
 * reload, cache reads and paging and calls back the view, while this class only hands it Rx
 * Observables from the received list in AssignmentManager.
 */
package com.nd.sdp.im.assignment.ui.main.list.received;

import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyReceivedAssignmentList;
import com.nd.sdp.im.assignment.ui.main.list.base.AbsMyAssignmentListPresenter;

import java.util.List;

import rx.Observable;

/**
 * 我收到的和我接收方的list页面 Presenter
 */
public class MyReceivedListPresenter
        extends AbsMyAssignmentListPresenter<IReceivedAssignment, IMyReceivedListPresenter.IView>
        implements IMyReceivedListPresenter {

    public MyReceivedListPresenter(IMyReceivedListPresenter.IView iView) {
        super(iView);
    }

    @Override
    protected Observable<List<IReceivedAssignment>> getReloadObservable(int count) {
        // The count is passed straight through; a new observable is requested from the received
        // list on every call.
        return getAssignmentList().getReloadObservable(count);
    }

    @Override
    protected Observable<List<IReceivedAssignment>> getDataFromCacheObservable() {
        return getAssignmentList().getDataFromCacheObservable();
    }

    @Override
    protected Observable<List<IReceivedAssignment>> getLoadMoreObservable(int offset, int limit, int orderBy) {
        // offset, limit and orderBy go through unchanged; the fragment asks for pages of 20.
        return getAssignmentList().getLoadMoreObservable(offset, limit, orderBy);
    }

    /**
     * Same lookup as the fragment's getAssignmentList, through the AssignmentManager singleton.
     */
    private IMyReceivedAssignmentList getAssignmentList() {
        return AssignmentManager.getInstance()
                .getAssignmentSystem()
                .getReceivedList();
    }
}
