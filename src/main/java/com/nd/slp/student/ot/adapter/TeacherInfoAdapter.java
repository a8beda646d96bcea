/*
 * Binds teacher records to RecyclerView rows. Each row shows the name, a professional title looked
 * up in a code table, experience, unit, a course icon, the earliest slot that can still be booked,
 * a rounded rating, a guide count, a circular avatar and, for master teachers only, an
 * online-state badge. Callers fill the backing list with add and empty it with clear; neither
 * method calls a notify method. The course and title code lists are read once in the constructor.
 * Tapping a row's root view passes its entity to the listener set through setOnItemClickListener.
 */
package com.nd.slp.student.ot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.bumptech.glide.Glide;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.slp.student.baselibrary.utils.DateUtil;
import com.nd.slp.student.baselibrary.utils.GlideCircleTransform;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.network.bean.IteacherInfo;
import com.nd.slp.student.study.network.bean.MasterSubscribeRangeBean;
import com.nd.smartcan.content.CsManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TeacherInfoAdapter extends RecyclerViewExtAdapter<RecyclerView.ViewHolder> {

    private static final String TAG = TeacherInfoAdapter.class.getName();
    /**
     * Backing rows in display order; positions index straight into this list.
     */
    private List<IteacherInfo> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    /**
     * glide圆形变换
     */
    private GlideCircleTransform mGlideCircleTransform;
    private final List<CommonCodeItemBean> mCourseList = new ArrayList<>();
    /**
     * Stays null or empty when the code store has nothing, and getProfessionalTitleName then falls
     * back to the raw code.
     */
    private List<CommonCodeItemBean> mProfessionalList = null;

    /**
     * Builds the circle transform once so every avatar load reuses it, and takes a one-time copy
     * of the course and title code lists.
     */
    public TeacherInfoAdapter(Context context) {
        this.mContext = context;
        mGlideCircleTransform = new GlideCircleTransform(mContext);
        mCourseList.addAll(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()));
        mProfessionalList = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);//获取职称信息
    }

    /**
     * A null list is ignored and duplicates are appended as is; the view is not refreshed here.
     */
    public void add(List<IteacherInfo> infos) {
        if (infos != null) {
            mData.addAll(infos);
        }
    }

    public void clear() {
        mData.clear();
    }


    /**
     * Resolves a title code to its display name. A null or empty code gives "", a missing code
     * list gives the code unchanged, otherwise the first item with an equal code supplies the
     * name. When no item matches, the code itself is shown, so "X1" not in the list displays as
     * "X1".
     */
    private String getProfessionalTitleName(String professionCode) {
        String name;
        //如果为空，则返回为“”
        if (TextUtils.isEmpty(professionCode)) {
            return "";
        }

        name = null;
        //未知情况，返回的职称信息为空或未获取到，则返回原有的
        if (mProfessionalList == null || mProfessionalList.isEmpty()) {
            return professionCode;
        }

        for (CommonCodeItemBean data : mProfessionalList) {//根据编码进行比较
            if (professionCode.equals(data.getCode())) {
                name = data.getName();
                break;
            }
        }
        //无法根据编码获取职称名称，则返回编码
        if (name == null) {
            name = professionCode;
        }
        return name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        return new TeacherInfoItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ot_teacher_info_item, parent, false));
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Positions at or past the end of mData are skipped, leaving the holder's views unchanged.
        if (position < mData.size()) {
            final IteacherInfo entity = mData.get(position);
            bindData(entity, (TeacherInfoItemHolder) holder);
        }
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id moves to a different teacher when rows are inserted or
        // removed.
        return position;
    }

    /**
     * Looks up each child view once per inflated row so binds don't repeat findViewById.
     */
    class TeacherInfoItemHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView ivTeacherAvatar;
        ImageView ivCourse;
        TextView tvTeacherName;
        TextView tvTeacherTitle;
        TextView tvTeacherExperence;
        TextView tvTeacherUnit;
        TextView tvTeacherOnline;
        TextView tvSubscribeTime;
        RatingBar ratingBar;
        TextView tvScore;
        TextView tvGuideCount;

        public TeacherInfoItemHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.ot_info_root);
            ivTeacherAvatar = (ImageView) itemView.findViewById(R.id.ot_teacher_info_avatar);
            ivCourse = (ImageView) itemView.findViewById(R.id.iv_course);
            tvTeacherName = (TextView) itemView.findViewById(R.id.ot_teacher_info_name);
            tvTeacherTitle = (TextView) itemView.findViewById(R.id.ot_tv_teacher_info_professional_title);
            tvTeacherExperence = (TextView) itemView.findViewById(R.id.ot_tv_teacher_info_experence);
            tvTeacherUnit = (TextView) itemView.findViewById(R.id.ot_tv_teacher_info_unit);
            tvTeacherOnline = (TextView) itemView.findViewById(R.id.ot_tv_teacher_info_online);
            tvSubscribeTime = (TextView) itemView.findViewById(R.id.tv_subscribe_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvGuideCount = (TextView) itemView.findViewById(R.id.tv_guide_count);
        }
    }

    /**
     * Holders are recycled, so each optional view sets its visibility in every branch instead of
     * relying on its previous state.
     */
    public void bindData(final IteacherInfo entity, TeacherInfoItemHolder holder) {
        if (entity == null) {
            return;
        }
        holder.root.setBackgroundResource(R.drawable.ot_bg_item_expandable_group);
        holder.tvTeacherName.setText(entity.getReal_name());
        String title = getProfessionalTitleName(entity.getProfessional_title());//获取修改后的职称名称
        // A blank result covers both an empty code and a name that resolves to empty.
        if (TextUtils.isEmpty(title)) {/**描述 : 若有值则显示，无值时默认隐藏*/
            holder.tvTeacherTitle.setVisibility(View.GONE);
        } else {
            holder.tvTeacherTitle.setVisibility(View.VISIBLE);
            holder.tvTeacherTitle.setText(title);
        }

        holder.tvTeacherExperence.setText(mContext.getResources().getString(R.string.slp_ot_teacher_experence, entity.getExperence()));
        holder.tvTeacherUnit.setText(entity.getTeacherUnit());
        // A code with no matching icon yields 0, and setImageResource(0) clears the previous row's
        // icon.
        int iconId = getCourseImageResid(entity.getCourse());
        holder.ivCourse.setImageResource(iconId);
        // The "no subscribe time" text is set first and is replaced only when the loops below find
        // a usable slot.
        holder.tvSubscribeTime.setText(R.string.slp_teacher_no_subscribe_time);
        List<MasterSubscribeRangeBean> list = entity.getSubscribe_range();
        if (list != null) {
            // Sorts the entity's own list in place, earliest date first, with null entries and
            // null dates pushed to the end. Dates are compared as strings, which matches date
            // order for the zero-padded yyyy-MM-dd form that isRangeOut parses.
            Collections.sort(list, new Comparator<MasterSubscribeRangeBean>() {
                @Override
                public int compare(MasterSubscribeRangeBean lhs, MasterSubscribeRangeBean rhs) {
                    if (lhs == null || lhs.getSubscribe_date() == null) {
                        return 1;
                    }
                    if (rhs == null || rhs.getSubscribe_date() == null) {
                        return -1;
                    }

                    return lhs.getSubscribe_date().compareTo(rhs.getSubscribe_date());
                }
            });
        }

        // Lets the outer loop stop as soon as the inner loop has shown a slot.
        boolean isFindRange = false;
        if (list != null && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                MasterSubscribeRangeBean range = list.get(i);
                if (range == null) {
                    continue;
                }
                List<MasterSubscribeRangeBean.Range> ranges = range.getRanges();
                if (ranges == null || ranges.size() <= 0) {
                    continue;
                }

                // Because the dates are sorted, the first range whose start is still at least the
                // day's time limit away is the earliest bookable slot.
                for (int j = 0, rangeSize = ranges.size(); j < rangeSize; j++) {
                    MasterSubscribeRangeBean.Range range1 = ranges.get(j);
                    //已有可预约时间
                    if (range.getSubscribe_date() != null &&
                            !isRangeOut(range.getSubscribe_date(), range1, range.getSubscribe_time_limit())) {
                        StringBuffer sb = new StringBuffer();
                        // Shown as the date in yyyy.MM.dd form, a space, then start~end exactly as
                        // the range stores them.
                        sb.append(DateUtil.getFormatDate(range.getSubscribe_date(), "yyyy.MM.dd")).append(" ");
                        sb.append(range1.getStart_time()).append("~").append(range1.getEnd_time());
                        holder.tvSubscribeTime.setText(sb.toString());
                        isFindRange = true;
                        break;
                    }
                }

                if (isFindRange) {
                    break;//跳出第一层循环
                }
            }
        }

        /**
         * 有评分时才显示
         */
        if (entity.getGuide_student_evaluate() != null) {
            try {
                // Rounds to one decimal place: 4.26 becomes 42.6, rounds to 43, and is divided
                // back to 4.3. A non-numeric value is caught and only logged.
                float value = Float.parseFloat(entity.getGuide_student_evaluate());
                value = (float) (Math.round(value * 10) / 10.0);
                holder.tvScore.setText(String.valueOf(value));
                holder.ratingBar.setRating(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A missing rating clears both the score text and the stars.
            holder.tvScore.setText("");
            holder.ratingBar.setRating(0f);
        }

        holder.tvGuideCount.setText(holder.tvGuideCount.getResources().getString(R.string.slp_teacher_guide_count, entity.getGuide_student_count()));

        // The avatar URL is built from the teacher id at size 120. The placeholder and error image
        // are the same default avatar, and the circle transform crops the result.
        String iconUrl = CsManager.getRealAvatar(Long.valueOf(entity.getId()), null, 120);
        Glide.with(mContext)
                .load(iconUrl)
                .placeholder(R.mipmap.ic_default_teacher_avatar_for_detail)
                .error(R.mipmap.ic_default_teacher_avatar_for_detail)
                .bitmapTransform(mGlideCircleTransform).into(holder.ivTeacherAvatar);


        // Only an explicit TRUE shows the badge; null or false hides it with GONE so it takes no
        // space.
        if (entity.is_master() != null && entity.is_master().booleanValue() == true) {//普通老师不显示
            holder.tvTeacherOnline.setVisibility(View.VISIBLE);
            // State 0 is offline, 10 online and 20 guiding. Any other value makes the badge
            // INVISIBLE, which keeps its space but shows nothing.
            switch (entity.getOnlionState()) {
                case 0:
                    holder.tvTeacherOnline.setText(R.string.online_teacher_offline);
                    holder.tvTeacherOnline.setBackgroundResource(R.drawable.slp_bg_teacher_status_offline);
                    break;
                case 10:
                    holder.tvTeacherOnline.setText(R.string.online_teacher_online);
                    holder.tvTeacherOnline.setBackgroundResource(R.drawable.slp_bg_teacher_status_online);
                    break;
                case 20:
                    holder.tvTeacherOnline.setText(R.string.online_teacher_guiding);
                    holder.tvTeacherOnline.setBackgroundResource(R.drawable.slp_bg_teacher_status_guiding);
                    break;
                default:
                    holder.tvTeacherOnline.setVisibility(View.INVISIBLE);
                    break;
            }

        } else {
            holder.tvTeacherOnline.setVisibility(View.GONE);
        }

        // A fresh listener captures this row's entity on each bind. mItemClickListener is read at
        // click time, so a listener set after binding still receives clicks.
        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(entity);
                }
            }
        });
    }

    /**
     * Returns true when the slot's start, parsed as date + " " + start time in Asia/Shanghai, is
     * fewer than limit whole minutes from now; past starts give a negative gap and also count as
     * out. Example: a start 90 minutes ahead with limit 120 gives 90 < 120, so the slot is out.
     * The minute gap is truncated by integer division, so 119.9 minutes counts as 119. If parsing
     * fails, msStartTime stays 0 and the method returns false.
     */
    private boolean isRangeOut(String date, MasterSubscribeRangeBean.Range range, int limit) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar ca = Calendar.getInstance(tz);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(tz);
        long msStartTime = 0L;
        try {
            Date startTime = sdf.parse(date + " " + range.getStart_time());
            msStartTime = startTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long msCurrentTime = ca.getTimeInMillis();
        return msStartTime != 0L && ((msStartTime - msCurrentTime) / 60000) < limit;
    }

    /**
     * Maps a two-letter course code to its icon drawable, or to 0 for an unlisted code.
     */
    private int getCourseImageResid(String courseCode) {
        int resid = 0;
        switch (courseCode) {
            case "CN":
                resid = R.drawable.slp_ic_course_cn;
                break;
            case "BI":
                resid = R.drawable.slp_ic_course_bi;
                break;
            case "CH":
                resid = R.drawable.slp_ic_course_ch;
                break;
            case "EN":
                resid = R.drawable.slp_ic_course_en;
                break;
            case "GE":
                resid = R.drawable.slp_ic_course_ge;
                break;
            case "MA":
                resid = R.drawable.slp_ic_course_ma;
                break;
            case "PH":
                resid = R.drawable.slp_ic_course_ph;
                break;
            case "PO":
                resid = R.drawable.slp_ic_course_po;
                break;
            case "HI":
                resid = R.drawable.slp_ic_course_hi;
                break;
            case "DF":
                resid = R.drawable.slp_ic_course_df;
                break;
            default:
                break;
        }

        return resid;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Receives the entity that was bound to the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(IteacherInfo entity);
    }
}
