/*
 * Shows one FAQ question and its answers, fetching the detail from the FAQ service each time the
 * screen resumes and rebuilding two lists from it. One is a vertical list holding the question
 * item, and the other is a horizontal, page-snapping list of answers with the accepted answer
 * first. A radio group built from the answer list mirrors the answer pager: tapping a button
 * scrolls the pager, and a snapped page checks the button whose id equals its position. Accepting,
 * deleting or editing answers and deleting or editing the question go through the service or other
 * screens and then reload the detail. Every request subscription is collected in one
 * CompositeSubscription, which is unsubscribed in onDestroy.
 */
package com.nd.slp.faq;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.DividerGridItemDecoration;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.adapter.FaqQuestionDetailAdapter;
import com.nd.slp.faq.baselibrary.StartAftApkActivity;
import com.nd.slp.faq.biz.FaqIntentHelp;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqQuestionDetailBinding;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.network.bean.AnswerAcceptBean;
import com.nd.slp.faq.network.bean.AnswerBean;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.slp.faq.teacher.widget.RecyclerViewPageChangeListenerHelper;
import com.nd.slp.faq.util.FileUtils;
import com.nd.slp.faq.vm.AnswerItemModel;
import com.nd.slp.faq.vm.QuestionDetailModel;
import com.nd.slp.faq.vm.QuestionItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import static com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State.ERROR;
import static com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State.FINISHED;
import static com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State.LOADING;

public class FaqQuestionDetailActivity extends BaseBindingActivity {

    public static final String CMP_PARAM_QUESTION_ID = "id";
    /**
     * Extra keys written by the getIntent factories and read back in onCreate.
     */
    private static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    private static final String KEY_FROM_RECOMMEND = "KEY_FROM_RECOMMEND";
    private SlpFaqActivityFaqQuestionDetailBinding mBinding;

    private CommonTitleBar mTitleBar;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private String questionId;
    /**
     * Either 0 or 1 when set through the three-argument getIntent, and 0 when the extra is absent;
     * it is sent with every detail request.
     */
    private int mFromRecommend;

    /**
     * Assigned only in setViewModel, so the click handlers that read it depend on at least one
     * detail load having succeeded.
     */
    private QuestionDetailModel mQuestionDetailModel;

    // 回答信息
    private FaqQuestionDetailAdapter mAdapter;
    // 问题信息
    private FaqQuestionDetailAdapter mAdapterQuestion;

    // 放置回答信息
    private List<BaseObservable> mData = new ArrayList<>();
    // 放置问题信息
    private List<BaseObservable> mDataQuestion = new ArrayList<>();

    /**
     * Built lazily on the first title-bar right click and reused for later clicks.
     */
    private PopupWindow popupWindow;

    private FaqRequestService faqRequestService;

    /**
     * Holds every request subscription made here so that onDestroy can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Filled from the result of request code 99, which is the launcher started by
     * goToDoubleTeacherApp; mDownloadUrl is later opened by showDownloadDialog.
     */
    private boolean hasAnotherApp;
    private String mDownloadUrl;

    /**
     * Puts no recommend extra, so onCreate reads the default of 0 for it.
     */
    public static Intent getIntent(Context context, String questionId) {
        Intent intent = new Intent(context, FaqQuestionDetailActivity.class);
        intent.putExtra(KEY_QUESTION_ID, questionId);
        return intent;
    }

    public static Intent getIntent(Context context, String questionId, int fromRecommond) {
        Intent intent = new Intent(context, FaqQuestionDetailActivity.class);
        intent.putExtra(KEY_QUESTION_ID, questionId);
        // Normalises the flag to 0 or 1: for example 5 becomes 1, and 0 or -2 become 0.
        intent.putExtra(KEY_FROM_RECOMMEND, fromRecommond > 0  ? 1 : 0);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_faq_question_detail);
        mTitleBar = new CommonTitleBar(getResources(), R.string.slp_faq_question_detail_title);

