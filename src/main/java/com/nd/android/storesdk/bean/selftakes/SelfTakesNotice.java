/*
 * Wraps one "content" text field read from JSON; it stays null when the key is absent.
 */
package com.nd.android.storesdk.bean.selftakes;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class SelfTakesNotice implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("content")
    private String content;

    public String getContent() {
        return content;
    }
}
