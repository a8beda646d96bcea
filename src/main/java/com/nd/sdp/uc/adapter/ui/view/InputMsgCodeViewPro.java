/*
 * Keeps all the countdown and input behaviour of InputMsgCodeView and only supplies a different
 * layout through getLayout.
 */
package com.nd.sdp.uc.adapter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.uc.adapter.R;

public class InputMsgCodeViewPro extends InputMsgCodeView {
    public InputMsgCodeViewPro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.uc_component_view_input_msg_code_pro;
    }
}
