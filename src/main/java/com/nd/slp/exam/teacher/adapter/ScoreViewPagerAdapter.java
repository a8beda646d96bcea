/*
 * Pages scoring fragments for the non-objective sub-items of one question.
 * notifyDataSetChanged(question, marks) rebuilds the page-to-sub-item map and page count, then
 * forces every page to be rebuilt. updateData instead pushes new data into the fragments still
 * alive. Those fragments are tracked through weak references that instantiateItem adds and
 * destroyItem removes. Each fragment also receives the mode and a rollback card looked up by
 * question id.
 */
package com.nd.slp.exam.teacher.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.fragment.NewQuestionScoreFragment;
import com.nd.slp.exam.teacher.intf.IScoreStandardOperate;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.exam.teacher.widget.new_question.QuestionUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ScoreViewPagerAdapter extends FragmentPagerAdapter {

    private final String TAG = getClass().getSimpleName();
    private final int mMode;// 当前模式
    private SparseArray<WeakReference<IScoreStandardOperate>> scoreStandardOperates = new SparseArray<>();
    /**
     * Maps each page index to its sub-item index in the question; keys always run 0..count-1 in
     * order.
     */
    private SparseArray<Integer> mRealSubIndexs = new SparseArray<>();
    private QuestionInfo questionInfo;// 主题干
    private QuestionEleanMarkInfo stuQuestionMarkInfo;//题干与分数
    /**
     * Number of pages, that is, the non-objective sub-items found by the last notifyDataSetChanged
     * call; 0 until that call.
     */
    private int count;
    private HashMap<String, QuestionCardInfo> mQuestionVirtualPositionMap;

    public ScoreViewPagerAdapter(FragmentManager fm, int mode, HashMap<String, QuestionCardInfo> questionVirtualPositionMap) {
        super(fm);
        this.mMode = mode;
        mQuestionVirtualPositionMap = questionVirtualPositionMap;
    }

    public SparseArray<WeakReference<IScoreStandardOperate>> getScoreStandardOperates() {
        return scoreStandardOperates;
    }

    /**
     * Reverse lookup from a sub-item index to its page. Because keys run 0..count-1, the array
     * index returned equals the page, and -1 means the sub-item has no page.
     */
    public int indexOfRealSubIndex(int position) {
        return mRealSubIndexs.indexOfValue(position);
    }

    public void notifyDataSetChanged(QuestionInfo questionInfo, QuestionEleanMarkInfo stuQuestionMarkInfo) {
        this.questionInfo = questionInfo;
        this.stuQuestionMarkInfo = stuQuestionMarkInfo;
        mRealSubIndexs.clear();
        count = 0;
        if (questionInfo != null && !EmptyUtil.isEmpty(questionInfo.getSub_items())) {
            // Example: sub-item types objective, subjective, objective, subjective map page 0 to
            // sub-item 1 and page 1 to sub-item 3, giving a count of 2.
            for (int i = 0; i < questionInfo.getSub_items().size(); i++) {
                if (!QuestionUtils.isObjectiveQuestion(questionInfo.getSub_items().get(i).getQuestion_type())) {
                    mRealSubIndexs.put(count, i);
                    count++;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The page map is not rebuilt here, so the question must keep the sub-item layout from the
     * last notifyDataSetChanged call; its id is read whenever the map is set.
     */
    public void updateData(QuestionInfo questionInfo, QuestionEleanMarkInfo stuQuestionMarkInfo) {
        this.questionInfo = questionInfo;
        this.stuQuestionMarkInfo = stuQuestionMarkInfo;

        QuestionCardInfo rollbackInfo = null;
        if (mQuestionVirtualPositionMap != null) {
            rollbackInfo = mQuestionVirtualPositionMap.get(questionInfo.getId());
        }
        for (int i = 0; i < getCount(); i++) {
            WeakReference<IScoreStandardOperate> weakReference = scoreStandardOperates.get(i);
            // Pages whose fragment was collected or never created are skipped.
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().update(questionInfo, stuQuestionMarkInfo, mRealSubIndexs.get(i), rollbackInfo);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NewQuestionScoreFragment fragment = (NewQuestionScoreFragment) super.instantiateItem(container, position);
        scoreStandardOperates.put(position, new WeakReference<IScoreStandardOperate>(fragment));
        LogUtil.e(TAG, "score instantiateItem position=" + position + ", isAdded=" + fragment.isAdded() + ", isDetached=" + fragment.isDetached());
        // FragmentPagerAdapter reattaches an existing fragment by tag instead of calling getItem,
        // and that attach is not yet committed. A detached fragment therefore still holds the
        // earlier arguments and is given the current data here.
        if (fragment.isDetached()) {
            fragment.replaceArgumentData(mMode, questionInfo, stuQuestionMarkInfo, mRealSubIndexs.get(position), mQuestionVirtualPositionMap.get(questionInfo.getId()));
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = super.getItemPosition(object);
        LogUtil.e(TAG, "score getItemPosition position=" + position);
        // Always reports POSITION_NONE, so every page is destroyed and re-instantiated after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public NewQuestionScoreFragment getItem(int position) {
        LogUtil.e(TAG, "score getItem position=" + position);
        QuestionCardInfo rollbackInfo = null;
        if (mQuestionVirtualPositionMap != null) {
            rollbackInfo = mQuestionVirtualPositionMap.get(questionInfo.getId());
        }
        return NewQuestionScoreFragment.newInstance(mMode, questionInfo, stuQuestionMarkInfo, mRealSubIndexs.get(position), rollbackInfo);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtil.e(TAG, "score destroyItem position=" + position);
        super.destroyItem(container, position, object);
        // Dropping the reference keeps updateData from reaching a page that is no longer shown.
        scoreStandardOperates.remove(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
