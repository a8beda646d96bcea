/*
 * Implements the list of created assignments on top of AbsAssignmentList. Loading, finishing,
 * deleting and editing send requests through the HTTP service and turn the returned AssignmentInfo
 * beans into ICreatedAssignment objects with AssignmentSdkUtils. The results are written into the
 * shared container and reported to the IMyCreateAssignmentOperationListener given to the
 * constructor. Methods that return an Observable do their work inside call(), so nothing is sent
 * until someone subscribes, and each subscription repeats the requests. The cache methods return
 * fixed values and do not read stored data.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList.impl;

import com.nd.sdp.im.assignment.IMyCreateAssignmentOperationListener;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentStatistic;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;
import com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver.ICreatedListDataObserver;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentType;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;
import com.nd.sdp.im.assignment.sdk.exception.AssignmentNotFound;
import com.nd.sdp.im.assignment.sdk.utils.AssignmentSdkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class    MyCreatedAssignmentList extends AbsAssignmentList<ICreatedAssignment,ICreatedListDataObserver<ICreatedAssignment>> implements IMyCreatedAssignmentList {

    /**
     * Receives delete, finish and change notices directly, separately from the observers in
     * mListener. It is called without a null check, so the constructor argument must be non-null.
     */
    private IMyCreateAssignmentOperationListener mOperationListener = null;

    public MyCreatedAssignmentList(IMyCreateAssignmentOperationListener pListener) {
        mOperationListener = pListener;
        // Marks this list as the Created type. Reload requests pass its value to the server as the
        // list filter.
        mTaskStatus = AssignmentType.Created;
    }

    @Override
    protected Integer getTipNumFrom(AssignmentStatistic assignmentStatistic) {
        if(assignmentStatistic == null){
            return 0;
        }
        // Returns mSendNotCompleteNum from the statistics as the tip count.
        return assignmentStatistic.mSendNotCompleteNum;
    }

    @Override
    public Observable<ICreatedAssignment> delete(final String pSeqID) {
        return Observable.create(new Observable.OnSubscribe<ICreatedAssignment>() {
            @Override
            public void call(Subscriber<? super ICreatedAssignment> subscriber) {

                try {
                    // Only an assignment already in the container can be deleted. An unknown id
                    // fails with AssignmentNotFound before assignment.delete() is ever called.
                    ICreatedAssignment assignment = mContainer.get(pSeqID);
                    if(assignment == null){
                        subscriber.onError(new AssignmentNotFound(""));
                        return ;
                    }
                    // The entry leaves the container only after delete() returns. If delete()
                    // throws, the item stays and the error reaches onError.
                    assignment.delete();
                    mContainer.remove(pSeqID);
                    // The operation listener is told before the subscriber gets onNext. Observers
                    // in mListener get no removed event from this path.
                    mOperationListener.onAssignmentDeleted(assignment);
                    subscriber.onNext(assignment);
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        });
    }


    @Override
    public Observable<ICreatedAssignment> finish(final String pSeqID) {
        return  Observable.create(new Observable.OnSubscribe<ICreatedAssignment>() {
            @Override
            public void call(Subscriber<? super ICreatedAssignment> subscriber) {
                try {
                    // Finishing also needs a cached entry. Without one it errors with a plain
                    // Exception and sends nothing to the server.
                    ICreatedAssignment assignment = mContainer.get(pSeqID);
                    if (assignment == null) {
                        subscriber.onError(new Exception("Assignment not found"));
                        return;
                    }

                    // Marks the assignment finished on the server, then fetches the record again
                    // by assignment id and sequence id, so the returned object shows the server
                    // state after finishing.
                    getHttpService().finishCreatedAssignment(pSeqID);
                    ICreatedAssignment ret = AssignmentSdkUtils.genCreatedAssignment(getHttpService().getAssignment(assignment.getAssignmentID(),assignment.getSeqID()), MyCreatedAssignmentList.this);
                    // Replaces any entry with the same sequence id, which moves it to the end of
                    // the container.
                    mContainer.add(ret);
                    mOperationListener.onAssignmentFinished(ret);
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }


    @Override
    public void modify(final String assignmentId, final String content, final int pppId,final  int entityLevel,final String remark,final List<Integer> receiverList) throws Exception{
        // The server edit happens first, so if it throws, nothing local changes.
        getHttpService().modifyAssignment(assignmentId, content, pppId, entityLevel, remark, receiverList);

        ICreatedAssignment oldData = getData(assignmentId);
        // Fetches again by the cached entry's assignment id and sequence id. getDataFromServer
        // already adds the result to the container.
        ICreatedAssignment newData = getDataFromServer(oldData.getAssignmentID(), oldData.getSeqID());
        mContainer.add(newData);
        // Only the operation listener gets the old and new copies. This method does not notify the
        // observers in mListener.
        mOperationListener.onAssignmentChanged(oldData,newData);
    }

    /**
     * Does nothing, so a status change reported for a created assignment leaves this list
     * unchanged.
     */
    @Override
    public void onAssignmentMyStatusChanged(final IAssignment pAssignmentData, FeedbackStatus currentStatus) {
    }


    @Override
    public Observable<List<ICreatedAssignment>> getReloadObservable(final int pSortType) {
        return Observable.create(new Observable.OnSubscribe<List<ICreatedAssignment>>() {
            @Override
            public void call(Subscriber<? super List<ICreatedAssignment>> subscriber) {
                try {
                    // 重新加载第一页，固定取20条
                    List<AssignmentInfo> tmp = getHttpService().getMore(0, 20,mTaskStatus.getValue(),pSortType);
                    // A null or empty first page clears the container and emits the now-empty
                    // snapshot.
                    if(tmp == null || tmp.isEmpty()){
                        mContainer.clear();
                        subscriber.onNext(mContainer.getData());
                        subscriber.onCompleted();
                        return;
                    }
                    ICreatedAssignment assignment = null;
                    List<ICreatedAssignment> result = new ArrayList<>();
                    for(AssignmentInfo info : tmp) {
                        assignment = AssignmentSdkUtils.genCreatedAssignment(info, MyCreatedAssignmentList.this);
                        // Null results from genCreatedAssignment are skipped and are not added.
                        if(assignment == null) {
                            continue;
                        }
                        result.add(assignment);
                    }
                    // A non-empty reload merges into the container without clearing it, so cached
                    // entries missing from the first page remain. The subscriber still receives
                    // only the new page.
                    mContainer.addBatch(result);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<ICreatedAssignment>> getLoadMoreObservable(final int pIndex, final int pPageSize, final  int pSortType) {
        return Observable.create(new Observable.OnSubscribe<List<ICreatedAssignment>>() {
            @Override
            public void call(Subscriber<? super List<ICreatedAssignment>> subscriber) {
                try {
                    // The type filter here is AssignmentType.Created itself, and pIndex and
                    // pPageSize go to getMore unchanged.
                    List<AssignmentInfo> temp = getHttpService().getMore(pIndex, pPageSize,AssignmentType.Created.getValue(),pSortType);
                    List<ICreatedAssignment> result = new ArrayList<>();
                    for(AssignmentInfo info : temp) {
                        ICreatedAssignment assignment = AssignmentSdkUtils.genCreatedAssignment(info,MyCreatedAssignmentList.this);
                        if(assignment == null) {
                            continue;
                        }
                        result.add(assignment);
                    }
                    // Entries on the new page replace cached ones with equal sequence ids and are
                    // not duplicated. An empty page emits an empty list and leaves the container
                    // as it was.
                    mContainer.addBatch(result);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        });
    }


    @Override
    public Observable<List<ICreatedAssignment>> getDataFromCacheObservable() {
        // Emits a single null item in place of a list and then completes, so subscribers must
        // handle null.
        return Observable.just(null);
    }

    @Override
    public Observable<Integer> getTipNumFromCacheObservable() {
        // Emits 0 and completes without sending any request.
        return Observable.just(0);
    }

    @Override
    public ICreatedAssignment getDataFromServer(String assignmentId, String seqId) throws Exception {
        // Fetches one assignment by both ids and caches it, replacing any entry with the same
        // sequence id. Errors from the request propagate to the caller.
        ICreatedAssignment assignment = AssignmentSdkUtils.genCreatedAssignment(getHttpService().getAssignment(assignmentId, seqId), this);
        mContainer.add(assignment);
        return assignment;
    }


}
