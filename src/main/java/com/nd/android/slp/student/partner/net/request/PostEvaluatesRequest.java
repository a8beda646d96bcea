/*
 * POST request on v1/evaluates with four fields: target_owner, target, evaluate_type and a list of
 * EvaluateInfo items. Only evaluate_type carries a RestfulFieldProvider annotation.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.android.slp.student.partner.entity.EvaluateInfo;

import java.util.List;

/**
 * 对一次合伙人服务进行评价
 *
 */
@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/evaluates")
public class PostEvaluatesRequest extends CommonRequest {

    /**
     * target_owner, target and items have no RestfulFieldProvider annotation, unlike evaluate_type
     * below.
     */
    private String target_owner;
    private String target;
    /**
     * Marked FIELD, the only annotated field in this request.
     */
    @RestfulFieldProvider(type = FieldType.FIELD)
    private String                evaluate_type;
    private List<EvaluateInfo> items;

    public String getEvaluate_type() {
        return evaluate_type;
    }

    public void setEvaluate_type(String evaluate_type) {
        this.evaluate_type = evaluate_type;
    }

    public List<EvaluateInfo> getItems() {
        return items;
    }

    /**
     * The list reference is stored as passed, so later changes by the caller show through this
     * field.
     */
    public void setItems(List<EvaluateInfo> items) {
        this.items = items;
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
}
