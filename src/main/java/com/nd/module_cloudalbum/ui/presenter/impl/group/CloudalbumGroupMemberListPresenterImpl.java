/*
 * Fetches the members of one group through ImGroupUtil in a single call and passes them to the
 * view. refreshMembers cancels the previous fetch, shows a progress dialog, clears the list the
 * caller passed in, and starts a new fetch. The fetch appends everything it gets to that list and
 * then sets mHasMore to false. From then on, loadMoreMembers starts nothing more. mState marks
 * that a fetch is running.
 */
package com.nd.module_cloudalbum.ui.presenter.impl.group;

import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.group.GroupMember;
import com.nd.module_cloudalbum.ui.presenter.group.CloudalbumGroupMemberListPresenter;
import com.nd.module_cloudalbum.ui.util.ImGroupUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;

public class CloudalbumGroupMemberListPresenterImpl implements CloudalbumGroupMemberListPresenter {
    private final CloudalbumGroupMemberListPresenter.View mHost;
    private Subscriber mObserver;
    /**
     * Value 0 means idle and 1 means a fetch is running.
     */
    private final AtomicInteger mState = new AtomicInteger(0);

    private String mBizContextId = null;

    //当前请求的起点
    private final AtomicInteger mRequestOffset = new AtomicInteger(0);
    /**
     * Starts true, but every completed fetch sets it false, because the whole member list arrives
     * in one call.
     */
    private final AtomicBoolean mHasMore = new AtomicBoolean(true);

    public CloudalbumGroupMemberListPresenterImpl(CloudalbumGroupMemberListPresenter.View host, String bizContextId) {
        mHost = host;
        mBizContextId = bizContextId;
    }

    /**
     * loaded is always true by the time a page is delivered.
     */
    private class MemberPage {
        private List<GroupMember> members;
        private boolean loaded = false;
    }

    /**
     * The parameter named albums is the caller's member list; results are appended to it in place.
     */
    private Observable<MemberPage> createRequestTask(final List<GroupMember> albums, final long groupId) {
        return Observable.create(new Observable.OnSubscribe<MemberPage>() {
            @Override
            public void call(Subscriber<? super MemberPage> subscriber) {

                MemberPage albumPage = new MemberPage();
                albumPage.members = albums;

                // Runs when the observable is subscribed, on whatever schedulers
                // RxUtil.applySchedulers sets.
                List<GroupMember> tmp = ImGroupUtil.getGroupMembersFromIM(mHost.getContext(), groupId,  mBizContextId);

                // Locks the same list that refreshMembers clears; a fetch that was cancelled in
                // the meantime returns without appending.
                synchronized (albums) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    if (tmp != null) {
                        albums.addAll(tmp);
                    }
                }

                mRequestOffset.set(albums.size());
                // A single fetch covers the whole group, so there is nothing more to load.
                mHasMore.set(false);

                albumPage.loaded = true;

                subscriber.onNext(albumPage);
                // mState is reset after onNext, so the view callback runs while the presenter
                // still counts as busy.
                mState.set(0);
                subscriber.onCompleted();
            }

        }).compose(RxUtil.applySchedulers());
    }

    private Subscriber createObserver() {
        mObserver = new Subscriber<MemberPage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("David", "getGroupMemberListRecursion error!!", e);
                mHost.dismissProgressDialog();

                mHost.getNoResult();
            }

            @Override
            public void onNext(MemberPage memberPage) {
                mHost.dismissProgressDialog();
                // A null or empty member list reports no result instead of an empty success.
                if (memberPage != null && memberPage.members != null && memberPage.members.isEmpty() == false) {
                    mHost.getDataSuccess(memberPage.members, memberPage.loaded);
                } else {
                    mHost.getNoResult();
                }
            }
        };

        return mObserver;
    }

    private void freeObserver() {
        if (mObserver != null) {
            mObserver.unsubscribe();
            mObserver = null;
        }
    }

    private void requestReset() {
        mRequestOffset.set(0);
        mHasMore.set(true);
    }

    /* 以下为外部接口 */

    @Override
    public void refreshMembers(List<GroupMember> members, long groupId) {
        // The old fetch is cancelled before the list is cleared, so its results are dropped by the
        // unsubscribed check.
        freeObserver();
        mState.set(1);
        mHost.showProgressDialog();

        synchronized (members) {
            members.clear();
        }
        requestReset();
        createRequestTask(members, groupId).subscribe(createObserver());
    }

    @Override
    public void loadMoreMembers(List<GroupMember> members, long groupId) {
        // Starts a fetch only while idle and before any fetch has completed; after a refresh
        // mState is 1, and after completion mHasMore is false.
        if (mHasMore.get() && (mState.get() == 0)) {
            mState.set(1);
            createRequestTask(members, groupId).subscribe(createObserver());
        }
    }

    @Override
    public void onDestroy() {
        freeObserver();
    }
}
