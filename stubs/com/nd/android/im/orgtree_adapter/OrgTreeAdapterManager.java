// Stand-in for the maker's org-tree component adapter (com.nd.android.im.orgtree_adapter): the org-tree component
// registers its adapter here; the app has none.
package com.nd.android.im.orgtree_adapter;

import android.app.Activity;
import android.util.Log;

import java.util.List;

public final class OrgTreeAdapterManager {
    private static final OrgTreeAdapterManager INSTANCE = new OrgTreeAdapterManager();
    private final IUcOrgAdapter ucOrgAdapter = new AbsentOrgTree();

    public static OrgTreeAdapterManager getInstances() {
        return INSTANCE;
    }

    public IUcOrgAdapter getUcOrgAdapter() {
        return ucOrgAdapter;
    }


    /** The app holds no org-tree component: each page asked for is logged, and nothing opens. */
    private static final class AbsentOrgTree implements IUcOrgAdapter {
        private static void absent(String page) {
            Log.w("OrgTreeAdapterManager", "no org-tree component for " + page);
        }

        /** A user's name: the nick name, else the real name, else the uid. */
        @Override
        public String getDisplayName(IUser user) {
            if (user == null) {
                return "";
            }
            if (user.getNickName() != null && !user.getNickName().isEmpty()) {
                return user.getNickName();
            }
            if (user.getRealName() != null && !user.getRealName().isEmpty()) {
                return user.getRealName();
            }
            return String.valueOf(user.getUid());
        }

        @Override
        public void startOrgTree(Activity activity, long orgId) {
            absent("org tree");
        }

        @Override
        public void startSelectUser(Activity activity, int requestCode) {
            absent("select user");
        }

        @Override
        public void startSelOrgNodeActivity(Activity activity, int requestCode, long rootNodeId, String selectedNode, String title) {
            absent("select node");
        }

        @Override
        public void startSelOrgNodeActivity(Activity activity, int requestCode, long rootNodeId, String selectedNode, String title, boolean canCreate) {
            absent("select node");
        }

        @Override
        public void startSelOrgNodesActivity(Activity activity, int requestCode, List<Long> selectedNodes, String title, String hint, int limit) {
            absent("select nodes");
        }

        @Override
        public void startTagSelectorActivityForResult(Activity activity, int requestCode) {
            absent("tag selector");
        }

        @Override
        public void startSelNodesActivity(Activity activity, int limit, int requestCode, List<Long> selectedUids, String title, String limitTip) {
            absent("select users");
        }
    }
}
