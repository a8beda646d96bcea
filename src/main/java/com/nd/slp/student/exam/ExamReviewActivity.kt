/*
 * Shows a read-only review of a daily or term test: it reads the exam item from the launching
 * intent, looks up its favorite status, then loads the combined question and answer data and shows
 * it as a question card. preLoadData runs first and only calls loadData when the favorite lookup
 * returns a status, so the title-bar icon and mFavoriteId are set before the card appears. The
 * loading state both drives the state view and acts as a busy flag for the favorite button.
 * Tapping a question opens the quiz screen, and onResume decides on return whether to re-dispatch.
 */
package com.nd.slp.student.exam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.nd.sdp.slp.common.SlpComponent
import com.nd.sdp.slp.sdk.atlas.SlpAtlas
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar
import com.nd.sdp.slp.sdk.biz.FavoritesBiz
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils
import com.nd.sdp.slp.sdk.network.SlpNetworkManager
import com.nd.sdp.slp.sdk.network.bean.FavoriteRecordIdResponse
import com.nd.sdp.slp.sdk.network.bean.FavoriteStatus
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil
import com.nd.slp.exam.base.util.ExamErrorMsgUtil
import com.nd.slp.exam.teacher.biz.IntentHelp
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo
import com.nd.slp.student.exam.databinding.SlpActivityExamReviewBinding
import com.nd.slp.student.exam.fragment.QuestionCardFragment
import com.nd.slp.student.exam.network.CombineRequestListener
import com.nd.slp.student.exam.network.CombineRequestQuestionAndAnswer
import com.nd.slp.student.exam.network.CombineRequestReportCompleted
import com.nd.slp.student.exam.network.CombineResponseBean
import com.nd.slp.student.exam.network.bean.ExamListItemBean
import com.nd.slp.student.exam.vm.ExamReviewModel
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.utils.ProtocolUtils
import com.nd.smartcan.frame.util.AppContextUtils

/**
 * 日测/总测 试卷回顾 activity
 */
class ExamReviewActivity : BaseBindingActivity(), QuestionCardFragment.OnQuestionCardInteractionListener {

