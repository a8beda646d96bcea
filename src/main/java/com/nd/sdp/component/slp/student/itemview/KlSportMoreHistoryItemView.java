/*
 * Sport variant of the more-history row: the flag picks between the entry layout and an empty
 * placeholder. Only the entry gets a click, which opens KlSportHistoryRecommendActivity with the
 * model's code id and the level code given at construction. Unlike KLMoreHistoryItemView,
 * hasMoreHistory is not checked before navigating.
 */
package com.nd.sdp.component.slp.student.itemview;

import android.content.Intent;

import com.nd.sdp.component.slp.student.KlSportHistoryRecommendActivity;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.sdp.component.slp.student.model.MoreHistoryModel;

public class KlSportMoreHistoryItemView implements IViewModel<MoreHistoryModel> {
    private boolean mIsShown;
    /**
     * The level code is fixed per instance and passed unchanged on every click.
     */
    private String mLevelCode;

    public KlSportMoreHistoryItemView(boolean isShown, String levelCode) {
        this.mIsShown = isShown;
        this.mLevelCode = levelCode;
    }

    @Override
    public int getLayoutResId() {
        if (mIsShown) {
            return R.layout.item_kl_res_more_history;
        }

        return R.layout.item_kl_res_more_history_empty;
    }

    @Override
    public void onBindView(ViewHolder holder, final MoreHistoryModel data, int position) {
        if (mIsShown) {
            // Each bind sets a fresh listener, which replaces any earlier one on a recycled row.
            holder.getConvertView().setOnClickListener((v) -> {
                Intent moreHistoryIntent = KlSportHistoryRecommendActivity.getIntent(v.getContext(),
                        data.mCodeId,
                        mLevelCode);
                    v.getContext().startActivity(moreHistoryIntent);
            });
        }
    }
}
