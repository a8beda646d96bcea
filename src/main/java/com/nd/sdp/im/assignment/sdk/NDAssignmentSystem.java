/*
 * Implements the task service on top of BasicServiceFactory. Task data goes through its HTTP
 * service, and the sort order goes through its stored config. The created and received lists are
 * built on first access, and only the created list is given this system at construction.
 * createAssignment sends the HTTP request, wraps the result together with the created list, and
 * then broadcasts the creation. Each event method returns at once when no listener is registered.
 * Otherwise it moves to the Android main thread with RxJava and notifies a copy of the listener
 * list taken at that moment.
 */
package com.nd.sdp.im.assignment.sdk;

import com.nd.sdp.im.assignment.IMyCreateAssignmentOperationListener;
import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.config.BusinessConfig;
import com.nd.sdp.im.assignment.basicService.http.IHttpService;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyReceivedAssignmentList;
import com.nd.sdp.im.assignment.sdk.assignmentList.impl.MyCreatedAssignmentList;
import com.nd.sdp.im.assignment.sdk.assignmentList.impl.MyReceivedAssignmentList;
import com.nd.sdp.im.assignment.sdk.enumConst.SortType;
import com.nd.sdp.im.assignment.sdk.utils.AssignmentSdkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 任务系统外层入口
 */
public class NDAssignmentSystem implements IAssignmentSystem {

    private IMyReceivedAssignmentList mReceivedList = null;
    private IMyCreatedAssignmentList mCreatedList = null;

    /**
     * A plain ArrayList: adding the same listener twice makes it notified twice, and remove takes
     * out only one occurrence.
     */
    private List<IMyCreateAssignmentOperationListener> mOperationListener = new ArrayList<>();

    @Override
    public void addOperationListener(IMyCreateAssignmentOperationListener listener) {
        mOperationListener.add(listener);
    }

    @Override
    public void removeOperationListener(IMyCreateAssignmentOperationListener listener) {
        mOperationListener.remove(listener);
    }

    @Override
    public IMyCreatedAssignmentList getCreatedList() {
        if( mCreatedList == null) {
            synchronized ( this) {
                if( mCreatedList == null) {
                    // The created list is constructed with this system, while the received list
                    // below takes no argument.
                    mCreatedList = new MyCreatedAssignmentList( this);
                }
            }
        }
        return mCreatedList;
    }

    @Override
    public IMyReceivedAssignmentList getReceivedList() {
        if( mReceivedList == null) {
            synchronized ( this) {
                if( mReceivedList == null) {
                    mReceivedList = new MyReceivedAssignmentList();
                }
            }
        }
        return mReceivedList;
    }

    @Override
    public ICreatedAssignment createAssignment(final String pTitle, final String pContent,
                                        final List<Attachment> pAttachments,
                                        final List<Long> pUserUris, final List<Long> pGroupUris,
                                        final long pDeadline, final int pRemindInterval, final int pHasSubTask,
                                        final List<Integer> pUrls) throws Exception {
        AssignmentInfo assignmentInfo = null;
        // An exception from the HTTP call propagates to the caller before any wrapping or listener
        // notification happens.
        assignmentInfo = getHttpService().createAssignment( pTitle, pContent, pAttachments,
                pUserUris, pGroupUris, pDeadline, pRemindInterval, pHasSubTask, pUrls);
        ICreatedAssignment assignment =
                AssignmentSdkUtils.genCreatedAssignment( assignmentInfo, getCreatedList());

        // Listeners are notified through a main-thread post, so they can run after this method has
        // already returned its result.
        onAssignmentCreated(assignment, pUserUris, pGroupUris);
        return assignment;
    }

    @Override
    public void onDestroy() {
        // Each list is destroyed and nulled so the lazy getters build fresh lists if the system is
        // used again.
        if( mCreatedList != null) {
            mCreatedList.onDestroy();
            mCreatedList = null;
        }

        if( mReceivedList != null) {
            mReceivedList.onDestroy();
            mReceivedList = null;
        }

        // A notification already posted but not yet run copies the list only when it runs, so
        // after this clear it notifies no one.
        mOperationListener.clear();
    }

