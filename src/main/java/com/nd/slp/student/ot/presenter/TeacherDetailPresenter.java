/*
 * Loads and shows a tutor's profile for one teacher id, acting as the presenter between network
 * services and a host TeacherDetailActivity. loadData starts several independent requests: the
 * profile itself, the favourite flag, an answer count and a booking time limit. Each response
 * writes into the shared mTeacherDetail model and pushes it to the activity on the main thread.
 * Follow-up steps run only once their input arrives: area lookup and the knowledge-code dictionary
 * wait for the profile, and the bookable slot list waits for the time limit. collectMaster toggles
 * the favourite flag against the server, using the state cached in the model.
 */
package com.nd.slp.student.ot.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.IStoreLoadBack;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.R;
import com.nd.slp.student.baselibrary.utils.DateUtil;
import com.nd.slp.student.ot.TeacherDetailActivity;
import com.nd.slp.student.ot.model.TeacherDetailModel;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.network.bean.DistrictBean;
import com.nd.slp.student.ot.network.bean.FaqIntegralArray;
import com.nd.slp.student.ot.network.bean.MasterCollection;
import com.nd.slp.student.ot.network.bean.TeacherBean;
import com.nd.slp.student.ot.network.bean.post.CollectMasterPostBean;
import com.nd.slp.student.study.network.StudyRequestService;
import com.nd.slp.student.study.network.bean.MasterSubscribeBean;
import com.nd.slp.student.study.network.bean.MasterSubscribeRangeBean;
import com.nd.slp.student.study.network.bean.MasterSubscribeTimeLimitBean;
import com.nd.slp.student.study.util.ErrorMsgUtil;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 老师详情Presenter
 *
 */

public class TeacherDetailPresenter {

