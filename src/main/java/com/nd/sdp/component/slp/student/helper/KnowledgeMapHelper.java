/*
 * Builds a filtered tree of knowledge points and maps status strings to drawable ids.
 * buildKnowledge walks the KnowledgeChildRealm children, pairs each with the RateCodeItemBean
 * found by code anywhere in the rate tree through getRate, and attaches a TreeNode only if isShow
 * accepts that rate. isShow recurses down to the rate leaves, and filterUtsStatus compares each
 * leaf's status, which defaults to "unknown", against the filter codes. The status-to-image map is
 * a static cache filled on first use and shared by all callers.
 */
package com.nd.sdp.component.slp.student.helper;

import android.text.TextUtils;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.view.activity.KnowledgeMapActivity;
import com.nd.sdp.component.slp.student.wigdet.KnowledgeUtsStatusFilterView;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeMapHelper {


    /**
     * Stays null until getKnowledgeStatusImages fills it on its first call.
     */
    private static Map<String, Integer> mKnowledgeStatusImages;

    /**
     * An empty or unmapped status falls back to the "unknown" drawable; lookups are
     * case-sensitive, so "GOOD" gets the unknown image rather than the "good" one.
     */
    public static int getKnowledgeStatusImageResId(String knowledgeStatus) {
        if (TextUtils.isEmpty(knowledgeStatus)) {
            knowledgeStatus = "unknown";
        }
        Integer resId = getKnowledgeStatusImages().get(knowledgeStatus);
        if (resId == null) {
            resId = getKnowledgeStatusImages().get("unknown");
        }
        return resId;
    }

    private static Map<String, Integer> getKnowledgeStatusImages() {
        if (mKnowledgeStatusImages == null) {
            mKnowledgeStatusImages = new HashMap<>();
            mKnowledgeStatusImages.put("excellence", R.drawable.slp_ic_knowledge_uts_excellence);
            mKnowledgeStatusImages.put("outstanding", R.drawable.slp_ic_knowledge_uts_outstanding);
            mKnowledgeStatusImages.put("good", R.drawable.slp_ic_knowledge_uts_good);
            mKnowledgeStatusImages.put("up", R.drawable.slp_ic_knowledge_uts_up);
            mKnowledgeStatusImages.put("not_up", R.drawable.slp_ic_knowledge_uts_notup);
            mKnowledgeStatusImages.put("unknown", R.drawable.slp_ic_knowledge_uts_unknown);
        }
        return mKnowledgeStatusImages;
    }

    /**
     * A null rates list returns without adding anything, and knowledgeChildren must be non-null
     * for the loop. Hidden children are skipped with their whole subtrees. The level rises by one
     * per depth. A child whose rate is filtered out also drops all of its descendants, because
     * recursion only runs after the child is added.
     */
    public static void buildKnowledge(TreeNode parent, int level, List<KnowledgeChildRealm> knowledgeChildren, List<RateCodeItemBean> rates, List<KnowledgeUtsStatusFilterView.Filter> filters) {
        if (rates == null) {
            return;
        }
        for (KnowledgeChildRealm child : knowledgeChildren) {
            if (child.getHidden()) {
                continue;
            }
            RateCodeItemBean rate = getRate(rates, child.getCode());
            KnowledgeMapActivity.KnowledgeMapItemData data = new KnowledgeMapActivity.KnowledgeMapItemData(child, rate);
            // The node is created before the filter check and is simply discarded if isShow
            // rejects it.
            TreeNode current = new TreeNode(data);
            current.setLevel(level);

            if (isShow(rate, filters)) {
                parent.addChild(current);
                buildKnowledge(current, level + 1, child.getChildren(), rates, filters);
            }
        }
    }

    /**
     * A missing rate hides the node. A rate with children is shown if any descendant leaf passes.
     * For example, children with statuses "good" and "up" and filters ["up"] give false, then
     * true, so the rate is shown. A leaf is decided by filterUtsStatus.
     */
    private static boolean isShow(RateCodeItemBean rate, List<KnowledgeUtsStatusFilterView.Filter> filters) {
        if (rate == null) {
            return false;
        }
        List<RateCodeItemBean> children = rate.getChildren();
        if (children != null && children.size() > 0) {
            boolean isShow = false;

            for (RateCodeItemBean itemChild : children) {
                isShow = isShow(itemChild, filters);
                if (isShow) {
                    break;
                }
            }

            return isShow;
        } else {
            return filterUtsStatus(rate, filters);
        }
    }

    private static boolean filterUtsStatus(RateCodeItemBean rate, List<KnowledgeUtsStatusFilterView.Filter> filters) {
        // Null filters hide every leaf, and an empty list does the same because the loop finds no
        // match.
        if (filters == null) {
            return false;
        }
        String status = getUtsStatus(rate);

        for (KnowledgeUtsStatusFilterView.Filter filter : filters) {
            // The match ignores case, and each filterCode must be non-null.
            if (filter.filterCode.equalsIgnoreCase(status)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Searches depth-first in list order and returns the first match, so a parent with the code
     * wins over its descendants. A null list or code gives null.
     */
    public static RateCodeItemBean getRate(List<RateCodeItemBean> rates, String code) {
        if (rates != null && code != null) {
            for (RateCodeItemBean item : rates) {
                if (code.equals(item.getCode())) {
                    return item;
                }
                if (item.getChildren() != null) {
                    RateCodeItemBean rateBean = getRate(item.getChildren(), code);
                    if (rateBean != null) {
                        return rateBean;
                    }
                }
            }
        }
        return null;
    }


    /**
     * rate must be non-null, because it is dereferenced directly.
     */
    public static String getUtsStatus(RateCodeItemBean rate) {
        String utsStatus = rate.getUts_status();
        if (TextUtils.isEmpty(utsStatus)) {
            utsStatus = "unknown";
        }
        return utsStatus;
    }

    /**
     * An empty or null validity is reported as "invalid".
     */
    public static String getValidity(RateCodeItemBean rate) {
        String validity = rate.getValidity();
        if (TextUtils.isEmpty(validity)) {
            validity = "invalid";
        }
        return validity;
    }
}
