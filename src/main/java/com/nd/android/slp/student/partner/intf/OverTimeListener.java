/*
 * Single-method callback taken by the second showDefaultDialog overload in ProgressDialogListener.
 */
package com.nd.android.slp.student.partner.intf;

public interface OverTimeListener {
    void onOvertime();
}
