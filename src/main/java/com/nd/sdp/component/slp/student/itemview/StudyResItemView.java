/*
 * Binds a StudyResBean to a list row and turns a tap on that row into a resource-play request.
 * onBindView reads the bean's first catalog entry to choose the preview image, shows progress as a
 * percentage ring, sets the title and badge text, and installs a ResItemViewClick on the whole
 * row. The click handler first reports the tap to the optional progress helper. It then checks
 * validity, network and type, and maps the two source codes to a "from" label passed to
 * PartnerIntentHelp. The helper and source codes are copied into each listener at bind time, so
 * setStudyResProgressHelper must be called before rows are bound for it to take effect.
 */
package com.nd.sdp.component.slp.student.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.sdp.component.slp.student.helper.ViewBindingHelper;
import com.nd.sdp.component.slp.student.model.ResCatalogItem;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.utils.StudyResProgressHelper;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;

public class StudyResItemView implements IViewModel<StudyResBean> {

    /**
     * Caller-chosen source code; onClick maps 1, 4 and 5 to knowledge_map, 3 to question_find, and
     * decides 2 by mFromResNew.
     */
    private int mFromRes;//来源
    /**
     * Read only when mFromRes is 2: a value of 1 gives knowledge_map, anything else question_find.
     */
    private int mFromResNew;
    /**
     * Optional; while null, clicks skip the progress callback and go straight to the checks.
     */
    private StudyResProgressHelper studyResProgressHelper;

    /**
     * Leaves both source codes at 0, which onClick turns into an empty from label.
     */
    public StudyResItemView() {
    }

    public StudyResItemView(int type) {
        this.mFromRes = type;
    }

    public StudyResItemView(int type, int typeNew) {
        this.mFromRes = type;
        this.mFromResNew = typeNew;
    }

    public void setStudyResProgressHelper(StudyResProgressHelper studyResProgressHelper) {
        this.studyResProgressHelper = studyResProgressHelper;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_kl_study_resource;
    }

    @Override
    public void onBindView(ViewHolder holder, StudyResBean studyResBean, int position) {
        // Requires a non-null catalog with at least one entry; only the first entry drives the
        // image and type shown.
        ResCatalogItem resCatalogItem = studyResBean.getCatalog().get(0);
        Context context = holder.getContext();
        // resource preview
        ImageView imageView = holder.getImageView(R.id.iv_resource_preview);
        // Invalid beans get the off-shelf image and third-origin entries (case-insensitive) a
        // fixed icon; only the remaining ones load a remote preview.
        if(!studyResBean.is_valid()) {
            imageView.setImageResource(R.drawable.ic_slp_offshelves);
        } else if("third".equalsIgnoreCase(resCatalogItem.getOrigin())){
            imageView.setImageResource(R.drawable.ic_third_resource);
        } else {
            // Only the error image depends on type: audio and video share one icon, document gets
            // another, and other types keep the default, while the loading placeholder is the same
            // for all.
            int placeholder = R.mipmap.downing_lose;
            String type = resCatalogItem.getType();
            if("audio".equals(type) || "video".equals(type)) {
                placeholder = R.drawable.ic_studyres_video;
            } else if("document".equals(type)) {
                placeholder = R.drawable.ic_studyres_ppt;
            }
            Glide.with(holder.getContext())
                    .load(resCatalogItem.getPreview())
                    .placeholder(R.drawable.slp_ic_downing)
                    .error(placeholder)
                    .into(imageView);
        }
        // resource progress
        DonutProgress donutProgress = holder.get(R.id.dp_progress);
        // Progress is treated as a 0..1 fraction scaled to percent and rounded, e.g. 0.456 -> 45.6
        // -> 46.
        int progress = Math.round(studyResBean.getProgress() * 100);
        donutProgress.setProgress(progress);

        // resource play event
        holder.getConvertView().setOnClickListener(new ResItemViewClick(context, studyResBean, position, studyResProgressHelper, mFromRes, mFromResNew));
        // resource name
        holder.getTextView(R.id.tv_resource_name).setText(studyResBean.getTitle());
        ViewBindingHelper.bindResourceTile(holder.getTextView(R.id.res_icon_list), studyResBean);
    }

    /**
     * Built anew on every bind, so a recycled row's old listener is replaced and the captured bean
     * and position always match the current row.
     */
    public static class ResItemViewClick implements View.OnClickListener {
        private Context context;
        private StudyResBean studyResBean;
        private ResCatalogItem resCatalogItem;
        private StudyResProgressHelper studyResProgressHelper;
        private int position;
        private int mFromRes;
        private int mFromResNew;

        /**
         * This form leaves both source codes at 0, so the from label sent on play is empty.
         */
        public ResItemViewClick(Context context, StudyResBean studyResBean, int pos, StudyResProgressHelper studyResProgressHelper) {
            this.context = context;
            this.studyResBean = studyResBean;
            // Unlike onBindView, a null or empty catalog is tolerated here; resCatalogItem is then
            // null and onClick stops after the helper callback.
            resCatalogItem = (studyResBean.getCatalog() != null && studyResBean.getCatalog().size() > 0) ? studyResBean.getCatalog().get(0) : null;
            this.studyResProgressHelper = studyResProgressHelper;
            this.position = pos;
        }

        public ResItemViewClick(Context context, StudyResBean studyResBean, int pos, StudyResProgressHelper studyResProgressHelper, int tag, int tagNew) {
            this.context = context;
            this.studyResBean = studyResBean;
            resCatalogItem = (studyResBean.getCatalog() != null && studyResBean.getCatalog().size() > 0) ? studyResBean.getCatalog().get(0) : null;
            this.studyResProgressHelper = studyResProgressHelper;
            this.position = pos;
            this.mFromRes = tag;
            this.mFromResNew = tagNew;
        }

        @Override
        public void onClick(View v) {
            // The helper hears about the tap before any check, so it is notified even when
            // playback is then refused.
            if (studyResProgressHelper != null) {
                studyResProgressHelper.clickPlayVideo(studyResBean, position);
            }
            if (null == resCatalogItem) {
                return;
            }
            resCatalogItem.getAsset_id();
            String resourceId = studyResBean.getId();
            String type = resCatalogItem.getType();
            String origin = resCatalogItem.getOrigin();
            studyResBean.getTitle();
            // An empty or null type makes the tap do nothing beyond the helper callback.
            if (null != resCatalogItem && !TextUtils.isEmpty(type)) {
                if(!studyResBean.is_valid()) {
                    Toast.makeText(context, context.getResources().getString(R.string.slp_stu_resource_delete), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Network type 0 is handled as no connection; the toast and early return keep the
                // player from opening.
                if (0 == SlpNetworkManager.getNetworkType(context)) {
                    Toast.makeText(context, context.getResources().getString(R.string.slp_sdk_view_network_invalid), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stays empty for source codes outside 1 to 5, including 0, and gotoResourcePlay
                // is still called with it.
                String from = "";
                switch (mFromRes) {
                    case 1:
                        from= "knowledge_map";
                        break;
                    case 3:
                        from= "question_find";
                        break;
                    case 4:
                    case 5:
                        from= "knowledge_map";
                        break;
                    // E.g. mFromRes 2 with mFromResNew 1 gives knowledge_map; with mFromResNew 0
                    // it gives question_find.
                    case 2:
                        if(mFromResNew == 1){
                            from= "knowledge_map";
                        } else {
                            from= "question_find";
                        }
                        break;
                }
                // 资源播放
                PartnerIntentHelp.gotoResourcePlay(v.getContext(), resourceId, origin, from);
            }
        }
    }
}
