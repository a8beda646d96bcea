/*
 * Holds one exam's marking data as a single shared instance, loads it from the network and derives
 * an "unmark" view of it for the marking screens. The caller must call setPaperInfo before
 * initExamData, because every request reads ids from paperInfo. initExamData fetches the paper
 * summary and then issues three asynchronous requests back to back: the question list, the marking
 * status of all students and the answer collection. Each request sets its own flag, and the
 * listener hears onSuccess only after all three are done. Later calls change the same lists in
 * place as the teacher marks papers, writes comments and collects answers.
 */
package com.nd.android.slp.doubleteacher.biz;

import com.nd.android.slp.doubleteacher.model.PaperSummaryInfo;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.model.CollectionInfo;
import com.nd.android.slp.doubleteacher.model.StuMarkInfo;
import com.nd.android.slp.doubleteacher.model.question.QuestionCategoryInfo;
import com.nd.android.slp.doubleteacher.model.question.QuestionEleanMarkInfo;
import com.nd.android.slp.doubleteacher.model.question.QuestionInfo;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.entity.CollectionItemInfo;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamOverviewView;

/**
 * Every caller shares the one instance, so data from one exam stays until reset() or the next
 * load. reset leaves the view and listener references as they are.
 */
public class ExamDataBiz {

	/**
	 * Guards only the lazy creation in instance(). The other fields are read and written without
	 * it.
	 */
	private static Object sLock = new Object();
	private static ExamDataBiz instance = null;

	/**
	 * The mark-stat request uses this view for error prompts and to close the screen. The listener
	 * can get onFailure more than once in a round, because each failing request calls it on its
	 * own.
	 */
	private IExamOverviewView iExamOverviewView;
	private IExamDataListener iExamDataListener;

	/**
	 * 考试信息
	 */
	private PaperInfo paperInfo;
	/**
	 * 测验试卷信息
	 */
	private PaperSummaryInfo paperSummaryInfo;
	/**
	 * 试题列表
	 */
	private List<QuestionInfo> questionInfos;
	/**
	 * 试题ID列表
	 */
	private List<String> questionIds;
	/**
	 * 学生批改情况列表（包括未批改和已批改）
	 */
	private List<StuMarkInfo> stuMarkInfos;

	/*待批改情况处理逻辑begin*/
	/**
	 * 精简后的试卷（只包括待批改情况）
	 */
	private PaperSummaryInfo paperSummaryInfo_unmark;
	/**
	 * 待批改试题列表
	 */
	private List<QuestionInfo> questionInfos_unmark;
	/**
	 * 待批改试题ID列表
	 */
	private List<String> questionIds_unmark;
	/**
	 * 学生待批改情况列表
	 */
	private List<StuMarkInfo> stuMarkInfos_unmark;
	/*待批改情况处理逻辑end*/

	/**
	 * 当前批改的学生情况
	 */
	private StuMarkInfo currStuMarkInfo;

	/**
	 * Must be set before getQuestionStudentIds is called, which reads its id.
	 */
	private QuestionInfo currQuestionInfo;

	/**
	 * Maps question id to collection type to items. getCollectionItemInfo and addCollect work with
	 * the types "standard_answer" and "typical_fault", while initCollectionData stores whatever
	 * type string the server sends.
	 */
	private Map<String, Map<String, List<CollectionItemInfo>>> collectionItemInfosMap;

	/**
	 * All three flags are set back to false at the start of each load round. loadCompleted fires
	 * only when all three are true.
	 */
	private boolean mLoadQuestionInfoOver = false;
	private boolean mLoadMarkStatInfoOver = false;
	private boolean mLoadCollectionInfoOver = false;

    /**
     * 完成批改
     * @param session_id
     */
	public void completeMark(String session_id){
        // Adds one to the mark count instead of recounting. It then drops the student from the
        // unmark list and rebuilds the unmark questions, so questions answered only by that
        // student disappear.
        paperInfo.setMark_count(paperInfo.getMark_count()+1);
        updateStuStatus(session_id);

        initQuestionList_unmark();
    }
    /**
     * 完成全部批改
     */
    public void completeBatchMark(){
        // Mark count becomes equal to submit count. Once the unmark list is empty,
        // initQuestionList_unmark only empties the unmark id and question lists and skips the
        // rebuild.
        paperInfo.setMark_count(paperInfo.getSubmit_count());
        for(StuMarkInfo stuMarkInfo : stuMarkInfos){
            stuMarkInfo.setStatus("marked");
        }
        stuMarkInfos_unmark.clear();

        initQuestionList_unmark();
    }

