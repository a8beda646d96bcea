/*
 * Chooses between a "more history" row and an empty placeholder layout by the flag fixed at
 * construction, and attaches a click handler only in the shown case. The click either toasts that
 * no history exists or opens HistoryRecomendActivity with the model's knowledge name, course and
 * code id plus the stored source type.
 */
package com.nd.sdp.component.slp.student.itemview;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nd.sdp.component.slp.student.HistoryRecomendActivity;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.sdp.component.slp.student.model.MoreHistoryModel;

/**
 * 是否显示“更多历史资源”
 */

public class KLMoreHistoryItemView implements IViewModel<MoreHistoryModel> {

    private boolean isShown;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int mFromType;

    public KLMoreHistoryItemView(boolean isShown) {
        this.isShown = isShown;
    }
    public KLMoreHistoryItemView(boolean isShown, int fromType) {
        this.isShown = isShown;
        mFromType = fromType;
    }

    @Override
    public int getLayoutResId() {
        // The flag alone picks the layout, so one instance always produces the same layout.
        if (isShown) {
            return R.layout.item_kl_res_more_history;
        }

        return R.layout.item_kl_res_more_history_empty;
    }

    @Override
    public void onBindView(ViewHolder holder, final MoreHistoryModel data, int position) {
        if (isShown) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // hasMoreHistory is read when the row is tapped, from the model captured at
                    // bind time.
                    if (!data.hasMoreHistory) {
                        Toast.makeText(view.getContext(), R.string.slp_stu_not_history, Toast.LENGTH_LONG).show();
                    } else {
                        // null is passed as the fourth argument, and mFromType is forwarded
                        // unchanged.
                        Intent moreHistoryIntent = HistoryRecomendActivity.getIntent(view.getContext(),
                                data.mKnowledgeName,
                                data.mCourse,
                                data.mCodeId,
                                null,
                                mFromType);
                        view.getContext().startActivity(moreHistoryIntent);
                    }
                }
            });
        }
    }
}