        mBinding.setLoadingState(mCommonLoadingState);
        mBinding.setActivity(this);
        //retrofit
        faqRequestService = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class);
        // Must exist before onResume calls loadData, because every request adds its subscription
        // here.
        mCompositeSubscription = new CompositeSubscription();

        setTitleBar(mBinding.titleViewStub, mTitleBar);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        // Used unchanged by every detail, delete and answer request made from this screen.
        questionId = getIntent().getStringExtra(KEY_QUESTION_ID);
        mFromRecommend = getIntent().getIntExtra(KEY_FROM_RECOMMEND, 0);

        //问题answer recycleview
        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.myRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, R.drawable.slp_faq_divider_item));

        //问题解答 recycleview
        mBinding.myRecyclerViewQuestion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerViewQuestion.addItemDecoration(new DividerGridItemDecoration(this, R.drawable.slp_faq_divider_item));

        // Each adapter keeps a reference to its list, and the lists are later cleared and refilled
        // in place followed by notifyDataSetChanged, so the list fields must not be reassigned.
        mAdapter = new FaqQuestionDetailAdapter(mData);
        mAdapterQuestion = new FaqQuestionDetailAdapter(mDataQuestion);

        // Only the answer adapter gets this listener. Accept opens the rating dialog, edit passes
        // the existing answer bean together with the question's course and period, and delete asks
        // for confirmation first.
        mAdapter.setOnAcceptClickListener(new FaqQuestionDetailAdapter.OnAcceptClickListener() {
            @Override
            public void onAcceptClick(View itemView, AnswerItemModel answerItemModel) {
                showAcceptDialog(answerItemModel);
            }

            @Override
            public void onEditAnswerClick(View itemView, AnswerItemModel answerItemModel) {
                FaqIntentHelp.startAnswerQuestionActivity(FaqQuestionDetailActivity.this, questionId,
                        answerItemModel.getAnswerBean(), mQuestionDetailModel.getItemBean().getCourse(),
                        mQuestionDetailModel.getItemBean().getEdu_period());
            }

            @Override
            public void onDeleteAnswerClick(View itemView, final AnswerItemModel answerItemModel) {
                new SlpAlertDialog.Builder(FaqQuestionDetailActivity.this)
                        .setTitle(R.string.slp_faq_delete_answer_confirm_notice)
                        .setMessage(R.string.slp_faq_delete_answer_confirm_msg)
                        .setAutoDismiss(true)
                        .setNegativeButton(R.string.slp_faq_delete_answer_confirm_no, null)
                        .setPositiveButton(R.string.slp_faq_delete_answer_confirm_yes, (dialog, which) ->
                        {
                            // Runs only on the positive button; the negative button has no
                            // listener and only closes the dialog.
                            deleteAnswer(answerItemModel);
                        }).create().show();
            }
        });
        mBinding.myRecyclerView.setAdapter(mAdapter);
        mBinding.myRecyclerViewQuestion.setAdapter(mAdapterQuestion);

        PagerSnapHelper mSnapHelper = new PagerSnapHelper();
        // Makes the horizontal answer list settle on one answer per page; the same helper is
        // passed below so that page changes can be detected from the snapped position.
        mSnapHelper.attachToRecyclerView(mBinding.myRecyclerView);

        mBinding.myRecyclerView.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(mSnapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // initGroupButton gives each radio button an id equal to its answer index, so
                // position 2 finds the button with id 2.
                RadioButton rb = (RadioButton) mBinding.slpFaqDetailRg.findViewById(position);
                rb.setChecked(true);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recycler, int dx, int dy) {

            }
        }));

        // The first load is started by onResume, which runs after onCreate, so the loading state
        // is set up here beforehand.
        mCommonLoadingState.setState(LOADING);

        mBinding.slpFaqFindTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isJurisdiction is false, the external app is launched; otherwise only a
                // toast appears.
                if (!JurisdictionUtils.isJurisdiction) {
                    goToDoubleTeacherApp();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.slp_faq_teacher_number_fans_toast_tip_dt, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Does nothing when the remote config bean or its value is missing or empty. The value is
     * parsed as a JSON object whose "app_switch" entry names another key. For example, if
     * app_switch is "x", the platform map is obj["x"], and it supplies the package, redirect and
     * download link. The launcher's result arrives in onActivityResult under request code 99.
     */
    private void goToDoubleTeacherApp() {
        if (JurisdictionUtils.doubleTeacherDonwLoadBean != null && !TextUtils.isEmpty(JurisdictionUtils.doubleTeacherDonwLoadBean.getValue())) {
            Gson gson = new Gson();
            Map<String, Object> obj = gson.fromJson(JurisdictionUtils.doubleTeacherDonwLoadBean.getValue(), Map.class);
            Map<String, String> platMap = (Map<String, String>) obj.get((String) obj.get("app_switch"));
            String downloadUrl = platMap.get("android_download");
            Intent intent = StartAftApkActivity.getIntent(FaqQuestionDetailActivity.this,
                    "",
                    platMap.get("android_package"),
                    platMap.get("android_redirect"),
                    downloadUrl,// 远程配置 下载链接
                    "home");
            startActivityForResult(intent, 99);
        }
    }

    /**
     * On success, the screen goes back to the loading state and reloads the detail so that the
     * removed answer disappears. On failure, the native error code picks one of three toasts: a
     * not-exist message, an already-accepted message, or a generic unknown error.
     */
    private void deleteAnswer(AnswerItemModel answerItemModel) {
        Subscription subscription = RequestClient.ioToMainThread(faqRequestService.deleteMyAnswer(answerItemModel.getAnswerId()),
                new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String nativeCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                        if ("FEP/PARTNER_ANSWER_NOT_EXIST".equals(nativeCode)) {
                            showToast(R.string.slp_faq_delete_error_not_exist);
                        } else if ("FEP/CAN_NOT_DELETE".equals(nativeCode)) {
                            showToast(R.string.slp_faq_delete_error_has_accepted);
                        } else {
                            showToast(R.string.slp_faq_delete_error_unknown);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mCommonLoadingState.setState(LOADING);
                        loadData();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Each call adds a new subscription; the request runs on the IO scheduler and its callbacks
     * run on the main thread. On success, the view models are rebuilt before the state switches to
     * FINISHED. On error, both lists are emptied; a not-exist code closes the screen after a long
     * toast, and any other error shows the error state and removes the title-bar menu text.
     */
    private void loadData() {
        mCompositeSubscription.add(faqRequestService.getQuestionDetail(questionId, mFromRecommend)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<QuestionItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //异常处理
                        mData.clear();
                        mDataQuestion.clear();
                        mAdapter.notifyDataSetChanged();
                        mAdapterQuestion.notifyDataSetChanged();
                        String nativeCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                        if ("FEP/QUESTION_NOT_EXIST".equals(nativeCode)){
                            showToast(R.string.QUESTION_NOT_EXIST, Toast.LENGTH_LONG);
                            finish();
                        }else {
                            mCommonLoadingState.setState(ERROR);
                            mTitleBar.setRightText(null);
                        }
                    }

                    @Override
                    public void onNext(QuestionItemBean questionItemBean) {
                        // Runs before FINISHED is set, so the content is already bound when the
                        // loading state disappears.
                        setViewModel(questionItemBean);
                        mCommonLoadingState.setState(FINISHED);
                    }
                }));
    }

    private void setViewModel(QuestionItemBean questionItemBean) {
        // A self-deleted question (is_del 1 with no reason) gets a default reason. Because the
        // checks below treat a non-empty delete reason as "no longer active", this hides the title
        // menu for such questions.
        if (questionItemBean != null && questionItemBean.getIs_del() == 1 && TextUtils.isEmpty(questionItemBean.getDelete_reason())){
            questionItemBean.setDelete_reason(getString(R.string.slp_faq_stu_self_delete));
        }

        mQuestionDetailModel = new QuestionDetailModel(questionItemBean);
        //仅在求助者=当前用户 且 当前问题有效时展示标题栏功能
        if (mQuestionDetailModel.isAskUser()
                && !"resolved".equals(mQuestionDetailModel.getStatus())
                && TextUtils.isEmpty(mQuestionDetailModel.getItemBean().getDelete_reason())) {
            mTitleBar.setRightText(getString(R.string.slp_faq_question_detail_title_right));
        } else {
            mTitleBar.setRightText(null);
        }
        // Binds the wrapped question to the layout for its data-bound header views.
        mBinding.setQuestionDetail(mQuestionDetailModel);

        // Cleared before refilling so that repeated reloads do not stack duplicate items.
        mData.clear();
        mDataQuestion.clear();

        //问题
        QuestionItemModel itemModel = new QuestionItemModel(getResources(), questionItemBean, 0);
        // The question list always holds exactly this one item after a successful load.
        mDataQuestion.add(itemModel);

        //回答
        if (questionItemBean.getAccepted_answer() != null) {
            // The accepted answer is inserted first, so it sits at page 0 and gets the first radio
            // button.
            mData.add(new AnswerItemModel(getResources(), questionItemBean.getAccepted_answer(),
                    questionItemBean.getAsk_user_id(), questionItemBean.getStatus(),
                    questionItemBean.getDelete_reason()));
        }
        for (AnswerBean answer : questionItemBean.getAnswers()) {
            mData.add(new AnswerItemModel(getResources(), answer,
                    questionItemBean.getAsk_user_id(), questionItemBean.getStatus(),
                    questionItemBean.getDelete_reason()));
        }

        //问题创建者是当前用户，且问题的状态不为resolved时展示找老师
        if (!itemModel.getStatus().equals("resolved")
                && itemModel.getAskUserId().equals(UserInfoBiz.getInstance().getUserInfo().getId())) {
            mBinding.slpFaqFindTeacher.setVisibility(View.VISIBLE);
        } else {
            mBinding.slpFaqFindTeacher.setVisibility(View.GONE);
        }

        // Notifies both adapters only after both lists have been rebuilt; initGroupButton then
        // creates one button per entry in mData.
        mAdapter.notifyDataSetChanged();
        mAdapterQuestion.notifyDataSetChanged();
        initGroupButton();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 关闭当前activity时，停止播放声音
        if (mAdapter.getAudio() != null) {
            mAdapter.getAudio().stopAudio();
        }
        finish();
    }

    /**
     * Rebuilds the radio group from scratch with one button per answer page. The index is stored
     * both as the view id, which onPageSelected uses to find the button, and as the tag, which the
     * click handler uses. Button 0 starts checked. An accepted answer that has no delete reason is
     * labelled with the adopt text, and any other answer gets the answer text plus
     * FileUtils.NUMBERS[i]. For example, with the accepted answer first and two more answers, the
     * labels are the adopt text, then the answer text with NUMBERS[1] and with NUMBERS[2].
     */
    private void initGroupButton() {
        if (mData == null) {
            return;
        }
        // Removing the old buttons first keeps the ids 0..size-1 unique within the group across
        // reloads.
        mBinding.slpFaqDetailRg.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            AnswerItemModel answerVM = (AnswerItemModel) mData.get(i);
            final RadioButton rb = new RadioButton(this);
            rb.setId(i);
            rb.setTextSize(10);
            rb.setTextColor(getResources().getColorStateList(R.color.slp_faq_detail_radio_text_bg));
            rb.setBackground(getResources().getDrawable(R.drawable.slp_faq_detail_rb_bg));
            rb.setTag(i);
            rb.setPadding(10, 5, 10, 5);
            if (i == 0) {
                rb.setChecked(true);
            }
            String reason = answerVM.getDeleteReason();
            rb.setText(answerVM.isAnswerAccepted() && TextUtils.isEmpty(reason)
                    ? getString(R.string.slp_faq_question_adopt)
                    : getString(R.string.slp_faq_question_answer) + FileUtils.NUMBERS[i]);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (Integer) v.getTag();
                    onClickRadioButton(index);
                }
            });
            mBinding.slpFaqDetailRg.addView(rb);
        }
    }

    @Override
    public void onClickErrorState(View view) {
        mCommonLoadingState.setState(LOADING);
        loadData();
    }

    @Override
    public void onClickTitleRight(View view) {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.slp_faq_question_detail_title_right_popup, null);
            LinearLayout mLlPopupMenu = (LinearLayout) contentView.findViewById(R.id.question_detail_popup_menu);

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Rect visibleFrame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
            param.topMargin = (int) (visibleFrame.top * 1.5);
            param.rightMargin = (int) (visibleFrame.top * 0.5);
            mLlPopupMenu.setLayoutParams(param);

            popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentView.findViewById(R.id.faq_question_detail_popup_root).setOnClickListener(v -> popupWindow.dismiss());

            contentView.findViewById(R.id.faq_question_detail_popup_delete).setOnClickListener(v ->
            {
                if (mQuestionDetailModel.getItemBean() == null ||
                        mQuestionDetailModel.getItemBean().getAnswers() == null ||
                        mQuestionDetailModel.getItemBean().getAnswers().isEmpty()) {
                    // Auto-dismiss is off, so the positive button closes the dialog itself before
                    // starting the delete.
                    new SlpAlertDialog.Builder(this)
                            .setMessage(R.string.slp_faq_delete_question_confirm_msg)
                            .setAutoDismiss(false)
                            .setNegativeButton(R.string.slp_sdk_view_cancel, null)
                            .setPositiveButton(R.string.slp_sdk_view_confirm, (dialog, which) -> {
                                dialog.dismiss();
                                deleteQuestion();
                            }).create().show();
                } else {
                    Toast.makeText(this, R.string.slp_faq_question_list_mine_cannot_delete, Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
            });

            contentView.findViewById(R.id.faq_question_detail_popup_edit).setOnClickListener(v ->
            {
                if (mQuestionDetailModel.getItemBean() == null ||
                        mQuestionDetailModel.getItemBean().getAnswers() == null ||
                        mQuestionDetailModel.getItemBean().getAnswers().isEmpty()) {
                    FaqIntentHelp.startModifyQuestionActivity(this, mQuestionDetailModel.getItemBean());
                    popupWindow.dismiss();
                } else {
                    Toast.makeText(this, R.string.slp_faq_question_list_mine_cannot_edit, Toast.LENGTH_SHORT).show();
                }
            });

        }

        // A second tap on the title-bar action closes an open popup instead of showing it again.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Codes 102 and 103 show the loading state and reload
        // the detail.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 102:
                case 103:
                    mCommonLoadingState.setState(LOADING);
                    loadData();
                    break;
                // The result of the launcher started in goToDoubleTeacherApp. The
                // key_start_apk_result extra tells whether the target app was found; when data is
                // null, the previous value of hasAnotherApp is kept. If the app is not found, the
                // download link from the result, when present, replaces mDownloadUrl before the
                // download prompt is shown.
                case 99:
                    if (resultCode == Activity.RESULT_CANCELED) {
                        this.hasAnotherApp = true;
                    } else {
                        if (data != null) {
                            hasAnotherApp = data.getBooleanExtra("key_start_apk_result", false);
                        }
                    }
                    if (!hasAnotherApp) {
                        if (data != null) {
                            mDownloadUrl = data.getStringExtra("KEY_START_APK_RESULT_DOWNLOAD");
                        }
                        showDownloadDialog();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 弹窗提示下载
     */
    public void showDownloadDialog() {
        new SlpAlertDialog.Builder(this)
                .setTitle(R.string.slp_sdk_view_dialog_prompt_title)
                .setMessage(R.string.slp_faq_ot_app_not_installed)
                .setNegativeButton(R.string.slp_sdk_view_cancel, null).setPositiveButton(R.string.slp_faq_ot_goto_download_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent =   new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(mDownloadUrl);
                intent.setData(content_url);
                startActivity(intent);
            }
        }).create().show();
    }

    /**
     * Outside the district list, a new answer is allowed only while the number of answers is below
     * getAnswerNum. For example, with a limit of 3 and 3 existing answers, only the count toast is
     * shown. This path passes a null answer bean, while the edit path passes the existing one.
     */
    public void onClickAnswerBtn(View view) {
        if (!JurisdictionUtils.isDistrictList(this)) {
            if (mQuestionDetailModel.getItemBean().getAnswers() == null ||
                    mQuestionDetailModel.getItemBean().getAnswers() == null ||
                    mQuestionDetailModel.getItemBean().getAnswers().size() >= (int) JurisdictionUtils.getAnswerNum(this)) {
                Toast.makeText(this, R.string.slp_faq_teacher_answer_count_toast, Toast.LENGTH_SHORT).show();
            } else {
                FaqIntentHelp.startAnswerQuestionActivity(this, questionId, null,
                        mQuestionDetailModel.getItemBean().getCourse(), mQuestionDetailModel.getItemBean().getEdu_period());
            }
        } else {
            FaqIntentHelp.startAnswerQuestionActivity(this, questionId, null,
                    mQuestionDetailModel.getItemBean().getCourse(), mQuestionDetailModel.getItemBean().getEdu_period());
        }
    }

    private void showAcceptDialog(AnswerItemModel answerItem) {
        // Auto-dismiss is off so that the dialog can stay open while the user fixes a missing
        // rating.
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this)
                .setMessage(R.string.slp_faq_answer_accept_dialog_msg)
                .showRatingBar()
                .asIndicator(false)
                .setAutoDismiss(false)
                .setNegativeButton(R.string.slp_sdk_view_cancel, null);

        builder.setPositiveButton(R.string.slp_sdk_view_confirm, (dialog, which) -> {
            // A rating below 1 keeps the dialog open with a toast; one star or more closes it and
            // submits that star count.
            if (builder.getRatingValue() < 1) {
                Toast.makeText(this, R.string.slp_faq_answer_accept_dialog_stars_toast, Toast.LENGTH_LONG).show();
            } else {
                dialog.dismiss();
                submitAccept(answerItem, builder.getRatingValue());
            }
        }).create().show();
    }

    /**
     * Sends the star rating as the evaluate value of the accept request. On success, both lists
     * are emptied before the detail is reloaded. Any failure shows only a network toast and leaves
     * the current lists as they are.
     */
    private void submitAccept(AnswerItemModel answerItem, int value) {
        AnswerAcceptBean bean = new AnswerAcceptBean();
        bean.setEvaluate(value);

        mCompositeSubscription.add(faqRequestService.postAccept(answerItem.getAnswerId(), bean)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(FaqQuestionDetailActivity.this,
                                com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid
                                , Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mData.clear();
                        mDataQuestion.clear();
                        mAdapter.notifyDataSetChanged();
                        mAdapterQuestion.notifyDataSetChanged();
                        loadData();
                    }
                }));
    }

    /**
     * Empties both lists and shows the loading state before the request starts. The activity
     * finishes in onCompleted rather than onNext, because the Void response carries no item to act
     * on. A failure switches the screen to the error state.
     */
    private void deleteQuestion() {
        mData.clear();
        mDataQuestion.clear();
        mAdapter.notifyDataSetChanged();
        mAdapterQuestion.notifyDataSetChanged();
        mCommonLoadingState.setState(LOADING);
        mCompositeSubscription.add(faqRequestService.deleteMyQuestion(questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(ERROR);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }
                }));
    }

    /**
     * Scrolls the pager to the tapped answer; when the page settles, onPageSelected checks the
     * button with the same index again.
     */
    public void onClickRadioButton(int i) {
        mBinding.myRecyclerView.smoothScrollToPosition(i);
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request so that no callback updates lists, dialogs or views after
        // the activity is destroyed.
        if (null != mCompositeSubscription && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
