/*
 * One statistics row with a text id, a group id, a url, four millisecond timestamps and the
 * request and response text. Setters return `this` so calls can be chained. `save` is overridden
 * so the database write runs asynchronously on an IO thread. The fields are package-private so the
 * adapter can read and write them directly.
 */
package com.nd.sdp.android.mixgateway.biz.statistics.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import rx.Observable;
import rx.schedulers.Schedulers;

public class Record extends BaseModel {

    public static final String NAME = "Record";

    String _id;

    String mixGroupId;

    String url;

    /**
     * The four timestamps default to 0, meaning the stage was not reached. Rows whose
     * `request_end` is 0 are deleted when the statistics singleton starts.
     */
    long requestBegin;

    long mixRequestBegin;

    long mixRequestEnd;

    long requestEnd;

    String requestContent;

    String responseContent;

    public String getId() {
        return _id;
    }

    public Record setId(String _id) {
        this._id = _id;
        return this;
    }

    public String getMixGroupId() {
        return mixGroupId;
    }

    public Record setMixGroupId(String mixGroupId) {
        this.mixGroupId = mixGroupId;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Record setUrl(String url) {
        this.url = url;
        return this;
    }

    public long getRequestBegin() {
        return requestBegin;
    }

    public Record setRequestBegin(long requestBegin) {
        this.requestBegin = requestBegin;
        return this;
    }

    public long getMixRequestBegin() {
        return mixRequestBegin;
    }

    public Record setMixRequestBegin(long mixRequestBegin) {
        this.mixRequestBegin = mixRequestBegin;
        return this;
    }

    public long getMixRequestEnd() {
        return mixRequestEnd;
    }

    public Record setMixRequestEnd(long mixRequestEnd) {
        this.mixRequestEnd = mixRequestEnd;
        return this;
    }

    public long getRequestEnd() {
        return requestEnd;
    }

    public Record setRequestEnd(long requestEnd) {
        this.requestEnd = requestEnd;
        return this;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public Record setRequestContent(String requestContent) {
        this.requestContent = requestContent;
        return this;
    }

    public String getResponseContent() {
        return responseContent;
    }

    public Record setResponseContent(String responseContent) {
        this.responseContent = responseContent;
        return this;
    }

    /**
     * Returns at once and writes later, so the database may not yet reflect the fields when the
     * caller continues.
     */
    @Override
    public void save() {
        Observable.defer(() -> {
            // `Record.super` reaches `BaseModel.save`. Calling `save()` here would just reschedule
            // this override.
            Record.super.save();
            return Observable.empty();
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
