/*
 * Wraps a single public resource package id string given at construction.
 */
package com.nd.sdp.component.slp.student.itemview;

public class UpdateProgressEvent {

    public String resPkgId;

    public UpdateProgressEvent(String resPkgId) {
        this.resPkgId = resPkgId;
    }
}
