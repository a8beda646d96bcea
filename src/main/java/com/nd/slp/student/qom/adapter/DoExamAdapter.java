/*
 * Supplies ViewPager pages for an exam in one of three modes. In memory-pairing mode questions are
 * grouped three to a page. In image-search mode every page reuses the first question and the page
 * count comes from its formal options. Otherwise there is one page per question, with the fragment
 * picked by question type. getCount sets the image-search flag that getItem reads, so the count
 * must be taken before pages are built.
 */
package com.nd.slp.student.qom.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qom.base.FragmentLifecycle;
import com.nd.slp.student.qom.fragment.ConditionFragment;
import com.nd.slp.student.qom.fragment.EmotionFragment;
import com.nd.slp.student.qom.fragment.ImageSearchFragment;
import com.nd.slp.student.qom.fragment.PairMemoryFragment;
import com.nd.slp.student.qom.fragment.SingleChoiceFragment;
import com.nd.slp.student.qom.guidestep.TestGuideStep;
import com.nd.slp.student.qom.question.BaseQuestion;
import com.nd.slp.student.qom.question.ConditionQuestion;
import com.nd.slp.student.qom.question.EmotionQuestion;
import com.nd.slp.student.qom.question.ImageSearchQuestion;
import com.nd.slp.student.qom.question.PairMemoryQuestion;
import com.nd.slp.student.qom.question.SingleChoiceQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 考试答题界面ViewPage适配器
 */

public class DoExamAdapter extends FragmentStatePagerAdapter {
    // 每页的题目数量
    private static final int REMEMBER_PAGE_SIZE = 3;
    private static final String TAG = "DoExamAdapter";
    private List<BaseQuestion> questionList;
    // 是否记忆步骤，即是否使用配对记忆
    private boolean isRememberStep;
    private String qomExamType;
    // 按位置保存页面
    private WeakHashMap<Integer, FragmentLifecycle> fragmentWeakHashMap = new WeakHashMap<>();
    // 是否图片搜索题类
    private boolean isImageSearch;
    /**
     * Condition questions copy their selected options from this step, so setTestStep must be
     * called before such a page is built.
     */
    private TestGuideStep mTestStep;

    public DoExamAdapter(FragmentManager fm, List<BaseQuestion> questionList) {
        super(fm);
        this.questionList = questionList;
    }

    public DoExamAdapter(FragmentManager fm, List<BaseQuestion> questionList, boolean isRememberStep) {
        super(fm);
        this.isRememberStep = isRememberStep;
        this.questionList = questionList;
    }

    public void setQomExamType(String qomExamType) {
        this.qomExamType = qomExamType;
    }

    public void setTestStep(TestGuideStep testStep) {
        mTestStep = testStep;
    }

    @Override
    public Fragment getItem(int position) {
        if (isRememberStep) {
            return getRememberStepFragment(position);
        } else {
            BaseQuestion question;
            if (isImageSearch) {
                // 图片搜索永远读取第一个题目
                question = questionList.get(0);
            } else {
                question = questionList.get(position);
                // Marks the question on the final page as the last one; in image-search mode no
                // question is marked.
                if (position == getCount() - 1) {
                    // 最后一道题
                    question.setLastQuestion(true);
                }
            }
            // A question of any other type keeps this empty Fragment, so its page stays blank.
            Fragment fragment = new Fragment();
            if (question instanceof SingleChoiceQuestion) {
                fragment = SingleChoiceFragment.newInstance(qomExamType, (SingleChoiceQuestion) question);
            } else if (question instanceof ConditionQuestion) {
                ConditionQuestion conditionQuestion = ((ConditionQuestion) question);
                conditionQuestion.setSelectOptions(mTestStep.getSelectOptions());
                fragment = ConditionFragment.newInstance(conditionQuestion);
            } else if (question instanceof ImageSearchQuestion) {
                fragment = ImageSearchFragment.newInstance((ImageSearchQuestion) question);
            } else if (question instanceof EmotionQuestion) {
                fragment = EmotionFragment.newInstance((EmotionQuestion) question);
            }
            if (fragment instanceof FragmentLifecycle) {
                // Only default and image-search pages are stored; pair-memory pages are not, so
                // getFragment returns null for them.
                fragmentWeakHashMap.put(position, (FragmentLifecycle) fragment);
            }
            return fragment;
        }
    }

    /**
     * 获取指定位置已保存的题目页面
     */
    public FragmentLifecycle getFragment(int position) {
        // Returns null when the page at that position was never built here or has been destroyed.
        return fragmentWeakHashMap.get(position);
    }

    @Override
    public int getCount() {
        if (isRememberStep) {
            // Rounds up so a partial page is kept, e.g. 7 questions give ceil(7 / 3.0) = 3 pages
            // holding 3, 3 and 1.
            return (int) Math.ceil(questionList.size() / (double) REMEMBER_PAGE_SIZE);
        } else {
            if (questionList != null && questionList.size() > 0) {
                // 图片搜索特殊处理，页数取自表单的题目数量
                if (questionList.get(0) instanceof ImageSearchQuestion) {
                    // Side effect read by getItem, where it makes every page use question 0.
                    isImageSearch = true;
                    ImageSearchQuestion question = (ImageSearchQuestion) questionList.get(0);

                    if (question.getFormal_options() != null) {
                        // For example, a formal question count of 20 gives 20 pages even though
                        // the list holds one question; without formal options the list size is
                        // used.
                        return ((ImageSearchQuestion) questionList.get(0)).getFormal_options().getQuestion_count();
                    }
                }
                return questionList.size();
            } else return 0;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentWeakHashMap.remove(position);
        Log.d(TAG, "====================destroyItem");
    }

    /**
     * 获取配对记忆Fragment
     */
    private Fragment getRememberStepFragment(int position) {
        ArrayList<PairMemoryQuestion> memoryQuestionList = new ArrayList<>();
        // Page p covers indexes 3p up to 3p + 3, clamped to the list size; with 7 questions page 2
        // covers only index 6.
        int endIndex = REMEMBER_PAGE_SIZE * (position + 1);
        if (endIndex > questionList.size()) {
            endIndex = questionList.size();
        }
        // 处理非整除不满一页情况
        for (int i = REMEMBER_PAGE_SIZE * position; i < endIndex; i++) {
            // In memory mode every question must be a PairMemoryQuestion or this cast throws.
            memoryQuestionList.add(((PairMemoryQuestion) questionList.get(i)));
        }
        return PairMemoryFragment.newInstance(memoryQuestionList);
    }
}
