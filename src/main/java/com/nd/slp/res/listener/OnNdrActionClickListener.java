/*
 * Click callback that passes the clicked view with an int resId.
 */
package com.nd.slp.res.listener;

import android.view.View;

public interface OnNdrActionClickListener {
    void onClick(View view, int resId);
}
