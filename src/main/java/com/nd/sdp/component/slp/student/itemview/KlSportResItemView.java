/*
 * Binds an exam project resource row: a cover loaded by Glide with a loading placeholder and an
 * error image, a progress ring, the title and a click handler. The click handler ResItemViewClick
 * checks the network type first. With no connection it shows a toast. Otherwise it opens resource
 * playback through PartnerIntentHelp with the resource id and origin.
 */
package com.nd.sdp.component.slp.student.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.sdp.component.slp.student.network.entity.UserExamProjectPhysicalResourceVO;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;

public class KlSportResItemView implements IViewModel<UserExamProjectPhysicalResourceVO> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_kl_study_resource;
    }

    @Override
    public void onBindView(final ViewHolder holder, final UserExamProjectPhysicalResourceVO data, int position) {
        Context context = holder.getContext();

        ImageView vw = holder.getImageView(R.id.iv_resource_preview);
        Glide.with(holder.getContext()).load(data.getCover()).placeholder(R.drawable.slp_ic_downing)
                .error(R.mipmap.downing_lose).into(vw);

        DonutProgress vwProgress = (DonutProgress) holder.get(R.id.dp_progress);

        // A null progress leaves the ring at 0.
        int progress = 0;

        // The fraction becomes a whole percent; for example, 0.456 becomes 45.6, which rounds to
        // 46.
        if (null != data.getProgress())
            progress = Math.round(data.getProgress() * 100);

        vwProgress.setProgress(progress);

        // A new listener is made on every bind, so a recycled row always clicks through to its
        // current data.
        holder.getConvertView().setOnClickListener(
                new ResItemViewClick(context, data, position));

        holder.getTextView(R.id.tv_resource_name).setText(data.getTitle());
    }

    //item点击跳转
    public static class ResItemViewClick implements View.OnClickListener {
        /**
         * The context captured at bind time is used for the network check and the toast, while
         * navigation uses the clicked view's context.
         */
        private Context context;
        private UserExamProjectPhysicalResourceVO studyResBean;
        private int position;

        public ResItemViewClick(Context context, UserExamProjectPhysicalResourceVO studyResBean,
                                int position) {
            this.context = context;
            this.studyResBean = studyResBean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            String id = studyResBean.getId();
            String mOrigin = studyResBean.getOrigin();
            // 0 means no network connection
            if (SlpNetworkManager.getNetworkType(context) == 0) {
                Toast.makeText(context, context.getResources().getString(R.string
                        .slp_sdk_view_network_invalid), Toast.LENGTH_SHORT).show();
            } else {
                // The resource id and origin are passed with an empty string as the last argument.
                PartnerIntentHelp.gotoResourcePlay(v.getContext(), id, mOrigin, "");
            }
        }
    }

}
