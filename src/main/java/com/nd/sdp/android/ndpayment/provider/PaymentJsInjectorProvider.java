/*
 * Supplies what is injected into the JavaScript bridge: one new PaymentJsModule per call and no
 * instance classes.
 */
package com.nd.sdp.android.ndpayment.provider;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.Collections;
import java.util.List;

/**
 *  通用的注入提供者
  */
public class PaymentJsInjectorProvider implements CommonJsInjectorProvider {

    /**
     * 提供需要注入的module列表
     */
    @Override
    public List<IJsModule> getJsModulesList() {
        // Builds a fresh module on each call and returns it in an immutable one-element list.
        return Collections.singletonList((IJsModule)new PaymentJsModule());
    }

    /**
     * 提供需要注入的实例列表
     * @return JsInstance Class的列表
     */
    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        return Collections.emptyList();
    }
}
