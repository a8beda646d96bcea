/*
 * Supplies a ViewPager with one NewQuestionAnswerFragment per entry of data, built from that
 * entry's question and mark info, the current question-body visibility, its card info and the
 * shared display config. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged
 * makes the pager rebuild every page. instantiateItem and destroyItem keep a position-keyed table
 * of weak references to live pages, which setQuestionBodyShow uses to push a visibility change to
 * pages still in memory.
 */
package com.nd.slp.exam.teacher.adapter

import android.os.Parcelable
import android.util.Log
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.nd.slp.exam.teacher.adapter.data.QuestionMarkItemData
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo
import com.nd.slp.exam.teacher.entity.question.QuestionInfo
import com.nd.slp.exam.teacher.fragment.NewQuestionAnswerFragment
import com.nd.slp.exam.teacher.intf.IQuestionDisplayUpdate
import com.nd.slp.exam.teacher.widget.new_question.QuestionDisplayConfig
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class QuestionMarkViewPagerAdapter(fm: FragmentManager,private val cbShowQuestionBody: WeakReference<CheckBox>,private val data:List<QuestionMarkItemData>,private val questionVirtualPositionMap:HashMap<String,QuestionCardInfo>,private val questionDisplayConfig: QuestionDisplayConfig) :
        FragmentStatePagerAdapter(fm) {


    companion object {
        private var TAG = "NewQuestionMarkViewPagerAdapter"
        private const val mMode = 0
    }

    private var questionInfo: QuestionInfo? = null
    private var stuQuestionMarkInfos: List<QuestionEleanMarkInfo> = ArrayList()

    /**
     * Weak references let a page be collected while its entry lingers here; entries are removed in
     * destroyItem.
     */
    private val questionDisplayUpdates:SparseArray<WeakReference<IQuestionDisplayUpdate>> = SparseArray()

    @Deprecated("use FragmentStatePagerAdapter.notifyDataSetChanged",ReplaceWith("notifyDataSetChanged()"))
    fun notifyDataSetChanged(questionInfo: QuestionInfo,
                             stuQuestionMarkInfos: List<QuestionEleanMarkInfo>) {
        this.questionInfo = questionInfo
        this.stuQuestionMarkInfos = stuQuestionMarkInfos
        notifyDataSetChanged()
    }

    fun setQuestionBodyShow(isShow: Boolean) {
        // Positions with no live page, or whose page was collected, are skipped; pages created
        // later read isShowQuestionBody instead.
        for(i in 0 until count)
        questionDisplayUpdates[i]?.let {
            it.get()?.setQuestionBodyShow(isShow)
        }

    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as NewQuestionAnswerFragment
        // Registered whether super.instantiateItem built the page through getItem or reused an
        // existing one.
        questionDisplayUpdates.put(position,WeakReference(fragment))
        // A detached page is given this position's current question, mark info and body visibility
        // again.
        if (fragment.isDetached) {
            fragment.replaceArgumentData(mMode, data[position].questionInfo,
                    data[position].questionMarkInfo, isShowQuestionBody)
        }
        return fragment
    }


    override fun getItemPosition(obj: Any): Int {
        super.getItemPosition(obj)
        // Reporting every page as gone makes the pager recreate all pages on notifyDataSetChanged
        // rather than keep ones built from earlier data.
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        // Card info is looked up by question id and is null when the map has no entry for it.
        val newQuestionAnswerFragment = NewQuestionAnswerFragment.newInstance(mMode, data[position].questionInfo,
                data[position].questionMarkInfo, isShowQuestionBody,questionVirtualPositionMap[data[position].questionInfo.id],questionDisplayConfig)
        return newQuestionAnswerFragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        questionDisplayUpdates.remove(position)

    }

    @Deprecated("use FragmentStatePagerAdapter.getCount",ReplaceWith("getCount()"))
    fun getCount(stuQuestionMarkInfos: List<QuestionEleanMarkInfo>): Int {
        return data.size
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Inverse of the checkbox, so checked hides the body; if the checkbox has been collected the
     * body is shown.
     */
    private val isShowQuestionBody: Boolean
        get() = cbShowQuestionBody.get()?.let {
           !it.isChecked
        }?:true

    @SuppressWarnings("com.bes.subtlelint.GlobalLint")
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        /**
         * 恢复状态出错时只记录日志
         */
        try {
            // Any exception from restoring saved page state is logged instead of reaching the
            // caller.
            super.restoreState(state, loader)
        } catch (e: Exception) {

            Log.e(TAG, "restoreState" + e.message)
        }

    }


}
