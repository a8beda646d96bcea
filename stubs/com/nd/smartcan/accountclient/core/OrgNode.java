// Stand-in for the maker's organisation node (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OrgNode {
    @JsonProperty("node_id")
    private Long nodeId;
    @JsonProperty("node_name")
    private String nodeName;
    @JsonProperty("node_full_name")
    private String nodeFullName;

    public Long getNodeId() {
        return nodeId;
    }

    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeFullName() {
        return nodeFullName;
    }

    public void setNodeFullName(String nodeFullName) {
        this.nodeFullName = nodeFullName;
    }
}
