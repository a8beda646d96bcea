/*
 * Shows one student's answer sheet for an exam and lets the teacher open either the exam report or
 * a question viewer. init reads the report parameters and the student from the bundle and caches
 * the paper summary and question ids from the ExamDataBiz singleton. refreshData then looks up
 * this student's mark record in that same singleton. If the record exists and is marked, the
 * per-question answer states are fetched over the network, written into the shared question card
 * map and into each paper part, and handed to the view. Otherwise the report screen opens and this
 * screen closes. clickQuestion reads currentStuMarkInfo and mWrongQuestionIds as that flow last
 * left them.
 */
package com.nd.slp.exam.teacher.presenter;

import android.os.Bundle;

import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.ExamStudentInfo;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.PaperSummaryInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.mark.StuMarkInfo;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionParams;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionIdInfo;
import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamResultView;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamResultPresenter extends BaseReportPresenter<IExamResultView>
{
    /**
     * Every question id of the paper, taken once in init; clickQuestion uses it when it is not
     * showing only wrong questions.
     */
    private List<String> mAllQuestionIds;
    /**
     * Rebuilt on each successful load from the ids whose status is missing, 7 or 30.
     */
    private List<String> mWrongQuestionIds;        // 错误题目的id列表
    private PaperSummaryInfo mPaperSummaryInfo;

    private ReportParamInfo mParamInfo;

    private ExamStudentInfo mStudentInfo;
    /**
     * The ExamDataBiz entry whose user_id matches mStudentInfo's uid. It is reset and chosen again
     * on every initAnswerSheetData call, and its session id is sent both as the batch id and as
     * the question viewer's id.
     */
    private StuMarkInfo currentStuMarkInfo;

    public void init(Bundle bundle)
    {
        mParamInfo = (ReportParamInfo) bundle.get("report_param");
        mStudentInfo = (ExamStudentInfo) bundle.get("exam_student_info");
        // Both extras are required; without them the screen closes before any field below is set.
        if (mParamInfo == null || mStudentInfo == null) {
            getView().finishActivity();
            return;
        }
        mPaperSummaryInfo = ExamDataBiz.instance().getPaperSummaryInfo();
        mAllQuestionIds = ExamDataBiz.instance().getQuestionIds();
        mWrongQuestionIds = new ArrayList<>();

        getView().initComponent(mStudentInfo, mParamInfo);
        refreshData();
    }

    @Override
    public void refreshData()
    {
        initAnswerSheetData();
    }

    // 跳转到考试报告
    public void openStudentExamReport()
    {

        IntentHelp.toExamReportActivity(getView().getViewActivity(), mParamInfo);
    }

    public void clickQuestion(String questionId, boolean cache)
    {
        // 打开单个学生的试卷模式
        ErrorQuestionParams errorParams = new ErrorQuestionParams();
        errorParams.setUser_id(mParamInfo.getStudent_id());
        errorParams.setCourse(mParamInfo.getCourse());
        errorParams.setTitle(mParamInfo.getTitleText());
        errorParams.setExam_id(mParamInfo.getExam_id());
        errorParams.setId(currentStuMarkInfo.getSession_id());

        int dstPos;
        // cache true selects the wrong-question list built by the last load, and false selects the
        // full list. The same list supplies both the questions passed on and the start index.
        List<String> questionIds = cache ? mWrongQuestionIds : mAllQuestionIds;
        List<QuestionIdInfo> errorQuestions = new ArrayList<>();
        for (String qId : questionIds) {
            errorQuestions.add(new QuestionIdInfo(qId));
        }
        errorParams.setError_questions(errorQuestions);
        // indexOf gives -1 when questionId is not in the chosen list, for example an id absent
        // from mWrongQuestionIds.
        dstPos = questionIds.indexOf(questionId);

        IntentHelp.toErrorQuestionActivity(getView().getViewActivity(), errorParams, dstPos, false);
    }

    // 从本地获取学生的答题状况
    public void initAnswerSheetData()
    {
        List<StuMarkInfo> stuMarkList = ExamDataBiz.instance().getStuMarkInfos();
        currentStuMarkInfo = null;
        if (stuMarkList != null) {
            for (StuMarkInfo tempMarkInfo : stuMarkList) {
                // uid is a number and user_id is a string, so the uid is turned into text before
                // comparing; the first match wins.
                if (String.valueOf(mStudentInfo.getUid()).equals(tempMarkInfo.getUser_id())) {
                    currentStuMarkInfo = tempMarkInfo;
                    // 如果没有批阅直接返回报告界面
                    if ("unmark".equals(tempMarkInfo.getStatus())) {
                        openStudentExamReport();
                        getView().finishActivity();
                        return;
                    }
                    break;
                }
            }
        }
        // A student with no record at all is treated like an unmarked paper, so the report is
        // shown instead.
        if (currentStuMarkInfo == null) {
            openStudentExamReport();
            getView().finishActivity();
            return;
        }
        PaperInfo paperInfo = ExamDataBiz.instance().getPaperInfo();
        // Read again here instead of using mAllQuestionIds, so each refresh sends the singleton's
        // current list.
        List<String> questionIds = ExamDataBiz.instance().getQuestionIds();
        if (paperInfo == null || questionIds == null) {
            getView().finishActivity();
            return;
        }
        getQuestionMarkList(paperInfo.getId(), currentStuMarkInfo.getSession_id(), questionIds);
    }


    // 获取答题信息
    private void getQuestionMarkList(String paperId, String stuBatchId, List<String> questionIds)
    {
        SlpTeacherNetBiz.getQuestionMarkList(paperId, stuBatchId, questionIds, new IBizCallback<List<QuestionEleanMarkInfo>, IExamResultView>(getViewRef())
        {
            @Override
            public void onSuccess(List<QuestionEleanMarkInfo> list)
            {
                if (list != null) {
                    // Keyed by top-level question id; LinkedHashMap keeps the server order, though
                    // the lookups below only use get.
                    Map<String, Integer> questionStateMap = new LinkedHashMap<>();
                    // 记录每道题及其小题的答题状态
                    for (int i = 0; i < list.size(); i++) {
                        QuestionEleanMarkInfo questionMark = list.get(i);
                        if (questionMark != null) {
                            questionStateMap.put(questionMark.getQuestion_id(), questionMark.getQuestion_answer_status());
                            // Cards in the shared virtual position map are updated in place, so
                            // the view sees the new states through the map passed to
                            // initAnswerSheet.
                            QuestionCardInfo questionCardInfo = ExamDataBiz.instance().getQuestionVirtualPositionMap().get(questionMark.getQuestion_id());
                            if (questionCardInfo != null) {
                                questionCardInfo.questionAnswerState = questionMark.getQuestion_answer_status();
                            }
                            if (questionMark.getSubs() != null && questionMark.getSubs().size() > 0) {
                                for (int j = 0; j < questionMark.getSubs().size(); j++) {
                                    QuestionMarkItemInfo qSubs = questionMark.getSubs().get(j);
                                    if (qSubs != null) {
                                        // Sub-question cards are keyed by the parent id, an
                                        // underscore and the sub's index in the list, e.g. q1_0
                                        // and q1_1 for two subs of q1. A null sub is skipped but
                                        // still uses up its index.
                                        questionCardInfo = ExamDataBiz.instance().getQuestionVirtualPositionMap().get(questionMark.getQuestion_id() + "_" + j);
                                        if (questionCardInfo != null) {
                                            questionCardInfo.questionAnswerState = qSubs.getQuestion_answer_status();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Without a paper summary, neither the part statuses nor the wrong list is
                    // rebuilt and the view gets no answer sheet, yet the success view is still
                    // shown.
                    if (mPaperSummaryInfo != null) {
                        mWrongQuestionIds.clear();
                        List<QuestionCategoryInfo> parts = mPaperSummaryInfo.getParts();
                        if (parts != null) {
                            for (QuestionCategoryInfo part : parts) {
                                List<String> questionIdList = part.getQuestion_identities();
                                List<String> questionStatus = new ArrayList<>();
                                // Worked example: part ids [a, b] with the map {a: 30} give the
                                // statuses ["30", "7"], and both a and b go into
                                // mWrongQuestionIds.
                                for (String qId : questionIdList) {
                                    Integer qState = questionStateMap.get(qId);
                                    if (qState != null) {
                                        questionStatus.add(String.valueOf(qState));
                                    } else {
                                        // A question the server returned no status for is shown
                                        // with status 7.
                                        questionStatus.add(String.valueOf(7));
                                    }
                                    if (qState == null || qState == 7 || qState == 30) {
                                        mWrongQuestionIds.add(qId);
                                    }
                                }
                                part.setQuestion_status(questionStatus);
                            }
                        }
                        getView().initAnswerSheet(parts, ExamDataBiz.instance().getQuestionVirtualPositionMap());
                    }
                }
                // Reached even when the list is null.
                showSuccessView();
            }

            @Override
            protected int defaultErrorPrompt(String errCode)
            {
                // This code gets its own prompt; every other code uses the generic load-failure
                // text.
                if (errCode.equals("FEP/EXAM_INVALID")) {
                    return R.string.slp_te_exam_invalid;
                }
                return R.string.slp_te_get_data_failed;
            }


            @Override
            public void onFailure(int i, String errCode, String msg)
            {
                // Nothing happens once the view is gone. FEP/EXAM_INVALID closes the screen, and
                // any other failure shows the failure view.
                if (getView() != null) {
                    super.onFailure(i, errCode, msg);
                    if (errCode.equals("FEP/EXAM_INVALID")) {
                        getView().finishActivity();
                    } else {
                        showFailureView();
                    }
                }
            }
        });
    }

}
