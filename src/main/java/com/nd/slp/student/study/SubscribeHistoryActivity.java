/*
 * Shows the student's appointment history as a paged, date-grouped list that can be filtered by
 * course and status. onResume, pull-to-refresh, the error view and filter changes call
 * loadData(0), which fetches the time limit and then the first page; scrolling to the last row
 * calls loadData with the current row count and fetches only the next page. setViewModel turns
 * each page into item models in mData and sets the shared CommonLoadingState. Tapping an under_way
 * row fetches an app config and starts StartAftApkActivity; onActivityResult then may offer a
 * download. Tapping a not_start row offers to cancel it, and the list is updated in place.
 */
package com.nd.slp.student.study;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.google.gson.Gson;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.sdk.networkx.NetworkUtil;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.slp.sdk.networkx.SdkRequestService;
import com.nd.sdp.slp.sdk.network.bean.DownloadTemplateBean;
import com.nd.slp.student.baselibrary.StartAftApkActivity;
import com.nd.slp.student.baselibrary.widget.view.ConfirmDialog;
import com.nd.slp.student.study.adapter.SubscribeHistoryAdapter;
import com.nd.slp.student.study.databinding.SlpActivitySubscribeHistoryBinding;
import com.nd.slp.student.study.network.StudyRequestService;
import com.nd.slp.student.study.network.bean.MasterSubscribeHistoryBean;
import com.nd.slp.student.study.network.bean.MasterSubscribeHistoryItemBean;
import com.nd.slp.student.study.network.body.MasterSubscribeBody;
import com.nd.slp.student.study.util.ErrorMsgUtil;
import com.nd.slp.student.study.util.SubscribeUtil;
import com.nd.slp.student.study.vm.SubscribeHistoryItemModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.exceptions.OnErrorThrowable;

/**
 * 预约记录列表页<br>
 */
public class SubscribeHistoryActivity extends BaseBindingActivity {
    private static final String TAG = SubscribeHistoryActivity.class.getSimpleName();
    /*每次加载的单元格条数*/
    private static final int ROWS_PER_LOADING = 10;
    /*获取应用配置时使用的configName*/
    private static final String CONFIG_KEY_MASTER_APP = "master_app";

    private SlpActivitySubscribeHistoryBinding mBinding;
    private CommonCodeModel mCommonCodeModel;

    /**
     * Single loading state bound to the layout and state view; every request path moves it between
     * LOADING, ERROR, EMPTY and FINISHED.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private StudyRequestService mRequestService;

    /*预约记录适配器*/
    private SubscribeHistoryAdapter mAdapter;
    /*预约时间限制*/
    private int mTimeLimit;
    /*列表数据*/
    private final List<SubscribeHistoryItemModel> mData = new ArrayList<>();
    /*接口返回数据中最后一个subscribe_date*/
    private String lastSubscribeDateInResults = null;

    /*选择的科目*/
    private CommonCodeItemBean mSelectedCourse;
    /*选择的状态*/
    private CommonCodeItemBean mSelectedStatus;

    /*使用中转页面下载文件使用，用来判断是否安装了其他的app，如果没有安装，就不启动中转页面了*/
    private boolean hasAnotherApp;
    /*用于在中转页里点确定下载时候用*/
    private String mDownloadUrl;

    /**
     * Collects every request started here so that onDestroy can dispose them all at once.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * When true, the next onResume skips its reload and resets the flag, so only one resume is
     * skipped; donotLoadDataOnResume sets it.
     */
    private boolean isLoadDataOnResume = false;

