package com.nd.sdp.android.commentui.bean.cmpparam;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Wraps one source description so that it serializes under a single "source" key, and code reaches
 * it through getInfo and setInfo rather than a getSource pair.
 */
public class CommentListAddationInfo implements Serializable {
    private static final long serialVersionUID = -7650297534542681400L;

    @JsonProperty("source")
    private CommentListParamSourceParamInfo mSource;

    public CommentListParamSourceParamInfo getInfo() {
        return mSource;
    }

    public void setInfo(CommentListParamSourceParamInfo info) {
        mSource = info;
    }


}