	/**
	 * 更新学生批改状态
	 * @param session_id
	 */
	private void updateStuStatus(String session_id){
		// Only the first entry with this session id is changed.
		for(StuMarkInfo stuMarkInfo : stuMarkInfos){
			if(stuMarkInfo.getSession_id().equals(session_id)){
				stuMarkInfo.setStatus("marked");
				break;
			}
		}
		// The loop ends right after the remove, so the for-each iterator never moves on over the
		// changed list.
		for(StuMarkInfo stuMarkInfo : stuMarkInfos_unmark){
			if(stuMarkInfo.getSession_id().equals(session_id)){
				stuMarkInfos_unmark.remove(stuMarkInfo);
				break;
			}
		}
	}
	/**
	 * 更新学生批改状态
	 * @param session_ids
	 */
	private void updateStuStatus(List<String> session_ids){
		// Applies the single-session update once per id, in list order. A repeated id just sets
		// "marked" again and finds nothing left to remove.
		Iterator<String> iter = session_ids.iterator();
		while (iter.hasNext()) {  
			String session_id = iter.next();
			updateStuStatus(session_id);
		}
	}

	public static ExamDataBiz instance() {

		// Every call takes the lock, even after the instance exists.
		synchronized (sLock) {

			if (instance == null) {
				instance = new ExamDataBiz();
			}
		}

		return instance;
	}

	/**
	 * These lists are created once and later cleared, never replaced, so references handed out by
	 * the getters stay valid across reloads. questionInfos and stuMarkInfos stay null until their
	 * responses arrive.
	 */
	private ExamDataBiz() {

		questionIds = new ArrayList<String>();

		questionInfos_unmark = new ArrayList<>();
		questionIds_unmark = new ArrayList<>();
		stuMarkInfos_unmark = new ArrayList<>();
	}

	public PaperInfo getPaperInfo() {
		return paperInfo;
	}

	public void setPaperInfo(PaperInfo paperInfo) {
		this.paperInfo = paperInfo;
	}

	public PaperSummaryInfo getPaperSummaryInfo() {
		return paperSummaryInfo;
	}

	/**
	 * Returns the live list, which is null before mark stats load. Changes a caller makes here
	 * change this object's state.
	 */
	public List<StuMarkInfo> getStuMarkInfos() {
		return stuMarkInfos;
	}

	public List<String> getQuestionIds() {
		return questionIds;
	}

	public List<QuestionInfo> getQuestionInfos() {
		return questionInfos;
	}

	public Map<String, Map<String, List<CollectionItemInfo>>> getCollectionItemInfosMap() {
		return collectionItemInfosMap;
	}

	public StuMarkInfo getCurrStuMarkInfo() {
		return currStuMarkInfo;
	}

	public void setCurrStuMarkInfo(StuMarkInfo currStuMarkInfo) {
		this.currStuMarkInfo = currStuMarkInfo;
	}

	public QuestionInfo getCurrQuestionInfo() {
		return currQuestionInfo;
	}

	public void setCurrQuestionInfo(QuestionInfo currQuestionInfo) {
		this.currQuestionInfo = currQuestionInfo;
	}

	/**
	 * 获取学生待批改情况
	 * @return
	 */
	public List<StuMarkInfo> getStuMarkInfos_unmark() {
		return stuMarkInfos_unmark;
	}
	/**
	 * 获取学生已批改情况
	 * @return
	 */
	public List<StuMarkInfo> getStuMarkInfos_marked() {
		// Builds a new list on each call. A status other than "marked" or "unmark" puts a student
		// in neither this list nor the unmark list.
		List<StuMarkInfo> marked = new ArrayList<>();
		for(StuMarkInfo stuMarkInfo : stuMarkInfos){
			if(stuMarkInfo.getStatus().equals("marked")){
				marked.add(stuMarkInfo);
			}
		}
		return marked;
	}

	/**
	 * 获取待批改试卷
	 * @return
	 */
	public PaperSummaryInfo getPaperSummaryInfo_unmark(){
		// Null until a load finds at least one student with status "unmark".
		return paperSummaryInfo_unmark;
	}

