/*
 * Checks whether a student may draw a recommended unit exam paper and leads the user through the
 * result with dialogs. Constructing the object starts the check at once. The returned status picks
 * a dialog, and its buttons either draw the paper, open the answering page, or give up. The
 * listener gets true after a successful draw and false on cancel or error, and on some paths it is
 * called more than once. Every step reads the context through a weak reference and skips its work
 * when that reference has been cleared.
 */
package com.nd.sdp.slp.sdk.biz

import android.content.Context
import android.content.DialogInterface
import android.widget.PopupWindow
import android.widget.Toast
import com.nd.sdp.slp.sdk.network.RequestClient
import com.nd.sdp.slp.sdk.network.SdkRequestService
import com.nd.sdp.slp.sdk.network.SlpNetworkManager
import com.nd.sdp.slp.sdk.network.bean.ExamDrawBean
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil
import com.nd.sdp.slp.sdk.view.SlpAlertDialog
import com.nd.slp.sdk.networkx.data.ExamDrawCheckBean
import com.nd.smartcan.appfactory.AppFactory
import java.lang.ref.WeakReference
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReceiveRecommendUnitExam(private val context: Context, private val paperId: String, private val type: String, private val onReceiveListener: OnReceiveListener) {

    /**
     * Each step reads the context from this reference and skips its work when it returns null.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)
    private var mPopupWindow: PopupWindow? = null

    /**
     * The request starts during construction, so the listener passed in must already be able to
     * handle a callback.
     */
    init {
        validExam()
    }

    interface OnReceiveListener {
        fun onReceive(isSuccess: Boolean)
    }

    private fun validExam() {
        // Asks for the draw check as the "STUDENT" role. Results arrive on the main thread, so the
        // dialogs can be built directly in the callbacks.
        weakContext.get()?.let { context ->
            RequestClient.buildService(context, SdkRequestService::class.java).getExamDrawCheck("STUDENT", paperId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<ExamDrawCheckBean>() {
                        override fun onCompleted() {}

                        override fun onNext(examDrawCheckBean: ExamDrawCheckBean) {
                            showDialog(examDrawCheckBean)
                        }

                        override fun onError(e: Throwable) {
                            showErrorMsg(e)
                        }
                    })
        }
    }

    private fun showDialog(examDrawCheckBean: ExamDrawCheckBean) {
        weakContext.get()?.let { context ->
            when (examDrawCheckBean.check_result_status) {
                PaperStatus.UNDER_WAY -> {
                    //弹窗：已经存在进行中的试卷，进入作答界面
                    val builder = SlpAlertDialog.Builder(context)
                    // The go-answer label sits on the negative button and opens the answering page
                    // for the exam_id from the check result. That path does not call the listener;
                    // only the cancel button reports false.
                    builder.setMessage(R.string.slp_sdk_biz_recommend_has_exist_under_way_go_answer).setTitle(R.string.slp_sdk_biz_recommend_unit_exam_invalid_title).setCloseShow(false).setNegativeButton(R.string.slp_sdk_biz_recommend_bank_go_answerr) { _, _ -> goAnswer(examDrawCheckBean.exam_id) }.setPositiveButton(R.string.slp_sdk_view_cancel) {
                        _, _ -> onReceiveListener.onReceive(false)
                    }
                    builder.create().show()
                }
                PaperStatus.NOT_START -> {
                    //弹窗：试卷已抽取，未开始
                    val builder = SlpAlertDialog.Builder(context)
                    builder.setMessage(R.string.slp_sdk_biz_recommend_has_exist_no_start_paper).setTitle(R.string.slp_sdk_biz_recommend_unit_exam_invalid_title).setCloseShow(false).setPositiveButton(R.string.slp_sdk_biz_recommend_unit_exam_invalid_ok) { _, _ -> onReceiveListener.onReceive(false) }
                    builder.create().show()
                }
                PaperStatus.DRAW -> {
                    //弹窗：是否确定抽取练习
                    if (type.isEmpty()) {
                        takeRecommendUnitExamNew()
                    } else {
                        val builder = SlpAlertDialog.Builder(context)
                        builder.setMessage(R.string.slp_sdk_biz_recommend_unit_exam_valid_msg).setTitle(R.string.slp_sdk_biz_recommend_unit_exam_valid_title).setCloseShow(false)
                                .setNegativeButton(R.string.slp_sdk_view_confirm) { _, _ ->
                                    takeRecommendUnitExam()
                                }.setPositiveButton(R.string.slp_sdk_view_cancel) { _, _ -> onReceiveListener.onReceive(false) }
                        builder.create().show()
                    }

                }
                PaperStatus.DRAW_AGAIN -> {
                    //弹窗：是否再次抽卷
                    val builder = SlpAlertDialog.Builder(context)
                    // Cancel reports false to the listener. Confirm leads to a
                    // second dialog rather than drawing directly.
                    builder.setMessage(R.string.slp_sdk_biz_recommend_bank_agin_draw_check_false).setTitle(R.string.slp_sdk_biz_recommend_unit_exam_valid_title).setCloseShow(false).setPositiveButton(R.string.slp_sdk_view_cancel) { _, _ -> onReceiveListener.onReceive(false) }.setNegativeButton(R.string.slp_sdk_view_confirm) { _, _ -> secondDialog() }
                    builder.create().show()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Shown only after a successful draw, when the listener has already received true. Choosing
     * the later button reports false as well, so the listener sees true and then false.
     */
    private fun showDialogNew(examId: String) {
        weakContext.get()?.let { context ->
            val builder = SlpAlertDialog.Builder(context)
            builder.setMessage(R.string.slp_sdk_biz_meseage_new).setTitle(R.string.slp_sdk_biz_title_new).setCloseShow(true).setNegativeButton(R.string.slp_sdk_biz_go_as_new) { _, _ -> goAnswer(examId) }.setPositiveButton(R.string.slp_sdk_biz_after_new) { _, _ -> onReceiveListener.onReceive(false) }
            builder.create().show()
        }
    }

    private fun goAnswer(examId: String) {
        val factory: AppFactory = AppFactory.instance()
        val op = factory.iApfPage
        // The user's period fills `%1$s` and the examId fills `%2$s` of the page route.
        op.goPage(weakContext.get(), String.format("cmp://com.nd.sdp.component.slp.slp-student-exam/exam_dispatcher?edu_period=%1\$s&exam_id=%2\$s", UserInfoBiz.getInstance().period, examId))
    }

    /**
     * 二次提醒
     */
    private fun secondDialog() {
        // Both buttons draw the paper. The go button draws and then opens the answering page; the
        // later button draws and only shows a toast.
        weakContext.get()?.let { context ->
            val builder = SlpAlertDialog.Builder(context)
            builder.setMessage(R.string.slp_sdk_biz_meseage_new).setTitle(R.string.slp_sdk_biz_title_new).setCloseShow(true).setNegativeButton(R.string.slp_sdk_biz_go_as_new) { _, _ -> takeRecommendUnitExamSecond() }.setPositiveButton(R.string.slp_sdk_biz_after_new) { _, _ -> takeRecommendUnitExam() }
            builder.create().show()
        }
    }

    private fun takeRecommendUnitExamSecond() {
        weakContext.get()?.let {context ->
            RequestClient.buildService(context, SdkRequestService::class.java).postExamDraw("STUDENT", paperId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<ExamDrawBean>() {
                        override fun onCompleted() {}

                        override fun onNext(examDrawBean: ExamDrawBean) {
                                // The listener hears of success before navigation starts, using
                                // the exam_id returned by the draw.
                                onReceiveListener.onReceive(true)
                            goAnswer(examDrawBean.exam_id)
                        }

                        override fun onError(e: Throwable) {
                            showErrorMsg(e)
                        }
                    })
        }
    }

    /**
     * 抽取练习
     */
    private fun takeRecommendUnitExam() {
        weakContext.get()?.let { context ->
            RequestClient.buildService(context, SdkRequestService::class.java).postExamDraw("STUDENT", paperId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<ExamDrawBean>() {
                        override fun onCompleted() {}

                        override fun onNext(examDrawBean: ExamDrawBean) {
                                // The toast uses the captured context from the enclosing let, not
                                // a fresh read of the weak reference.
                                Toast.makeText(context, R.string.slp_sdk_biz_recommend_unit_exam_valid_took, Toast.LENGTH_SHORT).show()
                                onReceiveListener.onReceive(true)

                        }

                        override fun onError(e: Throwable) {
                            showErrorMsg(e)
                        }
                    })
        }
    }


    /**
     * Used when `type` is empty. It draws without asking, then offers to open the new exam.
     */
    private fun takeRecommendUnitExamNew() {
        weakContext.get()?.let { context ->
            RequestClient.buildService(context, SdkRequestService::class.java).postExamDraw("STUDENT", paperId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<ExamDrawBean>() {
                        override fun onCompleted() {}
                        override fun onNext(examDrawBean: ExamDrawBean) {
                                onReceiveListener.onReceive(true)
                                showDialogNew(examDrawBean.exam_id)
                        }
                        override fun onError(e: Throwable) {
                            showErrorMsg(e)
                        }
                    })
        }
    }

    /**
     * 处理网络请求失败导致的exception
     *
     * @param throwable
     */
    fun showErrorMsg(throwable: Throwable) {

        // Offline, the network toast is shown whatever the error was. Online, the native error
        // code picks the message: for example "FEP/PAPER_NOT_EXIST" gives the paper-not-exist
        // text, and any code not listed gives the generic failure text.
        weakContext.get()?.let {context ->
            if (!SlpNetworkManager.isNetwrokEnable(context)) {
                //弹Toast：提示网络非连接状态
                Toast.makeText(context, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show()
            } else {
                // Each branch of the following when assigns a message, so the toast always has
                // one.
                var msg: Int
                when (SdpErrorCodeUtil.getSdpNativeCode(throwable)) {
                    "FEP/NOT_EXIST_CLASS_MATCH_COURSE" -> msg = R.string.SLP_SDK_BIZ_ERR_NOT_EXIST_CLASS_MATCH_COURSE
                    "FEP/SCHOOL_YEAR_PERIOD_NOT_EXIST" -> msg = R.string.SLP_SDK_BIZ_ERR_SCHOOL_YEAR_PERIOD_NOT_EXIST
                    "FEP/STUDENT_HAS_BEAN_GRADUATED" -> msg = R.string.SLP_SDK_BIZ_ERR_STUDENT_HAS_BEAN_GRADUATED
                    "FEP/SCHOOL_CLASS_NOT_EXIST" -> msg = R.string.SLP_SDK_BIZ_ERR_SCHOOL_CLASS_NOT_EXIST
                    "FEP/NOT_MATCH_EDUPERIOD" -> msg = R.string.SLP_SDK_BIZ_ERR_NOT_MATCH_EDUPERIOD
                    "FEP/PAPER_IS_NOT_UNITTEST" -> msg = R.string.SLP_SDK_BIZ_ERR_PAPER_IS_NOT_UNITTEST
                    "FEP/PAPER_NOT_EXIST" -> msg = R.string.SLP_SDK_BIZ_ERR_PAPER_NOT_EXIST
                    else -> msg = R.string.slp_sdk_biz_recommend_unit_exam_network_err
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
        }

        // Runs even when the context is gone and no toast was shown, so every request failure ends
        // with false.
        onReceiveListener.onReceive(false)
    }
}
