/*
 * Presenter for a home screen with nothing to fetch: init and refreshData just switch the view to
 * content once.
 */
package com.nd.android.slp.student.partner.presenter;

import com.nd.android.slp.student.partner.presenter.viewintf.IPartnerHomeView;

public class PartnerHomePresenter extends BasePresenter<IPartnerHomeView> {

    public PartnerHomePresenter() {
        super();
    }

    @Override
    public void refreshData() {
        showSuccessView();
    }

    public void init() {
        refreshData();
    }
}
