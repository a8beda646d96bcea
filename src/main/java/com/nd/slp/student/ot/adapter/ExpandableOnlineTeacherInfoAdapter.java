/*
 * Builds the rows of an expandable list of teachers, where each group title in mTipList owns the
 * child list at the same index in mTeacherInfoList. Group views draw the top of a rounded card and
 * the last child view draws its bottom, so the two backgrounds must stay in step. Child views fill
 * in the title, avatar, course icon, the earliest still-bookable subscription slot, the score and
 * the online state. For a special empty bean, a child view shows an exam prompt instead.
 * Code-to-name lists are loaded once in the constructor, and a tap on a teacher row is passed to
 * the caller's callback.
 */
package com.nd.slp.student.ot.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.slp.student.baselibrary.utils.DateUtil;
import com.nd.slp.student.baselibrary.utils.GlideCircleTransform;
import com.nd.slp.student.ot.OnlineTeacherTabServeActivity;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.network.bean.IteacherInfo;
import com.nd.slp.student.study.network.bean.MasterSubscribeRangeBean;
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
    private Context mContext;
    private List<String> mTipList;
    /**
     * Indexed in parallel with mTipList; getChildrenCount assumes an inner list exists for every
     * group, while getChild tolerates missing or short ones.
     */
    private List<List<IteacherInfo>> mTeacherInfoList;
    private IExpandableTeacherCallBack mCallBack;
    private GlideCircleTransform mGlideCircleTransform;
    /**
     * Filled once in the constructor from the current user's available courses and not refreshed
     * afterwards; final, so the reference never changes.
     */
    private final List<CommonCodeItemBean> mCourseList = new ArrayList<>();
    /**
     * Professional title codes read once from the code table in the constructor; may be null,
     * which the title lookup treats the same as an empty list.
     */
    private List<CommonCodeItemBean> mProfessionalList = null;

    public ExpandableOnlineTeacherInfoAdapter(Context context, List<String> tipList, List<List<IteacherInfo>> teacherInfoList, IExpandableTeacherCallBack callBack) {
        super();
        mContext = context;
        mTipList = tipList;
        mCallBack = callBack;
        mTeacherInfoList = teacherInfoList;
        mGlideCircleTransform = new GlideCircleTransform(mContext);
        mCourseList.addAll(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()));
        mProfessionalList = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);
    }

    /**
     * Looks up a course name by code. An empty code gives an empty string, and an empty course
     * list gives the code back. A code with no match also falls back to the code, because desc is
     * never assigned inside the loop; for example, "MA" with no matching entry returns "MA".
     */
    private String getCourseName(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        String desc = null;
        if (!mCourseList.isEmpty()) {
            for (CommonCodeItemBean itemBean : mCourseList) {
                if (code.equals(itemBean.getCode())) {
                    return itemBean.getName();
                }
            }
        } else {
            return code;
        }
        if (desc == null)
            desc = code;
        return desc;
    }

    /**
     * 按职称代码查找名称，找不到时返回代码本身
     */
    private String getProfessionalTitleName(String code) {
        // An empty code returns an empty string, which getChildItemView takes as the signal to
        // hide the title view; a null or empty list returns the code unchanged.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        String desc = null;
        if (mProfessionalList != null && !mProfessionalList.isEmpty()) {
            for (CommonCodeItemBean itemBean : mProfessionalList) {
                if (code.equals(itemBean.getCode())) {
                    return itemBean.getName();
                }
            }
        } else {
            return code;
        }
        if (desc == null)
            desc = code;
        return desc;
    }

    @Override
    public int getGroupCount() {
        // The group count comes from the titles alone, so mTeacherInfoList needs at least as many
        // entries or getChildrenCount fails for the extra groups.
        return mTipList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mTeacherInfoList.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        // Out-of-range positions or a null title list give an empty title instead of throwing.
        if (mTipList != null && mTipList.size() > groupPosition) {
            return mTipList.get(groupPosition);
        }
        return "";
    }

    @Override
    public IteacherInfo getChild(int groupPosition, int childPosition) {
        // Returns null for a missing outer list, a missing group list or an out-of-range child,
        // which getGroupView uses to detect an empty group.
        if (mTeacherInfoList == null || groupPosition >= mTeacherInfoList.size()
                || mTeacherInfoList.get(groupPosition) == null || childPosition >= mTeacherInfoList.get(groupPosition).size()) {
            return null;
        }
        return mTeacherInfoList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift whenever the data changes; hasStableIds reports
        // them as unstable.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no state carries
        // over from a recycled row.
        RelativeLayout groupView = (RelativeLayout) (LayoutInflater.from(mContext)
                .inflate(R.layout.ot_item_expandable_teacher_group, parent, false));
        LinearLayout llContainer = (LinearLayout) groupView.findViewById(R.id.ot_ll_container);
        TextView tvGroupTitle = (TextView) groupView.findViewById(R.id.ot_tv_group_title);
        ImageView ivExpandable = (ImageView) groupView.findViewById(R.id.ot_iv_expandable);
        final View groupDivider = groupView.findViewById(R.id.ot_group_divider);

        tvGroupTitle.setText(getGroup(groupPosition));
        // The arrow follows the expansion state: an expanded group shows the close selector and a
        // collapsed one shows the open selector.
        ivExpandable.setImageDrawable(ContextCompat.getDrawable(mContext, isExpanded ?
                R.drawable.ot_ic_teacher_group_close_state_selector : R.drawable.ot_ic_teacher_group_open_state_selector));

        //判断组的Size,规定close状态下分组下面的元素的选中状态,来切换不同状态下的不同背景
        boolean isEmpty = getChild(groupPosition, 0) == null;
        // There are three cases. An empty group draws only the card top and shows the divider, and
        // a collapsed group draws the full card. An expanded group draws the top and hides the
        // divider so the first child row joins it. The collapsed case leaves the divider at its
        // layout default.
        if (isEmpty) {
            llContainer.setBackgroundResource(R.drawable.ot_bg_item_expandable_group_half_top);
            groupDivider.setVisibility(View.VISIBLE);
        } else if (!isExpanded) {
            llContainer.setBackgroundResource(R.drawable.ot_bg_item_expandable_group);
        } else {
            llContainer.setBackgroundResource(R.drawable.ot_bg_item_expandable_group_half_top);
            groupDivider.setVisibility(View.GONE);
        }

        return groupView;
    }

    /**
     * Maps a two-letter course code to its icon; null or an unrecognized code yields 0, which the
     * caller passes to setImageResource, leaving the course icon empty.
     */
    private int getCourseImageResid(String courseCode) {
        int resid = 0;
        if (courseCode == null) {
            return resid;
        }
        switch (courseCode) {
            case "CN":
                resid = R.drawable.slp_ic_course_cn;
                break;
            case "EN":
                resid = R.drawable.slp_ic_course_en;
                break;
            case "BI":
                resid = R.drawable.slp_ic_course_bi;
                break;
            case "CH":
                resid = R.drawable.slp_ic_course_ch;
                break;
            case "MA":
                resid = R.drawable.slp_ic_course_ma;
                break;
            case "PH":
                resid = R.drawable.slp_ic_course_ph;
                break;
            case "GE":
                resid = R.drawable.slp_ic_course_ge;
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

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Every child view is built with isShowGroupDivider true, so the last child of each group
        // shows the divider.
        return getChildItemView(groupPosition, childPosition, parent, isLastChild, true);
    }

    /**
     * @param isShowGroupDivider 是否显示groupItem下面的分割线，在当前adapter没有意义，在另外的adapter里是有条件的，每个Group只要显示一次就好了
     */
    private View getChildItemView(final int groupPosition, final int childPosition, ViewGroup parent, boolean isLastOne, boolean isShowGroupDivider) {
        // Like the group view, each call inflates a new item and ignores convertView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.ot_teacher_info_item, parent, false);

        //有Entity时的布局
        final View root = itemView.findViewById(R.id.ot_info_root);
        //无Entity时的布局
        View emptyView = itemView.findViewById(R.id.ll_empty_tip);

        ImageView ivTeacherAvatar = (ImageView) itemView.findViewById(R.id.ot_teacher_info_avatar);
        ImageView ivCourse = (ImageView) itemView.findViewById(R.id.iv_course);
        TextView tvTeacherName = (TextView) itemView.findViewById(R.id.ot_teacher_info_name);
        TextView tvTeacherTitle = (TextView) itemView.findViewById(R.id.ot_tv_teacher_info_professional_title);
        TextView tvTeacherExperence = (TextView) itemView.findViewById(R.id.ot_tv_teacher_info_experence);
        TextView tvTeacherUnit = (TextView) itemView.findViewById(R.id.ot_tv_teacher_info_unit);
        TextView tvTeacherOnline = (TextView) itemView.findViewById(R.id.ot_tv_teacher_info_online);//在线状态：离线、在线、指导中，其他状态隐藏
        View groupDivider = itemView.findViewById(R.id.ot_group_divider);//分割线

        TextView tvSubscribeTime = (TextView) itemView.findViewById(R.id.tv_subscribe_time);
        RatingBar ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        TextView tvScore = (TextView) itemView.findViewById(R.id.tv_score);
        TextView tvGuideCount = (TextView) itemView.findViewById(R.id.tv_guide_count);

        // The entity is read through the bounds-checked getChild, and its isSpecialEmptyBean flag
        // picks between the empty exam prompt and the teacher card.
        final IteacherInfo entity = getChild(groupPosition, childPosition);
        // The divider below a child shows only for the last child of a group and only when divider
        // display is requested.
        if (isLastOne && isShowGroupDivider) {
            groupDivider.setVisibility(View.VISIBLE);
        } else {
            groupDivider.setVisibility(View.GONE);
        }
        //判断Entity是否为空，根据不同的Ui现实出来
        if (entity.isSpecialEmptyBean()) {
            emptyView.setVisibility(View.VISIBLE);
            root.setVisibility(View.GONE);

            //点击考试跳转，finished掉当前界面
            View tvTakeExam = itemView.findViewById(R.id.tv_exam);
            tvTakeExam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When hosted by an Activity other than the tab activity, that Activity is
                    // finished and the goTabPageExam event asks the tab activity to switch pages.
                    // From the tab activity itself, or from a non-Activity context, the exam list
                    // page is opened directly through the page URI.
                    if ((!(mContext instanceof OnlineTeacherTabServeActivity)) && (mContext instanceof Activity)) {
                        ((Activity) mContext).finish();
                        //通知TabActivity切换至考试
                        EventBus.postEvent("goTabPageExam");
                    } else {
                        AppFactory.instance().getIApfPage().goPage(mContext, "cmp://com.nd.sdp.component.slp.slp-student-exam/exam_list");
                    }
                }
            });
        } else {

            emptyView.setVisibility(View.GONE);
            root.setVisibility(View.VISIBLE);

            //可选Item的布局
            // 老师姓名
            tvTeacherName.setText(entity.getReal_name());

            // 职称
            String professionTitleName = getProfessionalTitleName(entity.getProfessional_title());
            // An empty title name, produced for an empty code, hides the title view so no blank
            // label takes space.
            if (TextUtils.isEmpty(professionTitleName)) {
                tvTeacherTitle.setVisibility(View.GONE);
            } else {
                tvTeacherTitle.setVisibility(View.VISIBLE);
                tvTeacherTitle.setText(professionTitleName);
            }

            // 显示老师头像
            // 加载头像
            String headerUrl = CsManager.getRealAvatar(Long.valueOf(entity.getId()), null, 120);

            // Shows the default avatar both while loading and on failure, and crops the image to a
            // circle with the single transform instance created in the constructor.
            Glide.with(mContext)
                    .load(headerUrl)
                    .placeholder(R.mipmap.ic_default_teacher_avatar_for_detail)
                    .error(R.mipmap.ic_default_teacher_avatar_for_detail)
                    .bitmapTransform(mGlideCircleTransform)
                    .into(ivTeacherAvatar);

            tvTeacherExperence.setText(mContext.getResources().getString(R.string.slp_ot_teacher_experence, entity.getExperence()));
            tvTeacherUnit.setText(entity.getTeacherUnit());
            int resId = getCourseImageResid(entity.getCourse());
            ivCourse.setImageResource(resId);
            // 显示预约时间和详情
            tvSubscribeTime.setText(R.string.slp_teacher_no_subscribe_time);
            List<MasterSubscribeRangeBean> subscribeRanges = entity.getSubscribe_range();
            if (subscribeRanges != null) {
                // Sorts in place, which reorders the entity's own list: entries go by ascending
                // subscribe date string, with null entries or null dates moved to the end. Plain
                // string order matches date order because isRangeOut parses these dates as
                // zero-padded yyyy-MM-dd.
                Collections.sort(subscribeRanges, new Comparator<MasterSubscribeRangeBean>() {
                    @Override
                    public int compare(MasterSubscribeRangeBean o1, MasterSubscribeRangeBean o2) {
                        if ((o1 == null || o1.getSubscribe_date() == null)
                                && (o2 == null || o2.getSubscribe_date() == null)) {
                            return 0;
                        }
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
            boolean isFindRange;
            // Walks the dates in sorted order and, within each date, the ranges in list order. The
            // first range that isRangeOut does not reject is shown as "yyyy.MM.dd start~end" and
            // both loops stop, so at most one slot is displayed.
            if (subscribeRanges != null && subscribeRanges.size() > 0) {
                for (int n = 0; n < subscribeRanges.size(); ++n) {
                    MasterSubscribeRangeBean subscribeRange = subscribeRanges.get(n);
                    isFindRange = false;
                    if (subscribeRange != null) {
                        List<MasterSubscribeRangeBean.Range> ranges = subscribeRange.getRanges();
                        if (ranges != null && ranges.size() > 0) {
                            for (int m = 0; m < ranges.size(); ++m) {
                                MasterSubscribeRangeBean.Range range = ranges.get(m);
                                if (subscribeRange.getSubscribe_date() != null &&
                                        !isRangeOut(subscribeRange.getSubscribe_date(), range, subscribeRange.getSubscribe_time_limit())) {
                                    StringBuffer sb = new StringBuffer();
                                    sb.append(DateUtil.getFormatDate(subscribeRange.getSubscribe_date(), "yyyy.MM.dd")).append(" ");
                                    sb.append(range.getStart_time()).append("~").append(range.getEnd_time());
                                    tvSubscribeTime.setText(sb.toString());
                                    isFindRange = true;
                                    break;
                                }
                            }
                        }
                        // Leaves the outer loop once a slot is shown, so later dates cannot
                        // overwrite it.
                        if (isFindRange) {
                            break;
                        }
                    }
                }
            }

            float score = 0;
            // Rounds to one decimal, so "4.26" gives round(42.6) = 43, then 4.3; that value feeds
            // both the label and the rating stars. A non-numeric value is caught and leaves both
            // at their layout defaults.
            if (entity.getGuide_student_evaluate() != null) {
                try {
                    score = Float.parseFloat(entity.getGuide_student_evaluate());
                    score = (float) (Math.round(score * 10) / 10.0);
                    tvScore.setText(String.valueOf(score));
                    ratingBar.setRating(score);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tvGuideCount.setText(tvGuideCount.getResources().getString(R.string.slp_teacher_guide_count, entity.getGuide_student_count()));

            // Known states are 0, 10 and 20; any other value makes the badge INVISIBLE, which,
            // unlike GONE, keeps its space in the layout.
            tvTeacherOnline.setVisibility(View.VISIBLE);
            switch (entity.getOnlionState()) {
                case 0:
                    tvTeacherOnline.setText(R.string.online_teacher_offline);
                    tvTeacherOnline.setBackgroundResource(R.drawable.slp_bg_teacher_status_offline);
                    break;
                case 10:
                    tvTeacherOnline.setText(R.string.online_teacher_online);
                    tvTeacherOnline.setBackgroundResource(R.drawable.slp_bg_teacher_status_online);
                    break;
                case 20:
                    tvTeacherOnline.setText(R.string.online_teacher_guiding);
                    tvTeacherOnline.setBackgroundResource(R.drawable.slp_bg_teacher_status_guiding);
                    break;
                default:
                    tvTeacherOnline.setVisibility(View.INVISIBLE);
                    break;
            }

            //更换ChildItem的背景(和相应的GroupView对应)
            if (isLastOne) {
                root.setBackgroundResource(R.drawable.ot_bg_item_expandable_group_half_bottom);
            } else {
                root.setBackgroundColor(Color.WHITE);
            }

            // Only teacher cards get a click listener; the callback is optional, and a null
            // callback makes clicks do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onTeacherCall(entity);
                    }
                }
            });
        }

        return itemView;
    }

    /**
     * Reports whether a slot can no longer be booked, meaning its start is less than
     * subscribeTimeLimit minutes away. The start is parsed in Asia/Shanghai time as "yyyy-MM-dd
     * HH:mm". With a limit of 60, a start 90 minutes ahead is kept, while one 30 minutes ahead or
     * already past is out. If parsing fails, msStartTime stays 0 and the slot counts as not out.
     */
    private boolean isRangeOut(String subscribeDate, MasterSubscribeRangeBean.Range range, int subscribeTimeLimit) {
        TimeZone timezone = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar ca = Calendar.getInstance(timezone);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(timezone);
        sdf.format(ca.getTime());
        long msStartTime = 0;
        try {
            Date startTime = sdf.parse(subscribeDate + " " + range.getStart_time());
            msStartTime = startTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The current instant in milliseconds does not depend on the zone, so the Shanghai zone
        // only affects how the slot text is parsed.
        long msCurrentTime = ca.getTimeInMillis();
        if ((msStartTime != 0) && ((msStartTime - msCurrentTime) / 1000 / 60 < subscribeTimeLimit)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child, including the empty exam prompt, reports as selectable.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, even with no groups, so the host list never treats this
        // adapter as empty.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Both combined ids are always 0, so every row shares one id and ids carry no identity.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Colors the first occurrence of clickName within value using the given color resource; for
     * "Go to exam" and "exam", indexes 6 to 10 are colored. An empty value returns null.
     */
    private SpannableStringBuilder createColorSpan(String value, int color, String clickName) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        SpannableStringBuilder styledContent = new SpannableStringBuilder(value);
        int startIndex = value.indexOf(clickName);
        int endIndex = startIndex + clickName.length();
        styledContent.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(color)), startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return styledContent;
    }

    /**
     * Receives the teacher whose card was tapped; it is set through the constructor and invoked
     * from the child view's click listener.
     */
    public interface IExpandableTeacherCallBack {


        void onTeacherCall(IteacherInfo entity);

    }
}