	/**
	 * 获取待批改题目ID列表
	 * @return
	 */
	public List<String> getQuestionIds_unmark() {
		return questionIds_unmark;
	}

	/**
	 * 获取待批改题目列表
	 * @return
	 */
	public List<QuestionInfo> getQuestionInfos_unmark() {
		return questionInfos_unmark;
	}

	/**
	 * 初始化ExamData
	 * 
	 * @param iExamOverviewView
	 * @param iExamDataListener
	 */
	public void initExamData(IExamOverviewView iExamOverviewView,IExamDataListener iExamDataListener) {

		// Stored before the request goes out, so the callbacks already see them.
		this.iExamOverviewView = iExamOverviewView;
		this.iExamDataListener = iExamDataListener;

		this.initExamData_PaperSummaryInfo();
	}

	/**
	 * 获取考试数据：试卷信息
	 */
	private void initExamData_PaperSummaryInfo() {

		// Uses getPaper_id, while the mark-stat and collection requests use getId.
		SlpTeacherNetBiz.getPaperSummaryInfo(paperInfo.getPaper_id(),new IBizCallback<PaperSummaryInfo, IToastView>() {

			@Override
			public void onSuccess(PaperSummaryInfo paperSummaryInfo) {

                ExamDataBiz.this.paperSummaryInfo = paperSummaryInfo;

                // Cleared in place, because this same list object is passed to getQuestionList
                // below.
                questionIds.clear();

                // A null summary or one with no parts goes straight to onFailure, and no further
                // request is made.
                if (ExamDataBiz.this.paperSummaryInfo != null && !EmptyUtil.isEmpty(ExamDataBiz.this.paperSummaryInfo.getParts())) {

                    for (QuestionCategoryInfo questionCategoryInfo : ExamDataBiz.this.paperSummaryInfo.getParts()) {

                        if (questionCategoryInfo != null && !EmptyUtil.isEmpty(questionCategoryInfo.getQuestion_identities())) {
                            // Ids are flattened in part order, and duplicates are kept.
                            for (String id : questionCategoryInfo.getQuestion_identities()) {
                                questionIds.add(id);
                            }
                        }
                    }

                    // Flags are cleared before the requests go out, so only completions from this
                    // round can fire onSuccess.
                    mLoadQuestionInfoOver = false;
                    mLoadMarkStatInfoOver = false;
                    mLoadCollectionInfoOver = false;

                    // The three callbacks can arrive in any order. Each one calls loadCompleted,
                    // and whichever arrives last triggers onSuccess.
                    initExamData_QuestionInfos();
                    initExamData_MarkStatInfo();

                    initCollectionInfo(paperInfo.getId());

                } else {
                    if (iExamDataListener != null) {
                        iExamDataListener.onFailure();
                    }
                }
            }

			@Override
			public void onFailure(int httpCode, String errorCode, String errorMessage) {
				super.onFailure(httpCode, errorCode, errorMessage);
				if (iExamDataListener != null) {
					iExamDataListener.onFailure();
				}
			}
		});
	}

	private void loadCompleted() {
		// Does nothing until all three flags are set and a listener exists.
		if (iExamDataListener != null && mLoadQuestionInfoOver && mLoadMarkStatInfoOver && mLoadCollectionInfoOver) {
			iExamDataListener.onSuccess();
		}
	}

	/**
	 * 获取考试数据：题目列表
	 */
	private void initExamData_QuestionInfos() {

		SlpTeacherNetBiz.getQuestionList(paperInfo.getPaper_id(), questionIds,
				new IBizCallback<List<QuestionInfo>, IToastView>() {

					@Override
					public void onSuccess(List<QuestionInfo> questionInfos) {

						ExamDataBiz.this.questionInfos = questionInfos;

						// An empty or null question list counts as failure. The flag stays false,
						// so onSuccess cannot fire this round.
						if (!EmptyUtil.isEmpty(ExamDataBiz.this.questionInfos)) {

							mLoadQuestionInfoOver = true;
							loadCompleted();

						} else {
							if (iExamDataListener != null) {
								iExamDataListener.onFailure();
							}
						}

					}

					@Override
					public void onFailure(int httpCode, String errorCode, String errorMessage) {
						super.onFailure(httpCode, errorCode, errorMessage);
						if (iExamDataListener != null) {
							iExamDataListener.onFailure();
						}
					}
				});
	}

