/*
 * Builds the rows of a two-level teacher list: each group is a title from the tip list, and its
 * children are the teachers in the inner list at the same index of the teacher list. A group row
 * picks its icon and background from its expanded state and from whether the group has any child.
 * A child row either shows an empty-state panel with a link to the exam list, or shows the
 * teacher's details and the first time slot that can still be booked. Course codes and
 * professional-title codes are turned into names using lists loaded once in the constructor.
 * Tapping a teacher row calls the callback, and tapping the booking time opens the subscribe
 * screen.
 */
package com.nd.android.slp.doubleteacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.nd.android.slp.doubleteacher.MasterSubscribeActivity;
import com.nd.android.slp.doubleteacher.OnlineTeacherTabsActivity;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.network.bean.IteacherInfo;
import com.nd.android.slp.doubleteacher.util.DateUtil;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.view.GlideCircleTransform;
import com.nd.smartcan.appfactory.AppFactory;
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

public class ExpandableOnlineTeacherInfoAdapter extends BaseExpandableListAdapter {
    /**
     * Path suffix added to the exam component URI to open its list page from the empty-state row.
     */
    private static final String EXAM_LIST = "/exam_list";//去考试模块使用

    // 教师回调
    public interface IExpandableTeacherCallBack {
        /**
         * Gets the teacher whose row was tapped; the row listener calls it only when a callback
         * was given.
         */
        public void onTeacherCall(IteacherInfo i);
    }

    private Context mContext;
    /**
     * Group titles. Their count sets the group count, so the teacher list must hold at least as
     * many inner lists.
     */
    private List<String> mTipList;
    /**
     * One list of teachers per group, indexed in step with mTipList.
     */
    private List<List<IteacherInfo>> mTeacherInfoList;
    private IExpandableTeacherCallBack mCallBack;
    private GlideCircleTransform mGlideCircleTransform;
    /**
     * Courses available to the user who was current when the adapter was built.
     */
    private final List<CommonCodeItemBean> mCourseList = new ArrayList<>();
    /**
     * Professional-title code table; it may be null, and the lookup treats null the same as empty.
     */
    private List<CommonCodeItemBean> mProfessionalList = null;

