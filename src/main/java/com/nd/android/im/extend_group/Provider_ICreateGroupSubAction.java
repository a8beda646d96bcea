/*
 * Gives the service loader two create-group sub-action classes, CreateGroupSimpleAction before
 * CreateGroupFinalAction. The list keeps that order, and each provide() call builds a new
 * fixed-size list.
 */
package com.nd.android.im.extend_group;

import com.nd.module_im.group.impl.createGroup.CreateGroupFinalAction;
import com.nd.module_im.group.impl.createGroup.CreateGroupSimpleAction;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ICreateGroupSubAction implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            CreateGroupSimpleAction.class
            ,CreateGroupFinalAction.class
        );    }
}
