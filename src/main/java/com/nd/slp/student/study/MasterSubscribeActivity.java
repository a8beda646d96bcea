/*
 * Lets a student book and cancel time slots with one teacher over a seven-day window. Loading
 * always runs in two steps: loadData fetches the booking time limit into mTimeLimit, then
 * loadSubscribeData fetches the teacher's ranges into originalData. setViewModel and
 * updateRangeSpinner turn that shared list into the list of the user's own bookings and the
 * spinner of free slots for the selected day. Booking may first upload picked images through
 * CsUtil before postSubscribe sends the request. Every booking or cancel response, success or
 * error, ends by calling loadData again, so the screen is always rebuilt from fresh server data.
 */
package com.nd.slp.student.study;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.student.baselibrary.model.AttachUploadInfo;
import com.nd.slp.student.baselibrary.utils.CsUtil;
import com.nd.slp.student.baselibrary.utils.NetWorkUtil;
import com.nd.slp.student.baselibrary.utils.SoftInputUtil;
import com.nd.slp.student.baselibrary.widget.UploadFilesListener;
import com.nd.slp.student.baselibrary.widget.view.ConfirmDialog;
import com.nd.slp.student.study.adapter.HasSubscribeAdapter;
import com.nd.slp.student.study.databinding.SlpActivityMasterSubscribeBinding;
import com.nd.slp.student.study.network.StudyRequestService;
import com.nd.slp.student.study.network.bean.MasterSubscribeBean;
import com.nd.slp.student.study.network.bean.MasterSubscribeRangeBean;
import com.nd.slp.student.study.network.bean.MasterSubscribeTimeLimitBean;
import com.nd.slp.student.study.network.body.MasterSubscribeBody;
import com.nd.slp.student.study.util.ErrorMsgUtil;
import com.nd.slp.student.study.util.SubscribeUtil;
import com.nd.slp.student.study.vm.AvailableSubscribeTimeModel;
import com.nd.slp.student.study.vm.HasSubscribeItemModel;
import com.nd.slp.student.study.vm.Subscribe7DaysModel;
import com.nd.smartcan.appfactory.AppFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MasterSubscribeActivity extends BaseBindingActivity {

    /**
     * Intent extra key that carries the teacher id from getIntent to onCreate.
     */
    private static final String KEY_TEACHER_ID = "TEACHER_ID";

    /**
     * Drives the loading, error and finished views; most network paths set LOADING first and later
     * set ERROR or FINISHED.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    private CommonTitleBar mTitleBar;

    /**
     * 页面数据
     */
    private final AvailableSubscribeTimeModel mAvailableSubscribeTimeModel = new AvailableSubscribeTimeModel();
    /**
     * Holds the seven selectable days, the selected day index (0 is today) and the typed booking
     * reason; built in onCreate because it needs resources.
     */
    private Subscribe7DaysModel mSubscribe7DaysModel;

    /**
     * Position of the chosen entry in the free-slot spinner; it indexes
     * mAvailableSubscribeTimeModel.getRanges() when booking and changes only through
     * onAvailableTimeSelected.
     */
    private int selectedTimeModelIndex;

    private HasSubscribeAdapter mAdapter;
    /**
     * One item model per day of the seven-day model, created once in onCreate and reused; each
     * refresh clears and refills their ranges instead of making new items.
     */
    private final List<HasSubscribeItemModel> mSelectedSubscribeData = new ArrayList<>();

    private StudyRequestService mRequestService;
    private String mTeacherId;
    /**
     * Booking lead time in minutes, taken from the time-limit request; isRangeOut compares it with
     * whole minutes until a slot starts, and error messages format it into their text.
     */
    private int mTimeLimit;

    /**
     * Raw per-date range data from the last successful range request; cleared on both success and
     * error so stale slots are never reused.
     */
    private final List<MasterSubscribeRangeBean> originalData = new ArrayList<>();

    /**
     * Builds the launch intent; onCreate reads the teacher id back under KEY_TEACHER_ID and uses
     * it in every range, booking and cancel request.
     */
    public static Intent getIntent(Context cxt, String teacherId) {
        Intent intent = new Intent(cxt, MasterSubscribeActivity.class);
        intent.putExtra(KEY_TEACHER_ID, teacherId);
        return intent;
    }

    private SlpActivityMasterSubscribeBinding mBinding;
    /**
     * Formats the current time as hours and minutes in the device's default time zone.
     */
    private static final SimpleDateFormat RANGE_TIME_FORMAT = new SimpleDateFormat("HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any view stub, adapter or listener below is attached to
        // it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_master_subscribe);
        mBinding.setActivity(this);

        mRequestService = RequestClient.buildService(getApplicationContext(), StudyRequestService.class);
        mTeacherId = getIntent().getStringExtra(KEY_TEACHER_ID);

        mTitleBar = new CommonTitleBar(getResources(), R.string.slp_master_subscribe_title);
        setTitleBar(mBinding.titleViewStub, mTitleBar);

        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mSubscribe7DaysModel = new Subscribe7DaysModel(getResources());
        // Starts on index 0, which updateRangeSpinner treats as today and filters for slots that
        // start too soon.
        mSubscribe7DaysModel.setSelectedIndex(0);
        mBinding.setSubscribe7DaysModel(mSubscribe7DaysModel);
        mBinding.setAvailableSubscribeTimeModel(mAvailableSubscribeTimeModel);

        // Makes one booking row per day so server data can later be matched to a day by its date
        // string.
        for (Subscribe7DaysModel.DayEntity dayEntity : mSubscribe7DaysModel.getDays()) {
            HasSubscribeItemModel itemModel = new HasSubscribeItemModel(getResources(), dayEntity);
            mSelectedSubscribeData.add(itemModel);
        }

        // The adapter starts with all day rows, but setViewModel replaces its contents with only
        // the rows that have a booking.
        mAdapter = new HasSubscribeAdapter(mSelectedSubscribeData);
        mAdapter.setOnItemClickListener(new HasSubscribeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HasSubscribeItemModel model) {
                showCancelSubscribeConfirmDialog(model);
            }
        });
        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerView.setHasFixedSize(true);
        mBinding.myRecyclerView.setAdapter(mAdapter);

        mBinding.etSubscribeDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the description field into the day model so postSubscribe can read the
                // reason without touching the view.
                mSubscribe7DaysModel.setSubscribeReason(s.toString());
            }
        });


        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // First load; the time limit is fetched first because slot filtering in setViewModel
        // depends on it.
        loadData();
    }

    /**
     * Asks before cancelling the booked slot held by one row; the message below reads the model's
     * range when the dialog is built, so the model must hold a range at that point.
     */
    private void showCancelSubscribeConfirmDialog(final HasSubscribeItemModel model) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(final int requestCode) {
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

                MasterSubscribeBody postBody = new MasterSubscribeBody();

                // The range is kept in a final local because the model's range is cleared before
                // the request and the callbacks still need the times for their messages.
                final MasterSubscribeRangeBean.Range range = model.getRangeBean();
                postBody.setSubscribe_date(model.getDayEntity().getDate());
                postBody.setStart_time(range.getStart_time());
                postBody.setEnd_time(range.getEnd_time());
                postBody.setWeek_day(model.getDayEntity().getIntWeekDay());

                // Clears the row's booking at once, before the server answers, so the list shows
                // the cancel immediately; the reload in either callback restores the real state.
                model.setRangeBean(null);

                Observable<Void> observable = mRequestService.postMasterSubscribeCancel(mTeacherId, postBody);
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        String message = getString(R.string.slp_ms_cancel_subscribe_success_time_format,
                                SubscribeUtil.getTimeRangeFormat2(range.getStart_time(), range.getEnd_time()));
                        showResultDialog(R.string.slp_ms_cancel_subscribe_success, message);
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(MasterSubscribeActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            String errorCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                            // This server code gets a message formatted with mTimeLimit; other
                            // codes use a plain message and fall back to a generic cancel error
                            // when the code maps to the unknown-error string.
                            if ("FEP/SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR".equals(errorCode)) {
                                showResultDialog(R.string.slp_ms_cancel_subscribe_fail,
                                        getString(ErrorMsgUtil.getMessageResId(errorCode), mTimeLimit));
                            } else {
                                int msgId = ErrorMsgUtil.getMessageResId(errorCode);
                                if (msgId == R.string.SLP_ERR_UNKNOWN) {
                                    msgId = R.string.slp_subscribe_cancel_error_msg;
                                }
                                showResultDialog(R.string.slp_ms_cancel_subscribe_fail,
                                        getString(msgId));
                            }
                        }
                        // Reloads even on failure so a row cleared optimistically above comes back
                        // if the cancel did not go through.
                        loadData();
                    }

                    @Override
                    public void onNext(Void avoid) {
                    }
                });

                // Runs right after subscribing, not in a callback, so the row's text is cleared
                // and the list redrawn before any response arrives.
                model.setRangeText(null);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel(int requestCode) {
            }
        });
        String message = getString(R.string.slp_ms_cancel_subscribe_time_format,
                SubscribeUtil.getTimeRangeFormat2(model.getRangeBean().getStart_time(), model.getRangeBean().getEnd_time()));
        confirmDialog.setTitleText(R.string.slp_ms_prompt);
        confirmDialog.setMessage(message);
        confirmDialog.show();
    }

    /**
     * Confirms a booking for the given range; the range is used only for the message, because
     * postSubscribe reads the slot again from selectedTimeModelIndex when it sends.
     */
    private void showSubscribeConfirmDialog(final MasterSubscribeRangeBean.Range range) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(final int requestCode) {

                // With images picked, the booking is sent from the upload listener once the files
                // are uploaded; with none, it is sent at once with no attachments.
                List<AttachmentBean> attachInfos = getImages();
                if (attachInfos != null && attachInfos.size() > 0) {
                    uploadImages(attachInfos);
                } else {
                    postSubscribe(null);
                }
            }

            @Override
            public void onCancel(int requestCode) {
            }
        });
        String message = getString(R.string.slp_ms_subscribe_time_format,
                SubscribeUtil.getTimeRangeFormat2(range.getStart_time(), range.getEnd_time()));
        confirmDialog.setTitleText(R.string.slp_ms_prompt);
        confirmDialog.setMessage(message);
        confirmDialog.show();
    }

    /**
     * Shows an information dialog; the cancel button text is set to null so that only the confirm
     * button is meant to show.
     */
    private void showResultDialog(int titleTextId, String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int requestCode) {
            }

            @Override
            public void onCancel(int requestCode) {
            }
        });
        confirmDialog.setTitleText(titleTextId);
        confirmDialog.setMessage(message);
        confirmDialog.setCancelButtonText(null);
        confirmDialog.show();
    }

    /**
     * First step of every refresh: fetches the time limit and, only if a non-null result arrives,
     * goes on to loadSubscribeData; a null result or an error puts the page in the error state.
     */
    private void loadData() {
        Observable<MasterSubscribeTimeLimitBean> observable = mRequestService.getSubscribeTimeLimit();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MasterSubscribeTimeLimitBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                if (!SlpNetworkManager.isNetwrokEnable(MasterSubscribeActivity.this)) {
                    showToast(R.string.network_invalid);
                } else {
                    showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                }
            }

            @Override
            public void onNext(MasterSubscribeTimeLimitBean masterSubscribeTimeLimitBean) {
                if (masterSubscribeTimeLimitBean != null) {
                    // mTimeLimit must be stored before loadSubscribeData, because setViewModel and
                    // updateRangeSpinner filter slots by it.
                    mTimeLimit = masterSubscribeTimeLimitBean.getCurrent_time_limit();
                    loadSubscribeData();
                } else {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                }
            }
        });
    }

    /**
     * Opens the teacher search page through the app factory's page router.
     */
    public void searchOtherTeacher(){
        AppFactory.instance().getIApfPage().goPage(this, "cmp://com.nd.sdp.component.slp-student-android/search_teacher");
    }

    /**
     * Second step of a refresh: fetches the teacher's ranges, replaces originalData and rebuilds
     * the view; on error the data is emptied and the list is redrawn.
     */
    private void loadSubscribeData() {
        Observable<MasterSubscribeBean> observable = mRequestService.getMasterSubscribeRange(mTeacherId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MasterSubscribeBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                originalData.clear();
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                if (!SlpNetworkManager.isNetwrokEnable(MasterSubscribeActivity.this)) {
                    showToast(R.string.network_invalid);
                } else {
                    showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(final MasterSubscribeBean subscribeBean) {
                originalData.clear();
                originalData.addAll(subscribeBean.getSubscribe_range());
                setViewModel();
            }
        });
    }

    /**
     * Rebuilds the screen from originalData: resets every day row, fills in the user's own
     * bookings, shows only the booked rows, refreshes the spinner and decides whether to show the
     * no-data state.
     */
    private void setViewModel() {

        // Clears every row first so a booking that has disappeared from the server data does not
        // stay on screen.
        for (HasSubscribeItemModel itemModel : mSelectedSubscribeData) {
            itemModel.setRangeBean(null);
            itemModel.setRangeText(null);
        }

        // With no range data at all, the list is emptied and the no-data state is shown without
        // building the spinner.
        if (originalData.isEmpty()) {
            mAdapter.update(new ArrayList<HasSubscribeItemModel>());
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            mAvailableSubscribeTimeModel.isNodata.set(true);
        } else {
            updateRangeSpinner();

            //更新已预约的界面
            for (MasterSubscribeRangeBean bean : originalData) {
                for (HasSubscribeItemModel hasSubscribeItemModel : mSelectedSubscribeData) {
                    Subscribe7DaysModel.DayEntity dayEntity = hasSubscribeItemModel.getDayEntity();
                    // Dates are matched case-insensitively against each day row's date; the inner
                    // break stops at the first matching day, since each date belongs to one row.
                    if (bean.getSubscribe_date().equalsIgnoreCase(dayEntity.getDate())) {

                        for (MasterSubscribeRangeBean.Range range : bean.getRanges()) {
                            // A range counts as the user's booking when its status is 1 and its
                            // student id equals the logged-in user's id; if a day has several, the
                            // last one found stays on the row.
                            if (range.getStatus() == 1 && range.getStudent_id().equals(UserInfoBiz.getInstance().getUserInfo().getId())) {
                                hasSubscribeItemModel.setRangeBean(range);
                            }
                        }
                        break;
                    }
                }
            }

            // Keeps only rows whose model reports a delete icon, and hands that narrower list to
            // the adapter.
            List<HasSubscribeItemModel> onlySubscribedItemModel = new ArrayList<>();
            for (HasSubscribeItemModel hasSubscribeItemModel : mSelectedSubscribeData) {
                if (hasSubscribeItemModel.isShowDeleteIcon()) {
                    onlySubscribedItemModel.add(hasSubscribeItemModel);
                }
            }
            mAdapter.update(onlySubscribedItemModel);

            // No-data stays true unless some range is outside the lead-time cutoff and is either
            // not status 1 or is status 1 for this user. Example: with a 30-minute limit, a free
            // slot starting in 45 minutes clears the flag; one starting in 20 minutes does not.
            boolean isNoData = true;
            for (MasterSubscribeRangeBean bean : originalData) {
                List<MasterSubscribeRangeBean.Range> ranges = bean.getRanges();
                for (MasterSubscribeRangeBean.Range range : ranges) {
                    if (isRangeOut(bean.getSubscribe_date(), range, mTimeLimit)) {
                        continue;
                    }
                    if (range.getStatus() == 1) {
                        if (range.getStudent_id().equals(UserInfoBiz.getInstance().getUserInfo().getId())) {
                            isNoData = false;
                            // This break only leaves the inner range loop; the outer loop goes on,
                            // but the flag cannot turn back to true.
                            break;
                        }
                    } else {
                        isNoData = false;
                        break;
                    }
                }
            }
            mAvailableSubscribeTimeModel.isNodata.set(isNoData);
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the spinner of free slots for the selected day from originalData alone, with no
     * network call, so switching days is immediate.
     */
    private void updateRangeSpinner() {
        List<MasterSubscribeRangeBean.Range> ranges = new ArrayList<>();
        for (MasterSubscribeRangeBean bean : originalData) {
            // Uses the first bean whose date matches the selected day; if none matches, the
            // spinner gets an empty list.
            if (bean.getSubscribe_date().equalsIgnoreCase(mSubscribe7DaysModel.getDays().get(mSubscribe7DaysModel.getSelectedIndex()).getDate())) {
                for (MasterSubscribeRangeBean.Range range : bean.getRanges()) {
                    // Status 0 ranges are the ones offered for booking.
                    if (range.getStatus() == 0) {
                        ranges.add(range);
                    }
                }

                // 如果当前是今天，过滤掉时间已经过去的剩余时间段
                if (mSubscribe7DaysModel.getSelectedIndex() == 0) {
                    if (!ranges.isEmpty()) {
                        Calendar ca = Calendar.getInstance();
                        int currentTime = Integer.parseInt(RANGE_TIME_FORMAT.format(ca.getTime()).replace(":", ""));

                        List<MasterSubscribeRangeBean.Range> tempRanges = new ArrayList<>();

                        for (MasterSubscribeRangeBean.Range range : ranges) {
                            if (isRangeOut(bean.getSubscribe_date(), range, mTimeLimit)) {
                                continue;
                            }

                            tempRanges.add(range);
                        }
                        // The filtered copy replaces the contents in place, so the list passed to
                        // setData below is the same list object.
                        ranges.clear();
                        ranges.addAll(tempRanges);
                    }
                }
                break;
            }
        }

        mAvailableSubscribeTimeModel.setData(mSubscribe7DaysModel.getDays().get(mSubscribe7DaysModel.getSelectedIndex()).getDate(), ranges);
    }

    /**
     * True when a slot starts fewer than limitTime whole minutes from now, including slots already
     * started. Example: limit 30, start 20 minutes ahead gives 20, under 30, so true; start 45
     * minutes ahead gives false; start 90 seconds ago gives -1, so true.
     */
    private boolean isRangeOut(String subscribeDate, MasterSubscribeRangeBean.Range range, int limitTime) {
        // The date and start time are read as wall-clock time in this fixed zone, whatever the
        // device's zone; the current millisecond value does not depend on the zone.
        TimeZone timezone = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar ca = Calendar.getInstance(timezone);

        //开始预订时间
        long msStartTime = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(timezone);
        try {
            // Joins the date and the HH:mm start time into one string for the yyyy-MM-dd HH:mm
            // pattern.
            Date startTime = sdf.parse(subscribeDate + " " + range.getStart_time());
            msStartTime = startTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 当前时间
        long msCurrentTime = ca.getTimeInMillis();

        // If parsing failed, msStartTime stays 0 and the range is reported as not out, so it stays
        // bookable; the division truncates toward zero, so 89 seconds counts as 1 minute.
        return !((msStartTime == 0) || ((msStartTime - msCurrentTime) / (60 * 1000)) >= limitTime);
    }

    /**
     * Sets or clears the right-hand text of the title bar.
     */
    private void showCompleteButton(boolean isShown) {
        if (isShown) {
            mTitleBar.setRightText(getResources(), R.string.slp_edit_complete);
        } else {
            mTitleBar.setRightText(null);
        }
    }

    @Override
    public void onClickErrorState(View view) {
        // Retrying from the error view restarts the full two-step load.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData();
    }

    @Override
    public void onClickTitleRight(View view) {
        // The title bar's right action closes the screen.
        finish();
    }

    /**
     * Changes the selected day and rebuilds the spinner from data already loaded.
     */
    public void onClickSubscribe7Days(View view, int index) {
        mSubscribe7DaysModel.setSelectedIndex(index);
        updateRangeSpinner();
    }

    /**
     * The first selection callback on a given spinner view only tags the view and keeps the stored
     * index; from the second call on, the chosen position is stored.
     */
    public void onAvailableTimeSelected(AdapterView<?> parent, View view, int position) {
        if (parent.getTag(com.nd.slp.student.baselibrary.R.id.tag_view_init) == null) {
            parent.setTag(com.nd.slp.student.baselibrary.R.id.tag_view_init, new Object());
        } else {
            selectedTimeModelIndex = position;
        }
    }

    public void onClickSubscribe(View view) {
        // Does nothing when the selected day has no free slots.
        if (!mAvailableSubscribeTimeModel.getRanges().isEmpty()) {
            MasterSubscribeRangeBean.Range range = mAvailableSubscribeTimeModel.getRanges().get(selectedTimeModelIndex);
            if (range != null) {
                showSubscribeConfirmDialog(range);
            }
        }
    }

    /**
     * Carries the upload results on to booking; uploadFail offers a retry, and getSessionInfoErr
     * only shows the message, so in both cases the booking is not sent.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {
        @Override
        public void uploadSuccess(List<AttachUploadInfo> attachUploadInfos) {
            postSubscribe(attachUploadInfos);
        }

        @Override
        public void uploadFail(String errMsg) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            // The loading state is cleared before the dialog so the page stays usable while the
            // user decides whether to retry.
            showRetryDialog(errMsg);
        }

        @Override
        public void getSessionInfoErr(String errMsg) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            showToast(errMsg);
        }
    };

    private void uploadImages(List<AttachmentBean> attachInfos) {
        // The upload starts, and the loading state is set, only when the network check passes.
        if (NetWorkUtil.checkNetWork(true)) {
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
            CsUtil.getInstance().batchSyncFiles(this, attachInfos, mUploadFilesListener);
        }
    }

    private void postSubscribe(List<AttachUploadInfo> attachments) {
        // The slot is read again here, at send time, from the current spinner index rather than
        // from the range shown in the confirm dialog.
        final MasterSubscribeRangeBean.Range range = mAvailableSubscribeTimeModel.getRanges().get(selectedTimeModelIndex);
        if (range != null) {
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

            MasterSubscribeBody postBody = new MasterSubscribeBody();
            postBody.setSubscribe_date(mAvailableSubscribeTimeModel.getDate());
            postBody.setStart_time(range.getStart_time());
            postBody.setEnd_time(range.getEnd_time());
            postBody.setWeek_day(mSubscribe7DaysModel.getDays().get(mSubscribe7DaysModel.getSelectedIndex()).getIntWeekDay());
            // The reason is trimmed before sending; a reason that was never set is sent as null.
            postBody.setSubscribe_reason(mSubscribe7DaysModel.getSubscribeReason() == null ? null : mSubscribe7DaysModel.getSubscribeReason().trim());
            postBody.setAttachments(attachments);

            Observable<Void> observable = mRequestService.postMasterSubscribe(mTeacherId, postBody);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                @Override
                public void onCompleted() {
                    // Reloading first lets the booked slot leave the spinner and show in the list
                    // while the success dialog is up.
                    loadData();
                    String message = getString(R.string.slp_ms_subscribe_success_time_format,
                            SubscribeUtil.getTimeRangeFormat2(range.getStart_time(), range.getEnd_time()));
                    showResultDialog(R.string.slp_ms_subscribe_success, message);
                    SoftInputUtil.hideSoftInput(MasterSubscribeActivity.this);
                    // Clearing the field also resets the stored reason through the text watcher,
                    // and the image picker is reset so the next booking starts empty.
                    mBinding.etSubscribeDesc.setText("");
                    resetImageSelect();
                }

                @Override
                public void onError(Throwable e) {
                    if (!SlpNetworkManager.isNetwrokEnable(MasterSubscribeActivity.this)) {
                        showToast(R.string.network_invalid);
                    } else {
                        String errorCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                        // Like the cancel path, this server code gets a message formatted with the
                        // lead time in minutes; other codes use their mapped message as is.
                        if ("FEP/SUBSCRIBE_BEFORE_HALF_HOUR".equals(errorCode)) {
                            showResultDialog(R.string.slp_ms_subscribe_fail,
                                    getString(ErrorMsgUtil.getMessageResId(errorCode), mTimeLimit));
                        } else {
                            showResultDialog(R.string.slp_ms_subscribe_fail,
                                    getString(ErrorMsgUtil.getMessageResId(errorCode)));
                        }
                    }
                    loadData();
                }

                @Override
                public void onNext(Void avoid) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including the user backing out of the camera or picker, is
        // ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 10：拍照，11：选择图片
        switch (requestCode) {
            case 10:
            case 11:
                addPhotoImage(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Checks the result code again because this method is public and can be called directly; photo
     * results are passed to the image view, picker results are turned into attachments.
     */
    public void addPhotoImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    Log.d(TAG, "--拍照回调！");
                    addCurrentImageFromCamera();
                    break;
                case 11:
                    Log.d(TAG, "--选择图片回调！");
                    if (data != null) {
                        // The picker returns its selection under this extra key; each path becomes
                        // an attachment whose url is the local file path.
                        PhotoPickerResult selectedImageResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                        if (selectedImageResult != null) {
                            ArrayList<String> imagePathList = selectedImageResult.getPathList();
                            List<AttachmentBean> attachInfos = new ArrayList<>();
                            for (String imagePath : imagePathList){
                                AttachmentBean attachInfo = new AttachmentBean();
                                attachInfo.setUrl(imagePath);
                                attachInfos.add(attachInfo);
                            }
                            // Passes false so the picked images are added to the ones already
                            // shown instead of replacing them.
                            addImages(attachInfos, false);
                        }
                    }
                    break;
            }
        }
    }

    public void addCurrentImageFromCamera() {
        mBinding.ppvAnswer.addCurrentImageFromCamera();
    }

    public void addImages(List<AttachmentBean> imagePathList, boolean clearALl) {
        mBinding.ppvAnswer.addImages(imagePathList, clearALl);
    }

    public void resetImageSelect() {
        mBinding.ppvAnswer.reset();
    }

    /**
     * The images currently shown in the picker view; these are what a booking uploads.
     */
    public List<AttachmentBean> getImages() {
        return mBinding.ppvAnswer.getImagePathList();
    }

    /**
     * Retries through CsUtil with the same listener, so a later success still ends in
     * postSubscribe.
     */
    public void retryUpload() {
        CsUtil.getInstance().retryUpload(mUploadFilesListener);
    }

    /**
     * Shows the upload error; confirming retries the upload and cancelling drops the booking
     * attempt.
     */
    public void showRetryDialog(String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int requestCode) {
                retryUpload();
            }

            @Override
            public void onCancel(int requestCode) {
            }
        });
        confirmDialog.setMessage(msg);
        confirmDialog.show();
    }
}
