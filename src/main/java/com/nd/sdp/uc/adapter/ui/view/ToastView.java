/*
 * A toast that shows text in a custom layout. The constructor inflates the layout and makes it the
 * toast's view, and setText writes into that layout's TextView. makeText builds one with its text
 * and duration set; the caller still has to call show().
 */
package com.nd.sdp.uc.adapter.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;

public class ToastView extends Toast {
    private TextView mTvToast;
    public ToastView(Context context) {
        super(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view is handed straight to the toast through
        // setView.
        View v = inflate.inflate(R.layout.uc_component_toast, null);
        mTvToast = (TextView) v.findViewById(R.id.tv_toast);
        setView(v);
    }

    @Override
    public void setText(CharSequence s) {
        mTvToast.setText(s);
    }

    public static ToastView makeText(Context context, String text, int duration){
        ToastView toastView = new ToastView(context);
        toastView.setText(text);
        toastView.setDuration(duration);
        return toastView;
    }
}
