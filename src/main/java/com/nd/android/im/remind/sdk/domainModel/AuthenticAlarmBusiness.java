/*
 * Adds a white user list, a black user list and a remind request list to the alarm business. Each
 * is created on first request with the business code and reused by later calls.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequestList;
import com.nd.android.im.remind.sdk.domainModel.remindRequest.RemindRequestList;
import com.nd.android.im.remind.sdk.domainModel.user.BlackUserList;
import com.nd.android.im.remind.sdk.domainModel.user.IUserList;
import com.nd.android.im.remind.sdk.domainModel.user.WhiteUserList;

public abstract class AuthenticAlarmBusiness extends AlarmBusiness implements IAuthenticAlarmBusiness {
	
	/**
	 * All three stay null until their getter runs. They are built from mBizCode at that moment, so
	 * a business made with the no-arg constructor gets lists keyed by an empty code.
	 */
	protected WhiteUserList mWhiteUserList = null;
	protected BlackUserList mBlackUserList = null;
	protected RemindRequestList mRemindRequestList = null;
	
	public AuthenticAlarmBusiness() {
		super();		
	}
	
	public AuthenticAlarmBusiness(String bizCode, String bizName, int bizResID) {
		super(bizCode, bizName, bizResID);
	}

    @Override
    public IUserList getWhiteUserList(){
        if (mWhiteUserList == null) {
            mWhiteUserList = new WhiteUserList(mBizCode);
        }
        return mWhiteUserList;
    }

    @Override
    public IUserList getBlackUserList(){
        if (mBlackUserList == null) {
            mBlackUserList = new BlackUserList(mBizCode);
        }
        return mBlackUserList;
    }

    @Override
    public IRemindRequestList getRemindRequestList(){
        if (mRemindRequestList == null) {
            mRemindRequestList = new RemindRequestList(mBizCode);
        }
        return mRemindRequestList;
    }

}
