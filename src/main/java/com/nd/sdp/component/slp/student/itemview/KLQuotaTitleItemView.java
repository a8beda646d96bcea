/*
 * Binds a quota index row: its name, plus its rate shown as a rounded percentage after the
 * score_ratio label.
 */
package com.nd.sdp.component.slp.student.itemview;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.sdp.component.slp.student.model.QuotaDatasEntity;

public class KLQuotaTitleItemView implements IViewModel<QuotaDatasEntity> {
    @Override
    public int getLayoutResId() {
        return R.layout.item_kl_quota_title;
    }

    @Override
    public void onBindView(final ViewHolder holder, final QuotaDatasEntity data, int position) {
        holder.setTextView(R.id.tv_sub_title, data.getQuotaIndexName());
        // For example, a rate of 0.876 becomes 87.6, which rounds to 88 and is displayed as the
        // label followed by "88%".
        int rate = Math.round(data.getRate() * 100);
        holder.setTextView(R.id.tv_score_ratio, holder.getContext().getResources().getString(R.string
                .score_ratio) + rate + "%");

    }
}
