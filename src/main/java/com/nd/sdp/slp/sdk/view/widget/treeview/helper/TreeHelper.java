package com.nd.sdp.slp.sdk.view.widget.treeview.helper;

import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;

/**
 * Operations on a whole tree.
 */
public class TreeHelper {

    /** Expands the node and every node below it. */
    public static void expandAll(TreeNode node) {
        if (node == null) {
            return;
        }
        node.setExpanded(true);
        for (TreeNode child : node.getChildren()) {
            expandAll(child);
        }
    }
}
