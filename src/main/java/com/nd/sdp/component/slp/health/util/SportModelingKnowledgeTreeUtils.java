/*
 * Builds a filtered knowledge tree for display and maps knowledge status values to icons.
 * buildKnowledge walks the level data recursively and attaches a node for each item that isShow
 * keeps. An item with children is kept when any descendant leaf is kept, and a leaf is kept when
 * its status, meaning its level code or the unlearned value when that code is empty, matches a
 * filter code ignoring case. getRate is a separate depth-first search for a rate entry by code.
 */
package com.nd.sdp.component.slp.health.util;

import android.text.TextUtils;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.enums.SportModelingStatus;
import com.nd.sdp.component.slp.health.network.entity.SportModelingKnowledgeLevelData;
import com.nd.sdp.component.slp.health.widget.SportModelingStatusFilterView;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportModelingKnowledgeTreeUtils {

    /**
     * Status value to drawable id, built on first use and not changed afterwards.
     */
    private static Map<String, Integer> mKnowledgeStatusImages;

    /**
     * Tries an exact key first, then a case-insensitive scan, then the unknown icon; an empty
     * status is treated as unlearned, so a status differing from a stored key only in case still
     * gets that key's icon.
     */
    public static int getKnowledgeStatusImageResId(String status) {
        if (android.text.TextUtils.isEmpty(status)) {
            status = SportModelingStatus.UNLEARN.getValue();
        }
        Integer imgResId = getKnowledgeStatusImages().get(status);
        if (imgResId == null) {
            for (Map.Entry<String, Integer> entry : getKnowledgeStatusImages().entrySet()) {
                if (entry.getKey().equalsIgnoreCase(status)) {
                    return entry.getValue();
                }
            }
            return R.drawable.slp_health_ic_knowledge_uts_unknown;
        }
        return imgResId;
    }


    private static Map<String, Integer> getKnowledgeStatusImages() {
        if (mKnowledgeStatusImages == null) {
            mKnowledgeStatusImages = new HashMap<>();
            mKnowledgeStatusImages.put(SportModelingStatus.EXCELLENT.getValue(), R.drawable.slp_health_ic_knowledge_uts_outstanding);
            mKnowledgeStatusImages.put(SportModelingStatus.GOOD.getValue(), R.drawable.slp_health_ic_knowledge_uts_good);
            mKnowledgeStatusImages.put(SportModelingStatus.UP.getValue(), R.drawable.slp_health_ic_knowledge_uts_up);
            mKnowledgeStatusImages.put(SportModelingStatus.NOT_UP.getValue(), R.drawable.slp_health_ic_knowledge_uts_notup);
            mKnowledgeStatusImages.put(SportModelingStatus.UNLEARN.getValue(), R.drawable.slp_health_ic_knowledge_uts_unknown);
        }
        return mKnowledgeStatusImages;
    }

    /**
     * Nodes for hidden items are created but not attached, and their subtrees are not visited; the
     * level grows by one per depth from the value the caller passes.
     */
    public static void buildKnowledge(TreeNode parent,
                                      int level,
                                      List<SportModelingKnowledgeLevelData> sportModelingKnowledgeLevelDatas,
                                      List<SportModelingStatusFilterView.Filter> filters) {
        if (sportModelingKnowledgeLevelDatas == null) {
            return;
        }
        for (SportModelingKnowledgeLevelData sportModelingKnowledgeLevelData : sportModelingKnowledgeLevelDatas) {
            TreeNode node = new TreeNode(sportModelingKnowledgeLevelData);
            node.setLevel(level);
            boolean isShow = isShow(sportModelingKnowledgeLevelData, filters);
            if (isShow) {
                parent.addChild(node);
                buildKnowledge(node, level + 1, sportModelingKnowledgeLevelData.getChildKnowledgeLevels(), filters);
            }
        }
    }

    /**
     * Recurses down to the leaves, so one check costs the size of the subtree, and buildKnowledge
     * repeats it at each depth; an item with an empty child list counts as a leaf.
     */
    private static boolean isShow(SportModelingKnowledgeLevelData sportModelingKnowledgeLevelData, List<SportModelingStatusFilterView.Filter> filters) {
        if (sportModelingKnowledgeLevelData == null) {
            return false;
        }
        List<SportModelingKnowledgeLevelData> childs =  sportModelingKnowledgeLevelData.getChildKnowledgeLevels();
        if (childs != null && childs.size() > 0) {
            for (SportModelingKnowledgeLevelData child : childs) {
                boolean result = isShow(child, filters);
                if (result) {
                    return true;
                }
            }
            return false;
        } else {
            return filterUtsStatus(sportModelingKnowledgeLevelData, filters);
        }

    }


    private static boolean filterUtsStatus(SportModelingKnowledgeLevelData knowledge, List<SportModelingStatusFilterView.Filter> filters) {
        // A null filter list hides every leaf; an empty one does too, because the loop finds no
        // match.
        if (filters == null) {
            return false;
        }

        String utsStatus = getUtsStatus(knowledge);
        for (SportModelingStatusFilterView.Filter filter : filters) {
            if (filter.filterCode.equalsIgnoreCase(utsStatus)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Pre-order search: each entry is compared before its children are searched, so the first
     * match in that order wins; a null list or code gives null.
     */
    public static RateCodeItemBean getRate(List<RateCodeItemBean> rateCodeItemBeanList, String code) {
        if (rateCodeItemBeanList == null || code == null) {
            return null;
        }
        for (RateCodeItemBean rateCodeItemBean : rateCodeItemBeanList) {
            if (code.equals(rateCodeItemBean.getCode())) {
                return rateCodeItemBean;
            } else {
                if (rateCodeItemBean.getChildren() != null) {
                    RateCodeItemBean childRate = getRate(rateCodeItemBean.getChildren(), code);
                    if (childRate != null) {
                        return childRate;
                    }
                }
            }
        }

        return null;
    }

    /**
     * knowledge must not be null; a missing or empty level code counts as unlearned.
     */
    public static String getUtsStatus(SportModelingKnowledgeLevelData knowledge) {
        String code = knowledge.getLevelCode();
        return android.text.TextUtils.isEmpty(code) ? SportModelingStatus.UNLEARN.getValue() : code;
    }
}
