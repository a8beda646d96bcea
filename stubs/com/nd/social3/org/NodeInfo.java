// Stand-in for the maker's organisation SDK (com.nd.social3.org): a node of an organisation (its id, name and type, "ORG" for an organisation).
package com.nd.social3.org;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeInfo {
    @JsonProperty("node_id")
    private long nodeId;
    @JsonProperty("node_name")
    private String nodeName;
    @JsonProperty("node_type")
    private String nodeType;
    /** The id of what the node stands for: an "ORG" node's organisation. */
    @JsonProperty("obj_id")
    private long objId;

    public long getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public long getObjId() {
        return objId;
    }
}
