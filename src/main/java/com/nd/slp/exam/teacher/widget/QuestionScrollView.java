/*
 * Shows one question inside a ScrollView whose single child is a QuestionContainView. render
 * stores the question and its related data, then calls updateWidget. updateWidget stops media
 * playback, wraps the data with the current mode, and asks QuestionDisplayFactory for a display
 * matching the question type. That display then draws the header into the caller's container and
 * the body into the scroll content. setMode only affects the next render, and onDestroy reaches
 * only the display from the latest render.
 */
package com.nd.slp.exam.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.widget.new_question.IQuestionDisplay;
import com.nd.slp.exam.teacher.widget.new_question.QuestionAndMarkInfo;
import com.nd.slp.exam.teacher.widget.new_question.QuestionContainView;
import com.nd.slp.exam.teacher.widget.new_question.QuestionDisplayConfig;
import com.nd.slp.exam.teacher.widget.new_question.QuestionDisplayFactory;

/**
 * 试题控件
 */
public class QuestionScrollView extends ScrollView {
	private static final String	TAG	= QuestionScrollView.class.getSimpleName();
	private Context mContext;
	
	/**
	 * Created in each constructor and reused across renders; the display object fills it.
	 */
	private QuestionContainView mQuestionView; // 试题控件view
	
	private ViewGroup mHeaderViewContain; // 试题情况头部展示容器
	
	/**
	 * Replaced on every successful factory call, including with null, so onDestroy reaches only
	 * the latest one.
	 */
	private IQuestionDisplay mQuestionDisplay; // 试题展示控件接口代理 
	
	private QuestionInfo mQuestionInfo; // 试题信息
	
	private QuestionEleanMarkInfo mQuestionEleanMarkInfo; // 试题错题记录单（允许为空）
	
	private ExamMarkInfo mExamMarkInfo; // 考试批改信息
	
	private QuestionCardInfo mQuestionCardInfo; // 卡片详细信息对象（卡片内试题允许为空）
	
	/**
	 * Read only in updateWidget, so a setMode call shows up at the next render.
	 */
	private int mMode = 1; // 当前的显示模式
	
	private QuestionDisplayConfig mQuestionDisplayConfig; // 通用配置
	
	public QuestionScrollView(Context context) {
		super(context);
		mContext = context;
		mQuestionView = new QuestionContainView(mContext);
		addView(mQuestionView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}
	
	public QuestionScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mQuestionView = new QuestionContainView(mContext);
		addView(mQuestionView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 清理数据
	 */
	private void clearData() {
		mQuestionInfo = null;
		mQuestionEleanMarkInfo = null;
	}
	
	public void render(QuestionInfo questionInfo, QuestionEleanMarkInfo questionEleanMarkInfo, ViewGroup headerContain,
			ExamMarkInfo examMarkInfo, QuestionCardInfo cardInfo, QuestionDisplayConfig config) {
		// A null question returns before anything changes, so the previous display and stored
		// fields stay as they were.
		if (questionInfo == null) { // 试题信息不能为空
			return;
		}
		
		clearData();
		
		mQuestionInfo = questionInfo;
		mQuestionEleanMarkInfo = questionEleanMarkInfo;
		mHeaderViewContain = headerContain;
		mExamMarkInfo = examMarkInfo;
		mQuestionCardInfo = cardInfo;
		mQuestionDisplayConfig = config;
		
		updateWidget();
	}
	
	public void setMode(int mode) {
		mMode = mode;
	}
	
	/**
	 * 更新试题控件
	 */
	private void updateWidget() {
		// 结束音视频播放
		MediaPlayHelper.getInstance().finish();

		// The builder is given the current mode, the question, the optional mistake record and the
		// card info for the factory.
		QuestionAndMarkInfo questionMarkInfo =  new QuestionAndMarkInfo().withCurrentMode(mMode)
				.withBelongComplex(false).withQuestionInfo(mQuestionInfo).withQuestionEleanMarkInfo(mQuestionEleanMarkInfo).withQuestionCardInfo(mQuestionCardInfo);


		// The factory chooses a display from the question type, the marking info and the config.
		mQuestionDisplay = QuestionDisplayFactory.instance().create(questionMarkInfo, mQuestionInfo.getQuestion_type(),
				mExamMarkInfo, mQuestionDisplayConfig);
		
		// With no display for this type, neither the header nor the body is updated.
		if (mQuestionDisplay == null) { // 如果展示View为null， err
			return;
		}
		
		// The header goes into the container the caller passed to render, outside this scroll
		// view.
		mQuestionDisplay.displayQuesitonHeader(mHeaderViewContain);
		
		// 展示试题
		mQuestionDisplay.display(mQuestionView);
	}
	
	/**
	 * 展示试题正文
	 */
	public void showQuestionBody() {
		// Only changes the flag on the existing container; render is not called again.
		mQuestionView.setShowQuestionBody(true);
	}
	
	/**
	 * 隐藏试题正文
	 */
	public void hideQuestionBody() {
		mQuestionView.setShowQuestionBody(false);
	}
	
	/**
	 * Forwards to the current display, if any; call this when the host is torn down.
	 */
	public void onDestroy() {
		if (mQuestionDisplay != null) {
			mQuestionDisplay.onDestroy();
		}
	}
}
