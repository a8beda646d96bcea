/*
 * A LinearLayout with no added behavior, built only through the Context constructor.
 */
package com.nd.slp.res.widget.popup;

import android.content.Context;
import android.widget.LinearLayout;

public class ReportCommentPopupView extends LinearLayout {
    public ReportCommentPopupView(Context context) {
        super(context);
    }
}
