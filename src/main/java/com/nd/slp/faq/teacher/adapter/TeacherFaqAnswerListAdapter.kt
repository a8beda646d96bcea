/*
 * Shows a list of FAQ answers in a RecyclerView through data binding, handing each row both its
 * FaqCenterAnswerInfo and this adapter, so the row layout can call the click handlers below. The
 * handlers open the social comment list, open the answer editor, confirm and delete an answer
 * through the FAQ service, send for or against votes through SlpTeacherNetBiz, and check whether
 * an answer can be complained about before showing one of three dialogs. Vote results change the
 * answer's counts and flags in place and call notifyChange, so only the bound row refreshes, while
 * deletion rebuilds the whole list. Several handlers cast context to Activity or
 * FaqCenterDetailActivity, so the adapter must be built with such an activity.
 */
package com.nd.slp.faq.teacher.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter
import com.nd.sdp.component.slp.student.util.GaojjHostUtil
import com.nd.sdp.slp.sdk.network.IBizCallback
import com.nd.sdp.slp.sdk.network.RequestClient
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil
import com.nd.sdp.slp.sdk.teacer.Constant
import com.nd.sdp.slp.sdk.view.SlpAlertDialog
import com.nd.slp.faq.BR
import com.nd.slp.faq.R
import com.nd.slp.faq.network.FaqRequestService
import com.nd.slp.faq.teacher.FaqCenterDetailActivity
import com.nd.slp.faq.teacher.biz.IntentHelp
import com.nd.slp.faq.teacher.biz.SlpTeacherNetBiz
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo
import com.nd.slp.faq.teacher.entity.params.SocialCommentListParamSource
import com.nd.slp.faq.teacher.entity.params.SocialCommentParam
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionDetailResponse
import com.nd.slp.faq.teacher.net.response.FaqCenterVoteResponse
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.core.restful.ClientResourceUtils
import com.nd.smartcan.core.restful.ResourceException

import java.lang.ref.WeakReference

import rx.Subscriber

/**
 * Teacher Faq 答案列表适配器
 */
