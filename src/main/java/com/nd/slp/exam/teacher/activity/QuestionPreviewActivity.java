/*
 * Previews a paper's questions in a swipeable pager, with a resizable scoring-standard pager below
 * it. The presenter gets the launching intent and calls back initComponent(title, currentItem,
 * size) to build both pagers. It then calls switchQuestion with the question to display, and every
 * page selection on the question pager goes back through mPresenter.goQuestion. Question pages are
 * built on demand by an inner adapter that asks the presenter for each position's question and
 * keeps weak handles to live fragments, so the question-body checkbox can update them. The scoring
 * area is hidden for daily tests, for questions without a subjective part, and when marking by
 * question for a class id other than the user's.
 */
package com.nd.slp.exam.teacher.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.exam.teacher.adapter.ScoreViewPagerAdapter;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.fragment.NewQuestionAnswerFragment;
import com.nd.slp.exam.teacher.intf.IQuestionDisplayUpdate;
import com.nd.slp.exam.teacher.intf.StandardScoreSizeChangeTouchListener;
import com.nd.slp.exam.teacher.presenter.QuestionPreviewPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IQuestionPreviewView;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.exam.teacher.widget.new_question.QuestionDisplayConfig;
import com.nd.slp.exam.teacher.widget.new_question.QuestionUtils;
import com.nd.slp.teacher.exam.R;

import java.lang.ref.WeakReference;

/**
 * 试题预览页面
 */
