/*
 * Runs a teacher's grading screen for unmarked answers, laid out as one pager of
 * question-by-student pages. init pulls the paper, the unmarked questions and the student answers
 * from the shared ExamDataBiz store and picks a start page. Each move between pages first builds a
 * mark result from the score widgets, or from stored remark data, and may queue it as a
 * SaveMarkTask; then it rebinds the view to the new pair. Page numbers are questionIndex ×
 * studentCount + studentIndex throughout. Leaving or completing waits for queued saves through a
 * runnable that the task listener runs, then sends one of two completion requests chosen by mark
 * mode.
 */
package com.nd.slp.exam.teacher.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.component.mafnet.HttpCmd;
import com.nd.android.component.singletaskqueue.BaseQueueTask;
import com.nd.android.component.singletaskqueue.TaskManager;
import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.network.utils.HeadUtils;
import com.nd.slp.exam.teacher.adapter.data.QuestionMarkItemData;
import com.nd.slp.exam.teacher.biz.ConvertBiz;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.CollectionItemInfo;
import com.nd.slp.exam.teacher.entity.MarkQuestionListInfo;
import com.nd.slp.exam.teacher.entity.MarkingSetBean;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.PaperSummaryInfo;
import com.nd.slp.exam.teacher.entity.mark.MarkRemarkItemInfo;
import com.nd.slp.exam.teacher.entity.mark.MarkRemarkSubItemInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkResultInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkResultItemInfo;
import com.nd.slp.exam.teacher.entity.mark.StuMarkInfo;
import com.nd.slp.exam.teacher.entity.question.NeedMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.intf.IScoreStandardOperate;
import com.nd.slp.exam.teacher.net.request.PutMarkRequest;
import com.nd.slp.exam.teacher.presenter.viewintf.INewQuestionMarkView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.slp.exam.teacher.widget.new_question.QuestionUtils;
import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkItem;
import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkSubItem;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Presenter for INewQuestionMarkView; collecting and cancelling answers go through
 * QuestionAnswerCollectPresenter, which calls back into collectSuccess and collectFail here.
 */
public class NewQuestionMarkPresenter extends QuestionAnswerCollectPresenter<INewQuestionMarkView> {

    private static final String TAG = NewQuestionMarkPresenter.class.getSimpleName();
    /**
     * Set once by initIsShowRealName; it decides whether the view gets real student names or the
     * generated names kept in mRandomStudentNameMap.
     */
    public boolean mIsShowStudentName;


    /**
     * Holds only the unmarked questions, in the same order as mQuestionIds, so a question index
     * means the same thing in both lists.
     */
    private List<QuestionInfo> mQuestionInfos;
    private QuestionInfo mQuestionInfo;
    protected CollectionItemInfo mCollectionItemInfo;
    /**
     * After init, this list is cut down to the students whose ids are in mStudentIds.
     */
    public List<StuMarkInfo> mStuMarkInfos;
    private PaperInfo mPaperInfo;
    private PaperSummaryInfo mPaperSummaryInfo;
    private List<String> mStudentIds;
    private int mQuestionIndex;
    private QuestionEleanMarkInfo mQuestionMarkInfo;
    /**
     * Index of the current question within mAllQuestionIds, which lists every question;
     * mQuestionIndex counts only within the unmarked list mQuestionIds.
     */
    private int mQuestionIndexFromAll;
    private List<String> mAllQuestionIds;
    private List<String> mQuestionIds;
    private String mCurrentStuQuesComment;
    /**
     * Maps a student id to a display name made by the view; it is created and filled lazily in
     * getCurQuestionAllStuMarkInfos, and a name once given is not replaced.
     */
    private Map<String, String> mRandomStudentNameMap = null;
    private int mSubQuestionIndex;
    private MarkingSetBean markingSetBean;

    /**
     * One entry per question and student pair, question-major, with pairs that have no answer
     * skipped; when nothing is skipped, entry k is question k / studentCount and student k %
     * studentCount.
     */
    private final List<QuestionMarkItemData> adapterData = new ArrayList<>();

    /**
     * Current pager page, and the single source the index helpers use to work out the current
     * question and student.
     */
    private int viewPagerPosition;

    private HashMap<String, QuestionCardInfo> mQuestionVirtualPositionMap = new HashMap<>();
    /**
     * Queue of SaveMarkTask uploads; its listener, mTaskListener, is registered in init and
     * cleared in finish.
     */
    private TaskManager<SaveMarkTask> mSaveMarkTaskManager = new TaskManager<>();
    /**
     * Work put off until every queued save is done; back and onClickCompleteMark set it only when
     * a save was queued.
     */
    private Runnable mAllCompleteRunnable;

    /**
     * Needs the shared store to be filled already; when the paper, summary, marking settings,
     * questions or student answers are missing, it closes the screen and returns before any index
     * is worked out.
     */
    public void init(Bundle bundle) {
        mPaperInfo = ExamDataBiz.instance().getPaperInfo();
        getView().showPaperInfo(mPaperInfo);
        mPaperSummaryInfo = ExamDataBiz.instance().getPaperSummaryInfo_unmark();
        mQuestionInfos = ExamDataBiz.instance().getQuestionInfos_unmark();
        mStuMarkInfos = ExamDataBiz.instance().getStuMarkInfos_unmark();
        mAllQuestionIds = ExamDataBiz.instance().getQuestionIds();
        mQuestionIds = ExamDataBiz.instance().getQuestionIds_unmark();
        mQuestionVirtualPositionMap = ExamDataBiz.instance().getQuestionVirtualPositionMap();
        mQuestionInfo = ExamDataBiz.instance().getCurrQuestionInfo();
        // A value of -1 for any of these extras means none was passed, and the code below picks a
        // starting point itself.
        int studentIndex = bundle.getInt("student_index", -1);
        mQuestionIndex = bundle.getInt("question_index", -1);
        mSubQuestionIndex = bundle.getInt("sub_question_index", -1);
        markingSetBean = (MarkingSetBean) bundle.getSerializable("KEY_MARKING_SET");

        if (mPaperInfo == null || mPaperSummaryInfo == null || markingSetBean == null
                || EmptyUtil.isEmpty(mQuestionInfos)
                || EmptyUtil.isEmpty(mStuMarkInfos)) {
            getView().finishActivity();
            return;
        }

        initIsShowRealName();

        NeedMarkInfo needMarkInfo = null;
        // With no question given, it starts at the question of the next pair that still needs
        // marking, as found by NeedMarkInfo from the topic mark results, and falls back to the
        // first question.
        if (mQuestionIndex == -1) {
            needMarkInfo = NeedMarkInfo.getNeedMarkInfo(mQuestionIds, ExamDataBiz.instance().getTopicMarkResult());
            if (needMarkInfo != null) {
                mQuestionIndex = getQuestionIndex(needMarkInfo.getQid());
            } else {
                mQuestionIndex = 0;
            }
        }
        // mQuestionIndex counts within the unmarked list here, so it must not be -1;
        // getQuestionIndex returns -1 when the needed question id is not among mQuestionIds.
        mQuestionInfo = mQuestionInfos.get(mQuestionIndex);
        ExamDataBiz.instance().setCurrQuestionInfo(mQuestionInfo);

        // This read has to come before the filter below, which keeps only the StuMarkInfo entries
        // whose user id is in this list.
        mStudentIds = ExamDataBiz.instance().getQuestionStudentIds();
        if (mStuMarkInfos != null) {
            List<String> uidList = new ArrayList<>();
            for (int i = 0; i < mStuMarkInfos.size(); i++) {
                for (String uid : mStudentIds) {
                    if (mStuMarkInfos.get(i).getUser_id().equals(uid)) {
                        uidList.add(uid);
                    }
                }
            }
            // Removing through the iterator keeps the original order of mStuMarkInfos and avoids a
            // ConcurrentModificationException while the list is changed.
            Iterator<StuMarkInfo> iterator = mStuMarkInfos.iterator();
            while (iterator.hasNext()) {
                if (!uidList.contains(iterator.next().getUser_id())) {
                    iterator.remove();
                }
            }
        }

        // When the next unmarked pair was used for the question, the start student comes from the
        // same pair, so the first page shown is that exact answer.
        if (studentIndex == -1) {
            if (needMarkInfo == null) {
                studentIndex = 0;
            } else {
                studentIndex = getStudentIndex(needMarkInfo.getUid());
            }
        }

        // Example: 4 filtered students, question 2 and student 1 give page 4 × 2 + 1 = 9.
        viewPagerPosition = mStuMarkInfos.size() * mQuestionIndex + studentIndex;

        // The listener must be in place before any save is queued, so that onAllComplete can run
        // mAllCompleteRunnable.
        mSaveMarkTaskManager.registerTaskListener(mTaskListener);
        firstInitData();
    }

