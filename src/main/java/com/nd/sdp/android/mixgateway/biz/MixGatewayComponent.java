/*
 * Lifecycle hook of the app factory component for the gateway. At init it subscribes itself to the
 * mix_gateway_export event, and at destroy it unregisters statistics and stops MixGateway. The
 * page methods do nothing, so the component shows no pages. When the subscribed event arrives,
 * receiveEvent runs the export and then defers to the base class.
 */
package com.nd.sdp.android.mixgateway.biz;

import android.content.Context;

import com.nd.sdp.android.mixgateway.MixGateway;
import com.nd.sdp.android.mixgateway.biz.statistics.MixStatistics;
import com.nd.sdp.android.mixgateway.biz.utils.ExportUtil;
import com.nd.sdp.android.mixgateway.statistics.StatisticsEventCenter;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 聚合控件
 */

public class MixGatewayComponent extends ComponentBase {
    private static final String E_EXPORT = "mix_gateway_export";

    @Override
    public void onInit() {
        // Subscribes this component's id to E_EXPORT, the same name that receiveEvent matches.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), E_EXPORT, getId(), E_EXPORT, false);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void onDestroy() {
        StatisticsEventCenter.instance().unregisterEvent(MixStatistics.instance());
        MixGateway.instance().stop();
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String eventName, MapScriptable argv) {
        // The match ignores case. Any other event goes straight to the base implementation, whose
        // result is returned in both cases.
        if (E_EXPORT.equalsIgnoreCase(eventName)) {
            ExportUtil.doExport();
        }
        return super.receiveEvent(smcContext, eventName, argv);
    }
}
