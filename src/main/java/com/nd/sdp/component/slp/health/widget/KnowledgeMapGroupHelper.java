/*
 * Turns a nested CombineGroupResp list into a TreeNode hierarchy and keeps only the branches that
 * lead to a leaf whose level code matches a selected filter. It also maps knowledge status names
 * to color resource ids. buildKnowledge walks each level, asks isShow whether the item's subtree
 * holds a matching leaf, and only then attaches the node and recurses into the item's children.
 * The color map lives in a static field, is built on first use and is shared by all callers.
 */
package com.nd.sdp.component.slp.health.widget;

import android.text.TextUtils;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.config.EKnowledgeUtsStatus;
import com.nd.sdp.component.slp.health.config.EKnowledgeWeak;
import com.nd.sdp.component.slp.health.network.entity.CombineGroupResp;
import com.nd.sdp.component.slp.health.network.entity.SpKnowledgeMapItemData;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeMapGroupHelper {
    /**
     * Built lazily by getKnowledgeStatusColors. Its keys are the exact enum names, so lookups are
     * case-sensitive.
     */
    private static Map<String, Integer> mKnowledgeStatusColors;

    public static int getKnowledgeStatusColorResId(String status) {
        // A null or empty status is treated as unlearn, which maps to the unknown color.
        if (TextUtils.isEmpty(status)) {
            status = EKnowledgeUtsStatus.unlearn.name();
        }
        // The status must equal one of the map keys exactly, because the Integer found is unboxed
        // into the int return value.
        return getKnowledgeStatusColors().get(status);
    }

    public static Map<String, Integer> getKnowledgeStatusColors() {
        if (mKnowledgeStatusColors == null) {
            mKnowledgeStatusColors = new HashMap<>();
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.excellence.name(), R.color.slp_health_uts_excellence);
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.outstanding.name(), R.color.slp_health_uts_outstanding);
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.good.name(), R.color.slp_health_uts_good);
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.up.name(), R.color.slp_health_uts_up);
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.not_up.name(), R.color.slp_health_uts_notup);
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.unlearn.name(), R.color.slp_health_uts_unknown);
            // The weak-knowledge codes reuse the status colors: not_weak uses the excellence
            // color, weak uses not-up, and no_enough uses unknown.
            mKnowledgeStatusColors.put(EKnowledgeWeak.not_weak.name(), R.color.slp_health_uts_excellence);
            mKnowledgeStatusColors.put(EKnowledgeWeak.weak.name(), R.color.slp_health_uts_notup);
            mKnowledgeStatusColors.put(EKnowledgeWeak.no_enough.name(), R.color.slp_health_uts_unknown);
        }
        return mKnowledgeStatusColors;
    }

    /**
     * Adds the kept items of data under node, each with the given depth. Calling it with level 0
     * gives top items level 0 and their kept children level 1. Null or empty data adds nothing.
     */
    public static void buildKnowledge(TreeNode node, int level, List<CombineGroupResp> data,
                                      List<SpKnowledgeUtsStatusFilterGroupView.Filter> filters) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (CombineGroupResp item : data) {
            String knowledgeId = item.getKnowledgeCode();
            String knowledgeName = item.getKnowledgeName();
            String levelId = item.getLevelCode();
            SpKnowledgeMapItemData mapData = new SpKnowledgeMapItemData(knowledgeId, knowledgeName, levelId, "");
            TreeNode child = new TreeNode(mapData);
            child.setLevel(level);
            // Each child node is created for every item, but it is attached and descended into
            // only when its subtree passes the filter.
            if (isShow(item, filters)) {
                node.addChild(child);
                buildKnowledge(child, level + 1, item.getKnowledgeLevels(), filters);
            }
        }
    }

    /**
     * A leaf is judged by its own level code. An inner item is shown as soon as any child subtree
     * is shown, checking children in order and stopping at the first match. For example, a parent
     * whose children have the codes weak and not_weak, with only weak selected, returns true at
     * its first child.
     */
    private static boolean isShow(CombineGroupResp item, List<SpKnowledgeUtsStatusFilterGroupView.Filter> filters) {
        List<CombineGroupResp> knowledgeLevels = item.getKnowledgeLevels();
        if (knowledgeLevels == null || knowledgeLevels.isEmpty()) {
            return filterUtsStatus(item, filters);
        }

        boolean result = false;
        for (CombineGroupResp childItem : knowledgeLevels) {
            result = isShow(childItem, filters);
            if (result) {
                return result;
            }
        }
        return result;
    }

    private static boolean filterUtsStatus(CombineGroupResp item, List<SpKnowledgeUtsStatusFilterGroupView.Filter> filters) {
        // Null filters hide every leaf. An empty list also hides every leaf, because the loop
        // never finds a match.
        if (filters == null) {
            return false;
        }
        for (SpKnowledgeUtsStatusFilterGroupView.Filter filter : filters) {
            // The match ignores case. A leaf whose level code is null never matches, since
            // equalsIgnoreCase returns false for null.
            if (filter.filterCode.equalsIgnoreCase(item.getLevelCode())) {
                return true;
            }
        }
        return false;
    }
}
