/*
 * Shows one student's wrong answers in an exam one question at a time, with each question's
 * content, marking record and collection state. init reads the parameters from the Intent and
 * fixes the display order. refreshData either chains getStuExamInfo, getQuestionList,
 * getQuestionMarkList and getExamMark when opened from outside, or reuses paper data held in
 * ExamDataBiz and starts at getQuestionMarkList. Only after the last request succeeds does the
 * view get the question count; refresh and goQuestion then look data up by position in the
 * wrong-question order.
 */
package com.nd.slp.exam.teacher.presenter;

import android.content.Intent;
import android.util.Pair;

import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.slp.exam.teacher.biz.ConvertBiz;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.CollectionInfo;
import com.nd.slp.exam.teacher.entity.CollectionItemInfo;
import com.nd.slp.exam.teacher.entity.PaperSummaryInfo;
import com.nd.slp.exam.teacher.entity.StuExamInfo;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionParams;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionIdInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IViewMarkQuestionView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewMarkQuestionPresenter extends QuestionAnswerCollectPresenter<IViewMarkQuestionView> {
    //传进来的错题信息
    private ErrorQuestionParams mErrorQuestionParams;
    /**
     * Its size is the question count given to the view, and init closes the screen if it is null
     * or empty.
     */
    private List<QuestionIdInfo> mErrorQuestionIds ;
    /**
     * Question ids in the same order as mErrorQuestionIds; a view position is an index into this
     * list, and refresh, goQuestion and the collect callbacks all map position to question through
     * it.
     */
    private List<String> mErrorQuestionOrderIds = new ArrayList<>();

    //试卷详情信息
    private PaperSummaryInfo mPaperSummaryInfo;
    /**
     * Full question contents, matched by id rather than by position, so their order does not
     * matter.
     */
    private List<QuestionInfo> mQuestionInfos;
    /**
     * Keyed by question id; getQuestionVirtualPositionMap reloads it from ExamDataBiz whenever it
     * is null or empty.
     */
    private HashMap<String, QuestionCardInfo> mQuestionVirtualPositionMap;
    /**
     * Index into mErrorQuestionOrderIds, first taken from the Intent (default 0), then set by
     * goQuestion and read by toMarkComment and the collect methods.
     */
    private int mCurrentIndex;//用户点击的那道题目标记
    /**
     * Filled by getExamMark with addAll and not cleared in this class; handed out by
     * getmExamMarkInfo.
     */
    private List<ExamMarkInfo> mExamMarkInfo = new ArrayList<>();
    /**
     * Chooses the refreshData path: true loads everything from the network, false reuses the data
     * in ExamDataBiz.
     */
    private boolean mFromExternal; // 是否是外部直接跳过来的

    /**
     * 批改信息
     */
    private List<QuestionEleanMarkInfo> mQuestionEleanMarkInfos;

    /**
     * 获取所有题目元素列表
     */
    private List<String> mAllQuestionIds;

    /**
     * Collection entry of the current question for this session, or null; clickCollect uses it to
     * choose between cancelling and collecting.
     */
    protected CollectionItemInfo mCollectionItemInfo;

    /**
     * Either failed check finishes the activity and returns, so initQuestionOrder and
     * firstInitData only run with a non-empty wrong-question list.
     */
    public void init(Intent intent) {
        mErrorQuestionParams = (ErrorQuestionParams) intent.getSerializableExtra("web_param");
        mFromExternal = intent.getBooleanExtra("from_external", false);
        if (mErrorQuestionParams == null) {
            getView().finishActivity();
            return;
        }
        mCurrentIndex = intent.getIntExtra("question_index", 0);
        mErrorQuestionIds = mErrorQuestionParams.getError_questions();
        if (EmptyUtil.isEmpty(mErrorQuestionIds)) {
            getView().finishActivity();
            return;
        }

        initQuestionOrder();

        firstInitData();
    }

    /**
     * External path: student exam, then question contents, then marks. Internal path: ExamDataBiz
     * must already hold question contents, or the screen is closed.
     */
    @Override
    public void refreshData() {
        if (mFromExternal) {
            initStuExamInfo();
        } else {
            mPaperSummaryInfo = ExamDataBiz.instance().getPaperSummaryInfo();
            mQuestionInfos = ExamDataBiz.instance().getQuestionInfos();
            mQuestionVirtualPositionMap = ExamDataBiz.instance().getQuestionVirtualPositionMap();
            if (EmptyUtil.isEmpty(mQuestionInfos)) {
                getView().finishActivity();
                return;
            }
            // Here the paper-wide id list comes straight from ExamDataBiz instead of being built
            // by initAllQuestionIds.
            mAllQuestionIds = ExamDataBiz.instance().getQuestionIds();

            getAllQuestionsMarkInfoFromServer();
        }
    }

    /**
     * Last request of the loading chain; it asks for marks of every question on the paper, not
     * only the wrong ones, and only a non-null result leads on to getAllQuestionsMarkInfoSuccess.
     */
    private void getExamMark() {
        List<String> questionIdList = new ArrayList<>();
        for (QuestionInfo questionInfo : mQuestionInfos) {
            questionIdList.add(questionInfo.getId());
        }
        SlpTeacherNetBiz.getExamMark(mErrorQuestionParams.getExam_id(), mErrorQuestionParams.getId(),
                questionIdList, new IBizCallback<List<ExamMarkInfo>, IToastView>() {
                    @Override
                    public void onSuccess(List<ExamMarkInfo> examMarkInfos) {
                        // The response may arrive after the view is gone; nothing is touched then.
                        if (getView() == null) {
                            return;
                        }
                        if(examMarkInfos != null){
                            mExamMarkInfo.addAll(examMarkInfos);
                            getAllQuestionsMarkInfoSuccess();
                        }else {
                            showFailureView();
                        }
                    }

                    @Override
                    public void onFailure(int code, String ecode, String message) {
                        super.onFailure(code, ecode, message);
                        showFailureView();
                    }
                });
    }

    /**
     * Flattens the question identities of all parts, in part order, into mAllQuestionIds, reusing
     * the list if it exists. Null parts and empty identity lists are skipped; with no paper the
     * list ends up empty.
     */
    private void initAllQuestionIds() {
        if (mAllQuestionIds == null) {
            mAllQuestionIds = new ArrayList<>();
        } else {
            mAllQuestionIds.clear();
        }
        if (mPaperSummaryInfo != null && !EmptyUtil.isEmpty(mPaperSummaryInfo.getParts())) {
            for (QuestionCategoryInfo categoryInfo : mPaperSummaryInfo.getParts()) {
                if (categoryInfo != null && !EmptyUtil.isEmpty(categoryInfo.getQuestion_identities())) {
                    for (String questionId : categoryInfo.getQuestion_identities()) {
                        mAllQuestionIds.add(questionId);
                    }
                }
            }
        }
    }

    /**
     * Paper-wide position of a question, or -1 when absent; for ids [a, b, c], b gives 1.
     */
    private int getQuestionIndexFromAll(String questionId) {
        return mAllQuestionIds.indexOf(questionId);
    }

    /**
     * Loads the student's exam for its paper summary. The code FEP/EXAM_INVALID both picks its own
     * prompt text and closes the screen; any other failure shows the failure view.
     */
    private void initStuExamInfo() {
        SlpTeacherNetBiz.getStuExamInfo(mErrorQuestionParams.getExam_id(), mErrorQuestionParams.getId(), new IBizCallback<StuExamInfo, IViewMarkQuestionView>(getViewRef()) {
            @Override
            public void onSuccess(StuExamInfo stuExamInfo) {
                if (getView() == null) {
                    return;
                }
                if (stuExamInfo != null) {
                    mPaperSummaryInfo = stuExamInfo.getUser_data().getPaper();
                    // initQuestionInfo must run first: it rewrites the identity lists in place
                    // before its request starts, so initAllQuestionIds collects the shortened ids
                    // that match QuestionInfo ids.
                    initQuestionInfo();
                    initAllQuestionIds();
                } else {
                    showFailureView();
                }
            }

            @Override
            protected int defaultErrorPrompt(String ecode) {
                if (ecode.equals("FEP/EXAM_INVALID")) {
                    return R.string.slp_te_exam_invalid;
                } else {
                    return R.string.slp_te_get_data_failed;
                }
            }

            @Override
            public void onFailure(int code, String ecode, String message) {
                super.onFailure(code, ecode, message);
                if (ecode.equals("FEP/EXAM_INVALID")) {
                    getView().finishActivity();
                } else {
                    showFailureView();
                }
            }
        });
    }

    /**
     * Keeps the part of each identity before the first underscore, writes it back into the paper
     * and collects it; for example "q1_2" becomes "q1", and an id with no underscore stays whole.
     * An empty or null question list shows the failure view instead of going on.
     */
    private void initQuestionInfo() {
        List<String> questionIdList = new ArrayList<>();
        for (QuestionCategoryInfo categoryInfo : mPaperSummaryInfo.getParts()) {
            int count = categoryInfo.getQuestion_identities().size();
            for (int i = 0; i < count; i++) {
                String[] strings = categoryInfo.getQuestion_identities().get(i).split("_");
                categoryInfo.getQuestion_identities().set(i, strings[0]);
                questionIdList.add(strings[0]);
            }
        }
        SlpTeacherNetBiz.getQuestionList(mPaperSummaryInfo.getPaper_id(), questionIdList, new IBizCallback<List<QuestionInfo>, IViewMarkQuestionView>(getViewRef()) {

            @Override
            public void onSuccess(List<QuestionInfo> questionInfos) {
                if (getView() == null) {
                    return;
                }
                mQuestionInfos = questionInfos;
                if (EmptyUtil.isEmpty(mQuestionInfos)) {
                    showFailureView();
                    return;
                }
                getAllQuestionsMarkInfoFromServer();
            }

            @Override
            public void onFailure(int code, String ecode, String message) {
                super.onFailure(code, ecode, message);
                showFailureView();
            }
        });
    }

    /**
     * 初始化题目列表顺序，跟传进来的mErrorQuestionIds内顺序
     */
    private void initQuestionOrder() {
        // One entry per wrong question, so valid positions run from 0 to size minus one.
        int count = mErrorQuestionIds.size();
        for (int i = 0; i < count; i++) {
            mErrorQuestionOrderIds.add(mErrorQuestionIds.get(i).getQuestion_id());
        }
    }

    /**
     * Both halves are null until the mark list has loaded, and either is null when no entry has
     * the position's id.
     */
    public Pair<QuestionInfo, QuestionEleanMarkInfo> refresh(int index) {
        QuestionInfo questionInfo = getQuestionInfo(index);
        QuestionEleanMarkInfo markInfo = getMarkInfo(index);

        return new Pair<>(questionInfo, markInfo);
    }

    /**
     * The guard checks the mark list, not mQuestionInfos; on both paths the mark list is only set
     * after mQuestionInfos. The index must be inside the order list, or get throws.
     */
    private QuestionInfo getQuestionInfo(int index) {
        if (null == mQuestionEleanMarkInfos) {
            return null;
        }
        //根据顺序和题目ID拿问题
        String questionIdTmp = mErrorQuestionOrderIds.get(index);
        for (QuestionInfo questionInfo : mQuestionInfos) {
            if (questionInfo.getId().equals(questionIdTmp)) {
                return questionInfo;
            }
        }
        return null;
    }

    public List<ExamMarkInfo> getmExamMarkInfo(){
        return mExamMarkInfo;
    }

    /**
     * Same positional lookup as getQuestionInfo, run on the mark records; the first record with a
     * matching id wins.
     */
    private QuestionEleanMarkInfo getMarkInfo(int index) {
        //根据顺序和题目ID拿问题批改信息
        if (mQuestionEleanMarkInfos == null) {
            return null;
        }
        String questionIdTmp = mErrorQuestionOrderIds.get(index);
        for (QuestionEleanMarkInfo questionInfo : mQuestionEleanMarkInfos) {
            if (questionInfo.getQuestion_id().equals(questionIdTmp)) {
                return questionInfo;
            }
        }
        return null;
    }

    /**
     * Runs once every request has succeeded: derives the parsed fields of the mark records, then
     * gives the view the student id, starting position and wrong-question count.
     */
    private void getAllQuestionsMarkInfoSuccess() {
        convertReMarkInfoToObject(mQuestionEleanMarkInfos);
        int count = EmptyUtil.isEmpty(mErrorQuestionIds) ? 0 : mErrorQuestionIds.size();
        getView().initComponent(mErrorQuestionParams.getUser_id(), mCurrentIndex, count);
        showSuccessView();
    }

    /**
     * Requests marks for the wrong questions only; on success the result is stored as is, even if
     * null, and getExamMark follows.
     */
    private void getAllQuestionsMarkInfoFromServer() {
        List<String> queIds = new ArrayList<>();
        for (QuestionIdInfo idInfo : mErrorQuestionIds) {
            queIds.add(idInfo.getQuestion_id());
        }
        SlpTeacherNetBiz.getQuestionMarkList(mErrorQuestionParams.getExam_id(), mErrorQuestionParams.getId(), queIds, new IBizCallback<List<QuestionEleanMarkInfo>, IViewMarkQuestionView>(getViewRef()) {
            @Override
            public void onSuccess(List<QuestionEleanMarkInfo> result) {
                if (getView() != null) {
                    mQuestionEleanMarkInfos = result;
                    getExamMark();
                }
            }

            @Override
            protected int defaultErrorPrompt(String ecode) {
                if (ecode.equals("FEP/EXAM_INVALID")) {
                    return R.string.slp_te_exam_invalid;
                } else {
                    return R.string.slp_te_get_data_failed;
                }
            }

            @Override
            public void onFailure(int code, String ecode, String message) {
                // Here, unlike the other callbacks, the failure handling is skipped entirely when
                // the view is gone.
                if (getView() != null) {
                    super.onFailure(code, ecode, message);
                    if (ecode.equals("FEP/EXAM_INVALID")) {
                        getView().finishActivity();
                    } else {
                        showFailureView();
                    }
                }
            }
        });
    }

    public QuestionCardInfo getQuestionCardInfo(String questionGId) {
        if (getQuestionVirtualPositionMap() != null) {
            return getQuestionVirtualPositionMap().get(questionGId);
        }
        return null;
    }

    /**
     * Returns null only when both the field and ExamDataBiz give null.
     */
    public HashMap<String, QuestionCardInfo> getQuestionVirtualPositionMap() {
        if (mQuestionVirtualPositionMap == null || mQuestionVirtualPositionMap.size() == 0) {
            mQuestionVirtualPositionMap = ExamDataBiz.instance().getQuestionVirtualPositionMap();
        }
        return mQuestionVirtualPositionMap;
    }

    /**
     * Each record gets its parsed remark items and image answer info only if they are still null,
     * so repeated calls do not reparse. The image count is the number of subs, or 0 when subs is
     * null.
     */
    private void convertReMarkInfoToObject(List<QuestionEleanMarkInfo> markInfos) {
        if (EmptyUtil.isEmpty(markInfos)) {
            return;
        }
        for (QuestionEleanMarkInfo markInfo : markInfos) {
            if (markInfo == null) {
                continue;
            }

            if (markInfo.getMarkRemarkItemInfos() == null) {
                markInfo.setMarkRemarkItemInfos(ConvertBiz.convert2Obj_MarkRemark(markInfo.getMarking_remark()));
            }

            if (markInfo.getImageAnswerInfo() == null) {
                int imgCount = markInfo.getSubs() == null ? 0 : markInfo.getSubs().size();
                markInfo.setImageAnswerInfo(ConvertBiz.convert2Obj_ImageAnswerInfo(markInfo.getAnswer(), imgCount));
            }
        }
    }

    /**
     * Switches the view to a position, then fetches the exam's collections to find this question's
     * entry. The callback reads the index captured by this call, so a late reply still looks up
     * the question it was sent for.
     */
    public void goQuestion(final int index) {
        mCurrentIndex = index;
        final QuestionInfo questionInfo = getQuestionInfo(index);
        QuestionEleanMarkInfo markInfo = getMarkInfo(mCurrentIndex);
        // Falls back to status 7 when the position has no mark record.
        final int questionGrade = markInfo == null ? 7 : markInfo.getQuestion_answer_status();
        getView().switchQuestion(mCurrentIndex, getQuestionIndexFromAll(questionInfo.getId()), questionGrade, questionInfo, markInfo);
        //获取收藏
        SlpTeacherNetBiz.getAnswerCollection(mErrorQuestionParams.getExam_id(), new IBizCallback<CollectionInfo, IToastView>() {
            @Override
            public void onSuccess(CollectionInfo collectionInfo) {
                CollectionItemInfo tempCollectionItemInfo = null;
                if (collectionInfo != null && collectionInfo.getItems() != null) {
                    String questionId = mErrorQuestionOrderIds.get(index);
                    String examId = mErrorQuestionParams.getId();
                    for (CollectionItemInfo info : collectionInfo.getItems()) {
                        // A match needs both the question id and the session id; the first match
                        // wins, and no match passes null to the view.
                        if (info.getQuestion_id().equals(questionId) && info.getSession_id().equals(examId)) {
                            tempCollectionItemInfo = info;
                            break;
                        }
                    }
                }
                mCollectionItemInfo = tempCollectionItemInfo;
                getView().initCollectionInfo(tempCollectionItemInfo);
                // The button stays disabled while isStudentQuestionCollecting reports true for
                // this question and student.
                getView().initCollectButtonEnable(!isStudentQuestionCollecting(questionInfo.getId(), mErrorQuestionParams.getUser_id()));
            }

            // Failure only gets the default handling; the collection state stays as it was.
            @Override
            public void onFailure(int code, String ecode, String message) {
                super.onFailure(code, ecode, message);

            }
        });

    }

    /**
     * Opens the comment screen with only the current mark's comment, and does nothing when the
     * position has no mark record or marks are not loaded yet.
     */
    public void toMarkComment() {
        QuestionEleanMarkInfo markInfo = getMarkInfo(mCurrentIndex);
        if (mErrorQuestionParams != null && markInfo != null) {
            IntentHelp.toMarkComment(getView().getViewActivity(), null, null, null, markInfo.getComment(), -1);
        }
    }

    /**
     * The same type as the existing entry cancels it; no entry or a different type starts a
     * collect of the current question, with the student id as session id.
     */
    public void clickCollect(String type) {
        if (mCollectionItemInfo != null && mCollectionItemInfo.getType().equals(type)) {
            cancelCollectAnswer(mCollectionItemInfo,mErrorQuestionParams.getExam_id());
        } else {
            String sessionId = mErrorQuestionParams.getUser_id();
            QuestionInfo questionInfo = getQuestionInfo(mCurrentIndex);
            collectAnswer(type,mPaperSummaryInfo.getPaper_id(),mErrorQuestionParams.getExam_id(),
                    mPaperSummaryInfo.getTitle(), sessionId,mErrorQuestionParams.getId(),questionInfo.getId() );
        }
    }

    @Override
    void collectSuccess(String type, String questionId, CollectionItemInfo collectInfo) {
        QuestionInfo questionInfo = getQuestionInfo(mCurrentIndex);
        String userId = String.valueOf(mErrorQuestionParams.getUser_id());
        if (getView() != null&&verifyCollectIsCur(type, questionId,questionInfo.getId(),userId)) {
            mCollectionItemInfo = collectInfo;
            getView().initCollectionInfo(mCollectionItemInfo);
            getView().initCollectButtonEnable(true);
        }
    }

    @Override
    void collectFail(String type, String questionId) {
        QuestionInfo questionInfo = getQuestionInfo(mCurrentIndex);
        String userId = String.valueOf(mErrorQuestionParams.getUser_id());
        if (getView() != null&&verifyCollectIsCur(type, questionId,questionInfo.getId(),userId)) {
            getView().initCollectButtonEnable(true);
        }
    }
}
