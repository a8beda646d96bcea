package com.nd.hy.android.ele.platform.data.store;

import com.nd.hy.android.ele.platform.data.client.ClientApi;

import rx.Observable;

/**
 * A store of one kind of platform data: watched in the database, read from it, fetched from the
 * network and saved.
 */
public abstract class BaseCourseStore<T> {

    public abstract Observable<T> bind();

    public abstract Observable<T> query();

    public abstract Observable<T> network();

    public abstract void saveToDisk(T data);

    protected ClientApi getClientApi() {
        return PlatformServiceManager.INSTANCE.getClientApi();
    }
}
