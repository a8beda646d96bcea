/*
 * Adds nothing to `IBaseView`, so this screen only gets the base display methods.
 */
package com.nd.android.slp.student.partner.presenter.viewintf;

public interface IPartnerHomeView extends IBaseView {
}