    /**
     * Anonymous marking for the paper's test type hides real names first; otherwise names are
     * hidden only when the mark mode is "question". Example: a UNITTEST with the unit-test
     * anonymous flag off and mark mode "student" shows real names.
     */
    private void initIsShowRealName() {
        if ((mPaperInfo.getTest_type().equals("TERMTEST") && markingSetBean.isTermTestAnonymous())
				|| (mPaperInfo.getTest_type().equals("UNITTEST") && markingSetBean.isUnitTestAnonymous())
				|| (mPaperInfo.getTest_type().equals("DAILYTEST") && markingSetBean.isDailyTestAnonymous())) {
            mIsShowStudentName = false;
        } else {
            if (mPaperInfo.getMark_mode().equals("question")) {
                mIsShowStudentName = false;
            } else {
                mIsShowStudentName = true;
            }
        }
    }

    /**
     * Order matters here: buildAdapterData must fill adapterData before
     * getCurQuestionAllStuMarkInfos, which reads the entry at viewPagerPosition. That call's list
     * is thrown away and it runs only to fill the random name map before the view refreshes.
     */
    @Override
    public void refreshData() {
        getView().switchTitleRightDrawable(false);

        // Turns the page into an unmarked-question index, then into that question's place in the
        // full question list, for display.
        mQuestionIndexFromAll = getQuestionIndexFromAll(mQuestionIds.get(getQuestionIndex(viewPagerPosition)));
        buildAdapterData();
        getCurQuestionAllStuMarkInfos();
        getView().refreshQuestions(viewPagerPosition, mSubQuestionIndex);
    }

    /**
     * Loops over questions on the outside and students on the inside, which gives the
     * question-major order the page formula relies on. Pairs where convertToQuestionMarkInfo
     * returns null, because the student has no answer to that question, add no entry.
     */
    private void buildAdapterData() {
        List<QuestionMarkItemData> questionMarkItemInfos = new ArrayList<>();
        for (int i = 0; i < mQuestionInfos.size(); i++) {
            for (int j = 0; j < mStuMarkInfos.size(); j++) {
                String studentUserId = mStuMarkInfos.get(j).getUser_id();
                QuestionEleanMarkInfo questionMarkInfo = convertToQuestionMarkInfo(mQuestionInfos.get(i).getId(),
                        mStuMarkInfos.get(j));
                if (questionMarkInfo != null) {
                    QuestionMarkItemData questionMarkItemInfo = new QuestionMarkItemData(mQuestionInfos.get(i), i, studentUserId,
                            j, questionMarkInfo);
                    questionMarkItemInfos.add(questionMarkItemInfo);
                }
            }
        }

        // Appends to the list and does not replace it, because the view keeps this same list
        // object through getAdapterData.
        adapterData.addAll(questionMarkItemInfos);
        Log.d(TAG, "adapterData.size = " + adapterData.size());
    }

    /**
     * Looks up a question id in the unmarked list; -1 when it is not there. The int overload of
     * the same name instead turns a page into a question index.
     */
    private int getQuestionIndex(String qid) {
        for (int i = 0; i < mQuestionIds.size(); i++) {
            if (mQuestionIds.get(i).equals(qid)) {
                return i;
            }
        }
        return -1;
    }

    public QuestionCardInfo getQuestionCardInfo(String qid) {
        if (getQuestionVirtualPositionMap() != null) {
            return getQuestionVirtualPositionMap().get(qid);
        }
        return null;
    }

    /**
     * Fetches the map from the store again whenever it is null or empty, so a map filled after
     * init is still found.
     */
    public HashMap<String, QuestionCardInfo> getQuestionVirtualPositionMap() {
        if (mQuestionVirtualPositionMap == null || mQuestionVirtualPositionMap.size() == 0) {
            mQuestionVirtualPositionMap = ExamDataBiz.instance().getQuestionVirtualPositionMap();
        }
        return mQuestionVirtualPositionMap;
    }

    /**
     * Index in the full question list, or -1 when the id is not there.
     */
    public int getQuestionIndexFromAll(String qid) {
        return mAllQuestionIds.indexOf(qid);
    }

    /**
     * Linear search by exact match over mStudentIds; returns -1 when the id is not there.
     */
    public int getStudentIndex(String stuId) {
        for (int i = 0; i < mStudentIds.size(); i++) {
            if (mStudentIds.get(i).equals(stuId)) {
                return i;
            }
        }
        return -1;
    }

    private QuestionInfo getQuestionInfo(String qid) {
        for (QuestionInfo questionInfo : mQuestionInfos) {
            if (questionInfo.getId().equals(qid)) {
                return questionInfo;
            }
        }
        return null;
    }

    /**
     * canCommit is worked out before saveLocalMark on purpose: saveLocalMark overwrites the stored
     * remark and clears its from-server flag, and canCommitMark reads both. Only a completed
     * result whose student is found gets queued. The return value tells callers whether they must
     * wait for the queue.
     */
    private boolean saveQuestionMark(QuestionMarkResultInfo questionMarkResInfo) {
        boolean canCommit = canCommitMark(questionMarkResInfo);
        saveLocalMark(questionMarkResInfo, mQuestionMarkInfo);
        if (!canCommit) {
            return false;
        }
        // The student comes from the page the result was built on, so this must run before
        // viewPagerPosition changes.
        StuMarkInfo stuMarkInfo = getStuMarkInfo(adapterData.get(viewPagerPosition).getStudentUserId());
        if (stuMarkInfo != null) {
            // The task id joins the question id and the student user id, naming one upload per
            // question and student pair.
            String taskId = questionMarkResInfo.getQuestion_id() + adapterData.get(viewPagerPosition).getStudentUserId();
            mSaveMarkTaskManager.addTask(new SaveMarkTask(taskId, stuMarkInfo.getSession_id(), questionMarkResInfo, mQuestionMarkInfo));
            return true;
        }
        return false;
    }

    private boolean isShowRealName() {
        return mIsShowStudentName;
    }

    /**
     * Compares with the constant on the left, so a null test type gives false instead of throwing.
     */
    public boolean isTermOrUnitTest() {
        return "TERMTEST".equals(mPaperInfo.getTest_type()) || "UNITTEST".equals(mPaperInfo.getTest_type());
    }

    /**
     * Shows only the sum of the live score widgets; objective scores are added later, in
     * getMarkResultInfo.
     */
    public void scoreChange() {
        float score = getTotalScoreFromView();
        getView().changeScore(score);
    }