	/**
	 * 获取考试数据：批改信息
	 */
	private void initExamData_MarkStatInfo() {

		SlpTeacherNetBiz.getMarkStat(paperInfo.getId(), paperInfo.getClass_id(), "all",
				new IBizCallback<List<StuMarkInfo>, IExamOverviewView>(new WeakReference<IExamOverviewView>(iExamOverviewView)) {

                    @Override
					public void onSuccess(List<StuMarkInfo> stuMarkInfos) {

						// An empty status list is a failure. Otherwise the unmark data is derived
						// before the flag is set, so it is ready when onSuccess fires.
						if (!EmptyUtil.isEmpty(stuMarkInfos)) {
							ExamDataBiz.this.stuMarkInfos = stuMarkInfos;

							initExamData_unmark();

							mLoadMarkStatInfoOver = true;
							loadCompleted();

						} else {
							if (iExamDataListener != null) {
								iExamDataListener.onFailure();
							}
						}
					}

                    @Override
                    protected int defaultErrorPrompt(String errorCode) {
                        // The generic failure text is the default, and three error codes get their
                        // own messages.
                        int resId = R.string.sdk_common_get_mark_stat_failed;
                        if (errorCode.equals("FEP/EXAM_GOTO_THIRD_PARTY")) {
                            resId = R.string.sdk_common_exam_goto_third_party;

                        } else if (errorCode.equals("FEP/EXAM_INVALID")) {
                            resId = R.string.sdk_common_exam_invalid;

                        } else if (errorCode.equals("FEP/EXAM_NOT_EXIST")) {
                            resId = R.string.sdk_common_exam_not_exist;
                        }
                        return resId;
                    }

                    @Override
                    public void onFailure(int httpCode, String errorCode, String errorMessage) {
                        super.onFailure(httpCode, errorCode, errorMessage);

                        // For these three codes the screen is closed instead of notifying the
                        // listener. With no view, every code falls through to the final else and
                        // reaches the listener.
                        if (iExamOverviewView != null && errorCode.equals("FEP/EXAM_GOTO_THIRD_PARTY")) {
                            iExamOverviewView.finishActivity();

                        } else if (iExamOverviewView != null && errorCode.equals("FEP/EXAM_INVALID")) {
                            iExamOverviewView.finishActivity();

                        } else if (iExamOverviewView != null && errorCode.equals("FEP/EXAM_NOT_EXIST")) {
                            iExamOverviewView.finishActivity();

                        } else {
                            if (iExamDataListener != null) {
                                iExamDataListener.onFailure();
                            }
                        }
                    }
				});
	}

