/*
 * Carries the integer "status" from a JSON response, which stays 0 when absent.
 * CloudalbumPortraitActivity checks it for 1.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 自拍任务状态："status": 1 任务进行中
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetTaskStatus {
    @JsonProperty("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
