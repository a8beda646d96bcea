/*
 * Builds a TreeNode hierarchy from nested CombineGroupResp lists. A node is kept only when a leaf
 * somewhere under it has a level code that matches one of the selected
 * SpKnowledgeUtsStatusFilterView filters. It also maps knowledge status names to color resource
 * ids through a static map, built on first use, whose keys are upper-cased. buildKnowledge calls
 * isShow on each item's full subtree before it attaches the node and recurses, so pruning happens
 * top-down.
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

public class KnowledgeMapHelper {
    /**
     * Shared by all callers once built. Every key is an upper-cased enum name, so lookups must
     * upper-case their input.
     */
    private static Map<String, Integer> mKnowledgeStatusColors;

    public static int getKnowledgeStatusColorResId(String status) {
        // A null or empty status becomes unlearn.
        if (TextUtils.isEmpty(status)) {
            status = EKnowledgeUtsStatus.unlearn.name();
        }
        // Upper-casing makes matching independent of case. For example, "weak" becomes "WEAK" and
        // finds the not-up color.
        Integer colorId = getKnowledgeStatusColors().get(status.toUpperCase());
        // A missing key or a non-positive id falls back to the unknown color. For example, "foo"
        // gives null, which returns slp_health_uts_unknown.
        return colorId != null && colorId > 0 ? colorId : R.color.slp_health_uts_unknown;
    }

    public static Map<String, Integer> getKnowledgeStatusColors() {
        if (mKnowledgeStatusColors == null) {
            mKnowledgeStatusColors = new HashMap<>();
            // Keys are stored upper-cased to match the lookup in getKnowledgeStatusColorResId.
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.excellence.name().toUpperCase(), R.color.slp_health_uts_excellence);
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.outstanding.name().toUpperCase(), R.color.slp_health_uts_outstanding);
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.good.name().toUpperCase(), R.color.slp_health_uts_good);
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.up.name().toUpperCase(), R.color.slp_health_uts_up);
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.not_up.name().toUpperCase(), R.color.slp_health_uts_notup);
            mKnowledgeStatusColors.put(EKnowledgeUtsStatus.unlearn.name().toUpperCase(), R.color.slp_health_uts_unknown);
            // The weak-knowledge codes share colors with the status scale: not_weak uses
            // excellence, weak uses not-up, and no_enough uses unknown.
            mKnowledgeStatusColors.put(EKnowledgeWeak.not_weak.name().toUpperCase(), R.color.slp_health_uts_excellence);
            mKnowledgeStatusColors.put(EKnowledgeWeak.weak.name().toUpperCase(), R.color.slp_health_uts_notup);
            mKnowledgeStatusColors.put(EKnowledgeWeak.no_enough.name().toUpperCase(), R.color.slp_health_uts_unknown);
        }
        return mKnowledgeStatusColors;
    }

    /**
     * level is the depth written to each kept node. Kept children receive level + 1, so a call
     * with level 0 gives depths 0, 1, 2 down the tree. Null or empty data returns without changes.
     */
    public static void buildKnowledge(TreeNode node, int level, List<CombineGroupResp> data,
                                      List<SpKnowledgeUtsStatusFilterView.Filter> filters) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (CombineGroupResp item : data) {
            String knowledgeId = item.getKnowledgeCode();
            String knowledgeName = item.getKnowledgeName();
            String levelId = item.getLevelCode();
            SpKnowledgeMapItemData mapData = new SpKnowledgeMapItemData(knowledgeId, knowledgeName, levelId, "");
            TreeNode child = new TreeNode(mapData);
            // The node is built and given its level before the filter check, but it is only
            // attached when isShow passes.
            child.setLevel(level);
            if (isShow(item, filters)) {
                node.addChild(child);
                buildKnowledge(child, level + 1, item.getKnowledgeLevels(), filters);
            }
        }
    }

    /**
     * Leaves use filterUtsStatus. Inner items return true at the first child subtree that passes,
     * and false when none pass. An inner item's own level code is never checked.
     */
    private static boolean isShow(CombineGroupResp item, List<SpKnowledgeUtsStatusFilterView.Filter> filters) {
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

    private static boolean filterUtsStatus(CombineGroupResp item, List<SpKnowledgeUtsStatusFilterView.Filter> filters) {
        // Null filters hide every leaf. An empty list does the same, because no filter can match.
        if (filters == null) {
            return false;
        }
        for (SpKnowledgeUtsStatusFilterView.Filter filter : filters) {
            // Codes are compared without regard to case. A null level code never matches.
            if (filter.filterCode.equalsIgnoreCase(item.getLevelCode())) {
                return true;
            }
        }
        return false;
    }
}
