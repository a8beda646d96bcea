// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: a node of an organisation.
package com.nd.uc.account.bean;

public class Node {
    private long nodeId;
    private String nodeName;

    public long getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }
}