    public static final String WEEK_PREFIX = "\u5468";
    public static final String[] WEEK_CONSTANTS = {"\u65e5", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d"};
    private final OnlineTeacherService mService ;
    /**
     * Holds the application context rather than the activity, so services, network checks and
     * data-store lookups do not keep the screen alive.
     */
    private Context mContext;
    private final String mTId;
    /**
     * Every call into the view first checks that this reference still yields an activity.
     * Responses arriving after the screen is collected are then dropped silently.
     */
    private final WeakReference<TeacherDetailActivity> mWfHostActivity;
    /**
     * Single model shared by all callbacks; responses may arrive in any order, so each callback
     * fills only its own fields and re-sends the whole model.
     */
    private final TeacherDetailModel mTeacherDetail;
    private List<DistrictBean> mDistrictList ;
    /**
     * Cleared and refilled by getCourseCodeMap from the current user's available courses.
     */
    private final List<CommonCodeItemBean> courseItemList  = new ArrayList<>();
    private static final String TAG = "TeacherDetailPresenter";
    /*教师的知识点结对*/
    private Map<String, String> mKnowledgeCodeMap;
    /**
     * Minimum lead time, in minutes, that isRangeOut demands between now and a slot's start; set
     * from the time-limit response before loadSubscribeData runs.
     */
    private int mTimeLimit;

    /**
     * Builds the service once and stores the id as a string; loadData later parses it with
     * Integer.valueOf, so it must be a decimal integer text.
     */
    public TeacherDetailPresenter(TeacherDetailActivity teacherView, String tId) {
        mContext = teacherView.getApplicationContext();
        mWfHostActivity = new WeakReference<>(teacherView);
        mService = RequestClient.buildService(mContext,OnlineTeacherService.class);
        mTId =  tId;
        mTeacherDetail = new TeacherDetailModel();
    }

    /**
     * 加载教师信息
     *
     */
    public void loadData() {
        // With no id nothing is requested and the view keeps its initial state.
        if (TextUtils.isEmpty(mTId)){
            return;
        }
        // Runs before the profile arrives, so the course code is still empty and getCourseName
        // returns it unchanged.
        getCourseCodeMap();
        // The profile and collection requests are issued in parallel; neither depends on the
        // other's result.
        Observable<TeacherBean> teacherBean = mService.getTeacher(Integer.valueOf(mTId));
        //获取老师收藏状态
        Observable<MasterCollection> masterCollection = mService.getMasterCollection(mTId);
        // Failures here are ignored, leaving the model's collected flag at its current value.
        RequestClient.ioToMainThread(masterCollection, new Subscriber<MasterCollection>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MasterCollection masterCollection) {

                // This may land before or after the profile; either way the full model is re-sent,
                // so the last callback shows both parts.
                mTeacherDetail.setCollected(masterCollection.isCollection());
                updateTeacherInfo(mTeacherDetail);
            }
        });
        RequestClient.ioToMainThread(teacherBean, new Subscriber<TeacherBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(TeacherBean teacherBean) {
                // Fills every model field from the bean, then triggers the two lookups that need
                // profile values: the district by area code and the knowledge dictionary by
                // course.
                if (teacherBean != null){
                    mTeacherDetail.setId(teacherBean.getId());
                    mTeacherDetail.setRealName(teacherBean.getReal_name());
                    mTeacherDetail.setGuideStatus(teacherBean.getGuide_status());
                    mTeacherDetail.setTeacherYear(teacherBean.getTeach_years());
                    mTeacherDetail.setSchoolName(teacherBean.getSchool_name());
                    mTeacherDetail.setSchoolId(teacherBean.getSchool_id());
                    //转换职称
                    mTeacherDetail.setProfessionalTitle(getProfessionalTitle(teacherBean.getProfessional_title()));
                    //转换教学年级
                    mTeacherDetail.setTeachGrade(getCodeName(teacherBean.getTeach_grade(), SlpDataStoreFactory.getCodeList(CodeTable.GRADE)," "));
                    mTeacherDetail.setCourseCode(teacherBean.getCourse());
                    //转换荣誉头衔
                    mTeacherDetail.setHonoraryTitles(getCodeName(teacherBean.getHonorary_titles(),SlpDataStoreFactory.getCodeList(CodeTable.HONORARY_TITLE),"、"));
                    mTeacherDetail.setKnowledgesCode(teacherBean.getKnowledges());
                    mTeacherDetail.setGuideTimes(teacherBean.getGuide_student_count());
                    mTeacherDetail.setMicroCourseCount(teacherBean.getMicro_course_count());
                    mTeacherDetail.setGuideStudentEvaluate(teacherBean.getGuide_student_evaluate());
                    mTeacherDetail.setSchoolAreaCode(teacherBean.getArea());
                    // Looks up the area in the local district list first; loadArea may replace
                    // this name later with the server's answer.
                    mTeacherDetail.setSchoolAreaName(getSchoolAreaName(teacherBean.getArea()));
                    mTeacherDetail.setCourseName(getCourseName(mTeacherDetail.getCourseCode()));
                    mTeacherDetail.setMaster(teacherBean.getIs_master());
                    // Resolves names only if the knowledge dictionary is already loaded; otherwise
                    // getKnowledgeCodeMap's callback does it once the dictionary arrives.
                    updateKnowledgeNames();
                    updateTeacherInfo(mTeacherDetail);
                    loadArea(teacherBean.getArea());
                    getKnowledgeCodeMap(teacherBean.getCourse());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Only a profile failure reports a network error on screen; the other parallel
                // requests fail quietly.
                if(mWfHostActivity != null && mWfHostActivity.get() != null) {
                    mWfHostActivity.get().showNetworkError();
                }
                Log.i(TAG, "loadData onError " + e.getMessage());
            }
        });

