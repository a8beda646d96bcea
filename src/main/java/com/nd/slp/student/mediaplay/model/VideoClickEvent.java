/*
 * Event value that pairs one of the EVENT_TYPE_ codes with an optional parameter object; the
 * setters let a handler change either part after construction.
 */
package com.nd.slp.student.mediaplay.model;

public class VideoClickEvent {
    /** 点击事件EVENT */
    public static final int EVENT_TYPE_BACK_BUTTON = 0;
    public static final int EVENT_TYPE_TOOL_BAR_STATE_CHANGED = 1;
    public static final int EVENT_TYPE_VIDEO_FINSH = 2;
    /** 点击事件EVENT的TYPE */
    private int eventType;
    /**
     * Stays null when the type-only constructor is used; what it holds depends on the event type.
     */
    private Object param;

    public VideoClickEvent(int eventType, Object param) {
        this.eventType = eventType;
        this.param = param;
    }
    public VideoClickEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
