/*
 * Shows a dialog that lists score-point tags and covers most of the screen. Tags, education period
 * and an optional course arrive as Bundle strings through newInstance, and onCreate unpacks them.
 * onCreateView works out the course, fetches three knowledge realms in chained callbacks, and then
 * builds the list adapter. onStart sizes the dialog window.
 */
package com.nd.slp.exam.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nd.sdp.slp.datastore.CodeTable
import com.nd.sdp.slp.datastore.SlpDataStoreFactory
import com.nd.sdp.slp.datastore.cache.KnowledgeCache
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz
import com.nd.slp.exam.teacher.adapter.SlpTagRecyclerViewAdapter
import com.nd.slp.exam.teacher.network.data.QuestionDetailData
import com.nd.slp.teacher.exam.R

import kotlin.math.roundToInt

class SlpTagFragment : DialogFragment() {

    /**
     * This list stays empty when the tags JSON is missing, null or an empty list, and the same
     * list object is handed to the adapter.
     */
    var mTags: MutableList<QuestionDetailData.Crosshead.ScorePoint.Tag> = ArrayList()
    /**
     * P2 is used both as the initial value and when the argument is absent.
     */
    private var mEduPeriod: String = "P2"
    private var mCourse: String? = null
    lateinit var mRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val tagJson = it.getString(ARG_TAGS)
            // Gson returns null for a null JSON string, so a missing tags argument leaves mTags
            // empty instead of failing.
            val tags: List<QuestionDetailData.Crosshead.ScorePoint.Tag>? =
                Gson().fromJson(tagJson, object : TypeToken<List<QuestionDetailData.Crosshead.ScorePoint.Tag>>() {}.type)
            tags?.let {
                if (it.isNotEmpty()) {
                    mTags.addAll(it)
                }
            }
            mEduPeriod = it.getString(ARG_EDU_PERIOD) ?: "P2"
            mCourse = it.getString(ARG_COURSE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.slp_exam_fragment_tag_item_list, container, false)
        mRecyclerView = view.findViewById<RecyclerView>(R.id.list) as RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        view.findViewById<ImageView>(R.id.ic_close).setOnClickListener { dismiss() }
        // The course is chosen in this order: the explicit argument, then a course code found in
        // the first tag's knowledge text, then the cached user's course.
        val course = mCourse ?: getCourseFromTag(mTags) ?: UserInfoCacheBiz.instance().userInfo.course
        val eduPeriod = mEduPeriod
        // Loads the knowledge, ability and core realms one after another before building the adapter
        KnowledgeCache.getKnowledge(course, eduPeriod, "2011", false, object : KnowledgeCache.OnKnowledgeResultListener {
            override fun onResult(knowledgeRealm: KnowledgeRealm?) {
                // Each request starts only after the previous one has reported back, so the three
                // realms are fetched strictly in sequence, and any of them may be null when it is
                // passed on.
                KnowledgeCache.getKnowledge(course, eduPeriod, "2011", false, object : KnowledgeCache.OnKnowledgeResultListener {
                    override fun onResult(ability: KnowledgeRealm?) {
                        KnowledgeCache.getKnowledge(course, eduPeriod, "2011", false, object : KnowledgeCache.OnKnowledgeResultListener {
                            override fun onResult(core: KnowledgeRealm?) {
                                // Posting to the RecyclerView runs adapter creation on the view's
                                // thread, whichever thread the callback arrived on.
                                mRecyclerView.post {
                                    val adapter = SlpTagRecyclerViewAdapter(mTags, knowledgeRealm, ability, core)
                                    mRecyclerView.adapter = adapter
                                }
                            }
                        }, "core")
                    }
                }, "ability")
            }
        })
        return view
    }

    override fun onStart() {
        super.onStart()
        resizeDialogFragment()
    }

    private fun resizeDialogFragment() {
        val metrics = resources.displayMetrics
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        val dm = dialog
        dm?.let {
            val w = dm.window
            // Each side is 90% of the screen, rounded, so a 1080 x 1920 screen gives a 972 x 1728
            // window, and nothing happens without a dialog or window.
            w?.setLayout((screenWidth * 0.9).roundToInt(), (screenHeight * 0.9).roundToInt())
        }
    }

    /**
     * Returns the first course code, in code-table order, that appears as a substring of the first
     * tag's knowledge text, or null when there are no tags, the knowledge is null or nothing
     * matches.
     */
    private fun getCourseFromTag(tags: List<QuestionDetailData.Crosshead.ScorePoint.Tag>): String? {
        if (tags.isNotEmpty()) {
            val knowledge = tags[0].knowledge
            if (knowledge != null) {
                for (bean in SlpDataStoreFactory.getCodeList(CodeTable.COURSE)) {
                    if (knowledge.contains(bean.code)) {
                        return bean.code
                    }
                }
            }
        }
        return null
    }

    companion object {
        const val ARG_TAGS = "tags"
        const val ARG_EDU_PERIOD = "eduPeriod"
        const val ARG_COURSE = "course"

        @JvmStatic
        fun newInstance(tags: String, eduPeriod: String, course: String? = null): SlpTagFragment {
            return SlpTagFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TAGS, tags)
                    putString(ARG_EDU_PERIOD, eduPeriod)
                    putString(ARG_COURSE, course)
                }
            }
        }
    }
}
