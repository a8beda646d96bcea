/*
 * Actions a search model can ask its view to perform; CallBack receives the user's confirmation
 * before records are cleared.
 */
package com.nd.sdp.slp.sdk.binding.intf;

public interface ISearchView {
    void performSearchBtnClick() ;

    void alertForClearRecord(CallBack callBack) ;

    void performInstantSearch() ;

    void hideSoftInput();

    public interface CallBack {
        void onConfirm() ;
    }
}
