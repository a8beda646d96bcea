/*
 * Supplies the pages of an exam ViewPager as fragments in one of two modes. In the memory step,
 * each page is a PairMemoryFragment holding up to three consecutive questions. Otherwise, each
 * page wraps one question in the fragment for its type, and an image-search exam reuses its first
 * question for a page count taken from its formal options. Pages implementing FragmentLifecycle
 * are tracked by position, so getFragment can reach a live page until destroyItem drops it.
 */
package com.nd.slp.student.qualityexam.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qualityexam.base.FragmentLifecycle;
import com.nd.slp.student.qualityexam.fragment.ConditionFragment;
import com.nd.slp.student.qualityexam.fragment.EmotionFragment;
import com.nd.slp.student.qualityexam.fragment.ImageSearchFragment;
import com.nd.slp.student.qualityexam.fragment.PairMemoryFragment;
import com.nd.slp.student.qualityexam.fragment.SingleChoiceFragment;
import com.nd.slp.student.qualityexam.guidestep.TestGuideStep;
import com.nd.slp.student.qualityexam.question.BaseQuestion;
import com.nd.slp.student.qualityexam.question.ConditionQuestion;
import com.nd.slp.student.qualityexam.question.EmotionQuestion;
import com.nd.slp.student.qualityexam.question.ImageSearchQuestion;
import com.nd.slp.student.qualityexam.question.PairMemoryQuestion;
import com.nd.slp.student.qualityexam.question.SingleChoiceQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class DoExamAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "DoExamAdapter";
    /**
     * Questions per page in the memory step.
     */
    private static final int REMEMBER_PAGE_SIZE = 3;
    private List<BaseQuestion> questionList;
    /**
     * Set inside getCount when the first question is an ImageSearchQuestion; getItem reads it, so
     * it depends on getCount having run first.
     */
    private boolean isImageSearch;
    /**
     * Position-to-page map, filled in getItem and cleared in destroyItem.
     */
    private WeakHashMap<Integer, FragmentLifecycle> fragmentWeakHashMap = new WeakHashMap<>();
    private TestGuideStep mTestStep;
    private String qomExamType;
    // 是否为记忆步骤，每页显示 REMEMBER_PAGE_SIZE 道题
    private boolean isRememberStep = false;

    public DoExamAdapter(FragmentManager fm, List<BaseQuestion> questionList) {
        super(fm);
        this.questionList = questionList;
    }

    /**
     * isRemember switches to memory-step paging, where every question must be a
     * PairMemoryQuestion.
     */
    public DoExamAdapter(FragmentManager fm, List<BaseQuestion> questionList, boolean isRemember) {
        super(fm);
        this.isRememberStep = isRemember;
        this.questionList = questionList;
    }

    public void setQomExamType(String qomExamType) {
        this.qomExamType = qomExamType;
    }

    public void setTestStep(TestGuideStep step) {
        this.mTestStep = step;
    }

    @Override
    public Fragment getItem(int position) {
        if (isRememberStep) {
            ArrayList<PairMemoryQuestion> pairMemoryQuestionList = new ArrayList<>();
            // Page position covers indexes position*3 up to (position+1)*3, clamped to the list
            // size; with 7 questions, page 2 gets only index 6.
            int endPosition = (position + 1) * REMEMBER_PAGE_SIZE;
            if (endPosition > questionList.size()) {
                endPosition = questionList.size();
            }
            for (int i = position * REMEMBER_PAGE_SIZE; i < endPosition; i++) {
                pairMemoryQuestionList.add((PairMemoryQuestion) questionList.get(i));
            }
            return PairMemoryFragment.newInstance(pairMemoryQuestionList);
        } else {
            BaseQuestion question;
            // Image search: every page shows the same first question.
            if (isImageSearch) {
                question = questionList.get(0);
            } else {
                // Only the page at getCount()-1 is flagged as the last question, and the flag is
                // set when that page is built.
                question = questionList.get(position);
                //设置最后一道题
                if (position == (getCount() - 1)) {
                    question.setLastQuestion(true);
                }
            }
            // Falls back to an empty plain Fragment when the question matches none of the
            // branches.
            Fragment fragment = new Fragment();
            if (question instanceof SingleChoiceQuestion) {
                fragment = SingleChoiceFragment.newInstance(qomExamType, (SingleChoiceQuestion) question);
            } else if (question instanceof ConditionQuestion) {
                ConditionQuestion conditionQuestion = (ConditionQuestion) question;
                // Condition pages copy their select options from the test step, so setTestStep
                // must be called before such a page is built.
                conditionQuestion.setSelectOptions(mTestStep.getSelectOptions());
                fragment = ConditionFragment.newInstance(conditionQuestion);
            } else if (question instanceof ImageSearchQuestion) {
                fragment = ImageSearchFragment.newInstance((ImageSearchQuestion) question);
            } else if (question instanceof EmotionQuestion) {
                fragment = EmotionFragment.newInstance((EmotionQuestion) question);
            }
            // Memory-step pages return earlier and are never recorded here.
            if (fragment instanceof FragmentLifecycle) {
                fragmentWeakHashMap.put(position, (FragmentLifecycle) fragment);
            }
            return fragment;
        }
    }

    /**
     * Returns null for pages not built yet, already destroyed, or built in the memory step.
     */
    public FragmentLifecycle getFragment(int position) {
        return fragmentWeakHashMap.get(position);
    }

    @Override
    public int getCount() {
        if (isRememberStep) {
            // Rounds up so a partial last page still counts: 7 questions give ceil(7/3.0) = 3
            // pages.
            return (int) Math.ceil(questionList.size() / (double) REMEMBER_PAGE_SIZE);
        } else {
            if (questionList != null && questionList.size() > 0) {
                BaseQuestion question = questionList.get(0);
                // The page count comes from formal_options' question_count; without formal options
                // it falls back to the list size.
                if (question instanceof ImageSearchQuestion) {
                    isImageSearch = true;
                    ImageSearchQuestion imageSearchQuestion = (ImageSearchQuestion) question;
                    if (imageSearchQuestion.getFormal_options() != null) {
                        return imageSearchQuestion.getFormal_options().getQuestion_count();
                    }
                }
                return this.questionList.size();
            }
            return 0;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Keeps the map in step with the pager so getFragment stops returning a destroyed page.
        fragmentWeakHashMap.remove(position);
        Log.d(TAG, "====================destroyItem");
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // A failure while restoring saved fragment state is logged and swallowed instead of
        // propagating.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            Log.e(TAG, "restoreState" + e.getMessage());
        }
    }
}
