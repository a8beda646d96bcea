/*
 * Wraps a list of ResourceTeacherRecommendVo items behind a getter only, so items stays null
 * unless filled from outside.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendStudentBean implements Serializable {
    private List<ResourceTeacherRecommendVo> items;

    public List<ResourceTeacherRecommendVo> getItems() {
        return items;
    }

}
