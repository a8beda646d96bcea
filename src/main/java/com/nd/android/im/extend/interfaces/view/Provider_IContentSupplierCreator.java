/*
 * Supplies the service loader with one creator class, ImportantMsgContentSupplierCreator. It comes
 * in a fixed-size, single-element list built fresh on every provide() call.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.sdp.android.im.plugin.importantMsg.ui.supplier.ImportantMsgContentSupplierCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IContentSupplierCreator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            ImportantMsgContentSupplierCreator.class
        );    }
}
