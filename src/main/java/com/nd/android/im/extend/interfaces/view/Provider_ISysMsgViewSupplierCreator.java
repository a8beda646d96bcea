package com.nd.android.im.extend.interfaces.view;

import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsSysMsgCreateViewSupplierCreator;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsSysMsgFinishViewSupplierCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * Service-loader registry for system-message view supplier creators. It lists the vote module's
 * two, in this order, as classes rather than instances (the IM module's are not in this app).
 */
public final class Provider_ISysMsgViewSupplierCreator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            StatisticsSysMsgCreateViewSupplierCreator.class
            ,StatisticsSysMsgFinishViewSupplierCreator.class
        );    }
}
