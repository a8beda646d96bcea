/*
 * Response body that carries a single "path" value.
 */
package com.nd.module_collections.sdk.token;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CsPath {
    @JsonProperty("path")
    public String path;
}
