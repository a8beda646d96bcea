/*
 * Defines a list of assignments of type T that reports changes to observers of type S. Entries are
 * kept in memory and looked up by sequence id or task id. Counts, pages and reloads come from the
 * server or a cache as RxJava Observables.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver.IListDataObserver;

import java.util.List;

import rx.Observable;

public interface IAssignmentList<T extends IAssignment,S extends IListDataObserver<T>> {

    void addData(T data);


    T removeData(long seqId);


    Observable<Integer> getTipNumFromCacheObservable();

    Observable<Integer> getTipNumObservable();



    Observable<List<T>> getDataFromCacheObservable();



    Observable<List<T>> getLoadMoreObservable(int pIndex, int pSize, int pSortType);


    Observable<List<T>> getReloadObservable(int sortType);


    T getDataFromServer(String assignmentId, String seqId) throws Exception;


    void addListener(S observer);


    void removeListener(S observer);


    void onDestroy();


    T getDataByTaskID(String taskId);


    T getData(String reqId);
}
