/*
 * Supplies the flow interact SDK with the three group binders, creating new instances on every
 * call and listing them in the order sign-up, PK, vote.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewbinder;

import com.nd.sdp.im.extender.flow_interact_sdk.IViewDataBinder;
import com.nd.sdp.im.extender.flow_interact_sdk.IViewDataBinderProvider;

import java.util.ArrayList;
import java.util.List;

public class GroupViewBinderProvider implements IViewDataBinderProvider {

    @Override
    public List<IViewDataBinder> getViewDataBinder() {
        List<IViewDataBinder> dataBinders = new ArrayList<>(3);
        dataBinders.add(new GroupSignUpFlowInteractViewBinder());
        dataBinders.add(new GroupPKFlowInteractViewBinder());
        dataBinders.add(new GroupVoteFlowInteractViewBinder());

        return dataBinders;
    }
}
