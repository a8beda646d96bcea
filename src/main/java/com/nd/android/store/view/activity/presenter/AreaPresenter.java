/*
 * Loads the child districts of a given district for an address picker through a cached retrieval
 * command, which can deliver cached data and then server data to one callback. The progress
 * indicator is shown when a load starts and hidden once, either when the cache yields a non-empty
 * list or when the request finishes. mbLoading marks a load in flight so callers can check
 * isLoading before starting another.
 */
package com.nd.android.store.view.activity.presenter;

import android.os.Handler;

import com.nd.android.store.communication.callback.ExceptionHandlingCallback;
import com.nd.android.store.view.activity.view.SelectedAddressView;
import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.android.storesdk.bean.address.DistrictList;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.Map;

/**
 * 选择地址
 */
public class AreaPresenter extends BasePresenter<SelectedAddressView> {

    /**
     * Set when loadAreas starts and cleared only in done(), so it stays true across both the cache
     * and the server deliveries.
     */
    private boolean mbLoading;

    public void loadAreas(final DistrictInfo districtInfo, final boolean forceRefresh) {
        mbLoading = true;
        getView().showProgress(true);
        ExceptionHandlingCallback callback = new ExceptionHandlingCallback(getView().getActivity()) {

            // Belongs to this one callback, so each load hides the progress at most once, even
            // though both a non-empty cache result and done() try to hide it.
            boolean progressHidden =  false;

            @Override
            public void onCacheDataRetrieve(Object d, boolean isCompleted) {
                handleCacheList((DistrictList) d, isCompleted);
            }

            @Override
            public void onServerDataRetrieve(Object d) {
                handleServerList((DistrictList) d);
            }

            @Override
            public void onFailure(Exception e) {
                getView().showLoadFailMsg(e);
            }

            // A null or empty cached list keeps the progress visible while the server is awaited,
            // but it is still passed to addAreas, with false marking it as cached rather than
            // server data.
            public void handleCacheList(DistrictList districtList, boolean isCompleted){
                if(districtList != null && districtList.getItems() != null && !districtList.getItems().isEmpty()){
                    hideProgressOnce();
                }
                getView().addAreas(districtInfo, districtList, false);
            }

            public void handleServerList(DistrictList districtList){
                getView().addAreas(districtInfo, districtList, true);
            }

            @Override
            public void done() {
                mbLoading = false;
                hideProgressOnce();
            }

            @Override
            public Handler getCallBackLooperHandler(){
                return getView().getHandler();
            }

            private void hideProgressOnce() {
                if (progressHidden == false) {
                    getView().showProgress(false);
                    progressHidden = true;
                }
            }
        };

        CommandHandler.postCommand(new RetrieveDataCommand(){
            @Override
            public void retrieveData(Object listener, Map requestParams, boolean omitLocalData) {
                fetchAreas((IDataRetrieveListener) listener, requestParams, omitLocalData);
            }

            public void fetchAreas(IDataRetrieveListener listener, Map<String,Object> requestParams, boolean omitLocalData){
                // The DAO is looked up by the district id turned into a string, with forceRefresh
                // passed through, and the listener receives its results.
                ServiceFactory.INSTANCE.getAddressService().getAddressCacheDao(String.valueOf(districtInfo.getId()),forceRefresh)
                        .get(listener, requestParams, omitLocalData);
            }


        }, callback, null,true);
    }

    public boolean isLoading() {
        return mbLoading;
    }
}
