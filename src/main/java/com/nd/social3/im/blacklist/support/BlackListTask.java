/*
 * Runs a one-off block check for a single uid and calls back only when neither user blocks the
 * other. The query runs on the io scheduler, and results arrive on the main thread. Each
 * subscription is kept so that onDestroy can dispose of them all and drop the context reference.
 */
package com.nd.social3.im.blacklist.support;

import android.content.Context;
import android.util.Log;

import com.nd.ent.lifecycle.Vita;
import com.nd.ent.lifecycle.manager.LifecycleListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单任务
 */
public class BlackListTask implements LifecycleListener {

    private static final String TAG = "BlackListTask";
    private Context context;
    private long uid;
    /**
     * Holds one Disposable per execute call until onDestroy.
     */
    private List<Disposable> mDisposable;
    private boolean mActivityAlive = true;
    private Callback mCallback;

    public BlackListTask(Context context, long uid) {
        this.context = context;
        this.uid = uid;
        mDisposable = new ArrayList<>();
        mActivityAlive = true;
        Vita.with(context, this);
    }

    public void execute(Callback callback) {
        // The callback is overwritten on each call, so pending queries from earlier calls invoke
        // the latest one.
        this.mCallback = callback;
        Disposable d = new BlackListService().queryBlackInfo(context, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blackListInfo -> {
                    if (blackListInfo != null) {
                        // isBlack also shows the toast or the dialog, so a blocked result gives
                        // the user feedback and the callback is skipped.
                        if (BlackListUtil.isBlack(context, blackListInfo)) {
                            return;
                        }
                        if (mCallback != null) {
                            mCallback.call();
                        }
                    }
                }, (Throwable e) -> {
                    // On error only a log line is written, and the callback is not called.
                    Log.e(TAG, "Black list execute fail.", e);
                });
        mDisposable.add(d);
    }

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {
        mActivityAlive = false;
        // Disposing keeps pending queries from reaching the callback. Clearing the list and
        // nulling context then release those references.
        for (Disposable disposable : mDisposable) {
            disposable.dispose();
        }
        mDisposable.clear();
        context = null;
    }

    public interface Callback {

        void call();
    }

}
