/*
 * Callbacks a presenter uses to update unread markers on a FoShi order list, both per item and per
 * tab.
 */
package com.nd.android.store.view.activity.view;

import com.nd.android.store.view.base.presenter.MVPView;

import java.util.HashMap;

public interface FoShiOrderListView extends MVPView {
    void updateRedDot(HashMap<String, String> feedbacks);

    void updateTabRedDot(String[] unreadStatus);
}
