/*
 * Chooses which JavaScript modules the bridge registers for point payment. When
 * NdPointPayComponent.isPaymentComponentNotExit() returns true it supplies PaymentJsModule and a
 * wallet module whose only method has an empty body; otherwise it supplies none. It never supplies
 * JS instance classes.
 */
package com.nd.sdp.android.ndpayment.provider;

import com.nd.sdp.android.ndpayment.NdPointPayComponent;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class PointPaymentJsInjectorProvider implements CommonJsInjectorProvider {

    @Override
    public List<IJsModule> getJsModulesList() {
        if(NdPointPayComponent.isPaymentComponentNotExit()){
            // Arrays.asList gives a fixed-size list, so callers cannot add modules to it or remove
            // them.
            return Arrays.asList(
                    new PaymentJsModule(),
                    new WalletJsModule()
            );
        }else{
            return Collections.emptyList();
        }
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        return Collections.emptyList();
    }

    /**
     * 钱包 js 接口的空实现
     */
    class WalletJsModule implements IJsModule {

        public static final String WALLET_JS_NAME = "sdp.wallet";

        /**
         * The body never calls success or fail on context, so a script calling this method gets no
         * reply.
         */
        @JsMethod(sync = false)
        public void queryEmoneyBalance(final INativeContext context, JSONObject params) {
            // 空实现
        }

        @Override
        public String getEntryName() {
            return WALLET_JS_NAME;
        }
    }

}
