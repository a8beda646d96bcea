package com.nd.android.store.view.activity.presenter;

import com.nd.android.store.view.activity.view.ISelectSelfTakeView;
import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesNotice;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import utils.SocialErrorMsgHelper;

/**
 * Loads self-take locations for a list of ids, and separately the self-take notice text. Each load
 * posts a RequestCommand with a CommandCallback to CommandHandler. Results reach the view only
 * while it is attached. The list load shows a progress indicator, and both of its outcomes stop it
 * when a view is present. A DaoException failure is toasted through the application context, so it
 * can appear without a view. Other exceptions get no message.
 */
public class SelectSelfTakePresenter extends BasePresenter<ISelectSelfTakeView> {

    /**
     * Starts the list load with the ids exactly as given.
     */
    public void initSelfTakeList(List<String> selfTakeIds) {
        getSelfTakeList(selfTakeIds);
    }

    private void getSelfTakeList(final List<String> ids) {
        // Progress is shown only when a view is attached, but the request is posted either way.
        if (getView() != null) {
            getView().showProgress();
        }
        CommandHandler.postCommand(
                new RequestCommand() {
                    @Override
                    public Object execute() throws Exception {
                        return fetchSelfTakes();
                    }

                    public List<SelfTakesInfo> fetchSelfTakes() throws Exception {
                        // Only the items of the returned list are passed on, so onSuccess receives
                        // a List rather than its wrapper.
                        return ServiceFactory.INSTANCE.getSelfTakeService().getSelfTakeListByIds(ids).getItems();
                    }
                },
                new CommandCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast holds because execute returns the List from fetchSelfTakes.
                        List<SelfTakesInfo> selfTakes = (List<SelfTakesInfo>) data;
                        showSelfTakes(selfTakes);
                    }

                    public void showSelfTakes(List<SelfTakesInfo> selfTakesList) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopProgress();
                        // A null list still stops the progress, but nothing is added to the view.
                        if (selfTakesList != null) {
                            getView().onAddListData(selfTakesList);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (getView() != null) {
                            getView().stopProgress();
                        }
                        if (e instanceof DaoException) {
                            // The application context is used because the view may already be gone
                            // at this point.
                            SocialErrorMsgHelper.toastDaoErrorMsg(AppFactory.instance().getApplicationContext(), (DaoException) e);
                        }
                    }
                }
        );
    }

    /**
     * 获取自提须知
     */
    public void getSelfTakeNotice() {

        CommandHandler.postCommand(
                new RequestCommand() {
                    @Override
                    public Object execute() throws Exception {
                        return fetchNotice();
                    }

                    public SelfTakesNotice fetchNotice() throws Exception {
                        return ServiceFactory.INSTANCE.getSelfTakeService().getSelfTakeNotice();
                    }
                },
                new CommandCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        SelfTakesNotice notice = (SelfTakesNotice) data;
                        showNotice(notice);
                    }

                    public void showNotice(SelfTakesNotice notice) {
                        if (getView() == null) {
                            return;
                        }
                        // A null notice or a notice with null content shows nothing.
                        if (notice == null || notice.getContent() == null) {
                            return;
                        }
                        getView().onGotNotice(notice.getContent());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // No progress was shown for the notice, so on failure there is nothing to
                        // stop, only the DaoException toast.
                        if (e instanceof DaoException) {
                            SocialErrorMsgHelper.toastDaoErrorMsg(AppFactory.instance().getApplicationContext(), (DaoException) e);
                        }
                    }
                }
        );

    }

}