public class QuestionPreviewActivity extends BasePActivity<IQuestionPreviewView, QuestionPreviewPresenter>
        implements IQuestionPreviewView
{
    private RelativeLayout mRlytQuestionTitlebar;
    private RelativeLayout mRlytScore;

    private ViewPager mVpQuestion;
    private ViewPager mVpScore;

    private TextView mTvQuestionIndex;
    private TextView mTvScorePageIndex;

    private CheckBox mCbQuestionBody;
    private Button   mBtnStandardAnswer;
    private Button   mBtnTypicalFault;

    private ScoreViewPagerAdapter mScorePagerAdapter;
    private QuestionViewPagerAdapter mQuestionPagerAdapter;
    private QuestionDisplayConfig    mQuestionDisplayConfig;

    private ViewPager.OnPageChangeListener mQuestionPageChangeListener = new ViewPager.OnPageChangeListener()
    {

        @Override
        public void onPageSelected(int position)
        {
            LogUtil.d(TAG, "question onPageSelected position=" + position);
            // The same event that onPause posts is sent whenever the user moves to another
            // question page, before the presenter is asked to go to the new position.
            EventBus.postEvent("mark_activity_on_pause");
            mPresenter.goQuestion(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {

        }

        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slp_te_activity_question_preview);

        // The views must exist before the presenter is initialised, since the presenter calls back
        // into them.
        initComponent();

        mPresenter.init(getIntent());

        // The config is read by getItem whenever a question fragment is built. With no extra in
        // the intent, a default config is used that shows explanation, education period and tags.
        mQuestionDisplayConfig = (QuestionDisplayConfig) getIntent().getSerializableExtra("KEY_QUESTION_DISPLAY_CONFIG");
        if (mQuestionDisplayConfig == null) {
            //默认构造这个配置
            mQuestionDisplayConfig = new QuestionDisplayConfig();
            mQuestionDisplayConfig.setShowExplanation(true);
            mQuestionDisplayConfig.setShowEduPeriod(true);
            mQuestionDisplayConfig.setShowTag(true);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.postEvent("mark_activity_on_pause");
    }

    private void initComponent()
    {
        mRlytQuestionTitlebar = (RelativeLayout) findViewById(R.id.rlyt_question_titlebar);
        mRlytScore = (RelativeLayout) findViewById(R.id.rlyt_score);

        PaperInfo paperInfo = ExamDataBiz.instance().getPaperInfo();

        //日测或按题批改且班级不是当前用户时不显示评分规则
        if (paperInfo != null && ("DAILYTEST".equals(paperInfo.getTest_type()) || (paperInfo.getMark_mode().equals("question") && !paperInfo.getClass_id().equals(UserInfoBiz.getInstance().getUid()))))
        {
            mRlytScore.setVisibility(View.GONE);
        }

        mTvQuestionIndex = (TextView) mRlytQuestionTitlebar.findViewById(R.id.tv_question_index);
        mCbQuestionBody = (CheckBox) mRlytQuestionTitlebar.findViewById(R.id.cb_question_body);

        RelativeLayout rlytScoreStandardTB = (RelativeLayout) findViewById(R.id.rlyt_scorestandard_titlebar);
        mTvScorePageIndex = (TextView) rlytScoreStandardTB.findViewById(R.id.tv_score_standard_index);
        mBtnStandardAnswer = (Button) rlytScoreStandardTB.findViewById(R.id.btn_standard_answer);
        mBtnTypicalFault = (Button) rlytScoreStandardTB.findViewById(R.id.btn_typical_fault);

        // Both buttons are hidden for preview, and nothing in this activity shows them again.
        mBtnStandardAnswer.setVisibility(View.GONE);
        mBtnTypicalFault.setVisibility(View.GONE);

        mVpQuestion = (ViewPager) findViewById(R.id.vp_question);
        mVpScore = (ViewPager) mRlytScore.findViewById(R.id.vp_score);
        View vSlider = mRlytScore.findViewById(R.id.v_slider);

        int maxHeight = getResources().getDimensionPixelOffset(R.dimen.slp_score_standard_area_max_height);

        // The default height is the slider height plus the scoring title bar height. It is given,
        // with the maximum, to the slider's touch listener, which is handed the scoring area to
        // resize.
        int defaultHeight = getResources().getDimensionPixelOffset(R.dimen.slp_scorestandard_slider_height)
                + getResources().getDimensionPixelOffset(R.dimen.slp_scorestandard_titlebar_height);

        vSlider.setOnTouchListener(new StandardScoreSizeChangeTouchListener(mRlytScore, maxHeight, defaultHeight));

        mCbQuestionBody.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    protected QuestionPreviewPresenter createPresenter()
    {
        return new QuestionPreviewPresenter();
    }

    @Override
    public void initComponent(String title, int currentItem, int size)
    {
        setTitleText(title);
        // Mode 1 is passed to both adapters. The checkbox's current state decides how fragments
        // start: checked means the question body is hidden, hence the negation.
        mQuestionPagerAdapter = new QuestionViewPagerAdapter(this.getSupportFragmentManager(), 1, !mCbQuestionBody.isChecked(), size);

        mVpQuestion.addOnPageChangeListener(mQuestionPageChangeListener);
        mVpQuestion.setAdapter(mQuestionPagerAdapter);

        mScorePagerAdapter = new ScoreViewPagerAdapter(this.getSupportFragmentManager(), 1, mPresenter.getQuestionVirtualPositionMap());
        mVpScore.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                updateScorePageIndex(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });

        // An unbounded offscreen limit keeps every scoring page attached instead of destroying and
        // rebuilding pages as the user swipes.
        mVpScore.setOffscreenPageLimit(Integer.MAX_VALUE);
        mVpScore.setAdapter(mScorePagerAdapter);

        // ViewPager fires onPageSelected only when the position actually changes. When the pager
        // already sits on currentItem (for example 0 on a new adapter), goQuestion is called
        // directly; otherwise the page listener calls it.
        if (mVpQuestion.getCurrentItem() == currentItem)
        {
            mPresenter.goQuestion(currentItem);
        }
        else
        {
            mVpQuestion.setCurrentItem(currentItem);
        }
    }

    @Override
    public void switchQuestion(int currentPaper, int currentItem, QuestionInfo questionInfo)
    {
        if (questionInfo != null)
        {
            updateQuestionIndexTextView(questionInfo.getId());
        }

        // Only complex questions show the scoring page index, such as page 1 of n.
        boolean isComplexQuestion = QuestionUtils.isComplexQuestion(questionInfo.getQuestion_type());

        if (isComplexQuestion)
        {
            mTvScorePageIndex.setVisibility(View.VISIBLE);
        }
        else
        {
            mTvScorePageIndex.setVisibility(View.GONE);
        }

        // The scoring area is shown only for questions with a subjective part, and even then it
        // stays hidden for daily tests.
        if (QuestionUtils.hasContainSubjectiveQuestion(questionInfo))
        {
            PaperInfo paperInfo = ExamDataBiz.instance().getPaperInfo();
            if (paperInfo != null && "DAILYTEST".equals(paperInfo.getTest_type()))
            {
                mRlytScore.setVisibility(View.GONE);
            }
            else
            {
                mRlytScore.setVisibility(View.VISIBLE);
            }

            // The scoring adapter is reloaded for this question, with null as the second argument.
            mScorePagerAdapter.notifyDataSetChanged(questionInfo, null);

            // As with the question pager, setCurrentItem(0) would not fire onPageSelected if page
            // 0 is already current. In that case the heading is updated directly; otherwise the
            // move to page 0 triggers the listener, which updates it.
            if (mVpScore.getCurrentItem() == 0)
            {
                updateScorePageIndex(mVpScore.getCurrentItem());
            }
            else
            {
                mVpScore.setCurrentItem(0);
            }

        }
        else
        {
            mRlytScore.setVisibility(View.GONE);
        }
    }

    public void updateQuestionIndexTextView(String qid)
    {
        // The label is hidden when there is no card info for the id or when the card uses the
        // single-number rule. Otherwise it shows the card's virtual position through the format
        // string.
        QuestionCardInfo questionCardInfo = mPresenter.getQuestionCardInfo(qid);
        if (questionCardInfo != null)
        {
            if (questionCardInfo.isSingleQuestionNumRule)
            {
                mTvQuestionIndex.setVisibility(View.GONE);
            }
            else
            {
                mTvQuestionIndex.setVisibility(View.VISIBLE);
                String question_index_content = getString(R.string.slp_te_splice_question_index, questionCardInfo.virtualPosition);
                mTvQuestionIndex.setText(question_index_content);
            }
        }
        else
        {
            mTvQuestionIndex.setVisibility(View.GONE);
        }
    }

    /**
     * 更新评分标准部分页头
     *
     * @param page 页码索引
     */
    private void updateScorePageIndex(int page)
    {
        // The page index is zero-based, so page 1 of a four-page adapter fills in 2 and 4. The
        // result is parsed as HTML, so the string resource may carry markup.
        String value = getString(R.string.slp_te_splice_score_page_index, page + 1, mScorePagerAdapter.getCount());
        mTvScorePageIndex.setText(Html.fromHtml(value));
    }

    /**
     * 试题列表适配器
     */
    private class QuestionViewPagerAdapter extends FragmentStatePagerAdapter
    {
        private final int mMode;
        private int questionCount;
        private boolean mShowQuestionBody;
        /**
         * Weak handles to the fragment built for each position, keyed by position. Entries are
         * added in getItem and removed in destroyItem, and the weak references do not keep a
         * fragment alive.
         */
        private SparseArray<WeakReference<IQuestionDisplayUpdate>> questionDisplayUpdates;

        public QuestionViewPagerAdapter(FragmentManager fm, int mode, boolean showQuestionBody, int size)
        {
            super(fm);
            this.mMode = mode;
            this.mShowQuestionBody = showQuestionBody;
            this.questionCount = size;

            this.questionDisplayUpdates = new SparseArray<>();
        }

        public void setQuestionBodyShow(boolean show)
        {
            // The flag is stored for fragments built later, then pushed to every fragment still
            // alive; positions with no entry or a collected fragment are skipped.
            this.mShowQuestionBody = show;
            for (int i = 0; i < getCount(); i++)
            {
                WeakReference<IQuestionDisplayUpdate> questionDisplayReferences = questionDisplayUpdates.get(i);

                if (questionDisplayReferences != null)
                {
                    IQuestionDisplayUpdate questionDisplayUpdate = questionDisplayReferences.get();
                    if (questionDisplayUpdate != null)
                    {
                        questionDisplayUpdate.setQuestionBodyShow(show);
                    }
                }
            }
        }

        @Override
        public Fragment getItem(int position)
        {
            LogUtil.e("QuestionViewPagerAdapter", "getItem position=" + position);
            // The presenter supplies the question for this position. Its id fetches the card info
            // that, with mode, body flag and display config, configures the new fragment.
            QuestionInfo questionInfo = mPresenter.refresh(position);
            NewQuestionAnswerFragment questionAnswerFragment = NewQuestionAnswerFragment.newInstance(mMode, questionInfo, null, mShowQuestionBody, mPresenter.getQuestionCardInfo(questionInfo.getId()), mQuestionDisplayConfig);

            // The fragment is stored as an IQuestionDisplayUpdate, so NewQuestionAnswerFragment
            // must implement that interface for this line to compile.
            questionDisplayUpdates.put(position, new WeakReference<IQuestionDisplayUpdate>(questionAnswerFragment));

            return questionAnswerFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            LogUtil.e("QuestionViewPagerAdapter", "destroyItem position=" + position);
            super.destroyItem(container, position, object);
            // The handle is dropped after the base adapter destroys the page, so
            // setQuestionBodyShow no longer reaches it.
            questionDisplayUpdates.remove(position);
        }

        @Override
        public int getCount()
        {
            return questionCount;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1)
        {
            // An exception while restoring saved pager state is logged and swallowed instead of
            // ending the activity.
            try
            {
                super.restoreState(arg0, arg1);
            }
            catch (Exception e)
            {
                Log.e(TAG, "restoreState" + e.getMessage());
            }
        }

    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked)
        {
            LogUtil.e(TAG, "onCheckedChanged isChecked=" + isChecked);
            // Checked means hide the body, so the inverse is passed to the adapter.
            mQuestionPagerAdapter.setQuestionBodyShow(!isChecked);
        }
    };


}
