/*
 * Loads a page of reminds from an IRemindList at an offset, and deletes reminds by ID. The view
 * gets running and finished lists with an index, a load failure, or the IDs of each deletion with
 * its outcome.
 */
package com.nd.android.im.remindview.activity.remindList.presenter;

import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRemindList;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;

import java.util.List;

public interface IRemindDataPresenter {
    void getListData(IRemindList pDataMgr, int pOffset);

    void delete(IRemindList pDataMgr, List<String> pReminds);

    void destroy();

    interface IRemindView extends IBasePresenter.IBaseView {
        void loadCreateListDataSuccess(List<IRemind> runningList, List<IRemind> finishedList, int index);

        void loadListDataFailed();

        void onDeleteResult(List<String> remindIds, boolean isSuccess);
    }
}
