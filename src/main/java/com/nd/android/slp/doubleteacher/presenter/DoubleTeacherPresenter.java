/*
 * Presenter that fetches nothing: init just calls refreshData, which at once switches the
 * IDoubleTeacherView to its success state.
 */
package com.nd.android.slp.doubleteacher.presenter;

import com.nd.android.slp.doubleteacher.view.IDoubleTeacherView;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;

public class DoubleTeacherPresenter extends BasePresenter<IDoubleTeacherView>{
    public void init(){
        refreshData();
    }

    @Override
    public void refreshData() {
        showSuccessView();
    }
}