        // Requests the answer statistics with fixed date and zero paging arguments; only
        // accept_count is read from the result.
        Observable<FaqIntegralArray> faqIntegralArrayObservable = mService.getFaqIntegra(mTId, "2017-3-1", "2017-3-2", 0, 0);
        RequestClient.ioToMainThread(faqIntegralArrayObservable, new Subscriber<FaqIntegralArray>() {

            @Override
            public void onNext(FaqIntegralArray integralArray) {
                updateAnswerQuestionCount(integralArray);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // The slot list is loaded only after this time limit arrives, because filtering slots
        // needs mTimeLimit.
        StudyRequestService studyRequestService = RequestClient.buildService(mContext, StudyRequestService.class);
        Observable<MasterSubscribeTimeLimitBean> observable = studyRequestService.getSubscribeTimeLimit();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MasterSubscribeTimeLimitBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the device is offline a generic network message is shown; otherwise
                        // the error is mapped to a message through its native error code.
                        if (!SlpNetworkManager.isNetwrokEnable(mContext)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(MasterSubscribeTimeLimitBean masterSubscribeTimeLimitBean) {
                        if (masterSubscribeTimeLimitBean != null) {
                            mTimeLimit = masterSubscribeTimeLimitBean.getCurrent_time_limit();
                            // Chained here rather than started in parallel, so isRangeOut never
                            // runs with an unset limit.
                            loadSubscribeData();
                        }
                    }
                });

    }

    /**
     * Fetches the teacher's bookable slots, drops unusable ones and renders the rest as text.
     */
    private void loadSubscribeData() {
        StudyRequestService studyRequestService = RequestClient.buildService(mContext, StudyRequestService.class);
        Observable<MasterSubscribeBean> observable = studyRequestService.getMasterSubscribeRange(mTId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MasterSubscribeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(mContext)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(MasterSubscribeBean subscribeBean) {
                        if (subscribeBean != null) {
                            List<MasterSubscribeRangeBean> subscribeRanges = subscribeBean.getSubscribe_range();
                            if (subscribeRanges != null) {
                                // Sorts days by date string ascending, with days lacking a date
                                // (or null entries) placed last; e.g. dates b, null, a sort to a,
                                // b, null.
                                Collections.sort(subscribeRanges, new Comparator<MasterSubscribeRangeBean>() {
                                    @Override
                                    public int compare(MasterSubscribeRangeBean o1, MasterSubscribeRangeBean o2) {
                                        if (o1 != null && o1.getSubscribe_date() != null) {
                                            if (o2 != null && o2.getSubscribe_date() != null) {
                                                return o1.getSubscribe_date().compareTo(o2.getSubscribe_date());
                                            } else {
                                                return -1;
                                            }
                                        } else if (o2 != null && o2.getSubscribe_date() != null) {
                                            return 1;
                                        } else {
                                            return 0;
                                        }
                                    }
                                });
                                // Removing while iterating by index needs the index stepped back
                                // after each removal; e.g. with ranges [X, Y] and X removed at j =
                                // 0, j becomes -1 and then 0, so Y is still checked.
                                for (int i = 0; i < subscribeRanges.size(); i++) {
                                    MasterSubscribeRangeBean sr = subscribeRanges.get(i);
                                    List<MasterSubscribeRangeBean.Range> ranges = sr.getRanges();
                                    if (ranges != null) {
                                        for (int j = 0; j < ranges.size(); j++) {
                                            MasterSubscribeRangeBean.Range range = ranges.get(j);
                                            // Status 1 slots are dropped outright without a time
                                            // check.
                                            if (range.getStatus() == 1) {
                                                ranges.remove(j);
                                                j--;
                                            } else {
                                                // Remaining slots are dropped when they start too
                                                // soon or have already started.
                                                if (isRangeOut(sr.getSubscribe_date(), range, mTimeLimit)) {
                                                    ranges.remove(j);
                                                    j--;
                                                }
                                            }
                                        }
                                        // A day left with no slots is removed entirely, so it
                                        // produces no line in the output.
                                        if (ranges.size() == 0) {
                                            subscribeRanges.remove(i);
                                            i--;
                                        }
                                    }
                                }
                            }
                        }
                        // Runs even for a null response; convertOnlineTime then returns null.
                        mTeacherDetail.setOnLineTimes(convertOnlineTime(subscribeBean));
                        updateOnlineTime(mTeacherDetail.getOnLineTimes());

                    }
                });
    }

