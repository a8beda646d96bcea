/*
 * Loads one question's detail for the teacher and reshapes the response before it reaches the view
 * model. The reshaping fills a default delete reason, links each attachment to its list, puts an
 * accepted answer first, and copies the question's status and education period onto answers. A
 * refresh that only changes comment counts patches the existing answer objects. Any other result
 * replaces the whole detail. Favorite and unfavorite update the UI first, then revert the model
 * flag if the request fails. init stores the question id that refreshData sends, so it has to run
 * first.
 */
package com.nd.slp.faq.teacher.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.nd.hy.android.ele.exam.media.utils.ToastUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.FaqCenterDetailActivity;
import com.nd.slp.faq.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionDetailResponse;
import com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel;
import com.nd.slp.faq.util.SPUtils;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.slp.sdk.networkx.SdkRequestService;
import com.nd.slp.sdk.networkx.data.FavoriteRecordIdResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 专家解答详情
 */

public class FaqCenterDetailPresenter extends BaseDatabindingPresenter<FaqCenterDetailActivity, FaqCenterDetailViewModel> {

	/**
	 * Type tag sent with every add-favorite request to say which kind of record the id names.
	 */
	private static final String FAQ_QUESTION = "FAQ_QUESTION";
    private String mQuestionId;

    /**
     * Guide-popup step: 1 to 3 mean guide image one to three is showing, and 0 means the popup was
     * closed after the last step.
     */
    private int mTeacherDetailPosition = 0;
    private PopupWindow mPopupWindow;
    /**
     * Shared-preferences key; once it holds true the guide popup is never shown again.
     */
    private final String SLPFAQTEACHERFIRSTFAQDETAIL = "slp_faq_teacher_first_faq_detail";
    FaqCenterQuestionDetailResponse mResponse;

    @Override
    protected FaqCenterDetailViewModel createViewModel() {
        return new FaqCenterDetailViewModel();
    }

