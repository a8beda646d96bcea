/*
 * Backs the list of assignments the user has received: it fetches pages of AssignmentInfo from the
 * HTTP service and turns each into an IReceivedAssignment through AssignmentSdkUtils. It stores
 * the results in the inherited mContainer and emits them to subscribers as RxJava observables.
 * Reload replaces the container's contents with the first page, while load-more appends further
 * pages. Status changes, completions and deletions are rebuilt or looked up from container data,
 * then delivered on the Android main thread to the registered IReceivedListDataObserver instances,
 * always iterating over a copy of mListener. The cache observables return placeholders only: a
 * null list and a zero count.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList.impl;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentStatistic;
import com.nd.sdp.im.assignment.sdk.assignment.IAcceptedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IFinishedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IRefusedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyReceivedAssignmentList;
import com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver.IReceivedListDataObserver;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentType;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;
import com.nd.sdp.im.assignment.sdk.utils.AssignmentSdkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * "我收到的"列表
 */
public class MyReceivedAssignmentList extends AbsAssignmentList<IReceivedAssignment, IReceivedListDataObserver<IReceivedAssignment>>
        implements IMyReceivedAssignmentList {
    /**
     * Fixes the list to the Received type, whose value 0 is passed as the type argument in both
     * getMore calls below.
     */
    public MyReceivedAssignmentList() {
        mTaskStatus = AssignmentType.Received;
    }

    /**
     * The badge count is confirmation items plus to-do items, so 3 and 2 give 5; a null statistic
     * gives 0.
     */
    @Override
    protected Integer getTipNumFrom(AssignmentStatistic pStatistic) {
        if (pStatistic == null) {
            return 0;
        }
        return pStatistic.mRecvConfirmNum + pStatistic.mRecvTodoNum;
    }

    /**
     * The HTTP call runs only when subscribed, on the subscribing thread since no scheduler is set
     * here, and it always requests index 0 with page size 20 whatever the caller's paging state.
     */
    @Override
    public Observable<List<IReceivedAssignment>> getReloadObservable(final int pSortType) {
        return Observable.create(new Observable.OnSubscribe<List<IReceivedAssignment>>() {
            @Override
            public void call(Subscriber<? super List<IReceivedAssignment>> subscriber) {
                try {
                    List<AssignmentInfo> list = getHttpService().getMore(0, 20,
                            mTaskStatus.getValue(), pSortType);

                    // A null or empty response clears the container and emits its contents. A
                    // non-empty response replaces the contents through clear and addBatch.
                    if (null == list || list.isEmpty()) {
                        mContainer.clear();
                        subscriber.onNext(mContainer.getData());
                        subscriber.onCompleted();
                        return;
                    }
                    // Items are built before the container is cleared, so an exception during
                    // conversion reaches onError with the old contents still in place.
                    List<IReceivedAssignment> aList = new ArrayList<>();
                    IReceivedAssignment ass;
                    for (AssignmentInfo info : list) {
                        ass = AssignmentSdkUtils.genReceivedAssignment(info, MyReceivedAssignmentList.this);
                        aList.add(ass);
                    }
                    mContainer.clear();
                    mContainer.addBatch(aList);
                    // Emits the newly built list rather than mContainer.getData(), unlike the
                    // empty branch above.
                    subscriber.onNext(aList);
                    subscriber.onCompleted();
                } catch (Exception error) {
                    subscriber.onError(error);
                }
            }
        });
    }

    /**
     * Appends a page: pIndex and pPageSize go straight to getMore, the container is not cleared,
     * and subscribers receive only the new page, not the whole list.
     */
    @Override
    public Observable<List<IReceivedAssignment>> getLoadMoreObservable(final int pIndex, final int pPageSize, final int pSotType) {
        return Observable.create(new Observable.OnSubscribe<List<IReceivedAssignment>>() {
            @Override
            public void call(Subscriber<? super List<IReceivedAssignment>> subscriber) {
                try {
                    List<AssignmentInfo> list = getHttpService().getMore(pIndex, pPageSize,
                            mTaskStatus.getValue(), pSotType);
                    List<IReceivedAssignment> aList = new ArrayList<>();
                    IReceivedAssignment ass;
                    for (AssignmentInfo info : list) {
                        ass = AssignmentSdkUtils.genReceivedAssignment(info, MyReceivedAssignmentList.this);
                        aList.add(ass);
                    }
                    mContainer.addBatch(aList);
                    subscriber.onNext(aList);
                    subscriber.onCompleted();
                } catch (Exception error) {
                    subscriber.onError(error);
                }
            }
        });
    }

    /**
     * No local cache is read: Observable.just(null) emits a single null item and completes, so
     * subscribers get a null list.
     */
    @Override
    public Observable<List<IReceivedAssignment>> getDataFromCacheObservable() {
        return Observable.just(null);
    }

    /**
     * Likewise the cached badge count is always 0.
     */
    @Override
    public Observable<Integer> getTipNumFromCacheObservable() {
        return Observable.just(0);
    }

    /**
     * Blocking single fetch: an exception from the HTTP service or the conversion propagates to
     * the caller before anything is added; on success the item is added to the container and also
     * returned.
     */
    @Override
    public IReceivedAssignment getDataFromServer(String pTaskId, String pSubjectId) throws Exception {
        AssignmentInfo info = getHttpService().getAssignment(pTaskId, pSubjectId);
        IReceivedAssignment ass = AssignmentSdkUtils.genReceivedAssignment(info, this);
        mContainer.add(ass);
        return ass;
    }

    /**
     * Writes the new feedback value into the assignment's AssignmentInfo, rebuilds a received
     * assignment from that info, adds it to the container and notifies observers. The callback
     * that fires depends only on the interface the rebuilt object implements.
     */
    @Override
    public void onAssignmentMyStatusChanged(IAssignment assignment, FeedbackStatus status) {
        AssignmentInfo data = assignment.getData();
        data.setMyStatus(status.getValue());
        IReceivedAssignment receivedAss = AssignmentSdkUtils.genReceivedAssignment(data, MyReceivedAssignmentList.this);
        mContainer.add(receivedAss);
        dispatchAssignmentFeedbackStatusChanged(receivedAss);
    }

    /**
     * Returns at once when no observers are registered. Otherwise the item is handed to the main
     * thread, and observers are called through a copy of mListener so one that unregisters during
     * its callback does not disturb the loop.
     */
    protected void dispatchAssignmentFeedbackStatusChanged(IReceivedAssignment pAssignment) {
        if (null == mListener || mListener.isEmpty()) {
            return;
        }
        Observable.just(pAssignment).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IReceivedAssignment>() {
            @Override
            public void onCompleted() {

            }

            // Errors reaching this subscriber are dropped without notice.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(IReceivedAssignment assignment) {
                List<IReceivedListDataObserver<IReceivedAssignment>> listeners = new ArrayList<>(mListener);
                // Checks run in order, so an object matching several interfaces gets only the
                // first matching callback, and one matching none notifies no observer.
                if (assignment instanceof IAcceptedAssignment) {
                    for (IReceivedListDataObserver<IReceivedAssignment> observer : listeners) {
                        observer.onAssignmentAccepted(assignment);
                    }
                } else if (assignment instanceof IRefusedAssignment) {
                    for (IReceivedListDataObserver<IReceivedAssignment> observer : listeners) {
                        observer.onAssignmentRejected(assignment);
                    }
                } else if(assignment instanceof IFinishedAssignment) {
                    for (IReceivedListDataObserver<IReceivedAssignment> observer : listeners) {
                        observer.onAssignmentFinished(assignment);
                    }
                }
            }
        });
    }

    /**
     * Finds the finished item in the container by task ID, turned into a String by concatenation
     * for getByTaskID. The lookup runs on the calling thread at subscription, and the result is
     * delivered on the main thread.
     */
    @Override
    public void onAssignmentFinished(final AssignmentInfo pInfo) {
        if (null == pInfo) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<IReceivedAssignment>() {
            @Override
            public void call(Subscriber<? super IReceivedAssignment> subscriber) {
                try {
                    subscriber.onNext(mContainer.getByTaskID("" + pInfo.getTaskID()));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IReceivedAssignment>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(IReceivedAssignment ass) {
                // A null lookup result notifies no observer.
                if (ass == null) {
                    return;
                }
                List<IReceivedListDataObserver<IReceivedAssignment>> listeners = new ArrayList<>(mListener);
                for (IReceivedListDataObserver<IReceivedAssignment> observer : listeners) {
                    observer.onAssignmentFinished(ass);
                }
            }
        });
    }

    /**
     * Same lookup and thread switch as onAssignmentFinished, but observers receive
     * onAssignmentRemoved; this method itself does not take the item out of mContainer.
     */
    @Override
    public void onAssignmentDeleted(final AssignmentInfo pInfo) {
        if (null == pInfo) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<IReceivedAssignment>() {
            @Override
            public void call(Subscriber<? super IReceivedAssignment> subscriber) {
                try {
                    subscriber.onNext(mContainer.getByTaskID("" + pInfo.getTaskID()));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IReceivedAssignment>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(IReceivedAssignment ass) {
                if (ass == null) {
                    return;
                }
                List<IReceivedListDataObserver<IReceivedAssignment>> listeners = new ArrayList<>(mListener);
                for (IReceivedListDataObserver<IReceivedAssignment> observer : listeners) {
                    observer.onAssignmentRemoved(ass);
                }
            }
        });
    }
}
