package com.nd.sdp.component.slp.student.wigdet.badgeview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * A badge for a message count: where it sits on the view it marks, and whether it shows the exact
 * count or caps it.
 */
public class QBadgeView extends View {

    private int mBadgeGravity = Gravity.END | Gravity.TOP;

    private boolean mExact;

    public QBadgeView(Context context) {
        super(context);
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setExactMode(boolean isExact) {
        mExact = isExact;
        invalidate();
        return this;
    }
}
