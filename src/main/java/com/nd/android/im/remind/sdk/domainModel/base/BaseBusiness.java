/*
 * Holds a business's code, display name and resource ID, set in the constructor and returned
 * unchanged by the getters. getViewProvider returns null here, so a subclass that supplies views
 * must override it.
 */
package com.nd.android.im.remind.sdk.domainModel.base;

import com.nd.android.im.remind.sdk.domainModel.IBusinessInfo;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;

public abstract class BaseBusiness  implements IBusinessInfo {

    protected String mBizCode = "";
    protected String mBizName = "";
    protected int mBizResID = 0;

    public BaseBusiness(String code, String name, int resID) {
        mBizCode = code;
        mBizName = name;
        mBizResID = resID;
    }

    @Override
    public String getBizCode() {
        return mBizCode;
    }

    @Override
    public String getBizName() {
        return mBizName;
    }

    @Override
    public int getBizResID() {
        return mBizResID;
    }

    @Override
    public IViewProvider getViewProvider() {
        return null;
    }
}
