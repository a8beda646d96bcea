package com.nd.android.store.view.base.presenter;

/**
 * A presenter that drives one screen while the screen is attached to it.
 */
public interface Presenter<T extends MVPView> {
    void onViewAttach(T view);

    void onViewDetach();
}