    /**
     * The layout is inflated on first access, which is the binding assignment in onCreate, so it
     * is only inflated when the intent carries an exam item.
     */
    private val mBinding: SlpActivityExamReviewBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.slp_activity_exam_review) as SlpActivityExamReviewBinding
    }

    /**
     * Set only in onCreate's success branch; any use after the intent had no exam item would
     * throw.
     */
    private lateinit var mExamReviewModel: ExamReviewModel

    private lateinit var mCommonTitleBar: CommonTitleBar

    /**
     * Doubles as a busy flag: onClickTitleRight ignores taps while it is LOADING.
     */
    private val mCommonLoadingState = CommonLoadingState()

    /**
     * Set when a question is opened, so onResume can tell a return from the quiz screen apart from
     * the first resume.
     */
    private var blnItemClicked: Boolean = false
    private lateinit var mExamListItemBean: ExamListItemBean
    private var mCombineBean: CombineResponseBean? = null
    private var mQuestionCardFragment: QuestionCardFragment? = null
    /**
     * Non-null means the exam is currently favorited; this chooses whether a title-bar tap adds or
     * deletes the favorite.
     */
    private var mFavoriteId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a restore, any question card the fragment manager brought back is removed, so a
        // card is only shown once showQuestionCard runs with freshly loaded data.
        if (savedInstanceState != null) {
            val fragment = supportFragmentManager.findFragmentByTag(QuestionCardFragment::class.java.simpleName)
            if (fragment is QuestionCardFragment) {
                mQuestionCardFragment = fragment
                supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }

        }

        // The extra is only written by getIntent; without it the activity closes at once.
        if (intent.hasExtra(KEY_EXAM_LIST_ITEM_BEAN)) {
            mExamListItemBean = intent.getSerializableExtra(KEY_EXAM_LIST_ITEM_BEAN) as ExamListItemBean
            mBinding.activity = this
            mBinding.loadingState = mCommonLoadingState
            setState(mBinding.stateViewStub, mCommonLoadingState)
            mCommonTitleBar = CommonTitleBar(resources, mExamListItemBean.getTitle())
            setTitleBar(mBinding.titleViewStub, mCommonTitleBar)
            mExamReviewModel = ExamReviewModel(mExamListItemBean)
            mBinding.model = mExamReviewModel
            preLoadData()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (blnItemClicked) {//从答题界面退回
            // For an exam whose status is "Submit", returning from the quiz screen goes back
            // through the dispatcher, and this screen is closed instead of being shown again.
            if ("Submit" == mExamListItemBean.getStatus()) {//重处理分发页面
                startActivity(ExamDispatcherActivity.getIntent(this, mExamListItemBean.getId()))
                finish()
            }
        }
    }

    private fun preLoadData() {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        // Runs again from onClickErrorState; each run resets the state to LOADING.
        FavoritesBiz.queryFavoriteStatus(this, mExamListItemBean.getTest_type(), mExamListItemBean.getId(), object : FavoritesBiz.FavoriteStatusCallBack {
            override fun onSuccess(favoriteStatus: FavoriteStatus?) {
                // A null status counts as a failure: the state goes to ERROR and no exam data is
                // requested.
                if (favoriteStatus != null) {
                    if (favoriteStatus.isIs_favorite) {
                        mFavoriteId = favoriteStatus.favorite_id
                        mCommonTitleBar.setRightImage(resources, R.drawable.slp_exam_favorite_icon_selected)
                    } else {
                        mCommonTitleBar.setRightImage(resources, R.drawable.slp_exam_favorite_icon)
                    }
                    loadData()
                } else {
                    mCommonLoadingState.state = CommonLoadingState.State.ERROR
                }
            }

            override fun onError(e: Throwable) {
                if (!SlpNetworkManager.isNetwrokEnable(this@ExamReviewActivity)) {
                    showToast(R.string.slp_sdk_view_network_invalid)
                } else {
                    val error_code = SdpErrorCodeUtil.getSdpNativeCode(e)
                    showToast(ExamErrorMsgUtil.getMessageResId(error_code))
                    // These two codes mean the exam can no longer be shown, so the screen closes
                    // and the state is not set to ERROR.
                    if ("FEP/EXAM_INVALID" == error_code || "FEP/EXAM_NOT_EXIST" == error_code) {
                        finish()
                        return
                    }
                }
                mCommonLoadingState.state = CommonLoadingState.State.ERROR
            }
        })
    }

    private fun loadData() {
        // Only "Marked" and "Submit" send a request; any other status sends nothing and the state
        // stays LOADING.
        if ("Marked" == mExamListItemBean.getStatus()) {
            CombineRequestReportCompleted().request(applicationContext, mExamListItemBean.getCourse(), mExamListItemBean.getId(), object : CombineRequestListener {
                override fun onError(e: Throwable) {
                    if (!SlpNetworkManager.isNetwrokEnable(this@ExamReviewActivity)) {
                        showToast(R.string.slp_sdk_view_network_invalid)
                    } else {
                        val error_code = SdpErrorCodeUtil.getSdpNativeCode(e)
                        // Only this branch checks for a null code; with a null code no toast is
                        // shown and the state falls through to ERROR.
                        if (error_code != null) {
                            showToast(ExamErrorMsgUtil.getMessageResId(error_code))
                            if ("FEP/EXAM_INVALID" == error_code || "FEP/EXAM_NOT_EXIST" == error_code) {
                                finish()
                                return
                            }
                        }
                    }
                    mCommonLoadingState.state = CommonLoadingState.State.ERROR
                }

                override fun onNext(combine: CombineResponseBean) {
                    mCombineBean = combine
                    showQuestionCard()
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                }

                override fun onCompleted() {

                }
            })
        } else if ("Submit" == mExamListItemBean.getStatus()) {
            // Unlike the marked report request, this one also sends the current server time.
            CombineRequestQuestionAndAnswer().request(applicationContext, mExamListItemBean.getCourse(), mExamListItemBean.getId(),
                    ServerTimeUtils.getCurrentServerTime(AppContextUtils.getContext()), object : CombineRequestListener {
                override fun onError(e: Throwable) {
                    if (!SlpNetworkManager.isNetwrokEnable(this@ExamReviewActivity)) {
                        showToast(R.string.slp_sdk_view_network_invalid)
                    } else {
                        val error_code = SdpErrorCodeUtil.getSdpNativeCode(e)
                        showToast(ExamErrorMsgUtil.getMessageResId(error_code))
                        if ("FEP/EXAM_INVALID" == error_code || "FEP/EXAM_NOT_EXIST" == error_code) {
                            finish()
                            return
                        }
                    }
                    mCommonLoadingState.state = CommonLoadingState.State.ERROR
                }

                // The response is kept in mCombineBean because both the card and the quiz screen
                // opened from it read it.
                override fun onNext(combine: CombineResponseBean) {
                    mCombineBean = combine
                    showQuestionCard()
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                }

                override fun onCompleted() {

                }
            })
        }
    }

    private fun showQuestionCard() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The third argument is null here. replace with a fixed tag means a repeated load swaps
        // out the card rather than stacking another one.
        mQuestionCardFragment = QuestionCardFragment.newInstance(mExamListItemBean.getStatus(), mCombineBean, null)
        fragmentTransaction.replace(R.id.question_card_container, mQuestionCardFragment!!, QuestionCardFragment::class.java.simpleName)
        // Allowing state loss lets the commit go ahead even when a network callback arrives after
        // the state has been saved.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onClickTitleRight(view: View?) {
        // Ignores taps while any request is running, including the first load, so two favorite
        // calls cannot overlap.
        if (mCommonLoadingState.state == CommonLoadingState.State.LOADING) {
            return
        }
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        if (mFavoriteId == null) {
            FavoritesBiz.favorite(this, mExamListItemBean.getTest_type(), mExamListItemBean.getId(), object : FavoritesBiz.CallBack {
                override fun onSuccess(favoriteRecordIdResponse: FavoriteRecordIdResponse?) {
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    if (favoriteRecordIdResponse != null) {
                        // If the response is null, mFavoriteId stays null, so the icon shows as
                        // selected but the next tap will try to favorite again.
                        mFavoriteId = favoriteRecordIdResponse.getFavorite_id()
                    }
                    mCommonTitleBar.setRightImage(resources, R.drawable.slp_exam_favorite_icon_selected)
                    showToast(getString(R.string.slp_exam_favorite_success))
                }

                override fun onError(e: Throwable) {
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    val error_code = SdpErrorCodeUtil.getSdpNativeCode(e)
                    // An already-favorited error gets no failure toast, but mFavoriteId and the
                    // icon are left as they are.
                    if (FEP_ERR_CODE_ALREADY_COLLECTED != error_code) {
                        showToast(getString(R.string.slp_exam_favorite_failure))
                    }
                }
            })
        } else {
            FavoritesBiz.deleteFavorite(this, mFavoriteId, object : FavoritesBiz.FavoriteDelCallBack {
                override fun onSuccess() {
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    // Clearing the id switches the next tap back to adding a favorite.
                    mFavoriteId = null
                    mCommonTitleBar.setRightImage(resources, R.drawable.slp_exam_favorite_icon)
                    showToast(getString(R.string.slp_exam_favorite_cancel))
                }

                override fun onError(e: Throwable) {
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    showToast(getString(R.string.slp_exam_cancel_favorite_failure))
                }
            })
        }
    }


    override fun onQuestionItemClick(qci: QuestionCardInfo?) {
        blnItemClicked = true
        // A null card item passes a null question id. The state is set to FINISHED, which also
        // clears the busy flag.
        startActivity(ExamQuizActivity.getIntent(this, mExamListItemBean.getStatus(), mCombineBean, qci?.questionId))
        mCommonLoadingState.state = CommonLoadingState.State.FINISHED
    }


    fun onClickReadReport(view: View) {
        // Only the two known test types log an analytics event; any other type goes straight to
        // the report.
        if ("DAILYTEST" == mExamListItemBean.getTest_type()) {
            SlpAtlas.platformFunctionEvent(this.applicationContext, "slp_app_student_dailyTestList_enterReport_click", "prop_menu", "日测报告-学生日测列表")
        } else if ("TERMTEST" == mExamListItemBean.getTest_type()) {
            SlpAtlas.platformFunctionEvent(this.applicationContext, "slp_app_student_termTestList_enterReport_click", "prop_menu", "总测报告-学生总测列表")
        }
        // Only the title is URI-encoded; the type, id, course and session id go into the query
        // unchanged.
        val examName = ProtocolUtils.UriEncode(mExamListItemBean.getTitle())
        //设置当前要跳转的考试类型
        SlpExamComponent.sCurrentStudentReportExamType = mExamListItemBean.getTest_type()
        IntentHelp.sCurrentStudentReportExamType = mExamListItemBean.getTest_type()
        // Positional placeholders fill in the order type, id, course, encoded name and session id.
        // For example, DAILYTEST, e1 and math give
        // "…/report?test_type=DAILYTEST&examId=e1&course=math&examName=<encoded
        // title>&session_id=<id>".
        val url = String.format(SlpComponent.STUDENT.componentUri + "/report?test_type=%1\$s&examId=%2\$s&course=%3\$s&examName=%4\$s&session_id=%5\$s",
                mExamListItemBean.getTest_type(), mExamListItemBean.getId(), mExamListItemBean.getCourse(), examName, mExamListItemBean.getReport_session_id())
        AppFactory.instance().iApfPage.goPage(this, url)
    }

    override fun onClickErrorState(v: View?) {
        // A retry restarts from the favorite lookup, which re-sets the icon and then reloads the
        // exam data.
        preLoadData()
    }


    companion object {

        private const val KEY_EXAM_LIST_ITEM_BEAN = "EXAM_LIST_ITEM_BEAN"
        /**
         * The error code that onClickTitleRight treats as not worth a failure toast.
         */
        private const val FEP_ERR_CODE_ALREADY_COLLECTED = "FEP/ALREADY_COLLECTED"
        const val DEBUG_EXAM_END_TIME = "2018-10-18T16:18:54.000+0800"

        /**
         * The only place the exam item extra is written; the item must be Serializable because it
         * travels in the bundle.
         */
        @JvmStatic fun getIntent(cxt: Context, examListItemBean: ExamListItemBean): Intent {
            val bundle = Bundle()
            bundle.putSerializable(KEY_EXAM_LIST_ITEM_BEAN, examListItemBean)
            val intent = Intent(cxt, ExamReviewActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }



}