	/**
	 * 抽离待批改的学生情况和试题
	 */
	private void initExamData_unmark() {
		// Students come first, because question pruning reads the unmark student list.
		initMarkStatInfo_unmark();
		initQuestionList_unmark();
	}
	/**
	 * 将全部批改信息中的待批改信息抽离
	 */
	private void initMarkStatInfo_unmark(){
		// Rebuilt from scratch each time, keeping the order of stuMarkInfos.
		stuMarkInfos_unmark.clear();
		for(StuMarkInfo stuMarkInfo : stuMarkInfos){
			if(stuMarkInfo.getStatus().equals("unmark")){
				stuMarkInfos_unmark.add(stuMarkInfo);
			}
		}

		// count_marked holds the size of the unmark list, and the mark count is derived from it.
		// For example, 30 students with 8 unmark gives submit 30 and mark 22.
		int count_submit = stuMarkInfos.size();
		int count_marked = stuMarkInfos_unmark.size();
		paperInfo.setSubmit_count(count_submit);
		paperInfo.setMark_count(count_submit-count_marked);
	}
	/**
	 * 将全部试题信息中的待批改试题抽离
	 */
	private void initQuestionList_unmark(){
		// Everything is emptied in place first. With no unmark students these stay empty, and
		// paperSummaryInfo_unmark keeps an empty parts list.
		questionIds_unmark.clear();
		questionInfos_unmark.clear();
		if(paperSummaryInfo_unmark != null){
			paperSummaryInfo_unmark.getParts().clear();
		}

		// temp collects the distinct question ids answered by any unmark student, in first-seen
		// order.
		List<String> temp = new ArrayList<>();
		if(stuMarkInfos_unmark.size() > 0) {
			//取待批改学生所有答案
			for (StuMarkInfo stuMarkInfo : stuMarkInfos_unmark) {
				for (QuestionEleanMarkInfo questionEleanMarkInfo : stuMarkInfo.getAnswers()) {
					if (!temp.contains(questionEleanMarkInfo.getQuestion_id())) {
						temp.add(questionEleanMarkInfo.getQuestion_id());
					}
				}
			}
			//取待批改试卷题目列表
			for (QuestionInfo questionInfo : questionInfos) {
				if (temp.contains(questionInfo.getId())) {
					questionInfos_unmark.add(questionInfo);
				}
			}

			//取待批改试卷(题目类型目录结构，分部，题目ID也在其中)
			paperSummaryInfo_unmark = clonePaperSummaryInfo(paperSummaryInfo);

			for(int i=0;i<paperSummaryInfo_unmark.getParts().size();i++){

				QuestionCategoryInfo questionCategoryInfo = paperSummaryInfo_unmark.getParts().get(i);
				if (questionCategoryInfo != null && !EmptyUtil.isEmpty(questionCategoryInfo.getQuestion_identities())) {
					for (int j = 0; j < questionCategoryInfo.getQuestion_identities().size(); j++) {
						// After a remove at j, the next id shifts into j, so j-- checks it again.
						// For example, ids [a,b,c] with temp {c}: a is removed (j goes from 0 to
						// -1, then back to 0), b is removed the same way, and c is kept.
						if (!temp.contains(questionCategoryInfo.getQuestion_identities().get(j))) {
							questionCategoryInfo.getQuestion_identities().remove(j);
							j--;
						}
					}
					// A part emptied by the pruning is dropped, with i-- for the same index shift.
					// A part whose id list was already empty is skipped and kept.
					if (questionCategoryInfo.getQuestion_identities().isEmpty()) {
						paperSummaryInfo_unmark.getParts().remove(i);
						i--;
					}
				}
			}

			//取待批改题目ID列表
			for(int i=0;i<paperSummaryInfo_unmark.getParts().size();i++){
				// The unmark ids follow the paper's part order.
				questionIds_unmark.addAll(paperSummaryInfo_unmark.getParts().get(i).getQuestion_identities());
			}
		}
	}

	private void initCollectionInfo(String paper_id) {
		SlpTeacherNetBiz.getAnswerCollection(paper_id, new IBizCallback<CollectionInfo, IToastView>() {
			@Override
			public void onSuccess(CollectionInfo collectionInfo) {
				// A null response still counts as loaded, and the existing map is left as it is.
				if (collectionInfo != null) {
					initCollectionData(collectionInfo);
				}
				mLoadCollectionInfoOver = true;
                ExamDataBiz.this.loadCompleted();
            }

            @Override
			public void onFailure(int httpCode, String errorCode, String errorMessage) {
                super.onFailure(httpCode, errorCode, errorMessage);
                if (iExamDataListener != null) {
                    iExamDataListener.onFailure();
                }
			}
		});
	}

	private void initCollectionData(CollectionInfo collectionInfo) {
		// Each new response replaces all existing groups.
		if(collectionItemInfosMap == null) {
			collectionItemInfosMap = new HashMap<>();
		}
		collectionItemInfosMap.clear();
		if(!EmptyUtil.isEmpty(collectionInfo.getItems())) {
			for(CollectionItemInfo info : collectionInfo.getItems()) {
				// Groups each item by question id and then by type. The put calls reinsert the
				// same map and list objects, which is harmless.
				Map<String, List<CollectionItemInfo>> questionInfoMap = collectionItemInfosMap.get(info.getQuestion_id());
				List<CollectionItemInfo> infos;
				if(questionInfoMap == null ){
					questionInfoMap = new HashMap<>();
					infos = new ArrayList<>();
				}else{
					infos = questionInfoMap.get(info.getType());
					if(infos==null){
						infos = new ArrayList<>();
					}
				}
				infos.add(info);
				questionInfoMap.put(info.getType(), infos);
				collectionItemInfosMap.put(info.getQuestion_id(),questionInfoMap);
			}
		}
	}

