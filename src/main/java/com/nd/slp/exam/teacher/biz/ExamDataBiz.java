/*
 * Holds, in one shared instance, the data the teacher's exam-marking screens work from: the paper,
 * its summary of parts and question ids, question details, each student's marking record and the
 * collected answer items. initExamData starts a chain of network loads. The summary comes first,
 * then the question list, then the mark stats, with the collection fetch running alongside once
 * the summary is in. Three flags track the last three loads, and loadCompleted reports success
 * only when all are set. From the full data it derives an "unmark" view, and later calls such as
 * completeMark, getMarkStatInfo and the collect methods change the shared lists in place.
 * setPaperInfo must be called before initExamData, because every load reads paperInfo.
 */
package com.nd.slp.exam.teacher.biz;

import android.text.TextUtils;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.slp.exam.teacher.entity.CollectionInfo;
import com.nd.slp.exam.teacher.entity.CollectionItemInfo;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.PaperSummaryInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.mark.StuMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionNumRule;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamOverviewView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamDataBiz {

	/**
	 * Single shared instance, created lazily by instance() and never replaced; reset() empties it
	 * instead of discarding it.
	 */
	private static ExamDataBiz instance;
	/**
	 * Lock guarding the lazy creation of the instance.
	 */
	private static Object sLock = new Object();
	
	/**
	 * Load flags for the question list, mark stats and collections. The summary callback sets them
	 * back to false, and each load (or the decision to skip it) sets its own flag to true before
	 * calling loadCompleted.
	 */
	private boolean mLoadQuestionInfoOver, mLoadMarkStatInfoOver, mLoadCollectionInfoOver;
	// 未批改的答卷
	private List<StuMarkInfo> stuMarkInfos_unmark;
	// 未批改的答卷对应的题卷
	private List<QuestionInfo> questionInfos_unmark;

	/**完成单个学生批阅*/
	public void completeMark(String session_id) {
		// Counts one more marked paper, then removes the student from the unmarked list before
		// rebuilding the unmarked question data. The rebuild must come after the removal to drop
		// questions only that student answered. For example, with unmarked students A (q1, q2) and
		// B (q2), completing A leaves questionIds_unmark holding only q2.
		paperInfo.setMark_count(paperInfo.getMark_count() + 1);
		updateStuStatus(session_id);
		initQuestionList_unmark();
	}

	/**完成批量学生批阅*/
	public void completeBatchMark() {
		// Treats every submitted paper as marked. After the clear, initQuestionList_unmark finds
		// no unmarked students, so the unmarked id and question lists stay empty and the old
		// unmarked summary is left with no parts.
		paperInfo.setMark_count(paperInfo.getSubmit_count());
		for (StuMarkInfo stuMarkInfo: stuMarkInfos) {
			stuMarkInfo.setStatus("marked");
		}
		stuMarkInfos_unmark.clear();
		initQuestionList_unmark();
	}

	/** 批阅结束后，更新学生的批阅状态*/
	private void updateStuStatus(String session_id) {
		for (StuMarkInfo stuMarkInfo: stuMarkInfos) {
			if (stuMarkInfo.getSession_id().equals(session_id)) {
				stuMarkInfo.setStatus("marked");
				break;
			}
		}
		for (StuMarkInfo stuMarkInfo: stuMarkInfos_unmark) {
			if (stuMarkInfo.getSession_id().equals(session_id)) {
				// Breaking right after the removal is what keeps the for-each loop from going on
				// over a list it has just changed, which would throw
				// ConcurrentModificationException.
				stuMarkInfos_unmark.remove(stuMarkInfo);
				break;
			}
		}
	}

	/**
	 * Applies the single-session update to each id in turn. Unlike completeMark, it does not
	 * rebuild the unmarked question lists or touch the mark count.
	 */
	private void updateStuStatus(List<String> session_ids) {
		for (String str: session_ids) {
			updateStuStatus(str);
		}
	}

	/**
	 * These lists are cleared and refilled rather than replaced, so references handed out by the
	 * getters stay live across reloads. stuMarkInfos and questionInfos are instead replaced by
	 * each network result, and collectionItemInfosMap is created on first use.
	 */
	private ExamDataBiz() {
		questionIds = new ArrayList<>();
		questionInfos_unmark = new ArrayList<>();
		questionIds_unmark = new ArrayList<>();
		stuMarkInfos_unmark = new ArrayList<>();
		questionVirtualPositionMap = new HashMap<>();
	}

	public static ExamDataBiz instance() {
		// Creation happens inside the lock so two threads cannot build separate instances. The
		// read after the block sees the instance the lock published.
		synchronized (sLock) {
			if (instance == null) {
				instance = new ExamDataBiz();
			}
		}

		return instance;
	}
	
	// 考试信息
	private PaperInfo paperInfo;
	// 题目概要信息
	private PaperSummaryInfo paperSummaryInfo;
	// 所有批阅信息
	private List<StuMarkInfo> stuMarkInfos;
	// 未批改的答卷的questionIds
	private List<String> questionIds_unmark;
	// 所有的questionIds
	private List<String> questionIds;
	// 题卷信息
	private List<QuestionInfo> questionInfos;
	/**
	 * Cards keyed by question id for each top-level question, and by "questionId_k" for each
	 * sub-question of a question whose number rule is single. Rebuilt on every summary load.
	 */
	private HashMap<String, QuestionCardInfo> questionVirtualPositionMap;
	/**
	 * Collected items grouped by question id and then by collection type, such as
	 * "standard_answer" or "typical_fault".
	 */
	private Map<String, Map<String, List<CollectionItemInfo>>> collectionItemInfosMap;
	// 当前的学生批阅信息
	private StuMarkInfo currStuMarkInfo;
	// 当前的题目信息
	private QuestionInfo currQuestionInfo;
	/**
	 * Copy of the summary pruned to the parts and questions that at least one unmarked student
	 * answered. initQuestionList_unmark rebuilds it.
	 */
	private PaperSummaryInfo paperSummaryInfo_unmark;

    private IExamOverviewView iExamOverviewView;
    /**
     * Chooses the mark-stat request: true fetches the unmarked stats for the current user, and
     * false fetches the class-wide stats.
     */
    private boolean mIsPuestion;//是不是单题模式

    /**
     * Callback for the whole load. onSuccess is called from loadCompleted once all three flags are
     * true, and onFailure when a step fails or returns nothing usable.
     */
    public interface IExamDataListener {

        public void onSuccess();

        public void onFailure();
    }

    private IExamDataListener iExamDataListener;

	public PaperInfo getPaperInfo() {
		return paperInfo;
	}

	public void setPaperInfo(PaperInfo paperInfo) {
		this.paperInfo = paperInfo;
	}

	public PaperSummaryInfo getPaperSummaryInfo() {
		return paperSummaryInfo;
	}

	public List<StuMarkInfo> getStuMarkInfos() {
		return stuMarkInfos;
	}

	public List<String> getQuestionIds() {
		return questionIds;
	}

	public List<QuestionInfo> getQuestionInfos() {
		return questionInfos;
	}
	
	public HashMap<String, QuestionCardInfo> getQuestionVirtualPositionMap() {
		return questionVirtualPositionMap;
	}

	public Map<String, Map<String, List<CollectionItemInfo>>> getCollectionItemInfosMap() {
		return collectionItemInfosMap;
	}

	public StuMarkInfo getCurrStuMarkInfo() {
		return currStuMarkInfo;
	}

	public void setCurrStuMarkInfo(StuMarkInfo stuMarkInfo) {
		this.currStuMarkInfo = stuMarkInfo;
	}
	
	public QuestionInfo getCurrQuestionInfo() {
		return currQuestionInfo;
	}

	public void setCurrQuestionInfo(QuestionInfo currQuestionInfo) {
		this.currQuestionInfo = currQuestionInfo;
	}

	public List<StuMarkInfo> getStuMarkInfos_unmark() {
		return stuMarkInfos_unmark;
	}
	
	public List<StuMarkInfo> getStuMarkInfos_marked()
	{
		// Builds a new list on each call that holds the shared entries whose status is "marked".
		// stuMarkInfos and every status must be non-null.
		List<StuMarkInfo> stuMarkInfos_marked=new ArrayList<>();
		
		for(StuMarkInfo stuMarkInfo:stuMarkInfos)
		{
			if(stuMarkInfo.getStatus().equals("marked"))
				stuMarkInfos_marked.add(stuMarkInfo);
		}
		
		return stuMarkInfos_marked;
	}

	public PaperSummaryInfo getPaperSummaryInfo_unmark() {
		return paperSummaryInfo_unmark;
	}

	public List<String> getQuestionIds_unmark() {
		return questionIds_unmark;
	}

	public List<QuestionInfo> getQuestionInfos_unmark() {
		return questionInfos_unmark;
	}

	/**
	 * 初始化所有的数据
	 * @param iExamOverviewView
	 * @param isPuestion true是单题阅卷，false是自批模式
	 */
	public void initExamData(IExamOverviewView iExamOverviewView, Boolean isPuestion, IExamDataListener iExamDataListener) {

        this.iExamOverviewView = iExamOverviewView;
        this.iExamDataListener = iExamDataListener;
        this.mIsPuestion = isPuestion;
        // Only stores the view, listener and mode, then starts the summary fetch; results come
        // back through the listener. A null isPuestion throws when it is unboxed into the boolean
        // field.
        initExamData_PaperSummaryInfo();
	}

    private void initExamData_PaperSummaryInfo(){

        SlpTeacherNetBiz.getPaperSummaryInfo(paperInfo.getPaper_id(), new IBizCallback<PaperSummaryInfo, IToastView>() {

            @Override
            public void onSuccess(PaperSummaryInfo paperSummaryInfo) {
                // The raw summary is stored even when it is null, so getPaperSummaryInfo reflects
                // the latest response.
                ExamDataBiz.this.paperSummaryInfo = paperSummaryInfo;
                // The summary title is used only as a fallback, when the paper carries no title of
                // its own.
                if(TextUtils.isEmpty(paperInfo.getTitle())&&paperSummaryInfo!=null)
                 paperInfo.setTitle(paperSummaryInfo.getTitle());

                // Clearing first keeps a repeated load from duplicating ids or keeping cards from
                // a previous paper.
                questionIds.clear();
                questionVirtualPositionMap.clear();
                // A null summary or one with no parts fails the whole load. Parts that are present
                // but empty still pass, and leave questionIds empty.
                if (paperSummaryInfo != null && !EmptyUtil.isEmpty(paperSummaryInfo.getParts())) {
                    for (QuestionCategoryInfo questionCategoryInfo : paperSummaryInfo.getParts()) {
                        if (questionCategoryInfo != null && !EmptyUtil.isEmpty(questionCategoryInfo.getQuestion_identities())) {
                            for (String identity : questionCategoryInfo.getQuestion_identities()) {
                                questionIds.add(identity);
                            }
                        }
                    }
                } else {
                    if (iExamDataListener != null) {
                        iExamDataListener.onFailure();
                    }
                    return;
                }

                //-------------统计题目数据-----------
                HashMap<String,QuestionNumRule> numRuleHashMap= paperSummaryInfo.getQuestionNumRuleHashMap();
                // Numbers questions 1, 2, … across all parts. questionPosition restarts at 0 in
                // each part. A single-rule question takes one number per sub-question, and its own
                // card shares the first of them. For example, q1 with no rule gets 1; q2 with a
                // single rule and 3 subs gets cards q2_0..q2_2 at 2, 3 and 4, with q2 itself at 2;
                // q3 then gets 5.
                int virtual_position = 1;
                for (int i = 0; i < paperSummaryInfo.getParts().size(); i++) {
                    QuestionCategoryInfo qci = paperSummaryInfo.getParts().get(i);
                    if(qci==null||qci.getQuestion_identities()==null||qci.getQuestion_identities().size()<=0)
                        continue;

                    /**这里按照question_identities顺序排序*/
                    for(int j=0; j<qci.getQuestion_identities().size(); j++){
                        String question_id=qci.getQuestion_identities().get(j);

                        QuestionCardInfo questionCardInfo=new QuestionCardInfo();
                        questionCardInfo.questionId=question_id;
                        questionCardInfo.questionPosition=j;
                        questionCardInfo.virtualPosition=virtual_position;
                        questionCardInfo.isSubQuestion = false;

                        QuestionNumRule numRule=numRuleHashMap.get(question_id);
                        if(numRule!=null) {
                            questionCardInfo.subQuestionCount=numRule.getSubQuestionCount();
                            // With a single rule but a sub-question count of 0, no sub cards are
                            // made and the counter does not advance, so the next question shares
                            // this number.
                            if (numRule.isSingleRule()) {
                                questionCardInfo.isSingleQuestionNumRule=true;
                                for (int k = 0; k < numRule.getSubQuestionCount(); k++) {
                                    QuestionCardInfo subQuestionCardInfo=new QuestionCardInfo();
                                    subQuestionCardInfo.questionId = question_id;
                                    subQuestionCardInfo.subQuestionId = question_id + "_" + k;
                                    subQuestionCardInfo.questionPosition = j;
                                    subQuestionCardInfo.subQuestionCount = numRule.getSubQuestionCount();
                                    subQuestionCardInfo.subQuestionPosition = k;
                                    subQuestionCardInfo.virtualPosition = virtual_position;
                                    subQuestionCardInfo.isSingleQuestionNumRule=true;
                                    subQuestionCardInfo.isSubQuestion = true;

                                    questionVirtualPositionMap.put(subQuestionCardInfo.subQuestionId, subQuestionCardInfo);
                                    virtual_position++;
                                }
                            }else{
                                virtual_position++;
                            }
                        }else{
                            virtual_position++;
                        }

                        // The parent card is stored after its sub cards, under the plain question
                        // id. A question id repeated across parts overwrites the earlier card.
                        questionVirtualPositionMap.put(questionCardInfo.questionId, questionCardInfo);
                    }
                }
                //-----------------------------------------------------

                mLoadQuestionInfoOver = false;
                mLoadMarkStatInfoOver = false;
                mLoadCollectionInfoOver = false;
                initExamData_QuestionInfos();

                // Mark stats and collections are loaded only when something was submitted, and
                // either the mark mode is not "question" or the class id equals the current user
                // id. Otherwise both flags are set at once. loadCompleted then waits for the
                // question list alone. The mark stats are asked for once the question list is in,
                // as their unmarked questions are picked from it.
                if(paperInfo.getSubmit_count()>0&&(!paperInfo.getMark_mode().equals("question")||paperInfo.getClass_id().equals(UserInfoBiz.getInstance().getUid()))){
                    initCollectionInfo(paperInfo.getId());
                }else{
                    mLoadMarkStatInfoOver = true;
                    mLoadCollectionInfoOver = true;
                    loadCompleted();
                }
            }

            @Override
            public void onFailure(int errorcode, String errorMsg, String desc) {
                super.onFailure(errorcode, errorMsg, desc);
                if (iExamDataListener != null) {
                    iExamDataListener.onFailure();
                }
            }
        });
    }

    private void loadCompleted() {
        if (iExamDataListener != null
                && mLoadQuestionInfoOver
                && mLoadMarkStatInfoOver
                && mLoadCollectionInfoOver) {

            iExamDataListener.onSuccess();
        }
    }

    // 获取题目信息
    private void initExamData_QuestionInfos(){

        // Asks for details of every id collected from the summary, in paper order.
        SlpTeacherNetBiz.getQuestionList(paperInfo.getPaper_id(), questionIds, new IBizCallback<List<QuestionInfo>, IToastView>() {

            @Override
            public void onSuccess(List<QuestionInfo> questionInfoList) {

                questionInfos = questionInfoList;
                // An empty or null list fails the load and leaves the question flag false, so
                // loadCompleted never reports success for this run.
                if (EmptyUtil.isEmpty(questionInfos)) {
                    if (iExamDataListener != null) {
                        iExamDataListener.onFailure();
                    }
                    return;
                }

                //-------------统计题目数据-----------
                for (int i = 0; i < questionInfos.size(); i++) {
                    QuestionInfo questionInfo = questionInfos.get(i);
                    if (questionInfo == null) continue;

                    // Only questions that have a card from the summary get a type. Questions the
                    // server returns outside the summary are skipped.
                    QuestionCardInfo questionCardInfo = questionVirtualPositionMap.get(questionInfo.getId());
                    if (questionCardInfo == null) continue;

                    questionCardInfo.questionType = questionInfo.getQuestion_type();

                    List<QuestionItemInfo> subQuestionInfos = questionInfos.get(i).getSub_items();
                    // Sub-question types are copied only onto single-rule cards. Index j of
                    // sub_items lines up with the k suffix used when those cards were made.
                    if (subQuestionInfos != null && subQuestionInfos.size() > 0
                            && questionCardInfo.isSingleQuestionNumRule) {

                        for (int j = 0; j < subQuestionInfos.size(); j++) {
                            QuestionItemInfo subQuestionInfo = subQuestionInfos.get(j);
                            if (subQuestionInfo == null) continue;

                            QuestionCardInfo subQuestionCardInfo = questionVirtualPositionMap.get(questionInfo.getId() + "_" + j);
                            if (subQuestionCardInfo == null) continue;

                            subQuestionCardInfo.questionType = subQuestionInfo.getQuestion_type();
                        }
                    }
                }

                // The flag is set before the mark stats are requested, because their callbacks
                // call loadCompleted and need it true. When mark stats were skipped, the
                // loadCompleted call below is the one that reports success.
                mLoadQuestionInfoOver = true;
                if (!mLoadMarkStatInfoOver) {
                    initExamData_MarkStatInfo();
                }
                loadCompleted();
            }

            @Override
            public void onFailure(int errorcode, String errorMsg, String desc) {
                super.onFailure(errorcode, errorMsg, desc);
                if (iExamDataListener != null) {
                    iExamDataListener.onFailure();
                }
            }
        });
    }

    // 获取批阅信息
    private void initExamData_MarkStatInfo(){

        if (mIsPuestion) {
            // Asks for the current user's unmarked stats. The view is passed through a
            // WeakReference to the callback.
            SlpTeacherNetBiz.getMarkUnStat(paperInfo.getId(), UserInfoBiz.getInstance().getUid(), new IBizCallback<List<StuMarkInfo>, IExamOverviewView>(new WeakReference<IExamOverviewView>(iExamOverviewView)) {

                @Override
                public void onSuccess(List<StuMarkInfo> stuMarkInfoList) {
                    // An empty result counts as failure, and the mark-stat flag stays false.
                    if (!EmptyUtil.isEmpty(stuMarkInfoList)) {

                        stuMarkInfos = stuMarkInfoList;
                        for (int i = 0; i < stuMarkInfos.size(); i++) {
                            StuMarkInfo stuMarkInfo = stuMarkInfos.get(i);
                            if (stuMarkInfo == null) continue;
                            if (stuMarkInfo.getAnswers() == null || stuMarkInfo.getAnswers().size() <= 0) continue;
                            for (int j = 0; j < stuMarkInfo.getAnswers().size(); j++) {
                                QuestionEleanMarkInfo questionEleanMarkInfo = stuMarkInfo.getAnswers().get(j);
                                if (questionEleanMarkInfo == null) continue;

                                String questionId = questionEleanMarkInfo.getQuestion_id();
                                QuestionCardInfo questionCardInfo = getQuestionVirtualPositionMap().get(questionId);
                                if (questionEleanMarkInfo.getSubs() == null || questionEleanMarkInfo.getSubs().size() <= 0)
                                    continue;

                                for (int k = 0; k < questionEleanMarkInfo.getSubs().size(); k++) {
                                    QuestionMarkItemInfo questionMarkItemInfo = questionEleanMarkInfo.getSubs().get(k);
                                    if (questionMarkItemInfo == null) continue;

                                    // Sub cards exist only for single-rule questions, so entries
                                    // for other questions find no card and are skipped.
                                    String subQuestionId = questionId + "_" + k;
                                    QuestionCardInfo subQuestionCardInfo = getQuestionVirtualPositionMap().get(subQuestionId);
                                    if (subQuestionCardInfo == null) continue;

                                    // Combines all students into one state per sub-question. The
                                    // first student sets "Marked" or "Submit", and a later student
                                    // who disagrees turns it into "Marking", which then stays. For
                                    // example, marked, unmarked, marked gives Marked, then
                                    // Marking, then Marking. Cards are rebuilt on each summary
                                    // load, so states start empty.
                                    if (TextUtils.isEmpty(subQuestionCardInfo.allStudyAnswerMarkState)) {
                                        if (questionMarkItemInfo.isMarked()) {
                                            subQuestionCardInfo.allStudyAnswerMarkState = "Marked";
                                        } else {
                                            subQuestionCardInfo.allStudyAnswerMarkState = "Submit";
                                        }
                                    } else if (questionMarkItemInfo.isMarked() && "Submit".equals(subQuestionCardInfo.allStudyAnswerMarkState)) {
                                        subQuestionCardInfo.allStudyAnswerMarkState = "Marking";
                                    } else if (!questionMarkItemInfo.isMarked() && "Marked".equals(subQuestionCardInfo.allStudyAnswerMarkState)) {
                                        subQuestionCardInfo.allStudyAnswerMarkState = "Marking";
                                    }
                                }
                            }
                        }

                        // 初始化部分未批改的数据
                        ExamDataBiz.this.initExamData_unmark();
                        mLoadMarkStatInfoOver = true;
                        loadCompleted();
                    } else {

                        if (iExamDataListener != null) {
                            iExamDataListener.onFailure();
                        }
                    }
                }

                @Override
                protected int defaultErrorPrompt(String error_code) {

                    if (error_code.equals("FEP/EXAM_GOTO_THIRD_PARTY")) {
                        return R.string.slp_te_exam_goto_third_party;
                    } else if (error_code.equals("FEP/EXAM_INVALID")) {
                        return R.string.slp_te_exam_invalid;
                    } else if (error_code.equals("FEP/EXAM_NOT_EXIST")) {
                        return R.string.slp_te_exam_not_exist;
                    } else {
                        return R.string.slp_te_get_mark_stat_failed;
                    }
                }

                @Override
                public void onFailure(int errorcode, String errorMsg, String desc) {
                    super.onFailure(errorcode, errorMsg, desc);

                    // For these three codes, matched against errorMsg, the screen is closed and
                    // the listener is not told. If the view is null, or the code is different, the
                    // listener gets onFailure.
                    if (iExamOverviewView != null && errorMsg.equals("FEP/EXAM_GOTO_THIRD_PARTY")) {
                        iExamOverviewView.finishActivity();
                    } else if (iExamOverviewView != null && errorMsg.equals("FEP/EXAM_INVALID")) {
                        iExamOverviewView.finishActivity();
                    } else if (iExamOverviewView != null && errorMsg.equals("FEP/EXAM_NOT_EXIST")) {
                        iExamOverviewView.finishActivity();
                    } else {
                        if (iExamDataListener != null) {
                            iExamDataListener.onFailure();
                        }
                    }
                }
            });
        } else {
            // Class-wide stats for every student ("all"). The success path mirrors the per-user
            // branch above.
            SlpTeacherNetBiz.getMarkStat(paperInfo.getId(), paperInfo.getClass_id(), "all", new IBizCallback<List<StuMarkInfo>, IExamOverviewView>(new WeakReference<IExamOverviewView>(iExamOverviewView)) {

                @Override
                public void onSuccess(List<StuMarkInfo> stuMarkInfoList) {
                    if (!EmptyUtil.isEmpty(stuMarkInfoList)) {

                        stuMarkInfos = stuMarkInfoList;

                        for (int i = 0; i < stuMarkInfos.size(); i++) {
                            StuMarkInfo stuMarkInfo = stuMarkInfos.get(i);
                            if (stuMarkInfo == null) continue;
                            if (stuMarkInfo.getAnswers() == null || stuMarkInfo.getAnswers().size() <= 0) continue;
                            for (int j = 0; j < stuMarkInfo.getAnswers().size(); j++) {
                                QuestionEleanMarkInfo questionEleanMarkInfo = stuMarkInfo.getAnswers().get(j);
                                if (questionEleanMarkInfo == null) continue;

                                String questionId = questionEleanMarkInfo.getQuestion_id();
                                QuestionCardInfo questionCardInfo = getQuestionVirtualPositionMap().get(questionId);
                                if (questionEleanMarkInfo.getSubs() == null || questionEleanMarkInfo.getSubs().size() <= 0)
                                    continue;

                                for (int k = 0; k < questionEleanMarkInfo.getSubs().size(); k++) {
                                    QuestionMarkItemInfo questionMarkItemInfo = questionEleanMarkInfo.getSubs().get(k);
                                    if (questionMarkItemInfo == null) continue;

                                    String subQuestionId = questionId + "_" + k;
                                    QuestionCardInfo subQuestionCardInfo = getQuestionVirtualPositionMap().get(subQuestionId);
                                    if (subQuestionCardInfo == null) continue;

                                    // Same per-sub-question aggregation as in the per-user branch:
                                    // the first state is Marked or Submit, and a later
                                    // disagreement makes it Marking.
                                    if (TextUtils.isEmpty(subQuestionCardInfo.allStudyAnswerMarkState)) {
                                        if (questionMarkItemInfo.isMarked()) {
                                            subQuestionCardInfo.allStudyAnswerMarkState = "Marked";
                                        } else {
                                            subQuestionCardInfo.allStudyAnswerMarkState = "Submit";
                                        }
                                    } else if (questionMarkItemInfo.isMarked() && "Submit".equals(subQuestionCardInfo.allStudyAnswerMarkState)) {
                                        subQuestionCardInfo.allStudyAnswerMarkState = "Marking";
                                    } else if (!questionMarkItemInfo.isMarked() && "Marked".equals(subQuestionCardInfo.allStudyAnswerMarkState)) {
                                        subQuestionCardInfo.allStudyAnswerMarkState = "Marking";
                                    }
                                }
                            }
                        }

                        // 初始化部分未批改的数据
                        ExamDataBiz.this.initExamData_unmark();
                        mLoadMarkStatInfoOver = true;
                        loadCompleted();
                    } else {

                        if (iExamDataListener != null) {
                            iExamDataListener.onFailure();
                        }
                    }
                }

                @Override
                protected int defaultErrorPrompt(String error_code) {

                    if (error_code.equals("FEP/EXAM_GOTO_THIRD_PARTY")) {
                        return R.string.slp_te_exam_goto_third_party;
                    } else if (error_code.equals("FEP/EXAM_INVALID")) {
                        return R.string.slp_te_exam_invalid;
                    } else if (error_code.equals("FEP/EXAM_NOT_EXIST")) {
                        return R.string.slp_te_exam_not_exist;
                    } else {
                        return R.string.slp_te_get_mark_stat_failed;
                    }
                }

                @Override
                public void onFailure(int errorcode, String errorMsg, String desc) {
                    super.onFailure(errorcode, errorMsg, desc);

                    if (iExamOverviewView != null && errorMsg.equals("FEP/EXAM_GOTO_THIRD_PARTY")) {
                        iExamOverviewView.finishActivity();
                    } else if (iExamOverviewView != null && errorMsg.equals("FEP/EXAM_INVALID")) {
                        iExamOverviewView.finishActivity();
                    } else if (iExamOverviewView != null && errorMsg.equals("FEP/EXAM_NOT_EXIST")) {
                        iExamOverviewView.finishActivity();
                    } else {
                        if (iExamDataListener != null) {
                            iExamDataListener.onFailure();
                        }
                    }
                }
            });
        }

    }

    // 部分未批改数据初始化
    private void initExamData_unmark(){

        // 初始化未批改的批阅信息
        initMarkStatInfo_unmark();
        // 初始化未批改的题目信息
        initQuestionList_unmark();
    }

	private void initMarkStatInfo_unmark() {
		// Rebuilt from scratch so students marked since the last load drop out.
		stuMarkInfos_unmark.clear();
		for (StuMarkInfo stuMarkInfo: stuMarkInfos) {
			if (stuMarkInfo.getStatus().equals("unmark")) {
				stuMarkInfos_unmark.add(stuMarkInfo);
			}
		}

		// The paper's counts are overwritten from the records returned. For example, 30 records
		// with 8 "unmark" give 30 submitted and 22 marked. Any status other than "unmark" counts
		// toward the marked total.
		int submitCount = stuMarkInfos.size();
		int unmarkCount = stuMarkInfos_unmark.size();
		paperInfo.setSubmit_count(submitCount);
		paperInfo.setMark_count(submitCount - unmarkCount);
	}

	private void initQuestionList_unmark() {
		questionIds_unmark.clear();
		questionInfos_unmark.clear();
		// The previous unmarked summary has its parts cleared in place before it is replaced. A
		// caller still holding that object sees it empty, and it stays empty when no unmarked
		// students remain.
		if (paperSummaryInfo_unmark != null) {
			paperSummaryInfo_unmark.getParts().clear();
		}

		// Union of the question ids answered by unmarked students, kept in first-seen order
		// without duplicates.
		List<String> questionIdsTemp = new ArrayList<>();
		if (stuMarkInfos_unmark.size() > 0) {
			Iterator<StuMarkInfo> iterator = stuMarkInfos_unmark.iterator();
			while (iterator.hasNext()) {
				for (QuestionEleanMarkInfo questionEleanMarkInfo: iterator.next().getAnswers()) {
					if (!questionIdsTemp.contains(questionEleanMarkInfo.getQuestion_id())) {
						questionIdsTemp.add(questionEleanMarkInfo.getQuestion_id());
					}
				}
			}
	
			// Unmarked questions keep the order of the full question list.
			for (QuestionInfo questionInfo: questionInfos) {
				if (questionIdsTemp.contains(questionInfo.getId())) {
					questionInfos_unmark.add(questionInfo);
				}
			}
	
			// Works on a copy so the pruning below never changes the full summary.
			paperSummaryInfo_unmark = clonePaperSummaryInfo(paperSummaryInfo);
	
			for (int i = 0; i < paperSummaryInfo_unmark.getParts().size(); i++) {
				QuestionCategoryInfo questionCategoryInfo = paperSummaryInfo_unmark.getParts().get(i);
				if (questionCategoryInfo == null || EmptyUtil.isEmpty(questionCategoryInfo.getQuestion_identities()))
					continue;
	
				// After a removal, j steps back so the element that slid into slot j is checked
				// too. With [a, b, c] and b unanswered, b is removed at 1, j returns to 0, and the
				// next pass checks c at 1.
				for (int j = 0; j < questionCategoryInfo.getQuestion_identities().size(); j++) {
					if (!questionIdsTemp.contains(questionCategoryInfo.getQuestion_identities().get(j))) {
						questionCategoryInfo.getQuestion_identities().remove(j);
						j--;
					}
				}
	
				// Parts left with no questions are dropped, and i is stepped back for the same
				// reason.
				if (questionCategoryInfo.getQuestion_identities().isEmpty()) {
					paperSummaryInfo_unmark.getParts().remove(i);
					i--;
				}
			}
	
			// Flattened in paper order, which can differ from the first-seen order of
			// questionIdsTemp.
			for (int i = 0; i < paperSummaryInfo_unmark.getParts().size(); i++) {
				questionIds_unmark.addAll(paperSummaryInfo_unmark.getParts().get(i).getQuestion_identities());
			}
		}
	}

	private void initCollectionInfo(String paper_id) {

		// Fetched by the paper's id field, not its paper_id.
		SlpTeacherNetBiz.getAnswerCollection(paper_id, new IBizCallback<CollectionInfo, IToastView>() {

			@Override
			public void onSuccess(CollectionInfo collectionInfo) {

				// A null result leaves any earlier grouping untouched but still marks collections
				// as loaded.
				if (collectionInfo != null) {

					initCollectionData(collectionInfo);
				}

				mLoadCollectionInfoOver = true;
				loadCompleted();
			}

			@Override
			public void onFailure(int errorcode, String errorMsg, String desc) {
				super.onFailure(errorcode, errorMsg, desc);

				// On failure the collection flag stays false, so this run never reports success.
				if (iExamDataListener != null) {
					iExamDataListener.onFailure();
				}
			}
		});
	}

	private void initCollectionData(CollectionInfo collectionInfo) {

		if (collectionItemInfosMap == null) {
			collectionItemInfosMap = new HashMap<>();
		}

		// Cleared so a reload replaces the earlier grouping instead of adding to it.
		collectionItemInfosMap.clear();

		if (!EmptyUtil.isEmpty(collectionInfo.getItems())) {

			// Groups items by question and then by type. For example, (q1, standard_answer, s1),
			// (q1, typical_fault, s2) and (q1, standard_answer, s3) give q1 → {standard_answer:
			// [s1, s3], typical_fault: [s2]}.
			for (CollectionItemInfo collectionItemInfo : collectionInfo.getItems()) {

				Map<String, List<CollectionItemInfo>> collectionItemInfos = collectionItemInfosMap.get(collectionItemInfo.getQuestion_id());
				if (collectionItemInfos == null) {
					collectionItemInfos = new HashMap<>();
				}

				List<CollectionItemInfo> List = collectionItemInfos.get(collectionItemInfo.getType());
				if (List == null) {
					List = new ArrayList<>();
				}
				List.add(collectionItemInfo);

				// Putting the list and the inner map back stores them when they were just created;
				// for existing ones it changes nothing.
				collectionItemInfos.put(collectionItemInfo.getType(), List);

				collectionItemInfosMap.put(collectionItemInfo.getQuestion_id(), collectionItemInfos);
			}
		}

	}

	public void getMarkStatInfo(final String session_id, final IRestfulCallback<String> iRestfulCallback) {

		// An empty session id does nothing, and the callback is never called.
		if (!StringUtils.isEmpty(session_id)) {

			SlpTeacherNetBiz.getMarkStat(paperInfo.getId(), paperInfo.getClass_id(), session_id, "all", new IRestfulCallback<List<StuMarkInfo>>() {
				@Override
				public void onSuccess(List<StuMarkInfo> stuMarkInfoList) {

					// The fresh record replaces the old one but is appended at the end, so the
					// student's position in stuMarkInfos changes. The unmarked question lists are
					// not rebuilt here.
					if (stuMarkInfoList != null && stuMarkInfoList.size() > 0) {
						for (StuMarkInfo stuMarkInfoModel : stuMarkInfos) {
							if (stuMarkInfoModel.getSession_id().equals(session_id)) {
								stuMarkInfos.remove(stuMarkInfoModel);
								stuMarkInfos.add(stuMarkInfoList.get(0));
								// The break is required because the list was just changed during
								// the for-each.
								break;
							}
						}

						for (StuMarkInfo stuMarkInfoModel_unmark : stuMarkInfos_unmark) {
							if (stuMarkInfoModel_unmark.getSession_id().equals(session_id)) {
								stuMarkInfos_unmark.remove(stuMarkInfoModel_unmark);
								break;
							}
						}
					}

					// Success is reported with an empty string even when the server returned no
					// record and nothing was changed.
					if (iRestfulCallback != null) {
						iRestfulCallback.onSuccess("");
					}
				}

				@Override
				public void onFailure(int errorcode, String errorMsg, String desc) {
					if (iRestfulCallback != null) {
						iRestfulCallback.onFailure(errorcode, errorMsg, desc);
					}
				}
			});
		}
	}

	/**
	 * 学生题目ID列表
	 * @return
     */
	public List<String> getStudentQuestionIds() {
		// Returns the unmarked question ids, in paper order, that the current student answered.
		// With no current student or no answers, it returns an empty list.
		List<String> questionAnswerId=new ArrayList<>();
		List<String> studentQuestionIds = new ArrayList<>();

		/************已答题ID数组**************/
		if(currStuMarkInfo!=null&&!EmptyUtil.isEmpty(currStuMarkInfo.getAnswers())){
			for(QuestionEleanMarkInfo questionEleanMarkInfo:currStuMarkInfo.getAnswers()){
				questionAnswerId.add(questionEleanMarkInfo.getQuestion_id());
			}
		}

		for(String question_id:questionIds_unmark){
			if(questionAnswerId.contains(question_id))
				studentQuestionIds.add(question_id);
		}

		return studentQuestionIds;
	}

	/**
	 * 根据题目ID数据获取学生卷
	 * @param questionIds
	 * @return
     */
	public PaperSummaryInfo getStudentPaperSummaryInfo(List<String> questionIds){
		// Copies the unmarked summary and prunes it to the given ids, with the same step-back
		// removal as initQuestionList_unmark. The unmarked summary must already exist, because the
		// copy reads it directly.
		PaperSummaryInfo paperSummaryInfo_student_unmark=clonePaperSummaryInfo(paperSummaryInfo_unmark);
		for (int i = 0; i < paperSummaryInfo_student_unmark.getParts().size(); i++) {
			QuestionCategoryInfo questionCategoryInfo = paperSummaryInfo_student_unmark.getParts().get(i);
			if (questionCategoryInfo == null || EmptyUtil.isEmpty(questionCategoryInfo.getQuestion_identities()))
				continue;

			for (int j = 0; j < questionCategoryInfo.getQuestion_identities().size(); j++) {
				if (!questionIds.contains(questionCategoryInfo.getQuestion_identities().get(j))) {
					questionCategoryInfo.getQuestion_identities().remove(j);
					j--;
				}
			}

			if (questionCategoryInfo.getQuestion_identities().isEmpty()) {
				paperSummaryInfo_student_unmark.getParts().remove(i);
				i--;
			}
		}


		return paperSummaryInfo_student_unmark;
	}

	/**
	 * 获取当前题目的所有未批学生ID列表
	 * @return
     */
	public List<String> getQuestionStudentIds() {

		// User ids of unmarked students who answered the current question, each listed once thanks
		// to the break. currQuestionInfo must be set.
		List<String> studentIds = new ArrayList<>();

		for(StuMarkInfo stuMarkInfo:stuMarkInfos_unmark)
		{
			for(QuestionEleanMarkInfo questionEleanMarkInfo:stuMarkInfo.getAnswers())
			{
				if(questionEleanMarkInfo.getQuestion_id().equals(currQuestionInfo.getId()))
				{
					studentIds.add(stuMarkInfo.getUser_id());
					break;
				}
			}
		}

		return studentIds;
	}
	/**
	 * 获取所有题目的所有未批学生ID列表,所有题的批阅结果
	 * @return
     */
	public Map<String, Map<String,Integer>> getTopicMarkResult()
	{
		// Builds question id → (user id → result code) over unmarked students. Each inner map
		// keeps the order of the unmarked list.
		Map<String, Map<String,Integer>> topicMarkResultMap=new HashMap<String, Map<String,Integer>>();

		for(StuMarkInfo stuMarkInfo:stuMarkInfos_unmark)
		{
			String user_id=stuMarkInfo.getUser_id();
			for(QuestionEleanMarkInfo questionEleanMarkInfo:stuMarkInfo.getAnswers())
			{
				String question_id=questionEleanMarkInfo.getQuestion_id();
				int question_answer_status=questionEleanMarkInfo.getQuestion_answer_status();
				float score=questionEleanMarkInfo.getScore();
				// Answer status 5 gives 1, 9 gives 2, 30 gives 3, and any other value gives 4.
				// Status 7 depends on the score: 0 or below gives 2, for example 0 gives 2 and 1.5
				// gives 3.
				int right_status=4;
				if(question_answer_status==5)
				{
					right_status=1;
				}
				else if(question_answer_status==7)
				{
					if(score<=0)
						right_status=2;
					else
						right_status=3;
				}
				else if(question_answer_status==9)
				{
					right_status=2;
				}
				else if(question_answer_status==30)
				{
					right_status=3;
				}

				Map<String,Integer> topicMarkResultChildMap=topicMarkResultMap.get(question_id);
				if(topicMarkResultChildMap==null)
				{
					topicMarkResultChildMap=new LinkedHashMap<String,Integer>();
					topicMarkResultMap.put(question_id, topicMarkResultChildMap);
				}
				// If a student has two answers for one question, the later code wins.
				topicMarkResultChildMap.put(user_id, right_status);
			}
		}

		return topicMarkResultMap;
	}

	/**
	 * Deep-copies the parts, with new part objects and new id lists, so pruning the copy leaves
	 * the source alone. The number-rule list is handed to the setter as is. The source must be
	 * non-null and each of its parts non-null.
	 */
	private PaperSummaryInfo clonePaperSummaryInfo(PaperSummaryInfo paperSummaryInfo) {

		PaperSummaryInfo paperSummaryInfo_result = new PaperSummaryInfo();
		paperSummaryInfo_result.setPaper_id(paperSummaryInfo.getPaper_id());
		paperSummaryInfo_result.setTitle(paperSummaryInfo.getTitle());
		//传递属性信息
		paperSummaryInfo_result.setQuestionNumRuleList(paperSummaryInfo.getQuestionNumRuleList());
		
		// Handles both a new summary that starts with a parts list and one that starts with null.
		if (paperSummaryInfo_result.getParts() == null) {
			paperSummaryInfo_result.setParts(new ArrayList<QuestionCategoryInfo>());
		}

		paperSummaryInfo_result.getParts().clear();

		for (int i = 0; i < paperSummaryInfo.getParts().size(); i++) {
			QuestionCategoryInfo questionCategoryInfo = new QuestionCategoryInfo();
			questionCategoryInfo.setTitle(paperSummaryInfo.getParts().get(i).getTitle());
			List<String> question_identities = new ArrayList<>();
			question_identities.addAll(paperSummaryInfo.getParts().get(i).getQuestion_identities());
			questionCategoryInfo.setQuestion_identities(question_identities);
			paperSummaryInfo_result.getParts().add(questionCategoryInfo);
		}

		return paperSummaryInfo_result;
	}

	public List<CollectionItemInfo> getCollectionsByType(String type, String question_id) {

		// Returns null when the question has no collections or none of this type. Collections must
		// have been loaded, or addCollect called, so the map exists.
		Map<String, List<CollectionItemInfo>> collectionItemInfos = collectionItemInfosMap.get(question_id);
		if (collectionItemInfos == null) {
			return null;
		}

		return collectionItemInfos.get(type);
	}

	/**
	 * 根据question_id和session_id获取对应的备注信息
	 */
	public String getCommentItemInfo(String question_id, String session_id) {
		// Returns the comment of the first answer matching both ids, or null when nothing matches.
		if (stuMarkInfos != null) {

			for (StuMarkInfo stuMarkInfo : stuMarkInfos) {

				if (stuMarkInfo.getSession_id() != null && stuMarkInfo.getSession_id().equals(session_id)) {

					List<QuestionEleanMarkInfo> answers = stuMarkInfo.getAnswers();
					if (answers != null) {

						for (QuestionEleanMarkInfo questionEleanMarkInfo : answers) {

							if (questionEleanMarkInfo.getQuestion_id() != null && questionEleanMarkInfo.getQuestion_id().equals(question_id)) {

								return questionEleanMarkInfo.getComment();
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * 更新question_id和session_id对应的备注信息
	 */
	public void updateCommentItemInfo(String question_id, String session_id, String comment) {

		if (stuMarkInfos != null) {

			// Only the first matching answer is updated. With no match, nothing is added.
			boolean isUpdateSuccess = false;

			for (StuMarkInfo stuMarkInfo : stuMarkInfos) {

				if (stuMarkInfo.getSession_id() != null && stuMarkInfo.getSession_id().equals(session_id)) {
					List<QuestionEleanMarkInfo> answers = stuMarkInfo.getAnswers();
					if (answers != null) {
						for (QuestionEleanMarkInfo questionEleanMarkInfo : answers) {
							if (questionEleanMarkInfo.getQuestion_id() != null && questionEleanMarkInfo.getQuestion_id().equals(question_id)) {
								questionEleanMarkInfo.setComment(comment);
								isUpdateSuccess = true;
								break;
							}
						}
					}
				}

				if (isUpdateSuccess) {
					break;
				}
			}
		}
	}

	/**
	 * 获取所有收集信息中，指定question_id和session_id对应的CollectionItemInfo
	 *
	 * @param question_id
	 * @param session_id
	 * @return
	 */
	public CollectionItemInfo getCollectionItemInfo(String question_id, String session_id) {

		Map<String, List<CollectionItemInfo>> collectionItemInfos = collectionItemInfosMap.get(question_id);
		if (collectionItemInfos == null) {
			return null;
		}

		// Looks in "standard_answer" before "typical_fault", so if a session had entries of both
		// types the standard one is returned.
		List<CollectionItemInfo> List = collectionItemInfos.get("standard_answer");
		if (List != null) {
			for (CollectionItemInfo collectionItemInfo : List) {
				if (collectionItemInfo.getSession_id().equals(session_id)) {
					return collectionItemInfo;
				}
			}
		}

		List = collectionItemInfos.get("typical_fault");
		if (List != null) {
			for (CollectionItemInfo collectionItemInfo : List) {
				if (collectionItemInfo.getSession_id().equals(session_id)) {
					return collectionItemInfo;
				}
			}
		}

		return null;
	}

	/**
	 * Changes only the local grouping; no request is sent. Removing one matching entry of each
	 * type first means a session added here ends up under just the given type for this question.
	 */
	public void addCollect(String owner, String session_id, String question_id, String type) {

		//添加前，先查看原来是否已有CollectionItemInfo
		cancelCollect(session_id, question_id, "standard_answer");
		cancelCollect(session_id, question_id, "typical_fault");

		CollectionItemInfo collectionItemInfo = new CollectionItemInfo();
		collectionItemInfo.setOwner(owner);
		collectionItemInfo.setSession_id(session_id);
		collectionItemInfo.setQuestion_id(question_id);
		collectionItemInfo.setType(type);

		if (collectionItemInfosMap == null) {
			collectionItemInfosMap = new HashMap<>();
		}

		Map<String, List<CollectionItemInfo>> collectionItemInfos = collectionItemInfosMap.get(question_id);
		if (collectionItemInfos == null) {
			collectionItemInfos = new HashMap<>();
		}

		List<CollectionItemInfo> List = collectionItemInfos.get(type);
		if (List == null) {
			List = new ArrayList<>();
		}

		List.add(collectionItemInfo);

		collectionItemInfos.put(type, List);

		collectionItemInfosMap.put(question_id, collectionItemInfos);
	}

	/**
	 * Removes only the first entry with this session id. Emptied lists and maps stay in place.
	 */
	public void cancelCollect(String session_id, String question_id, String type) {

		if (collectionItemInfosMap == null) {
			return;
		}

		Map<String, List<CollectionItemInfo>> collectionItemInfos = collectionItemInfosMap.get(question_id);
		if (collectionItemInfos == null) {
			return;
		}

		List<CollectionItemInfo> List = collectionItemInfos.get(type);
		if (List == null || List.isEmpty()) {
			return;
		}

		for (CollectionItemInfo collectionItemInfo : List) {
			if (collectionItemInfo.getSession_id().equals(session_id)) {
				// The break is required because the list was just changed inside the for-each.
				List.remove(collectionItemInfo);
				break;
			}
		}
	}

	/**
	 * Clears the loaded exam data. The load flags, view, listener and virtual position map are
	 * left as they are.
	 */
	public void reset() {

		// With paperInfo null, setPaperInfo must be called again before the next initExamData.
		paperInfo = null;
		paperSummaryInfo = null;
		// The network-supplied lists are cleared in place, so callers that still hold them see
		// them empty.
		if (questionInfos != null) {
			questionInfos.clear();
		}

		if (questionIds != null) {
			questionIds.clear();
		}

		if (stuMarkInfos != null) {
			stuMarkInfos.clear();
		}

		paperSummaryInfo_unmark = null;
		if (questionInfos_unmark != null) {
			questionInfos_unmark.clear();
		}

		if (questionIds_unmark != null) {
			questionIds_unmark.clear();
		}

		if (stuMarkInfos_unmark != null) {
			stuMarkInfos_unmark.clear();
		}

		if (collectionItemInfosMap != null) {
			collectionItemInfosMap.clear();
		}

		// The current selections are cleared, so getQuestionStudentIds needs setCurrQuestionInfo
		// again before it is used.
		currQuestionInfo = null;
		currStuMarkInfo = null;
	}
}
