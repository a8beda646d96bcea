/*
 * Renders teacher records as RecyclerView cards showing name, professional title, experience,
 * unit, course icon, first bookable appointment slot, rating, guide count, avatar and online
 * status. Callers fill the list with add and empty it with clear. The base adapter's count, create
 * and bind hooks all lead to bindData, which fills every view of a recycled holder and attaches
 * fresh click listeners that capture the current teacher. bindData sorts each teacher's slot list
 * in place, then shows the first slot that isRangeOut does not reject. The start-guide click casts
 * the hosting context to IOnlineGuideView, so it relies on that context implementing it.
 */
package com.nd.android.slp.doubleteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.bumptech.glide.Glide;
import com.nd.android.slp.doubleteacher.MasterSubscribeActivity;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.network.bean.IteacherInfo;
import com.nd.android.slp.doubleteacher.util.DateUtil;
import com.nd.android.slp.doubleteacher.view.IOnlineGuideView;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.view.GlideCircleTransform;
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
     * Rows are kept in the order add appended them. Neither add nor clear notifies the
     * RecyclerView, so the caller must refresh the adapter after changing the data.
     */
    private List<IteacherInfo> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    /**
     * Filled once at construction from the current user's available courses. No method here reads
     * it afterwards.
     */
    private final List<CommonCodeItemBean> mCourseList = new ArrayList<>();
    /**
     * Professional-title code table, loaded once at construction. It may be null or empty, and
     * getProfessionalTitleName then falls back to showing the raw code.
     */
    private List<CommonCodeItemBean> mProfessionalList = null;
    /**
     * A single circle transform instance is shared by every avatar load.
     */
    private GlideCircleTransform mGlideCircleTransform;

    /**
     * The user info and the code table are read only here, so changes made after the adapter is
     * built are not seen.
     */
    public TeacherInfoAdapter(Context context) {
        mContext = context;
        mGlideCircleTransform = new GlideCircleTransform(context);

        mCourseList.addAll(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()));
        mProfessionalList = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);
    }

    /**
     * A null list is ignored, and duplicate teachers are appended as they come.
     */
    public void add(List<IteacherInfo> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void clear() {
        mData.clear();
    }

    /**
     * Null or empty code gives "", which bindData uses to hide the title view. Otherwise the table
     * is scanned linearly and the first entry with an equal code supplies the name. For example,
     * code "X" with no match (or no table at all) returns "X" itself.
     */
    private String getProfessionalTitleName(String professionalTitleCode) {
        if (TextUtils.isEmpty(professionalTitleCode)) {
            return "";
        }

        String professionalName = null;
        if ((mProfessionalList != null) && (!mProfessionalList.isEmpty())) {
            for (CommonCodeItemBean bean : mProfessionalList) {
                if (professionalTitleCode.equals(bean.getCode())) {
                    professionalName = bean.getName();
                    break;
                }
            }

            if (null != professionalName) {
                return professionalName;
            } else {
                return professionalTitleCode;
            }
        } else {
            return professionalTitleCode;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slp_double_teacher_teacher_info_item
                , parent, false);

        TeacherInfoItemHolder holder = new TeacherInfoItemHolder(view);
        return holder;
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int realPos) {
        // A position past the data leaves the holder showing whatever it was last bound to.
        if (realPos >= mData.size()) {
            return;
        }

        IteacherInfo data = mData.get(realPos);
        bindData(data, (TeacherInfoItemHolder) holder);
    }

    @Override
    public int getRealItemViewType(int realPos) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public long getItemId(int realPos) {
        // The id is simply the position, so a teacher's id changes whenever rows before it are
        // added or removed.
        return realPos;
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(IteacherInfo teacherInfo);
    }

    /**
     * 绑定数据
     *
     * @param entity
     * @param holder
     */
    public void bindData(final IteacherInfo entity, final TeacherInfoItemHolder holder) {
        if (entity == null) {
            return;
        }

        holder.root.setBackgroundResource(R.drawable.slp_double_teacher_ot_bg_item_expandable_group);

        // 教师姓名
        holder.tvTeacherName.setText(entity.getReal_name());
        // Stored on the holder so the start-guide click reads the id of the teacher currently
        // bound, not one captured earlier.
        holder.teacherID = entity.getId();

        //专业头衔
        String professionalTitleName = getProfessionalTitleName(entity.getProfessional_title());
        // An empty title hides the view with GONE, so it takes no layout space.
        if (TextUtils.isEmpty(professionalTitleName)) {
            holder.tvTeacherTitle.setVisibility(View.GONE);
        } else {
            holder.tvTeacherTitle.setVisibility(View.VISIBLE);
            holder.tvTeacherTitle.setText(professionalTitleName);
        }

        //教师从教年数
        holder.tvTeacherExperence.setText(
                entity.getExperence().equals("-1") ? (mContext.getResources().getString(R.string
                        .slp_double_teacher_no_years)) : (mContext.getResources().getString(R.string
                        .slp_ot_teacher_experence, entity.getExperence())));

        // 教师工作单位
        holder.tvTeacherUnit.setText(entity.getTeacherUnit());

        // 教师教授课程Code
        int courseImageResid = getCourseImageResid(entity.getCourse());
        // An unlisted course code maps to 0, which clears the icon.
        holder.ivCourse.setImageResource(courseImageResid);

        // 选择教师预约时间，并显示
        holder.tvSubscribeTime.setText(R.string.slp_teacher_no_subscribe_time);
        // The default "no time" text is set first and stays unless a slot qualifies. The subscribe
        // click later compares against this exact string to tell whether a slot was found.
        List<MasterSubscribeRangeBean1> subscribeRangeList = entity.getSubscribe_range();
        //按照日期排序
        if (subscribeRangeList != null) {
            // Sorts the teacher's own list in place, so the model object stays reordered. Null
            // beans or null dates go to the end. Dates are compared as strings, which follows
            // calendar order only for fixed-width text such as the yyyy-MM-dd form that isRangeOut
            // parses.
            Collections.sort(subscribeRangeList, new Comparator<MasterSubscribeRangeBean1>() {
                @Override
                public int compare(MasterSubscribeRangeBean1 o1, MasterSubscribeRangeBean1 o2) {
                    if (o1 == null || o1.getSubscribe_date() == null) {
                        return 1;
                    }
                    if (o2 == null || o2.getSubscribe_date() == null) {
                        return -1;
                    }
                    return o1.getSubscribe_date().compareTo(o2.getSubscribe_date());
                }
            });
        }

        // Lets the outer date loop stop as soon as the inner range loop has shown a slot.
        boolean isBreak = false;
        if ((subscribeRangeList != null) && (subscribeRangeList.size() > 0)) {
            for (int j = 0; j < subscribeRangeList.size(); j++) {
                MasterSubscribeRangeBean1 bean = subscribeRangeList.get(j);
                if (bean != null) {
                    List<MasterSubscribeRangeBean1.Range> ranges = bean.getRanges();
                    if (ranges != null && ranges.size() > 0) {
                        for (int i = 0; i < ranges.size(); i++) {
                            MasterSubscribeRangeBean1.Range range = ranges.get(i);
                            if (bean.getSubscribe_date() != null) {
                                // Ranges within one date are tried in list order, not sorted, and
                                // the first range whose start is not too close or past wins. It is
                                // shown as the date reformatted to yyyy.MM.dd, then start~end.
                                if (!isRangeOut(bean.getSubscribe_date(), range, bean.getSubscribe_time_limit())) {
                                    StringBuffer timeBuilder = new StringBuffer();
                                    timeBuilder.append(DateUtil.getFormatDate(bean.getSubscribe_date(),
                                            "yyyy.MM.dd"))
                                            .append(" ")
                                            .append(range.getStart_time())
                                            .append("~")
                                            .append(range.getEnd_time());

                                    holder.tvSubscribeTime.setText(timeBuilder.toString());
                                    isBreak = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                if (isBreak) {
                    break;
                }
            }
        }

        //预约该老师
        holder.subscribeTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已被预约和老师预约学生的学校ID与学生本人的学校ID相同时，不可预约
                if (entity != null &&
                        holder.tvSubscribeTime != null &&
                        !v.getResources().getString(R.string.slp_teacher_no_subscribe_time).equals(holder
                                .tvSubscribeTime
                                .getText().toString())) {

                    // Booking is refused with a toast when the teacher's school id equals the
                    // logged-in student's. Otherwise the subscription screen opens for this
                    // teacher's id. Nothing happens at all unless a slot was shown.
                    if (entity.getSchool_id() != null && entity.getSchool_id().equals(UserInfoBiz.getInstance().getUserInfo
                            ().getStudent_info().getSchool_id())) {
                        Toast.makeText(mContext, R.string.slp_same_shchool_can_not_subscribe, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = MasterSubscribeActivity.getIntent(mContext, entity.getId());
                        mContext.startActivity(intent);
                    }

                }
            }
        });


        // 教师评分
        holder.tvScore.setText("");
        // Score and rating are cleared first so a recycled holder never keeps the previous
        // teacher's values.
        holder.ratingBar.setRating(0f);
        if (entity.getGuide_student_evaluate() != null) {
            // If parsing fails, the score and rating views keep the cleared values set above.
            float value = 0f;
            try {
                value = Float.parseFloat(entity.getGuide_student_evaluate());
                // Rounds to one decimal place: 4.56 becomes 45.6, rounds to 46, then divides back
                // to 4.6.
                value = Math.round(value * 10) / (float) 10.0;
                holder.tvScore.setText(String.valueOf(value));
                holder.ratingBar.setRating(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //辅导次数
        holder.tvGuideCount.setText(holder.tvGuideCount.getResources().getString(R.string.slp_teacher_guide_count,
                entity.getGuide_student_count()));

        //教师Avatar查询.
        String url = CsManager.getRealAvatar(Long.valueOf(entity.getId()), null, 120);
        // The placeholder and the error image are the same default avatar. The URL comes from the
        // teacher id parsed as a long at size 120.
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.ic_default_teacher_avatar_for_detail)
                .error(R.mipmap.ic_default_teacher_avatar_for_detail)
                .bitmapTransform(mGlideCircleTransform)
                .into(holder.ivTeacherAvatar);

        // 教师是否为在线老师
        if (entity.is_master() != null && entity.is_master()) {

            // The badge is shown and start-guide is hidden before the switch, so only state 10
            // ends with the start-guide button visible. A null is_master counts as not master.
            holder.tvTeacherOnline.setVisibility(View.VISIBLE);
            holder.tvStartGuide.setVisibility(View.INVISIBLE);
            switch (entity.getOnlionState()) {
                case 0: //未在线
                    holder.tvTeacherOnline.setText(R.string.online_teacher_offline);
                    holder.tvTeacherOnline.setBackgroundResource(R.drawable.slp_double_teacher_bg_teacher_status_offline);
                    holder.tvStartGuide.setVisibility(View.INVISIBLE);

                    break;
                case 10: //在线
                    holder.tvTeacherOnline.setText(R.string.online_teacher_online);
                    holder.tvTeacherOnline.setBackgroundResource(R.drawable.slp_double_teacher_bg_teacher_status_online);

                    //显示立即辅导
                    holder.tvStartGuide.setVisibility(View.VISIBLE);
                    holder.tvStartGuide.setText(R.string.online_teacher_start_guide);
                    holder.tvStartGuide.setBackgroundResource(R.drawable.slp_double_teacher_bg_teacher_status_guiding);
                    break;
                case 20: // 教师辅导中
                    holder.tvTeacherOnline.setText(R.string.online_teacher_guiding);
                    holder.tvTeacherOnline.setBackgroundResource(R.drawable.slp_double_teacher_bg_teacher_status_guiding);
                    holder.tvStartGuide.setVisibility(View.INVISIBLE);

                    break;
                default:
                    // An unknown state hides the badge with INVISIBLE, so its space stays
                    // reserved.
                    holder.tvTeacherOnline.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {  // 非在线老师
            // For non-master teachers the badge is removed with GONE, while start-guide stays
            // INVISIBLE and keeps its space.
            holder.tvTeacherOnline.setVisibility(View.GONE);
            holder.tvStartGuide.setVisibility(View.INVISIBLE);
        }

        // Attached even when the button is hidden. The id is passed to the host before startGuide
        // is called.
        holder.tvStartGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发起ptp辅导
                ((IOnlineGuideView) mContext).setTeacherID(holder.teacherID);
                ((IOnlineGuideView) mContext).startGuide();

            }
        });

        // 条目点击事件
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(entity);
                }
            }
        });

    }

    /**
     * Views are looked up once per holder. teacherID stays null until bindData sets it.
     */
    class TeacherInfoItemHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView ivCourse; //课程图标
        TextView tvTeacherName; // 教师名字
        TextView tvTeacherTitle; // 教师专业头衔
        TextView tvTeacherExperence; // 教师从教年数
        TextView tvTeacherUnit; // 教师工作单位
        TextView tvTeacherOnline; // 教师在线状态
        TextView tvSubscribeTime; // 教师选择预约时间
        RatingBar ratingBar;// 教师评分
        TextView tvScore; //评分值
        TextView tvGuideCount; // 辅导次数
        ImageView ivTeacherAvatar; // 老师头像
        LinearLayout subscribeTimeLayout;
        TextView tvStartGuide;
        String teacherID;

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
            subscribeTimeLayout = (LinearLayout) itemView.findViewById(R.id.ll_subscribe_time);
            tvStartGuide = (TextView) itemView.findViewById(R.id.ot_tv_teacher_start_guide);
        }
    }


    /**
     * Parses the date plus the range start as yyyy-MM-dd HH:mm in Asia/Shanghai and returns true
     * when the whole minutes until the start fall below subscribeTimeLimit. For example, a start
     * 90 minutes away with a limit of 120 gives 90 < 120, so it is out. Division truncates toward
     * zero, so a start 30 seconds past counts as 0 minutes and with a limit of 0 is not out. A
     * parse failure leaves startTimeLong at 0, and the range then counts as available.
     */
    private boolean isRangeOut(String subscribeDate, MasterSubscribeRangeBean1.Range range,
                               int subscribeTimeLimit) {
        //都设置为北京时间
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar cal = Calendar.getInstance(timeZone);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormatter.setTimeZone(timeZone);
        long startTimeLong = 0;
        try {
            Date parseDate = dateFormatter.parse(subscribeDate + " " + range.getStart_time());
            startTimeLong = parseDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Epoch milliseconds do not depend on the calendar's zone. The zone matters only for
        // parsing the slot text.
        long currentTime = cal.getTimeInMillis();
        if (startTimeLong != 0 && (startTimeLong - currentTime) / (60 * 1000) < subscribeTimeLimit) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a course code to its icon drawable. Any code not listed returns 0.
     */
    private int getCourseImageResid(String courseCode) {
        int imageRid = 0;
        switch (courseCode) {
            case "BI":
                imageRid = R.drawable.slp_double_teacher_ic_course_bi;
                break;
            case "CH":
                imageRid = R.drawable.slp_double_teacher_ic_course_ch;
                break;
            case "CN":
                imageRid = R.drawable.slp_double_teacher_ic_course_cn;
                break;
            case "EN":
                imageRid = R.drawable.slp_double_teacher_ic_course_en;
                break;
            case "GE":
                imageRid = R.drawable.slp_double_teacher_ic_course_ge;
                break;
            case "MA":
                imageRid = R.drawable.slp_double_teacher_ic_course_ma;
                break;
            case "PH":
                imageRid = R.drawable.slp_double_teacher_ic_course_ph;
                break;
            case "PO":
                imageRid = R.drawable.slp_double_teacher_ic_course_po;
                break;
            case "HI":
                imageRid = R.drawable.slp_double_teacher_ic_course_hi;
                break;
            case "DF":
                imageRid = R.drawable.slp_double_teacher_ic_course_df;
                break;

        }
        return imageRid;
    }
}