	/**
	 * 请求最新的某一个学生的批改情况
	 * @param session_id
	 * @param callback
	 */
	public void getMarkStatInfo(final String session_id, final IRestfulCallback<String> callback){
		// With a null or empty session id no request is sent and the callback is never called.
		if(!StringUtils.isEmpty(session_id)){
			SlpTeacherNetBiz.getMarkStat(paperInfo.getId(), paperInfo.getClass_id(), session_id, "all",new IRestfulCallback<List<StuMarkInfo>>() {
				@Override
				public void onSuccess(List<StuMarkInfo> list) {
					if(list != null && list.size()>0){
						// Replaces the entry by removing the old one and appending the new one to
						// the end, which moves the student to the last position. The loop breaks
						// at once after the change.
						for(StuMarkInfo stuMarkInfo : stuMarkInfos){
							if(stuMarkInfo.getSession_id().equals(session_id)){
								stuMarkInfos.remove(stuMarkInfo);
								stuMarkInfos.add(list.get(0));
								break;
							}
						}
						// The student leaves the unmark list whatever the new status is. The
						// unmark questions and the counts are not rebuilt here.
						for(StuMarkInfo stuMarkInfo : stuMarkInfos_unmark){
							if(stuMarkInfo.getSession_id().equals(session_id)){
								stuMarkInfos_unmark.remove(stuMarkInfo);
								break;
							}
						}
					}
					if(callback != null){
						// Success is reported with an empty string, even when the server returned
						// no entry.
						callback.onSuccess("");
					}
				}
				@Override
				public void onFailure(int i, String s, String s1) {
					if(callback != null){
						callback.onFailure(i, s, s1);
					}
				}
			});
		}
	}

	/**
	 * 获取学生答过的题目ID列表（在待批改题目ID列表中）
	 * @return
	 */
	public List<String> getStudentQuestionIds(){
		// ss holds the current student's answered question ids. A null current student gives an
		// empty result.
		List<String> ss = new ArrayList<>();
		List<String> ids = new ArrayList<>();

		if(currStuMarkInfo!= null && !EmptyUtil.isEmpty(currStuMarkInfo.getAnswers())){
			for(QuestionEleanMarkInfo questionEleanMarkInfo : currStuMarkInfo.getAnswers()) {
				ss.add(questionEleanMarkInfo.getQuestion_id());
			}
		}

		// The result follows the order of questionIds_unmark and keeps only ids the student
		// answered.
		Iterator<String> iter = questionIds_unmark.iterator();
		while (iter.hasNext()) {
			String id = iter.next();
			if(ss.contains(id)){
				ids.add(id);
			}
		}

		return ids;
	}
	/**
	 * 获取学生答过的试卷
	 * @return
	 */
	public PaperSummaryInfo getStudentPaperSummaryInfo(List<String> studentQuestionIds){
		// Works on a copy of paperSummaryInfo_unmark, which must already exist. The pruning is the
		// same index-shifting removal used in initQuestionList_unmark.
		PaperSummaryInfo paperSummaryInfo = clonePaperSummaryInfo(paperSummaryInfo_unmark);
		for(int i=0;i<paperSummaryInfo.getParts().size();i++){

			QuestionCategoryInfo questionCategoryInfo = paperSummaryInfo.getParts().get(i);
			if (questionCategoryInfo != null && !EmptyUtil.isEmpty(questionCategoryInfo.getQuestion_identities())) {
				for (int j = 0; j < questionCategoryInfo.getQuestion_identities().size(); j++) {
					if (!studentQuestionIds.contains(questionCategoryInfo.getQuestion_identities().get(j))) {
						questionCategoryInfo.getQuestion_identities().remove(j);
						j--;
					}
				}
				if (questionCategoryInfo.getQuestion_identities().isEmpty()) {
					paperSummaryInfo.getParts().remove(i);
					i--;
				}
			}
		}
		return paperSummaryInfo;
	}

	/**
	 * 获取答过该题的学生ID列表（在待批改学生ID列表中）
	 * @return
	 */
	public List<String> getQuestionStudentIds(){
		List<String> ids = new ArrayList<>();

		// Each unmark student is added at most once, since the break stops at the first matching
		// answer.
		for(StuMarkInfo stuMarkInfo : stuMarkInfos_unmark){
			for(QuestionEleanMarkInfo questionEleanMarkInfo : stuMarkInfo.getAnswers()){
				if(questionEleanMarkInfo.getQuestion_id().equals(currQuestionInfo.getId())){
					ids.add(stuMarkInfo.getUser_id());
					break;
				}
			}
		}
		return ids;
	}

