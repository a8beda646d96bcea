/*
 * Screen callbacks for choosing an address level by level. The presenter adds a district's list of
 * areas, reports load failures, toggles progress, and can reach the screen's Handler.
 */
package com.nd.android.store.view.activity.view;

import android.os.Handler;

import com.nd.android.store.view.base.presenter.MVPView;
import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.android.storesdk.bean.address.DistrictList;

public interface SelectedAddressView extends MVPView {
    void addAreas(DistrictInfo districtInfo, DistrictList list, boolean isOnStart);

    void showLoadFailMsg(Exception e);

    Handler getHandler();

    void showProgress(boolean show);
}
