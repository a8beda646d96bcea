/*
 * Shows a teacher the marked answers of an exam one question at a time. There is a question
 * ViewPager with one NewQuestionAnswerFragment per question, and a resizable score panel whose own
 * ViewPager appears only for questions that contain subjective parts. onCreate binds the views and
 * passes the launch intent to the presenter. The IViewMarkQuestionView methods then fill the
 * screen, and initComponent(String, int, int) must run before switchQuestion because only it
 * creates the adapters that switchQuestion and the listeners use. Selecting a question page posts
 * "mark_activity_on_pause" on the EventBus and asks the presenter to load that question.
 */
package com.nd.slp.exam.teacher.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.exam.teacher.adapter.ScoreViewPagerAdapter;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.entity.CollectionItemInfo;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.fragment.NewQuestionAnswerFragment;
import com.nd.slp.exam.teacher.intf.IQuestionDisplayUpdate;
import com.nd.slp.exam.teacher.intf.OnGlobalRepeatClickListener;
import com.nd.slp.exam.teacher.intf.StandardScoreSizeChangeTouchListener;
import com.nd.slp.exam.teacher.presenter.ViewMarkQuestionPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IViewMarkQuestionView;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.exam.teacher.widget.new_question.QuestionDisplayConfig;
import com.nd.slp.exam.teacher.widget.new_question.QuestionUtils;
import com.nd.slp.teacher.exam.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 查阅成绩
 */
