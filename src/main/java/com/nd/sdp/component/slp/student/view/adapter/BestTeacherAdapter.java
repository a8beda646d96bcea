/*
 * Shows teacher cards in a RecyclerView: each row loads a circular avatar through Glide, the
 * teacher and school names, a subject icon and two counts. isPad, based on the smallest screen
 * width, decides which views the ViewHolder looks up and how the counts are shown: in two separate
 * fields, or in one formatted HTML string. The bound position is stored as a tag on the teacher
 * container, so its click handler can pass it to the registered OnItemClickLitener. setData
 * appends to the held list and refreshes all rows.
 */
package com.nd.sdp.component.slp.student.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.view.GlideCircleTransform;
import com.nd.slp.student.study.network.bean.BestTeacher;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.List;

public class BestTeacherAdapter extends RecyclerView.Adapter<BestTeacherAdapter.ViewHolder> {

    private static final String TAG = "BestTeacherAdapter";
    private List<BestTeacher> mData;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public BestTeacherAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Holds a row's views. On a pad only the two count fields are looked up and mStatistics stays
     * null; otherwise it is the reverse, so binding must take the same isPad branch.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvMicroCourseCount;//上传的微课数
        public TextView mTvGuideCount;//辅导的学生数
        public TextView mStatistics;
        public TextView mSchoolName;
        public TextView mTeacherName;
        public ImageView mCourseLogo;
        public ImageView mUserPhoto;

        public ViewHolder(View view) {
            super(view);

            if (isPad()){
            mTvMicroCourseCount = (TextView) view.findViewById(R.id.tv_micro_course_count);
            mTvGuideCount = (TextView) view.findViewById(R.id.tv_guide_count);
            }else {
                mStatistics = (TextView) view.findViewById(R.id.statistics);
            }
            mSchoolName = (TextView) view.findViewById(R.id.school_name);
            mTeacherName = (TextView) view.findViewById(R.id.teacher_name);
            mCourseLogo = (ImageView) view.findViewById(R.id.course_logo);
            mUserPhoto = (ImageView) view.findViewById(R.id.user_photo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.slp_recycler_view_item_double_teacher,
                null);
        ViewHolder vh = new ViewHolder(view);
        // An empty listener is set on the row itself, so only taps on the teacher container reach
        // the item listener.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        vh.itemView.findViewById(R.id.teacher_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    //注意这里使用getTag方法获取position
                    int pos = (Integer) v.getTag();
                    mOnItemClickLitener.onItemClick(v, pos);
                }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