class TeacherFaqAnswerListAdapter(private val context: Context,
                                  private val data: MutableList<FaqCenterAnswerInfo> = ArrayList()
): RecyclerViewExtAdapter<TeacherFaqAnswerListAdapter.ViewHolder>() {
    /**
     * Shared by onSupportClick and onOppositionClick for every row: it is set before a vote
     * request and cleared in onSuccess and onFailure, and while it is true any further vote click
     * is ignored, so only one vote request runs at a time.
     */
    private var isLoading: Boolean = false

    override fun onCreateRealViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder{
        // Every row inflates the same answer layout, whatever viewType is passed. The adapter
        // variable is set once here so layout expressions can call the public handlers, and the
        // model is set per position in onBindRealViewHolder.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent?.context), R.layout.slp_faq_item_recycle_view_faq_center_answer, parent, false)
        binding.setVariable(BR.adapter, this)
        val viewHolder = ViewHolder(binding.root)
        // binding is lateinit and is assigned only here, so a holder built any other way would
        // throw when onBindRealViewHolder reads it.
        viewHolder.binding = binding
        return viewHolder
    }

    /**
     * Replaces the contents of the same list the adapter was built with, so a list passed to the
     * constructor is cleared too. A null argument leaves the list empty.
     */
    fun resetData(datas: List<FaqCenterAnswerInfo>?) {
        this.data.clear()
        if (datas != null) {
            this.data.addAll(datas)
        }
        notifyDataSetChanged()
    }

    override fun getRealItemViewType(position: Int): Int {
        // Every position reports its own view type, and onCreateRealViewHolder ignores it.
        return position
    }

    override fun getRealItemCount(): Int {
        return data.size
    }

    override fun onBindRealViewHolder(holder: ViewHolder?, position: Int) {
        val binding = holder?.binding
        // A null holder is skipped through the safe calls and no model is set.
        binding?.setVariable(BR.model, data[position])
    }

    class ViewHolder: RecyclerView.ViewHolder {
        lateinit var binding: ViewDataBinding

        constructor(itemView: View) : super(itemView)

    }

    /**
     * 获取 context
     */
    fun getContext(): Context {
        return context
    }

    /**
     * 点击问题跳到评论详情
     *
     * @param answerInfo 答案信息
     */
    fun onCommentClick(answerInfo: FaqCenterAnswerInfo) {
        // Marks the answer as the object being commented on, with its owner and content. The
        // object is serialized to JSON parameters and put into the cmp page URI below.
        val param = SocialCommentParam()
        param.bizType = Constant.SOCIAL_COMMENT_BIZ_TYPE
        param.objectType = Constant.SOCIAL_COMMENT_OBJECT_TYPE_ANSWER
        param.objectId = answerInfo.answer_id
        val answer_user = answerInfo.answer_user
        // parseLong throws NumberFormatException for a null or non-numeric answer_user, and the
        // catch below handles only ResourceException, so that error leaves this method.
        param.objectUid = java.lang.Long.parseLong(answer_user)
        val source = SocialCommentListParamSource()
        source.setContent(answerInfo.content)
        param.setSource(source)

        // If turning the parameters into JSON fails with a ResourceException, no page is opened
        // and only the stack trace is printed.
        try {
            val uriString = "cmp://com.nd.social.commentsocialcomponent/commentList?param=" + ClientResourceUtils.turnObjectToJsonParams(param)
            AppFactory.instance().iApfPage.goPage(context, uriString)
        } catch (e: ResourceException) {
            e.printStackTrace()
        }

    }

    /**
     * 编辑
     */
     fun onEditAnswerClick(answerInfo: FaqCenterAnswerInfo?, mQuestionDetail: ObservableField<FaqCenterQuestionDetailResponse>) {
        // Nothing happens until the question detail has been loaded. A null answerInfo is passed
        // on to the editor unchanged, and context must be an Activity for the cast to succeed.
        if (mQuestionDetail.get() != null)
            IntentHelp.toFaqCenterAnswer(context as Activity,
                mQuestionDetail.get()!!.question_id,
                answerInfo,
                mQuestionDetail.get()!!.course,
                mQuestionDetail.get()!!.edu_period,
                mQuestionDetail.get())
    }

    /**
     * 删除
     */
    fun onDeleteAnswerClick(answerInfo: FaqCenterAnswerInfo?) {
        // Deletion runs only from the positive button. With a null answerInfo the dialog still
        // appears, but confirming it deletes nothing.
        SlpAlertDialog.Builder(getContext()).setTitle(R.string.slp_faq_delete_answer_confirm_notice)
                .setMessage(R.string.slp_faq_delete_answer_confirm_msg)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.slp_faq_delete_answer_confirm_no, null)
                .setPositiveButton(R.string.slp_faq_delete_answer_confirm_yes, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (answerInfo != null) {
                            deleteAnswer(answerInfo)
                        }
                    }
                })
                .create().show()
    }

    /**
     * 删除某个答案
     */
    private fun deleteAnswer(answerInfo: FaqCenterAnswerInfo) {
        // Asks the FAQ service to delete the answer by answer_id. On success the answer leaves the
        // local list and every row is redrawn; on error the SDP native code picks the toast.
        RequestClient.ioToMainThread(
                RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService::class.java)
                        .deleteMyAnswer(answerInfo.answer_id),
                object : Subscriber<Void>() {
                    override fun onError(e: Throwable) {
                        // The two known codes get their own message; any other code, or an error
                        // that has none, shows the unknown-error message.
                        if ("FEP/PARTNER_ANSWER_NOT_EXIST".equals(SdpErrorCodeUtil.getSdpNativeCode(e))) {
                            Toast.makeText(getContext(), R.string.slp_faq_delete_error_not_exist, Toast.LENGTH_SHORT).show()
                        } else if ("FEP/CAN_NOT_DELETE".equals(SdpErrorCodeUtil.getSdpNativeCode(e))) {
                            Toast.makeText(getContext(), R.string.slp_faq_delete_error_has_accepted, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(getContext(), R.string.slp_faq_delete_error_unknown, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onNext(result: Void?) {
                        // Removes the first element equal to answerInfo. If none matches, the list
                        // stays the same, but it is still redrawn.
                        data.remove(answerInfo)
                        notifyDataSetChanged()
                    }

                    override fun onCompleted() {

                    }

                }
                )
    }

    /**
     *（反对）点击
     * */
     fun onOppositionClick(answerInfo: FaqCenterAnswerInfo?) {
        // Sends vote value 0. Unlike support, this has no early return for an answer already
        // opposed, so the status the server returns decides whether the oppose is applied or
        // withdrawn.
        if (answerInfo != null) { // 执行反对操作，取消赞申请
            if (isLoading) {
                return
            }
            isLoading = true
            // The callback holds the activity through a WeakReference. The cast throws
            // ClassCastException if context is not a FaqCenterDetailActivity.
            SlpTeacherNetBiz.postFaqCenterVote(answerInfo.answer_id, 0, object : IBizCallback<FaqCenterVoteResponse, FaqCenterDetailActivity>(WeakReference<FaqCenterDetailActivity>(getContext() as FaqCenterDetailActivity?)) {
                override fun onSuccess(result: FaqCenterVoteResponse) {
                    isLoading = false
                    // Status 0 applies the oppose and status -1 withdraws it. Example:
                    // support_count 5 with is_supported 1 and oppose_count 2 becomes oppose_count
                    // 3, is_opposed 1, support_count 4, is_supported 0 after status 0.
                    if (result.status == 0) {
                        // 记数加1
                        if (answerInfo.is_opposed == 0) {
                            answerInfo.oppose_count += 1
                            // 反对标记
                            answerInfo.is_opposed = 1
                            // 如果之前是赞同状态，记数减1，标记清0
                            if (answerInfo.is_supported == 1) {
                                answerInfo.support_count -= 1
                                answerInfo.is_supported = 0
                            }
                            // notifyChange refreshes only the views bound to this answer, so
                            // notifyDataSetChanged is not needed.
                            answerInfo.notifyChange()
                        }
                    } else if (result.status == -1) {
                        // 记数减1
                        if (answerInfo.is_opposed == 1) {
                            // The is_opposed check means the count drops only for an answer that
                            // was marked as opposed.
                            answerInfo.oppose_count -= 1
                            // 反对标记清0
                            answerInfo.is_opposed = 0
                            answerInfo.notifyChange()
                        }
                    }
                }

                // Turns the "answer not found" and "already voted" codes into their own messages;
                // any other code falls back to the base prompt.
                override fun defaultErrorPrompt(errorCode: String): Int {
                    if ("FEP/PARTNER_ANSWER_NOT_EXIST".equals(errorCode)) {
                        return R.string.slp_faq_center_answer_not_exist
                    } else if ("FEP/ALREADY_VOTED".equals(errorCode)) {
                        return R.string.slp_faq_center_already_voted
                    }
                    return super.defaultErrorPrompt(errorCode)
                }

                override fun onFailure(httpCode: Int, errorCode: String, errorMsg: String) {
                    // The flag is cleared before the base failure handling runs, so later vote
                    // clicks work again after an error.
                    isLoading = false
                    super.onFailure(httpCode, errorCode, errorMsg)
                }

            })
        }
    }

    /**
     *（赞同）点击
     * */
     fun onSupportClick(answerInfo: FaqCenterAnswerInfo?) {
        if (answerInfo != null) {
            // An answer already supported sends no request, so this handler never withdraws a
            // support itself.
            if (answerInfo.is_supported == 1) { // 已经点赞过了，不再执行
                return
            }
            if (isLoading) {
                return
            }
            isLoading = true
            // Sends vote value 1. As with oppose, context must be a FaqCenterDetailActivity.
            SlpTeacherNetBiz.postFaqCenterVote(answerInfo.answer_id, 1, object : IBizCallback<FaqCenterVoteResponse, FaqCenterDetailActivity>(WeakReference<FaqCenterDetailActivity>(context as FaqCenterDetailActivity?)) {
                override fun onSuccess(result: FaqCenterVoteResponse) {
                    isLoading = false
                    // Status 1 applies the support and status -1 withdraws it. Example:
                    // support_count 4 with is_opposed 1 and oppose_count 3 becomes support_count
                    // 5, is_supported 1, oppose_count 2, is_opposed 0 after status 1.
                    if (result.status == -1) {
                        // 这里记录不要变化，之前赞过，还原
                        if (answerInfo.is_supported == 1) {
                            // 将赞记数减去1
                            answerInfo.support_count -= 1
                            // 赞标记设置为未赞
                            answerInfo.is_supported = 0
                            answerInfo.notifyChange()
                        }
                    } else if (result.status == 1) {
                        // 执行赞操作
                        if (answerInfo.is_supported == 0) {
                            // 将赞计数放大1
                            answerInfo.support_count += 1
                            // 设置点赞标记
                            answerInfo.is_supported = 1
                            // 移除踩
                            if (answerInfo.is_opposed == 1) {
                                answerInfo.oppose_count -= 1
                                answerInfo.is_opposed = 0
                            }
                            answerInfo.notifyChange()
                        }
                    }
                }

                // Uses the same error-code mapping as the oppose callback.
                override fun defaultErrorPrompt(errorCode: String): Int {
                    if ("FEP/PARTNER_ANSWER_NOT_EXIST".equals(errorCode)) {
                        return R.string.slp_faq_center_answer_not_exist
                    } else if ("FEP/ALREADY_VOTED".equals(errorCode)) {
                        return R.string.slp_faq_center_already_voted
                    }
                    return super.defaultErrorPrompt(errorCode)
                }

                override fun onFailure(httpCode: Int, errorCode: String, errorMsg: String) {
                    // Releases the shared vote flag on failure, as onFailure does for oppose.
                    isLoading = false
                    super.onFailure(httpCode, errorCode, errorMsg)
                }

            })
        }
    }
    /**
     *(投诉)点击
     * */
    fun onComplaintClick(answerInfo: FaqCenterAnswerInfo?) {
        if (answerInfo != null) {
            // A null answer is ignored, so no request is made.
            checkComplaint(answerInfo)
        }
    }

    /**
     * 检测申诉
     *
     * @param answerInfo 答案信息
     */
    private fun checkComplaint(answerInfo: FaqCenterAnswerInfo) {
        // The service returns a string code for the answer: "1" offers the complaint dialog, "2"
        // says a complaint is not allowed, and "3" says the time has run out. A null or any other
        // value shows nothing, and a request error shows a generic toast.
        RequestClient.ioToMainThread(
                RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService::class.java)
                        .checkComplaint(answerInfo.answer_id),
                object : Subscriber<String>() {
                    override fun onError(e: Throwable) {
                        Toast.makeText(context, R.string.slp_complaint_error, Toast.LENGTH_SHORT).show()
                    }

                    override fun onNext(result: String?) {
                        if (result != null) {
                            when (result) {
                                "1" -> //申诉弹框
                                    onComplaintDialog(answerInfo.answer_id)
                                "2" -> //不可申诉
                                    onUnComplaintDialog()
                                "3" -> //超时
                                    onComplaintCancel()
                            }
                        }
                    }

                    override fun onCompleted() {

                    }

                })
    }

    /**
     * 提示已经申诉过
     */
    fun onUnComplaintDialog() {
            // Has a single confirm button that only closes the dialog.
            SlpAlertDialog.Builder(context).setTitle(R.string.slp_faq_delete_answer_confirm_notice)
                    .setMessage(R.string.slp_faq_complaint_un)
                    .setAutoDismiss(true)
                    .setNegativeButton(R.string.sdk_common_option_confirm, null)
                    .create().show()
    }

    /**
     * 申诉操作 弹窗
     */
    fun onComplaintDialog(answerId:String?) {
        // Confirming opens the complaint screen for answerId; cancelling only closes the dialog.
        SlpAlertDialog.Builder(context).setTitle(R.string.slp_faq_delete_answer_confirm_notice)
                .setMessage(R.string.slp_faq_complaint_msg)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.sdk_common_option_cancel, null)
                .setPositiveButton(R.string.sdk_common_option_confirm, object : DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // context must be an Activity. A null answerId is passed on unchanged.
                        IntentHelp.toComplaintActivity(context as Activity, answerId)
                    }
                })
                .create().show()
    }

    /**
     * 申诉已经过期
     */
    fun onComplaintCancel() {
        // Shown for result "3"; it has one confirm button that only closes the dialog.
        SlpAlertDialog.Builder(context).setTitle(R.string.slp_faq_delete_answer_confirm_notice)
                .setMessage(R.string.slp_faq_complaint_time)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.sdk_common_option_confirm, null)
                .create().show()
    }
}
