/*
 * Lets a caller react when the screen turns on or off.
 */
package com.nd.android.im.remind.ui.broadcast;

public interface AlarmScreenListener {
    void onScreenOn();

    void onScreenOff();
}
