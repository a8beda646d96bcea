/*
 * Shows one question's analysis. onCreate reads the question id from the intent and requests its
 * detail. On success the detail is stored, the tag button is shown, and the exercise-weaver
 * container gets two JSON strings: one with only the question id, one with the rewritten location
 * and the app id. Tapping the tag button flattens all stored score-point tags into one list and
 * opens a tag dialog. The request subscription sits in a disposable set that onDestroy disposes.
 */
package com.nd.slp.exam.teacher.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.gson.Gson
import com.nd.sdp.courseware.exercisemaster.model.Answer
import com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverContainer
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.slp.exam.base.bean.ExerciseDuplicateData
import com.nd.slp.exam.teacher.fragment.SlpTagFragment
import com.nd.slp.exam.teacher.network.ExamNetworkServiceV1
import com.nd.slp.exam.teacher.network.data.QuestionDetailData
import com.nd.slp.exam.teacher.utils.UrlUtils
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule
import com.nd.slp.teacher.exam.R
import com.nd.smartcan.appfactory.AppFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class QuestionDetailActivity : TitleActivity() {
    /**
     * Created in initViews, which onCreate runs before loadQuestion, so the container exists
     * before loadAnalysis can be called.
     */
    private lateinit var mExerciseWeaverContainer: ExerciseWeaverContainer
    private lateinit var mBtnViewTag: Button
    /**
     * Null until the first successful response, and showTag does nothing while it is null.
     */
    private var mQuestionDetailData: QuestionDetailData? = null
    private val mDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slp_te_activity_question_detail)
        setTitleText(R.string.slp_exam_question_detail_title)

        initViews()

        val questionId = intent.getStringExtra("questionId")
        loadQuestion(questionId)
    }

    private fun initViews() {
        val root = findViewById<ViewGroup>(R.id.exercise_weaver_parent_container)
        mExerciseWeaverContainer = ExerciseWeaverContainer(this, root)
        mBtnViewTag = findViewById(R.id.btn_view_tag)
        mBtnViewTag.setOnClickListener { showTag() }
    }

    override fun onDestroy() {
        // Disposing first cancels the pending request, so its callbacks cannot touch the views of
        // a destroyed activity.
        mDisposables.dispose()
        super.onDestroy()
    }

    /**
     * 用试题id获取试题详细信息
     * @param questionId 试题id
     */
    private fun loadQuestion(questionId: String) {
        // onError only swaps to the error view and leaves the tag button as it was. Each onNext
        // replaces the stored detail and reloads the container.
        val disposable = RequestClient.buildService(ExamNetworkServiceV1::class.java)
                .getQuestionDetail(questionId)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(
                        onError = {
                            showErrorView()
                        },
                        onNext = {
                            showContentView()

                            mBtnViewTag.visibility = View.VISIBLE

                            // 保存问题的详细数据,以便查看试题标签的时候用
                            mQuestionDetailData = it

                            val answer = Answer()
                            answer.questionId = it.questionId

                            // 试题路径全部改为CS的host
                            val exerciseData = Gson().toJson(answer)
                            mExerciseWeaverContainer.loadAnalysis(exerciseData, getExerciseDuplicateData(it.location))
                        }
                )
        mDisposables.add(disposable)
    }

    /**
     * 获取exercise-weaver组件所需的数据
     * @param location 试题在CS下的location
     */
    private fun getExerciseDuplicateData(location: String): String {
        // The location is moved onto the CS host before packing. The second field stays empty, and
        // the third is the app id from the environment configuration.
        val realPath = UrlUtils.replaceRefPathWithCsHost(location)
        val exerciseDuplicateData = ExerciseDuplicateData(realPath,
                "", AppFactory.instance().configManager.getEnvironment("appid"))
        return Gson().toJson(exerciseDuplicateData)
    }

    /**
     * 查看试题对应的标签
     */
    private fun showTag() {
        // Tags are collected in crosshead, then score point, then tag order. A null crosshead list
        // opens nothing, while a null score point or tag list is skipped. For example, score
        // points tagged [a,b] and [c] give [a,b,c].
        mQuestionDetailData?.let { questionDetailData ->
            questionDetailData.crosshead?.let { crosshead ->

                val tags = ArrayList<QuestionDetailData.Crosshead.ScorePoint.Tag>()
                crosshead.forEach { crossheadItem ->
                    crossheadItem.scorePoint?.forEach { scorePoint ->
                        scorePoint.tags?.let {
                            tags.addAll(it)
                        }
                    }
                }

                // The dialog opens only when eduPeriod is non-null. An empty tag list still goes
                // out as [].
                mQuestionDetailData?.eduPeriod?.let {
                    val tagJsonStr = Gson().toJson(tags)
                    SlpTagFragment.newInstance(tagJsonStr, it)
                            .show(supportFragmentManager, "dialog")
                }
            }
        }
    }
}
