/*
 * Binds a plain String as the heading text of a resource filter section row.
 */
package com.nd.sdp.component.slp.student.itemview;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;

/**
 * 筛选资源的标题ITemView
 */

public class KLResTitleItemView implements IViewModel<String> {
    @Override
    public int getLayoutResId() {
        return R.layout.item_kl_res_title;
    }

    @Override
    public void onBindView(ViewHolder holder, String data, int position) {
        // The string is set as it is, with no formatting applied here.
        holder.setTextView(R.id.tv_kl_res_title,data);
    }
}
