/*
 * Carries out the dialog's requests against the contact cache and the given IUserList. Each method
 * starts an Rx chain that works on a scheduler from ImComExecutor: IO for the name lookup and
 * network for list changes. Results are delivered on the Android main thread, and each
 * subscription is added to the composite subscription held by BasePresenter. Callbacks check mView
 * for null before every call. addUser and addLater follow the same flow: show a pending dialog,
 * then on completion dismiss it and report success, or on error dismiss it, report failure and
 * toast.
 */
package com.nd.android.im.remind.ui.view.dialog.user;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.sdk.domainModel.user.IUserList;
import com.nd.android.im.remind.sdk.domainModel.user.RemindReqUser;
import com.nd.android.im.remind.ui.view.base.BasePresenter;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AddBlackWhiteUserPresenter extends BasePresenter<IAddBlackWhiteUserPresenter.IView> implements IAddBlackWhiteUserPresenter{

    public AddBlackWhiteUserPresenter(IView view){
        super(view);
    }

    @Override
    public void getUserName(long uid) {
        mCompositeSubscription.add(
                ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uid + "")
                    .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed lookup is only logged, so the dialog keeps showing the uid.
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(CharSequence displayName) {
                            if (mView != null){
                                // Each emitted name is passed on, so the dialog shows the latest
                                // one.
                                mView.loadUserNameSuccess(displayName);
                            }
                        }
                    })
        );
    }

    @Override
    public void addUser(IUserList list, long uid) {
        if (mView != null){
            // Shown before subscribing, so the progress dialog is up before the network call
            // starts.
            mView.showPending(R.string.remind_dealing);
        }

        mCompositeSubscription.add(
                list.addUser(uid)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RemindReqUser>() {
                    // Success is decided by completion, not by the emitted RemindReqUser, so a
                    // stream that completes without emitting still counts as success.
                    @Override
                    public void onCompleted() {
                        if (mView != null){
                            mView.dismissPending();
                            mView.actionSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is dismissed before failure is reported and toasted;
                        // remind_dealing_failed is only the fallback text when the error yields no
                        // message.
                        if (mView != null) {
                            mView.dismissPending();
                            mView.actionFailed();
                            mView.toast(e, R.string.remind_dealing_failed);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RemindReqUser remindReqUser) {

                    }
                })
        );
    }

    @Override
    public void addLater(IUserList list, long uid) {
        if (mView != null){
            mView.showPending(R.string.remind_dealing);
        }

        mCompositeSubscription.add(
                list.donotAskRecent(uid)
                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                if (mView != null){
                                    mView.dismissPending();
                                    mView.actionSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView != null) {
                                    mView.dismissPending();
                                    mView.actionFailed();
                                    mView.toast(e, R.string.remind_dealing_failed);
                                }
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                            }
                        })
        );
    }
}
