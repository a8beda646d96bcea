package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.IMessageReadListener;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;

import java.util.List;

public class StatisticsMsgReadListener implements IMessageReadListener {

    @Override
    public boolean onMessageRead(String convId) {
        if (TextUtils.isEmpty(convId)) {
            return false;
        }

        List<GroupStatisticsDBMsg> list = GroupStatisticsMsgDbService.instance().getListFromConvId(convId);
        if (list == null || list.isEmpty()) {
            return false;
        }

        GroupStatisticsMsgDbService.instance().deleteByConvId(convId);
        return true;
    }

}