        BestTeacher teacher = mData.get(pos);
        // The tag is rewritten on every bind, so the container's click handler reads the current
        // position for this view.
        holder.itemView.findViewById(R.id.teacher_container).setTag(pos);
        if (teacher != null) {
            // A missing teacher id falls back to 0; otherwise the id string must parse as a long.
            // The avatar is requested at size 120, with the default head image used as placeholder
            // and on error.
            String avartarUrl = CsManager.getRealAvatar(
                    teacher.getTeacher_id() != null ? Long.parseLong(teacher.getTeacher_id()) : 0, null, 120);
            Glide.with(mContext)
                    .load(avartarUrl)
                    .placeholder(R.drawable.slp_default_head_title)
                    .error(R.drawable.slp_default_head_title)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .into(holder.mUserPhoto);

            String teacher_name = teacher.getTeacher_name() == null ? "" : teacher.getTeacher_name();
            holder.mTeacherName.setText(teacher_name);
            // 0 means the subject code is not listed, and the logo image is then left as it was.
            int logoId = getCourseImageResid(teacher.getCourse());
            if (logoId != 0) {
                holder.mCourseLogo.setImageResource(logoId);
            }

            // The subject icon is shown only when the app language is Chinese.
            if (AppFactoryUtils.isChineseLanguage()) {
                holder.mCourseLogo.setVisibility(View.VISIBLE);
            } else {
                holder.mCourseLogo.setVisibility(View.GONE);
            }
            String schoolName = teacher.getSchool_name() == null ? "" : teacher.getSchool_name();
            holder.mSchoolName.setText(schoolName);

            String statisticsStr = mContext.getResources().getString(R.string.slp_home_new_teacher_statistics);
            //服务端如果没有返回，显示空，如果返回null,也显示空
            String micro_course_count = teacher.getMicro_course_count();
            // Example: "1200" becomes the more-than-999 string, "37" stays "37", and null or
            // "null" in any letter case becomes empty.
            if (teacher.getMicro_course_count() == null || "null".equalsIgnoreCase(teacher.getMicro_course_count())) {
                micro_course_count = "";
            } else if (Integer.parseInt(teacher.getMicro_course_count()) > 999) {
                micro_course_count = mContext.getString(R.string.slp_student_home_new_more_than_999);
            }
            //服务端如果没有返回，显示空，如果返回null,也显示空
            String guideStr = teacher.getGuide_student_count();
            // Same rule as the micro course count, written with the condition inverted.
            if (teacher.getGuide_student_count() != null && !"null".equalsIgnoreCase(teacher.getGuide_student_count())) {
                if (Integer.parseInt(teacher.getGuide_student_count()) > 999) {
                    guideStr = mContext.getString(R.string.slp_student_home_new_more_than_999);
                }
            } else {
                guideStr = "";
            }

            if (isPad()) {
                holder.mTvMicroCourseCount.setText(micro_course_count);
                holder.mTvGuideCount.setText(guideStr);
            } else {
                // Phone layout: the two counts fill the format placeholders of the statistics
                // string in that order. The result is parsed as HTML, so markup in the string
                // resource is rendered.
                statisticsStr = String.format(statisticsStr, micro_course_count, guideStr);
                holder.mStatistics.setText(Html.fromHtml(statisticsStr));
            }
        }
    }

    /**
     * Reads the application context from AppFactory. A smallest width of 600dp or more counts as a
     * pad, so 600 gives true and 599 gives false; a null context gives false.
     */
    public static boolean isPad() {
        Context mContext = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (mContext != null) {
            if (mContext.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public BestTeacher getObject(int position) {
        return mData.get(position);
    }

    /**
     * A null list adds nothing. Otherwise all items are appended after the existing ones rather
     * than replacing them, and then every row is redrawn.
     */
    public void setData(List<BestTeacher> arrayList) {
        List<BestTeacher> newArrayList;
        if (arrayList == null) {
            newArrayList = new ArrayList<BestTeacher>();
        } else {
            newArrayList = arrayList;
        }
        mData.addAll(newArrayList);
        notifyDataSetChanged();
    }

    /**
     * Maps a subject code to an icon, with pad and phone drawables differing; an unlisted code
     * returns 0.
     */
    private int getCourseImageResid(String course) {
        int courseImageResid = 0;
        switch (course) {
            case "DF":
                courseImageResid = isPad() ? R.drawable.slp_stu_po : R.drawable.slp_ic_course_df;
                break;
            case "CN":
                courseImageResid = isPad() ? R.drawable.slp_stu_cn : R.drawable.slp_ic_course_cn;
                break;
            case "EN":
                courseImageResid = isPad() ? R.drawable.slp_stu_en : R.drawable.slp_ic_course_en;
                break;
            case "MA":
                courseImageResid = isPad() ? R.drawable.slp_stu_ma : R.drawable.slp_ic_course_ma;
                break;
            case "PH":
                courseImageResid = isPad() ? R.drawable.slp_stu_ph : R.drawable.slp_ic_course_ph;
                break;
            case "HI":
                courseImageResid = isPad() ? R.drawable.slp_stu_hi : R.drawable.slp_ic_course_hi;
                break;
            case "PO":
                courseImageResid = isPad() ? R.drawable.slp_stu_po : R.drawable.slp_ic_course_po;
                break;
            case "CH":
                courseImageResid = isPad() ? R.drawable.slp_stu_h : R.drawable.slp_ic_course_ch;
                break;
            case "BI":
                courseImageResid = isPad() ? R.drawable.slp_stu_bi : R.drawable.slp_ic_course_bi;
                break;
            case "GE":
                courseImageResid = isPad() ? R.drawable.slp_stu_en : R.drawable.slp_ic_course_ge;
                break;
        }
        return courseImageResid;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
