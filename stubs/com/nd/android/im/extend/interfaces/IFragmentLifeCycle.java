// Stand-in for the maker's IM extension points: a plug-in's part in a chat page's life.
package com.nd.android.im.extend.interfaces;

public interface IFragmentLifeCycle<T> {
    void onCreate(T context);

    void onActivityCreated(T context);

    void onStart(T context);

    void onResume(T context);

    void onPause(T context);

    void onStop(T context);

    void onDestroy(T context);

    void onFinish(T context);
}