    /**
     * Returns true when a slot starts fewer than limitTime minutes from now. Date and start time
     * are parsed together as one local timestamp in a fixed time zone.
     */
    private boolean isRangeOut(String subscribeDate, MasterSubscribeRangeBean.Range range, int limitTime) {
        TimeZone timezone = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar ca = Calendar.getInstance(timezone);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(timezone);
        sdf.format(ca.getTime());
        // Stays 0 if parsing fails, and the final check treats 0 as keep rather than out.
        long msStartTime = 0;
        try {
            Date startTime = sdf.parse(subscribeDate + " " + range.getStart_time());
            msStartTime = startTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long msCurrentTime = ca.getTimeInMillis();

        // Example with limitTime 60: a start 30 minutes ahead gives 30 < 60, so out; 90 minutes
        // ahead gives 90, so kept. A start already past gives a negative result, so out. Division
        // truncates, so 59.9 minutes counts as 59.
        if (msStartTime != 0 && (msStartTime - msCurrentTime) / (1000 * 60) < limitTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Forwards only the accepted-answer count; a null response changes nothing.
     */
    private void updateAnswerQuestionCount(FaqIntegralArray integralArray) {
        if (null != integralArray) {
            int count =  integralArray.accept_count;
            if(mWfHostActivity != null && mWfHostActivity.get()!=null) {
                mWfHostActivity.get().updateAnswerQuestionCount(count);
            }
        }

    }

    private void updateTeacherInfo(TeacherDetailModel teacherDetail) {
        if(mWfHostActivity != null && mWfHostActivity.get()!=null) {
            mWfHostActivity.get().updateInfo(teacherDetail);
        }
    }

    private void updateOnlineTime(String formatOnlineTime){
        if(mWfHostActivity != null && mWfHostActivity.get()!=null) {
            mWfHostActivity.get().updateOnlineTime(formatOnlineTime);
        }

    }

    /**
     * Returns the name of the first entry whose code matches ignoring case, or null for an empty
     * code or no match.
     */
    private String getProfessionalTitle(String proTitleCode){
        String s = null;
        if (null != proTitleCode && !proTitleCode.isEmpty()) {

            List<CommonCodeItemBean> proList = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);
            for (CommonCodeItemBean bean : proList) {
                if (bean.getCode().equalsIgnoreCase(proTitleCode)) {
                    s = bean.getName() ;
                    break;
                }
            }
        }
        return s;
    }


    /**
     * Code转化为显示名称
     */
    private String getTeacherGrade(List<String> teachGradeCodes) {
        // Joins grade names with spaces and trims the trailing one; returns an empty string when
        // no code matches.
        String s;
        if (null == teachGradeCodes || teachGradeCodes.isEmpty()) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        final List<CommonCodeItemBean> gradeList = SlpDataStoreFactory.getCodeList(CodeTable.GRADE);
        for (String code : teachGradeCodes) {
            for (CommonCodeItemBean bean : gradeList) {
                if (bean.getCode().equalsIgnoreCase(code)) {
                    sb.append(bean.getName());
                    sb.append(" ");
                    break;
                }
            }
        }
        s = sb.toString().trim();
        return s;
    }

    /**
     * Maps each code in order to its table name, matching case-insensitively. Example with
     * separator "、": codes [a, x, b], where x is unknown, give "NameA、NameB". It returns null when
     * either list is null or empty, and an empty string when nothing matches.
     */
    private String getCodeName(List<String> teachCodes, List<CommonCodeItemBean> codeList, String separator) {
        String s;
        if (null == teachCodes || teachCodes.isEmpty() || codeList == null || codeList.isEmpty()) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        CommonCodeItemBean bean;
        final int codeListSize = codeList.size();
        final int teachCodeSize = teachCodes.size();
        for (int j = 0 ; j < teachCodeSize; j ++) {
            String code = teachCodes.get(j);
            for (int i = 0; i < codeListSize; i ++) {
                bean = codeList.get(i);
                if (bean.getCode().equalsIgnoreCase(code)) {
                    // A separator is written only between names that were found.
                    if (sb.length() > 0) {
                        sb.append(separator);
                    }
                    sb.append(bean.getName());
                    break;
                }
            }
        }
        // The trim also strips the space separator's edges, though inner separators stay.
        s = sb.toString().trim();
        return s;
    }

    /**
     * 转换老师在线分布时段
     */
    private String convertOnlineTime(MasterSubscribeBean teacherBean) {
        // Builds one line per remaining day: a date label, then comma-separated merged start-end
        // spans. Example: 08:00-09:00, 09:00-10:00 and 11:00-12:00 merge into
        // 08:00-10:00,11:00-12:00.
        String ret = null;
        List<MasterSubscribeRangeBean> onlineRange = teacherBean == null ? null : teacherBean.getSubscribe_range();
        if (null != onlineRange) {
            StringBuilder sb = new StringBuilder();
            final int weekdaySize = onlineRange.size();
            MasterSubscribeRangeBean onlineEntity;
            for (int i = 0; i < weekdaySize; i++) {
                onlineEntity = onlineRange.get(i);
                //每天有效区间
                List<MasterSubscribeRangeBean.Range> ranges = onlineEntity.getRanges();
                List<MasterSubscribeRangeBean.Range> mergeRangeList = new ArrayList<>();
                int size = ranges == null ? 0 : ranges.size();
                if (size > 0) {
                    // The date label is written only for days that have slots.
                    sb.append(DateUtil.getMmDd(onlineEntity.getSubscribe_date())).append(" : ");
                }
                for (int j = 0; j < size; j++) {
                    MasterSubscribeRangeBean.Range rangesEntity = ranges.get(j);
                    // Merging assumes the slots are in time order, since only adjacent spans whose
                    // end equals the next start are joined.
                    if (mergeRangeList.isEmpty()) {
                        mergeRangeList.add(rangesEntity);
                    } else{
                        MasterSubscribeRangeBean.Range lastMergeRange = mergeRangeList.get(mergeRangeList.size() - 1);
                        if (lastMergeRange != null) {
                            boolean isEmptyEnd = TextUtils.isEmpty(lastMergeRange.getEnd_time());
                            boolean isEmptyStart = TextUtils.isEmpty(rangesEntity.getStart_time());
                            if (!isEmptyEnd && !isEmptyStart
                                    && lastMergeRange.getEnd_time().equals(rangesEntity.getStart_time())) {
                                // Extends the kept span in place, which also changes the Range
                                // object held inside the response bean.
                                lastMergeRange.setEnd_time(rangesEntity.getEnd_time());
                            } else {
                                mergeRangeList.add(rangesEntity);
                            }
                        }
                    }
                }
                for (MasterSubscribeRangeBean.Range rangesEntity : mergeRangeList) {
                    sb.append(rangesEntity.getStart_time()).append("-").append(rangesEntity.getEnd_time());
                    sb.append(",");
                }
                if(size > 0){
                    // Removes the trailing comma written after the last span.
                    sb.deleteCharAt(sb.length() - 1);
                }

                // A newline separates days but is not added after the last one.
                if (weekdaySize > 0 && i < weekdaySize - 1) {
                    sb.append("\n");
                }
            }
            if (sb.length() > 0) {
                ret = sb.toString();
            }
            sb.delete(0,sb.length());
        }
        return ret;
    }

    /**
     * Refreshes the course list for the current user and re-derives the course name from whatever
     * course code the model holds right now.
     */
    public void getCourseCodeMap() {

        courseItemList.clear();
        courseItemList.addAll(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()));
        mTeacherDetail.setCourseName(getCourseName( mTeacherDetail.getCourseCode()));
        updateTeacherInfo(null);
    }

    /**
     * Null or empty codes are returned as they came; others are resolved through the course code
     * table.
     */
    public String getCourseName(String courseCode) {

        if (!TextUtils.isEmpty(courseCode)) {
            return  SlpDataStoreFactory.getItemName(CodeTable.COURSE,courseCode);
        }
        return courseCode;
    }


    /**
     * 收藏老师
     */
    public void collectMaster() {
        // The choice between delete and add comes from the cached flag, which flips only in a
        // success callback. A failed request therefore leaves the flag and the button state
        // unchanged.
        if (mTeacherDetail.isCollected()){

            Observable<Void> voidObservable = mService.deleteCollection(mTId);
            RequestClient.ioToMainThread(voidObservable, new Subscriber<Void>() {
                @Override
                public void onNext(Void aVoid) {
                    mTeacherDetail.setCollected(false);
                    updateTeacherInfo(null);
                    showToast(com.nd.slp.student.ot.R.string.ot_teacher_cancel_collect_success);
                }

                @Override
                public void onError(Throwable e) {
                    showToast(com.nd.slp.student.ot.R.string.ot_teacher_cancel_collect_fail);
                }

                @Override
                public void onCompleted() {

                }
            });


        }else {
            CollectMasterPostBean bean = new CollectMasterPostBean();
            bean.setTeacher_id(mTId);
            Observable<Void> voidObservable = mService.postCollectMaster(bean);
            RequestClient.ioToMainThread(voidObservable, new Subscriber<Void>() {
                @Override
                public void onNext(Void aVoid) {

                    mTeacherDetail.setCollected(true);
                    updateTeacherInfo(null);
                    showToast(com.nd.slp.student.ot.R.string.ot_teacher_collect_success);
                }

                @Override
                public void onError(Throwable e) {
                    showToast(com.nd.slp.student.ot.R.string.ot_teacher_collect_fail);
                }

                @Override
                public void onCompleted() {

                }
            });

        }

    }

    /**
     * Shows nothing once the activity is gone, because the toast needs the activity as its
     * context.
     */
    private void showToast(int msgId){
        if(mWfHostActivity != null && mWfHostActivity.get() != null){
            Toast.makeText(mWfHostActivity.get(),msgId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the district by code; on success its name overrides the one set from the local
     * list.
     */
    private void loadArea(String districtCode) {
        if (TextUtils.isEmpty(districtCode)){
            return;
        }

        Observable<DistrictBean> specialDistrict = mService.getSpecialDistrict(districtCode);

        RequestClient.ioToMainThread(specialDistrict, new Subscriber<DistrictBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.e(TAG, "loadArea onError " + e.getMessage());
            }

            @Override
            public void onNext(DistrictBean districtBean) {

                mTeacherDetail.setSchoolAreaName(districtBean.getDistrict_name() );
                updateTeacherInfo(null);
            }
        });
    }

    /**
     * Searches mDistrictList case-insensitively; besides returning the name, a match also writes
     * it into the model.
     */
    private String getSchoolAreaName(String districtCode) {

            if (mDistrictList == null || mDistrictList.isEmpty()) {
                return null;
            }
            if (TextUtils.isEmpty(districtCode)) {
                // 如果code为空，则不需要显示code
                return  null;
            }
            for (DistrictBean info : mDistrictList) {
                // 比较code并赋值
                if (info.getDistrict_code().equalsIgnoreCase(districtCode)) {
                    String district_name = info.getDistrict_name();
                    mTeacherDetail.setSchoolAreaName(district_name);
                    return district_name ;
                }
            }

        return null;
    }

    /**
     * 通过课程id获取相关的知识点映射Map
     */
    private void getKnowledgeCodeMap(String course) {
        // Loaded asynchronously per course; on success the dictionary is stored, names are
        // resolved and the view is refreshed.
        SlpDataStoreFactory.getKnowledgeCode(mContext, course,
                new IStoreLoadBack<Map<String, String>>() {
                    @Override
                    public void loadBack(Map<String, String> data) {
                        // 知识点对应字典
                        mKnowledgeCodeMap = data;
                        updateKnowledgeNames();
                        updateTeacherInfo(null);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.e(TAG, "onError " + errorMsg);
                    }
                });
    }

    private void updateKnowledgeNames() {

        // Runs on both the profile path and the dictionary path, doing work only once the
        // dictionary is present. It reuses the model's name list, clearing it first so repeated
        // calls never add duplicates.
        if (null != mKnowledgeCodeMap && !mKnowledgeCodeMap.isEmpty()) {
            List<String> knowledgeCodes = mTeacherDetail.getKnowledgesCode();
            List<String> nameList = mTeacherDetail.getKnowledgesName();
            if (nameList == null){
                nameList = new ArrayList<>();
                mTeacherDetail.setKnowledgesName(nameList);
            }else {
                nameList.clear();
            }

            if (knowledgeCodes == null) {
                return;
            }
            for (String knowCode: knowledgeCodes){
                String name = mKnowledgeCodeMap.get(knowCode);
                Log.i(TAG, "updateKnowledgeNames " + knowCode + " -- " + name);
                // Codes missing from the dictionary are shown as the raw code, so names stay in
                // the same order as the codes.
                if (TextUtils.isEmpty(name)){
                    name = knowCode;
                }
                nameList.add(name);
            }
        }
    }


}
