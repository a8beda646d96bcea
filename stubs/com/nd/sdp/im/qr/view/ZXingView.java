// Stand-in for the maker's QR code scanner library: the ZXing scanner view (see QRCodeView: no camera).
package com.nd.sdp.im.qr.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.im.qr.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
