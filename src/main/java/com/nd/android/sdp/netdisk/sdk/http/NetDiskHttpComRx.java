/*
 * Wraps the blocking NetDiskDaoManager.addNewFile call in an RxJava Observable, runs it on a new
 * background thread, and delivers the resulting NetDiskDentry or the failure on the Android main
 * thread.
 */
package com.nd.android.sdp.netdisk.sdk.http;

import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetDiskHttpComRx {
    private NetDiskHttpComRx() {
    }

    public static Observable<NetDiskDentry> createFile(final String uid, final long parentId, final String fileName,
                                                       final String filePath) {

        // Nothing runs until something subscribes, and each subscription runs the body again, so
        // subscribing twice calls addNewFile twice.
        return Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    subscriber.onNext(NetDiskDaoManager.addNewFile(parentId, uid, fileName, filePath));
                    subscriber.onCompleted();
                } catch (JSONException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
