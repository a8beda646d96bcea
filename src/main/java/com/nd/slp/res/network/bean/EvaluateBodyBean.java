/*
 * Groups the fields of one evaluation, four strings and a list of sub-item beans, each stored by
 * its setter as given, with no validation or copying.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateBodyBean implements Serializable{

    /**
     evaluate_type: 评价类型
     target：评价的对象
     target_owner: 评价对象的作者id
     items: 评价（子）条目
     extend_data: 评价评论内容
     * */

    private String evaluate_type;
    private String target;
    private String target_owner;
    private String extend_data;

    /**
     * The setter keeps the caller's list reference itself, so later changes to that list show
     * through getItems; it stays null until set or deserialized.
     */
    private List<EvaluateSubItemBean> items;

    public String getEvaluate_type() {
        return evaluate_type;
    }

    public void setEvaluate_type(String evaluate_type) {
        this.evaluate_type = evaluate_type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget_owner() {
        return target_owner;
    }

    public void setTarget_owner(String target_owner) {
        this.target_owner = target_owner;
    }

    public String getExtend_data() {
        return extend_data;
    }

    public void setExtend_data(String extend_data) {
        this.extend_data = extend_data;
    }

    public List<EvaluateSubItemBean> getItems() {
        return items;
    }

    public void setItems(List<EvaluateSubItemBean> items) {
        this.items = items;
    }

}