    /**
     * Puts every student's answer to the current question into marked and unmarked groups, using
     * QuestionEleanMarkInfo.hasMarked, for the student list popup. The current student is passed
     * as a numeric id, so the user id string must parse as a long.
     */
    public void clickTitle() {
        List<QuestionEleanMarkInfo> stuMarkInfos = getCurQuestionAllStuMarkInfos();
        if (stuMarkInfos == null) {
            return;
        }
        final boolean isShowRealName = isShowRealName();
        int questionIndexFromAll = getQuestionIndexFromAll(adapterData.get(viewPagerPosition).getQuestionInfo().getId());

        List<QuestionEleanMarkInfo> hasMarkInfos = new ArrayList<>();
        List<QuestionEleanMarkInfo> noMarkInfos = new ArrayList<>();
        for (int i = 0; i < getCurQuestionAllStuMarkInfos().size(); i++) {
            QuestionEleanMarkInfo stuMarkInfo = getCurQuestionAllStuMarkInfos().get(i);
            if (QuestionEleanMarkInfo.hasMarked(stuMarkInfo)) {
                hasMarkInfos.add(stuMarkInfo);
            } else {
                noMarkInfos.add(stuMarkInfo);
            }
        }

        // Long.valueOf throws NumberFormatException when the id is not numeric.
        long currentStudent = Long.valueOf(adapterData.get(viewPagerPosition).getStudentUserId());
        getView().showMarkStudentList(hasMarkInfos, noMarkInfos, isShowRealName, mRandomStudentNameMap, currentStudent, questionIndexFromAll);
    }

    public void dismissStudentListPopupWindow() {
        getView().revertTitle(isShowRealName(), adapterData.get(viewPagerPosition).getStudentUserId());
    }

    /**
     * On a disabled paper it closes at once without saving. Otherwise it stops media, tries to
     * save the current page, and when an upload was queued it shows a loading view and closes only
     * after the queue reports that all tasks are done.
     */
    public void back() {
        if (mPaperInfo != null && mPaperInfo.is_disabled()) {
            finish();
            return;
        }
        MediaPlayHelper.getInstance().finish();
        boolean isSaving = saveQuestionMark(getMarkResultInfo());
        if (isSaving) {
            getView().showLoading(R.string.slp_te_data_dealing);
            // This runnable is not cleared after it runs; finish unregisters the listener, so it
            // is not called again.
            mAllCompleteRunnable = new Runnable() {
                @Override
                public void run() {
                    getView().dismissLoading();
                    finish();
                }
            };
        } else {
            finish();
        }
    }

    /**
     * Unregistering first means a save still running cannot set off a pending runnable after the
     * activity is closed.
     */
    public void finish() {
        mSaveMarkTaskManager.registerTaskListener(null);
        getView().finishActivity();
    }


    /**
     * Needs a working network and a paper that is not disabled. The current page is saved first,
     * and the check for unmarked pairs runs only after queued uploads finish, so it sees the
     * result of this last save.
     */
    public void onClickCompleteMark() {
        if (!NetWorkUtil.checkNetWork(true)) {
            return;
        }
        if (mPaperInfo.is_disabled()) {
            getView().showToast(R.string.slp_te_exam_invalid);
            return;
        }
        boolean isSaving = saveQuestionMark(getMarkResultInfo());
        // This second disabled check is reached after saveQuestionMark.
        if (!mPaperInfo.is_disabled()) {
            if (isSaving) {
                getView().showLoading(R.string.slp_te_data_dealing);
                mAllCompleteRunnable = new Runnable() {
                    @Override
                    public void run() {
                        beforeCompleteMark();
                        // Clearing the field means a later onAllComplete, for saves queued after
                        // this, does not start the completion check again.
                        mAllCompleteRunnable = null;
                    }
                };
            } else {
                beforeCompleteMark();
            }
        }
    }

    /**
     * Sends completion in one of two forms picked by mark mode. "question" mode sends, for each
     * student session, the ids of all answered questions; any other mode sends only the session
     * ids together with the class id. Both success paths tell the store about the batch
     * completion, post "complete_mark" and close the flow through the view.
     */
    public void completeMark() {
        getView().showLoading(R.string.slp_te_complete_mark_ing);
        // Throws NullPointerException when the paper has no mark mode, since equals is called on
        // the value the getter returns.
        if (mPaperInfo.getMark_mode().equals("question")) {
            List<MarkQuestionListInfo> list = new ArrayList<>();
            MarkQuestionListInfo info;
            List<String> question_ids;
            String session_id;
            for (StuMarkInfo marks : mStuMarkInfos) {
                question_ids = new ArrayList<>();
                for (int i = 0; i < marks.getAnswers().size(); i++) {
                    question_ids.add(marks.getAnswers().get(i).getQuestion_id());
                }
                session_id = marks.getSession_id();
                info = new MarkQuestionListInfo(session_id, question_ids);
                list.add(info);
            }
            // IBizCallback gets only a view reference, so each callback checks getView() for null
            // before it touches the UI.
            SlpTeacherNetBiz.markQuestionList(mPaperInfo.getId(), list, new IBizCallback<String, INewQuestionMarkView>(getViewRef()) {
                @Override
                public void onSuccess(String s) {
                    if (getView() != null) {
                        getView().dismissLoading();
                        ExamDataBiz.instance().completeBatchMark();
                        EventBus.postEvent("complete_mark");
                        getView().showToast(R.string.slp_te_complete_mark_success);
                        getView().completeMark();
                        EventBus.postEvent("commit_mark_up");
                    }
                }

                @Override
                public void onFailure(int code, String serverErrorCode, String msg) {
                    super.onFailure(code, serverErrorCode, msg);
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                }

                @Override
                protected int defaultErrorPrompt(String serverErrorCode) {
                    // Only the server code FEP/EXAM_INVALID gets its own message; every other code
                    // gets the generic failure text.
                    if (serverErrorCode.equals("FEP/EXAM_INVALID")) {
                        return R.string.slp_te_exam_invalid;
                    }
                    return R.string.slp_te_complete_mark_failed;
                }
            });
        } else {
            List<String> sessionIds = new ArrayList<>();
            for (StuMarkInfo stuMarkInfo : mStuMarkInfos) {
                sessionIds.add(stuMarkInfo.getSession_id());
            }
            // Unlike the question-mode branch, success here does not post "commit_mark_up".
            SlpTeacherNetBiz.completeBatchMark(mPaperInfo.getId(), mPaperInfo.getClass_id(), sessionIds, new IBizCallback<String, INewQuestionMarkView>(getViewRef()) {
                @Override
                public void onSuccess(String data) {
                    if (getView() != null) {
                        getView().dismissLoading();
                        ExamDataBiz.instance().completeBatchMark();
                        EventBus.postEvent("complete_mark");
                        getView().showToast(R.string.slp_te_complete_mark_success);
                        getView().completeMark();
                    }
                }

                @Override
                public void onFailure(int code, String serverErrorCode, String msg) {
                    super.onFailure(code, serverErrorCode, msg);
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                }

                @Override
                protected int defaultErrorPrompt(String serverErrorCode) {
                    if (serverErrorCode.equals("FEP/EXAM_INVALID")) {
                        return R.string.slp_te_exam_invalid;
                    }
                    return R.string.slp_te_complete_mark_failed;
                }
            });
        }
    }

    /**
     * Runs after pending saves finish. It looks for a question and student pair still needing
     * marks among the unmarked questions; with none it asks for plain confirmation, otherwise it
     * passes that pair's question id and user id so the view can offer to jump to it.
     */
    public void beforeCompleteMark() {
        if (mPaperInfo.is_disabled()) {
            getView().dismissLoading();
            return;
        }
        Map<String, Map<String, Integer>> topicMarkResult = ExamDataBiz.instance().getTopicMarkResult();
        NeedMarkInfo needMarkInfo = NeedMarkInfo.getNeedMarkInfo(mQuestionIds, topicMarkResult);
        if (needMarkInfo == null) {
            getView().dismissLoading();
            getView().confirmToMarkQuestion();
        } else {
            getView().dismissLoading();
            getView().confirmToMarkQuestion(needMarkInfo.getQid(), needMarkInfo.getUid());
        }
    }

