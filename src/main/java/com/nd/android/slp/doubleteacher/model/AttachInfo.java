package com.nd.android.slp.doubleteacher.model;

import java.util.List;

/**
 * An attachment of a booking, with the list of the attachments beside it, so that a tap can page through all of them.
 */
public class AttachInfo extends com.nd.slp.exam.teacher.entity.AttachInfo {
    private List<AttachInfo> attachInfos;

    public List<AttachInfo> getAttachInfos() {
        return attachInfos;
    }

    public void setAttachInfos(List<AttachInfo> attachInfos) {
        this.attachInfos = attachInfos;
    }
}
