/*
 * Shows the user's own questions, one MyQuestionInfo per row, in the question item layout. Every
 * bind sets the title, the creation date formatted by CommonUtils2.formatDate, and the answer
 * count through a format string. All three are set each time because rows are recycled.
 */
package com.nd.android.slp.student.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.slp.student.partner.entity.MyQuestionInfo;
import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.sdp.android.cmp.slp.student.partner.R;

import java.util.List;

/**
 * The user's questions: title, date and answer count.
 */
public class MyQuestionsAdapter extends BaseRefrenceAdapter<MyQuestionInfo> {
    /**
     * The context kept from construction both inflates rows and formats the count string, so the
     * parent's context is not used.
     */
    private final Context mContext;

    public MyQuestionsAdapter(Context context, List<MyQuestionInfo> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.slp_partner_item_question, parent, false);
        }
        // An empty or null create_date shows as an empty date, because formatDate returns ""
        // without parsing.
        MyQuestionInfo info = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(info.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_publish_time)).setText(CommonUtils2.formatDate(info.getCreate_date()));
        ((TextView) convertView.findViewById(R.id.tv_answer_count)).setText(
                mContext.getString(R.string.slp_partner_answer_count, info.getAnswer_count()));
        return convertView;
    }
}
