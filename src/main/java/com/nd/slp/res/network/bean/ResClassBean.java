/*
 * Pairs a list of group items with a list of class items, each kept by reference and null until
 * set.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class ResClassBean implements Serializable {

    /**
     * No access modifier, so code in this package can read or replace these lists directly without
     * the accessors.
     */
    List<ResGroupItemBean> groups;
    List<ResClassItemBean> classes;

    public List<ResGroupItemBean> getGroups() {
        return groups;
    }

    public void setGroups(List<ResGroupItemBean> groups) {
        this.groups = groups;
    }

    public List<ResClassItemBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ResClassItemBean> classes) {
        this.classes = classes;
    }
}
