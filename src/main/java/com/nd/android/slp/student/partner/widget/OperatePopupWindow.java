/*
 * Popup with the question's change and delete buttons, inflated from its own layout and sized to
 * its content.
 */
package com.nd.android.slp.student.partner.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.sdp.android.cmp.slp.student.partner.R;

/**
 * The question's operations under the title bar: change it, delete it.
 */
public class OperatePopupWindow extends PopupWindow {

    public OperatePopupWindow(Context context, View.OnClickListener clickListener) {
        // The trailing true makes the popup focusable, so it takes key input and the back key
        // closes it.
        super(LayoutInflater.from(context).inflate(R.layout.slp_partner_popup_question_operate, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Both buttons share one listener, which must tell them apart by view id.
        getContentView().findViewById(R.id.btn_modify).setOnClickListener(clickListener);
        getContentView().findViewById(R.id.btn_delete).setOnClickListener(clickListener);
    }
}
