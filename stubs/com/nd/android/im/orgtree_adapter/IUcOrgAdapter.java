// Stand-in for the maker's org-tree component adapter (com.nd.android.im.orgtree_adapter): the org-tree pages it opens.
package com.nd.android.im.orgtree_adapter;

import android.app.Activity;

import java.util.List;

public interface IUcOrgAdapter {
    String getDisplayName(IUser user);

    void startOrgTree(Activity activity, long orgId);

    void startSelectUser(Activity activity, int requestCode);

    void startSelOrgNodeActivity(Activity activity, int requestCode, long rootNodeId, String selectedNode, String title);

    void startSelOrgNodeActivity(Activity activity, int requestCode, long rootNodeId, String selectedNode, String title, boolean canCreate);

    void startSelOrgNodesActivity(Activity activity, int requestCode, List<Long> selectedNodes, String title, String hint, int limit);

    void startTagSelectorActivityForResult(Activity activity, int requestCode);

    void startSelNodesActivity(Activity activity, int limit, int requestCode, List<Long> selectedUids, String title, String limitTip);
}
