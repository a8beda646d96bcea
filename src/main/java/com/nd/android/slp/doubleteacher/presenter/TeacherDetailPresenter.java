/*
 * Drives the teacher detail screen. loadData fills course names synchronously and starts the
 * requests for follow status, fan counts, profile, collection flag, accepted-answer count and
 * booking time limit, each finishing on its own. Each result is written into the shared
 * TeacherDetailModel and pushed to the host activity on the main thread. Local code tables turn
 * grade, title, course and knowledge codes into display text. Bookable slots are fetched only
 * after the time limit arrives, then filtered, sorted and rendered as HTML. focusMaster and
 * collectMaster toggle state through different services, and both write the model's collected
 * flag.
 */
package com.nd.android.slp.doubleteacher.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.slp.doubleteacher.TeacherDetailActivity;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBean;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeTimeLimitBean;
import com.nd.android.slp.doubleteacher.model.TeacherDetailModel;
import com.nd.android.slp.doubleteacher.network.DtSdpFriendService;
import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.android.slp.doubleteacher.network.StudyRequestService;
import com.nd.android.slp.doubleteacher.network.bean.DistrictBean;
import com.nd.android.slp.doubleteacher.network.bean.DtSdpFriendsReq;
import com.nd.android.slp.doubleteacher.network.bean.DtSdpNtfFrdReq;
import com.nd.android.slp.doubleteacher.network.bean.DtSdpNtfFrdResp;
import com.nd.android.slp.doubleteacher.network.bean.FaqIntegralArray;
import com.nd.android.slp.doubleteacher.network.bean.MasterCollection;
import com.nd.android.slp.doubleteacher.network.bean.TeacherBean;
import com.nd.android.slp.doubleteacher.network.bean.post.CollectMasterPostBean;
import com.nd.android.slp.doubleteacher.network.util.SdpHostUtil;
import com.nd.android.slp.doubleteacher.util.DateUtil;
import com.nd.android.slp.doubleteacher.util.ErrorMsgUtil;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.R;
import com.nd.slp.sdk.networkx.NetworkExtFunKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherDetailPresenter {
    private final static String TAG = "TeacherDetailPresenter";

    /**
     * 星期显示用
     */
    static public final String WEEK_CONSTANTS[] = {"日", "一","二","三","四","五","六"};
    static public final String WEEK_PREFIX = "周";

    /**
     * Single model instance shared by every callback; each response writes its own fields into it,
     * and the whole object is re-sent to the activity after most updates.
     */
    final TeacherDetailModel mTeacherDetail;
    /**
     * Weak so that pending network callbacks do not keep a finished activity alive; every UI call
     * first checks that get() still returns an activity.
     */
    final WeakReference<TeacherDetailActivity> mWfHostActivity;
    final OnlineTeacherService mService;
    /**
     * Collects the Disposable handles from the RxJava 2 friend-service calls in loadFollowStatus,
     * focusMaster and getFans; the RxJava 1 Subscriber calls are not added here.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    final private String mTId;
    private Context mContext;
    /**
     * Booking lead time in minutes, set by the time-limit response before loadSubscribeData runs;
     * isRangeOut compares minute differences against it.
     */
    private int mTimeLimit;
    /**
     * Refilled by getCourseCodeMap from the courses available to the logged-in user; it is cleared
     * first, so repeated calls do not duplicate entries.
     */
    private final List<CommonCodeItemBean> courseItemList = new ArrayList<>();
    /**
     * Built with the common sdk RequestClient and consumed through RxJava 1 Subscribers via
     * ioToMainThread (deleteFriend, requestFriend).
     */
    private DtSdpFriendService mSdpFriendService;
    /**
     * Same interface and host, but built by the networkx RequestClient and consumed through
     * NetworkExtFunKt.schedule, which yields RxJava 2 Disposables (getFriend, getFriendGroup, fan
     * counts).
     */
    private DtSdpFriendService mDtSdpFriendService;

    public TeacherDetailPresenter(TeacherDetailActivity activity, String teacherId) {
        // The application context is kept instead of the activity, so network checks and service
        // building never hold the activity.
        mContext = activity.getApplicationContext();
        mWfHostActivity = new WeakReference(activity);
        // Default-host service used for collection state, collect/uncollect and district lookups;
        // the profile itself comes from a separately built service in loadData.
        mService = RequestClient.buildService(mContext, OnlineTeacherService.class);
        mDtSdpFriendService =
                com.nd.slp.sdk.networkx.RequestClient.buildService(SdpHostUtil.getSdpFriendServerHost(), DtSdpFriendService.class);
        mSdpFriendService = RequestClient.buildService(SdpHostUtil.getSdpFriendServerHost(), DtSdpFriendService.class);
        mTId = teacherId;
        mTeacherDetail = new TeacherDetailModel();
    }

    /**
     * Requests are fired side by side and may complete in any order, so each callback updates only
     * its own fields and then refreshes the view. The one enforced order is time limit before
     * subscription ranges, because filtering needs mTimeLimit.
     */
    public void loadData() {
        // Every request below is keyed by the teacher id, so nothing is loaded without it.
        if (TextUtils.isEmpty(mTId)) {
            return;
        }
        loadFollowStatus();
        getFans();
        getCourseCodeMap();
        // The profile is fetched from the double-teacher host rather than the default host used by
        // mService.
        OnlineTeacherService teacherService = RequestClient.buildDoubleTeacherService(
                AppFactoryUtils.getGaojjDoubleTeacherServerHost(),
                OnlineTeacherService.class);
        Observable<TeacherBean> teacherBeanObservable = teacherService.getTeacher(mTId);
        Observable<MasterCollection> masterCollectionObservable = mService.getMasterCollection(mTId);

        // Failures of the collection-flag request are ignored; the model keeps its previous
        // collected value.
        RequestClient.ioToMainThread(masterCollectionObservable, new Subscriber<MasterCollection>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(MasterCollection masterCollection) {
                // This flag decides which branch collectMaster takes on the next tap.
                mTeacherDetail.setCollected(masterCollection.isCollection());
                updateTeacherInfo(mTeacherDetail);
            }
        });
        RequestClient.ioToMainThread(teacherBeanObservable, new Subscriber<TeacherBean>() {
            @Override
            public void onCompleted() {

            }

            // Only a profile failure shows the network error screen; the other parallel requests
            // fail silently or with a toast.
            @Override
            public void onError(Throwable e) {
                if (mWfHostActivity != null && mWfHostActivity.get() != null) {
                    mWfHostActivity.get().showNetworkError();
                }
                Log.d(TAG, "loadData onError " + e.getMessage());
            }

            @Override
            public void onNext(TeacherBean teacherBean) {
                // Codes from the response are mapped to display names here, on the main thread,
                // using the local code tables.
                if (teacherBean != null) {
                    mTeacherDetail.setId(teacherBean.getId());
                    mTeacherDetail.setRealName(teacherBean.getReal_name());
                    mTeacherDetail.setGuideStatus(teacherBean.getGuide_status());
                    mTeacherDetail.setTeacherYear(teacherBean.getTeach_years());
                    mTeacherDetail.setSchoolName(teacherBean.getSchool_name());
                    mTeacherDetail.setSchoolId(teacherBean.getSchool_id());
                    mTeacherDetail.setProfessionalTitle(getProfessionalTitle(teacherBean.getProfessional_title()));
                    // Grades are joined with a space and honorary titles with 、; getCodeName
                    // returns null when there are no codes or the code table is empty.
                    mTeacherDetail.setTeachGrade(getCodeName(teacherBean.getTeach_grade(), SlpDataStoreFactory.getCodeList(CodeTable.GRADE), " "));
                    mTeacherDetail.setCourseCode(teacherBean.getCourse());
                    mTeacherDetail.setHonoraryTitles(getCodeName(teacherBean.getHonorary_titles(), SlpDataStoreFactory.getCodeList(CodeTable.HONORARY_TITLE), "、"));
                    mTeacherDetail.setKnowledgesCode(teacherBean.getKnowledges());
                    mTeacherDetail.setGuideTimes(teacherBean.getGuide_student_count());
                    mTeacherDetail.setMicroCourseCount(teacherBean.getMicro_course_count());
                    mTeacherDetail.setGuideStudentEvaluate(teacherBean.getGuide_student_evaluate());
                    mTeacherDetail.setSchoolAreaCode(teacherBean.getArea());
                    // This local lookup only succeeds when mDistrictList holds entries; loadArea
                    // below fetches the district name from the network regardless.
                    mTeacherDetail.setSchoolAreaName(getSchoolAreaName(teacherBean.getArea()));
                    // Must run after setCourseCode above, since it reads the course code back from
                    // the model.
                    mTeacherDetail.setCourseName(getCourseName(mTeacherDetail.getCourseCode()));
                    mTeacherDetail.setMaster(teacherBean.getIs_master());

                    // Needs the course code and knowledge codes set above; names arrive
                    // asynchronously and trigger a further refresh.
                    updateKnowledgeNames();
                    updateTeacherInfo(mTeacherDetail);
                    // Started only after the area code is known; its result overwrites the school
                    // area name set above.
                    loadArea(teacherBean.getArea());

                }
            }
        });
        /**
         * 导师被采纳数
         */
        Observable<FaqIntegralArray> faqIntegralArrayObservable
                = RequestClient.buildService(UrlManager.getFaqBaseApi(), OnlineTeacherService.class)
                .getFaqIntegra(mTId, "2017-3-1", "2017-3-2", 0, 0);
        // Only accept_count from the response is used, and it is shown as the teacher's accepted
        // answer count.
        RequestClient.ioToMainThread(faqIntegralArrayObservable, new Subscriber<FaqIntegralArray>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FaqIntegralArray faqIntegralArray) {
                updateAnswerQuestionCount(faqIntegralArray);
            }
        });
        StudyRequestService studyRequestService = RequestClient.buildService(mContext, StudyRequestService.class);

        StudyRequestService service = RequestClient.buildDoubleTeacherService(
                AppFactoryUtils.getGaojjDoubleTeacherServerHost(),
                StudyRequestService.class);
        // The subscription ranges are requested only from this onNext, so mTimeLimit is always set
        // before isRangeOut uses it.
        service.getSubscribeTimeLimit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MasterSubscribeTimeLimitBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the device is offline a generic network message is shown; otherwise
                        // the SDP error code of the throwable is mapped to a message resource.
                        if (!SlpNetworkManager.isNetwrokEnable(mContext)) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(MasterSubscribeTimeLimitBean respMasterSubscribeTimeLimitBean) {
                        // A null response leaves the slots unloaded, since loadSubscribeData is
                        // never called.
                        if (respMasterSubscribeTimeLimitBean != null) {
                            mTimeLimit = respMasterSubscribeTimeLimitBean.getCurrent_time_limit();
                            loadSubscribeData();
                        }
                    }
                });
    }

    /**
     * Fetches the teacher's bookable days and prunes them in place before rendering. Slots with
     * status 1 and slots starting within mTimeLimit minutes are removed, and days left with no
     * slots are dropped.
     */
    private void loadSubscribeData() {
        StudyRequestService service = RequestClient.buildDoubleTeacherService(
                AppFactoryUtils.getGaojjDoubleTeacherServerHost(),
                StudyRequestService.class);
        final StudyRequestService requestTimeLimitSdpService = RequestClient.buildService(mContext, StudyRequestService.class);
        service.getMasterSubscribeRange(mTId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MasterSubscribeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as the time-limit request: offline message first,
                        // otherwise a message derived from the SDP error code.
                        if (!SlpNetworkManager.isNetwrokEnable(mContext)) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(MasterSubscribeBean respMasterSubscribeBean) {

                        if (respMasterSubscribeBean != null) {

                            // The list is changed in place, so removals here are what
                            // convertOnlineTimeStr later renders.
                            List<MasterSubscribeRangeBean1> respSubscribeRangeBeans = respMasterSubscribeBean.getSubscribe_range();
                            if (respSubscribeRangeBeans != null) {
                                // Sorts by the subscribe date string in natural order; entries
                                // that are null or have no date are pushed toward the end.
                                Collections.sort(respSubscribeRangeBeans, new Comparator<MasterSubscribeRangeBean1>() {
                                    @Override
                                    public int compare(MasterSubscribeRangeBean1 masterSubscribeRangeBean1, MasterSubscribeRangeBean1 masterSubscribeRangeBean2) {
                                        if (masterSubscribeRangeBean1 == null || masterSubscribeRangeBean1.getSubscribe_date() == null) {
                                            return 1;
                                        } else if (masterSubscribeRangeBean2 == null || masterSubscribeRangeBean2.getSubscribe_date() == null) {
                                            return -1;
                                        }
                                        return masterSubscribeRangeBean1.getSubscribe_date().compareTo(masterSubscribeRangeBean2.getSubscribe_date());
                                    }
                                });
                                // Index-based loops with a decrement after each remove, so the
                                // element shifted into the removed slot is still checked.
                                for (int i = 0; i < respSubscribeRangeBeans.size(); i++) {

                                    MasterSubscribeRangeBean1 respSubscribeRangeBean = respSubscribeRangeBeans.get(i);
                                    List<MasterSubscribeRangeBean1.Range> ranges = respSubscribeRangeBean.getRanges();
                                    if (ranges != null) {
                                        for (int j = 0; j < ranges.size(); j++) {
                                            MasterSubscribeRangeBean1.Range range = ranges.get(j);
                                            // Status 1 slots are dropped before the time check,
                                            // whatever their start time.
                                            if (range.getStatus() == 1) {
                                                // 状态为1的时段不显示
                                                ranges.remove(j);
                                                j--;
                                                continue;
                                            }
                                            // Slots that already started or start sooner than the
                                            // booking lead time are dropped, e.g. with a 60-minute
                                            // limit a slot 30 minutes away is removed.
                                            boolean isOut = isRangeOut(respSubscribeRangeBean.getSubscribe_date(), range, mTimeLimit);
                                            if (isOut) {
                                                ranges.remove(j);
                                                j--;
                                            }
                                        }
                                        // A day whose slots were all removed is dropped; a day
                                        // whose range list is null is kept and later renders
                                        // nothing.
                                        if (ranges.size() == 0) {
                                            respSubscribeRangeBeans.remove(i);
                                            i--;
                                        }
                                    }
                                }
                            }
                        }
                        // Runs even for a null response, in which case convertOnlineTimeStr
                        // returns an empty string and the view is cleared.
                        mTeacherDetail.setOnLineTimes(convertOnlineTimeStr(respMasterSubscribeBean));
                        updateOnlineTime(mTeacherDetail.getOnLineTimes());
                    }
                });
    }

    /**
     * Joins the day string and the slot start time as "yyyy-MM-dd HH:mm", parses it in the
     * Asia/Shanghai zone and compares it with the current instant. The result is true when the
     * slot starts fewer than timeLimit minutes from now, including any slot already in the past.
     */
    private boolean isRangeOut(String start_date, MasterSubscribeRangeBean1.Range range, int timeLimit) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar cal = Calendar.getInstance(tz);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(tz);

        String dateString = sdf.format(cal.getTime());
        String rangeStartTime = start_date + " " + range.getStart_time();
        long dateMs = 0;
        try {
            // A parse failure leaves dateMs at 0, which is treated below as "keep the slot".
            dateMs = sdf.parse(rangeStartTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long date2Ms = cal.getTimeInMillis();
        if (dateMs == 0) {
            return false;
        } else {
            // Whole minutes until the start, truncated toward zero. Example: start at 10:30, now
            // 10:00, limit 60 gives 30 < 60, so the slot is out; start at 11:30 gives 90, so it
            // stays.
            return (dateMs - date2Ms) / (60 * 1000) < timeLimit;
        }

    }

    private void updateAnswerQuestionCount(FaqIntegralArray faqIntegralArray) {
        if (faqIntegralArray != null) {
            // accept_count is read only when the response object exists; a null response leaves
            // the view untouched.
            int count = faqIntegralArray.accept_count;
            if (mWfHostActivity != null && mWfHostActivity.get() != null) {
                mWfHostActivity.get().updateAnswerQuestionCount(count);
            }
        }
    }

    /**
     * The parameter shadows the field; callers that pass null hand null to the activity's
     * updateInfo rather than the model.
     */
    private void updateTeacherInfo(TeacherDetailModel mTeacherDetail) {
        if (mWfHostActivity != null && mWfHostActivity.get() != null) {
            mWfHostActivity.get().updateInfo(mTeacherDetail);
        }
    }

    private void updateOnlineTime(String time) {
        if (mWfHostActivity != null && mWfHostActivity.get() != null) {
            mWfHostActivity.get().updateOnlineTime(time);
        }
    }

    /**
     * Looks up a single professional-title code, case-insensitively, in the local code table; the
     * first match wins, and null is returned for an empty code or no match.
     */
    private String getProfessionalTitle(String code) {
        if (null == code || code.isEmpty()) {
            return null;
        }

        List<CommonCodeItemBean> itemList = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);

        for (CommonCodeItemBean subjectItem : itemList) {
            if (subjectItem.getCode().equalsIgnoreCase(code)) {
                return subjectItem.getName();
            }
        }
        return null;
    }

    /**
     * Converts grade codes to names in the order given, separated by single spaces and trimmed;
     * unknown codes are skipped, and an empty result is an empty string, not null.
     */
    private String getTeacherGrade(List<String> teacherGrades) {
        if (null == teacherGrades || teacherGrades.isEmpty()) {
            return null;
        }

        StringBuilder nameBuilder = new StringBuilder();
        List<CommonCodeItemBean> gradeList = SlpDataStoreFactory.getCodeList(CodeTable.GRADE);

        for (String code : teacherGrades) {
            for (CommonCodeItemBean gradeItem : gradeList) {
                if (gradeItem.getCode().equalsIgnoreCase(code)) {
                    nameBuilder.append(gradeItem.getName());
                    nameBuilder.append(" ");
                    break;
                }
            }
        }

        String grades = nameBuilder.toString().trim();
        return grades;
    }

    /**
     * General code-to-name join. For each code, in input order, the first case-insensitive match
     * in codeItems is appended. The separator goes only between found names, so unmatched codes
     * leave no gaps. Example: codes [a, x, b] with table a→A, b→B and separator 、 give "A、B".
     */
    private String getCodeName(List<String> codes, List<CommonCodeItemBean> codeItems, final String separator) {
        if (null == codes || codes.isEmpty() || codeItems == null || codeItems.isEmpty()) {
            return null;
        }

        StringBuilder nameBuilder = new StringBuilder();
        final int codeCount = codeItems.size();
        final int codeSize = codes.size();

        for (int i = 0; i < codeSize; i++) {
            final String code = codes.get(i);
            for (int k = 0; k < codeCount; k++) {
                CommonCodeItemBean codeItem = codeItems.get(k);
                if (codeItem.getCode().equalsIgnoreCase(code)) {
                    if (nameBuilder.length() > 0) {
                        nameBuilder.append(separator);
                    }
                    nameBuilder.append(codeItem.getName());
                    break;
                }
            }
        }

        // The trim strips outer whitespace, such as a trailing space from a name; if no code
        // matches, the result is an empty string, not null.
        final String items = nameBuilder.toString().trim();
        return items;
    }

    /**
     * Renders the pruned days as HTML, one line per slot, with lines joined by <br/>. Each line is
     * a date label followed by the slot in #999999. The first slot of a day gets its label in
     * #999999 and later slots repeat it in the lighter #f9f9f9. With getMmDd output D and slots
     * 09:00-10:00 and 14:00-15:00, the second line is <font color='#f9f9f9'>D：</font><font
     * color='#999999'>14:00-15:00</font>.
     */
    private String convertOnlineTimeStr(MasterSubscribeBean masterSubscribeBean) {
        StringBuffer stringBuffer = new StringBuffer();
        if (masterSubscribeBean != null) {
            List<MasterSubscribeRangeBean1> subscribeRanges = masterSubscribeBean.getSubscribe_range();
            if (subscribeRanges != null) {
                for (MasterSubscribeRangeBean1 masterSubscribeRangeBean : subscribeRanges) {
                    List<MasterSubscribeRangeBean1.Range> ranges = masterSubscribeRangeBean.getRanges();
                    if (ranges != null) {
                        int i = 0;
                        for (MasterSubscribeRangeBean1.Range range : ranges) {
                            // The <br/> goes before every line except the very first, across all
                            // days, so there is no leading or trailing break.
                            if (stringBuffer.length() > 0) {
                                stringBuffer.append("<br/>");
                            }

                            // i counts slots within the current day only and is reset for each
                            // day.
                            if (i > 0) {
                                stringBuffer.append("<font color='#f9f9f9'>");
                                stringBuffer.append(DateUtil.getMmDd(masterSubscribeRangeBean.getSubscribe_date()));
                                stringBuffer.append("：");
                                stringBuffer.append("</font>");
                            } else {
                                stringBuffer.append("<font color='#999999'>");
                                stringBuffer.append(DateUtil.getMmDd(masterSubscribeRangeBean.getSubscribe_date()));
                                stringBuffer.append("：");
                                stringBuffer.append("</font>");

                            }
                            stringBuffer.append("<font color='#999999'>");
                            stringBuffer.append(range.getStart_time());
                            stringBuffer.append("-");
                            stringBuffer.append(range.getEnd_time());
                            stringBuffer.append("</font>");
                            i++;
                        }
                    }
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Plain-text variant that merges touching slots within a day and puts one day per line: D :
     * 09:00-11:00,14:00-15:00. Returns null when the day list is null or nothing was written.
     */
    private String convertOnlineTime(MasterSubscribeBean masterSubscribeBean) {
        List<MasterSubscribeRangeBean1> subscribeRanges = masterSubscribeBean.getSubscribe_range();

        if (subscribeRanges != null) {
            StringBuilder stringBuilder = new StringBuilder();
            final int subscribeRangeNum = subscribeRanges.size();
            for (int i = 0; i < subscribeRangeNum; i++) {
                MasterSubscribeRangeBean1 masterSubscribeRangeBean = subscribeRanges.get(i);

                List<MasterSubscribeRangeBean1.Range> subscribeRangeBeans = masterSubscribeRangeBean.getRanges();
                List<MasterSubscribeRangeBean1.Range> ranges = new ArrayList<>();
                final int rangeNum = subscribeRangeBeans.size();
                if (rangeNum > 0) {
                    stringBuilder.append(DateUtil.getMmDd(masterSubscribeRangeBean.getSubscribe_date()));
                    stringBuilder.append(" : ");

                    for (int j = 0; j < rangeNum; j++) {
                        MasterSubscribeRangeBean1.Range range = subscribeRangeBeans.get(j);

                        // The first slot of a day starts the merged list unconditionally.
                        if (ranges.isEmpty()) {
                            ranges.add(range);
                        } else {
                            MasterSubscribeRangeBean1.Range prevRange = ranges.get(ranges.size() - 1);
                            if (null != prevRange) {
                                final String prevRangeEndTime = prevRange.getEnd_time();
                                final boolean isSamePrevRange = TextUtils.isEmpty(prevRangeEndTime)
                                        || TextUtils.isEmpty(range.getStart_time());

                                // A slot is merged only when both times are non-empty and the
                                // previous end equals this start. Example: 09:00-10:00 then
                                // 10:00-11:00 become 09:00-11:00. Gaps or missing times start a
                                // new entry.
                                if (isSamePrevRange || ! prevRangeEndTime.equals(range.getStart_time()) ) {
                                    ranges.add(range);
                                } else {
                                    // This writes the extended end time into the Range object
                                    // taken from the response, so the source data is changed too.
                                    prevRange.setEnd_time(range.getEnd_time());
                                }
                            }
                        }
                    }

                    for (MasterSubscribeRangeBean1.Range r : ranges) {
                        stringBuilder.append(r.getStart_time());
                        stringBuilder.append("-");
                        stringBuilder.append(r.getEnd_time());
                        stringBuilder.append(",");
                    }

                    // Removes the comma after the last slot; this only runs when rangeNum > 0, so
                    // there is always a comma to remove.
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1); // 去掉末尾的,
                }
                // A newline is added after every day except the last, even after days that had no
                // slots.
                if (subscribeRangeNum > 0 && i < subscribeRangeNum - 1) {
                    stringBuilder.append("\n");
                }
            }

            String str = null;
            if (stringBuilder.length() > 0) {
                str = stringBuilder.toString();
            }
            stringBuilder.delete(0, stringBuilder.length());

            return str;
        }
        return null;
    }

    /**
     * Called from loadData before the profile arrives, when the model's course code may still be
     * unset; getCourseName then returns that same unset value.
     */
    public void getCourseCodeMap() {
        courseItemList.clear();
        List<CommonCodeItemBean> courseItems =
                UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo());
        courseItemList.addAll(courseItems);
        // Recomputes the course name from whatever course code the model currently holds.
        mTeacherDetail.setCourseName(getCourseName(mTeacherDetail.getCourseCode()));
        updateTeacherInfo(null);
    }

    /**
     * An empty or null code is returned unchanged; any other code is resolved through the local
     * course code table.
     */
    public String getCourseName(String code) {
        String courseName = code;
        if (!TextUtils.isEmpty(code)) {
            courseName = SlpDataStoreFactory.getItemName(CodeTable.COURSE, code);
        }
        return courseName;
    }


    /**
     * Asks the friend service about the relationship with the teacher and shows the teacher as
     * followed when intimacy is 2 or 3; errors are ignored and the view keeps its current state.
     */
    public void loadFollowStatus() {
        Disposable followStatusSubscription = NetworkExtFunKt.schedule(mDtSdpFriendService.getFriend(mTId).onBackpressureLatest())
                .subscribe(
                        friend -> {
                            if (null != mWfHostActivity && mWfHostActivity.get() != null) {
                                // A missing intimacy value is shown as not followed, and the null
                                // check comes first so the value is not unboxed when null.
                                if(null!=friend.getIntimacy()){
                                    mWfHostActivity.get().showIsFans(friend.getIntimacy() == 2 || friend.getIntimacy() == 3);
                                }else{
                                    mWfHostActivity.get().showIsFans(false);
                                }
                            }
                        },
                        throwable -> {
                        });
        mCompositeDisposable.add(followStatusSubscription);
    }

    /**
     * isCollected must not be null, since comparing it with true unboxes it. true deletes the
     * friend relation directly. false first loads the friend groups and then sends a follow
     * request into the second group, so the groups response needs at least two items.
     */
    public void focusMaster(final Boolean isCollected) {
        List<String> deleteUserIdList = new ArrayList<>();
        deleteUserIdList.add(mTId);
        if (isCollected == true) {
            RequestClient.ioToMainThread(mSdpFriendService.deleteFriend(mTId),
                    new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast(com.nd.android.slp.doubleteacher.R.string.ot_teacher_cancel_collect_fail_native);

                        }

                        @Override
                        public void onNext(Void nothing) {
                            mTeacherDetail.setCollected(false);
                            getFans();
                            if (mWfHostActivity.get() != null) {
                                mWfHostActivity.get().showIsFans(false);
                            }
                            showToast(com.nd.android.slp.doubleteacher.R.string.ot_teacher_cancel_collect_success_native);

                        }
                    }
            );
        } else {
            Disposable groupSubscription = NetworkExtFunKt.schedule(mDtSdpFriendService.getFriendGroup().onBackpressureLatest())
                    .subscribe(
                            dtSdpFriendGroupResp -> {
                                // The request is sent from inside the group callback because it
                                // needs the group's tag id; item index 1 is used.
                                RequestClient.ioToMainThread(mSdpFriendService.requestFriend(
                                        new DtSdpNtfFrdReq("NTF_FRD_WITHOUT_APPROVAL",
                                                mTId,
                                                dtSdpFriendGroupResp.getItems().get(1).getTagId().toString())),
                                        new Subscriber<DtSdpNtfFrdResp>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                showToast(com.nd.android.slp.doubleteacher.R.string.ot_teacher_collection_fail_native);
                                            }

                                            @Override
                                            public void onNext(DtSdpNtfFrdResp dtSdpNtfFrdResp) {
                                                // Only response code 0 counts as success; any other
                                                // code leaves the state unchanged without a toast.
                                                if (dtSdpNtfFrdResp.getCode() == 0) {
                                                    mTeacherDetail.setCollected(true);
                                                    getFans();
                                                    if (mWfHostActivity.get() != null) {
                                                        mWfHostActivity.get().showIsFans(true);
                                                    }
                                                    showToast(com.nd.android.slp.doubleteacher.R.string.ot_teacher_collection_success_native);
                                                }
                                            }
                                        });
                            },
                            throwable -> {
                                // Failure to load the groups shows the collect-failed message, and
                                // no follow request is sent.
                                showToast(com.nd.android.slp.doubleteacher.R.string.ot_teacher_collect_fail_native);

                            });
            mCompositeDisposable.add(groupSubscription);
        }

    }

    /**
     * Toggles the collection based on the model's collected flag, which is loaded by loadData and
     * also written by focusMaster. A success flips the flag and refreshes both the info view and
     * the followed indicator.
     */
    public void collectMaster() {
        if (mTeacherDetail.isCollected()) {
            Observable<Void> voidObservable = mService.deleteCollection(mTId);
            RequestClient.ioToMainThread(voidObservable, new Subscriber<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    showToast(com.nd.android.slp.doubleteacher.R.string.ot_teacher_cancel_collection_fail);
                }

                @Override
                public void onNext(Void aVoid) {
                    mTeacherDetail.setCollected(false);
                    updateTeacherInfo(mTeacherDetail);
                    if (mWfHostActivity.get() != null) {
                        mWfHostActivity.get().showIsFans(false);
                    }
                    showToast(com.nd.android.slp.doubleteacher.R.string.ot_teacher_cancel_collection_success);
                }
            });
        } else {
            CollectMasterPostBean collectMasterPostBean = new CollectMasterPostBean();
            collectMasterPostBean.setTeacher_id(mTId);
            Observable<Void> voidObservable = mService.postCollectMaster(collectMasterPostBean);
            RequestClient.ioToMainThread(voidObservable, new Subscriber<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    showToast(com.nd.android.slp.doubleteacher.R.string.ot_teacher_collection_fail);
                }

                @Override
                public void onNext(Void aVoid) {
                    mTeacherDetail.setCollected(true);
                    updateTeacherInfo(mTeacherDetail);
                    if (mWfHostActivity.get() != null) {
                        mWfHostActivity.get().showIsFans(true);
                    }
                    showToast(com.nd.android.slp.doubleteacher.R.string.ot_teacher_collection_success);
                }
            });
        }
    }

    /**
     * The activity, not the application context, is used for the toast, and nothing is shown once
     * the activity has been collected.
     */
    final void showToast(int messageResId) {
        if (mWfHostActivity == null || mWfHostActivity.get() == null) {
            return;
        }
        Toast.makeText(mWfHostActivity.get(), messageResId, Toast.LENGTH_SHORT).show();
    }


    /**
     * Fetches the district for the area code and replaces the school area name; an empty code
     * skips the request, and a failure is only logged.
     */
    private void loadArea(String areaCode) {
        if (TextUtils.isEmpty(areaCode)) {
            return;
        }
        Observable<DistrictBean> areaObservable = mService.getSpecialDistrict(areaCode);
        RequestClient.ioToMainThread(areaObservable, new Subscriber<DistrictBean>() {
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
                mTeacherDetail.setSchoolAreaName(districtBean.getDistrict_name());
                // Passes null instead of the model, leaving it to the activity how a null update
                // is handled.
                updateTeacherInfo(null);
            }
        });
    }

    /**
     * Source for getSchoolAreaName's local lookup; with no entries the lookup returns null.
     */
    private List<DistrictBean> mDistrictList;

    /**
     * Case-insensitive search by district code; on a match it also stores the name in the model as
     * a side effect, so a caller that discards the result still updates the model.
     */
    private String getSchoolAreaName(String code) {
        if (mDistrictList == null || mDistrictList.isEmpty() || TextUtils.isEmpty(code)) {
            return null;
        }

        for (DistrictBean districtBean : mDistrictList) {
            if (districtBean.getDistrict_code().equalsIgnoreCase(code)) {
                String areaName = districtBean.getDistrict_name();
                mTeacherDetail.setSchoolAreaName(areaName);
                return areaName;
            }
        }

        return null;
    }

    /**
     * Resolves the knowledge codes to names and refreshes the teacher info.
     */
    private void updateKnowledgeNames() {
        // Read now, before the asynchronous lookup, so the callback iterates the codes captured at
        // call time.
        final List<String> knowledgesCode = mTeacherDetail.getKnowledgesCode();

        List<String> knowledgesNames = mTeacherDetail.getKnowledgesName();
        // The list held by the model is reused and cleared rather than replaced, so the callback
        // below fills the very list the model exposes.
        if (knowledgesNames == null) {
            knowledgesNames = new ArrayList<>();
            mTeacherDetail.setKnowledgesName(knowledgesNames);
        } else {
            knowledgesNames.clear();
        }

        // Knowledge names depend on the logged-in user's education period as well as the teacher's
        // course code.
        String eduPeriod = UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period();

        final List<String> names = knowledgesNames;
        KnowledgeCache.getKnowledge(mTeacherDetail.getCourseCode(), eduPeriod,"2011",false, new KnowledgeCache.OnKnowledgeResultListener() {
            @Override
            public void onResult(KnowledgeRealm knowledgeRealm) {
                // When no knowledge data is returned, the list stays empty and no refresh is sent.
                if (knowledgeRealm != null) {
                    for (String knowledgeCode : knowledgesCode) {
                        String name = KnowledgeCache.getNameByCode(knowledgeCode, knowledgeRealm);
                        if (TextUtils.isEmpty(name)) {
                            // A code with no known name is shown as the raw code, so each code
                            // still produces one entry.
                            name = knowledgeCode;
                        }
                        names.add(name);
                    }
                    updateTeacherInfo(mTeacherDetail);
                }

            }
        });
    }

    /**
     * Requests fan and follow counts for a one-element list holding the teacher id and passes the
     * returned items to the activity. It is also called after follow or unfollow succeeds so that
     * the count refreshes, and errors are ignored.
     */
    public void getFans() {
        List<String> deleteUserIdList = new ArrayList<>();
        deleteUserIdList.add(mTId);

        Disposable groupSubscription =
                NetworkExtFunKt.schedule(
                        mDtSdpFriendService.getFriendsFansFollowsCount(new DtSdpFriendsReq(deleteUserIdList)).onBackpressureLatest())
                        .subscribe(
                                dtSdpFriendsFansFollowsCountResp -> {
                                    // A null response or a missing activity skips the update.
                                    if (dtSdpFriendsFansFollowsCountResp != null && null != mWfHostActivity && mWfHostActivity.get() != null) {
                                        mWfHostActivity.get().showFans(dtSdpFriendsFansFollowsCountResp.getItems());
                                    }
                                },
                                throwable -> {

                                });
        mCompositeDisposable.add(groupSubscription);
    }

}
