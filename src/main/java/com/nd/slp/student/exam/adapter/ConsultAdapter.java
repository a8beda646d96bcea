/*
 * Binds each consultation entry in a swipe-pull list to its row: the asker's name with a formatted
 * creation date, the question text, a grid of attached pictures, and the reply text and time. The
 * grid gets a ConsultItemPicAdapter over the same entry. Tapping a thumbnail opens the picture
 * viewer over all attachment URLs, starting at the tapped one. Rows are recycled, so every branch
 * sets text and visibility explicitly.
 */
package com.nd.slp.student.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.slp.exam.teacher.entity.ConsultInfo;
import com.nd.slp.exam.teacher.utils.DateUtil;
import com.nd.slp.exam.teacher.widget.recyclerview.BaseSwipePullAdapter;
import com.nd.slp.student.exam.R;

import java.util.ArrayList;
import java.util.List;

public class ConsultAdapter extends BaseSwipePullAdapter<ConsultInfo.Items> {

    public ConsultAdapter(Context context, List<ConsultInfo.Items> items) {
        super(context, items);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.slp_exam_item_consult_list, parent, false);
    }

    @Override
    public void onBindItemViewHolder(com.nd.slp.exam.teacher.widget.recyclerview.ViewHolder holder, int position) {
        final ConsultInfo.Items items = mList.get(position);

        TextView tvUser = (TextView) holder.get(R.id.tv_user);
        TextView tvContent = (TextView) holder.get(R.id.tv_content);
        GridView gridView = (GridView) holder.get(R.id.gv_pic);
        TextView tvReply = (TextView) holder.get(R.id.tv_reply);
        TextView tvReplyTime = (TextView) holder.get(R.id.tv_reply_time);

        // A missing user extension shows an empty name instead of failing; DateUtil formats the
        // creation date with the context.
        tvUser.setText(mContext.getResources().getString(R.string.slp_exam_item_consult_user,
                items.getConsult_user_extend() == null ? "" : items.getConsult_user_extend().getUser_name(),
                DateUtil.getConsultDate(mContext, items.getCreate_date())));
        tvContent.setText(mContext.getResources().getString(R.string.slp_exam_item_consult_content, items.getContent()));
        // Visibility is set in both branches because a recycled row may still show the grid of an
        // earlier entry.
        if (items.getAttachments() != null && items.getAttachments().size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new ConsultItemPicAdapter(mContext, items));
            // The URL list is rebuilt on each tap from the entry's attachments; position1 is the
            // tapped cell and becomes the viewer's start index.
            gridView.setOnItemClickListener((parent1, view, position1, id) -> {
                ArrayList<String> images = new ArrayList<>();
                for (ConsultInfo.Attachment attachment : items.getAttachments()) {
                    images.add(attachment.getUrl());
                }
                AppFactoryUtils.goPictureExplorerActivity(mContext, images, position1);
            });
        }else{
            gridView.setVisibility(View.GONE);
        }
        // A null or empty answer shows the unreplied text. Otherwise the answer is HTML-escaped
        // before it goes into the reply template, so markup typed in the answer shows as literal
        // text instead of being parsed by Html.fromHtml.
        if (TextUtils.isEmpty(items.getAnswer_content())) {
            tvReply.setText(Html.fromHtml(mContext.getResources().getString(R.string.slp_exam_item_consult_unreply)));
        } else {
            tvReply.setText(Html.fromHtml(mContext.getResources().getString(R.string.slp_exam_item_consult_reply, TextUtils.htmlEncode(items.getAnswer_content()))));
        }
        // Set on every bind so a recycled row never keeps the previous entry's reply time.
        tvReplyTime.setText(items.getAnswer_date());
    }
}
