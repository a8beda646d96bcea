/*
 * The user's ask and thank messages, each in text and voice form. The JSON keys differ from the
 * field names: receive_message and receive_voice fill the ask fields, and thank_message and
 * thank_voice fill the thank fields.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 用户设置的求花、感谢留言
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message implements Serializable {
    @JsonProperty("receive_message")
    private String askTextMessage;

    @JsonProperty("receive_voice")
    private String askVoiceMessage;

    @JsonProperty("thank_message")
    private String thankTextMessage;

    @JsonProperty("thank_voice")
    private String thankVoiceMessage;

    public String getAskTextMessage() {
        return askTextMessage;
    }

    public String getAskVoiceMessage() {
        return askVoiceMessage;
    }

    public String getThankTextMessage() {
        return thankTextMessage;
    }

    public String getThankVoiceMessage() {
        return thankVoiceMessage;
    }
}
