/*
 * Holds a single collection flag, read with isCollection and written with setCollection. A new
 * instance reports false until the flag is set.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 是否收藏
 */

public class MasterCollection {
    private boolean is_collection;

    public MasterCollection() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isCollection() {
        return is_collection;
    }

    public void setCollection(boolean collection) {
        is_collection = collection;
    }
}
