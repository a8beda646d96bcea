/*
 * Serves psychology modules under a parent code. It reads Realm first and goes to the server only
 * when nothing is stored for that parent. Server results are tagged with the parent code and
 * replace the stored modules of that parent in an async transaction. They are handed to the
 * callback without waiting for the save.
 */
package com.nd.sdp.slp.datastore;

import android.content.Context;

import com.nd.sdp.slp.datastore.realmdata.PsychologyModule;
import com.nd.sdp.slp.sdk.network.RequestClient;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class QualityModuleStore {


    public static void getModules(Context context, IStoreLoadBack<List<PsychologyModule>> callback, String parentCode) {

        List<PsychologyModule> cdo = loadByLocal(parentCode);

        // Any stored module for the parent counts as a hit, and in that case this method does not
        // ask the server again.
        if (cdo != null && cdo.size() > 0) {
            callback.loadBack(cdo);
        } else {
            loadByServer(context, callback, parentCode);
        }

    }


    private static void loadByServer(Context context, IStoreLoadBack<List<PsychologyModule>> callback, final String parentCode) {

        SlpStoreService slpStoreService = RequestClient.buildService(context, SlpStoreService.class);
        Observable<List<PsychologyModule>> observable = slpStoreService.getModules(parentCode);

        RequestClient.ioToMainThread(observable, new Subscriber<List<PsychologyModule>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onNext(List<PsychologyModule> modules) {

                if (modules != null) {
                    for (PsychologyModule cdo : modules) {
                        // The parent code is set on each module here so that loadByLocal can find
                        // these rows by parentCode later.
                        cdo.setParentCode(parentCode);
                    }

                    Realm realm = StoreManager.getInstance().getRealm();

                    realm.executeTransactionAsync((transactionRealm) -> {
                        // query inside the transaction: results from the caller's Realm can't be used on this thread
                        transactionRealm.where(PsychologyModule.class).equalTo("parentCode", parentCode).findAll().deleteAllFromRealm();
                        transactionRealm.copyToRealmOrUpdate(modules);
                    }, () -> {

                    }, error -> {

                    });
                }

                // Runs as soon as the transaction is queued, so the callback can see modules
                // before they are stored. A null list is passed through as it is.
                callback.loadBack(modules);
            }
        });

    }

    private static List<PsychologyModule> loadByLocal(String parentCode) {
        return StoreManager.getInstance().getRealm().where(PsychologyModule.class).equalTo("parentCode", parentCode).findAll();
    }


}