public class ViewMarkQuestionActivity extends BasePActivity<IViewMarkQuestionView, ViewMarkQuestionPresenter>
		implements IViewMarkQuestionView {

	private ViewPager mVpQuestion;
	private ViewPager mVpScore;
	private CheckBox mCbQuestionBody;
	private RelativeLayout mRlytQuestionTitlebar;
	private RelativeLayout mRlytScore;
	private ImageView mIvCorrectStatus;
	private TextView mTvScorePageIndex;
	private TextView mTvScore;
	private TextView mTvQuestionIndex;
	private Button mBtnStandardAnswer;
	private Button mBtnTypicalFault;
	private Button mBtnComment;

	private ScoreViewPagerAdapter mScorePagerAdapter;
	private QuestionViewPagerAdapter mQuestionPagerAdapter;

	/**
	 * The two collect buttons are told apart by the tag strings set in initComponent(), and that
	 * tag goes to the presenter as the collection type. The comment button is matched by identity
	 * and opens the mark comment instead.
	 */
	private OnGlobalRepeatClickListener clickListener = new OnGlobalRepeatClickListener() {
		@Override
		public void onNormalClick(View v) {
			if (v.getId() == R.id.btn_standard_answer || v.getId() == R.id.btn_typical_fault) {
				mPresenter.clickCollect((String) v.getTag());
			} else if (v == mBtnComment) {
				mPresenter.toMarkComment();
			}
		}
	};

	/**
	 * A checked box means the question body is hidden, so the adapter receives the inverted value
	 * and pushes it to every live question fragment.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton
			.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			LogUtil.e(TAG, "onCheckedChanged isChecked=" + isChecked);

			mQuestionPagerAdapter.setQuestionBodyShow(!isChecked);
		}
	};

	private ViewPager.OnPageChangeListener mQuestionPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			LogUtil.d(TAG, "question onPageSelected position=" + position);
			// Posts the same event that onPause sends, so listeners also get it each time the
			// teacher moves to another question.
			EventBus.postEvent("mark_activity_on_pause");
			mPresenter.goQuestion(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slp_te_activity_view_mark_question);
		initComponent();
		mPresenter.init(getIntent());
	}

	@Override
	protected ViewMarkQuestionPresenter createPresenter() {
		return new ViewMarkQuestionPresenter();
	}

	/**
	 * Binds the title-bar, collect-button and pager views, and wires the slider that lets the
	 * teacher drag the score panel's height.
	 */
	private void initComponent() {
		mRlytQuestionTitlebar = (RelativeLayout) findViewById(R.id.rlyt_question_titlebar);
		mRlytScore = (RelativeLayout) findViewById(R.id.rlyt_score);

		mTvQuestionIndex = (TextView) (mRlytQuestionTitlebar.findViewById(R.id.tv_question_index));
		mCbQuestionBody = (CheckBox) mRlytQuestionTitlebar.findViewById(R.id.cb_question_body);
		mTvScore = (TextView) mRlytQuestionTitlebar.findViewById(R.id.tv_question_score);
		mIvCorrectStatus = (ImageView) mRlytQuestionTitlebar.findViewById(R.id.iv_correct_status);

		View v = findViewById(R.id.rlyt_scorestandard_titlebar);
		mTvScorePageIndex = (TextView) v.findViewById(R.id.tv_score_standard_index);
		mBtnStandardAnswer = (Button) v.findViewById(R.id.btn_standard_answer);
		mBtnTypicalFault = (Button) v.findViewById(R.id.btn_typical_fault);
		mBtnComment = (Button)v.findViewById(R.id.btn_comment);
		// These tags are the type strings handed to the presenter on click. initCollectionInfo
		// compares against the same "standard_answer" value.
		mBtnStandardAnswer.setTag("standard_answer");
		mBtnTypicalFault.setTag("typical_fault");
		mBtnStandardAnswer.setOnClickListener(clickListener);
		mBtnTypicalFault.setOnClickListener(clickListener);
		mBtnComment.setOnClickListener(clickListener);


		mVpQuestion = (ViewPager) findViewById(R.id.vp_question);
		mVpScore = (ViewPager) mRlytScore.findViewById(R.id.vp_score);

		View v_slider = mRlytScore.findViewById(R.id.v_slider);
		int maxHeight = getResources().getDimensionPixelOffset(R.dimen.slp_score_standard_area_max_height);

		int minHeight = getResources().getDimensionPixelOffset(R.dimen.slp_scorestandard_slider_height);
		// The lower bound is the slider height plus the score title-bar height, so the collapsed
		// panel keeps both the drag handle and its buttons visible. The upper bound comes from
		// slp_score_standard_area_max_height.
		minHeight += getResources().getDimensionPixelOffset(R.dimen.slp_scorestandard_titlebar_height);
		v_slider.setOnTouchListener(new StandardScoreSizeChangeTouchListener(mRlytScore, maxHeight, minHeight));
		mCbQuestionBody.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	public void showCommentBtn(){
		mBtnComment.setText(R.string.slp_te_mark_comment_btn_text3);
		mBtnComment.setVisibility(View.VISIBLE);
	}
	public void hideCommentBtn(){
		mBtnComment.setVisibility(View.GONE);
	}

	/**
	 * Builds both pagers once the question count is known. The initial body visibility is taken
	 * from the checkbox, so a checked box starts with bodies hidden.
	 */
	@Override
	public void initComponent(String label, int question_position, int sort_question_list_size) {
		//设置Student名字
		CommonBiz.displayUserName(this, label, getTitleTextView());

		mQuestionPagerAdapter = new QuestionViewPagerAdapter(getSupportFragmentManager(), 2,
				!mCbQuestionBody.isChecked(), sort_question_list_size);

		// The listener is added before the adapter and before the current item is set, so the jump
		// to question_position below reaches onPageSelected.
		mVpQuestion.addOnPageChangeListener(mQuestionPageChangeListener);
		mVpQuestion.setAdapter(mQuestionPagerAdapter);

		mScorePagerAdapter = new ScoreViewPagerAdapter(getSupportFragmentManager(), 2, mPresenter.getQuestionVirtualPositionMap());
		mVpScore.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				updateScorePageIndex(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Keeps every score page attached, so swiping between scoring parts never rebuilds their
		// fragments.
		mVpScore.setOffscreenPageLimit(Integer.MAX_VALUE);
		mVpScore.setAdapter(mScorePagerAdapter);

		// setCurrentItem to the page already shown does not fire onPageSelected, so the presenter
		// is called directly. For example, a fresh pager sits at 0, and opening question 0 takes
		// this branch. Opening question 3 goes through setCurrentItem, whose listener calls
		// goQuestion and posts the event.
		if (mVpQuestion.getCurrentItem() == question_position) {
			mPresenter.goQuestion(question_position);
		} else {
			mVpQuestion.setCurrentItem(question_position);
		}

	}

	/**
	 * Refreshes everything outside the question fragment for the selected question. A null
	 * questionInfo leaves the previous question's state on screen.
	 */
	@Override
	public void switchQuestion(int question_position, int sort_question_list_size, int question_status,
							   QuestionInfo questionInfo, QuestionEleanMarkInfo questionMark) {
		if (questionInfo == null) {
			return;
		}

		updateQuestionIndexTextView(questionInfo.getId());

		// The "page x of n" score index is shown only for complex questions, where the score pager
		// can hold more than one part.
		if (QuestionUtils.isComplexQuestion(questionInfo.getQuestion_type())) {
			mTvScorePageIndex.setVisibility(View.VISIBLE);
		} else {
			mTvScorePageIndex.setVisibility(View.GONE);
		}

		// The comment button appears only when the mark carries a non-empty comment. Otherwise it
		// is removed from the layout.
		if (questionMark!=null && questionMark.getComment()!=null && questionMark.getComment().length()>0){
			showCommentBtn();
		}else{
			hideCommentBtn();
		}

		// With no mark object, the score line shows 0.
		changeScore(questionMark != null ? questionMark.getScore() : 0f);

		// 5：全对，30：部分正确，其余：错误
		if (question_status == 5) {
			mRlytQuestionTitlebar.setBackgroundResource(R.color.slp_color_e1faf4);
			mIvCorrectStatus.setImageResource(R.drawable.slp_te_ic_correct);
		} else if (question_status == 30) {
			mRlytQuestionTitlebar.setBackgroundResource(R.color.slp_color_ff8c00);
			mIvCorrectStatus.setImageResource(R.drawable.slp_te_icon_not_all_correct);
		} else {
			mRlytQuestionTitlebar.setBackgroundResource(R.color.slp_color_fcdfdf);
			mIvCorrectStatus.setImageResource(R.drawable.slp_te_ic_wrong);
		}

		// The score panel is shown only when the question contains a subjective part. The adapter
		// is reloaded with this question's data.
		if (QuestionUtils.hasContainSubjectiveQuestion(questionInfo)) {
			mRlytScore.setVisibility(View.VISIBLE);

			mScorePagerAdapter.notifyDataSetChanged(questionInfo, questionMark);

			// Same rule as for the question pager: if the pager already shows page 0,
			// setCurrentItem(0) would not fire onPageSelected. In that case the index text is
			// refreshed directly; otherwise the jump to page 0 refreshes it through the listener.
			if (mVpScore.getCurrentItem() == 0) {
				updateScorePageIndex(mVpScore.getCurrentItem());
			} else {
				mVpScore.setCurrentItem(0);
			}

		} else {
			mRlytScore.setVisibility(View.GONE);
		}

	}

	/**
	 * The index label is hidden when the presenter has no card info for the id or the card uses
	 * single-question numbering. Otherwise it shows the card's virtualPosition through the format
	 * string.
	 */
	public void updateQuestionIndexTextView(String questionId){
		QuestionCardInfo questionCardInfo = mPresenter.getQuestionCardInfo(questionId);
		if (questionCardInfo != null){
			if (questionCardInfo.isSingleQuestionNumRule){
				mTvQuestionIndex.setVisibility(View.GONE);
			}else{
				mTvQuestionIndex.setVisibility(View.VISIBLE);
				String virtualPosition = getString(R.string.slp_te_splice_question_index, questionCardInfo.virtualPosition);
				mTvQuestionIndex.setText(virtualPosition);
			}
		}else{
			mTvQuestionIndex.setVisibility(View.GONE);
		}
	}

	/**
	 * A null collection sets both buttons to the neutral style. A type of "standard_answer"
	 * highlights that button, and any other type highlights the typical-fault button.
	 */
	@Override
	public void initCollectionInfo(CollectionItemInfo collectionInfo) {
		if (collectionInfo == null) {
			mBtnStandardAnswer.setTextColor(getResources().getColor(R.color.slp_color_999999));
			mBtnStandardAnswer.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_normal);
			mBtnTypicalFault.setTextColor(getResources().getColor(R.color.slp_color_999999));
			mBtnTypicalFault.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_normal);
		} else if (collectionInfo.getType().equals("standard_answer")) {
			mBtnStandardAnswer.setTextColor(getResources().getColor(R.color.slp_student_exam_color_40d0ad));
			mBtnStandardAnswer.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_standard_answer);
			mBtnTypicalFault.setTextColor(getResources().getColor(R.color.slp_color_999999));
			mBtnTypicalFault.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_normal);
		} else {
			mBtnStandardAnswer.setTextColor(getResources().getColor(R.color.slp_color_999999));
			mBtnStandardAnswer.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_normal);
			mBtnTypicalFault.setTextColor(getResources().getColor(R.color.slp_color_ff6666));
			mBtnTypicalFault.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_typical_fault);
		}
	}

	/**
	 * Only clickability changes here. The colours set by initCollectionInfo stay as they are.
	 */
	@Override
	public void initCollectButtonEnable(boolean enable) {
		mBtnStandardAnswer.setClickable(enable);
		mBtnTypicalFault.setClickable(enable);
	}

	/**
	 * The index is one-based. For example, position 0 with 3 score pages passes 1 and 3 to the
	 * format string. The result is parsed as HTML, so markup in the string resource is rendered.
	 */
	private void updateScorePageIndex(int position) {
		String str = getString(R.string.slp_te_splice_score_page_index, position + 1,
				mScorePagerAdapter.getCount());
		mTvScorePageIndex.setText(Html.fromHtml(str));
	}

	private void changeScore(float score) {
		mTvScore.setText(getString(R.string.slp_te_splice_score2, CommonBiz.getScoreFormat(score)));
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.postEvent("mark_activity_on_pause");
	}

	/**
	 * A state-saving fragment adapter for the question pages. It also holds a weak reference to
	 * each created fragment, keyed by position, so the body-visibility toggle can reach live
	 * fragments without keeping them in memory.
	 */
	private class QuestionViewPagerAdapter extends FragmentStatePagerAdapter {
		private SparseArray<WeakReference<IQuestionDisplayUpdate>> questionDisplayUpdates;
		private final int mMode;
		private boolean mShowQuestionBody;
		private int questionCount;

		public QuestionViewPagerAdapter(FragmentManager fm, int mode, boolean showQuestionBody, int
				questionCount) {
			super(fm);
			this.mMode = mode;
			this.mShowQuestionBody = showQuestionBody;
			this.questionCount = questionCount;
			questionDisplayUpdates = new SparseArray<>();
		}

		/**
		 * Stores the flag so that fragments created later by getItem use it, then updates each
		 * still-referenced live fragment. Positions with no entry or a cleared reference are
		 * skipped.
		 */
		public void setQuestionBodyShow(boolean showQuestionBody) {
			this.mShowQuestionBody = showQuestionBody;

			final int count = getCount();
			for (int i = 0; i < count; i++) {
				WeakReference<IQuestionDisplayUpdate> reference = questionDisplayUpdates.get(i);
				if (reference != null && reference.get() != null) {
					reference.get().setQuestionBodyShow(showQuestionBody);
				}
			}
		}

		@Override
		public Fragment getItem(int position) {
			LogUtil.e("QuestionViewPagerAdapter", "getItem position=" + position);

			// The presenter gives the question and its mark for this position. The matching
			// ExamMarkInfo is found by a linear search on question id and stays null when nothing
			// matches.
			Pair<QuestionInfo, QuestionEleanMarkInfo> pair = mPresenter.refresh(position);
			ExamMarkInfo questionEleanMarkInfo = null;
			List<ExamMarkInfo> examMarkInfoList = mPresenter.getmExamMarkInfo();
			for (ExamMarkInfo examMarkInfo : examMarkInfoList) {
				if (pair.first.getId().equals(examMarkInfo.getQuestion_id())) {
					questionEleanMarkInfo = examMarkInfo;
					break;
				}
			}

			//解析，学段，标签
			QuestionDisplayConfig config = new QuestionDisplayConfig();
			config.setShowExplanation(true);
			config.setShowEduPeriod(true);
			config.setShowTag(true);

			NewQuestionAnswerFragment questionFragment = NewQuestionAnswerFragment.newInstance(mMode, pair
							.first, pair.second,
					mShowQuestionBody, questionEleanMarkInfo, mPresenter.getQuestionCardInfo(pair.first.getId()),
					config);

			// Registers the fragment so that setQuestionBodyShow can update it while it exists.
			questionDisplayUpdates.put(position, new WeakReference<IQuestionDisplayUpdate>(questionFragment));
			return questionFragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			LogUtil.e("QuestionViewPagerAdapter", "destroyItem position=" + position);
			super.destroyItem(container, position, object);
			// Drops the reference once the pager destroys the page, so the map tracks only pages
			// the pager currently holds.
			questionDisplayUpdates.remove(position);
		}

		@Override
		public int getCount() {
			return questionCount;
		}

		/**
		 * Any exception while restoring saved fragment state is logged and not propagated.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			try {
				super.restoreState(state, loader);
			} catch (Exception e) {
				Log.e(TAG, "restoreState" + e.getMessage());
			}
		}
	}

}
