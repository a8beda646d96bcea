/*
 * Wraps a RemindBean that the constructor requires to be non-null, so later getters can
 * dereference mData freely. Each getter reads the bean on every call, so changes made to the same
 * bean object are seen here.
 */
package com.nd.android.im.remind.sdk.domainModel.base;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;

public abstract class BaseRemind implements IRemind {

    protected RemindBean mData = null;

    public BaseRemind(RemindBean pData) {
        if (pData == null) {
            throw new IllegalArgumentException("RemindBean can not be null");
        }
        mData = pData;
    }

    @Override
    public RemindBean getData() {
        return mData;
    }

    @Override
    public String getRemindID() {
        return mData.getRemindID();
    }

    @Override
    public String getBizCode() {
        return mData.getBizCode();
    }

    @Override
    public RemindStatus getStatus() {
        return RemindStatus.getType(mData.getStatus());
    }

    @Override
    public boolean isRunning() {
        // A remind counts as running only when RemindStatus.getType maps the bean's raw status to
        // CREATED or RESTARTED; every other result, including any the mapping cannot place, is not
        // running.
        return (getStatus() == RemindStatus.CREATED) || (getStatus() == RemindStatus.RESTARTED);
    }
}
