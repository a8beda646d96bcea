/*
 * Business base that builds its created and received remind lists directly from
 * RemindServiceFactory's HTTP and DB services and caches each list after its first request.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.domainModel.remindList.ICreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRecvRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.MyCreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.MyRecvRemindList;
import com.nd.android.im.remind.sdk.domainModel.user.IRemindBussiness;

/**
 * 内部提供提醒列表服务的Bean
 *
 */
public abstract class RemindBusiness extends AlarmBusiness implements IRemindBussiness {

    /**
     * These declarations hide the same-named fields in AlarmBusiness, so lists cached here are
     * separate objects from anything stored in the parent's fields. Building them does not go
     * through getRemindHttpService or getRemindDbService, so overriding those getters has no
     * effect on these lists.
     */
    protected ICreatedRemindList mCreatedRemindList = null; //首发消息列表
    protected IRecvRemindList mRecvRemindList = null;       //收到提醒消息列表

    /**
     * This is the only constructor, so every subclass must supply a code, a name and a resource
     * ID.
     */
    public RemindBusiness(String bizCode, String bizName, int bizResID) {
        super(bizCode, bizName, bizResID);
    }

    /**
     * 由BIZ创建提醒列表
     * @return ICreatedRemindList
     */
    @Override
	public ICreatedRemindList getCreatedRemindList(){
        if (mCreatedRemindList == null) {
            mCreatedRemindList = new MyCreatedRemindList(mBizCode, RemindServiceFactory.getInstance().getRemindHttpService(),
                    RemindServiceFactory.getInstance().getRemindDbService());
        }

        return mCreatedRemindList;
    }

    /**
     * 由BIZ创建收到的提醒列表
     * @return IRecvRemindList
     */
    @Override
	public IRecvRemindList getReceivedRemindList(){
        if (mRecvRemindList == null) {
            mRecvRemindList = new MyRecvRemindList(mBizCode, RemindServiceFactory.getInstance().getRemindHttpService(),
                    RemindServiceFactory.getInstance().getRemindDbService());
        }

        return mRecvRemindList;
    }

}
