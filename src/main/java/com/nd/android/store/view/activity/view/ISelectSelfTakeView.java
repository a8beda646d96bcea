/*
 * Screen callbacks for the self-take list: show and stop a progress indicator, add a page of
 * entries, and show a notice text.
 */
package com.nd.android.store.view.activity.view;

import com.nd.android.store.view.base.presenter.MVPView;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;

import java.util.List;

public interface ISelectSelfTakeView extends MVPView {
    void showProgress();

    void stopProgress();

    void onAddListData(List<SelfTakesInfo> listByPage);

    void onGotNotice(String notice);
}
