/*
 * Is called back, with no arguments, when a home event occurs.
 */
package com.nd.android.im.remind.ui.broadcast;

public interface IAlarmHomeEventListener {
    void onHomeEvent();
}