    /**
     * The two lists passed in are stored as references, so the caller's later changes show up on
     * the next redraw. The lookup tables are read once here from the current user and the code
     * store.
     */
    public ExpandableOnlineTeacherInfoAdapter(Context context, List<String> tips, List<List<IteacherInfo>> iteacherInfoList, IExpandableTeacherCallBack callBack) {
        super();
        mContext = context;
        mTipList = tips;
        mCallBack = callBack;
        mTeacherInfoList = iteacherInfoList;
        mGlideCircleTransform = new GlideCircleTransform(context);
        mCourseList.addAll(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()));
        mProfessionalList = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);
    }

    private String getCourseName(String courseCode) {
        if (TextUtils.isEmpty(courseCode)) {
            return "";
        }

        String name = null;
        if (mCourseList.isEmpty()) {
            return courseCode;
        }

        for (CommonCodeItemBean course : mCourseList) {
            if (courseCode.equals(course.getCode())) {
                name = course.getName();
                break;
            }
        }

        return null == name ? courseCode : name;
    }

    /**
     * Returns "" for an empty code. It returns the code itself when the table is missing or empty
     * or has no match, and otherwise the name of the first matching entry. For example, an unknown
     * code "X" returns "X", so the title still shows.
     */
    private String getProfessionalTitleName(String professionalTitleCode) {
        if (TextUtils.isEmpty(professionalTitleCode)) {
            return "";
        }

        String name = null;
        if (null == mProfessionalList || mProfessionalList.isEmpty()) {
            return professionalTitleCode;
        }

        for (CommonCodeItemBean pt : mProfessionalList) {
            if (professionalTitleCode.equals(pt.getCode())) {
                name = pt.getName();
                break;
            }
        }
        return null == name ? professionalTitleCode : name;
    }

    @Override
    public int getGroupCount() {
        return mTipList.size() > 0 ? mTipList.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // Requires a non-null inner list at index i; unlike getChild, this does no bounds or null
        // checks.
        return mTeacherInfoList.get(i).size();
    }

    @Override
    public String getGroup(int i) {
        // An index past the list returns "" instead of throwing.
        if (null != mTipList && mTipList.size() > i) {
            return mTipList.get(i);
        }
        return "";
    }

    @Override
    public IteacherInfo getChild(int i, int i1) {
        // Returns null for a missing outer list, an out-of-range group, a null inner list or an
        // out-of-range child; getGroupView uses child 0 to detect an empty group.
        if (null == mTeacherInfoList || i >= mTeacherInfoList.size() || null == mTeacherInfoList.get(i) || i1 >= mTeacherInfoList.get(i).size()) {
            return null;
        }
        return mTeacherInfoList.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        // The child id is only the position within its group, so ids repeat across groups.
        return childPos;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        // A new layout is inflated on every call; the recycled view passed in is ignored.
        RelativeLayout groupLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.slp_double_teacher_item_expandable_teacher_group,
                viewGroup, false);

        LinearLayout containerLayout = (LinearLayout) groupLayout.findViewById(R.id.ot_ll_container);
        TextView groupTitle = (TextView) groupLayout.findViewById(R.id.ot_tv_group_title);
        ImageView iv_Icon = (ImageView) groupLayout.findViewById(R.id.ot_iv_expandable);
        final View top_divider = groupLayout.findViewById(R.id.ot_group_divider);
        groupTitle.setText(getGroup(i));
        final Drawable drawable = ContextCompat.getDrawable(mContext, isExpanded ? R.drawable.slp_double_teacher_group_close_state_selector : R.drawable.slp_double_teacher_group_open_state_selector);
        iv_Icon.setImageDrawable(drawable);
        // An empty group gets the half-top background with its divider shown, whatever the
        // expansion. A non-empty collapsed group gets the full background and leaves the divider
        // as the layout sets it. A non-empty expanded group gets the half-top background so it
        // joins its children, and hides the divider.
        if (null == getChild(i, 0)) {
            containerLayout.setBackgroundResource(R.drawable.slp_double_teacher_bg_item_expandable_group_half_top);
            top_divider.setVisibility(View.VISIBLE);
        } else {
            if (!isExpanded) {
                containerLayout.setBackgroundResource(R.drawable.slp_double_teacher_ot_bg_item_expandable_group);
            } else {
                containerLayout.setBackgroundResource(R.drawable.slp_double_teacher_bg_item_expandable_group_half_top);
                top_divider.setVisibility(View.GONE);
            }
        }
        return groupLayout;
    }

    /**
     * Maps a two-letter course code to its icon resource and returns 0 for any other code. A null
     * code throws NullPointerException, because that is what a string switch does on null.
     */
    private int getCourseImageResid(String course) {
        int image = 0;
        switch (course) {
            case "CH":
                image = R.drawable.slp_double_teacher_ic_course_ch;
                break;
            case "MA":
                image = R.drawable.slp_double_teacher_ic_course_ma;
                break;
            case "EN":
                image = R.drawable.slp_double_teacher_ic_course_en;
                break;
            case "CN":
                image = R.drawable.slp_double_teacher_ic_course_cn;
                break;
            case "BI":
                image = R.drawable.slp_double_teacher_ic_course_bi;
                break;
            case "PO":
                image = R.drawable.slp_double_teacher_ic_course_po;
                break;
            case "GE":
                image = R.drawable.slp_double_teacher_ic_course_ge;
                break;
            case "PH":
                image = R.drawable.slp_double_teacher_ic_course_ph;
                break;
            case "HI":
                image = R.drawable.slp_double_teacher_ic_course_hi;
                break;
            case "DF":
                image = R.drawable.slp_double_teacher_ic_course_df;
                break;
        }
        return image;
    }

    @Override
    public View getChildView(final int groupPos, int childPos, final boolean isLastChild, View view, ViewGroup viewGroup) {
        // isBottomShow is always true here, so the child divider depends only on isLastChild.
        return getChildItemView(groupPos, childPos, viewGroup, isLastChild, true);
    }

    /**
     * Inflates a fresh row each time. The indices must point at an existing child, because the
     * null from getChild is dereferenced without a check.
     */
    private View getChildItemView(final int groupPos, int childPos, ViewGroup viewGroup, final boolean isLastChild, final boolean isBottomShow) {

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.slp_double_teacher_teacher_info_item, viewGroup, false);
        View infoRoot = convertView.findViewById(R.id.ot_info_root);
        View emptyView = convertView.findViewById(R.id.ll_empty_tip);
        ImageView img_Icon = (ImageView) convertView.findViewById(R.id.ot_teacher_info_avatar);
        ImageView iv_Course = (ImageView) convertView.findViewById(R.id.iv_course);
        TextView tv_name = (TextView) convertView.findViewById(R.id.ot_teacher_info_name);
        TextView tv_title = (TextView) convertView.findViewById(R.id.ot_tv_teacher_info_professional_title);
        TextView tv_years = (TextView) convertView.findViewById(R.id.ot_tv_teacher_info_experence);
        TextView tv_unit = (TextView) convertView.findViewById(R.id.ot_tv_teacher_info_unit);
        TextView tv_status = (TextView) convertView.findViewById(R.id.ot_tv_teacher_info_online);
        View divider = convertView.findViewById(R.id.ot_group_divider);

        final TextView tvSubscribeTime = (TextView) convertView.findViewById(R.id.tv_subscribe_time);
        RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
        TextView tvScore = (TextView) convertView.findViewById(R.id.tv_score);
        TextView tvGuideCount = (TextView) convertView.findViewById(R.id.tv_guide_count);
        LinearLayout llSubscribeTime = (LinearLayout) convertView.findViewById(R.id.ll_subscribe_time);

        final IteacherInfo entity = getChild(groupPos, childPos);

        // Only the last child of a group shows the bottom divider.
        divider.setVisibility(isLastChild && isBottomShow ? View.VISIBLE : View.GONE);

        // A placeholder bean stands for "no teachers". The row shows the empty tip and the exam
        // link, then returns early, so no teacher-row click listener is attached.
        if (entity.isSpecialEmptyBean()) {
            emptyView.setVisibility(View.VISIBLE);
            infoRoot.setVisibility(View.GONE);
            View tvExam = convertView.findViewById(R.id.tv_exam);
            tvExam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the host is an Activity other than OnlineTeacherTabsActivity, that
                    // activity is finished after the exam list opens. From the tabs activity, or
                    // from a non-Activity context, the page is only opened.
                    if (!(mContext instanceof OnlineTeacherTabsActivity) && mContext instanceof Activity) {
                        AppFactory.instance().getIApfPage().goPage(mContext, SlpComponent.EXAM.getComponentUri() + EXAM_LIST);
                        ((Activity) mContext).finish();
                    } else {
                        AppFactory.instance().getIApfPage().goPage(mContext, SlpComponent.EXAM.getComponentUri() + EXAM_LIST);
                    }
                }
            });
            return convertView;
        }

        emptyView.setVisibility(View.GONE);
        infoRoot.setVisibility(View.VISIBLE);
        tv_name.setText(entity.getReal_name());

        // An empty title code maps to "" and hides the view; an unknown code shows the raw code.
        String professionalTitle = getProfessionalTitleName(entity.getProfessional_title());
        if (TextUtils.isEmpty(professionalTitle)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(professionalTitle);
        }
        //头像
        String teacherAvatar = CsManager.getRealAvatar(Long.valueOf(entity.getId()), null, 120);
        // The avatar URL above is built from the teacher id parsed as a long, so a non-numeric id
        // throws NumberFormatException. Glide shows the default avatar while loading and on error,
        // and crops the image with the shared circle transform.
        Glide.with(mContext).load(teacherAvatar).placeholder(R.mipmap.ic_default_teacher_avatar_for_detail).error(R.mipmap.ic_default_teacher_avatar_for_detail)
                .bitmapTransform(mGlideCircleTransform).into(img_Icon);
        //从业年限
        tv_years.setText(
                entity.getExperence().equals("-1") ? mContext.getResources().getString(R.string.slp_double_teacher_no_years)
                        : mContext.getResources().getString(R.string.slp_ot_teacher_experence, entity.getExperence()));

        //所在单位
        tv_unit.setText(entity.getTeacherUnit());

        //学科
        String course = entity.getCourse();
        // The course code goes straight to the icon switch, not through getCourseName.
        iv_Course.setImageResource(getCourseImageResid(course));

        //预约时间
        tvSubscribeTime.setText(R.string.slp_teacher_no_subscribe_time);


        List<MasterSubscribeRangeBean1> timeRangeList = entity.getSubscribe_range();

        if (timeRangeList != null) {
            // Sorts the teacher's own list in place by comparing the date strings. With yyyy-MM-dd
            // dates, as isRangeOut parses them, string order is date order. Null beans and null
            // dates sort after the rest.
            Collections.sort(timeRangeList, new Comparator<MasterSubscribeRangeBean1>() {
                @Override
                public int compare(MasterSubscribeRangeBean1 o1, MasterSubscribeRangeBean1 o2) {
                    if (null == o1 || null == o1.getSubscribe_date()) {
                        return 1;
                    }

                    if (null == o2 || null == o2.getSubscribe_date()) {
                        return -1;
                    }
                    return o1.getSubscribe_date().compareTo(o2.getSubscribe_date());
                }
            });
        }

        // Walks the days in date order and each day's ranges in list order, and takes the first
        // range that isRangeOut does not reject. That range is shown as "yyyy.MM.dd start~end",
        // and both loops stop. Days with a null date are skipped.
        if (timeRangeList != null && timeRangeList.size() > 0) {
            for (int i = 0; i < timeRangeList.size(); i++) {
                MasterSubscribeRangeBean1 bean = timeRangeList.get(i);
                boolean isIn = false;
                if (bean != null) {
                    List<MasterSubscribeRangeBean1.Range> rangeList = bean.getRanges();
                    if (rangeList != null && rangeList.size() > 0) {
                        for (int j = 0; j < rangeList.size(); j++) {
                            MasterSubscribeRangeBean1.Range range = rangeList.get(j);
                            if (bean.getSubscribe_date() != null) {
                                if (!isRangeOut(bean.getSubscribe_date(), range, bean.getSubscribe_time_limit())) {
                                    isIn = true;
                                    tvSubscribeTime.setText(new StringBuffer()
                                            .append(DateUtil.getFormatDate(bean.getSubscribe_date(), "yyyy.MM.dd"))
                                            .append(" ")
                                            .append(range.getStart_time())
                                            .append("~")
                                            .append(range.getEnd_time())
                                            .toString());
                                    break;
                                }
                            }
                        }
                    }
                    if (isIn)
                        break;
                }
            }
        }

        if (llSubscribeTime != null) {
            llSubscribeTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Booking opens only when a slot was found, which is detected by the label no
                    // longer matching the no-slot text. A teacher whose school id equals the
                    // current student's school id gets a toast and no booking.
                    if (entity != null && tvSubscribeTime != null && !v.getResources().getString(R.string.slp_teacher_no_subscribe_time).equals(tvSubscribeTime.getText().toString())) {
                        if (entity.getSchool_id() != null && entity.getSchool_id().equals(UserInfoBiz.getInstance().getUserInfo().getStudent_info().getSchool_id())) {
                            Toast.makeText(mContext, R.string.slp_same_shchool_can_not_subscribe, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mContext.startActivity(MasterSubscribeActivity.getIntent(mContext, entity.getId()));
                    }
                }
            });
        }

        if (entity.getGuide_student_evaluate() != null) {
            try {
                // Rounds the score to one decimal. For example, "4.36" becomes 43.6, which rounds
                // to 44 and then gives 4.4. If parsing fails, the exception is caught and the
                // score text and stars keep their layout defaults.
                float score = (float) (Math.round((Float.parseFloat(entity.getGuide_student_evaluate())) * 10.0F) / 10.0);
                tvScore.setText(String.valueOf(score));
                ratingBar.setRating(score);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tvGuideCount.setText(tvGuideCount.getResources().getString(R.string.slp_teacher_guide_count, entity.getGuide_student_count()));

        tv_status.setVisibility(View.VISIBLE);
        // 0 is offline, 10 is online and 20 is guiding. Any other value hides the badge with
        // INVISIBLE, so it still takes up its space.
        switch (entity.getOnlionState()) {
            case 0:
                tv_status.setText(R.string.online_teacher_offline);
                tv_status.setBackgroundResource(R.drawable.slp_double_teacher_bg_teacher_status_offline);
                break;
            case 10:
                tv_status.setText(R.string.online_teacher_online);
                tv_status.setBackgroundResource(R.drawable.slp_double_teacher_bg_teacher_status_online);
                break;
            case 20:
                tv_status.setText(R.string.online_teacher_guiding);
                tv_status.setBackgroundResource(R.drawable.slp_double_teacher_bg_teacher_status_guiding);
                break;
            default:
                tv_status.setVisibility(View.INVISIBLE);
                break;
        }
        // The last child gets the half-bottom background, which closes the group's block; the
        // other children get a plain white background.
        if (isLastChild) {
            infoRoot.setBackgroundResource(R.drawable.slp_double_teacher_bg_item_expandable_group_half_bottom);
        } else {
            infoRoot.setBackgroundColor(Color.WHITE);
        }

        // A tap anywhere else on the row forwards the teacher to the callback, if one was given.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    mCallBack.onTeacherCall(entity);
                }
            }
        });
        return convertView;
    }


    /**
     * Returns true when the range starts fewer than timeLimit minutes after now, using
     * Asia/Shanghai time. The start is parsed as date + " " + start_time in yyyy-MM-dd HH:mm
     * format. A start 30 minutes away with a limit of 60 gives 30 < 60, so the range is out. A
     * past start gives a negative count, which is also out for a positive limit. Integer division
     * truncates, so 59.9 minutes counts as 59.
     */
    private boolean isRangeOut(String date, MasterSubscribeRangeBean1.Range range, int timeLimit) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar calendar = Calendar.getInstance(tz);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        formatter.setTimeZone(tz);
        formatter.format(calendar.getTime());

        long startMillis = 0;
        try {
            Date dateTime = formatter.parse(date + " " + range.getStart_time());
            startMillis = dateTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long nowTime = calendar.getTimeInMillis();

        // A parse failure leaves startMillis at 0, and that range is treated as bookable.
        if (startMillis == 0) {
            return false;
        }

        return (startMillis - nowTime) / 1000 / 60 < timeLimit;
    }

    private SpannableStringBuilder createColorSpan(String text, int color, String span) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int startIndex = text.indexOf(span);
        int endIndex = startIndex + span.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(color));
        builder.setSpan(colorSpan, startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when there are no groups.
        return false;
    }

    @Override
    public void onGroupExpanded(int i) {

    }

    @Override
    public void onGroupCollapsed(int i) {

    }

    @Override
    public long getCombinedChildId(long l, long l1) {
        // Every child gets a combined id of 0, and so does every group below.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long l) {
        return 0;
    }
}
