/*
 * Binds a QuotaExamGroup header row. The title string is formatted with the number of exam ids,
 * part of it is coloured with the theme colour, and the group's quota title is set beside it.
 */
package com.nd.sdp.component.slp.student.itemview;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.nd.sdp.component.slp.student.HistoryRecomendActivity;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;

public class HistoryQuotaTitleITView implements IViewModel<HistoryRecomendActivity.QuotaExamGroup> {
    @Override
    public int getLayoutResId() {
        return R.layout.item_history_quota_title;
    }

    @Override
    public void onBindView(ViewHolder viewHolder, HistoryRecomendActivity.QuotaExamGroup model, int position) {
        String title = viewHolder.getContext().getString(R.string.slp_kl_history_quota_title_time, model.exmaIdList.size());
        SpannableString spannableString = new SpannableString(title);
        // When the locale language ends in "zh", the colour runs from index 3 to one character
        // before the end; for example, a 10-character title gets indices 3 to 8 coloured.
        // Otherwise only the first character is coloured.
        if (viewHolder.getContext().getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
            spannableString.setSpan(new ForegroundColorSpan(viewHolder.getContext().getResources()
                    .getColor(R.color.slp_theme_color)), 3, title.length() - 1, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(viewHolder.getContext().getResources()
                    .getColor(R.color.slp_theme_color)), 0, 1, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.setTextView(R.id.tv_recommend_title, spannableString);
        viewHolder.setTextView(R.id.tv_group_title, model.quotaTitle);
    }
}
