package com.nd.hy.android.ele.platform.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A platform document, as the service answers it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentResource {
}