    @Override
    public void refreshData() {
        // The callback is built on the view reference, and each handler below reaches the activity
        // through getView().
        SlpTeacherNetBiz.getFaqCenterQuestion(mQuestionId, new IBizCallback<FaqCenterQuestionDetailResponse, FaqCenterDetailActivity>(getViewRef()){
            @Override
            public void onSuccess(FaqCenterQuestionDetailResponse response) {
                // Read before loadOver() so the merge step below still knows whether this response
                // answers a visible loading pass.
                final boolean isLoading = FaqCenterDetailPresenter.this.getView().isLoading();
                FaqCenterDetailPresenter.this.getView().loadOver();
                if(response != null){
                    // A deleted question (is_del 1) that arrives without a reason gets the
                    // localized "deleted by student" text, so the view always has something to
                    // display.
                    if(response.getIs_del() == 1 && TextUtils.isEmpty(response.getDeleteReason())){
                        response.setDelete_reason(FaqCenterDetailPresenter.this.getView().getString(R.string.slp_faq_stu_self_delete));
                    }
                    List<AttachInfo> attachInfoList = response.getAttachments();
                    if(attachInfoList != null){
                        // Every attachment gets a reference to the full list it belongs to, so
                        // each item can reach its siblings.
                        for(int i = 0; i < attachInfoList.size(); i++){
                            AttachInfo info = attachInfoList.get(i);
                            info.setAttachInfos(attachInfoList);
                        }
                    }


                    // The status is stamped on the accepted answer here because that answer is not
                    // yet in the answers list when the loop below runs. It only joins the list if
                    // is_accepted is 1.
                    FaqCenterAnswerInfo acceptAnswer = response.getAccepted_answer();
                    if(acceptAnswer != null){
                        acceptAnswer.setStatus(response.getStatus() != null ? response.getStatus() : "");
                    }
                    // An accepted answer is placed at index 0. For example, answers [A, B] become
                    // [accepted, A, B]. A null list becomes a one-item list.
                    if(acceptAnswer != null && acceptAnswer.getIs_accepted() == 1){
                        if(response.getAnswers() == null){
                            List<FaqCenterAnswerInfo> list = new ArrayList<>();
                            list.add(acceptAnswer);
                            response.setAnswers(list);
                        }else {
                            response.getAnswers().add(0, acceptAnswer);
                        }
                    }

                    if(response.getAnswers() != null) {
                        for (int i = 0; i < response.getAnswers().size(); i++) {
                            FaqCenterAnswerInfo answerInfo = response.getAnswers().get(i);
                            answerInfo.setStatus(response.getStatus() != null ? response.getStatus() : "");
                            // Only non-teacher answers inherit the question's education period;
                            // teacher answers keep their own value.
                            if(!answerInfo.isTeacher()){
                                answerInfo.setEdu_period(response.getEdu_period());
                            }
                            List<AttachInfo> attachInfoList1 = answerInfo.getAttachments();
                            if(attachInfoList1 != null){
                                for(int j = 0; j < attachInfoList1.size(); j++){
                                    AttachInfo info = attachInfoList1.get(j);
                                    info.setAttachInfos(attachInfoList1);
                                }
                            }
                        }
                    }
                    FaqCenterQuestionDetailResponse responseOld = mViewModel.mQuestionDetail.get();
                    // The in-place path is taken only when all of these hold: this is not a
                    // loading pass, the question id matches, and both answer lists exist with
                    // equal sizes. In that case the old objects stay bound and only changed
                    // comment counts are copied and notified. Example: old and new both have 3
                    // answers and answer 1 goes from 2 to 5 comments, so only that item refreshes.
                    // Other new fields are not applied on this path. A different count, such as a
                    // newly posted answer, replaces the whole detail.
                    if(!isLoading && responseOld != null && responseOld.getQuestion_id().equals(response.getQuestion_id())
                            && responseOld.getAnswers() != null && response.getAnswers() != null
                                        && responseOld.getAnswers().size() == response.getAnswers().size()){

                        List<FaqCenterAnswerInfo> answerInfoListOld = responseOld.getAnswers();
                        List<FaqCenterAnswerInfo> answerInfoListNew = response.getAnswers();
                        for(int i = 0; i < answerInfoListOld.size(); i++){
                            if(answerInfoListNew.get(i).getComment_count() != answerInfoListOld.get(i).getComment_count()){
                                answerInfoListOld.get(i).setComment_count(answerInfoListNew.get(i).getComment_count());
                                answerInfoListOld.get(i).notifyChange();
                            }
                        }

                    }else{
                        mViewModel.mQuestionDetail.set(response);
                    }
                    // Reads back from the view model rather than using the response, so the view
                    // gets whichever object survived the merge above.
                    FaqCenterDetailPresenter.this.getView().setKnowledge(mViewModel.mQuestionDetail.get());
                    FaqCenterDetailPresenter.this.getView().initGroupButton(mViewModel.mQuestionDetail.get());
                    showSuccessView();
                }else{
                    showFailureView();
                }
            }

            @Override
            protected int defaultErrorPrompt(String errorCode) {
                // Two server error codes get their own messages; every other code falls back to
                // the base prompt.
                if("FEP/NO_PERMISSION_READ".equals(errorCode)){
                    return R.string.slp_faq_center_no_permission_read;
                }else if("FEP/QUESTION_NOT_EXIST".equals(errorCode)){
                    return R.string.QUESTION_NOT_EXIST;
                }
                return super.defaultErrorPrompt(errorCode);
            }

            @Override
            public void onFailure(int i, String s, String error) {
                FaqCenterDetailPresenter.this.getView().loadOver();
                // Code 1001 skips the base failure handling, but the failure view is still shown.
                if(1001 != i){
                    super.onFailure(i, s, error);
                }
                showFailureView();
                // Lacking read permission or a missing question leaves nothing to show, so the
                // screen closes.
                if("FEP/NO_PERMISSION_READ".equals(s) || "FEP/QUESTION_NOT_EXIST".equals(s)){
                    FaqCenterDetailPresenter.this.getView().finishActivity();
                }
            }
        });

    }

    public void stopAudio(){
        mViewModel.stopAudio();
    }


    public void init(String question_id) {
        this.mQuestionId = question_id;
        firstInitData();
    }

