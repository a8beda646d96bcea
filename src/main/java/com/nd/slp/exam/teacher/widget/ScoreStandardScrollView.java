/*
 * Shows a question's scoring standard inside a ScrollView whose single child is a
 * QuestionContainView. render stores the question, an optional mistake record (whose subs become
 * the mark item list) and card info, then calls updateWidget. updateWidget stops media playback
 * and asks ScoreStandardDisplayFactory for a display by question type. It hands that display the
 * display rule, sub-question index, a shared list of score views and the item-change listener,
 * draws it, and scrolls back to the top. Display mode, rule, index and listener are read only in
 * updateWidget, so set them before render.
 */
package com.nd.slp.exam.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.widget.new_question.QuestionAndMarkInfo;
import com.nd.slp.exam.teacher.widget.new_question.QuestionContainView;
import com.nd.slp.exam.teacher.widget.new_scorestandard.BaseScoreStandardDisplay;
import com.nd.slp.exam.teacher.widget.new_scorestandard.ScoreStandardDisplayFactory;
import com.nd.slp.exam.teacher.widget.score.OnItemChangeListener;
import com.nd.slp.exam.teacher.widget.score.ScoreStandardView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分标准控件
 */
public class ScoreStandardScrollView extends ScrollView {
	private static final String	TAG	= ScoreStandardScrollView.class.getSimpleName();
	private Context mContext;
	
	private QuestionContainView mScoreStandardView; // 试题控件view
	
	private QuestionInfo mQuestionInfo; // 试题信息
	
	private QuestionEleanMarkInfo mQuestionEleanMarkInfo; // 试题错题记录单（允许为空）
	
	/**
	 * Filled from the mistake record's subs in render; it stays null when no record is passed.
	 */
	private List<QuestionMarkItemInfo> mMarkItemList; // 标记项列表
	
	private QuestionCardInfo mQuestionCardInfo; // 卡片详细信息对象（卡片内试题允许为空）
	
	/**
	 * When it is 0 at update time, a ScoreStandardView list is created and handed to the display.
	 */
	private int mDisplayMode = 1; // 当前的显示模式
	
	private BaseScoreStandardDisplay.EDisplayRule mScoreDisplayRule = BaseScoreStandardDisplay.EDisplayRule.All; // 评分规则展示（单个小题或者全部小题），默认全部展示
	
	/**
	 * Kept after displayAll and still passed to the display, which receives the rule alongside it.
	 */
	private int mSubIndex; // 当{@link mScoreDisplayRule}为单个小题时，该参数生效
	
	/**
	 * Created lazily in mode 0 and never reset to null. After a mode-0 render, later renders in
	 * any mode clear and reuse the same list.
	 */
	private List<ScoreStandardView> mScoreStandardViewList; // 分数标准控件展示项
	
	/**
	 * Passed to each new display in updateWidget; set it before render.
	 */
	private OnItemChangeListener mItemChangeListener; // 评分条目变化监听复器
	
	public ScoreStandardScrollView(Context context) {
		super(context);
		mContext = context;
		mScoreStandardView = new QuestionContainView(mContext);
		addView(mScoreStandardView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}
	
	public ScoreStandardScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mScoreStandardView = new QuestionContainView(mContext);
		addView(mScoreStandardView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public void render(QuestionInfo questionInfo, QuestionCardInfo cardInfo) {
		// Passes a null mistake record, so mMarkItemList stays null.
		render(questionInfo, null, cardInfo);
	}
	
	/**
	 * 清理数据
	 */
	private void clearData() {
		mQuestionInfo = null;
		mQuestionEleanMarkInfo = null;
		mMarkItemList = null;
	}
	
	public void render(QuestionInfo questionInfo, QuestionEleanMarkInfo questionEleanMarkInfo, QuestionCardInfo cardInfo) {
		// A null question returns before anything changes, leaving the previous content shown.
		if (questionInfo == null) { // 试题信息不能为空
			return;
		}
		
		clearData();
		
		mQuestionInfo = questionInfo;
		mQuestionEleanMarkInfo = questionEleanMarkInfo;
		mQuestionCardInfo = cardInfo;
		
		if (mQuestionEleanMarkInfo != null) {
			// Only reached with a non-null record; the list comes straight from getSubs.
			mMarkItemList = mQuestionEleanMarkInfo.getSubs();
		}
		
		updateWidget();
	}
	
	public void setDisplayMode(int mode) {
		mDisplayMode = mode;
	}
	
	/**
	 * 仅展示{@code index}下标的单个小题
	 * @param subIndex questionInfo中的下标
	 */
	public void displaySingle(int subIndex) {
		// Only changes fields; call render again for the new rule to show.
		mScoreDisplayRule = BaseScoreStandardDisplay.EDisplayRule.Single;
		mSubIndex = subIndex;
	}
	
	/**
	 * 展示全部
	 */
	public void displayAll() {
		mScoreDisplayRule = BaseScoreStandardDisplay.EDisplayRule.All;
	}
	
	/**
	 * 更新试题控件
	 */
	private void updateWidget() {
		// 结束音视频播放
		MediaPlayHelper.getInstance().finish();
		
		// Cleared before the factory call, so if no display is found the list ends up empty, not
		// stale.
		if (mScoreStandardViewList != null) {
			mScoreStandardViewList.clear();
		}

		QuestionAndMarkInfo questionMarkInfo = new QuestionAndMarkInfo().withCurrentMode(mDisplayMode)
				.withBelongComplex(false).withQuestionInfo(mQuestionInfo).withQuestionEleanMarkInfo(mQuestionEleanMarkInfo).withQuestionCardInfo(mQuestionCardInfo);
		
		// Unlike QuestionScrollView, the factory takes only the wrapped data and the question
		// type.
		BaseScoreStandardDisplay scoreStandardDisplay = ScoreStandardDisplayFactory.instance().create(questionMarkInfo, mQuestionInfo.getQuestion_type());
		if (scoreStandardDisplay == null) {
			return;
		}
		
		// The list is created only in mode 0. In other modes it stays null unless an earlier
		// mode-0 render created it.
		if ((mDisplayMode == 0) && (mScoreStandardViewList == null)) {
			mScoreStandardViewList = new ArrayList<ScoreStandardView>();
		}
		
		// 设置是评分展示规则
		scoreStandardDisplay.setDisplayRule(mScoreDisplayRule);
		scoreStandardDisplay.setSubQuestionIndex(mSubIndex);
		// The display receives the list itself and may add views to it, which
		// getScoreStandardViewList then exposes.
		scoreStandardDisplay.setScoreStandardViewList(mScoreStandardViewList);
		scoreStandardDisplay.setItemChangeListener(mItemChangeListener);
		
		// 展示分数详细内容
		scoreStandardDisplay.display(mScoreStandardView);
		
		// scrollview滚动到顶部
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				smoothScrollTo(0, 0);
			}
		}, 100);
	}

	/**
	 * 
	 * 获取分数评分控件列表
	 *
	 * @return null if not exist or mode not evaluate mode
	 */
	public List<ScoreStandardView> getScoreStandardViewList() {
		// Returns the shared list itself, filled by the last display. It is null only if no mode-0
		// render has ever run.
		return mScoreStandardViewList;
	}
	
	/**
	 * 注册成绩修改结果监听
	 */
	public void setOnscoreChangeListener(OnItemChangeListener onscoreChangeListener) {
		mItemChangeListener = onscoreChangeListener;
	}
}
