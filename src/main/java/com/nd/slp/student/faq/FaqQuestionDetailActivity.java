/*
 * Shows one FAQ question with its answers, lets the asker accept an answer with a star rating, and
 * lets them edit or delete an unresolved question. onCreate reads the question id from the
 * launching intent, wires a vertical list over mData, and calls loadData. setViewModel turns the
 * fetched bean into a question row, an optional accepted-answer row and one row per answer.
 * Accepting an answer, a RESULT_OK return for request codes 102 or 103, and tapping the error
 * state all reload through loadData. deleteQuestion finishes the activity once the delete request
 * completes, and every change to mData is followed by notifyDataSetChanged because the adapter
 * holds the same list.
 */
package com.nd.slp.student.faq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.DividerGridItemDecoration;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.student.faq.adapter.FaqQuestionDetailAdapter;
import com.nd.slp.student.faq.biz.FaqIntentHelp;
import com.nd.slp.student.faq.databinding.ActivityFaqQuestionDetailBinding;
import com.nd.slp.student.faq.network.FaqRequestService;
import com.nd.slp.student.faq.network.bean.AnswerAcceptBean;
import com.nd.slp.student.faq.network.bean.AnswerBean;
import com.nd.slp.student.faq.network.bean.QuestionItemBean;
import com.nd.slp.student.faq.vm.AnswerItemModel;
import com.nd.slp.student.faq.vm.QuestionDetailModel;
import com.nd.slp.student.faq.vm.QuestionItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 问题详情Activity
 */
public class FaqQuestionDetailActivity extends BaseBindingActivity{

    public static final String CMP_PARAM_QUESTION_ID = "id";
    /**
     * Extra key written by getIntent and read back in onCreate; both sides must use this same
     * constant.
     */
    private final static String KEY_QUESTION_ID = "KEY_QUESTION_ID";

    /**
     * Taken from the launch intent and used for the detail fetch, the answer screen and deletion;
     * it stays null if the activity was started without the extra.
     */
    private String questionId;

    /**
     * Built in setViewModel, so it stays null until the first successful load; the edit action
     * reads its item bean.
     */
    private QuestionDetailModel mQuestionDetailModel;

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private ActivityFaqQuestionDetailBinding mBinding;
    /**
     * Same list instance the adapter renders: the question row first, then the accepted answer if
     * there is one, then every answer.
     */
    private List<BaseObservable> mData = new ArrayList<>();
    private CommonTitleBar mTitleBar;
    private FaqQuestionDetailAdapter mAdapter;
    /**
     * Created on the first title-right tap and reused for later taps.
     */
    private PopupWindow popupWindow;