	/**
	 * Maps question id to an insertion-ordered map of user id to result, in the order of the
	 * unmark students. A repeated user id for the same question overwrites the earlier result.
	 */
	public Map<String,Map<String,Integer>> getTopicMarkResult(){
		Map<String,Map<String,Integer>> result = new HashMap<>();

		for (StuMarkInfo stuMarkInfo: stuMarkInfos_unmark) {
			String stuUserId = stuMarkInfo.getUser_id();
			for (QuestionEleanMarkInfo questionEleanMarkInfo : stuMarkInfo.getAnswers()) {
				String questionId = questionEleanMarkInfo.getQuestion_id();
				int mark_result;
				int status = questionEleanMarkInfo.getQuestion_answer_status();
				float rightRate = questionEleanMarkInfo.getScore();
                // 答题状态映射为批改结果：5 -> 1，7 -> 得分>0 为 3 否则 2，9 -> 2，30 -> 3，其他 -> 4
                if (status == 5) {
                    mark_result = 1;
                } else if (status == 7) {
                    if (rightRate > 0.0f) {
                        mark_result = 3;
                    } else {
                        mark_result = 2;
                    }
                } else if (status == 9) {
                    mark_result = 2;
                } else if (status == 30) {
                    mark_result = 3;
                } else {
                    mark_result = 4;
                }

				Map<String,Integer> resultMap = result.get(questionId);
				if(resultMap == null){
					resultMap = new LinkedHashMap<String ,Integer>();
					result.put(questionId, resultMap);
				}
				resultMap.put(stuUserId, mark_result);
			}
		}

		return result;
	}

	/**
	 * Copies the paper id, the title and each part's title and ids into new lists, so later
	 * removals never reach ori. Other part fields are not copied.
	 */
	private PaperSummaryInfo clonePaperSummaryInfo(PaperSummaryInfo ori){
		PaperSummaryInfo paperSummaryInfo = new PaperSummaryInfo();
		paperSummaryInfo.setPaper_id(ori.getPaper_id());
		paperSummaryInfo.setTitle(ori.getTitle());
		if(paperSummaryInfo.getParts()==null){
			paperSummaryInfo.setParts(new ArrayList<QuestionCategoryInfo>());
		}
		paperSummaryInfo.getParts().clear();
		for(int k=0;k<ori.getParts().size();k++){
			QuestionCategoryInfo questionCategoryInfo = new QuestionCategoryInfo();
			questionCategoryInfo.setTitle(ori.getParts().get(k).getTitle());

			List<String> ss = new ArrayList<>();
			ss.addAll(ori.getParts().get(k).getQuestion_identities());
			questionCategoryInfo.setQuestion_identities(ss);

			paperSummaryInfo.getParts().add(questionCategoryInfo);
		}

		return paperSummaryInfo;
	}