    /**
     * Moves to another student within the current question; it saves first only when add is true.
     * The question index is read from the old page before viewPagerPosition is overwritten.
     */
    public void gotoStudent(int stuIndex, boolean add) {
        MediaPlayHelper.getInstance().finish();
        if (add) {
            saveQuestionMark(getMarkResultInfo());
        }

        // Example: 3 students, page 7 (question 2) and stuIndex 0 give page 2 × 3 + 0 = 6.
        viewPagerPosition = getQuestionIndex(viewPagerPosition) * mStudentIds.size() + stuIndex;
        switchStudent();
    }

    /**
     * The second argument is looked up among the student ids, so it has to match a user id in
     * mStudentIds or the student index becomes -1.
     */
    public void gotoQuestion(String qid, String sessionId) {
        gotoQuestion(getQuestionIndex(qid), getStudentIndex(sessionId));
    }

    public void gotoQuestion(int questionIndex) {
        gotoQuestion(questionIndex, 0);
    }

    /**
     * The current page is saved even when the target index is out of range; in that case only an
     * error is logged and the page stays where it was.
     */
    public void gotoQuestion(int questionIndex, int stuIndex) {
        LogUtil.d(TAG, "gotoQuestion questionIndex=" + questionIndex);
        // save current question
        saveQuestionMark(getMarkResultInfo());
        // Example: 5 unmarked questions allow indexes 0 to 4; prevQuestion on question 0 asks for
        // -1 and ends up in the else branch.
        if (questionIndex >= 0 && questionIndex < mQuestionIds.size()) {
            mQuestionIndex = questionIndex;
            mQuestionInfo = getQuestionInfo(mQuestionIds.get(questionIndex));
            ExamDataBiz.instance().setCurrQuestionInfo(mQuestionInfo);

            mStudentIds = ExamDataBiz.instance().getQuestionStudentIds();
            getView().initTotal(mStudentIds.size(), mQuestionInfos.size());
            // The student list is reloaded from the store just above, so the page is worked out
            // with the current student count.
            viewPagerPosition = questionIndex * mStudentIds.size() + stuIndex;
            mQuestionIndexFromAll = getQuestionIndexFromAll(mQuestionIds.get(getQuestionIndex(viewPagerPosition)));
            String stuId = adapterData.get(viewPagerPosition).getStudentUserId();
            getView().switchQuestion(mQuestionInfo, mQuestionIndexFromAll, stuId,
                    getStuIndex(viewPagerPosition), getCurQuestionAllStuMarkInfos());
        } else {
            LogUtil.e(TAG, "gotoQuestion failed, index out of range " + questionIndex);
        }
    }

    /**
     * Relies on gotoQuestion's range check to do nothing on the first question.
     */
    public void prevQuestion() {
        int currentQuestion = getQuestionIndex(viewPagerPosition);
        gotoQuestion(--currentQuestion);
    }

    /**
     * Sets the total to the plain sum of the sub-item scores; with no subs the total becomes 0.
     * Throws if getSubs returns null.
     */
    private void changeScore(QuestionEleanMarkInfo questionMarkInfo) {
        if (questionMarkInfo != null) {
            float score = 0;
            for (QuestionMarkItemInfo item : questionMarkInfo.getSubs()) {
                score += item.getScore();
            }
            questionMarkInfo.setScore(score);
        }
    }

    private StuMarkInfo getStuMarkInfo(String stuId) {
        for (StuMarkInfo stuMarkInfo : mStuMarkInfos) {
            if (stuMarkInfo.getUser_id().equals(stuId)) {
                return stuMarkInfo;
            }
        }

        return null;
    }

    /**
     * Finds the student's answer to the given question and fills it in place, so every caller
     * shares and changes the same object held in StuMarkInfo. It sets the user id, parsed as a
     * long, and the session id; remark items and image answer data are parsed only when still
     * null, so later calls reuse them. It returns null for a null student or when no answer has
     * the id.
     */
    private QuestionEleanMarkInfo convertToQuestionMarkInfo(String qid, StuMarkInfo stuMarkInfo) {
        QuestionEleanMarkInfo questionMarkInfo = null;
        if (stuMarkInfo != null) {
            for (QuestionEleanMarkInfo qInfo : stuMarkInfo.getAnswers()) {
                if (qInfo.getQuestion_id().equals(qid)) {
                    questionMarkInfo = qInfo;
                    break;
                }
            }
            if (questionMarkInfo != null) {
                questionMarkInfo.setUser_id(Long.valueOf(stuMarkInfo.getUser_id()));
                questionMarkInfo.setSession_id(stuMarkInfo.getSession_id());


                if (questionMarkInfo.getMarkRemarkItemInfos() == null) {
                    questionMarkInfo.setMarkRemarkItemInfos(ConvertBiz.convert2Obj_MarkRemark(questionMarkInfo.getMarking_remark()));
                }

                if (questionMarkInfo.getImageAnswerInfo() == null) {
                    // A null subs list counts as zero sub-items for the image answer conversion.
                    int subCount = questionMarkInfo.getSubs() == null ? 0 : questionMarkInfo.getSubs().size();
                    questionMarkInfo.setImageAnswerInfo(
                            ConvertBiz.convert2Obj_ImageAnswerInfo(questionMarkInfo.getAnswer(), subCount)
                    );
                }
            }
        }
        return questionMarkInfo;
    }

    /**
     * Uses the current question's id, so its result changes whenever mQuestionInfo changes.
     */
    @Deprecated
    private QuestionEleanMarkInfo convertToQuestionMarkInfo(StuMarkInfo stuMarkInfo) {
       return convertToQuestionMarkInfo(mQuestionInfo.getId(), stuMarkInfo);
    }

    /**
     * The map is filled only by getCurQuestionAllStuMarkInfos, so this returns null for an id not
     * yet seen there.
     */
    public String getRandomMarkStudentIndex(String studentId) {
        return mRandomStudentNameMap.get(studentId);
    }

    /**
     * Builds a list of each student's answer to the current page's question, in mStudentIds order,
     * with null where a student has no StuMarkInfo or no answer. Each new student id also gets a
     * generated name, keyed by how many names exist, so the first id seen gets name 0, the next
     * name 1, and so on.
     */
    private List<QuestionEleanMarkInfo> getCurQuestionAllStuMarkInfos() {
        List<QuestionEleanMarkInfo> questionMarkInfos = new ArrayList<>();
        if (mRandomStudentNameMap == null) {
            mRandomStudentNameMap = new HashMap<>();
        }
        for (int i = 0, count = mStudentIds.size(); i < count; i++) {
            String stuId = mStudentIds.get(i);
            StuMarkInfo stuMarkInfo = getStuMarkInfo(stuId);
            questionMarkInfos.add(i, convertToQuestionMarkInfo(adapterData.get(viewPagerPosition).getQuestionInfo().getId(), stuMarkInfo));
            if (!mRandomStudentNameMap.containsKey(stuId)) {
                mRandomStudentNameMap.put(stuId, getView().getRandomMarkStudentName(mRandomStudentNameMap.size()));
            }
        }
        return questionMarkInfos;
    }

