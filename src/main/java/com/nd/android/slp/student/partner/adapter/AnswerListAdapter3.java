/*
 * Lists the answers to a question in the answer item layout. Each row's common content is filled
 * by AnswerListAdapter2.bindAnswer, and then the row is switched to show praise and reply buttons
 * instead of adopt. Button and attachment clicks go to the AnswerActionListener given at
 * construction, along with the row position and that row's answer. The praise button's text is set
 * last by updateItemView, which a host can also call alone to refresh one row after its praise
 * state changes.
 */
package com.nd.android.slp.student.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.sdp.android.cmp.slp.student.partner.R;

import java.util.List;

/**
 * The answers to another user's question; each can be praised (its support count on the button),
 * and from each the user answers the question too.
 */
public class AnswerListAdapter3 extends BaseRefrenceAdapter<AnswerDetailInfo> {

    /**
     * Callbacks the host implements. Each gets a row position and that row's answer, except
     * onAttachmentClick, which gets the two positions and the attachment list as bindAnswer
     * reports them.
     */
    public interface AnswerActionListener {
        void onCancelReply(int position, AnswerDetailInfo itemInfo);

        void onViewAllReplies(int position, AnswerDetailInfo itemInfo);

        void onPraise(int position, AnswerDetailInfo itemInfo);

        void onReply(int position, AnswerDetailInfo itemInfo);

        void onAttachmentClick(int oneLevelPosition, int twoLevelPosition, List<AttachInfo> attachments);
    }

    /**
     * Set once and never replaced. It is only read inside click handlers, so a null listener goes
     * unnoticed until a button or attachment is tapped.
     */
    private final AnswerActionListener mListener;

    public AnswerListAdapter3(List<AnswerDetailInfo> answers, AnswerActionListener listener) {
        super(answers);
        mListener = listener;
    }

    /**
     * Replaces the shown answers through the base adapter's resetDatas.
     */
    public void setAnswers(List<AnswerDetailInfo> answers) {
        resetDatas(answers);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A layout is inflated only when no recycled row is given. A recycled row keeps its
            // old listeners and visibility, which is why every bind below sets them again.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slp_partner_item_question_answer, parent, false);
        }
        final AnswerDetailInfo info = mDatas.get(position);
        // Only attachment clicks are forwarded. The adopt callback is left empty and the adopt
        // button is hidden just after, since this row offers praise and reply instead.
        AnswerListAdapter2.bindAnswer(convertView, position, info, new AnswerListAdapter2.AnswerClickListener() {
            @Override
            public void onAttachmentClick(int oneLevelPosition, int twoLevelPosition, List<AttachInfo> attachInfos) {
                mListener.onAttachmentClick(oneLevelPosition, twoLevelPosition, attachInfos);
            }

            @Override
            public void onAdoptClick(int position, AnswerDetailInfo answerDetailInfo) {
            }
        });
        // These visibility settings come after bindAnswer, so they are the last ones applied to
        // the row.
        convertView.findViewById(R.id.btn_adopt).setVisibility(View.GONE);
        Button btnPraise = (Button) convertView.findViewById(R.id.btn_praise);
        btnPraise.setVisibility(View.VISIBLE);
        // The handlers capture the final position and info, so a click reports the row as it was
        // last bound.
        btnPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPraise(position, info);
            }
        });
        Button btnReply = (Button) convertView.findViewById(R.id.btn_reply);
        btnReply.setVisibility(View.VISIBLE);
        btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onReply(position, info);
            }
        });
        // The praise text is looked up again from mDatas by position and is not taken from info.
        updateItemView(parent.getContext(), convertView, position);
        return convertView;
    }

    /**
     * Shows the answer's praise state on its row.
     */
    public void updateItemView(Context context, View convertView, int position) {
        // When is_supported equals 1 the praised string is used, and any other value gives the
        // unpraised one. Both strings are formatted with support_count, so is_supported 0 with
        // support_count 3 gives the unpraised label carrying 3.
        AnswerDetailInfo info = mDatas.get(position);
        ((Button) convertView.findViewById(R.id.btn_praise)).setText(context.getString(
                info.getIs_supported() == 1 ? R.string.slp_partner_praised : R.string.slp_partner_praise, info.getSupport_count()));
    }
}
