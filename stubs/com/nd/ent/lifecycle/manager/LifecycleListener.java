// Stand-in for the maker's lifecycle library: told of a page's start, stop and end.
package com.nd.ent.lifecycle.manager;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