    /**
     * Binds the view to the pair on the current page. An entry without mark data shows the failure
     * view and leaves mQuestionMarkInfo unchanged. Otherwise it sets mQuestionMarkInfo, which the
     * next getMarkResultInfo reads, loads the collection state and the cached comment, and sets
     * the comment and collect buttons.
     */
    private void switchStudent() {
        QuestionMarkItemData mQuestionItemData = adapterData.get(viewPagerPosition);
        if (mQuestionItemData.getQuestionMarkInfo() == null) {
            showFailureView();
            return;
        }

        getView().updateSwitchQuestionButton(viewPagerPosition);
        mQuestionMarkInfo = mQuestionItemData.getQuestionMarkInfo();
        mCollectionItemInfo = ExamDataBiz.instance().getCollectionItemInfo(mQuestionItemData.getQuestionInfo().getId()
                , mQuestionItemData.getQuestionMarkInfo().getSession_id());
        getView().switchStudent(mQuestionItemData.getQuestionInfo(), adapterData.get(viewPagerPosition).getStudentUserId(),
                mQuestionItemData.getQuestionMarkInfo(), isShowRealName());

        getView().initCollectionInfo(mCollectionItemInfo);
        String contentStuQuesComment1 = ExamDataBiz.instance().getCommentItemInfo(mQuestionItemData.getQuestionInfo().getId(), mQuestionItemData.getQuestionMarkInfo().getSession_id());
        mCurrentStuQuesComment = contentStuQuesComment1;
        // A non-empty cached comment switches the button to its second label; null or empty keeps
        // the first.
        if (contentStuQuesComment1 != null && contentStuQuesComment1.toString().length() != 0) {
            getView().showCommentBtn(R.string.slp_te_mark_comment_btn_text2);
        } else {
            getView().showCommentBtn(R.string.slp_te_mark_comment_btn_text1);
        }

        // The collect button stays disabled while a collect request for this question and student
        // is still running.
        getView().initCollectButtonEnable(!isStudentQuestionCollecting(mQuestionItemData.getQuestionInfo().getId(), mQuestionItemData.getQuestionMarkInfo().getUser_id() + ""));
        showSuccessView();
    }

    /**
     * Opens the comment editor for the current page's session and question, passing in the cached
     * comment so the editor starts from it.
     */
    public void addOrEditComment(){
        List<QuestionEleanMarkInfo> questionMarkInfos = getCurQuestionAllStuMarkInfos();
        QuestionEleanMarkInfo questionInfo = questionMarkInfos.get(getStuIndex(viewPagerPosition));

        IntentHelp.toMarkComment(getView().getViewActivity(),
                mPaperInfo.getId(), questionInfo.getSession_id(),
                mQuestionIds.get(getQuestionIndex(viewPagerPosition)), mCurrentStuQuesComment, 11);
    }

    /**
     * Stores the edited comment for this page both here and in the shared store under the question
     * id and session id, then sets the button label with the same empty check that switchStudent
     * uses.
     */
    public void updateCommentCache(String comment){
        mCurrentStuQuesComment = comment;
        List<QuestionEleanMarkInfo> questionMarkInfos = getCurQuestionAllStuMarkInfos();
        QuestionEleanMarkInfo questionInfo = questionMarkInfos.get(getStuIndex(viewPagerPosition));
        ExamDataBiz.instance().updateCommentItemInfo(mQuestionIds.get(getQuestionIndex(viewPagerPosition)),
                questionInfo.getSession_id(), mCurrentStuQuesComment);
        if (mCurrentStuQuesComment != null && mCurrentStuQuesComment.length() != 0) {
            getView().showCommentBtn(R.string.slp_te_mark_comment_btn_text2);
        } else {
            getView().showCommentBtn(R.string.slp_te_mark_comment_btn_text1);
        }
    }