    /**
     * No data is requested here; the first load comes from onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_subscribe_history);
        mRequestService = RequestClient.buildService(StudyRequestService.class);
        mBinding.setActivity(this);
        setTitleBar(mBinding.titleViewStub, R.string.slp_subscribe_history_title);
        mCommonCodeModel = new CommonCodeModel(getResources());
        mBinding.setCommonCodeModel(mCommonCodeModel);
        mBinding.setLoadingState(mCommonLoadingState);
        // Lets the state stub show loading, error or empty views as mCommonLoadingState changes.
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mAdapter = new SubscribeHistoryAdapter(this, mData);
        // Row taps go to ClickItemListener, which acts only on under_way and not_start rows.
        mAdapter.setOnItemClickListener(new ClickItemListener());

        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerView.setAdapter(mAdapter);

        /*RecyclerViewExt外部监听，监听滑动到最后一个item了*/
        mBinding.myRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Restores the footer on upward scroll; setViewModel and the error paths remove it
                // once a page request ends.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int position) {
                Log.d(TAG, "onLastItemVisible..");
                loadData(mAdapter.getRealItemCount());
            }

        });

        /*设置刷新的方法*/
        mBinding.swipyrefreshlayout.setOnRefreshListener(() -> loadData(0));

    }

    /**
     * Call before starting a screen whose return should not reload the list; it sets the flag that
     * makes the next onResume skip loadData.
     */
    public void donotLoadDataOnResume() {
        isLoadDataOnResume = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on each resume unless the one-shot skip flag was set.
        if (isLoadDataOnResume) {
            isLoadDataOnResume = false;
        } else {
            loadData(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending callbacks from reaching views and mData after the activity is
        // destroyed.
        mCompositeDisposable.dispose();
    }

    /**
     * 加载数据<br>
     *
     * @param position 起始位置
     */
    private void loadData(final int position) {
        // Position 0 is a full reload: the time limit is fetched first and the history only after
        // it succeeds; any other position goes straight to the next history page.
        if (position == 0) {
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
            Disposable disposable = RequestClient.buildService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), StudyRequestService.class).getSubscribeTimeLimit()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((timeLimitBean) -> {
                        if (timeLimitBean != null) {
                            // Stored before the history is loaded because the cancel error message
                            // in ClickItemListener is formatted with this value.
                            mTimeLimit = timeLimitBean.getCurrent_time_limit();
                            loadHistoryData(position);
                        } else {
                            // A null time-limit result stops here with the error view, and no
                            // history is requested.
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        }
                    }, (e) -> {
                        if (position == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            if (!NetworkUtil.isNetwrokEnable(this)) {
                                showToast(R.string.slp_sdk_view_network_invalid);
                            } else {
                                showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                            }
                            mAdapter.removeFooterView();
                        }
                    });
            // Tracked so the request is disposed with the activity.
            mCompositeDisposable.add(disposable);
        } else {
            loadHistoryData(position);
        }
    }

    /**
     * 加载历史订阅数据
     *
     * @param position 请求的开始位置
     */
    private void loadHistoryData(int position) {
        // A first-page load clears the last seen date, so the first row of the new list starts a
        // group header.
        if (position == 0) {
            lastSubscribeDateInResults = null;
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        }
        // A filter with no selection is sent as null.
        String course = mSelectedCourse != null ? mSelectedCourse.getCode() : null;
        String status = mSelectedStatus != null ? mSelectedStatus.getCode() : null;
        // Requests ROWS_PER_LOADING rows starting at offset position, filtered by the chosen
        // course and status codes.
        Disposable disposable = RequestClient.buildService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), StudyRequestService.class)
                .getMasterSubscribeHistory(course, status, null, null, ROWS_PER_LOADING, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((timeLimitBean) -> setViewModel(position, timeLimitBean)
                        , (e) -> {
                            // A failed first page empties the list and shows the error view. A
                            // failed later page keeps the rows already shown, shows a toast and
                            // removes the footer.
                            if (position == 0) {
                                mData.clear();
                                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // The toast says the network is off if it is, and otherwise maps
                                // the server error code to a message.
                                if (!NetworkUtil.isNetwrokEnable(SubscribeHistoryActivity.this)) {
                                    showToast(R.string.slp_sdk_view_network_invalid);
                                } else {
                                    showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                                }

                                mAdapter.removeFooterView();
                            }
                        });

        mCompositeDisposable.add(disposable);
    }


    /**
     * Applies one page of results. Position 0 replaces the list, and any other position appends to
     * it.
     */
    private void setViewModel(int position, MasterSubscribeHistoryBean timeLimitBean) {
        // On a reload the old rows are cleared and the adapter is told before new rows are added,
        // so the range insert below starts from an empty list.
        if (position == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // An empty first page shows the empty view. An empty later page only shows a "no more
        // data" toast and leaves the rows as they are.
        if (position == 0 && timeLimitBean.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (position > 0 && timeLimitBean.getItems().isEmpty()) {
            Toast.makeText(SubscribeHistoryActivity.this, R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        } else {
            // A row becomes a group header when its date differs from the previous row's date.
            // lastSubscribeDateInResults carries across pages, so dates A, A, B give header,
            // plain, header, and a page starting with B after a page ending with B adds no second
            // B header.
            for (MasterSubscribeHistoryItemBean itemBean : timeLimitBean.getItems()) {
                boolean isGroupHeader = false;
                if (!itemBean.getSubscribe_date().equals(lastSubscribeDateInResults)) {
                    isGroupHeader = true;
                    lastSubscribeDateInResults = itemBean.getSubscribe_date();
                }
                // The raw course code is kept as the display name unless a known course matches
                // it, compared without case.
                String courseName = itemBean.getCourse();
                for (CommonCodeItemBean courseItem : UserInfoBiz.getInstance().getAllCourses()) {
                    if (itemBean.getCourse().equalsIgnoreCase(courseItem.getCode())) {
                        courseName = courseItem.getName();
                        break;
                    }
                }
                // Status names come from the common code model and are passed in so that each row
                // can show its status.
                SubscribeHistoryItemModel itemModel = new SubscribeHistoryItemModel(itemBean, courseName, mCommonCodeModel.getAllSubscribeStatus(), isGroupHeader);
                mData.add(itemModel);
            }

            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
        // Announces only the new rows: position 10 with 10 items inserts rows 10 to 19, and an
        // empty page inserts nothing.
        mAdapter.notifyItemRangeInserted(position, timeLimitBean.getItems().size());
        mAdapter.removeFooterView();
    }

    @Override
    public void onClickErrorState(View view) {
        // Retrying from the error view reloads from the first page, time limit included.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    /**
     * The selection is stored before the init check, so the spinner's first callback still sets
     * the filter for the load that onResume starts. The tag on the spinner marks that first
     * callback as seen, and only later changes reload.
     */
    public void onCourseSelected(AdapterView<?> parent, View view, int position) {
        mSelectedCourse = mCommonCodeModel.getAvailableCourses().get(position);
        if (parent.getTag(com.nd.slp.student.baselibrary.R.id.tag_view_init) == null) {
                /*第一次触发（初始化View时候），忽略*/
            parent.setTag(com.nd.slp.student.baselibrary.R.id.tag_view_init, new Object());
            return;
        } else {
            loadData(0);
        }
    }

    /**
     * Works like onCourseSelected with its own tag on its own spinner; the chosen status is also
     * used after a cancel to decide whether the row still matches the filter.
     */
    public void onStatusSelected(AdapterView<?> parent, View view, int position) {
        mSelectedStatus = mCommonCodeModel.getAllSubscribeStatus().get(position);
        if (parent.getTag(com.nd.slp.student.baselibrary.R.id.tag_view_init) == null) {
                /*第一次触发（初始化View时候），忽略*/
            parent.setTag(com.nd.slp.student.baselibrary.R.id.tag_view_init, new Object());
            return;
        } else {
            loadData(0);
        }
    }

    /**
     * Taps on rows with a status other than under_way or not_start do nothing.
     */
    class ClickItemListener implements SubscribeHistoryAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, SubscribeHistoryItemModel itemModel) {
            // Asks whether to open the other app for an ongoing session; only the positive button
            // starts the config request.
            if ("under_way".equals(itemModel.getStatusCode())) {
                // 进行中
                SlpAlertDialog.Builder dialog = new SlpAlertDialog.Builder(SubscribeHistoryActivity.this);
                SlpAlertDialog alertDialog = dialog.setTitle(R.string.slp_subscribe_dialog_title)
                        .setMessage(R.string.slp_subscribe_dialog_msg_under_way)
                        .setAutoDismiss(true)
                        .setNegativeButton(R.string.slp_sdk_view_cancel, null)
                        .setPositiveButton(R.string.slp_subscribe_dialog_btn_go_aft, (dialog1, which) -> {
                            // The loading view stays up while the config request runs and the
                            // other app is launched. The success path leaves it up until
                            // onActivityResult sets FINISHED.
                            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                            Disposable disposable = RequestClient.buildService(StudyRequestService.class).getConfig(SubscribeHistoryActivity.CONFIG_KEY_MASTER_APP)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((configBean) -> {
                                        if (configBean != null && configBean.getValue() != null) {
                                            try {
                                                Gson gson = new Gson();
                                                // The config value is JSON: app_switch names the
                                                // nested entry to use, and that entry gives the
                                                // download URL, package name and redirect URL. A
                                                // missing key or wrong type throws, and the catch
                                                // below turns that into a toast.
                                                Map<String, Object> appConfigs = gson.fromJson(configBean.getValue(), Map.class);
                                                String currentApp = (String) appConfigs.get("app_switch");
                                                Map<String, String> currentConfig = (Map<String, String>) appConfigs.get(currentApp);
                                                String downloadUrl = currentConfig.get("android_download");
                                                String packageName = currentConfig.get("android_package");
                                                String redirectUrl = currentConfig.get("android_redirect");
                                                // Request code 0; onActivityResult reads the launch
                                                // result to decide whether to offer a download.
                                                startActivityForResult(StartAftApkActivity.getIntent(SubscribeHistoryActivity.this, itemModel.getTeacherId(), packageName, redirectUrl, downloadUrl, "tutor_detail"), 0);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(SubscribeHistoryActivity.this, R.string.student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                                                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                                            }
                                        } else {
                                            Toast.makeText(SubscribeHistoryActivity.this, R.string.student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                                        }
                                    }, (e) -> {
                                        Toast.makeText(SubscribeHistoryActivity.this, R.string.student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                                    });
                            mCompositeDisposable.add(disposable);
                        }).create();

                alertDialog.show();
            } else if ("not_start".equals(itemModel.getStatusCode())) {
                // 待开始
                SlpAlertDialog.Builder dialog = new SlpAlertDialog.Builder(SubscribeHistoryActivity.this);
                SlpAlertDialog alertDialog = dialog.setTitle(R.string.slp_subscribe_dialog_title).setMessage(R.string.slp_subscribe_dialog_msg_not_start).setAutoDismiss(true)
                        .setNegativeButton(R.string.slp_subscribe_dialog_btn_cancel, null)
                        .setPositiveButton(R.string.slp_subscribe_dialog_btn_cancel_subscribe, (dialog1, which) -> {
                            // The cancel body is built from the row's date, start and end time and
                            // weekday.
                            final MasterSubscribeBody requestBody = new MasterSubscribeBody();
                            requestBody.setSubscribe_date(itemModel.getSubscribeDate());
                            requestBody.setStart_time(itemModel.getStartTime());
                            requestBody.setEnd_time(itemModel.getEndTime());
                            requestBody.setWeek_day(itemModel.getWeekDay());
                            // andThen makes the completed cancel emit the body once, so the onNext
                            // below updates the list before onComplete shows the success dialog.
                            Disposable disposable = RequestClient.buildService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), StudyRequestService.class).postMasterSubscribeCancel(itemModel.getTeacherId(), requestBody)
                                    .andThen(Observable.just(requestBody))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((postResult) -> {
                                                // The row is marked student_cancel in place. If a
                                                // non-empty status filter is selected and no longer
                                                // matches, the row is removed; when it was a group
                                                // header and the next row has the same date, that
                                                // row takes over the header. For example, [A header,
                                                // A, B] becomes [A header, B].
                                                itemModel.setStatusCode("student_cancel");
                                                if (mSelectedStatus != null) {
                                                    String statusCode = mSelectedStatus.getCode();
                                                    if (!TextUtils.isEmpty(statusCode)) {
                                                        if (!itemModel.getStatusCode().equalsIgnoreCase(statusCode)) {
                                                            int index = mData.indexOf(itemModel);
                                                            mData.remove(itemModel);
                                                            if (itemModel.isGroupHeader() && index < mData.size()) {
                                                                if (itemModel.getSubscribeDate().equals(mData.get(index).getSubscribeDate())) {
                                                                    mData.get(index).setGroupHeader(true);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // A full refresh covers both the status change and a
                                                // possible removal with header shift.
                                                mAdapter.notifyDataSetChanged();
                                            }
                                            , (e) -> {
                                                // Network-off gives a toast. The half-hour cancel
                                                // error shows a dialog formatted with mTimeLimit,
                                                // and codes that map to the unknown-error message
                                                // show a generic cancel-failed dialog; other codes
                                                // show no dialog.
                                                if (!NetworkUtil.isNetwrokEnable(SubscribeHistoryActivity.this)) {
                                                    showToast(R.string.slp_sdk_view_network_invalid);
                                                } else {
                                                    String errorCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                                                    if ("FEP/SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR".equals(errorCode)) {
                                                        String message = getString(ErrorMsgUtil.getMessageResId(errorCode), mTimeLimit);
                                                        showResultDialog(R.string.slp_ms_cancel_subscribe_fail, message);
                                                    } else if (ErrorMsgUtil.getMessageResId(errorCode) == R.string.SLP_student_ERR_UNKNOWN) {
                                                        String message = getString(R.string.slp_subscribe_cancel_error_msg);
                                                        showResultDialog(R.string.slp_ms_cancel_subscribe_fail, message);
                                                    }
                                                }

                                            },
                                            () -> {
                                                // 取消预约成功
                                                String weekDay = SubscribeUtil.getTimeRangeFormat2(itemModel.getStartTime(), itemModel.getEndTime());
                                                // The success message shows the session's time range
                                                // from its start and end times.
                                                String message = getString(R.string.slp_ms_cancel_subscribe_success_time_format, weekDay);
                                                showResultDialog(R.string.slp_ms_cancel_subscribe_success, message);
                                            });
                            // Tracked so a cancel still in flight is disposed with the activity.
                            mCompositeDisposable.add(disposable);

                        }).create();
                alertDialog.show();
            }
        }
    }

    /**
     * 准备中转页下载的地址<br>
     */
    private void prepareDownloadUrl() {
        // Looks up the template with id 1aft_android_app in the AFT_APPDOWNLOAD list and stores
        // its href. Throwing inside onNext sends the stream to the error handler, so the
        // completion handler only runs when a usable URL was found.
        Disposable disposable = RequestClient.buildService(SdkRequestService.class).getTemplates("AFT_APPDOWNLOAD")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((templateIds) -> {
                    if (templateIds != null && !templateIds.isEmpty()) {
                        for (DownloadTemplateBean bean : templateIds) {
                            if (bean.getId().equals("1aft_android_app")) {
                                mDownloadUrl = bean.getHref();
                                break;
                            }
                        }
                    }
                    // An empty URL, or one that does not start with http regardless of case,
                    // counts as missing.
                    if (TextUtils.isEmpty(mDownloadUrl) || (!mDownloadUrl.toLowerCase().startsWith("http"))) {
                        throw OnErrorThrowable.from(new Throwable("Download link is not existing."));
                    }
                }, (e) -> {
                    // Clearing the URL makes the next onActivityResult fetch it again instead of
                    // reusing a rejected value.
                    mDownloadUrl = null;
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    showToast(R.string.slp_ot_download_aft_error, Toast.LENGTH_LONG);
                }, () -> {
                    // The download dialog opens only after a valid URL has been stored.
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    showDownloadDialog();
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 中转页里跳转到下载页面<br>
     */
    public void showDownloadDialog() {
        // The positive button opens mDownloadUrl with a VIEW intent, so the system picks the
        // handler, usually a browser.
        SlpAlertDialog.Builder dialog = new SlpAlertDialog.Builder(SubscribeHistoryActivity.this);
        SlpAlertDialog alertDialog = dialog.setTitle(R.string.dialog_student_prompt_title)
                .setMessage(R.string.ot_app_not_installed)
                .setNegativeButton(R.string.slp_sdk_view_cancel, null)
                .setPositiveButton(R.string.ot_goto_download_app, (dialogInterface, i) -> {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(mDownloadUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                }).create();
        alertDialog.show();

    }

    /**
     * 显示成功或者失败的dialog框(dialog框只有一个OK键)
     *
     * @param dialogTitle   dialog的title
     * @param dialogMessage dialog的message
     */
    private void showResultDialog(int dialogTitle, String dialogMessage) {
        // Both callbacks are empty, so closing the dialog leaves the list and loading state
        // unchanged.
        ConfirmDialog cancelDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int requestCode) {
            }

            @Override
            public void onCancel(int requestCode) {
            }
        });
        cancelDialog.setTitleText(dialogTitle);
        cancelDialog.setMessage(dialogMessage);
        cancelDialog.setCancelButtonText(null);
        cancelDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is RESULT_CANCELED and counts as the other app being present, so no
        // download is offered. Otherwise the key_start_apk_result extra decides; a non-zero result
        // with no data keeps the previous value.
        if (resultCode == 0) {
            hasAnotherApp = true;
        } else if (data != null) {
            hasAnotherApp = data.getBooleanExtra("key_start_apk_result", false);
        }
        // When the app is missing, a cached URL goes straight to the dialog and an empty one is
        // fetched first. In every branch the loading view left by the launch is cleared, directly
        // here or in prepareDownloadUrl's callbacks.
        if (!hasAnotherApp) {
            if (TextUtils.isEmpty(mDownloadUrl)) {
                prepareDownloadUrl();
            } else {
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                showDownloadDialog();
            }
        } else {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
