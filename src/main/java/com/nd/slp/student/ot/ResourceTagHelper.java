/*
 * Finds the display name of a knowledge code in a tag tree that has up to three nested child
 * levels. The search walks the tree depth-first. It tests each first-level node, then each of its
 * second-level children, each followed by that child's third-level children. It returns the name
 * of the first node whose code equals the given one. The root bean's own code is never compared.
 */
package com.nd.slp.student.ot;

import android.text.TextUtils;

import com.nd.slp.student.ot.network.bean.ResourceTagBean;

import java.util.List;

/**
 * 知识点帮助类
 */

public class ResourceTagHelper {

    /**
     * Returns null when the tree is null, the code is empty, there are no children, or no node
     * matches. Example: first-level nodes A and B, with A having a child A1 whose code is "k". The
     * search checks A, then A1, and returns A1's name without visiting B.
     */
    public static String getKnowledgeName(ResourceTagBean tbList, String knowledge) {
        if (tbList == null || TextUtils.isEmpty(knowledge)) {
            return null;
        }
        // Each level's list is checked for null.
        List<ResourceTagBean.ChildrenBean> cbList = tbList.getChildren();
        if (cbList == null) {
            return null;
        }
        for (ResourceTagBean.ChildrenBean cbB : cbList) {
            String str = getKnowledgeName(cbB, knowledge);
            if (str != null) {
                return str;
            }
            if (cbB.getChildren() != null) {
                for (ResourceTagBean.ChildrenBean.Children2Bean c2B : cbB.getChildren()) {
                    str = getKnowledgeName(c2B, knowledge);
                    if (str != null) {
                        return str;
                    }
                    if (c2B.getChildren() != null) {
                        for (ResourceTagBean.ChildrenBean.Children2Bean.Children3Bean c3B : c2B.getChildren()) {
                            str = getKnowledgeName(c3B, knowledge);
                            if (str != null) {
                                return str;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each level has its own bean type, so each gets its own overload. All three return the name
     * on an exact, case-sensitive code match and null otherwise, and that null is what lets the
     * search continue.
     */
    private static String getKnowledgeName(ResourceTagBean.ChildrenBean cbB, String knowledge) {
        if (cbB.getCode().equals(knowledge)) {
            return cbB.getName();
        } else {
            return null;
        }
    }

    private static String getKnowledgeName(ResourceTagBean.ChildrenBean.Children2Bean c2B, String knowledge) {
        if (c2B.getCode().equals(knowledge)) {
            return c2B.getName();
        } else {
            return null;
        }
    }

    private static String getKnowledgeName(ResourceTagBean.ChildrenBean.Children2Bean.Children3Bean
                                                   c3B, String knowledge) {
        if (c3B.getCode().equals(knowledge)) {
            return c3B.getName();
        } else {
            return null;
        }
    }
}
