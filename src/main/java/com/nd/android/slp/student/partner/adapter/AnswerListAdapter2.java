/*
 * Binds each answer to the user's question into a reused row and adds an adopt button that shows
 * only while mAdopted is false. The shared bindAnswer fills the common fields and the picture
 * grid. Picture taps and adopt taps go to the same listener, picture taps as (answer position,
 * picture index, attachments). setAdopted does not redraw anything; the change shows when rows are
 * next bound.
 */
package com.nd.android.slp.student.partner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.android.slp.student.partner.utils.AttachmentUtils;
import com.nd.sdp.android.cmp.slp.student.partner.R;

import java.util.List;

/**
 * The answers to the user's own question; until he has adopted one, each can be adopted.
 */
public class AnswerListAdapter2 extends BaseRefrenceAdapter<AnswerDetailInfo> {

    /**
     * These are taps from a row; a picture tap gives the answer's position and the picture's index
     * within that answer's list, both counted from 0.
     */
    public interface AnswerClickListener {
        void onAttachmentClick(int oneLevelPosition, int twoLevelPosition, List<AttachInfo> attachInfos);

        void onAdoptClick(int position, AnswerDetailInfo answerDetailInfo);
    }

    private final AnswerClickListener mListener;
    /**
     * This is false on creation, so the adopt buttons show until setAdopted(true) is called.
     */
    private boolean mAdopted;

    public AnswerListAdapter2(List<AnswerDetailInfo> answers, AnswerClickListener listener) {
        super(answers);
        mListener = listener;
    }

    public void setAdopted(boolean adopted) {
        mAdopted = adopted;
    }

    public void setAnswers(List<AnswerDetailInfo> answers) {
        resetDatas(answers);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slp_partner_item_question_answer, parent, false);
        }
        final AnswerDetailInfo info = mDatas.get(position);
        bindAnswer(convertView, position, info, mListener);
        Button btnAdopt = (Button) convertView.findViewById(R.id.btn_adopt);
        btnAdopt.setVisibility(mAdopted ? View.GONE : View.VISIBLE);
        // A new listener is set on each bind because the row may be reused; it captures this row's
        // position and answer, which is why those are final.
        btnAdopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdoptClick(position, info);
            }
        });
        return convertView;
    }

    /**
     * The row's answerer, date, content and pictures; a tapped picture goes to the listener.
     */
    static void bindAnswer(View row, final int position, AnswerDetailInfo info, final AnswerClickListener listener) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(info.getAnswer_user_name());
        ((TextView) row.findViewById(R.id.tv_publish_time)).setText(CommonUtils2.formatDate(info.getCreate_date()));
        ((TextView) row.findViewById(R.id.tv_question_content)).setText(info.getContent());
        GridView gvAnnex = (GridView) row.findViewById(R.id.gv_annex);
        final List<AttachInfo> attachments = info.getAttachments();
        // With no attachments the grid is hidden; otherwise it is made visible again, since a
        // reused row may have had it hidden.
        if (AttachmentUtils.isEmpty(attachments)) {
            gvAnnex.setVisibility(View.GONE);
        } else {
            gvAnnex.setVisibility(View.VISIBLE);
            // A fresh AnnexAdapter is made on each bind, so the grid shows only this answer's
            // pictures.
            gvAnnex.setAdapter(new AnnexAdapter(row.getContext(), attachments));
            gvAnnex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    // For example, tapping the first picture of the answer at position 3 gives (3,
                    // 0, attachments).
                    listener.onAttachmentClick(position, index, attachments);
                }
            });
        }
    }
}
