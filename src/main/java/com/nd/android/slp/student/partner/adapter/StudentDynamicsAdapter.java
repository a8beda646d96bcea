/*
 * Binds a list of partner activity entries, with each row showing the author's avatar, name, event
 * text and time. All rows share one layout, and the like button is hidden on every bind. When
 * CommonBiz.isSelf matches the author, the name is replaced by the "me" string.
 */
package com.nd.android.slp.student.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.entity.PartnerDynamicInfo;
import com.nd.android.slp.student.partner.widget.recyclerview.BaseSwipePullAdapter;
import com.nd.slp.exam.teacher.widget.recyclerview.ViewHolder;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.smartcan.commons.util.helper.DateUtil;

import java.util.List;

public class StudentDynamicsAdapter extends BaseSwipePullAdapter<PartnerDynamicInfo> {

    public StudentDynamicsAdapter(Context context, List<PartnerDynamicInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the view layout params from the parent without
        // attaching it; the list attaches it itself.
        return LayoutInflater.from(mContext).inflate(R.layout.item_partner_dynamics, parent, false);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        ImageView ivAvatar = (ImageView) holder.get(R.id.iv_avatar);
        TextView tvPartnerName = (TextView) holder.get(R.id.tv_partner_name);
        TextView tvDynamicsEvent = (TextView) holder.get(R.id.tv_dynamics_event);
        TextView tvTime = (TextView) holder.get(R.id.tv_time);
        ((ImageButton) holder.get(R.id.ibtn_like)).setVisibility(View.GONE);

        PartnerDynamicInfo dynamicsInfo = getItem(position);
        // For a null item the text fields and avatar are left as they are; only the like button
        // and the root tag are updated.
        if (dynamicsInfo != null) {
            NDAvatarLoader.with(mContext).uid(dynamicsInfo.getUser_id())
                    .placeHolder(mContext.getDrawable(R.drawable.slp_ic_circle_default_avatar))
                    .into(ivAvatar);
            tvDynamicsEvent.setText(dynamicsInfo.getContent());
            // The create date is formatted with DateUtil's NOW_TIME_SEC pattern.
            tvTime.setText(DateUtil.getDateString(dynamicsInfo.getCreate_date(), DateUtil.NOW_TIME_SEC));
            // Long.valueOf turns the author id into a long so it can be compared with
            // getCurrentUid, which is -1 when no user info is available.
            if (CommonBiz.isSelf(Long.valueOf(dynamicsInfo.getUser_id()))) {
                tvPartnerName.setText(R.string.slp_me);
            } else {
                tvPartnerName.setText(dynamicsInfo.getReal_name());
            }
        }
        // The row's root view carries its position for whatever handles clicks on whole rows.
        holder.getConvertView().setTag(position);
    }
}
