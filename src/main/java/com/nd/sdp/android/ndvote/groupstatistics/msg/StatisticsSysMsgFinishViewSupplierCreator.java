/*
 * Pairs the command "ND_VOTE_GROUP_FINISH" with StatisticsSysMsgFinishViewSupplier, so a lookup by
 * that command yields that supplier class.
 */
package com.nd.sdp.android.ndvote.groupstatistics.msg;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;

public class StatisticsSysMsgFinishViewSupplierCreator implements ISysMsgViewSupplierCreator {

    @Override
    public Class<? extends ISysMsgViewSupplierExt> getSupplierClass() {
        return StatisticsSysMsgFinishViewSupplier.class;
    }

    @Override
    public String getCmd() {
        return "ND_VOTE_GROUP_FINISH";
    }
}
