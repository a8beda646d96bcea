/*
 * Drives adding a user to a user list: it loads the user's display name by uid, runs addUser or
 * addLater on the given IUserList, and tells the view whether the action succeeded.
 */
package com.nd.android.im.remind.ui.view.dialog.user;

import com.nd.android.im.remind.sdk.domainModel.user.IUserList;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;

public interface IAddBlackWhiteUserPresenter extends IBasePresenter {
    void getUserName(long uid);

    void addUser(IUserList list, long uid);

    void addLater(IUserList list, long uid);

    interface IView extends IBasePresenter.IBaseView {
        void loadUserNameSuccess(CharSequence displayName);

        void actionSuccess();

        void actionFailed();
    }
}
