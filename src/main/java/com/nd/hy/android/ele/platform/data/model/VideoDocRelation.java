package com.nd.hy.android.ele.platform.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The documents related to a video, as the service answers them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoDocRelation {
}
