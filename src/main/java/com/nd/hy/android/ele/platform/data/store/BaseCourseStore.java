package com.nd.hy.android.ele.platform.data.store;

import rx.Observable;

/**
 * A store of the platform's data: kept on disk (query, or bind to follow its changes) and fetched
 * from the service (network), which saves what it fetched.
 */
public abstract class BaseCourseStore<T> extends PlatformServiceManager {

    public abstract Observable<T> bind();

    public abstract Observable<T> query();

    public abstract Observable<T> network();

    public abstract void saveToDisk(T data);
}
