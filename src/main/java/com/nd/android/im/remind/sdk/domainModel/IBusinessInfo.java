/*
 * Names a business by code, name and resource id, and gives its view provider.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.IViewProvider;

public interface IBusinessInfo {
    String getBizCode();

    String getBizName();

    int getBizResID();

    IViewProvider getViewProvider();
}
