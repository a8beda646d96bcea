/*
 * Serializable wrapper holding only a list of MasterSubscribeRangeBean1 subscribe ranges, without
 * the teacher id and date that MasterSubscribeBean adds.
 */
package com.nd.android.slp.doubleteacher.model;

import java.io.Serializable;
import java.util.List;

public class MasterSubscribeBean1 implements Serializable{

    private List<MasterSubscribeRangeBean1> subscribe_range;

    public List<MasterSubscribeRangeBean1> getSubscribe_range() {
        return subscribe_range;
    }

    public void setSubscribe_range(List<MasterSubscribeRangeBean1> subscribe_range) {
        this.subscribe_range = subscribe_range;
    }

}
