/*
 * The screen that a presenter fills with a list of order feedback entries through refreshProgress.
 */
package com.nd.android.store.view.activity.view;

import com.nd.android.store.view.base.presenter.MVPView;
import com.nd.android.storesdk.bean.order.OrderFeedback;

import java.util.List;

public interface FoShiProgressView extends MVPView {
    void refreshProgress(List<OrderFeedback> feedbacks);
}
