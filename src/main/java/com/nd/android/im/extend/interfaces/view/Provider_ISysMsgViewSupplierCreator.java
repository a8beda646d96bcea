package com.nd.android.im.extend.interfaces.view;

import com.nd.module_im.friend.sysMsg.viewSupplier.location.LocationEndSysMsgViewSupplierCreator;
import com.nd.module_im.sysMsg.suppliers.SysMsgViewSupplierCreator_SesintiveWord;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsSysMsgCreateViewSupplierCreator;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsSysMsgFinishViewSupplierCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * Service-loader registry for system-message view supplier creators. It lists four classes from
 * three modules, in this order, as classes rather than instances.
 */
public final class Provider_ISysMsgViewSupplierCreator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            StatisticsSysMsgCreateViewSupplierCreator.class
            ,LocationEndSysMsgViewSupplierCreator.class
            ,SysMsgViewSupplierCreator_SesintiveWord.class
            ,StatisticsSysMsgFinishViewSupplierCreator.class
        );    }
}
