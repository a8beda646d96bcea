/*
 * Loads the list of alarm businesses for a view. The view gives the presenter a Context and is
 * told of success with the list, or of failure.
 */
package com.nd.android.im.remind.ui.view;

import android.content.Context;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;

import java.util.List;

public interface IAlarmBusinessListPresenter extends IBasePresenter {
    void getAlarmBusinessListData();

    interface IView extends IBasePresenter.IBaseView {
        Context getContext();

        void loadAlarmBusinessListDataSuccess(List<IAlarmBusiness> dataList);

        void loadAlarmBusinessListDataFailed();
    }
}
