/*
 * Handles taps on an answer item: support and oppose votes, favoriting, opening a user's profile,
 * opening pictures and opening the comment list. Votes and favorites update the AnswerItemModel at
 * once, then send the request; if it fails, they restore the earlier flags and show a toast. Both
 * vote methods share the voteObservable field, which stays set while a vote is in flight, so
 * another tap on either button is ignored until onNext or onError clears it.
 */
package com.nd.slp.faq.handler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nd.hy.android.ele.exam.media.utils.ToastUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamSourceParamInfo;
import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.faq.R;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.network.bean.VoteResponseBean;
import com.nd.slp.faq.vm.AnswerItemModel;
import com.nd.slp.sdk.networkx.SdkRequestService;
import com.nd.slp.sdk.networkx.data.FavoriteRecordIdResponse;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 答案View
 *
 */
public class AnswerItemHandler {
    private static final String TAG = "AnswerItemHandler";
    private Observable<VoteResponseBean> voteObservable;
    /**
     * Object type sent with postFavorite, marking the favorited record as a FAQ answer.
     */
    private static final String FAQ_ANSWER = "FAQ_ANSWER";

    /**
     * Marks the answer supported and sends a vote of type 1. A tap on an already supported answer
     * does nothing, so support cannot be withdrawn here.
     */
    public void onClickSupport(View view, final AnswerItemModel itemModel) {
        if (voteObservable != null) {
            return;
        }
        if (itemModel.isSupported()) {
            return;
        }

        // Support and opposition exclude each other: the opposed flag is cleared, and its old
        // value is kept in tempOpposed so onError can put it back.
        itemModel.setSupported(true);
        final boolean tempOpposed = itemModel.isOpposed();
        if (itemModel.isOpposed()) {
            itemModel.setOpposed(false);
        }

        final Context context = view.getContext().getApplicationContext();
        // Per FaqRequestService, vote type 1 means support; the request runs on the io scheduler
        // and results arrive on the main thread.
        voteObservable = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .postVote(itemModel.getAnswerId(), 1);
        voteObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VoteResponseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // isSupported is still true from the optimistic step, so this sets it back
                        // to false. Example: supported false, opposed true becomes true/false
                        // before the call and false/true again after an error.
                        if (itemModel.isSupported()) {
                            itemModel.setSupported(false);
                        } else {
                            itemModel.setSupported(true);
                        }
                        if (tempOpposed) {
                            itemModel.setOpposed(true);
                        }
                        Toast.makeText(context, R.string.slp_faq_answer_support_error_toast, Toast.LENGTH_SHORT).show();
                        // Clearing the guard here and in onNext lets the next vote tap through.
                        voteObservable = null;
                    }

