package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * What every callback event sends the page: code 0 for success, -1 for failure, and the event's data.
 */
public class BaseCallbackData<D> {
    private int code;
    private D data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }
}
