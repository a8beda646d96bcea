/*
 * Base for events that post themselves, as their concrete type, to the default EventBus.
 */
package com.nd.android.im.remindview.events;

import de.greenrobot.event.EventBus;

/**
 * 各种事件
 */
class Events {
    public void post(){
        EventBus.getDefault().post(this);
    }
}
