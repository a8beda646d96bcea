/*
 * One-method callback that ProgressDialogListener's dialog methods accept as an optional argument.
 */
package com.nd.sdp.slp.sdk.teacer.intf;

public interface OverTimeListener {
    void onOvertime();
}
