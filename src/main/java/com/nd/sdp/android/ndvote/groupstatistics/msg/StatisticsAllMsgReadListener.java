package com.nd.sdp.android.ndvote.groupstatistics.msg;

import com.nd.android.im.extend.interfaces.IAllMessageReadListener2;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;

import java.util.List;

public class StatisticsAllMsgReadListener implements IAllMessageReadListener2 {

    @Override
    public boolean onAllMessageRead() {
        List<GroupStatisticsDBMsg> list = GroupStatisticsMsgDbService.instance().getAllList();
        if (list == null || list.isEmpty()) {
            return false;
        }
        GroupStatisticsMsgDbService.instance().deleteAll();
        return true;
    }

}