    /**
     * Callers should start the screen through this method so the id travels under KEY_QUESTION_ID.
     */
    public static Intent getIntent(Context context, @NonNull String questionId) {
        Intent intent = new Intent(context, FaqQuestionDetailActivity.class);
        intent.putExtra(KEY_QUESTION_ID, questionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_question_detail);
        mTitleBar = new CommonTitleBar(getResources(), R.string.slp_faq_question_detail_title);
        mBinding.setLoadingState(mCommonLoadingState);
        mBinding.setActivity(this);
        setTitleBar(mBinding.titleViewStub, mTitleBar);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        // Must be read before loadData runs, since the request is built from this id.
        questionId = this.getIntent().getStringExtra(KEY_QUESTION_ID);

        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, com.nd.slp.student.baselibrary.R.drawable.slp_divider_item));
        mAdapter = new FaqQuestionDetailAdapter(mData);
        // Accept taps from answer rows open the rating dialog instead of posting at once.
        mAdapter.setOnAcceptClickListener(new FaqQuestionDetailAdapter.OnAcceptClickListener() {
            @Override
            public void onAcceptClick(View v, AnswerItemModel vm) {
                showAcceptDialog(vm);
            }
        });
        mBinding.myRecyclerView.setAdapter(mAdapter);

        // The loading state is shown before the first request starts.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // Runs the request on an io thread and delivers the result on the main thread, so the
        // callbacks can touch views and mData directly.
        FaqRequestService api = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        Observable<QuestionItemBean> observable = api.getQuestionDetail(questionId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<QuestionItemBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Clears the rows so no stale content stays in the list behind the error state.
                mData.clear();
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                mAdapter.notifyDataSetChanged();

                String syncErrorCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                // Only this server code gets an extra toast; any other failure just shows the
                // error state.
                if ("FEP/QUESTION_NOT_EXIST".equals(syncErrorCode)){
                    showToast(R.string.QUESTION_NOT_EXIST,1);
                }
                // Drops the title-right action so the edit/delete menu can't be opened without a
                // loaded question.
                mTitleBar.setRightText(null);
            }

            @Override
            public void onNext(QuestionItemBean questionItemBean) {
                // The rows are filled before FINISHED is set, so the list already has content when
                // it appears.
                setViewModel(questionItemBean);
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            }
        });
    }

    /**
     * 刷新视图
     */
    private void setViewModel(QuestionItemBean questionItemBean) {
        mQuestionDetailModel = new QuestionDetailModel(questionItemBean);
        // The menu is offered only to the asker and only while the status isn't "resolved"; for
        // example, a resolved question hides it even for the asker.
        if (mQuestionDetailModel.isAskUser() && !"resolved".equals(mQuestionDetailModel.getStatus())){
            mTitleBar.setRightText(getString(R.string.slp_faq_question_detail_title_right));
        }else {
            mTitleBar.setRightText(null);
        }

        mBinding.setQuestionDetail(mQuestionDetailModel);
        mData.clear();
        // The question row always goes first.
        QuestionItemModel questionDetailModel = new QuestionItemModel(getResources(), questionItemBean);
        mData.add(questionDetailModel);
        // The accepted answer is placed right after the question and ahead of the full answer
        // list; each answer row gets the asker id and status along with the answer.
        if (questionItemBean.getAccepted_answer() != null){
            mData.add(new AnswerItemModel(getResources(),
                    questionItemBean.getAccepted_answer(), questionItemBean.getAsk_user_id(), questionItemBean.getStatus()));
        }
        // getAnswers must return a list here, even an empty one, because the loop dereferences it.
        for (AnswerBean answer : questionItemBean.getAnswers()) {
            mData.add(new AnswerItemModel(getResources(),
                    answer, questionItemBean.getAsk_user_id(), questionItemBean.getStatus()));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickErrorState(View view) {
        // Retry path: shows loading again and repeats the same fetch.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData();
    }

    @Override
    public void onClickTitleRight(View view) {
        // The popup view and its listeners are built only once; later taps just toggle it.
        if (popupWindow==null){
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupView = inflater.inflate(R.layout.question_detail_title_right_popup, null);
            LinearLayout popupMenuLayout = (LinearLayout) popupView.findViewById(R.id.question_detail_popup_menu);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //获取顶部状态栏高度适配不同分辨率
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Rect rectangle = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // Both margins scale with the visible frame's top; for example, a top of 60 gives a
            // topMargin of 90 and a rightMargin of 30.
            layoutParams.topMargin = (int) (rectangle.top*1.5);
            layoutParams.rightMargin = (int) (rectangle.top*0.5);
            popupMenuLayout.setLayoutParams(layoutParams);

            // The popup fills the window, so a tap outside the menu lands on the root view and
            // closes it.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            popupView.findViewById(R.id.faq_question_detail_popup_root).setOnClickListener(v -> {
                popupWindow.dismiss();
            });
            popupView.findViewById(R.id.faq_question_detail_popup_delete).setOnClickListener(v -> {
                SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(FaqQuestionDetailActivity.this).setMessage(R.string.slp_faq_delete_question_confirm_msg)
                        .setAutoDismiss(false)
                        .setNegativeButton(R.string.cancel, null);
                // The positive button closes the dialog itself and then deletes, since
                // auto-dismiss is off.
                builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    deleteQuestion();
                }).create().show();
                // The popup closes as soon as the confirm dialog is shown.
                popupWindow.dismiss();
            });
            popupView.findViewById(R.id.faq_question_detail_popup_edit).setOnClickListener(v -> {
                // Opens the modify screen with the bean from the last successful load.
                FaqIntentHelp.startModifyQuestionActivity(FaqQuestionDetailActivity.this,mQuestionDetailModel.getItemBean());
                popupWindow.dismiss();
            });
        }
        // A second tap on the title action closes an open popup instead of showing it again.
        if (popupWindow.isShowing()){
            popupWindow.dismiss();
        }else {
            // Gravity 0 at offset (0,0); because the popup is full-screen, the menu's position
            // comes from the margins set above.
            popupWindow.showAtLocation(view,0,0,0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 102 or 103 triggers a reload; every result still
        // reaches super.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 102:
                case 103:
                    mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                    loadData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加答案按钮回调
     */
    public void onClickAnswerBtn(View view) {
        // Opens the answer screen for this question; a reload happens only through
        // onActivityResult.
        FaqIntentHelp.startAnswerQuestionActivity(this, questionId);
    }

    /**
     * 显示评级及采纳确认对话框
     */
    private void showAcceptDialog(AnswerItemModel itemModel) {
        //创建对话框并设置点击事件（为了排除点击为输入评级时自动关闭）
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(FaqQuestionDetailActivity.this)
                .setMessage(R.string.slp_faq_answer_accept_dialog_msg)
                .showRatingBar()
                .asIndicator(false)
                .setAutoDismiss(false)
                .setNegativeButton(R.string.cancel, null);
        // With auto-dismiss off, a rating below 1 keeps the dialog open and shows a toast; for
        // example, 0 stars shows the toast, while 3 stars closes the dialog and submits 3.
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            //点击输入评级时应自动关闭
            if (builder.getRatingValue()<1){
                Toast.makeText(FaqQuestionDetailActivity.this, R.string.slp_faq_answer_accept_dialog_stars_toast, Toast.LENGTH_LONG).show();
            }else {
                dialog.dismiss();
                submitAccept(itemModel, builder.getRatingValue());
            }
        }).create().show();
    }

    /**
     * 发送采纳请求
     */
    private void submitAccept(AnswerItemModel itemModel, int stars) {
        // The chosen star count is sent as the evaluate value.
        AnswerAcceptBean bean = new AnswerAcceptBean();
        bean.setEvaluate(stars);

        FaqRequestService api = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        // The accept request is keyed by the answer's id, not the question id.
        Observable<Void> observable = api.postAccept(itemModel.getAnswerId(), bean);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure shows a generic network toast and leaves the list as it was.
                Toast.makeText(FaqQuestionDetailActivity.this, com.nd.sdp.slp.sdk.view.R.string.network_invalid, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Void aVoid) {
                // On success the list is emptied and refetched; unlike the other reload paths, the
                // loading state isn't set first.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    /**
     * 删除问题
     */
    private void deleteQuestion() {
        // The list is cleared and loading is shown before the request, so the old content
        // disappears at once.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        FaqRequestService api = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        Observable<Void> observable = api.deleteMyQuestion(questionId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                // The screen closes only after the delete completes; finish is called in
                // onCompleted, not onNext.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error state is shown, and tapping it reloads the question through
                // onClickErrorState rather than retrying the delete.
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }
}
