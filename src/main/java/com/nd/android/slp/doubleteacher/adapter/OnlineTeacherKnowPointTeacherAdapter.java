/*
 * Renders a list of teachers as RecyclerView rows, using data binding for the text fields and
 * direct view lookups for the avatar, subject icon, rating, status badge and next bookable time.
 * Each Model wraps one IteacherInfo and works out its title and experience text on demand.
 * onCreateViewHolder inflates the bound layout and exposes the adapter to it. onBindViewHolder
 * then sets the row's model and resets and fills each view. It also sorts the teacher's
 * subscription dates and shows the first time range that is still far enough ahead to book.
 */
package com.nd.android.slp.doubleteacher.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.TeacherDetailActivity;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range;
import com.nd.android.slp.doubleteacher.network.bean.IteacherInfo;
import com.nd.android.slp.doubleteacher.util.DateUtil;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

public class OnlineTeacherKnowPointTeacherAdapter extends RecyclerView.Adapter<OnlineTeacherKnowPointTeacherAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so changes to it appear only after the caller
     * notifies the adapter through the usual RecyclerView notify calls.
     */
    private List<Model> models;

    /**
     * Holds the binding created in onCreateViewHolder; setBinding must be called before the holder
     * is bound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewHolder(View root) {
            super(root);
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Wraps one IteacherInfo for the layout's binding expressions. Title, unit and experience are
     * read from info on each call rather than from the stored fields, and count, online, score and
     * time return empty strings because onBindViewHolder writes those views directly.
     */
    public static class Model extends BaseObservable {
        IteacherInfo info;
        private String name;
        private String experience;
        private String online;
        private String title;
        private String unit;
        private String count;
        private String score;
        private String time;

        private List<CommonCodeItemBean> mProfessionalList = null;

        public Model(IteacherInfo info) {
            this.info = info;

            this.name = info.getReal_name();
            // Loaded once per model so that getProfessionalTitleName can map title codes to
            // display names without fetching the code table again.
            mProfessionalList = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);
        }

        public IteacherInfo getInfo() {
            return info;
        }

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Bindable
        public String getTitle() {
            // Resolved on every call, so a change to the info's title code shows up on the next
            // rebind.
            return getProfessionalTitleName(info.getProfessional_title());
        }

        @Bindable
        public String getUnit() {
            return info.getTeacherUnit();
        }

        @Bindable
        public String getCount() {
            return "";
        }

        @Bindable
        public String getExperience() {
            // The value "-1" means the years are unknown and selects a fixed string; any other
            // value is put into the formatted experience string.
            if (info.getExperence().equals("-1")) {
                return AppContextUtils.getContext().getResources().getString(R.string.slp_double_teacher_no_years);
            } else {
                return AppContextUtils.getContext().getResources().getString(R.string.slp_ot_teacher_experence, info.getExperence());
            }
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getOnline() {
            return "";
        }

        @Bindable
        public String getScore() {
            return "";
        }

        @Bindable
        public String getTime() {
            return "";
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Looks up the display name for a title code. An empty code gives "". If the code table is
         * missing or empty, or has no entry with that code, the raw code is returned. For example,
         * a code absent from the list is shown exactly as received.
         */
        private String getProfessionalTitleName(String code) {
            //以下的代码用来取职称汉字
            if (TextUtils.isEmpty(code)) {
                return "";
            }

            String lStr = null;
            if(null != mProfessionalList && !mProfessionalList.isEmpty()) {
                for(CommonCodeItemBean bean : mProfessionalList) {
                    if(code.equals(bean.getCode())) {
                        lStr = bean.getName();
                        break;
                    }
                }

                if(lStr == null) {
                    lStr = code;
                }
            } else {
                lStr = code;
            }
            return lStr;
        }
    }

    public OnlineTeacherKnowPointTeacherAdapter(List<Model> models) {
        this.models = models;
    }

    @Override
    public OnlineTeacherKnowPointTeacherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_double_teacher_info_item_bind, parent, false);
        // Makes the adapter available to the layout's binding expressions under the adapter
        // variable.
        binding.setVariable(com.nd.android.slp.doubleteacher.BR.adapter, this);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void onItemClick(View view, Model model) {
        // Opens the detail screen only when the teacher has a non-empty id; otherwise the click
        // does nothing.
        if (!TextUtils.isEmpty(model.getInfo().getId())) {
            view.getContext().startActivity(TeacherDetailActivity.getIntent(view.getContext(), model.getInfo().getId()));
        }
    }

    /**
     * 获取学科图标
     */
    private int getCourseImageResid(String course){
        int drawableid;
        // Maps a two-letter subject code to its icon. Unknown codes give 0, which makes
        // setImageResource clear the image so a recycled row shows no stale icon.
        switch (course){
            case "BI":
                drawableid = R.drawable.slp_double_teacher_ic_course_bi;
                break;
            case "MA":
                drawableid = R.drawable.slp_double_teacher_ic_course_ma;
                break;
            case "CH":
                drawableid = R.drawable.slp_double_teacher_ic_course_ch;
                break;
            case "EN":
                drawableid = R.drawable.slp_double_teacher_ic_course_en;
                break;
            case "PO":
                drawableid = R.drawable.slp_double_teacher_ic_course_po;
                break;
            case "DF":
                drawableid = R.drawable.slp_double_teacher_ic_course_df;
                break;
            case "GE":
                drawableid = R.drawable.slp_double_teacher_ic_course_ge;
                break;
            case "PH":
                drawableid = R.drawable.slp_double_teacher_ic_course_ph;
                break;
            case "HI":
                drawableid = R.drawable.slp_double_teacher_ic_course_hi;
                break;
            case "CN":
                drawableid = R.drawable.slp_double_teacher_ic_course_cn;
                break;
            default:
                    drawableid = 0;
                break;
        }

        return drawableid;
    }

    /**
     * 判断这个时间段是否过期
     */
    private boolean isRangeOut(String subscribeDate, Range range,int subscribeTimeLimitMin){
        // Start times are parsed as the subscription date plus a space plus the range start, in
        // this pattern.
        final String LDF_SERVER = "yyyy-MM-dd HH:mm";

        // Both the parse and the current time use this fixed zone, so the comparison does not
        // depend on the device's zone.
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        //获取当前时间
        Calendar mCalendar = Calendar.getInstance(tz);
        SimpleDateFormat mFormat = new SimpleDateFormat(LDF_SERVER);
        mFormat.setTimeZone(tz);

        mFormat.format(mCalendar.getTime());

        long start = 0;
        try {

             start  = mFormat.parse(subscribeDate + " " + range.getStart_time()).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        //获取当前时间
        long current = mCalendar.getTimeInMillis();


        long d1 = start;
        // A start that fails to parse stays 0, and the range is then treated as not expired.
        if(d1 == 0 ){
            return false;
        }
        // Minutes from now until the range starts, truncated toward zero. Example with a limit of
        // 30: a start at 10:00 and a current time of 9:20 give 40, which is not below 30, so the
        // range is still bookable; at 9:45 the result is 15 and the range counts as expired.
        // Ranges already past give negative values and are always expired for a non-negative
        // limit.
        long min = (d1 - current)/(60 * 1000);

        if(min < subscribeTimeLimitMin){
            return true;
        }else{
            return false;
        }
    }


    @Override
    public void onBindViewHolder(OnlineTeacherKnowPointTeacherAdapter.ViewHolder holder, int position) {
        // The binding variable fills the bound text fields; the views below are looked up by id
        // and set by hand.
        holder.binding.setVariable(com.nd.android.slp.doubleteacher.BR.model, models.get(position));
        ImageView imageView = (ImageView) holder.binding.getRoot().findViewById(R.id.ot_teacher_info_avatar);
        ImageView iv_course = (ImageView) holder.binding.getRoot().findViewById(R.id.iv_course);
        TextView online = (TextView) holder.binding.getRoot().findViewById(R.id.ot_tv_teacher_info_online);
        TextView tv_subscribe_time = (TextView) holder.binding.getRoot().findViewById(R.id.tv_subscribe_time);
        RatingBar rating_bar = (RatingBar) holder.binding.getRoot().findViewById(R.id.rating_bar);
        TextView tv_score = (TextView) holder.binding.getRoot().findViewById(R.id.tv_score);
        TextView tv_guide_count = (TextView) holder.binding.getRoot().findViewById(R.id.tv_guide_count);

        // The avatar is loaded by teacher id, with the default teacher image shown until it
        // arrives.
        NDAvatarLoader.with(imageView.getContext()).uid(models.get(position).getInfo().getId()).
                    placeHolder(imageView.getContext().getDrawable(R.mipmap.ic_default_teacher_avatar_for_detail)).into(imageView);
        iv_course.setImageResource(getCourseImageResid(models.get(position).getInfo().getCourse()));


        // Cleared first so a recycled holder never shows the previous teacher's score.
        tv_score.setText("");
        rating_bar.setRating(0);
        // A missing or non-numeric evaluation leaves the cleared empty score and zero rating.
        if(models.get(position).getInfo().getGuide_student_evaluate() != null) {
            try {

                float explv = Float.parseFloat(models.get(position).getInfo().getGuide_student_evaluate());


                // Rounds to one decimal: 4.26 times 10 is 42.6, which rounds to 43, giving 4.3 for
                // both the text and the stars.
                explv = (float) (Math.round(explv * 10) / 10.0);

                tv_score.setText(String.valueOf(explv));
                rating_bar.setRating(explv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        // Builds the guided-student count text from a string resource.
        tv_guide_count.setText(tv_guide_count.getResources().getString(R.string.slp_teacher_guide_count, models.get(position).getInfo().getGuide_student_count()) );



        // Restored before the switch because the default case hides the badge, and a recycled row
        // may still be hidden.
        online.setVisibility(View.VISIBLE);
        // The codes 0, 10 and 20 choose the offline, online and guiding text and background; any
        // other code hides the badge.
        switch (models.get(position).getInfo().getOnlionState()) {
            case 0://表示老师线下
                online.setText(R.string.online_teacher_offline);
                online.setBackgroundResource(R.drawable.slp_double_teacher_bg_teacher_status_offline);
                break;
            case 10://表示老师线上
                online.setText(R.string.online_teacher_online);
                online.setBackgroundResource(R.drawable.slp_double_teacher_bg_teacher_status_online);
                break;
            case 20://表示老师辅导中
                online.setText(R.string.online_teacher_guiding);
                online.setBackgroundResource(R.drawable.slp_double_teacher_bg_teacher_status_guiding);
                break;
            default:
                online.setVisibility(View.INVISIBLE);
                break;
        }


        // Default text, kept when no bookable range is found.
        tv_subscribe_time.setText(R.string.slp_teacher_no_subscribe_time);

        List<MasterSubscribeRangeBean1> subscribe_range = models.get(position).getInfo().getSubscribe_range();
        if (subscribe_range != null) {
            // Sorts the list returned by getSubscribe_range in place by subscription date,
            // compared as strings. Null entries and entries with a null date go to the end.
            Collections.sort(subscribe_range, new Comparator<MasterSubscribeRangeBean1>() {
                @Override
                public int compare(MasterSubscribeRangeBean1 range1, MasterSubscribeRangeBean1 range2) {
                    if (range1 == null || range1.getSubscribe_date() == null) {
                        return 1;
                    } else if (range2 == null || range2.getSubscribe_date() == null) {
                        return -1;
                    } else {
                        return range1.getSubscribe_date().compareTo(range2.getSubscribe_date());
                    }
                }
            });
        }

        // Scans dates in sorted order, and within each date its ranges in list order, stopping at
        // the first range that isRangeOut does not report as expired.
        if(subscribe_range != null && subscribe_range.size() > 0){
            boolean find = false;
            for (int i = 0; i < subscribe_range.size(); i++) {
                MasterSubscribeRangeBean1 masterSubscribeRangeBean = subscribe_range.get(i);

                if(masterSubscribeRangeBean != null ) {

                    List<Range> lst_ranges = masterSubscribeRangeBean.getRanges();
                    if(lst_ranges != null && lst_ranges.size() > 0){

                        for (int j = 0; j < lst_ranges.size(); j++) {
                            Range range = lst_ranges.get(j);

                            // Ranges under a date of null are skipped, because isRangeOut needs
                            // the date to build the start time.
                            if (masterSubscribeRangeBean.getSubscribe_date() != null &&
                                    !isRangeOut(masterSubscribeRangeBean.getSubscribe_date(),range,masterSubscribeRangeBean.getSubscribe_time_limit())){

                                StringBuffer stringBuffer = new StringBuffer();
                                // Shows the date reformatted to yyyy.MM.dd, then the range's start
                                // and end times joined by "~".
                                stringBuffer.append(DateUtil.getFormatDate(masterSubscribeRangeBean.getSubscribe_date(),"yyyy.MM.dd") )
                                        .append(" ")
                                        .append(range.getStart_time())
                                        .append("~")
                                        .append(range.getEnd_time());


                                tv_subscribe_time.setText( stringBuffer.toString());
                                find = true;
                                break;
                            }
                        }
                    }
                }
                // The inner break leaves only the range loop; this flag also ends the date loop
                // once a match is shown.
                if(find){
                    break;
                }
            }
        }


    }


    @Override
    public final int getItemCount() {
        return models.size();
    }


}
