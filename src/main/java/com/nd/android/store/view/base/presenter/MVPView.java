package com.nd.android.store.view.base.presenter;

import android.app.Activity;

/**
 * A screen that a {@link BasePresenter} drives: the presenter runs its commands in the screen's activity.
 */
public interface MVPView {
    Activity getActivity();
}
