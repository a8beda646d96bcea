/*
 * Builds a protocol selector from protocol descriptions fetched per code. Outside the app factory
 * environment the work goes to PaySDKHelper. Inside it, each code's JSON is read from a key-value
 * provider, parsed into PayProtocolInfo, and kept only when enabled. The result is null when the
 * provider is missing or no protocol is enabled.
 */
package com.nd.sdp.android.paychannelview.out;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.paychannelview.base.PayProtocolInfo;
import com.nd.sdp.android.paychannelview.base.PayProtocolSelectorImpl;
import com.nd.sdp.android.paychannelview.base.PaySDKHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * UI控件协议选择器
 */
public class PayProtocolHelper
{
    /**
     * The default code that PayChannelHelper passes when the caller gives none.
     */
    public static final String PROTOCOL_CODE_PAYMENT = "paymentProtocol";

    public static final String TAG = "PayProtocolHelper";

    /**
     * 创建协议选择器
     * @param context
     * @param protocolCodes 协议名称
     * @return
     */
    public static PayProtocolSelector createSelector(Context context, String... protocolCodes)
    {
        if (!PaySDKHelper.getInstance().isAppfactory())
        {
            return PaySDKHelper.getInstance().createSelector(context, protocolCodes);
        }

        // The provider is looked up on every call, not cached.
        IKvDataProvider protocolProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:protocol");

        if (null == protocolProvider)
        {
            Logger.w(TAG, "Can't Find Provider : com.nd.sdp.component.payment:protocol");
            return null;
        }

        List<PayProtocolInfo> payProtocolList = new ArrayList<>();

        for (String protocolCode : protocolCodes)
        {
            String protocolJson = protocolProvider.getString(protocolCode);
            // Codes with no stored JSON are skipped without logging.
            if (!TextUtils.isEmpty(protocolJson))
            {
                try
                {
                    // A parse failure logs a warning and skips only that code.
                    PayProtocolInfo protocolInfo = JsonUtils.json2pojo(protocolJson, PayProtocolInfo.class);
                    if (null != protocolInfo && protocolInfo.isEnable())
                    {
                        payProtocolList.add(protocolInfo);
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                    Logger.w(TAG, "PayProtocolInfo json format failed!");
                }
            }
        }

        // Callers must handle null, which here means there is nothing to display.
        if (payProtocolList.isEmpty())
        {
            Logger.i(TAG, "No Protocol Needs To Display");
            return null;
        }
        else
        {
            return new PayProtocolSelectorImpl(context, payProtocolList);
        }
    }
}
