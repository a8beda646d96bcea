// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: where a user stands in an organisation: the user and the nodes from the root.
package com.nd.uc.account.bean;

public class NodePath {
    private long userId;
    private java.util.List<Node> nodePath;

    public long getUserId() {
        return userId;
    }

    public java.util.List<Node> getNodePath() {
        return nodePath;
    }
}