	/**
	 * Returns null when there is no entry for the question or for the type. It relies on the map
	 * having been created by initCollectionData or addCollect.
	 */
	public List<CollectionItemInfo> getCollectionsByType(String type, String questionId){

		Map<String, List<CollectionItemInfo>> questionInfoMap = collectionItemInfosMap.get(questionId);
		if(questionInfoMap == null){
			return null;
		}
		return questionInfoMap.get(type);
	}
	/**
	 * 通过sessionId和questionId返回评语
	 * @param questionId
	 * @param sessionId
	 * @return
	 */
	public String getCommentItemInfo(String questionId, String sessionId) {
		// Returns the comment of the first matching answer, or null when there is none.
		if (stuMarkInfos != null) {
            for (StuMarkInfo currStuMarkInfo : stuMarkInfos) {
				if ((currStuMarkInfo.getSession_id() != null)) {
					if (currStuMarkInfo.getSession_id().equals(sessionId)) {
						List<QuestionEleanMarkInfo> items = currStuMarkInfo.getAnswers();
						if (items != null) {
                            for (QuestionEleanMarkInfo questionEleanMarkInfo : items) {
								if ((questionEleanMarkInfo.getQuestion_id() != null) && questionEleanMarkInfo.getQuestion_id().equals(questionId)) {
									return questionEleanMarkInfo.getComment();
								}
							}
						}
					}
				}
			}
		}
		return null;
	}
	/**
	 * Edits the answer object in place. The unmark list holds the same objects, as filled by
	 * initMarkStatInfo_unmark, so the change shows there too.
	 */
	public void updateCommentItemInfo(String questionId, String sessionId, String comment) {
		if (stuMarkInfos != null){
            for (StuMarkInfo currStuMarkInfo : stuMarkInfos) {
				if ((currStuMarkInfo.getSession_id() != null)) {
					if (currStuMarkInfo.getSession_id().equals(sessionId)) {
						List<QuestionEleanMarkInfo> items = currStuMarkInfo.getAnswers();
						if (items != null) {
                            for (QuestionEleanMarkInfo questionEleanMarkInfo : items) {
								if ((questionEleanMarkInfo.getQuestion_id() != null) && questionEleanMarkInfo.getQuestion_id().equals(questionId)) {
									questionEleanMarkInfo.setComment(comment);
									return;
								}
							}
						}
					}
				}
			}
		}
	}
	public CollectionItemInfo getCollectionItemInfo(String questionId, String sessionId){

		Map<String, List<CollectionItemInfo>> questionInfoMap = collectionItemInfosMap.get(questionId);
		if(questionInfoMap == null){
			return null;
		}
		// "standard_answer" is searched before "typical_fault", so that type wins if both hold the
		// session.
		List<CollectionItemInfo> infos = questionInfoMap.get("standard_answer");
		if(infos != null) {
            for (CollectionItemInfo info : infos) {
				if (info.getSession_id().equals(sessionId)) {
					return info;
				}
			}
		}
		infos = questionInfoMap.get("typical_fault");
		if(infos != null) {
            for (CollectionItemInfo info : infos) {
				if (info.getSession_id().equals(sessionId)) {
					return info;
				}
			}
		}
		return null;
	}
	public void addCollect(String user_id,String sessionId, String question_id, String type){

		// Removes any existing collection of this answer under either type first, so after this
		// call the answer sits under only the given type.
		cancelCollect(sessionId, question_id, "standard_answer");
		cancelCollect(sessionId, question_id, "typical_fault");

		CollectionItemInfo collectionItemInfo = new CollectionItemInfo();
		collectionItemInfo.setOwner(user_id);
		collectionItemInfo.setSession_id(sessionId);
		collectionItemInfo.setQuestion_id(question_id);
		collectionItemInfo.setType(type);
		if(collectionItemInfosMap == null) {
			collectionItemInfosMap = new HashMap<>();
		}

		Map<String, List<CollectionItemInfo>> questionInfoMap = collectionItemInfosMap.get(question_id);
		List<CollectionItemInfo> infos;
		if(questionInfoMap == null ){
			questionInfoMap = new HashMap<>();
			infos = new ArrayList<>();
		}else{
			infos = questionInfoMap.get(type);
			if(infos==null){
				infos = new ArrayList<>();
			}
		}
		// The new item is appended at the end of the list for its type.
		infos.add(collectionItemInfo);
		questionInfoMap.put(type,infos);
		collectionItemInfosMap.put(question_id,questionInfoMap);
	}
	public void cancelCollect(String sessionId, String question_id, String type){

		if(collectionItemInfosMap == null){
			return;
		}

		Map<String, List<CollectionItemInfo>> questionInfoMap = collectionItemInfosMap.get(question_id);
		if(questionInfoMap == null){
			return;
		}
		List<CollectionItemInfo> infos = questionInfoMap.get(type);
		if(infos == null || infos.isEmpty()){
			return;
		}
		// Removes only the first match and returns at once, before the iterator moves on.
		for (CollectionItemInfo info : infos){
			if(info.getSession_id().equals(sessionId)){
				infos.remove(info);
				return;
			}
		}
	}

	/**
	 * Clears the loaded exam data but keeps the list objects, so references handed out earlier
	 * stay usable.
	 */
	public void reset(){
		paperInfo = null;
		paperSummaryInfo = null;
		if(questionInfos!=null)
			questionInfos.clear();
		if(questionIds!=null)
			questionIds.clear();
		if(stuMarkInfos!=null)
			stuMarkInfos.clear();

		paperSummaryInfo_unmark = null;
		if(questionInfos_unmark!=null)
			questionInfos_unmark.clear();
		if(questionIds_unmark!=null)
			questionIds_unmark.clear();

		if(collectionItemInfosMap!=null)
			collectionItemInfosMap.clear();

		currQuestionInfo = null;
		currStuMarkInfo = null;
	}

	/**
	 * Gets one onSuccess when a load round completes. onFailure can come from any step that fails.
	 */
	public interface IExamDataListener {

		void onSuccess();

		void onFailure();
	}
}