    /**
     * One-time guide. The flag is saved before the popup is built, so it is never shown again even
     * if this display is interrupted. Taps on the text view cycle: step 1 shows image two, step 2
     * shows image three, and step 3 dismisses and resets to 0. Step 0 shows image one again if the
     * same popup is reopened.
     */
    private void showStudentAnswerInfo() {
        Object isExit =  SPUtils.get(getView(), SLPFAQTEACHERFIRSTFAQDETAIL, false);
        if((boolean)isExit){
            return;
        }
        SPUtils.put(getView(), SLPFAQTEACHERFIRSTFAQDETAIL, true);
        if(mPopupWindow == null){
            LayoutInflater layoutInflater = LayoutInflater.from(getView());
            View popupView = layoutInflater.inflate(R.layout.slp_faq_teacher_detail_info_popup, null);
            // The popup fills the screen so it covers the whole detail page behind the guide
            // images.
            mPopupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            final ImageView guideView = (ImageView) popupView.findViewById(R.id.slp_faq_teacher_detail_iv);
            guideView.setBackgroundResource(R.drawable.slp_faq_teacher_detail_guide_one);
            mTeacherDetailPosition = 1;
            popupView.findViewById(R.id.slp_faq_teacher_detail_tv).setOnClickListener(v -> {
                switch (mTeacherDetailPosition){
                    case 0:
                        guideView.setBackgroundResource(R.drawable.slp_faq_teacher_detail_guide_one);
                        mTeacherDetailPosition = 1;
                        break;
                    case 1:
                        guideView.setBackgroundResource(R.drawable.slp_faq_teacher_detail_guide_two);
                        mTeacherDetailPosition = 2;
                        break;
                    case 2:
                        guideView.setBackgroundResource(R.drawable.slp_faq_teacher_detail_guide_three);
                        mTeacherDetailPosition = 3;
                        break;
                    case 3:
                        mTeacherDetailPosition = 0;
                        mPopupWindow.dismiss();
                        break;
                }

            });
        }
        // If the popup is already showing, this call dismisses it instead of showing it again.
        if(mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }else{
            View rootView = getView().getWindow().getDecorView();
            // Anchored to the decor view at offset 0,0 so the full-screen popup covers the whole
            // window.
            mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY,0,0);
        }
    }

    /**
     * Optimistic favorite: the model flag and view text switch to collected before the request is
     * sent. This requires mQuestionDetail to be loaded already.
     */
    public void doFavorite(String questionId) {
        mViewModel.mQuestionDetail.get().setCollection(true);
        getView().setCollectionStr(true);
        final Context context = getView().getApplicationContext();

        SdkRequestService service = RequestClient.buildService(SdkRequestService.class);
        Call<FavoriteRecordIdResponse> call = service.postFavorite(FAQ_QUESTION, questionId);
        call.enqueue(new Callback<FavoriteRecordIdResponse>() {
            @Override
            public void onResponse(Call<FavoriteRecordIdResponse> call, Response<FavoriteRecordIdResponse> response) {
                // A non-2xx status or an empty body is routed into onFailure, with the HTTP code
                // as the message, so one path handles the rollback.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new Throwable(String.valueOf(response.code())));
                    return;
                }
                // The returned favorite id is stored on the question so undoFavorite can later
                // cancel this exact record.
                mViewModel.mQuestionDetail.get().setFavoriteId(response.body().getFavorite_id());
                ToastUtil.toast(AppContextUtil.getContext(),context.getString(R.string.slp_faq_answer_favorite_question_in_toast));
            }

            @Override
            public void onFailure(Call<FavoriteRecordIdResponse> call, Throwable t) {
                // Rollback clears only the model's collection flag; setCollectionStr is not called
                // here.
                mViewModel.mQuestionDetail.get().setCollection(false);
                ToastUtil.toast(context,context.getString(R.string.slp_faq_answer_favorite_error_toast));
            }
        });

    }

    /**
     * Mirror of doFavorite. The flag is cleared first, and on failure the model flag goes back to
     * collected.
     */
    public void undoFavorite(String favoriteId){
        mViewModel.mQuestionDetail.get().setCollection(false);
        getView().setCollectionStr(false);
        final Context context = getView().getApplicationContext();
        SdkRequestService service = RequestClient.buildService(SdkRequestService.class);
        Call<Void> call = service.cancelFavorite(favoriteId);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only the HTTP status is checked, because the cancel call returns no body.
                if (!response.isSuccessful()) {
                    onFailure(call, new Throwable(String.valueOf(response.code())));
                    return;
                }
                Toast.makeText(context,R.string.slp_faq_answer_undofavorite_toast,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                mViewModel.mQuestionDetail.get().setCollection(true);
                Toast.makeText(context,R.string.slp_faq_answer_undofavorite_error_toast,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
