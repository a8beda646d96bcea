/*
 * Builds the teacher's list of students for one class and exam, with a letter index bar and a name
 * search, and opens either the class report or one student's result. Loading takes one of two
 * network paths by test type: unit tests fetch per-student statuses, while other exams fetch
 * marked records. Both paths then request real names for the collected user ids. A background
 * TransformAsync joins those records with the names into sorted ExamStudentInfo items, and
 * initStudentList copies them into the full list and the shown list. doSearch refills the shown
 * list from the full list, and the open methods rewrite the shared mParamInfo before starting the
 * next screen.
 */
package com.nd.slp.exam.teacher.presenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.ExamStudentInfo;
import com.nd.slp.exam.teacher.entity.mark.BaseStuMarkInfo;
import com.nd.slp.exam.teacher.entity.mark.ClassStuMarkInfo;
import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;
import com.nd.slp.exam.teacher.entity.report.UtsStudentInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamStudentView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.exam.teacher.utils.StringUtil;
import com.nd.slp.teacher.exam.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExamStudentPresenter extends BasePresenter<IExamStudentView>
{
    /**
     * Number of letters, A to Z, added to the index bar.
     */
    private final int mLetterNum = 26;

    /**
     * Rows currently shown. It is the same list object passed to the view, so doSearch refills it
     * in place and only asks the view to redraw.
     */
    private List<ExamStudentInfo> mAdapterData = new ArrayList<>();

    private ReportParamInfo mParamInfo;

    private List<String> mLetterList;
    private String mClassId;
    private String mClassName;

    /**
     * Names from the last successful real-name request, read by TransformAsync on a worker thread.
     */
    private List<UserInfo> mUserInfoList;
    /**
     * Full result of the last load; doSearch always filters from this list, never from
     * mAdapterData.
     */
    private List<ExamStudentInfo> mExamStudentInfoList;

    public void init(Intent intent)
    {
        mParamInfo = (ReportParamInfo) intent.getSerializableExtra("report_param");
        // The report parameters drive every request below, so without them the screen closes.
        if (mParamInfo == null) {
            getView().finishActivity();
            return;
        }
        mExamStudentInfoList = new ArrayList<>();
        mClassId = mParamInfo.getClass_id();
        mClassName = mParamInfo.getClass_name();

        getView().initComponent(mClassName);
        initLetterList();
        firstInitData();
    }

    private void initLetterList()
    {
        mLetterList = new ArrayList<>();
        mLetterList.add(" ");
        for (int i = 0; i < mLetterNum; i++) {
            // 65 is 'A' in ASCII, so the list becomes " ", A to Z, then "#": 28 entries in all.
            mLetterList.add(String.valueOf((char) (i + 65)));
        }
        mLetterList.add("#");
    }

    @Override
    public void refreshData()
    {
        getMarkStat();
    }

    // 获取批阅状态
    private void getMarkStat()
    {
        // 此处需要根据试卷类型进行回调走向的区分
        if ("UNITTEST".equals(mParamInfo.getTest_type())) {
            // The unit-test path has no marked score list. Each student's uts status is stored in
            // the ability level field of a BaseStuMarkInfo, so both paths can share
            // getRealNamesInfoFromService.
            SlpTeacherNetBiz.getStudentUtsList(mParamInfo.getExam_id(), mParamInfo.getTest_type(), mParamInfo.getClass_id(), new IBizCallback<List<UtsStudentInfo>, IExamStudentView>(getViewRef())
            {
                @Override
                public void onSuccess(List<UtsStudentInfo> utsStudentInfos)
                {
                    // The view may have been released while the request ran.
                    if (getView() == null) {
                        return;
                    }

                    if (!EmptyUtil.isEmpty(utsStudentInfos)) {
                        List<BaseStuMarkInfo> infoList = new ArrayList<>();
                        List<String> userIds = new ArrayList<>();
                        for (UtsStudentInfo info : utsStudentInfos) {
                            BaseStuMarkInfo markInfo = new BaseStuMarkInfo();
                            markInfo.setUser_id(info.getUser_id());
                            markInfo.setAbility_level(info.getUts_status());
                            infoList.add(markInfo);
                            userIds.add(info.getUser_id());
                        }
                        getRealNamesInfoFromService(userIds, infoList);
                    } else {
                        // An empty result still builds an empty list and index bar.
                        initStudentList(new ArrayList<ExamStudentInfo>());
                        showSuccessView();
                    }
                }

                @Override
                protected int defaultErrorPrompt(String errCode)
                {
                    if (errCode.equals("FEP/EXAM_INVALID")) {
                        return R.string.slp_te_exam_invalid;
                    } else if (errCode.equals("FEP/EXAM_NOT_EXIST")) {
                        return R.string.slp_te_exam_not_exist;
                    }
                    return R.string.slp_te_get_data_failed;
                }

                @Override
                public void onFailure(int i, String errCode, String msg)
                {
                    super.onFailure(i, errCode, msg);
                    if (getView() == null) {
                        return;
                    }

                    // Both exam codes close the screen; only this path also has a prompt for a
                    // missing exam.
                    if (errCode.equals("FEP/EXAM_INVALID") || errCode.equals("FEP/EXAM_NOT_EXIST")) {
                        getView().finishActivity();
                    } else {
                        showFailureView();
                    }
                }
            });
            // Stops the unit-test branch from also issuing the marked-records request below.
            return;
        }

        // Only records with the Marked filter are requested, and only the first element's student
        // data is used.
        SlpTeacherNetBiz.getStudentMark(mParamInfo.getExam_id(), mParamInfo.getClass_id(), "Marked", new IBizCallback<List<ClassStuMarkInfo>, IExamStudentView>(getViewRef())
        {
            @Override
            public void onSuccess(List<ClassStuMarkInfo> classStuMarkInfos)
            {

                if (getView() == null) {
                    return;
                }
                // Treated as empty when there are no records or the first record has no student
                // data.
                if (EmptyUtil.isEmpty(classStuMarkInfos) || EmptyUtil.isEmpty(classStuMarkInfos.get(0).getStudent_exam_datas())) {
                    initStudentList(new ArrayList<ExamStudentInfo>());
                    showSuccessView();
                    return;
                }
                List<String> userIds = new ArrayList<>();
                for (BaseStuMarkInfo classStuMarkInfo : classStuMarkInfos.get(0).getStudent_exam_datas()) {
                    userIds.add(classStuMarkInfo.getUser_id());
                }
                getRealNamesInfoFromService(userIds, classStuMarkInfos.get(0).getStudent_exam_datas());
            }

            @Override
            protected int defaultErrorPrompt(String errCode)
            {
                if (errCode.equals("FEP/EXAM_INVALID")) {
                    return R.string.slp_te_exam_invalid;
                }
                return R.string.slp_te_get_data_failed;
            }

            @Override
            public void onFailure(int i, String errCode, String msg)
            {
                super.onFailure(i, errCode, msg);
                if (getView() == null) {
                    return;
                }

                if (errCode.equals("FEP/EXAM_INVALID")) {
                    getView().finishActivity();
                } else {
                    showFailureView();
                }
            }
        });
    }

    /**
     * The mark records are captured by the callback and only transformed once the names arrive. A
     * null name list or a released view gives an empty student list instead.
     */
    private void getRealNamesInfoFromService(List<String> userIds, final List<? extends BaseStuMarkInfo> stuMarkInfoList)
    {
        // Built without getViewRef, unlike the other callbacks here, and getView is checked in
        // both branches.
        SlpTeacherNetBiz.getRealNameInfos(userIds, new IBizCallback<List<UserInfo>, IToastView>()
        {
            @Override
            public void onSuccess(List<UserInfo> userInfos)
            {
                if (getView() == null || userInfos == null) {
                    initStudentList(new ArrayList<ExamStudentInfo>());
                    showSuccessView();
                    return;
                }
                mUserInfoList = userInfos;
                transformToExamStudentInfo(stuMarkInfoList);
            }

            @Override
            public void onFailure(int i, String errCode, String msg)
            {
                super.onFailure(i, errCode, msg);
                if (getView() == null) {
                    return;
                }

                if (errCode.equals("FEP/EXAM_INVALID") || errCode.equals("FEP/EXAM_NOT_EXIST")) {
                    getView().finishActivity();
                } else {
                    showFailureView();
                }
            }
        });
    }

    /**
     * A null list or a released view leaves both lists and the view unchanged.
     */
    private void initStudentList(List<ExamStudentInfo> examStudentInfoList)
    {
        if (getView() == null || examStudentInfoList == null) {
            return;
        }
        // mExamStudentInfoList is the search source and mAdapterData the shown copy, so both start
        // with the same items.
        mExamStudentInfoList.clear();
        mExamStudentInfoList.addAll(examStudentInfoList);
        mAdapterData.clear();
        mAdapterData.addAll(mExamStudentInfoList);
        getView().initIndexLv(mLetterList, mAdapterData);
        getView().initStudentList(mParamInfo.getTest_type(), mAdapterData);
        showSuccessView();

    }

    private void transformToExamStudentInfo(List<? extends BaseStuMarkInfo> classStuMarkInfos)
    {
        new TransformAsync(this).execute(classStuMarkInfos);
    }

    public void openClassExamReport()
    {
        // mParamInfo is shared with openStudentExamResult, so each opener resets the fields the
        // other one set. Here the student id is cleared and the class is restored.
        mParamInfo.setReport_type("main_class");
        // prepare class report param
        mParamInfo.setClass_id(mClassId);
        mParamInfo.setClass_name(mClassName);
        mParamInfo.setTitleText(mClassName);
        mParamInfo.setStudent_id(null);
        mParamInfo.setEdu_period(CommonBiz.getPeriodByClassId(mClassId));
        IntentHelp.toExamReportActivity(getView().getViewActivity(), mParamInfo);
    }


    public void openStudentExamResult(int position)
    {
        // position indexes the shown list, which may be a search result rather than the full list.
        ExamStudentInfo studentInfo = mAdapterData.get(position);
        // prepare student report param
        mParamInfo.setReport_type("main_student");
        mParamInfo.setStudent_id(String.valueOf(studentInfo.getUid()));
        mParamInfo.setTitleText(studentInfo.getName());
        mParamInfo.setClass_id(null);
        mParamInfo.setClass_name(null);
        mParamInfo.setEdu_period(CommonBiz.getPeriodByClassId(mClassId));

        IntentHelp.toExamStudentResultActivity(getView().getViewActivity(), mParamInfo, studentInfo);
    }

    public void doSearch(String value)
    {
        // Before any data has loaded, the search does nothing and the shown list stays as it is.
        if (EmptyUtil.isEmpty(mExamStudentInfoList)) {
            return;
        }
        mAdapterData.clear();
        if (EmptyUtil.isEmpty(value)) {
            mAdapterData.addAll(mExamStudentInfoList);
            getView().notifyStudentListChanged();
            return;
        } // else do search

        for (ExamStudentInfo info : mExamStudentInfoList) {
            // Matches in either direction: the query "ab" finds the name "abc", and the query
            // "abcd" finds it too. A student with an empty name matches every query.
            if (info.getName().contains(value) || value.contains(info.getName())) {
                mAdapterData.add(info);
            }
        }
        getView().notifyStudentListChanged();
    }

    /**
     * async task for transform data
     */
    protected static final class TransformAsync extends AsyncTask<List<? extends BaseStuMarkInfo>, Void, List<ExamStudentInfo>>
    {
        /**
         * Held weakly so the task does not keep the presenter alive. doInBackground and
         * onPostExecute both give up if the presenter has been collected.
         */
        private WeakReference<ExamStudentPresenter> mReference;

        public TransformAsync(ExamStudentPresenter presenter)
        {
            mReference = new WeakReference<>(presenter);
        }

        @Override
        protected List<ExamStudentInfo> doInBackground(List<? extends BaseStuMarkInfo>... params)
        {
            long startTime = System.currentTimeMillis();
            LogUtil.e("ExamStudentPresenter", "start transform data--" + startTime);
            ExamStudentPresenter presenter = mReference.get();
            if (presenter == null) {
                return null;
            }

            List<ExamStudentInfo> examStudentInfoList = new ArrayList<>();

            for (BaseStuMarkInfo classStuMarkInfo : params[0]) {
                ExamStudentInfo examStudentInfo = new ExamStudentInfo();
                // Ids that are not all digits skip the parse and leave the uid unset.
                if (StringUtil.isDigitsOnly(classStuMarkInfo.getUser_id())) {
                    examStudentInfo.setUid(Long.parseLong(classStuMarkInfo.getUser_id()));
                }
                examStudentInfo.setScore(classStuMarkInfo.getScore());
                // For unit tests, the score text is the uts status that getMarkStat copied into
                // ability level.
                if (presenter.mParamInfo.getTest_type().equals("UNITTEST")) {
                    examStudentInfo.setScoreText(classStuMarkInfo.getAbility_level());
                }


                // A linear scan for each student, so n students and m names cost up to n times m
                // comparisons. A student with no matching id gets no name.
                for (UserInfo userInfo : presenter.mUserInfoList) {
                    if (TextUtils.equals(userInfo.getId(), classStuMarkInfo.getUser_id())) {
                        examStudentInfo.setName(userInfo.getReal_name());
                        break;
                    }
                }
                examStudentInfoList.add(examStudentInfo);
            }

            // The order comes from ExamStudentInfo's own compareTo.
            Collections.sort(examStudentInfoList);

            LogUtil.e("ExamStudentPresenter", "transform data cost time--" + (System.currentTimeMillis() - startTime));
            return examStudentInfoList;
        }

        @Override
        protected void onPostExecute(List<ExamStudentInfo> examStudentInfoList)
        {
            super.onPostExecute(examStudentInfoList);
            ExamStudentPresenter presenter = mReference.get();
            if (presenter == null) {
                return;
            }
            // Runs on the main thread, where the view can be updated.
            presenter.initStudentList(examStudentInfoList);
        }
    }

}
