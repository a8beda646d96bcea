/*
 * Handles taps on one answer row. Support and oppose taps set a flag on the AnswerItemModel at
 * once, post the vote through FaqRequestService off the main thread, and clear the flag with a
 * toast if the request fails. An avatar tap opens a teacher or student page chosen by role. A
 * thumbnail tap opens the picture browser over all attachment URLs. The class has no fields, so
 * one instance can serve every row.
 */
package com.nd.slp.student.faq.handler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.baselibrary.utils.BaseIntentHelp;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.network.FaqRequestService;
import com.nd.slp.student.faq.vm.AnswerItemModel;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnswerItemHandler {

    /**
     * 点击赞同
     *
     * @param view
     * @param itemModel
     */
    public void onClickSupport(View view, final AnswerItemModel itemModel) {
        // The flag is set before the request so the UI shows the vote immediately; only onError
        // undoes it.
        itemModel.setSupported(true);
        // The callbacks below capture the application context rather than the view's context, so
        // they hold no reference to the screen's Activity while the request is pending.
        final Context context = view.getContext().getApplicationContext();
        FaqRequestService service = RequestClient.buildService(context, FaqRequestService.class);
        Observable<Void> observable = service.postSupport(itemModel.getAnswerId());
        // The request runs on the IO scheduler and the callbacks run on the main thread, where the
        // model update and the Toast take place.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the optimistic flag so the row no longer shows a vote the
                        // server did not record.
                        itemModel.setSupported(false);
                        Toast.makeText(context,
                                R.string.slp_faq_answer_support_error_toast,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    /**
     * 点击反对
     *
     * @param view
     * @param itemModel model
     */
    public void onClickOppose(View view, final AnswerItemModel itemModel) {
        // Same optimistic pattern as onClickSupport, using the opposed flag and the oppose
        // endpoint.
        itemModel.setOpposed(true);
        final Context context = view.getContext().getApplicationContext();
        FaqRequestService service = RequestClient.buildService(context, FaqRequestService.class);
        Observable<Void> observable = service.postOppose(itemModel.getAnswerId());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        itemModel.setOpposed(false);
                        Toast.makeText(context,
                                R.string.slp_faq_answer_oppose_error_toast,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    /**
     * 点击用户头像
     *
     * @param view
     * @param userId
     */
    public void onClickUserAvatar(View view, @NonNull String userId, @NonNull String role) {

        // Roles are matched exactly and case-sensitively; any other value, such as "teacher", does
        // nothing.
        if ("TEACHER".equals(role)) {
            // userId is inserted into the page URL as is, with no encoding.
            String url = String.format("cmp://com.nd.sdp.component.slp-student-android/detail_teacher?user_id=%s",
                    userId);
            AppFactory.instance().goPage(view.getContext(), url);
        } else if ("STUDENT".equals(role)) {
            String url = String.format("cmp://com.nd.sdp.component.slp-student-android/person_info?user_id=%s",
                    userId);
            AppFactory.instance().goPage(view.getContext(), url);
        }
    }

    /**
     * 点击缩略图
     *
     * @param view
     * @param attachmentModels
     * @param currentPosition
     */
    public void onClickThumbnail(View view, List<AttachmentModel> attachmentModels, int currentPosition) {
        // A null attachment list is ignored and nothing opens.
        if (attachmentModels == null) {
            return;
        }
        ArrayList<String> uriList = new ArrayList<>();
        for (AttachmentModel attachmentModel : attachmentModels) {
            // One URL per attachment, in the same order, so currentPosition indexes the same item
            // in both lists.
            uriList.add(attachmentModel.getUrl());
        }
        if (uriList.isEmpty()) {
            return;
        }
        // Only an index past the end is clamped: with 3 URLs, position 5 becomes 2; a negative
        // index passes through unchanged.
        if (currentPosition >= uriList.size()) {
            currentPosition = uriList.size() - 1;
        }
        BaseIntentHelp.toPictureBrowse(view.getContext(), uriList, currentPosition);
    }
}
