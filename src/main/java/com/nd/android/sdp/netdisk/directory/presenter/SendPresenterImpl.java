/*
 * Turns the entries checked in a SendView into a list of plain maps and returns it to the view
 * inside an Intent. The maps are built on a new thread and the result is delivered on the Android
 * main thread. Each subscription is kept in a CompositeSubscription, which onDestroy unsubscribes.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import android.content.Intent;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.core.presenter.SendPresenter;
import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Send Presenter
 */

public class SendPresenterImpl implements SendPresenter {

    private SendView view;
    /**
     * Holds the in-flight send subscriptions so onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions;

    public SendPresenterImpl(SendView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void sendSelectedDentries(final LocalFileUtil localFileUtil, final boolean noRuin) {
        final ArrayList<NetDiskDentry> checkedDentries = view.getCheckedDentry();

        // A null or empty selection shows a message and starts no work, so pending is never shown.
        if (checkedDentries == null || checkedDentries.isEmpty()) {
            view.toastMessage(R.string.netdisk_no_select_dentry);
            return;
        }

        view.pending();

        Subscription subscription = Observable.create(new Observable.OnSubscribe<ArrayList<HashMap<String, Object>>>() {
            @Override
            public void call(Subscriber<? super ArrayList<HashMap<String, Object>>> subscriber) {
                ArrayList<HashMap<String, Object>> dentries = new ArrayList<>();
                for (NetDiskDentry netDiskDentry : checkedDentries) {
                    // One map per entry, with keys md5, dentry_id, file_name and file_size, plus
                    // local_file and download_url when they can be obtained.
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("md5", netDiskDentry.getMd5());
                    data.put("dentry_id", netDiskDentry.getDentryId());
                    data.put("file_name", netDiskDentry.getName());
                    data.put("file_size", netDiskDentry.getSize());

                    try {
                        data.put("local_file", localFileUtil.getPath(netDiskDentry));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A download URL is requested only when noRuin is true; any exception there
                    // just leaves download_url out.
                    if (noRuin) {
                        try {
                            data.put("download_url", NetDiskDaoManager.getDownloadUrl((ImUtil.getCurrentUserUid()), netDiskDentry.getDentryId(), 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dentries.add(data);
                }
                subscriber.onNext(dentries);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<HashMap<String, Object>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<HashMap<String, Object>> dentries) {
                        // Clears the pending state set before the work started, then hands back
                        // the list.
                        view.clearPending();
                        Intent intent = new Intent();
                        // The ArrayList of HashMaps is Serializable, so it travels as a
                        // Serializable extra under send_list.
                        intent.putExtra("send_list", dentries);
                        view.onResultHandled(intent);
                    }
                });

        // Registered so onDestroy can stop delivery after the view is gone.
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Skips the call when already unsubscribed; once unsubscribed, a CompositeSubscription
        // immediately unsubscribes anything added to it later.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
}
