/*
 * Shows the details of one live course whose id comes from the launching intent, fetching it again
 * on every resume and binding it to a view model and a preview-file list. A successful detail
 * fetch chains a second request that turns the course's area code into a district name for the
 * teacher area label. Enroll and cancel requests flip the model's enrollment state, and onDestroy
 * posts that model on the event bus. Starting study reads a remote config to pick an external app,
 * launches it through StartAftApkActivity for a result, and offers a download link when that
 * result says the app is missing. Every request joins one composite subscription that is
 * unsubscribed on destroy.
 */
package com.nd.slp.activroom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.activroom.adapter.LiveClassroomPreviewFileAdapter;
import com.nd.slp.activroom.databinding.SlpArActivityCourseDetailBinding;
import com.nd.slp.activroom.fragment.RecycleViewDivider;
import com.nd.slp.activroom.model.LiveCourseDetailModel;
import com.nd.slp.activroom.network.ActivroomService;
import com.nd.slp.activroom.network.ConfigBean;
import com.nd.slp.activroom.network.bean.DistrictBean;
import com.nd.slp.activroom.network.bean.LiveCourseInfoBean;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LiveCourseDetailsActivity extends BaseBindingActivity {

    /**
     * Config key requested in gotoStudy; its value is a JSON string that names which external app
     * to launch and how.
     */
    private static final String CONFIG_KEY_MASTER_APP = "master_app";
    /**
     * Extra keys written by getIntent and read back in onCreate, so both sides must use these same
     * constants.
     */
    private static final String KEY_COURSE_ID = "KEY_COURSE_ID";
    private static final String KEY_IS_FROM_HISTORY = "isFromHistory";
    private final static String TAG = LiveCourseDetailsActivity.class.getSimpleName();

    private ActivroomService mRequestService;

    /**
     * Request code for the StartAftApkActivity launch; onActivityResult handles only results
     * carrying this code.
     */
    public static final int REQUEST_CODE = 99;
    private Context mContext;
    private Map<String, String> mKnowledgeCodeMap;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private SlpArActivityCourseDetailBinding mBinding;
    private CommonTitleBar mTitleBar;
    /**
     * Built from each successful detail load and null until the first one; onClickEnroll, the
     * enroll callbacks and onDestroy all read it.
     */
    private LiveCourseDetailModel mCourseDetailDetailModel;
    /**
     * Raw bean from the latest load; gotoStudy reads its lesson id and the cancel dialog reads its
     * title.
     */
    private LiveCourseInfoBean mCourseDetailBean;
    private LiveClassroomPreviewFileAdapter mAdapter;
    private String courseId;
    /**
     * Set from the launcher's result; false leads to the download dialog.
     */
    private boolean hasAnotherApp;
    private boolean isFromHistory;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Download address returned by the launcher activity, opened by the download dialog's positive
     * button.
     */
    private String mDownloadUrl;

    /**
     * Builds the launching intent; onCreate reads the id and history flag back under the same
     * keys, with the flag defaulting to false.
     */
    public static Intent getIntent(Context context, String id, boolean isFromHistory) {
        Intent intent = new Intent(context, LiveCourseDetailsActivity.class);
        intent.putExtra(KEY_COURSE_ID, id);
        intent.putExtra(KEY_IS_FROM_HISTORY, isFromHistory);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 数据绑定模式
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_ar_activity_course_detail);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Application context used for toasts and the network check inside asynchronous callbacks.
        mContext = getApplicationContext();

        //初始化titleBar
        mTitleBar = new CommonTitleBar(getResources(), R.string.slp_ot_course_detail_title);
        mBinding.setLoadingState(mCommonLoadingState);
        mBinding.setActivity(this);

        setTitleBar(mBinding.titleViewStub, mTitleBar);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        // Passed unchanged to the detail, enroll and cancel requests; it is null if the extra was
        // never put.
        courseId = getIntent().getStringExtra(KEY_COURSE_ID);
        isFromHistory = getIntent().getBooleanExtra(KEY_IS_FROM_HISTORY, false);

        // Service for the default server, used only for the district lookup; course requests
        // instead build a double-teacher host service per call.
        mRequestService = RequestClient.buildService(getApplicationContext(), ActivroomService.class);
        // Created here, before onResume, because loadData adds its subscription straight away.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the page after returning from another screen; each
        // call adds one more subscription to the composite.
        loadData();
    }

    /**
     * Sets the loading state, fetches the course detail, then builds the model and chains the
     * district lookup on success, or switches to the error state on failure, whose retry calls
     * this method again.
     */
    private void loadData() {
        ActivroomService mService = RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), ActivroomService.class);
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        Subscription subscription = mService.getCourseDetailInfo(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveCourseInfoBean>() {
            @Override
            public void call(LiveCourseInfoBean bean) {
                // Builds and binds the model and sets the FINISHED state, so the district request
                // below does not affect the loading view.
                setKnowledgeCodeMap(bean);
                // Stays empty when the bean or its area code is null, and initTeacherAreaCord then
                // skips its request, leaving the teacher area text untouched.
                String areaCode = "";
                if (bean != null && bean.getAreaCode() != null){
                    areaCode = bean.getAreaCode();
                }
                initTeacherAreaCord(areaCode);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error state shows the retry view; onClickErrorState responds by calling
                // loadData again.
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                showErrorTip(throwable);
            }
        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Looks up the district for a non-empty area code and writes the area label followed by the
     * district name; failures are only logged, so the already shown course detail stays.
     */
    private void initTeacherAreaCord(String areaCode) {
        if (!TextUtils.isEmpty(areaCode)) {
            Subscription subscription = mRequestService.getSpecialDistrict(areaCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DistrictBean>() {
                        @Override
                        public void call(DistrictBean districtBean) {
                            // A missing or empty name leaves the caption empty, so the label is
                            // shown with nothing after it.
                            String districtCaption = "";
                            if (districtBean != null && !TextUtils.isEmpty(districtBean.getDistrictName())) {
                                districtCaption = districtBean.getDistrictName();
                            }
                            mBinding.tvSlpActivroomTeacherArea.setText(getString(R.string.slp_ot_course_teacher_area_label)
                                    + districtCaption);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            Log.e(TAG, "loadArea onError " + throwable.getMessage());
                        }
                    });
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void onClickErrorState(View view) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The model exists only after a successful load; posting it here sends whatever enrollment
        // state the user ended with.
        if (mCourseDetailDetailModel != null) {
            noticeEnrollState(mCourseDetailDetailModel);
        }
        // Unsubscribing stops pending callbacks from updating the binding after the activity is
        // gone.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * Chooses by the model's current state: not enrolled sends the enroll request, enrolled asks
     * for confirmation before cancelling.
     */
    public void onClickEnroll(View view) {
        if (!mCourseDetailDetailModel.isEnroll()) {
            applyCourse();
        } else {
            showCancelConfirmDialog();
        }
    }

    /**
     * Asks the default server for the master app config, parses it into launch parameters and
     * opens the launcher activity; every failure path ends in the same config-failure toast.
     */
    public void gotoStudy(View view) {
        ActivroomService mService = RequestClient.buildService(this, ActivroomService.class);
        Observable<ConfigBean> config = mService.getConfig(CONFIG_KEY_MASTER_APP);

        mCompositeSubscription.add(config.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfigBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(mContext, R.string.slp_activroom_student_ot_get_config_failure, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(ConfigBean configBean) {
                if (configBean != null && configBean.getValue() != null) {
                    try {
                        Gson gson = new Gson();
                        // Gson turns the JSON object into a Map with nested objects as maps; the
                        // top-level "app_switch" names the key of the object holding the three
                        // android entries, e.g. {"app_switch":"x","x":{...}} reads its values from
                        // "x".
                        Map map = gson.fromJson(configBean.getValue(), Map.class);
                        String appSwitch = (String) map.get("app_switch");
                        // A missing key or value of another type throws here or below, and the
                        // catch turns it into the failure toast.
                        Map<String, String> appConfig = (Map<String, String>) map.get(appSwitch);
                        String downloadUrl = appConfig.get("android_download");
                        String apk = appConfig.get("android_package");
                        String aftUrl = appConfig.get("android_redirect");
                        // Started for a result so onActivityResult can learn whether the external
                        // app was found.
                        startActivityForResult(StartAftApkActivity.getIntent(mContext, mCourseDetailBean.getLive_lesson_id(), apk, aftUrl, downloadUrl, "live_enter"), REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, R.string.slp_activroom_student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, R.string.slp_activroom_student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result counts as the app being present, so no download dialog appears; for
        // other results the flag comes from the returned extra, and with null data the earlier
        // value stays.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                hasAnotherApp = true;
            } else {
                if (data != null) {
                    hasAnotherApp = data.getBooleanExtra("key_start_apk_result", false);
                }
            }

            // Example: result OK with "key_start_apk_result" false stores the returned download
            // address and shows the dialog.
            if (!hasAnotherApp) {
                if (data != null) {
                    mDownloadUrl = data.getStringExtra("KEY_START_APK_RESULT_DOWNLOAD");
                }
                showDownloadDialog();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The negative button only dismisses; the positive one opens mDownloadUrl with ACTION_VIEW, so
     * the system chooses the handling app.
     */
    public void showDownloadDialog() {
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setTitle(R.string.slp_sdk_view_dialog_prompt_title);
        builder.setMessage(R.string.slp_activroom_ot_app_not_installed);
        builder.setNegativeButton(R.string.slp_sdk_view_cancel, null);
        builder.setPositiveButton(R.string.slp_activroom_ot_goto_download_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(mDownloadUrl));
                startActivity(intent);
            }
        });
        SlpAlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The message includes the course title; OK sends the cancel request and the cancel button
     * does nothing.
     */
    private void showCancelConfirmDialog() {
        ConfirmDialog mDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int i) {
                applyCourseCancel();
            }

            @Override
            public void onCancel(int i) {
                return;
            }
        });
        mDialog.setTitleText(R.string.slp_ot_course_tip);
        mDialog.setMessage(getString(R.string.slp_ot_course_enroll_cancel_confirm_tip, mCourseDetailBean.getTitle()));
        mDialog.show();
    }


    /**
     * On success it only flips the model to not enrolled, without reloading the detail; errors go
     * through showErrorTip.
     */
    private void applyCourseCancel() {
        ActivroomService mService = RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), ActivroomService.class);
        Subscription subscription = mService.applyLiveCourseCancel(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mCourseDetailDetailModel.setEnrollState(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorTip(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * 通知报名状态
     */
    private void noticeEnrollState(LiveCourseDetailModel mCourseDetailDetailModel) {
        // Subscribers elsewhere receive the model under this event name, so the name must match
        // theirs.
        EventBus.postEvent("EVENT_SIGN_UP_STATE_CHANGE", mCourseDetailDetailModel);
    }

    /**
     * On success it marks the model enrolled and shows a confirmation toast; errors such as a full
     * enrollment are shown through showErrorTip.
     */
    private void applyCourse() {
        ActivroomService mService = RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), ActivroomService.class);
        Subscription subscription = mService.applyLiveCourse(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mCourseDetailDetailModel.setEnrollState(true);
                        ToastManager.getInstance().showToast(mContext, R.string.slp_ot_course_enroll_tip);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorTip(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Without a network connection it shows the generic network message; otherwise it maps the
     * server's native error code to a message.
     */
    public void showErrorTip(Throwable e) {
        if (!SlpNetworkManager.isNetwrokEnable(mContext)) {
            Toast.makeText(mContext, com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
        } else {

            int resId = -1;
            // The four known codes map to their own strings and any other code falls through to
            // the unknown-error string.
            switch (SdpErrorCodeUtil.getSdpNativeCode(e)) {
                case "FEP/LIVE_LESSON_TERMINATE":
                    resId = R.string.SLP_OT_ERR_LIVE_LESSON_TERMINATE;
                    break;
                case "FEP/LIVE_LESSON_NOT_FOUND":
                    resId = R.string.SLP_OT_ERR_LIVE_LESSON_NOT_FOUND;
                    break;
                case "FEP/INTERACTION_LESSON_TERMINATE":
                    resId = R.string.SLP_OT_ERR_INTERACTION_LESSON_TERMINATE;
                    break;
                case "FEP/ENROLLMENT_IS_FULL":
                    resId = R.string.SLP_OT_ERR_ENROLLMENT_IS_FULL;
                    break;
                default:
                    resId = R.string.SLP_activroom_ERR_UNKNOWN;
                    break;
            }
            if (resId != -1) {
                Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the bean, builds a model from it with the knowledge code map, this screen and the
     * history flag, binds the model, fills the preview list and ends the loading state.
     */
    private void setKnowledgeCodeMap(LiveCourseInfoBean bean) {
        this.mCourseDetailBean = bean;
        mCourseDetailDetailModel = new LiveCourseDetailModel(getResources(), mCourseDetailBean, mKnowledgeCodeMap, this);
        mCourseDetailDetailModel.setFromHistory(isFromHistory);
        mBinding.setDetailModel(mCourseDetailDetailModel);

        // The preview section is made visible only when the course has at least one preview file;
        // otherwise the layout's default visibility stays.
        if (mCourseDetailBean.getPreviewFiles() != null && mCourseDetailBean.getPreviewFiles().size() > 0) {
            mBinding.slpActivroomCourseDetailPreviewFileLl.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mBinding.slpActivroomCourseDetailPreviewFileRecycler.setLayoutManager(layoutManager);
            // This runs on every reload, so the count check keeps dividers from stacking and
            // doubling the spacing between items.
            if (mBinding.slpActivroomCourseDetailPreviewFileRecycler.getItemDecorationCount() == 0) {
                mBinding.slpActivroomCourseDetailPreviewFileRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 20, android.R.color.transparent));
            }
            // A fresh adapter per load replaces the previous one together with its list.
            mAdapter = new LiveClassroomPreviewFileAdapter(this, mCourseDetailBean.getPreviewFiles());
            mBinding.slpActivroomCourseDetailPreviewFileRecycler.setAdapter(mAdapter);
        }
        // FINISHED is set only after the binding is complete, which hides the loading view over
        // filled content.
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
    }

}
