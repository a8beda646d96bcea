/*
 * Contract for the question-marking screen, which also inherits the collect-button controls. A
 * presenter switches questions or students, shows marked and unmarked student lists, takes scores,
 * updates totals, counters and buttons, and reads the score-standard operators the screen holds.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import android.util.SparseArray;

import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.intf.IScoreStandardOperate;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public interface INewQuestionMarkView extends IQuestionAnswerCollectView{
	
	void switchQuestion(int questionIndex);
	/**
	 * Deprecated form that passes the question, student position and mark records directly; the
	 * int-only overload above is not deprecated.
	 */
	@Deprecated
	void switchQuestion(QuestionInfo questionInfo, int questionIndex, String studentName, int studentIndex, List<QuestionEleanMarkInfo> questionEleanMarkInfos);
	/**
	 * 切换学生试卷
	 * @param questionInfo
	 */
	void switchStudent(QuestionInfo questionInfo, String questionId, QuestionEleanMarkInfo questionEleanMarkInfo, boolean judgeMode);
	
	/**
	 * copyScoreIdMap maps String to String, and isObjective is passed as an int rather than a
	 * boolean.
	 */
	void showMarkStudentList(List<QuestionEleanMarkInfo> markedList, List<QuestionEleanMarkInfo> unMarkedList,
            boolean isSwitchQuestion, Map<String, String> copyScoreIdMap, long questionId, int isObjective);
	
	void confirmToMarkQuestion();
	
	/**
	 * Overloads the no-argument form and carries the score as a String together with the question
	 * id.
	 */
	void confirmToMarkQuestion(String score, String questionId);
	
	void completeMark();
	
	void initTotal(int questionCount, int markedCount);
	
	void showPaperInfo(PaperInfo paperInfo);
	
	/**
	 * The overload below, which is not deprecated, takes only the student index.
	 */
	@Deprecated
	void updateSwitchQuestionButton(int remainingCount, int questionCount, int studentCount,int currentStudentIndex );
	
	void updateSwitchQuestionButton(int studentIndex);
	
	void refreshQuestions(int questIndex, int questionCount);

	
	void switchTitleRightDrawable(boolean b);

	/**
	 * The score arrives here as a float but as a String in confirmToMarkQuestion(String, String).
	 */
	void changeScore(float score);

	void changeIndex(int questionIndex, int curStudentIndex);

	void showCommentBtn(int questionIndex);

	String getRandomMarkStudentName(int questionIndex);

	/**
	 * 获取ScoreStandardOperate
	 */
	 SparseArray<WeakReference<IScoreStandardOperate>> getScoreStandardOperates();

	 void revertTitle(boolean b, String scoreListStandard);
	 
}
