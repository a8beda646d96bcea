/*
 * A static factory for channel selectors. The shorter overloads fall back to the radio view type
 * and the payment protocol code. The cashier type ignores the protocol codes and passes an empty
 * array instead. Any other viewType value produces no selector, so the method returns null.
 */
package com.nd.sdp.android.paychannelview.out;

import android.content.Context;

import com.nd.sdp.android.paychannelview.base.PayChannelSelectorImpl;

public class PayChannelHelper
{
    public static PayChannelSelector createSelector(Context context)
    {
        return createSelector(context, PayChannelSelector.VIEW_TYPE_RADIO);
    }

    public static PayChannelSelector createSelector(Context context, @PayChannelSelector.ViewType int viewType)
    {
        // The default protocol list is the single payment protocol code.
        return createSelector(context, viewType, PayProtocolHelper.PROTOCOL_CODE_PAYMENT);
    }

    public static PayChannelSelector createSelector(Context context, @PayChannelSelector.ViewType int viewType, String... protocolCodes)
    {
        PayChannelSelector payChannelSelector = null;

        switch (viewType)
        {
            case PayChannelSelector.VIEW_TYPE_CASHIER:
                // The cashier view is built with an empty protocol array, whatever codes the
                // caller passed.
                payChannelSelector = new PayChannelSelectorImpl(context, new String[0]);
                ((PayChannelSelectorImpl) payChannelSelector).setViewType(viewType);
                break;
            case PayChannelSelector.VIEW_TYPE_POP:
            case PayChannelSelector.VIEW_TYPE_RADIO:
                // Pop and radio views share one construction path and differ only in the view type
                // set afterwards.
                payChannelSelector = new PayChannelSelectorImpl(context, protocolCodes);
                ((PayChannelSelectorImpl) payChannelSelector).setViewType(viewType);
                break;
        }

        return payChannelSelector;
    }

    /**
     * 获取资源文件(支持个性化资源)
     * @param context
     * @param resName 资源名称
     * @return 资源值
     */
    public static String getString(Context context,String resName){
        // Unlike PayProtocolSelectorImpl.getString, this returns null rather than an empty string
        // when the resource is not found.
        String ret = null;
        int resId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        if(resId !=0){
            ret = context.getResources().getString(resId);
        }
        return ret;
    }
}
