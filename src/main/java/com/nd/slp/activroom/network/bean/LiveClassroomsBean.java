/*
 * Wraps a list of LiveClassroomItemBean; getItems returns the held reference, which is null until
 * set.
 */
package com.nd.slp.activroom.network.bean;

import java.io.Serializable;
import java.util.List;

public class LiveClassroomsBean implements Serializable {
    private List<LiveClassroomItemBean> items;

    public List<LiveClassroomItemBean> getItems() {
        return items;
    }

}
