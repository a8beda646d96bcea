/*
 * Runs the teacher's exam overview screen. It reads the launch extras and gets the paper in one of
 * two ways: from the server when the screen is opened from IM or a refresh is forced, or otherwise
 * from the shared ExamDataBiz cache. It then has ExamDataBiz load the exam data and draws the
 * question card and the mark button on the view. Most data lives in the ExamDataBiz singleton; the
 * presenter keeps the paper, its mark status and the question id list of the last card it built.
 * Later events re-read the cache and redraw, and Rx subscriptions sit in one CompositeDisposable
 * that detachView disposes.
 */
package com.nd.slp.exam.teacher.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.SimpleClassInfo;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.biz.EduPeriodCacheBiz;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.constant.EMarkMode;
import com.nd.slp.exam.teacher.constant.EPaperMarkBtnType;
import com.nd.slp.exam.teacher.constant.EPaperMarkType;
import com.nd.slp.exam.teacher.constant.ReportStatus;
import com.nd.slp.exam.teacher.entity.MarkQuestionListInfo;
import com.nd.slp.exam.teacher.entity.MarkingSetBean;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.PaperSummaryInfo;
import com.nd.slp.exam.teacher.entity.mark.ExamReportStatus;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.mark.StuMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;
import com.nd.slp.exam.teacher.network.ExamNetworkServiceV1;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamOverviewView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.slp.teacher.exam.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamOverviewPresenter extends BasePresenter<IExamOverviewView> {
    private static final String UNJOIN_AND_FINISHED = "已截止";
    /**
     * Worked out from the paper by CommonBiz.getPaperMark, and worked out again in initExistsData,
     * initSelfData and onCompleteMark so it follows the cached paper.
     */
    private EPaperMarkType mMarkStatus;
    private PaperInfo mPaperInfo;
    private MarkingSetBean mMarkingSetBean;

    private PaperSummaryInfo mPaperSummaryInfo;
    /**
     * Question ids of whichever card was built last: all questions after marking, or the unmarked
     * set otherwise. gotoQuestion turns a tapped card into its index in this list, so a card must
     * be built before any tap.
     */
    private List<String> mQuestionIds;
    private String mMarkType;
    /**
     * Set by init or refreshData(boolean). When true and the screen is not a paper bank, initData
     * fetches the paper from the server and then clears the flag, so each setting forces one
     * fetch.
     */
    private boolean mForceRefreshAll;

    private boolean mFromIM;
    private boolean mReportAvailable;
    private String mExamId;
    private String mClassId;
    /**
     * Class names that line up by index with the filtered class ids checkReportAvailable writes
     * into the paper; null until that filter has run.
     */
    private List<String> mClassNames;
    private boolean isPaperBank = false;
    private String mPaperBankType;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Number of submissions from students not yet in the unmarked list, shown through onSubmitNew;
     * set back to zero only in init.
     */
    private int mNewSubmitCount;   //新提交次数

    /**
     * Keys looked up in the JSON map of a submission event in onNewSubmit.
     */
    private static String EXAM_ID = "exam_id";
    private static String CLASS_ID = "class_id";
    private static String STUDENT_ID = "student_id";

    public ExamOverviewPresenter() {

    }

    /**
     * Reads the launch extras and picks the source of the exam and class ids. From IM, the class
     * id comes from the intent; otherwise the paper is read from the cache. When forceRefreshAll
     * is true, either passed in or forced by the cached paper's status, the ids come from the
     * paper instead, and a missing paper closes the screen.
     */
    public void init(Intent intent, boolean forceRefreshAll) {
        mNewSubmitCount = 0;
        reset();
        // 是否是题库
        isPaperBank = intent.getBooleanExtra("KEY_IS_PAPER_BANK", false);
        mPaperBankType = intent.getStringExtra("KEY_PAPER_BANK_TYPE");
        // 是否是 im 进来
        mFromIM = intent.getBooleanExtra("from_im", false);
        mExamId = intent.getStringExtra("exam_id");
        mMarkType = intent.getStringExtra("mark_type");

        if (mFromIM) {
            mClassId = intent.getStringExtra("key_class_id");
        } else {
            mPaperInfo = ExamDataBiz.instance().getPaperInfo();
            // Any cached paper whose status is not "Unstart" forces a refresh, so an exam that has
            // started is fetched from the server again.
            if (mPaperInfo != null && !"Unstart".equals(mPaperInfo.getStatus())) {
                forceRefreshAll = true;
            }
        }

        if (forceRefreshAll) {
            mForceRefreshAll = true;
            if (mPaperInfo == null) {
                getView().finishActivity();
                return;
            }

            // The cached paper's ids replace the exam id read from the intent.
            mExamId = mPaperInfo.getId();
            mClassId = mPaperInfo.getClass_id();
        }
        // The current education period follows the class, and is only set when a class id is
        // known.
        if (!TextUtils.isEmpty(mClassId)) {
            EduPeriodCacheBiz.getInstance().setCurrentEduPeriod(CommonBiz.getPeriodByClassId(mClassId));
        }

        firstInitData();
    }

    /**
     * @return 批阅类型
     */
    public String getMakeType() {
        return mMarkType;
    }

    @Override
    public void refreshData() {
        // The override delegates to initData, which chooses between the server path and the cached
        // path.
        initData();
    }

    public void refreshData(boolean forceRefreshAll) {
        // Passing true makes the next initData fetch the paper from the server; false keeps it on
        // the cache.
        mForceRefreshAll = forceRefreshAll;
        refreshData();
    }

    private void initData() {

        // Paper-bank screens never take the server path. Otherwise opening from IM or a forced
        // refresh calls getSingleMark, then getMarkingSet, which stores the paper in the cache and
        // then runs initExistsData.
        if (!isPaperBank && (mFromIM || mForceRefreshAll)) {
            SlpTeacherNetBiz.getSingleMark(mExamId, mClassId,
                    new IBizCallback<PaperInfo, IExamOverviewView>(getViewRef()) {

                @Override
                public void onSuccess(PaperInfo paperInfo) {
                    getMarkingSet(paperInfo);
                }

                @Override
                protected int defaultErrorPrompt(String code) {
                    // The three exam-state codes each get their own prompt; any other code gets
                    // the generic failure prompt for fetching the mark stats.
                    if (code.equals("FEP/EXAM_GOTO_THIRD_PARTY")) {
                        return R.string.slp_te_exam_goto_third_party;
                    } else if (code.equals("FEP/EXAM_INVALID")) {
                        return R.string.slp_te_exam_invalid;
                    } else if (code.equals("FEP/EXAM_NOT_EXIST")) {
                        return R.string.slp_te_exam_not_exist;
                    }
                    return R.string.slp_te_get_mark_stat_failed;
                }

                @Override
                public void onFailure(int code, String errCode, String errMsg) {
                    super.onFailure(code, errCode, errMsg);
                    // The same three codes close the screen, because the exam cannot be shown;
                    // other errors keep the screen open and show the failure view.
                    if (errCode.equals("FEP/EXAM_GOTO_THIRD_PARTY")) {
                        getView().finishActivity();
                    } else if (errCode.equals("FEP/EXAM_INVALID")) {
                        getView().finishActivity();
                    } else if (errCode.equals("FEP/EXAM_NOT_EXIST")) {
                        getView().finishActivity();
                    } else {
                        showFailureView();
                    }
                }
            });
            // Cleared straight after getSingleMark is called, so a later refreshData() with no
            // argument reads the cache unless the flag is set again.
            mForceRefreshAll = false;
        } else {
            initExistsData();
        }
    }

    /**
     * 获取批阅设置
     */

    public void getMarkingSet(PaperInfo paperInfo) {
        Log.d(TAG, "开始获取批阅设置");
        // The request runs on the io scheduler and its result is handled on the main thread. A
        // null settings body shows a toast and closes the screen.
        Disposable disposable = RequestClient.buildService(ExamNetworkServiceV1.class)
                .getMarkingSet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        markingSetBean -> {
                            Log.d(TAG, "获取批阅设置成功");
                            if (markingSetBean == null) {
                                Toast.makeText(getView().getViewActivity(),
                                        R.string.slp_te_get_marking_set_failed,
                                        Toast.LENGTH_SHORT).show();
                                getView().finishActivity();
                                return;
                            }
                            // The fetched paper must be cached first, because initExistsData reads
                            // the paper from ExamDataBiz, not from this argument.
                            ExamDataBiz.instance().setPaperInfo(paperInfo);
                            initExistsData();
                            // Until this assignment runs, gotoQuestion and gotoMark pass null
                            // settings to the mark screen.
                            mMarkingSetBean = markingSetBean;
                        },
                        throwable -> {
                            Log.e(TAG, "获取批阅设置失败");
                            // The error path checks the view and its activity before the toast,
                            // since the view may already be detached.
                            if (getView() != null) {
                                if (getView().getViewActivity() != null) {
                                    Toast.makeText(getView().getViewActivity(),
                                            R.string.slp_te_get_marking_set_failed,
                                            Toast.LENGTH_SHORT).show();
                                }
                                getView().finishActivity();
                            }
                        }
                );
        // Kept so that detachView can dispose the subscription.
        mDisposables.add(disposable);
    }

    /**
     * Reads the cached paper and closes the screen if there is none. It then works out the mark
     * status, sets up the view's components for it, and starts the exam data load that fills the
     * card.
     */
    private void initExistsData() {
        mPaperInfo = ExamDataBiz.instance().getPaperInfo();
        if (mPaperInfo == null) {
            getView().finishActivity();
            return;
        }
        mMarkStatus = CommonBiz.getPaperMark(mPaperInfo);
        getView().initComponent(mPaperInfo, mMarkStatus);

        initExamData();
    }

    public boolean isPaperBank() {
        return isPaperBank;
    }

    public PaperInfo getPaperInfo() {
        return mPaperInfo;
    }

    public boolean isPersonalPaperBank() {
        // True only for the "personal" bank type; a null type gives false.
        return "personal".equals(mPaperBankType);
    }

    public String getTestType() {
        // Gives an empty string when there is no paper, so the callers' equals comparisons do not
        // need a null check.
        return mPaperInfo != null ? mPaperInfo.getTest_type() : "";
    }

    public void gotoQuestion(QuestionCardInfo questionCardInfo) {
        // The index is -1 when the id is not in mQuestionIds.
        int questionPosition = mQuestionIds.indexOf(questionCardInfo.questionId);
        // 已批阅完毕，或按题批阅且不属于当前用户时进入预览
        if (mMarkStatus == EPaperMarkType.MARKED
                || (mPaperInfo.getMark_mode().equals("question")
                && !mPaperInfo.getClass_id().equals(UserInfoBiz.getInstance().getUid()))) {
            // A marked paper opens the read-only preview. So does question mode when the paper's
            // class id differs from the user's uid. Every other case opens the mark screen.
            toQuestionPreview(questionPosition);
        } else {
            // 判断是否需要批阅完毕才显示继续批阅按钮
            if (getView().getMarkBtnStatus() != EPaperMarkBtnType.SUBMIT) {
                getView().showMarkBtn(true, EPaperMarkBtnType.CONTINUE);
            }
            int subQuestionPosition = questionCardInfo.subQuestionPosition;
            // The index that skips hidden sub-questions wins when it is set (0 or more). For
            // example, raw position 3 with a hidden-free position of 2 opens the third visible
            // sub-question.
            if (questionCardInfo.subQuestionPositionWithoutHidden >= 0) {
                subQuestionPosition = questionCardInfo.subQuestionPositionWithoutHidden;
            }
            IntentHelp.toNewQuestionMarkActivity(getView().getViewActivity(),
                    questionPosition, subQuestionPosition, 0, mMarkingSetBean);
        }
    }

    public void gotoMark(boolean isClickMarkBtn) {
        // A click on the mark button asks the view to confirm first; other callers open the mark
        // screen directly with false.
        if (isClickMarkBtn) {
            getView().confirmToMarkQuestion();
        } else {
            IntentHelp.toNewQuestionMarkActivity(getView().getViewActivity(),
                    isClickMarkBtn, mMarkingSetBean);
        }
    }

    public void createReport() {
        final String test_type = mPaperInfo.getTest_type();
        final String examId = mPaperInfo.getId();

        Log.d(TAG, "createReport  examId:" + examId + "   test_type:"
                + test_type + "mExamId:" + mExamId);
        ExamNetworkServiceV1 examNetworkServiceV1 = RequestClient.buildService
                (ExamNetworkServiceV1.class);
        Call<Void> callCreateReport;
        // Simulation tests use their own endpoint, which takes only the exam id; every other test
        // type is passed to the generic endpoint.
        if ("SIMULATIONTEST".equals(test_type)) {
            callCreateReport = examNetworkServiceV1.postCreateSimulationTestReport(examId);
        } else {
            callCreateReport = examNetworkServiceV1.postCreateReport(examId, test_type);
        }
        callCreateReport.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                // Only HTTP 200 counts as success; any other status, 201 or 204 for example,
                // reports false.
                if (response.code() == 200) {
                    getView().onCreateReportFinish(true);
                } else {
                    getView().onCreateReportFinish(false);
                }
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                Log.d(TAG, "createReport onFailure:" + t);
                // A network failure reports false only while a view is still attached.
                if (getView() != null) {
                    getView().onCreateReportFinish(false);
                }
            }
        });
    }

    public void initExamData() {
        // The flag tells ExamDataBiz whether the paper is marked by question.
        ExamDataBiz.instance().initExamData(getView(), mPaperInfo.getMark_mode()
                        .equals("question"),
                new ExamDataBiz.IExamDataListener() {
                    @Override
                    public void onSuccess() {
                        // The title is updated only when a summary was loaded.
                        if (ExamDataBiz.instance().getPaperSummaryInfo() != null) {
                            getView().updatePaperTitle(ExamDataBiz.instance()
                                    .getPaperSummaryInfo().getTitle());
                        }
                        // The card and button are built first. checkReportAvailable then shows the
                        // success view, immediately or after its request.
                        initSelfData();
                        checkReportAvailable();
                    }

                    @Override
                    public void onFailure() {
                        showFailureView();
                    }
                });
    }

    private void initSelfData() {
        // The cached paper may have changed during the data load, so the status is worked out
        // again before the card is chosen.
        if (mMarkStatus != CommonBiz.getPaperMark(mPaperInfo)) {
            mMarkStatus = CommonBiz.getPaperMark(mPaperInfo);
        }
        getView().updateReadOverCount(mPaperInfo);

        int submitCount = mPaperInfo.getSubmit_count();
        // 是否批阅完成
        if (EPaperMarkType.MARKED == mMarkStatus
                || (mPaperInfo.getMark_mode().equals("question")
                && ! mPaperInfo.getClass_id().equals(UserInfoBiz.getInstance().getUid()))) {

            // In this branch, either the paper is marked, or it is in question mode and the class
            // id is not the user's uid. Every question is drawn as Marked.
            initCardWithAllQuestion();
            if (!isPaperBank) {
                // The button starts hidden with type MARKED. It is shown only when there are
                // submissions and the test is a unit or daily test, with the type picked from the
                // report status. For example, a DAILYTEST with 3 submissions and report status
                // Created shows REPORT_CREATED.
                EPaperMarkBtnType btnType = EPaperMarkBtnType.MARKED;
                boolean isVisibility = false;
                if (submitCount > 0) {
                    if ("UNITTEST".equals(getTestType())
                            || "DAILYTEST".equals(getTestType())) {
                        isVisibility = true;
                        if (mPaperInfo.getReportStatus() == ReportStatus.Creating.value()) {
                            btnType = EPaperMarkBtnType.REPORT_CREATING;
                        } else if (mPaperInfo.getReportStatus() == ReportStatus.Created.value()) {
                            btnType = EPaperMarkBtnType.REPORT_CREATED;
                        }
                    } else if ("SIMULATIONTEST".equals(getTestType())) {
                        // For simulation tests the button is hidden just below. The exam-info
                        // result arrives later on the main thread and may then show it.
                        simulationTestShowMarkBtn();
                    }
                }
                getView().showMarkBtn(isVisibility, btnType);
            }
        } else {
            // True means every question in the unmarked set is already Marked. SUBMIT is then
            // shown only when the task status is 0; otherwise START is shown.
            if (initCardWhenPaperUnMarked()) {
                getView().showMarkBtn(mPaperInfo.getTaskStatus() == 0 ? true : false,
                        EPaperMarkBtnType.SUBMIT);
            } else {
                getView().showMarkBtn(true, EPaperMarkBtnType.START);
            }
        }

    }

    /**
     * 模考：按 examId 获取考试信息，当前登录人为老师时显示报告按钮
     */

    public void simulationTestShowMarkBtn() {
        // The button is shown only when the exam info reports the TEACHER role. The report status
        // picks the type as in initSelfData. Errors are only logged, which leaves the button as it
        // was.
        Disposable disposable = RequestClient.buildService(ExamNetworkServiceV1.class)
                .getExamsInfo(mExamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        examEntityData -> {
                            if (TextUtils.equals("TEACHER", examEntityData.getRole())) {
                                boolean isVisibility = true;
                                EPaperMarkBtnType btnType = EPaperMarkBtnType.MARKED;
                                if (mPaperInfo.getReportStatus() == ReportStatus.Creating.value()) {
                                    btnType = EPaperMarkBtnType.REPORT_CREATING;
                                } else if (mPaperInfo.getReportStatus()
                                        == ReportStatus.Created.value()) {
                                    btnType = EPaperMarkBtnType.REPORT_CREATED;
                                }
                                getView().showMarkBtn(isVisibility, btnType);

                            }
                        },
                        throwable -> Log.e(TAG, "获取考试信息失败")
                );
        mDisposables.add(disposable);
    }

    public void initCardWithAllQuestion() {
        // The full summary and question ids are used here. mQuestionIds is replaced even when the
        // summary is null and nothing is drawn.
        mPaperSummaryInfo = ExamDataBiz.instance().getPaperSummaryInfo();
        mQuestionIds = ExamDataBiz.instance().getQuestionIds();

        if (mPaperSummaryInfo != null) {
            List<QuestionCategoryInfo> partList = mPaperSummaryInfo.getParts();
            if (partList != null) {
                for (QuestionCategoryInfo category : partList) {
                    if (category == null) {
                        continue;
                    }
                    List<String> questionIds = category.getQuestion_identities();
                    if (questionIds != null) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < questionIds.size(); i++) {
                            // Each part's status list is rebuilt with one "Marked" per question
                            // id, so its size matches the id list.
                            list.add("Marked");
                        }
                        category.setQuestion_status(list);
                    }
                }
            }
            Map<String, QuestionCardInfo> map = ExamDataBiz.instance()
                    .getQuestionVirtualPositionMap();
            for (QuestionCardInfo questionCardInfo : map.values()) {
                if (questionCardInfo != null) {
                    questionCardInfo.allStudyAnswerMarkState = "Marked";
                }
            }
            // The same part list is passed as both arguments, because every part here comes from
            // the full summary.
            getView().initQuestionOverview(partList, partList,
                    ExamDataBiz.instance().getQuestionVirtualPositionMap());
            
        }
    }

    /**
     * 给试题卡片精确到小题的批阅状态进行标识着色
     */

    public boolean initCardWhenPaperUnMarked() {
        // The unmarked summary and ids drive the card's colours and become the list gotoQuestion
        // indexes into. The full summary only supplies the first argument to the view.
        mPaperSummaryInfo = ExamDataBiz.instance().getPaperSummaryInfo_unmark();
        mQuestionIds = ExamDataBiz.instance().getQuestionIds_unmark();

        PaperSummaryInfo paperSummaryInfo = ExamDataBiz.instance().getPaperSummaryInfo();
        // Starts true, and any question whose merged state is not Marked turns it false. If either
        // summary is missing, nothing is drawn and true is returned.
        boolean unMark = true;

        if (paperSummaryInfo != null && mPaperSummaryInfo != null) {
            Map<String, QuestionCardInfo> map = ExamDataBiz.instance().getQuestionVirtualPositionMap();

            // Each card state is cleared so the merge below starts from unset.
            for (QuestionCardInfo questionCardInfo : map.values()) {
                if (questionCardInfo != null) {
                    questionCardInfo.allStudyAnswerMarkState = null;
                }
            }

            //给试题卡片着色
            Map<String, String> stateMap = new LinkedHashMap<>();
            List<StuMarkInfo> stuMarkList = ExamDataBiz.instance().getStuMarkInfos_unmark();
            // 未批阅的提交
            if (stuMarkList != null) {
                // 取出所有学生的做答
                for (StuMarkInfo stuMarkInfo : stuMarkList) {
                    List<QuestionEleanMarkInfo> answerList = stuMarkInfo.getAnswers();
                    if (answerList != null) {
                        for (QuestionEleanMarkInfo questionAnswer : answerList) {
                            if (questionAnswer == null) {
                                continue;
                            }

                            // Merges the states of all students' answers per question. The first
                            // answer sets Marked or Submit; a later answer in the other state
                            // turns it into Marking, and Marking then stays. For example, student
                            // A marked and student B not gives Marking.
                            String markState = stateMap.get(questionAnswer.getQuestion_id());
                            boolean bMarked = QuestionEleanMarkInfo.hasMarked(questionAnswer);
                            if (markState == null) {
                                stateMap.put(questionAnswer.getQuestion_id(), bMarked ?
                                        "Marked"
                                        : "Submit");
                            } else {
                                if (("Marked".equals(markState) && !bMarked)
                                        || ("Submit".equals(markState) && bMarked)) {
                                    stateMap.put(questionAnswer.getQuestion_id(),
                                            "Marking");
                                }
                            }

                            // 处理小题
                            String questionId = questionAnswer.getQuestion_id();
                            // The answer's id is read again here for the sub-question keys.
                            if (questionAnswer.getSubs() != null
                                    && questionAnswer.getSubs().size() > 0) {
                                for (int i = 0; i < questionAnswer.getSubs().size(); i++) {
                                    QuestionMarkItemInfo questionMarkItemInfo = questionAnswer
                                            .getSubs().get(i);
                                    if (questionMarkItemInfo == null) {
                                        continue;
                                    }

                                    // 如果是子问题，显示子问题的批阅状态
                                    String questionIdWithSub = questionId + "_" + i;

                                    QuestionCardInfo questionCardInfo = ExamDataBiz.instance()
                                            .getQuestionVirtualPositionMap().get(questionIdWithSub);

                                    if (questionCardInfo != null) {
                                        // The same merge as above, but the state is kept on the
                                        // sub-question's card. An empty state counts as unset.
                                        if (TextUtils.isEmpty(questionCardInfo.allStudyAnswerMarkState)) {
                                            if (questionMarkItemInfo.isMarked()) {
                                                questionCardInfo.allStudyAnswerMarkState =
                                                        "Marked";
                                            } else {
                                                questionCardInfo.allStudyAnswerMarkState =
                                                        "Submit";
                                            }
                                        } else {
                                            if (questionMarkItemInfo.isMarked()
                                                    && "Submit"
                                                    .equals(questionCardInfo.allStudyAnswerMarkState)) {
                                                questionCardInfo.allStudyAnswerMarkState =
                                                        "Marking";
                                            } else if (!questionMarkItemInfo.isMarked()
                                                    && "Marked"
                                                    .equals(questionCardInfo.allStudyAnswerMarkState)) {
                                                questionCardInfo.allStudyAnswerMarkState =
                                                        "Marking";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Each part gets one state per question id. A question with no answers gets null and
            // also turns unMark false. For example, q1 Marked and q2 unanswered gives [Marked,
            // null] and returns false.
            List<QuestionCategoryInfo> partList = mPaperSummaryInfo.getParts();
            if (partList != null) {
                for (QuestionCategoryInfo category : partList) {

                    List<String> questionIds = category.getQuestion_identities();
                    if (questionIds != null) {
                        List<String> list = new ArrayList<>();
                        for (String questionId : questionIds) {
                            if (!"Marked".equals(stateMap.get(questionId))) {
                                unMark = false;
                            }
                            list.add(stateMap.get(questionId));
                        }
                        category.setQuestion_status(list);
                    }
                }
            }

            // The full summary's parts go first and the unmarked parts with their states go
            // second.
            getView().initQuestionOverview(paperSummaryInfo.getParts(), partList,
                    ExamDataBiz.instance().getQuestionVirtualPositionMap());
        }
        return unMark;
    }

    public boolean getReportAvailable() {
        return mReportAvailable;
    }

    private void checkReportAvailable() {
        // Only random-mode papers with class ids are filtered against the classes the user has for
        // the current course.
        if (mPaperInfo.getMark_mode().equals(EMarkMode.random.name())
                && !EmptyUtil.isEmpty(mPaperInfo.getClass_ids())) {
            List<SimpleClassInfo> classInfoList = UserInfoCacheBiz.instance()
                    .getClassListForCurCourse();
            if (classInfoList != null) {
                List<String> classIds = new ArrayList<>();
                List<String> classGrades = new ArrayList<>();
                for (SimpleClassInfo simpleClassInfo : classInfoList) {
                    if (mPaperInfo.getClass_ids().contains(simpleClassInfo.getClass_id())) {
                        classIds.add(simpleClassInfo.getClass_id());
                        classGrades.add(simpleClassInfo.getClass_name());
                    }
                }
                // Overwrites the paper's class ids in place, in the order of the cached class
                // list. For example, paper classes [c1, c2, c3] with the user holding c3 and c1
                // become [c3, c1], with the names in the same order.
                mPaperInfo.setClass_ids(classIds);
                mClassNames = classGrades;
            }
        }

        // Test types other than TERMTEST and DAILYTEST make the report available at once. Those
        // two ask the server, and the report counts as available only when the first status says
        // all reports are done.
        if (!"TERMTEST".equals(mPaperInfo.getTest_type())
                && !"DAILYTEST".equals(mPaperInfo.getTest_type())) {
            mReportAvailable = true;
            showSuccessView();
        } else {
            List<String> examIds = new ArrayList<>();
            examIds.add(mPaperInfo.getId());
            // This callback gets no view reference, so each branch checks for an attached view
            // itself.
            SlpTeacherNetBiz.getExamReportStatus(examIds, new IBizCallback<List<ExamReportStatus>, IToastView>() {
                @Override
                public void onSuccess(List<ExamReportStatus> data) {
                    if (getView() != null) {
                        mReportAvailable = !EmptyUtil.isEmpty(data) && data.get(0).is_all_report();
                        showSuccessView();
                    }
                }

                @Override
                public void onFailure(int code, String errCode, String errMsg) {
                    super.onFailure(code, errCode, errMsg);
                    if (getView() != null) {
                        mReportAvailable = false;
                        showFailureView();
                    }
                }
            });
        }
    }

    public String getMarkMode() {
        return mPaperInfo.getMark_mode();
    }

    public String getmExamId() {
        return mExamId;
    }


    public String getmClassId() {
        return mClassId;
    }

    public void onCompleteMark() {
        // 更新 mPaperInfo
        mPaperInfo = ExamDataBiz.instance().getPaperInfo();
        if (mPaperInfo == null) {
            getView().finishActivity();
            return;
        }
        mMarkStatus = CommonBiz.getPaperMark(mPaperInfo);
        int submitCount = mPaperInfo.getSubmit_count();
        if (!isPaperBank) {

            boolean isVisibility = false;
            // After completion the button is MARKED and visible only for unit, daily or simulation
            // tests with submissions. The report status is not checked here.
            if (submitCount > 0 && ("UNITTEST".equals(getTestType())
                    || "DAILYTEST".equals(getTestType())
                    || "SIMULATIONTEST".equals(getTestType()))) {
                isVisibility = true;
            }
            getView().showMarkBtn(isVisibility, EPaperMarkBtnType.MARKED);
        }
        getView().updateReadOverCount(mPaperInfo);
        initCardWithAllQuestion();
        // Only question mode tells the view that the completion has finished.
        if (mPaperInfo.getMark_mode().equals("question")) {
            getView().onCompleteMarkingFinish();
        }
    }

    //学生提交
    public void onNewSubmit(Object objectValue) {

        // The payload's text is parsed into a map as JSON. It is counted only when the exam id
        // matches, the class id also matches in fixed mode, and the student is not already in the
        // unmarked list. For example, two new students make the view receive 1 and then 2.
        if (objectValue != null) {
            String jsonString = objectValue.toString();
            Map<String, Object> maps = (Map<String, Object>) new Gson().fromJson(jsonString, Map.class);
            if (maps != null && mPaperInfo != null) {

                Object object = maps.get(EXAM_ID);
                if (object != null && object.toString().equals(mPaperInfo.getId())) {
                    // Only fixed mode filters by class; in other modes an event for any class of
                    // this exam is accepted.
                    if (mPaperInfo.getMark_mode().equals(EMarkMode.fixed.name())) {
                        object = maps.get(CLASS_ID);
                        if (object != null && object.toString().equals(mPaperInfo.getClass_id())) {
                        } else {
                            return;
                        }
                    }

                    object = maps.get(STUDENT_ID);
                    if (object != null) {
                        List<StuMarkInfo> stuMarkList = ExamDataBiz.instance().getStuMarkInfos_unmark();
                        // 未批阅的提交
                        if (stuMarkList != null) {
                            // A student who is already waiting to be marked does not raise the
                            // count again.
                            for (StuMarkInfo stuMarkInfo : stuMarkList) {
                                if (object.toString().equals(stuMarkInfo.getUser_id())) {
                                    return;
                                }
                            }
                        }
                        mNewSubmitCount += 1;
                        getView().onSubmitNew(mNewSubmitCount);
                    }

                }


            }
        }
    }

    public void onCommitMark() {
        // The card is rebuilt after marks are committed. The button changes only when every
        // question is now Marked, and otherwise stays as it was.
        if (initCardWhenPaperUnMarked()) {
            getView().showMarkBtn(mPaperInfo.getTaskStatus() == 0 ? true : false,
                    EPaperMarkBtnType.SUBMIT);
        }
    }

    private void toQuestionPreview(int currentPosition) {
        IntentHelp.toQuestionPreviewActivity(getView().getViewActivity(),
                currentPosition);
    }

    public void openExamReport() {
        // Opens the report for the paper's own class first. When the paper lists class ids, the
        // view also gets a class picker with the names from checkReportAvailable, which are null
        // if that filter has not run.
        openExamReport(mPaperInfo.getClass_id());
        List<String> classIds = mPaperInfo.getClass_ids();
        if (!EmptyUtil.isEmpty(classIds)) {
            getView().showNewClassInfoPop(classIds, mClassNames);
        }
    }

    /**
     * 打开试题统计
     *
     * @param classId 要显示的班级 id
     */
    public void openExamReport(String classId) {
        ReportParamInfo reportParamInfo = new ReportParamInfo();
        reportParamInfo.setExam_id(mPaperInfo.getId());
        reportParamInfo.setTitle(mPaperInfo.getTitle());
        reportParamInfo.setCourse(mPaperInfo.getCourse());
        reportParamInfo.setClass_id(classId);
        // The class name and period are looked up by class id, so a class chosen in the picker
        // gets its own name and period.
        reportParamInfo.setClass_name(CommonBiz.getClassName(classId));
        reportParamInfo.setTest_type(mPaperInfo.getTest_type());
        reportParamInfo.setEdu_period(CommonBiz.getPeriodByClassId(classId));
        reportParamInfo.setReport_grade(mPaperInfo.getReport_grade());
        IntentHelp.toExamStudentActivity(getView().getViewActivity(), reportParamInfo);
    }

    /**
     * 完成批阅
     */
    public void completeMark() {
        // The unmarked list is iterated without a null check, so ExamDataBiz must hold one before
        // this is called.
        List<StuMarkInfo> stuMarkList = ExamDataBiz.instance().getStuMarkInfos_unmark();
        getView().showLoading(R.string.slp_te_complete_mark_ing);
        // In question mode, each student's session is sent with the ids of the questions they
        // answered. Other modes send only session ids, together with the paper's class id.
        if (mPaperInfo.getMark_mode().equals("question")) {
            // 按题批阅
            List<MarkQuestionListInfo> markQuestionListInfo = new ArrayList<>();

            for (StuMarkInfo stuMarkInfo : stuMarkList) {
                List<String> questionList = new ArrayList<>();
                for (QuestionEleanMarkInfo questionEleanMarkInfo : stuMarkInfo.getAnswers()) {
                    questionList.add(questionEleanMarkInfo.getQuestion_id());
                }
                MarkQuestionListInfo info = new MarkQuestionListInfo(stuMarkInfo.getSession_id(), questionList);
                markQuestionListInfo.add(info);
            }

            SlpTeacherNetBiz.markQuestionList(mPaperInfo.getId(), markQuestionListInfo,
                    new IBizCallback<String, IExamOverviewView>(getViewRef()) {
                        @Override
                        public void onSuccess(final String s) {
                            if (getView() != null) {
                                getView().dismissLoading();
                                // On success the cache is updated first. Then the "complete_mark"
                                // event goes out to other subscribers and the toast is shown, all
                                // only while a view is attached.
                                ExamDataBiz.instance().completeBatchMark();
                                EventBus.postEvent("complete_mark");
                                getView().showToast(R.string.slp_te_complete_mark_success);
                            }
                        }

                        @Override
                        public void onFailure(final int code, final String errCode, final String errMsg) {
                            super.onFailure(code, errCode, errMsg);
                            // Any failure closes the loading indicator; the base callback is
                            // called first.
                            getView().dismissLoading();
                        }

                        @Override
                        protected int defaultErrorPrompt(String code) {
                            // FEP/EXAM_INVALID gets the invalid-exam prompt; every other code gets
                            // the completion failure prompt.
                            if (code.equals("FEP/EXAM_INVALID")) {
                                return R.string.slp_te_exam_invalid;
                            } else if (code.equals("FEP/EXAM_INVALID")) {
                                return R.string.slp_te_exam_invalid;
                            }
                            return R.string.slp_te_complete_mark_failed;
                        }
                    });
        } else {
            List<String> list = new ArrayList<>();
            for (StuMarkInfo stuMarkInfo : stuMarkList) {
                list.add(stuMarkInfo.getSession_id());
            }
            SlpTeacherNetBiz.completeBatchMark(mPaperInfo.getId(), mPaperInfo.getClass_id(), list,
                    new IBizCallback<String, IExamOverviewView>(getViewRef()) {
                @Override
                public void onSuccess(String s) {
                    if (getView() != null) {
                        getView().dismissLoading();
                        // Same success handling as question mode: cache updated, then the event
                        // posted, then the toast.
                        ExamDataBiz.instance().completeBatchMark();
                        EventBus.postEvent("complete_mark");
                        getView().showToast(R.string.slp_te_complete_mark_success);
                    }
                }

                @Override
                public void onFailure(final int code, final String errCode, final String errMsg) {
                    super.onFailure(code, errCode, errMsg);
                    getView().dismissLoading();
                }

                @Override
                protected int defaultErrorPrompt(String code) {
                    // FEP/EXAM_INVALID gets the invalid-exam prompt; every other code gets the
                    // completion failure prompt.
                    if (code.equals("FEP/EXAM_INVALID")) {
                        return R.string.slp_te_exam_invalid;
                    } else if (code.equals("FEP/EXAM_INVALID")) {
                        return R.string.slp_te_exam_invalid;
                    }
                    return R.string.slp_te_complete_mark_failed;
                }
            });
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposing cancels the marking-settings and exam-info subscriptions. A disposed
        // CompositeDisposable also disposes anything added to it later.
        mDisposables.dispose();
    }

}
