/*
 * Fills each list row with one answer summary: the question title, the answer text and the
 * formatted creation date. A row that the list hands back is reused, so only a row's first use
 * inflates the layout.
 */
package com.nd.android.slp.student.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.slp.student.partner.entity.AnswerSummaryInfo;
import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.sdp.android.cmp.slp.student.partner.R;

import java.util.List;

/**
 * A user's answers: the question answered, the answer and its date.
 */
public class AnswerListAdapter extends BaseRefrenceAdapter<AnswerSummaryInfo> {
    private final Context mContext;

    public AnswerListAdapter(Context context, List<AnswerSummaryInfo> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a recycled row; the layout is inflated only when it is null, and every
        // field is set again below, so no old value remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.slp_partner_item_answer_summary, parent, false);
        }
        // mDatas is the list passed to the base constructor, and position must lie within its
        // size.
        AnswerSummaryInfo info = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(info.getQuestion_title());
        ((TextView) convertView.findViewById(R.id.tv_question_content)).setText(info.getContent());
        ((TextView) convertView.findViewById(R.id.tv_publish_time)).setText(CommonUtils2.formatDate(info.getCreate_date()));
        return convertView;
    }
}
