// Stand-in for the maker's organisation SDK (com.nd.social3.org): the nodes from an organisation's root to a user.
package com.nd.social3.org;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NodePath {
    @JsonProperty("path")
    private List<NodeInfo> path;

    public List<NodeInfo> getPath() {
        return path;
    }
}
