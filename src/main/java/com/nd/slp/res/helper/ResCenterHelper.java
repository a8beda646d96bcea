/*
 * Wraps each resource bean in a new item view model and keeps the input order; an empty input
 * yields an empty list.
 */
package com.nd.slp.res.helper;

import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.slp.res.vm.ResourceItemModel;

import java.util.ArrayList;
import java.util.List;

public class ResCenterHelper {
    public static List<ResourceItemModel> tranfer(List<ResourceItemBean> itemBeans) {
        List<ResourceItemModel> models = new ArrayList<>();
        for (ResourceItemBean bean : itemBeans) {
            ResourceItemModel model = new ResourceItemModel(bean);
            models.add(model);
        }
        return models;
    }
}
