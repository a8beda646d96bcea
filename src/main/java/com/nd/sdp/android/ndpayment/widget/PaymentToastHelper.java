/*
 * Shows a toast whose view is the payment center's own layout, with the message placed in its
 * title text view; a fresh view and toast are built on each call.
 */
package com.nd.sdp.android.ndpayment.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.android.ndpayment.R;

/**
 * 支付中心支持的Toast
 *
 */
public class PaymentToastHelper
{
    /**
     * 显示支持支付中心风格的Toast
     *
     * @param context
     * @param message
     */
    public static void showToast(Context context, String message)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_common_toast_layout, null);
        TextView textTitle = (TextView) view.findViewById(R.id.payment_common_toast_title);
        textTitle.setText(message);

        // A Toast built with its constructor rather than makeText keeps the default short duration
        // and needs its view set before show.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.show();
    }
}
