// Stand-in for the maker's organisation SDK (com.nd.social3.org): a node that a user belongs to (as a user's "node_items").
package com.nd.social3.org;

public class NodeItem extends NodeInfo {
}
