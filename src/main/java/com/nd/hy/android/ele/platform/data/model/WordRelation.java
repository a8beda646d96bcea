package com.nd.hy.android.ele.platform.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One relation of a video's word list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WordRelation {
}
