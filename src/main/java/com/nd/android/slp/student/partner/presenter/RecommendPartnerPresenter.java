/*
 * Loads recommended study partners, filtered by course, and routes each row's actions to other
 * screens. `init` seeds the course list with an all-courses entry and hands the shared `mDatas`
 * list to the view. `refreshData` then goes through `initCourseData`, which rebuilds the course
 * list, selects the first entry and calls `refresh`. `refresh` leads to `getData(mCurrentCourse)`,
 * a network call whose success path refills `mDatas` in place through `getDataSuccess`. Because
 * the view holds the same list instance, it is always cleared and refilled, never replaced. The
 * row click handlers read entries of `mDatas` by adapter position.
 */
package com.nd.android.slp.student.partner.presenter;

import android.content.Intent;

import com.nd.android.slp.student.partner.activity.PartnerMicroCourseActivity;
import com.nd.android.slp.student.partner.biz.ConvertHelp;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.CoursePartnerFlatInfo;
import com.nd.android.slp.student.partner.entity.CoursePartnerInfo;
import com.nd.android.slp.student.partner.entity.PartnerInfo;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.presenter.viewintf.IRecommendPartnerView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendPartnerPresenter extends BasePresenter<IRecommendPartnerView> {

    /**
     * Index 0 is always the all-courses item added in `init`. `initCourseData` keeps that item and
     * replaces everything after it.
     */
    private final List<CommonCodeItemBean> mCourses = new ArrayList<>();
    private CommonCodeItemBean mCurrentCourse;
    /**
     * Becomes true after the first response, success or failure. Until then `switchStatus` ignores
     * course taps.
     */
    private boolean mInitialize = false;
    private List<CoursePartnerFlatInfo> mDatas;

    public void init() {
        // The all-courses entry has an empty code, and that empty code is what gets sent as the
        // course filter when it is selected.
        mCourses.add(new CommonCodeItemBean(getView().getViewActivity().getString(R.string.slp_all_course), ""));

        mDatas = new ArrayList<>();
        // The view receives the same list instance that `getDataSuccess` later clears and refills.
        getView().initData(mDatas);
        refreshData();
    }

    @Override
    public void refreshData() {
        initCourseData();
    }

    /**
     * `position` indexes `mCourses`, so 0 always selects all courses.
     */
    public void switchStatus(int position) {
        if (!mInitialize) {
            return;
        }
        //获取点击的课程并刷新
        CommonCodeItemBean partnerStatusItemBean = mCourses.get(position);
        refresh(partnerStatusItemBean);
    }

    /**
     * 刷新
     */
    public void refresh() {
        getData();
    }

    /**
     * 根据课程刷新
     *
     * @param course
     */
    private void refresh(CommonCodeItemBean course) {
        mCurrentCourse = course;
        refresh();
    }

    /**
     * 获取数据
     */
    public void getData() {
        getData(mCurrentCourse);
    }

    /**
     * A null course sends no request and leaves the load status unchanged.
     */
    private void getData(final CommonCodeItemBean course) {
        if (course == null) {
            return;
        }
        getView().onLoadData(ELoadDataStatus.status_loading, false);

        SlpStudentNetBiz.getRecommendPartners(course.getCode(), new IBizCallback<List<CoursePartnerInfo>>(getViewRef()) {

            @Override
            public void onSuccess(List<CoursePartnerInfo> response) {
                // Compares the course captured for this request with the current one, which drops
                // stale replies. For example, a request for course A is sent, the user switches to
                // B, then A's reply arrives: the codes differ, so the list is not touched.
                // `mInitialize` is still set below.
                if (course.getCode().equals(mCurrentCourse.getCode())) {
                    getDataSuccess(response);
                }
                if (!mInitialize) {
                    mInitialize = true;
                }
            }

            @Override
            public void onFailure(int error_code, String message, String detail) {
                // On failure the view gets the failed status and the course list becomes
                // clickable.
                getView().onLoadData(ELoadDataStatus.status_failed, false);
                if (!mInitialize) {
                    mInitialize = true;
                }
            }
        });
    }

    public void onDynamicClick(int position) {
        CoursePartnerFlatInfo flatInfo = mDatas.get(position);
        if (flatInfo != null && flatInfo.getPartnerInfo() != null) {
            PartnerIntentHelp.toPartnerDynacims(getView().getViewActivity(), flatInfo.getPartnerInfo().getUser());
        } else {
            getView().showToast(R.string.slp_student_no_data);
        }
    }

    public void onMicroCourseClick(int position) {
        CoursePartnerFlatInfo flatInfo = mDatas.get(position);
        if (flatInfo != null && flatInfo.getPartnerInfo() != null) {

            // Reads the cached course code table. If it is empty or lacks the row's course, a
            // toast is shown and no page opens.
            Map<String, CommonCodeItemBean> courses = SlpDataStoreFactory.getCodeItemMap(CodeTable.COURSE);
            //校验课程信息缓存是否已经初始化
            if (EmptyUtil.isEmpty(courses) || !courses.containsKey(flatInfo.getCourse())) {
                getView().showToast(R.string.slp_not_found_course_info);
                return;
            }

            CommonCodeItemBean courseBean = courses.get(flatInfo.getCourse());
            // The partner's user id is passed as a string, together with the course code from the
            // cached bean.
            Intent intent = PartnerMicroCourseActivity.getIntent(getView().getViewActivity(), String.valueOf(flatInfo.getPartnerInfo().getUser()), courseBean.getCode());
            getView().getViewActivity().startActivity(intent);
        } else {
            getView().showToast(R.string.slp_student_no_data);
        }
    }

    public void onChat(int position) {
        CoursePartnerFlatInfo flatInfo = mDatas.get(position);
        if (flatInfo != null && flatInfo.getPartnerInfo() != null) {
            PartnerInfo partnerInfo = flatInfo.getPartnerInfo();
            PartnerIntentHelp.toChatPage(getView().getViewActivity(), String.valueOf(partnerInfo.getUser()), partnerInfo.getReal_name());
        } else {
            getView().showToast(R.string.slp_student_no_data);
        }
    }

    public void onPersonInfo(int position) {
        CoursePartnerFlatInfo flatInfo = mDatas.get(position);
        if (flatInfo != null && flatInfo.getPartnerInfo() != null) {
            PartnerInfo partnerInfo = flatInfo.getPartnerInfo();
            AppFactory instance = AppFactory.instance();
            // The target page is the student component URI followed by `/person_info?user_id=` and
            // the partner's user id.
            instance.getIApfPage().goPage(getView().getViewActivity(), SlpComponent.STUDENT.getComponentUri() + "/person_info?user_id=" + partnerInfo.getUser());
        } else {
            getView().showToast(R.string.slp_student_no_data);
        }
    }

    public void onHisAskQuestion(int position) {
        CoursePartnerFlatInfo flatInfo = mDatas.get(position);
        if (flatInfo != null && flatInfo.getPartnerInfo() != null) {
            PartnerInfo partnerInfo = flatInfo.getPartnerInfo();
            PartnerIntentHelp.toAskQuestionPage(getView().getViewActivity(), String.valueOf(partnerInfo.getUser_id()), String.valueOf(partnerInfo.getReal_name()), String.valueOf(flatInfo.getCourse()));
        } else {
            getView().showToast(R.string.slp_student_no_data);
        }
    }

    /**
     * Converts the response with `ConvertHelp` and replaces the list contents. An empty or null
     * conversion leaves `mDatas` empty, which reports the no-data status instead of success.
     */
    private void getDataSuccess(List<CoursePartnerInfo> response) {
        mDatas.clear();
        ArrayList<CoursePartnerFlatInfo> flatInfos = ConvertHelp.toCoursePartnerFlatList(response);
        if (!EmptyUtil.isEmpty(flatInfos)) {
            mDatas.addAll(flatInfos);
        }
        if (EmptyUtil.isEmpty(mDatas)) {
            getView().onLoadData(ELoadDataStatus.status_nodata, false);
        } else {
            getView().onLoadData(ELoadDataStatus.status_success, false);
        }
    }

    public void initCourseData() {
        //获取当前用户可用的课程
        mCourses.subList(1, mCourses.size()).clear();
        mCourses.addAll(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()));
        //默认选中第一项(全部)
        mCurrentCourse = mCourses.get(0);
        //更新此状态的对应信息
        getView().initCourseData(mCourses);

        // Shows the content view before the request below starts. Load progress is then reported
        // through `onLoadData`.
        showSuccessView();

        refresh();
    }
}