    @Override
    public AssignmentInfo getAssignmentData(String pTaskId) throws Exception {
        return getHttpService().getAssignment(pTaskId);
    }

    @Override
    public SortType getSortType() {
        // getByValue turns the stored number back into a SortType, matching the getValue number
        // that setOrderType saves.
        return SortType.getByValue(BasicServiceFactory.getInstance().getSpConfig().getSortType());
    }

    @Override
    public void setOrderType(SortType pOrderType) {
        // A null argument throws here on getValue().
        BasicServiceFactory.getInstance().getSpConfig().saveOrderType(pOrderType.getValue());
    }

    private IHttpService getHttpService() {
        return BasicServiceFactory.getInstance().getHttpService();
    }

    private BusinessConfig getBusinessConfig() {
        return BasicServiceFactory.getInstance().getBusinessConfig();
    }


    @Override
    public void onAssignmentCreated(final ICreatedAssignment pAssignment, final List<Long> pUserUris, final List<Long> pGroupUris) {
        // Skips scheduling a main-thread post when nobody listens; the list is checked again, as a
        // copy, when the post runs.
        if( mOperationListener == null || mOperationListener.isEmpty()) {
            return;
        }

        // Emits a single null item only to get onNext called on the main thread; the event data
        // comes from the captured final parameters.
        Observable.just(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Iterating a copy lets a listener add or remove listeners during its
                        // callback without breaking the loop over the live list.
                        List<IMyCreateAssignmentOperationListener> listCopy = new ArrayList<>( mOperationListener); //防止并发
                        for( IMyCreateAssignmentOperationListener listener : listCopy) {
                            listener.onAssignmentCreated(pAssignment, pUserUris, pGroupUris);
                        }
                    }
                });
    }

    @Override
    public void onAssignmentDeleted(final ICreatedAssignment pAssignment) {
        if( mOperationListener == null || mOperationListener.isEmpty()) {
            return;
        }

        // The emitted item is the assignment itself, but onNext passes the captured parameter,
        // which is the same object.
        Observable.just(pAssignment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ICreatedAssignment>() {
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onNext(ICreatedAssignment t) {
                        List<IMyCreateAssignmentOperationListener> listCopy = new ArrayList<>( mOperationListener); //防止并发
                        for( IMyCreateAssignmentOperationListener listener : listCopy) {
                            listener.onAssignmentDeleted(pAssignment);
                        }
                    }
                });
    }

    @Override
    public void onAssignmentFinished(final ICreatedAssignment pAssignment) {
        if( mOperationListener == null || mOperationListener.isEmpty()) {
            return;
        }

        // Same main-thread delivery and list copy as the deletion event above.
        Observable.just(pAssignment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ICreatedAssignment>() {
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onNext(ICreatedAssignment t) {
                        List<IMyCreateAssignmentOperationListener> listCopy = new ArrayList<>( mOperationListener); //防止并发
                        for( IMyCreateAssignmentOperationListener listener : listCopy) {
                            listener.onAssignmentFinished(pAssignment);
                        }
                    }
                });
    }

    @Override
    public void onAssignmentChanged(final ICreatedAssignment pOldInfo, final ICreatedAssignment pNewInfo) {
        if( mOperationListener == null || mOperationListener.isEmpty()) {
            return;
        }

        // Same pattern as the creation event; both the old and the new info are captured and
        // passed to each listener unchanged.
        Observable.just(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        List<IMyCreateAssignmentOperationListener> listCopy = new ArrayList<>( mOperationListener); //防止并发
                        for( IMyCreateAssignmentOperationListener listener : listCopy) {
                            listener.onAssignmentChanged(pOldInfo, pNewInfo);
                        }
                    }
                });
    }
}
