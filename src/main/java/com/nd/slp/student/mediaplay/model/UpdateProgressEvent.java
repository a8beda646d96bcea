/*
 * Event that carries the resource package id it refers to.
 */
package com.nd.slp.student.mediaplay.model;

public class UpdateProgressEvent {
    public String resPkgId;

    public UpdateProgressEvent(String resPkgId) {
        this.resPkgId = resPkgId;
    }

}
