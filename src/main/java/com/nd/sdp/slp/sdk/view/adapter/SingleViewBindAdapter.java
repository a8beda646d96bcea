/*
 * Adapter that is its own single view model: it registers itself under the default view type,
 * which every position returns.
 */
package com.nd.sdp.slp.sdk.view.adapter;

import java.util.List;

public abstract class SingleViewBindAdapter extends ViewBindAdapter implements IViewModel {
    protected SingleViewBindAdapter(List<?> datas) {
        super(datas);
        buildSingleItemView(this);
    }

    @Override
    protected int getViewType(int position) {
        return DEF_VIEWTYPE;
    }
}
