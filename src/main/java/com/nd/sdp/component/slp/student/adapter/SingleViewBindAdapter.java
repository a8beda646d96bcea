/*
 * Uses view type 0 for every row and passes itself to buildSingleItemView once the superclass has
 * stored the data.
 */
package com.nd.sdp.component.slp.student.adapter;

import java.util.List;

/**
 * 单类型列表
 */

public abstract class SingleViewBindAdapter extends ViewBindAdapter implements IViewModel{

    protected SingleViewBindAdapter(List<?> data) {
        super(data);
        buildSingleItemView(this);
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }


}