    /**
     * Decides whether a finished result must be uploaded. An incomplete or null result never is. A
     * stored answer not yet confirmed by the server always is. Otherwise the result's remark, here
     * called old, is checked against the stored remark, here called new, entry by entry, and it
     * uploads only when some entry differs.
     */
    private boolean canCommitMark(QuestionMarkResultInfo QuestionMarkResultInfo) {
        if (QuestionMarkResultInfo == null || !QuestionMarkResultInfo.isMarkCompleted()) {
            return false;
        }
        if (!mQuestionMarkInfo.isMarkRemarkFromServer()) {
            return true;
        }

        // The names run against the data: oldMarkRemark is the result being saved and
        // newMarkRemark is what is already stored.
        String oldMarkRemark = QuestionMarkResultInfo.getMarking_remark();
        String newMarkRemark = mQuestionMarkInfo.getMarking_remark();

        List<MarkRemarkItemInfo> oldRemarks = ConvertBiz.convert2Obj_MarkRemark(oldMarkRemark);
        List<MarkRemarkItemInfo> newRemarks = ConvertBiz.convert2Obj_MarkRemark(newMarkRemark);

        // With no usable stored remark, it uploads only when the result's remark parses into a
        // list.
        if (newRemarks == null || newMarkRemark.isEmpty()) {
            return oldRemarks != null;
        }
        if ( oldRemarks == null){
            return false;
        }

        // Loops over the result's entries by position, so a stored list with fewer entries throws
        // IndexOutOfBoundsException, which the catch below counts as a change.
        for (int i = 0; i < oldRemarks.size() ; ++i) {
            try {
                MarkRemarkItemInfo oldRemark = oldRemarks.get(i);
                MarkRemarkItemInfo newRemark = newRemarks.get(i);
                boolean isDifferent = false;

                // Scores count as equal within 0.1. Example: 2.0 and 2.05 differ by 0.05 and count
                // as the same, while 2.0 and 2.5 count as changed.
                if (Math.abs(oldRemark.getScore() - newRemark.getScore()) > 0.1
                        || oldRemark.getQuestion_answer_status() != newRemark.getQuestion_answer_status()
                        || !oldRemark.getSq_code().equals(newRemark.getSq_code())) {
                    isDifferent = true;
                }

                // Sub-items are compared by mark_index and standard_code only when both lists are
                // non-empty; an item with sub-items in the result and none stored counts as
                // changed.
                if (!isDifferent) {
                    List<MarkRemarkSubItemInfo> oldSubItems = oldRemark.getItems();
                    List<MarkRemarkSubItemInfo> newSubItems = newRemark.getItems();

                    //逐项比较评分标准的 mark_index 和 standard_code
                    if (newSubItems != null && newSubItems.size() > 0 && oldSubItems != null && oldSubItems.size() > 0) {
                        for (int n = 0; n < oldSubItems.size(); ++n) {
                            MarkRemarkSubItemInfo oldSubItem = oldSubItems.get(n);
                            MarkRemarkSubItemInfo newSubItem = newSubItems.get(n);
                            isDifferent = !(oldSubItem.getMark_index() == newSubItem.getMark_index()
                                    && oldSubItem.getStandard_code().equals(newSubItem.getStandard_code()));
                            if (isDifferent) {
                                break;
                            }
                        }
                    } else if (newSubItems == null && oldSubItems != null ) {
                        isDifferent = true;
                    }
                }
                if (isDifferent) {
                    return true;
                }
            } catch (NullPointerException | IndexOutOfBoundsException npe) {
                // A null field or a shorter list met while comparing is treated as a difference,
                // so the mark is uploaded and not dropped.
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the result's remark into the stored answer when it is non-empty, not "[]" and differs
     * from the stored text. The copy is marked as not from the server, so the next canCommitMark
     * uploads it as soon as the mark is complete, until a SaveMarkTask succeeds and sets the flag
     * again.
     */
    private void saveLocalMark(QuestionMarkResultInfo QuestionMarkResultInfo, QuestionEleanMarkInfo oldQuestionMarkInfo) {
        if (QuestionMarkResultInfo == null || oldQuestionMarkInfo == null) {
            return;
        }
        String markRemark = QuestionMarkResultInfo.getMarking_remark();
        String oldMarkRemark = oldQuestionMarkInfo.getMarking_remark();

        if (TextUtils.isEmpty(markRemark) || markRemark.equals("[]") || markRemark.equals(oldMarkRemark)) {
            return;
        } else {
            List<MarkRemarkItemInfo> markRemarkItemInfos = ConvertBiz.convert2Obj_MarkRemark(markRemark);
            oldQuestionMarkInfo.setMarking_remark(markRemark);
            oldQuestionMarkInfo.setMarkRemarkItemInfos(markRemarkItemInfos);
            oldQuestionMarkInfo.setMarkRemarkFromServer(false);
        }


    }

    /**
     * Looks up keys 0 to size - 1 in the SparseArray and skips widgets that have been
     * garbage-collected, so only live widgets add to the total.
     */
    private float getTotalScoreFromView() {
        float totalScore = 0;

        SparseArray<WeakReference<IScoreStandardOperate>> scoreStandardOperates = getView().getScoreStandardOperates();
        if (!EmptyUtil.isEmpty(scoreStandardOperates)) {
            for (int i = 0; i < scoreStandardOperates.size(); i++) {
                WeakReference<IScoreStandardOperate> scoreStandardOperate = scoreStandardOperates.get(i);
                if (scoreStandardOperate != null && scoreStandardOperate.get() != null) {
                    totalScore += scoreStandardOperate.get().getScore();
                }
            }
        }

        return totalScore;
    }

    /**
     * Builds the result for the answer in mQuestionMarkInfo. Scores and remarks come from the live
     * score widgets when there are any, or else from the stored remark items; the objective score
     * is added in both cases. The subs, the filled-in objective entries, the remark JSON and the
     * answer status are then derived from that data.
     */
    public QuestionMarkResultInfo getMarkResultInfo() {
        float totalScore = 0;
        List<MarkRemarkItem> scoreResultDatas = null;
        SparseArray<WeakReference<IScoreStandardOperate>> scoreStandardOperates = getView().getScoreStandardOperates();
        // The widget branch reads mQuestionMarkInfo's subs without a null check, unlike the
        // stored-data branch below.
        if (!EmptyUtil.isEmpty(scoreStandardOperates)) {
            scoreResultDatas = new ArrayList<>();
            for (int i = 0; i < scoreStandardOperates.size(); i++) {
                WeakReference<IScoreStandardOperate> scoreStandardOperate = scoreStandardOperates.get(i);
                if (scoreStandardOperate != null && scoreStandardOperate.get() != null) {
                    totalScore += scoreStandardOperate.get().getScore();
                    scoreResultDatas.add(scoreStandardOperate.get().getMarkRemarkData());
                }
            }

            float objectiveScore = QuestionUtils.getObjectiveScore(mQuestionInfo, mQuestionMarkInfo.getSubs());
            totalScore += objectiveScore;

        } else if (mQuestionMarkInfo != null && mQuestionMarkInfo.getMarkRemarkItemInfos() != null) {
            // Without widgets, for example before the page's views exist, the stored remark items
            // are copied into the same MarkRemarkItem form the widgets produce, so the steps below
            // do not care which source was used.
            scoreResultDatas = new ArrayList<>();
            for (MarkRemarkItemInfo markRemarkItemInfo : mQuestionMarkInfo.getMarkRemarkItemInfos()) {
                MarkRemarkItem markRemarkItem = new MarkRemarkItem();
                markRemarkItem.setScore(markRemarkItemInfo.getScore());
                totalScore += markRemarkItemInfo.getScore();
                markRemarkItem.setSqCode(markRemarkItemInfo.getSq_code());
                markRemarkItem.setQuestionAnswerStatus(markRemarkItemInfo.getQuestion_answer_status());
                if (markRemarkItemInfo.getItems() != null) {
                    markRemarkItem.setItems(new ArrayList<MarkRemarkSubItem>());
                    for (MarkRemarkSubItemInfo markRemarkSubItemInfo : markRemarkItemInfo.getItems()) {
                        MarkRemarkSubItem markRemarkSubItem = new MarkRemarkSubItem();
                        markRemarkSubItem.setMarkIndex(markRemarkSubItemInfo.getMark_index());
                        markRemarkSubItem.setStandardCode(markRemarkSubItemInfo.getStandard_code());
                        markRemarkItem.getItems().add(markRemarkSubItem);
                    }
                }
                scoreResultDatas.add(markRemarkItem);
            }

            if (mQuestionInfo != null && mQuestionInfo.getSub_items() != null && mQuestionMarkInfo != null && mQuestionMarkInfo.getSubs() != null) {
                float objectiveScore = QuestionUtils.getObjectiveScore(mQuestionInfo, mQuestionMarkInfo.getSubs());
                totalScore += objectiveScore;
            }
        }

        QuestionMarkResultInfo QuestionMarkResultInfo = new QuestionMarkResultInfo();
        if (mQuestionMarkInfo != null) {
            QuestionMarkResultInfo.setQuestion_id(mQuestionMarkInfo.getQuestion_id());
            // The version is set to 0 whatever the question's own version is.
            QuestionMarkResultInfo.setQuestion_version(0);
            QuestionMarkResultInfo.setScore(totalScore);
            QuestionMarkResultInfo.setMarking_user_id(mQuestionMarkInfo.getMarking_user_id());
            // getMarkSubs runs before initMarkResultInfoWithObjective because the latter fills
            // missing remark entries from the per-sub scores that getMarkSubs returns.
            List<MarkRemarkItemInfo> scoreResultData = getScoreResultData(scoreResultDatas);
            List<QuestionMarkResultItemInfo> markSubInfos = getMarkSubs(scoreResultData);
            QuestionMarkResultInfo.setSubs(markSubInfos);

            //为缺少批阅项的客观小题补上得分和作答状态
            initMarkResultInfoWithObjective(scoreResultData, markSubInfos);

            // Serialized after the objective entries are added, so the JSON holds one entry for
            // each sub-item.
            String markingRemarkStr = QuestionUtils.toJson(scoreResultData);

            //日常考试：生成的 marking_remark 不带 items，生成后再把 items 放回去
            ExamDataBiz examDataBiz = ExamDataBiz.instance();
            // For DAILYTEST papers each entry's items are held aside and replaced by empty lists
            // while serializing, then put back, so the JSON leaves them out but the list in memory
            // keeps them.
            if (examDataBiz.getPaperInfo() != null && "DAILYTEST".equals(examDataBiz.getPaperInfo().getTest_type())) {
                List<List<MarkRemarkSubItemInfo>> items = new ArrayList<>();
                if (scoreResultData != null) {
                    for (int i = 0; i < scoreResultData.size(); i++) {
                        MarkRemarkItemInfo itemInfo = scoreResultData.get(i);
                        items.add(itemInfo.getItems());
                        itemInfo.setItems(new ArrayList<MarkRemarkSubItemInfo>());
                    }
                }
                markingRemarkStr = QuestionUtils.toJson(scoreResultData);
                if (scoreResultData != null) {
                    for (int i = 0; i < scoreResultData.size(); i++) {
                        MarkRemarkItemInfo itemInfo = scoreResultData.get(i);
                        itemInfo.setItems(items.get(i));
                    }
                }
            }


            QuestionMarkResultInfo.setMarking_remark(markingRemarkStr);
            // Has to run last, because it reads the subs set above to decide the status and
            // whether marking is complete.
            initAnswerStatu(QuestionMarkResultInfo);
        }
        return QuestionMarkResultInfo;
    }

    /**
     * Applies only to questions with more than one sub-item. Any sub-item whose sq_code has no
     * remark entry gets one, placed at the sub-item's index, with the score and status from the
     * matching sub result, or status 1 and score 0 when there is none. Example: sub-items A, B, C
     * with remarks only for B end up as A, B, C.
     */
    private void initMarkResultInfoWithObjective(List<MarkRemarkItemInfo> scoreResultData, List<QuestionMarkResultItemInfo> markSubInfos) {
        if (mQuestionInfo == null || EmptyUtil.isEmpty(mQuestionInfo.getSub_items())) {
            return;
        }
        int size = mQuestionInfo.getSub_items().size();
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                QuestionItemInfo itemInfo = mQuestionInfo.getSub_items().get(i);
                if (!containSqCode(scoreResultData,itemInfo.getSq_code())) {
                    MarkRemarkItemInfo scoreResultDateItem = new MarkRemarkItemInfo();
                    scoreResultDateItem.setSq_code(itemInfo.getSq_code());
                    if (markSubInfos.size() > i) {
                        scoreResultDateItem.setQuestion_answer_status(markSubInfos.get(i).getQuestion_answer_status());
                        scoreResultDateItem.setScore(markSubInfos.get(i).getScore());
                    } else {
                        scoreResultDateItem.setQuestion_answer_status(1);
                        scoreResultDateItem.setScore(0);
                    }
                    scoreResultDateItem.setItems(new ArrayList<MarkRemarkSubItemInfo>());
                    // Inserting at index i keeps the list in sub-item order, provided the entries
                    // already there were in that order.
                    scoreResultData.add(i, scoreResultDateItem);
                }
            }
        }
    }

    /**
     * Returns false for a null or empty list; throws if an entry has a null sq_code.
     */
    private boolean containSqCode(List<MarkRemarkItemInfo> scoreResultDatas, String sqCode) {
        if (EmptyUtil.isEmpty(scoreResultDatas)) {
            return false;
        }
        for (MarkRemarkItemInfo data : scoreResultDatas) {
            if (data.getSq_code().equals(sqCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result starts as not complete. It becomes complete only when every sub status is 5, 7, 9
     * or 30; then the overall status is 5 if all are 5, and 7 otherwise. Example: [5, 9] gives
     * status 7 and complete, while [5, 0] keeps the stored status and stays incomplete.
     */
    private void initAnswerStatu(QuestionMarkResultInfo QuestionMarkResultInfo) {
        List<QuestionMarkResultItemInfo> markSubInfos = QuestionMarkResultInfo.getSubs();
        QuestionMarkResultInfo.setMarkCompleted(false);
        // Falls back to 7 when there is no stored answer; this status is kept whenever marking is
        // not complete.
        int questionAnswerStatus = mQuestionMarkInfo != null ? mQuestionMarkInfo.getQuestion_answer_status() : 7;
        if (markSubInfos != null && markSubInfos.size() > 0) {
            int answerCount = 0;
            int unAnswerCount = 0;
            for (int j = 0; j < markSubInfos.size(); j++) {
                QuestionMarkResultItemInfo markSubInfo = markSubInfos.get(j);

                if (markSubInfo.getQuestion_answer_status() == 5) {
                    ++answerCount;
                }

                if (markSubInfo.getQuestion_answer_status() == 7 ||
                        markSubInfo.getQuestion_answer_status() == 9 ||
                        markSubInfo.getQuestion_answer_status() == 30) {
                    ++unAnswerCount;
                }
            }
            if (answerCount + unAnswerCount == markSubInfos.size()) {
                questionAnswerStatus = answerCount == markSubInfos.size() ? 5 : 7;
                QuestionMarkResultInfo.setMarkCompleted(true);
            }
        }
        QuestionMarkResultInfo.setQuestion_answer_status(questionAnswerStatus);
    }

    /**
     * Copies each remark entry's score and status into the stored answer's sub at the same
     * position as the sub-item with that sq_code, changing mQuestionMarkInfo in place. It then
     * builds one result item per stored sub. Sub-items with an empty sq_code are never matched.
     */
    private List<QuestionMarkResultItemInfo> getMarkSubs(List<MarkRemarkItemInfo> scoreResultData) {
        List<QuestionMarkItemInfo> mSubs = mQuestionMarkInfo.getSubs();
        List<QuestionMarkResultItemInfo> markSubInfos = new ArrayList<>();
        List<QuestionItemInfo> subItems = mQuestionInfo.getSub_items();
        if (subItems != null && subItems.size() > 0) {
            for (int m = 0; m < subItems.size(); m++) {
                QuestionItemInfo subItem = subItems.get(m);
                if (scoreResultData != null && scoreResultData.size() > 0) {
                    for (int n = 0; n < scoreResultData.size(); n++) {
                        MarkRemarkItemInfo oldItem = scoreResultData.get(n);

                        if (!EmptyUtil.isEmpty(subItem.getSq_code())
                                && subItem.getSq_code().equals(oldItem.getSq_code())) {
                            if (mSubs != null && mSubs.size() > 0) {
                                // A sub-item index past the end of the stored subs is skipped, so
                                // it has no result item.
                                if(m < mSubs.size()){
                                    mSubs.get(m).setScore(oldItem.getScore());
                                    mSubs.get(m).setQuestion_answer_status(oldItem.getQuestion_answer_status());
                                }
                            }
                        }
                    }
                }
            }
        }
        // The result follows the stored subs, not the remark entries, so its length equals the
        // number of stored subs.
        if (mSubs != null && mSubs.size() > 0) {
            for (int j = 0; j < mSubs.size(); j++) {
                QuestionMarkResultItemInfo markSubsInfo = new QuestionMarkResultItemInfo();
                markSubsInfo.setQuestion_answer_status(mSubs.get(j).getQuestion_answer_status());
                markSubsInfo.setScore(mSubs.get(j).getScore());
                markSubInfos.add(markSubsInfo);
            }
        }
        return markSubInfos;
    }


    /**
     * Turns view-side MarkRemarkItem objects into MarkRemarkItemInfo entities and skips null
     * entries. Items are set only when the source has at least one, so an entity made from an item
     * with no sub-items keeps the items value it starts with.
     */
    private List<MarkRemarkItemInfo> getScoreResultData(List<MarkRemarkItem> scoreResultDatas) {
        List<MarkRemarkItemInfo> scoreResultDataInfo = new ArrayList<>();
        if (!EmptyUtil.isEmpty(scoreResultDatas)) {
            for (int i = 0; i < scoreResultDatas.size(); i++) {
                MarkRemarkItem scoreResultData = scoreResultDatas.get(i);
                if (scoreResultData != null) {
                    MarkRemarkItemInfo scoreResultDataItem = new MarkRemarkItemInfo();
                    List<MarkRemarkSubItem> items = scoreResultData.getItems();
                    if (items != null && items.size() > 0) {
                        List<MarkRemarkSubItemInfo> scoreResulItems = new ArrayList<>();
                        for (int j = 0; j < items.size(); j++) {
                            MarkRemarkSubItem subItem = items.get(j);
                            MarkRemarkSubItemInfo markRemarkSubItemInfo = new MarkRemarkSubItemInfo();
                            markRemarkSubItemInfo.setMark_index(subItem.getMarkIndex());
                            markRemarkSubItemInfo.setStandard_code(subItem.getStandardCode());
                            scoreResulItems.add(markRemarkSubItemInfo);
                        }
                        scoreResultDataItem.setItems(scoreResulItems);
                    }
                    scoreResultDataItem.setScore(scoreResultData.getScore());
                    scoreResultDataItem.setSq_code(scoreResultData.getSqCode());
                    scoreResultDataItem.setQuestion_answer_status(scoreResultData.getQuestionAnswerStatus());
                    scoreResultDataInfo.add(scoreResultDataItem);
                }
            }
        }
        return scoreResultDataInfo;
    }

    /**
     * Toggles the collection: clicking the type already collected cancels it, and any other type
     * starts a new collect for the current page's student. Nothing is sent when the paper is
     * disabled or the student has no StuMarkInfo.
     */
    public void clickCollect(String type) {
        if (mPaperInfo.is_disabled()) {
            getView().showToast(R.string.slp_te_exam_invalid);
            return;
        }
        if (mCollectionItemInfo != null && mCollectionItemInfo.getType().equals(type)) {
            cancelCollectAnswer(mCollectionItemInfo, mPaperInfo.getId());
        } else {
            String stuId = mStudentIds.get(getStuIndex(viewPagerPosition));
            StuMarkInfo stuMarkInfo = getStuMarkInfo(stuId);
            if (stuMarkInfo != null) {
                collectAnswer(type, mPaperInfo.getPaper_id(), mPaperInfo.getId(), mPaperInfo.getTitle(), stuId,
                        stuMarkInfo.getSession_id(), mQuestionInfo.getId());
            }
        }
    }

    /**
     * The response may come back after the teacher has moved to another page, so the view is
     * updated only when the type, student and question still match the current page.
     */
    @Override
    void collectSuccess(String type, String stuId, CollectionItemInfo collectionItemInfo) {
        if (getView() == null) {
            return;
        }
        if (verifyCollectIsCur(type, stuId, mQuestionInfo.getId(), String.valueOf(mQuestionMarkInfo.getUser_id()))) {
            mCollectionItemInfo = collectionItemInfo;
            getView().initCollectionInfo(mCollectionItemInfo);
            getView().initCollectButtonEnable(true);
        }
    }

    @Override
    void collectFail(String type, String stuId) {
        if (getView() == null) {
            return;
        }
        if (verifyCollectIsCur(type, stuId, mQuestionInfo.getId(), String.valueOf(mQuestionMarkInfo.getUser_id()))) {
            getView().initCollectButtonEnable(true);
        }
    }

    /**
     * Returns the live list and not a copy, so the pager sees the entries that buildAdapterData
     * appends.
     */
    public List<QuestionMarkItemData> getAdapterData() {
        return adapterData;
    }

    /**
     * Student part of a page number. Example: with 3 students, page 7 gives 7 % 3 = 1. Throws
     * ArithmeticException when the student list is empty.
     */
    public int getStuIndex(int viewPagerPosition) {
        return viewPagerPosition % mStudentIds.size();
    }

    /**
     * Question part of a page number. Example: with 3 students, page 7 gives 7 / 3 = 2.
     */
    public int getQuestionIndex(int viewPagerPosition) {
        return viewPagerPosition / mStudentIds.size();
    }

    /**
     * Reverses the page formula. Example: question index 1 and student index 2 with 3 students
     * give 1 × 3 + 2 = 5. An id that is not found adds -1 to the sum.
     */
    public int getPosition(String questionId, String studentUserId) {
        return mQuestionIds.indexOf(questionId)*mStudentIds.size()+mStudentIds.indexOf(studentUserId);
    }

    /**
     * Called when the pager moves by itself. It saves first, while mQuestionMarkInfo still holds
     * the old page's answer, and only then moves the page and rebinds.
     */
    public void onChangeQuestion(int position) {
        MediaPlayHelper.getInstance().finish();
        saveQuestionMark(getMarkResultInfo());
        viewPagerPosition = position;
        mQuestionInfo = adapterData.get(position).getQuestionInfo();
        switchStudent();
    }

    /**
     * Keeps the current question and swaps in the chosen student. Example: 4 students on question
     * 2 and uid at index 1 give 1 + 4 × 2 = 9.
     */
    public int getAdapterIndexOnClickStudentListOfTitle(String uid) {
        int studentIndex = mStudentIds.indexOf(uid);

        return studentIndex + mStudentIds.size() * getQuestionIndex(viewPagerPosition);
    }

    /**
     * Queued upload of one mark result. It holds the answer object it came from so that a
     * successful upload can update that answer in place.
     */
    class SaveMarkTask extends BaseQueueTask {

        private QuestionMarkResultInfo questionMarkResultInfo;
        private String sessionId;
        private QuestionEleanMarkInfo questionMarkInfo;

        public SaveMarkTask(String taskId, String sessionId,
                            QuestionMarkResultInfo questionMarkResultInfo,
                            QuestionEleanMarkInfo questionMarkInfo) {
            super(taskId);
            this.questionMarkResultInfo = questionMarkResultInfo;
            this.sessionId = sessionId;
            this.questionMarkInfo = questionMarkInfo;
        }

        /**
         * Sends the single result through a PutMarkRequest under the current user as marker. It
         * returns itself in every case, so a failure ends the task and does not retry. Only after
         * success does it mark the answer as from the server, recompute its total from the subs
         * and copy the result's status, then post "commit_mark".
         */
        @Override
        public BaseQueueTask execute() throws Exception {
            // The session id and marker id are filled at send time, not when the result is built,
            // so the marker is whoever is logged in when the task runs.
            questionMarkResultInfo.setSession_id(sessionId);
            questionMarkResultInfo.setMarking_user_id(String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid()));
            List<QuestionMarkResultInfo> questionmarks = new ArrayList<>();
            questionmarks.add(questionMarkResultInfo);

            PutMarkRequest putMarkRequest = new PutMarkRequest();
            String examId = mPaperInfo.getId();
            putMarkRequest.setExam_id(examId);
            putMarkRequest.setQuestionMarkResultInfos(questionmarks);


            try {
                HttpCmd cmd = new HttpCmd(putMarkRequest, HeadUtils.getHeaders(), String.class);
                cmd.execute();
            } catch (Exception e) {
                String errorMessage = "";
                String errorCode = "";
                // For ResourceException the server's own error code and message are used, with the
                // cause text as the message when the server gave none; any other exception
                // supplies only its message, and the error code stays empty.
                if (e instanceof ResourceException) {
                    ResourceException resourceException = (ResourceException) e;
                    int statusCode = resourceException.getStatus().getCode();

                    ExtraErrorInfo errorInfo = resourceException.getExtraErrorInfo();
                    if (null != errorInfo) {
                        errorCode = errorInfo.getCode();
                        errorMessage = errorInfo.getMessage();
                    }

                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = resourceException.getCause().toString();
                    }
                } else {
                    Log.e(this + "", "net onFail", e);
                    errorMessage = e.getMessage();
                }

                // Only FEP/EXAM_INVALID disables the paper. Any other error ends the task and
                // leaves the mark flagged as not yet on the server.
                if (errorCode.equals("FEP/EXAM_INVALID")) {
                    getView().showToast(R.string.slp_te_exam_invalid);
                    mPaperInfo.setIs_disabled(true);
                    return this;
                }
                LogUtil.e(TAG, "put mark failed taskId=" + getTaskId() + ", code=" + errorCode + ", msg=" + errorMessage);
                return this;
            }
            LogUtil.d(TAG, "批阅信息提交成功 taskId=" + getTaskId() + ", questionMarkInfo=" + questionMarkInfo);

            // Marking the answer as from the server means later saves upload only when
            // canCommitMark finds an actual difference.
            questionMarkInfo.setMarkRemarkFromServer(true);
            // Recomputes the total from the subs, which getMarkSubs updated in place while the
            // result was being built.
            changeScore(questionMarkInfo);
            questionMarkInfo.setQuestion_answer_status(questionMarkResultInfo.getQuestion_answer_status());
            EventBus.postEvent("commit_mark");
            return this;
        }
    }
    /**
     * Connects the queue to the pending runnable; the per-task completion callback is left empty.
     */
    private  TaskManager.OnTaskListener mTaskListener = new TaskManager.OnTaskListener() {
        @Override
        public void onAllComplete() {
            // A null runnable means nothing is waiting, for example when no save was queued by
            // back or onClickCompleteMark.
            if (mAllCompleteRunnable != null) {
                mAllCompleteRunnable.run();
            }
        }

        @Override
        public void onComplete(String taskId) {

        }
    };
}
