/*
 * Loads the transfer task list for a TransmitView and deletes tasks from the local transfer
 * database. refreshList sets loading status 1, cancels any earlier load and starts a new one. The
 * load reads three task lists from the SDK on the io scheduler and reports a status code on the
 * main thread. loadSubscription is the only handle to that work; it is cleared when a load
 * completes and in onDestroy.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import com.nd.android.sdp.netdisk.core.presenter.TransmitPresenter;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.db.TransmitDbOperator;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransmitListPresenterImpl implements TransmitPresenter {

    /**
     * Package-private so TransmitListPresenterImpl_MembersInjector can assign it; the
     * constructor's inject call must run before the first refreshList.
     */
    @Inject
    NetDiskSdk netDiskSdk;
    private TransmitView view;

    private Subscription loadSubscription;

    public TransmitListPresenterImpl(TransmitView view) {
        this.view = view;
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
    }

    private Subscription createLoadObservable() {
        return Observable.create(new Observable.OnSubscribe<List<TransmitDentry>>() {
            @Override
            public void call(Subscriber<? super List<TransmitDentry>> subscriber) {
                List<TransmitDentry> combination = new ArrayList<>();
                // The three lists are joined in this order, so tasks from getTransmitList(1, 3)
                // come first, then those from (1, 1), then those from (1, 0).
                combination.addAll(netDiskSdk.getTransmit().getTransmitList(1, 3));
                combination.addAll(netDiskSdk.getTransmit().getTransmitList(1, 1));
                combination.addAll(netDiskSdk.getTransmit().getTransmitList(1, 0));
                subscriber.onNext(combination);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<List<TransmitDentry>>() {
              @Override
              public void onNext(List<TransmitDentry> transmitDentries) {
                  int size=  transmitDentries.size();
                  // A non-empty result is shown with status 4; an empty one sets only status 3 and
                  // does not call setTransmitDentries.
                  if (size > 0) {
                      view.setTransmitDentries(transmitDentries);
                      view.setLoadingStatus(4);
                  } else {
                      view.setLoadingStatus(3);
                  }
              }

              @Override
              public void onCompleted() {
                  // Clearing the handle lets refreshList and onDestroy skip unsubscribing a load
                  // that has finished.
                  loadSubscription = null;
              }

              @Override
              public void onError(Throwable e) {
                  view.error(e);
                  view.setLoadingStatus(2);
              }
          });
    }

    @Override
    public void refreshList(){
        view.setLoadingStatus(1);
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = createLoadObservable();
    }

    @Override
    public void delete(TransmitDentry dentry){
        if(dentry != null){
            // Removes the task by its transmit id directly in the database and does not reload the
            // view's list; a null dentry is ignored.
            TransmitDbOperator.getInstance().delete(dentry.getTransmitId());
        }
    }

    /**
     * 释放订阅
     */
    @Override
    public void onDestroy() {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
    }
}
