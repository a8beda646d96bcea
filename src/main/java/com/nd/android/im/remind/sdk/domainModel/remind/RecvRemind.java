/*
 * Remind received by the current user that adds no behaviour of its own; its operations are those
 * inherited from BaseOnlineRemind and BaseRemind, using the same server-then-db updates.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;

/**
 * Recv Remind
 */
public class RecvRemind extends BaseOnlineRemind implements IRecvRemind {

    /**
     * 构造
     * @param pData bean数据   
     * @param pHttpService http服务 
     * @param pDbService db服务
     */
    public RecvRemind(RemindBean pData, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        super(pData, pHttpService, pDbService);
    }

}
