package com.nd.android.slp.doubleteacher.network.response;

import com.nd.android.slp.doubleteacher.model.MicroCourseInfo;
import java.util.List;

/**
 * One page of the teacher's micro courses: the total count and the courses on this page.
 */
public class MicroCourseResponse {
    private int total;
    private List<MicroCourseInfo> items;

    public int getTotal() {
        return total;
    }

    public List<MicroCourseInfo> getItems() {
        return items;
    }
}
