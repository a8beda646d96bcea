/*
 * Screen callbacks for an order flow preview: show the flow list, lock and unlock a progress
 * block, and report a failure.
 */
package com.nd.android.store.view.activity.view;

import com.nd.android.store.view.base.presenter.MVPView;
import com.nd.android.storesdk.bean.order.OrderFlowList;

public interface PreviewFlowView extends MVPView {
    void showFlow(OrderFlowList flowList);

    void lockProgress();

    void unLockProgress();

    void onFail(Exception e);
}
