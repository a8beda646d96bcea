/*
 * Callbacks a presenter uses to show a loaded order detail, refresh one part by index, toggle a
 * loading indicator and toast string resources.
 */
package com.nd.android.store.view.activity.view;

import com.nd.android.store.view.base.presenter.MVPView;
import com.nd.android.storesdk.bean.order.FoShiOrderDetail;

public interface FoShiOrderDetailView extends MVPView{
    void initOrderInfo(FoShiOrderDetail orderInfo);
    void updateView(int which);
    void loading();
    void loading(String message);
    void hideLoading();
    void toast(int msgId);
}
