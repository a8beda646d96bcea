/*
 * Feeds a recycler list that mixes course header rows with partner rows, built from the flat list
 * that ConvertHelp.toCoursePartnerFlatList produces. getDataItemViewType picks the row kind from
 * each item's type field, onCreateItemView inflates the matching layout, and onBindItemViewHolder
 * fills it. In a partner row, the avatar and every button share one click listener. That listener
 * reads the row position from the view's tag and passes it to the PartnerClickListener given by
 * the caller. Every action except opening the profile first goes through isUserAccessRightsLesson,
 * and a status of 0 greys out the chat and question buttons.
 */
package com.nd.android.slp.student.partner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.constant.EPartnerCategory;
import com.nd.android.slp.student.partner.constant.config.CourseConfig;
import com.nd.android.slp.student.partner.entity.CoursePartnerFlatInfo;
import com.nd.android.slp.student.partner.intf.OnRepeatClickListener;
import com.nd.android.slp.student.partner.widget.recyclerview.BaseSwipePullAdapter;
import com.nd.slp.exam.teacher.widget.recyclerview.ViewHolder;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PartnerAdapter extends BaseSwipePullAdapter<CoursePartnerFlatInfo> {

    private static final int TYPE_COURSE = 1;
    private static final int TYPE_PARTNER = 2;

    /**
     * Course code list loaded once at construction and used to turn an item's course code into its
     * display name in header rows.
     */
    private final List<CommonCodeItemBean> mCourseItemList = new ArrayList<>();

    private final PartnerClickListener mPartnerClickListener;
    private final LayoutInflater mInflater;

    /**
     * Status passed to the constructor; the value 0 puts partner rows into a mode with chat and
     * question buttons disabled.
     */
    private int mStatus = 1;

    public PartnerAdapter(Context context, List<CoursePartnerFlatInfo> dataList,
                          PartnerClickListener listener, int mStatus) {
        super(context, dataList);
        mPartnerClickListener = listener;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A snapshot taken at construction, so courses added to UserInfoBiz later are not seen by
        // this adapter.
        mCourseItemList.addAll(UserInfoBiz.getInstance().getAllCourses());

        this.mStatus = mStatus;
    }

    /**
     * Returns false and shows an alert with the configured text when the service config cache
     * holds a non-empty lesson turn-off message. Otherwise it returns true without any UI. It is
     * called on each click, so the message is read at click time.
     */
    public boolean isUserAccessRightsLesson(){
        boolean nCanClick = true;
        if(!TextUtils.isEmpty(ServiceConfigsSwitchesCache.getLessonTurnOffMessage())) {
            nCanClick = false;
            new SlpAlertDialog.Builder(mContext)
                    .setMessage(ServiceConfigsSwitchesCache.getLessonTurnOffMessage())
                    .setPositiveButton(R.string.slp_sdk_common_i_see, null).create().show();
        }
        return nCanClick;
    }

    @Override
    public int getDataItemViewType(int position) {
        // Type 0 marks a course header, as ConvertHelp sets it; every other value, such as 1, is
        // shown as a partner row.
        return mList.get(position).getType() == 0 ? TYPE_COURSE : TYPE_PARTNER;
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COURSE) {
            return mInflater.inflate(R.layout.item_partner_course, null);
        } else {
            return mInflater.inflate(R.layout.item_partner_partner, null);
        }
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        // Header rows show only the course name resolved from mCourseItemList.
        if (holder.getViewType() == TYPE_COURSE) {
            ((TextView) holder.get(R.id.tv_course)).setText(
                    CourseConfig.getCourseName(mCourseItemList, mList.get(position).getCourse()));
        } else {
            final CoursePartnerFlatInfo info = mList.get(position);
            ImageView ivHeadPhoto = (ImageView) holder.get(R.id.iv_head_photo);
            TextView tvPartner = (TextView) holder.get(R.id.tv_partner);
            TextView tvType = (TextView) holder.get(R.id.tv_type);
            Button btnViewDynamic = (Button) holder.get(R.id.btn_view_dynamic);
            Button btnHisMicroCourse = (Button) holder.get(R.id.btn_his_micro_course);
            Button btnGoChat = (Button) holder.get(R.id.btn_go_chat);
            Button btnViewHisAskFaq = (Button) holder.get(R.id.btn_view_his_ask_faq);

            // The shared listener reads these position tags to find the row. They are set again on
            // every bind because holders are reused for other rows.
            ivHeadPhoto.setTag(position);
            btnViewDynamic.setTag(position);
            btnHisMicroCourse.setTag(position);
            btnGoChat.setTag(position);
            btnViewHisAskFaq.setTag(position);


            ivHeadPhoto.setOnClickListener(clickListener);
            btnViewDynamic.setOnClickListener(clickListener);
            btnHisMicroCourse.setOnClickListener(clickListener);
            btnGoChat.setOnClickListener(clickListener);
            btnViewHisAskFaq.setOnClickListener(clickListener);

            // The real name is inserted into an HTML-formatted string resource, so markup in that
            // resource is rendered.
            tvPartner.setText(Html.fromHtml(mContext.getString(R.string.slp_splice_classmate,
                    info.getPartnerInfo().getReal_name())));
            // Status 0 disables chat and asking a question and paints both buttons with white text
            // on the grey colour resource.
            if (mStatus == 0) {
                btnGoChat.setEnabled(false);
                btnViewHisAskFaq.setEnabled(false);
                btnGoChat.setTextColor(Color.parseColor("#FFFFFF"));
                btnViewHisAskFaq.setTextColor(Color.parseColor("#FFFFFF"));
                btnGoChat.setBackground(mContext.getDrawable(R.color.slp_color_676767));
                btnViewHisAskFaq.setBackground(mContext.getDrawable(R.color.slp_color_676767));
            }

            EPartnerCategory type = CommonBiz.getEnumType(EPartnerCategory.class,
                    info.getPartnerInfo().getCategory());
            // A null category (from an empty category string in getEnumType) and any category
            // other than can_help or similar both show the need-your-help text.
            tvType.setText(type == EPartnerCategory.can_help ? R.string.slp_can_help_you :
                    type == EPartnerCategory.similar ? R.string.slp_same_question : R.string.slp_need_your_help);
            NDAvatarLoader.with(mContext).uid(info.getPartnerInfo().getUser())
                    .placeHolder(mContext.getDrawable(R.drawable.slp_ic_circle_default_avatar))
                    .into(ivHeadPhoto);
        }
    }

    /**
     * Shared by all partner rows; only the view id and the Integer tag distinguish which control
     * and which row was clicked.
     */
    private final OnRepeatClickListener clickListener = new OnRepeatClickListener() {
        @Override
        public void onNormalClick(View v) {

            // Header rows never set tags, and a missing listener has nowhere to forward to, so
            // either case ends the click here.
            if (mPartnerClickListener == null || v == null || !(v.getTag() instanceof Integer)) {
                return;
            }
            Integer position = (Integer) v.getTag();
            if (v.getId() == R.id.btn_view_dynamic) {
                if(!isUserAccessRightsLesson()) return;
                mPartnerClickListener.onDynamicClick(position);
            } else if (v.getId() == R.id.btn_his_micro_course) {
                if(!isUserAccessRightsLesson()) return;
                mPartnerClickListener.onMicroCourseClick(position);
            } else if (v.getId() == R.id.btn_go_chat) {
                if(!isUserAccessRightsLesson()) return;
                mPartnerClickListener.onChat(position);
            } else if (v.getId() == R.id.iv_head_photo) {
                mPartnerClickListener.onPersonInfo(position);
            } else if (v.getId() == R.id.btn_view_his_ask_faq) {
                if(!isUserAccessRightsLesson()) return;
                mPartnerClickListener.onFaqAskQuestion(position);
            }
        }
    };

    /**
     * Each callback receives the adapter position that was stored in the clicked view's tag, not
     * an id; the caller indexes its own list to find the item.
     */
    public interface PartnerClickListener {
        void onDynamicClick(int courseId);

        void onMicroCourseClick(int courseId);

        void onChat(int pos);

        void onFaqAskQuestion(int pos);

        void onPersonInfo(int pos);
    }
}