                    @Override
                    public void onNext(VoteResponseBean response) {
                        if (response != null) {
                            Log.d(TAG, "onClickSupport: " + response.getStatus());
                        }
                        voteObservable = null;
                    }
                });
    }

    /**
     * Favorites the answer unless it has a delete reason, showing it as collected before the
     * server replies.
     */
    public void doFavorite(View view, final AnswerItemModel itemModel) {
        if (!TextUtils.isEmpty(itemModel.getAnswerBean().getDelete_reason())) {
            return;
        }
        itemModel.setCollection(true);
        final Context context = view.getContext().getApplicationContext();
        com.nd.slp.sdk.networkx.RequestClient.buildService(SdkRequestService.class)
                .postFavorite(FAQ_ANSWER, itemModel.getAnswerId())
                .enqueue(new Callback<FavoriteRecordIdResponse>() {
                    @Override
                    public void onResponse(Call<FavoriteRecordIdResponse> call, Response<FavoriteRecordIdResponse> response) {
                        // A reply with a body supplies the favorite id that undoFavorite later
                        // cancels. A null or unsuccessful reply clears the collected flag again.
                        if (response != null && response.body() != null) {
                            itemModel.setFavorite_id(response.body().getFavorite_id());
                            ToastUtil.toast(AppContextUtil.getContext(), context.getString(R.string.slp_faq_answer_favorite_question_in_toast));
                        } else if (response == null || !response.isSuccessful()) {
                            itemModel.setCollection(false);
                            ToastUtil.toast(context, context.getString(R.string.slp_faq_answer_favorite_error_toast));
                        }
                    }
                    @Override
                    public void onFailure(Call<FavoriteRecordIdResponse> call, Throwable t) {
                        itemModel.setCollection(false);
                        ToastUtil.toast(context, context.getString(R.string.slp_faq_answer_favorite_error_toast));
                    }
                });
    }

    /**
     * Cancels the favorite by the id stored on the model. Clears the collected flag first and sets
     * it again if the response is missing or unsuccessful, or the call fails.
     */
    public void undoFavorite(View view, final AnswerItemModel itemModel) {
        if (!TextUtils.isEmpty(itemModel.getAnswerBean().getDelete_reason())) {
            return;
        }
        itemModel.setCollection(false);
        final Context context = view.getContext().getApplicationContext();
        com.nd.slp.sdk.networkx.RequestClient.buildService(SdkRequestService.class)
                .cancelFavorite(itemModel.getFavorite_id())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response != null && response.isSuccessful()) {
                            Toast.makeText(context, R.string.slp_faq_answer_undofavorite_toast, Toast.LENGTH_SHORT).show();
                        } else {
                            itemModel.setCollection(true);
                            Toast.makeText(context, R.string.slp_faq_answer_undofavorite_error_toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        itemModel.setCollection(true);
                        Toast.makeText(context, R.string.slp_faq_answer_undofavorite_error_toast, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Chooses by the current collected flag: a collected answer is unfavorited, any other is
     * favorited.
     */
    public void onClickFavorite(View view, final AnswerItemModel model) {
        if (model.isCollection()) {
            undoFavorite(view, model);
        } else {
            doFavorite(view, model);
        }
    }

    /**
     * Toggles opposition and sends a vote of type 0 either way, so unlike support, a second tap
     * withdraws the oppose.
     */
    public void onClickOppose(View view, final AnswerItemModel itemModel) {
        if (voteObservable != null) {
            return;
        }
        boolean tempSupported = false;
        if (itemModel.isOpposed()) {
            itemModel.setOpposed(false);
        } else {
            itemModel.setOpposed(true);
            // Turning opposition on clears support and records that in tempSupported for onError;
            // turning it off leaves support untouched.
            if (itemModel.isSupported()) {
                itemModel.setSupported(false);
                tempSupported = true;
            }
        }

        // Copied into a final local because the anonymous subscriber can only capture effectively
        // final variables, and tempSupported is reassigned above.
        final boolean tempSupported1 = tempSupported;
        final Context context = view.getContext().getApplicationContext();
        voteObservable = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .postVote(itemModel.getAnswerId(), 0);
        voteObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VoteResponseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Flips opposed back to its value before the tap. Example: supported true,
                        // opposed false becomes false/true before the call; on error, opposed is
                        // false and, since tempSupported1 is true, supported is true again.
                        if (itemModel.isOpposed()) {
                            itemModel.setOpposed(false);
                        } else {
                            itemModel.setOpposed(true);
                        }
                        if (tempSupported1) {
                            itemModel.setSupported(true);
                        }
                        Toast.makeText(context, R.string.slp_faq_answer_oppose_error_toast, Toast.LENGTH_SHORT).show();
                        voteObservable = null;
                    }

                    @Override
                    public void onNext(VoteResponseBean response) {
                        if (response != null) {
                            Log.d(TAG, "onClickOppose: " + response.getStatus());
                        }
                        voteObservable = null;
                    }
                });
    }

    /**
     * A teacher's avatar opens nothing, and any user type other than STUDENT is ignored. A
     * student's avatar opens the student component's person_info page; user id 42 gives the
     * component URI followed by /person_info?user_id=42.
     */
    public void onClickUserAvatar(View view, String userId, String userTyp) {
        if ("TEACHER".equals(userTyp)) {
            return;
        }
        if ("STUDENT".equals(userTyp)) {
            String uri = String.format(SlpComponent.STUDENT.getComponentUri() + "/person_info?user_id=%1$s", userId);
            AppFactory.instance().goPage(view.getContext(), uri);
        }
    }

    /**
     * Collects each attachment's URL in order and opens the picture explorer at index; a null list
     * or an empty URL list opens nothing.
     */
    public void onClickThumbnail(View view, List<AttachmentModel> pictureModels, int index) {
        if (pictureModels == null) {
            return;
        }
        final ArrayList<String> urls = new ArrayList<>();
        for (AttachmentModel pictureModel : pictureModels) {
            urls.add(pictureModel.getUrl());
        }
        if (!urls.isEmpty()) {
            // An index past the end falls back to the last picture: with three pictures, index 5
            // becomes 2.
            if (index >= urls.size()) {
                index = urls.size()-1;
            }
            AppFactoryUtils.goPictureExplorerActivity(view.getContext(), urls, index);
        }
    }

    /**
     * Opens the comment list component for this answer, passing the parameters as JSON in the
     * param query of the cmp URI.
     */
    public void onClickAddComment(View view, AnswerItemModel model) {
        CommentListParamInfo params = new CommentListParamInfo();

        // 评论显示组件参数信息
        params.setBizType("FEPQA");
        params.setObjectType("ANSWER");
        params.setObjectId(model.getAnswerId());
        // The answer author's id must parse as a decimal long.
        params.setObjectUid(Long.parseLong(model.getAnswerUserId()));

        CommentListParamSourceParamInfo source = new CommentListParamSourceParamInfo();
        source.setContent(model.getContent());
        params.setSource(source);

        try {
            String json = ClientResourceUtils.turnObjectToJsonParams(params);
            String uri = "cmp://com.nd.social.commentsocialcomponent/commentList?param=" + json;
            AppFactory.instance().getIApfPage().goPage(view.getContext(), uri);
        } catch (ResourceException e) {
            e.printStackTrace();
        }
    }
}
