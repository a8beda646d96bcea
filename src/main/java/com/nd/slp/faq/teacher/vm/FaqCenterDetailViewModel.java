/*
 * Backs the teacher FAQ question-detail screen through data binding. The loaded question sits in
 * mQuestionDetail, and every state check (answered, deleted, may post) reads from it. Button
 * clicks become vote, delete and complaint-check requests. Their callbacks either update the
 * answer entity in place and notify it, or call back into the activity. The isLoading flag is
 * shared by both vote handlers, so only one vote request runs at a time. Static helpers fetch
 * video or document details and open a player or picture viewer, and one AudioRecoderUtils
 * instance toggles voice playback for an answer.
 */
package com.nd.slp.faq.teacher.vm;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.teacer.Constant;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseViewModel;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.teacher.FaqCenterDetailActivity;
import com.nd.slp.faq.teacher.biz.IntentHelp;
import com.nd.slp.faq.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.entity.params.SocialCommentListParamSource;
import com.nd.slp.faq.teacher.entity.params.SocialCommentParam;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionDetailResponse;
import com.nd.slp.faq.teacher.net.response.FaqCenterVoteResponse;
import com.nd.slp.faq.util.AudioRecoderUtils;
import com.nd.slp.faq.util.FaqDateUtil;
import com.nd.slp.sdk.networkx.SdkRequestService;
import com.nd.slp.sdk.networkx.data.PPTResourceInfo;
import com.nd.slp.student.mediaplay.model.VideoUrlInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public class FaqCenterDetailViewModel extends BaseViewModel<FaqCenterDetailActivity> {
    // 是否还在加载 防止多次点击
    private boolean isLoading;
    // 投诉检查结果：可以投诉
    public final static String UNCOMPLAINT = "1";
    // 投诉检查结果：无法投诉
    public final static String COMPLAINT = "2";
    // 投诉检查结果：超过投诉时间
    public final static String COMPLAINTTHREEMONTH = "3";

    /**
     * 教师问答中心-问题详情
     */
    public final ObservableField<FaqCenterQuestionDetailResponse> mQuestionDetail = new ObservableField<>();
    /**
     * Binding variable ids kept as observables: item layouts use the generated BR.model and this
     * view model uses BR.viewModel.
     */
    public final ObservableField<Integer> itemBRId = new ObservableField<>(BR.model);
    public final ObservableField<Integer> viewModelBRId = new ObservableField<>(BR.viewModel);
    /**
     * One player shared by all answers on the screen; onAudioTextClick replaces its status
     * listener on every click.
     */
    AudioRecoderUtils mAudioRecoderUtils = new AudioRecoderUtils();
    /**
     * True once playback has been started. It is cleared by stopAudio, by a pause click and by the
     * listener's StopAudio callback, and it decides whether the next audio click plays or resets.
     */
    private boolean mIsAudioPlay;

    /**
     * Returns the same generated id that viewModelBRId holds.
     */
    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    // 判断用户是否回答过此问题
    public boolean hasAnswered() {
        // There are three ways to get true: the question has a delete reason, its status is
        // "resolved", or it is "waiting" with an answer from the current user whose own delete
        // reason is empty. A waiting question whose only answer from this user carries a delete
        // reason gives false.
        if (null != mQuestionDetail.get()) {

            if (!TextUtils.isEmpty(mQuestionDetail.get().getDeleteReason())) {
                return true;
            }
            if ("resolved".equals(mQuestionDetail.get().getStatus())) {
                return true;
            }
            if ("waiting".equals(mQuestionDetail.get().getStatus())
                    && mQuestionDetail.get().getAnswers() != null
                    && mQuestionDetail.get().getAnswers().size() > 0) {
                String userId = UserInfoBiz.getInstance().getUserInfo().getId();
                for (FaqCenterAnswerInfo info : mQuestionDetail.get().getAnswers()) {
                    // getAnswer_user() is dereferenced, so each answer in the list must have a
                    // non-null answer user.
                    if (info.getAnswer_user().equals(userId)) {
                        if (TextUtils.isEmpty(info.getDeleteReason())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only if some answer by the current user carries a non-empty delete_reason. It is false
     * when there is no detail, no answers or no logged-in user id.
     */
    public boolean isAnswerDelete() {
        if (null != mQuestionDetail.get()
                && mQuestionDetail.get().getAnswers() != null
                && mQuestionDetail.get().getAnswers().size() > 0
                && UserInfoBiz.getInstance().getUserInfo() != null
                && UserInfoBiz.getInstance().getUserInfo().getId() != null) {
            String userId = UserInfoBiz.getInstance().getUserInfo().getId();
            for (FaqCenterAnswerInfo info : mQuestionDetail.get().getAnswers()) {
                if (info.getAnswer_user().equals(userId)) {
                    if (!TextUtils.isEmpty(info.getDelete_reason())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Gives true when no detail is loaded or the question has no delete reason, and false only
     * when a question-level delete reason is present.
     */
    public boolean isHaveDeleteReason() {

        if (null == mQuestionDetail.get() ||
                TextUtils.isEmpty(mQuestionDetail.get().getDeleteReason())) {
            return true;
        }
        return false;
    }

    /***
     * 题目未解决、删除原因不为空且已回答过
     * @return
     */
    public boolean isPostAnswer() {
        // All four conditions must hold. getStatus() is called with equals directly, so a loaded
        // detail must have a non-null status.
        return null != mQuestionDetail.get() &&
                !mQuestionDetail.get().getStatus().equals("resolved") &&
                !TextUtils.isEmpty(mQuestionDetail.get().getDelete_reason()) &&
                hasAnswered();
    }


    /**
     * 进入图片展示页
     *
     * @param info
     */
    public void toPhotosView(AttachInfo info) {

        if (null == info) {
            return;
        }

        if (null == info.getAttachInfos()) {
            return;
        }

        // The clicked attachment must itself be in its own attachment list. Its index becomes the
        // viewer's start page; for example, the third of four images opens at index 2, with all
        // four URLs passed.
        int i = info.getAttachInfos().indexOf(info);

        if (i == -1) {
            return;
        }

        ArrayList<String> list = new ArrayList<>();

        for (int j = 0; j < info.getAttachInfos().size(); j++) {
            // The cast is needed because the attachment list's element type is not declared as
            // AttachInfo here.
            list.add(((AttachInfo) (info.getAttachInfos().get(j))).getUrl());
        }

        AppFactoryUtils.goPictureExplorerActivity(getView(),
                list,
                i);
    }


    /**
     * 收藏和取消收藏
     */
    public void onCollectionClick() {
        // Chooses the action from the current isCollection flag. Removing uses the favorite id,
        // adding uses the question id, and the activity performs the actual request.
        if (null != mQuestionDetail.get()) {
            if (mQuestionDetail.get().isCollection()) {
                getView().undoFavorite(mQuestionDetail.get().getFavoriteId());
            } else {
                getView().doFavorite(mQuestionDetail.get().getQuestion_id());
            }
        }
    }


    /**
     * 点击反对按钮
     * @param answerInfo
     */
    public void onOppositionClick(final FaqCenterAnswerInfo answerInfo) {
        if (null == answerInfo) {
            return;
        }

        // This gate is shared with onSupportClick, so a second vote click of either kind is
        // dropped while a request is in flight.
        if (isLoading) {
            return;
        }

        isLoading = true;

        // A vote value of 0 is sent for opposition. The weak reference keeps the callback from
        // holding the activity.
        SlpTeacherNetBiz.postFaqCenterVote(answerInfo.getAnswer_id(), 0, new IBizCallback<FaqCenterVoteResponse, FaqCenterDetailActivity>(new WeakReference<FaqCenterDetailActivity>(getView())) {

            @Override
            public void onSuccess(FaqCenterVoteResponse faqCenterVoteResponse) {
                // Cleared before the null check so that an empty response still reopens the gate.
                isLoading = false;

                if (null == faqCenterVoteResponse) {
                    return;
                }
                // Status 0 records the opposition. If the user had supported the answer, that
                // support is removed too, keeping the two flags exclusive. Example: support 5
                // (supported), oppose 2 becomes support 4, oppose 3.
                if (faqCenterVoteResponse.getStatus() == 0) {
                    // success
                    if (answerInfo.getIs_opposed() == 0) {
                        answerInfo.setOppose_count(answerInfo.getOppose_count() + 1);
                        answerInfo.setIs_opposed(1);

                        if (answerInfo.getIs_supported() == 1) {
                            answerInfo.setSupport_count(answerInfo.getSupport_count() - 1);
                            answerInfo.setIs_supported(0);
                        }
                        answerInfo.notifyChange();
                    }
                } else if (faqCenterVoteResponse.getStatus() == -1) {
                    // Status -1 withdraws the opposition. The flag check stops a repeated response
                    // from decrementing twice.
                    if (answerInfo.getIs_opposed() == 1) {
                        answerInfo.setOppose_count(answerInfo.getOppose_count() - 1);
                        answerInfo.setIs_opposed(0);
                        answerInfo.notifyChange();
                    }
                }

            }

            @Override
            protected int defaultErrorPrompt(String errorCode) {
                // Two server codes map to specific messages; any other code falls back to the base
                // prompt.
                if ("FEP/PARTNER_ANSWER_NOT_EXIST".equals(errorCode)) {
                    return R.string.slp_faq_center_answer_not_exist;
                } else if ("FEP/ALREADY_VOTED".equals(errorCode)) {
                    return R.string.slp_faq_center_already_voted;
                }
                return super.defaultErrorPrompt(errorCode);
            }

            @Override
            public void onFailure(int httpStatus, String errorCode, String errorMessage) {
                // Cleared before delegating, so the gate reopens even when the request fails.
                isLoading = false;
                super.onFailure(httpStatus, errorCode, errorMessage);
            }
        });
    }


    /**
     * 点击支持按钮
     * @param answerInfo
     */
    public void onSupportClick(final FaqCenterAnswerInfo answerInfo) {
        if (null == answerInfo) {
            return;
        }

        // Unlike opposition, a click on an already supported answer sends no request, so support
        // cannot be withdrawn from here.
        if (answerInfo.getIs_supported() == 1) {
            return;
        }

        if (isLoading) {
            return;
        }

        isLoading = true;

        // A vote value of 1 is sent for support.
        SlpTeacherNetBiz.postFaqCenterVote(answerInfo.getAnswer_id(), 1, new IBizCallback<FaqCenterVoteResponse, FaqCenterDetailActivity>(new WeakReference<FaqCenterDetailActivity>(getView())) {

            @Override
            public void onSuccess(FaqCenterVoteResponse faqCenterVoteResponse) {
                isLoading = false;
                if (null == faqCenterVoteResponse) {
                    return;
                }
                // 取消
                if (faqCenterVoteResponse.getStatus() == -1) {
                    // Status -1 means the support was cancelled; the count drops only if the local
                    // flag still says supported.
                    if (answerInfo.getIs_supported() == 1) {
                        answerInfo.setSupport_count(answerInfo.getSupport_count() - 1);
                        answerInfo.setIs_supported(0);
                        answerInfo.notifyChange();
                    }
                    // 点赞成功
                } else if (faqCenterVoteResponse.getStatus() == 1) {
                    // Status 1 adds support and clears any opposition. Example: support 3, oppose
                    // 1 (opposed) becomes support 4, oppose 0.
                    if (answerInfo.getIs_supported() == 0) {
                        answerInfo.setSupport_count(answerInfo.getSupport_count() + 1);
                        answerInfo.setIs_supported(1);
                        if (answerInfo.getIs_opposed() == 1) {
                            answerInfo.setOppose_count(answerInfo.getOppose_count() - 1);
                            answerInfo.setIs_opposed(0);
                        }
                        answerInfo.notifyChange();
                    }
                }
            }

            @Override
            protected int defaultErrorPrompt(String errorCode) {
                if ("FEP/PARTNER_ANSWER_NOT_EXIST".equals(errorCode)) {
                    return R.string.slp_faq_center_answer_not_exist;
                } else if ("FEP/ALREADY_VOTED".equals(errorCode)) {
                    return R.string.slp_faq_center_already_voted;
                }
                return super.defaultErrorPrompt(errorCode);
            }

            @Override
            public void onFailure(int httpStatus, String errorCode, String errorMessage) {
                isLoading = false;
                super.onFailure(httpStatus, errorCode, errorMessage);
            }
        });
    }


    /**
     * 投诉
     *
     * @param answerInfo
     */
    public void onComplaintClick(FaqCenterAnswerInfo answerInfo) {
        // The complaint page is not opened directly; the server is asked first and its answer
        // picks the dialog.
        checkComplaint(answerInfo);
    }


    /**
     * 弹出无法投诉弹框
     * */
    public void onUnComplaintDialog() {
        // This dialog has only a confirm button, because no action is available.
        new SlpAlertDialog.Builder(getView())
                .setTitle(R.string.slp_faq_delete_answer_confirm_notice)
                .setMessage(R.string.slp_faq_complaint_un)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.sdk_common_option_confirm, null)
                .create()
                .show();
    }

    /**
     * 弹出投诉弹框
     * */
    public void onComplaintDialog(final String answerId) {
        // Only the positive button leads on, opening the complaint page for this answer id.
        new SlpAlertDialog.Builder(getView())
                .setTitle(R.string.slp_faq_delete_answer_confirm_notice)
                .setMessage(R.string.slp_faq_complaint_msg)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.sdk_common_option_cancel, null)
                .setPositiveButton(R.string.sdk_common_option_confirm, (dialog, which) -> {
                    IntentHelp.toComplaintActivity((Activity) getView(), answerId);
                })
                .create()
                .show();
    }


    /**
     * 超过投诉时间提示
     * */
    public void onComplaintCancel() {
        // Shown for the COMPLAINTTHREEMONTH result; it only informs the user.
        new SlpAlertDialog.Builder(getView())
                .setTitle(R.string.slp_faq_delete_answer_confirm_notice)
                .setMessage(R.string.slp_faq_complaint_time)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.sdk_common_option_confirm, null)
                .create()
                .show();
    }

    /**
     * 停止播放音频
     */
    public void stopAudio() {
        // Clearing the flag makes the next audio click start playback instead of resetting.
        if (mAudioRecoderUtils != null) {
            mIsAudioPlay = false;
        }
        mAudioRecoderUtils.stopAudio();
    }

    /**
     * 回答问题
     */
    public void answerQuestion() {
        // District-list users skip both the answering time window and the answer-count limit.
        if (JurisdictionUtils.isDistrictList(getView())) {
            IntentHelp.toFaqCenterAnswer(getView(), mQuestionDetail.get().getQuestion_id(),
                    null, mQuestionDetail.get().getCourse(),
                    mQuestionDetail.get().getEdu_period(), mQuestionDetail.get());
        } else {
            // Server time is used for the window check, not the device clock.
            long now = ServerTimeUtils.getCurrentServerTime(AppFactory.instance().getIApfApplication().getApplicationContext());
            List<Double> timeList = JurisdictionUtils.getTeacherTime(getView());
            // The first two entries are used as the start and end whole hours, with minute 0, so a
            // non-empty list needs at least two entries. Example: [8.0, 18.0] at 20:15 fails the
            // check, and the toast ends with "8:00-18:00".
            if (timeList != null && timeList.size() > 0 && !FaqDateUtil.isCurrentInTimeScope(timeList.get(0).intValue(), 0, timeList.get(1).intValue(), 0, now)) {
                Toast.makeText(getView(), getView().getString(R.string.slp_faq_teacher_answer_toast) + timeList.get(0).intValue() + ":00-" + timeList.get(1).intValue() + ":00", Toast.LENGTH_SHORT).show();
                return;
            }
            // Blocked when no detail or answer list is loaded, or when the answer count has
            // reached getAnswerNum. Example: a limit of 3 with 3 answers shows the count toast.
            if (mQuestionDetail.get() == null || mQuestionDetail.get().getAnswers() == null ||
                    mQuestionDetail.get().getAnswers().size() >= JurisdictionUtils.getAnswerNum(getView())) {
                Toast.makeText(getView(), R.string.slp_faq_teacher_answer_count_toast, Toast.LENGTH_SHORT).show();
                return;
            }
            // A null answer opens the answer page for a new answer; onEditAnswerClick passes an
            // existing one.
            IntentHelp.toFaqCenterAnswer(getView(), mQuestionDetail.get().getQuestion_id(),
                    null, mQuestionDetail.get().getCourse(),
                    mQuestionDetail.get().getEdu_period(), mQuestionDetail.get());
        }

    }

    /**
     * 进入评论列表
     */
    public void onCommentClick(FaqCenterAnswerInfo answerInfo) {
        // Builds the comment-list parameters for this answer, serialises them to JSON and appends
        // the JSON to the comment component URI.
        SocialCommentParam commentParam = new SocialCommentParam();

        // 1. 模块名
        commentParam.setBizType(Constant.SOCIAL_COMMENT_BIZ_TYPE);
        // 2. 对象类型
        commentParam.setObjectType(Constant.SOCIAL_COMMENT_OBJECT_TYPE_ANSWER);
        // 3. 对象ID
        commentParam.setObjectId(answerInfo.getAnswer_id());
        // 4. 所有者用户ID
        commentParam.setObjectUid(Long.parseLong(answerInfo.getAnswer_user()));

        // 5、来源信息
        SocialCommentListParamSource source = new SocialCommentListParamSource();
        // 内容
        source.setContent(answerInfo.getContent());

        commentParam.setSource(source);

        try {
            String commentParamStr = ClientResourceUtils.turnObjectToJsonParams(commentParam);
            String uri = "cmp://com.nd.social.commentsocialcomponent/commentList?param=" + commentParamStr;
            AppFactory.instance().getIApfPage().goPage(getView(), uri);
        } catch (ResourceException e) {
            e.printStackTrace();
        }
    }


    /**
     * 编辑回答
     *
     * @param answerInfo 教师教研答案
     */
    public void onEditAnswerClick(FaqCenterAnswerInfo answerInfo) {
        if (null == mQuestionDetail.get()) {
            return;
        }

        // Passing the existing answer opens the answer page in edit mode for it.
        IntentHelp.toFaqCenterAnswer(getView(), mQuestionDetail.get().getQuestion_id(), answerInfo, mQuestionDetail.get().getCourse(), mQuestionDetail.get().getEdu_period(), mQuestionDetail.get());
    }


    /**
     * 删除回答
     *
     * @param answerInfo 教师教研答案
     */
    public void onDeleteAnswerClick(final FaqCenterAnswerInfo answerInfo) {
        // The delete request is sent only after the positive button is pressed.
        new SlpAlertDialog.Builder(getView())
                .setTitle(R.string.slp_faq_delete_answer_confirm_notice)
                .setMessage(R.string.slp_faq_delete_answer_confirm_msg)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.slp_faq_delete_answer_confirm_no, null)
                .setPositiveButton(R.string.slp_faq_delete_answer_confirm_yes, (dialog, which) -> deleteAnswer(answerInfo))
                .create()
                .show();
    }


    /**
     * 删除回答请求网络
     *
     * @param answerInfo 教师教研答案
     */
    private void deleteAnswer(FaqCenterAnswerInfo answerInfo) {

        // Each of the three error branches shows its own message, chosen from the native SDP error
        // code; success asks the activity to refresh.
        FaqRequestService service = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class);
        RequestClient.ioToMainThread(service.deleteMyAnswer(answerInfo.getAnswer_id()), new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            /**
             * 服务返回错误，展示错误信息
             *
             * @param e
             */
            @Override
            public void onError(Throwable e) {
                if ("FEP/PARTNER_ANSWER_NOT_EXIST".equals(SdpErrorCodeUtil.getSdpNativeCode(e))) {
                    Toast.makeText(getView(), R.string.slp_faq_delete_error_not_exist, Toast.LENGTH_SHORT).show();
                } else if ("FEP/CAN_NOT_DELETE".equals(SdpErrorCodeUtil.getSdpNativeCode(e))) {
                    Toast.makeText(getView(), R.string.slp_faq_delete_error_has_accepted, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getView(), R.string.slp_faq_delete_error_unknown, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(Void aVoid) {
                // 删除成功
                getView().refreshByDeleteAnswer();
            }
        });
    }

    /**
     * The server returns one of three string codes matching the class constants. Any other value
     * shows nothing, and a request error shows a generic complaint toast.
     */
    private void checkComplaint(final FaqCenterAnswerInfo answerInfo) {
        FaqRequestService service = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class);
        RequestClient.ioToMainThread(service.checkComplaint(answerInfo.getAnswer_id()), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getView(), R.string.slp_complaint_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String result) {
                switch (result) {
                    case UNCOMPLAINT:
                        onComplaintDialog(answerInfo.getAnswer_id());
                        break;
                    case COMPLAINT:
                        onUnComplaintDialog();
                        break;
                    case COMPLAINTTHREEMONTH:
                        onComplaintCancel();
                        break;
                }
            }
        });

    }

    /**
     * 播放视频
     */
    public static void gotoPlayMedia(final String resId, final TextView textView, final String title) {
        // Static, so textView is used only as a Context source. No view-model state is touched.
        SdkRequestService service = com.nd.slp.sdk.networkx.RequestClient.buildService(SdkRequestService.class);
        Call<List<VideoUrlInfo>> call = service.getVideoUrl(resId,null,null,"2");
        call.enqueue(new Callback<List<VideoUrlInfo>>() {


            @Override
            public void onResponse(Call<List<VideoUrlInfo>> call, Response<List<VideoUrlInfo>> response) {
                if (null != response && null != response.body()) {
                    List<VideoUrlInfo> list = response.body();
                    int size = list.size();
                    if (size == 0) {
                        Toast.makeText(textView.getContext(), R.string.slp_faq_answer_question_play_video_error, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Sorts the same list object held in list, ascending by quality, so the
                    // indices used below refer to the sorted order.
                    Collections.sort(response.body(),new Comparator<VideoUrlInfo>() {
                        @Override
                        public int compare(VideoUrlInfo videoUrlBean, VideoUrlInfo videoUrlBean1) {
                            if (videoUrlBean.quality > videoUrlBean1.quality) {
                                return 1;
                            } else if (videoUrlBean.quality < videoUrlBean1.quality){
                                return -1;
                            }
                            return 0;
                        }
                    });


                    boolean isFoundHigh = false;
                    String playUrl="";
                    for (int i = 0; i < size; i++) {
                        VideoUrlInfo videoUrlBean = list.get(i);
                        // Takes the first entry whose quality equals 2, using its URL at
                        // audioIndex.
                        if (videoUrlBean.quality == 2) {
                            playUrl = videoUrlBean.urls.get(videoUrlBean.audioIndex);
                            isFoundHigh = true;
                            break;
                        }
                    }
                    if (!isFoundHigh) {
                        // 未找到时取按 quality 排序后居中的一项
                        playUrl = list.get((size -1)/2).urls.get(0);
                    }
                    // An empty or null chosen URL shows the error toast instead of opening the
                    // player.
                    if (null == playUrl || playUrl.equals("")) {
                        Toast.makeText(textView.getContext(), R.string.slp_faq_answer_question_play_video_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String encodePlayUrl = "";
                    try {
                        // UTF-8 is always supported in Java, so the catch branch is not expected
                        // to run.
                        encodePlayUrl = URLEncoder.encode(playUrl, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // The encoded URL and the title are placed into the player URI; the title is
                    // inserted as given.
                    String uri = String.format("cmp://com.nd.hy.android.video.video/play?videoUrl=%1$s&title=%2$s",encodePlayUrl, title);
                    AppFactory.instance().getIApfPage().goPage(textView.getContext(), uri);
                } else {
                    Toast.makeText(textView.getContext(), R.string.slp_faq_answer_question_play_video_error, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<VideoUrlInfo>> call, Throwable t) {
                Toast.makeText(textView.getContext(), R.string.slp_faq_answer_question_play_video_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 播放文档
     */
    public static void gotoPlayDocument(String nameCode, final TextView textView, final String name) {
        // Static like gotoPlayMedia. It opens document pages as images in the picture viewer.
        SdkRequestService service = com.nd.slp.sdk.networkx.RequestClient.buildService(SdkRequestService.class);
        Call<PPTResourceInfo> call = service.getDocumentInfo(nameCode);
        call.enqueue(new Callback<PPTResourceInfo>() {

            @Override
            public void onResponse(Call<PPTResourceInfo> call, Response<PPTResourceInfo> response) {
                if (null != response && null != response.body()) {
                    PPTResourceInfo data = response.body();
                    List<String> imgList = new ArrayList<>();
                    List<PPTResourceInfo.FilesEntity> files = data.getFiles();
                    // Only the first host is used, and every image URL is built on it.
                    String host = (String) data.getHosts().get(0);
                    // Each file of type "image" yields a list of URLs. A later matching file that
                    // has names replaces an earlier one, so the last such file wins.
                    for (PPTResourceInfo.FilesEntity file : files) {
                        List<String> temp = getImgUrlList(file, "image",host);
                        if (temp.size() > 0) {
                            imgList = temp;
                        }
                    }

                    if(null != imgList && imgList.size() > 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < imgList.size(); i++) {
                            // String.replace swaps every occurrence of "https" for "http" in each
                            // URL.
                            list.add(imgList.get(i).replace("https", "http"));
                        }
                        AppFactoryUtils.goPictureExplorerActivity(textView.getContext(), list, 0);
                    } else {
                        // A document without image pages reuses the video error message.
                        Toast.makeText(textView.getContext(), R.string.slp_faq_answer_question_play_video_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(textView.getContext(), R.string.slp_faq_answer_question_play_video_error, Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<PPTResourceInfo> call, Throwable t) {
                Toast.makeText(textView.getContext(), R.string.slp_faq_answer_question_play_video_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns an empty list unless the file type equals the given type. Example: host "h", path
     * "/p" and names [a.png] give ["h/p/a.png"].
     */
    private static List<String> getImgUrlList(PPTResourceInfo.FilesEntity file, String type, String host) {
        List<String> imgList = new ArrayList<>();
        if(!TextUtils.isEmpty(file.getType())
                && file.getType().equals(type)) {
            List<String> file_names = file.getFile_names();
            String path = file.getPath();
            for (int i = 0; i < file_names.size(); i++) {
                imgList.add(host + path + "/" + file_names.get(i));
            }
        }
        return imgList;
    }


    /**
     * 单选按钮的点击事件
     *
     * @param position 点击的position位置
     */
    public void onClickRadioButton(int position) {
        // Delegates to the activity, which owns the radio-button state.
        getView().onClickRadioButton(position);
    }


    public void onAudioTextClick(FaqCenterAnswerInfo answerInfo) {
        // Only the StopAudio callback does anything: it clears the play flag when playback ends on
        // its own.
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
            }

            @Override
            public void onStop(String filePath) {

            }

            @Override
            public void playIngAudio(int duration) {

            }

            @Override
            public void StopAudio() {
                mIsAudioPlay = false;
            }
        });
        // Toggles playback: when nothing is playing it starts, otherwise it resets the player.
        boolean playing = !mIsAudioPlay;
        if (playing) {
            ToastUtil.showShort(R.string.slp_faq_play_audio);
            String sourceFileName = "";
            if (answerInfo.getVoice_file() != null && answerInfo.getVoice_file().getSource_file_name() != null) {
                sourceFileName = answerInfo.getVoice_file().getSource_file_name();
            }
            // A copy is looked for under the external download directory by source file name. With
            // no source name the path is the directory itself, isFile() is false, and the answer's
            // URL is streamed instead.
            File file = new File(Environment.getExternalStorageDirectory().getPath() +
                    "/download/" + sourceFileName);
            if (file.isFile()) {
                mAudioRecoderUtils.playAudio(null, file.getAbsolutePath());
            } else {
                // The answer's voice file is dereferenced here, so it must be non-null whenever no
                // local copy is found.
                mAudioRecoderUtils.playAudio(answerInfo.getVoice_file().getUrl(), null);
            }
            mIsAudioPlay = true;
        } else {
            ToastUtil.showShort(R.string.slp_faq_pause_audio);
            mAudioRecoderUtils.resetAudio();
            mIsAudioPlay = false;
        }
    }

}
