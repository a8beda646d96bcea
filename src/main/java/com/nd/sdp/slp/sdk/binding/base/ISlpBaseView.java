/*
 * Contract a data-bound screen gives the base classes: its layout, binding variable id and
 * resources.
 */
package com.nd.sdp.slp.sdk.binding.base;

import android.content.res.Resources;

import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;

public interface ISlpBaseView extends IHandlerSearchStub {
    int getLayoutId();
    int getVariableId();
    Resources getResources();
}
