package com.nd.slp.faq.teacher.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * The answer of the service to a teacher's vote.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqCenterVoteResponse implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
