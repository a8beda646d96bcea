/*
 * Lets the current user book and cancel time slots with one teacher across a seven-day window.
 * loadData first fetches the booking time limit, then loadSubscribeData fetches the teacher's
 * per-date ranges into originalData, and setViewModel turns them into three things: the selected
 * day, the spinner's open slots and the list of slots the user already holds. A booking goes
 * through a confirm dialog and an optional image upload, whose listener calls postSubscribe; a
 * cancellation goes through its own confirm dialog. Every booking or cancel response, success or
 * failure, calls loadData again so the screen follows the server. mTimeLimit,
 * selectedTimeModelIndex and the day model's selected index are shared state that these steps
 * read.
 */
package com.nd.android.slp.doubleteacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.slp.doubleteacher.adapter.HasSubscribeAdapter;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivityMasterSubscribeBinding;
import com.nd.android.slp.doubleteacher.model.AttachSessionInfo;
import com.nd.android.slp.doubleteacher.model.AttachUploadInfo;
import com.nd.android.slp.doubleteacher.model.AvailableSubscribeTimeModel;
import com.nd.android.slp.doubleteacher.model.HasSubscribeItemModel;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBean;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBody;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeTimeLimitBean;
import com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel;
import com.nd.android.slp.doubleteacher.network.StudyRequestService;
import com.nd.android.slp.doubleteacher.util.ErrorMsgUtil;
import com.nd.android.slp.doubleteacher.util.NetWorkUtil;
import com.nd.android.slp.doubleteacher.util.SubscribeUtil;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.cs.CsUtil;
import com.nd.sdp.slp.sdk.biz.cs.UploadFilesListener;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.nd.slp.exam.teacher.entity.AttachDentryInfo;
import com.nd.slp.exam.teacher.widget.ConfirmDialog;
import com.nd.slp.faq.util.SoftInputUtil;

/**
 * mBinding.setActivity(this) hands the layout this instance, and the base class supplies
 * setTitleBar, setState, showToast and the error-state and title-right click hooks that are
 * overridden below.
 */
public class MasterSubscribeActivity extends BaseBindingActivity {
    private static final String TAG = MasterSubscribeActivity.class.getSimpleName();

    /**
     * Intent extra key written by getIntent and read in onCreate; the id read back is passed to
     * the range, booking and cancel requests.
     */
    private static final String KEY_TEACHER_ID = "TEACHER_ID";
    /**
     * Drives the shared loading view: requests set LOADING, load failures set ERROR, and
     * setViewModel sets FINISHED once data is shown.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Holds the seven selectable days, the selected day index and the typed reason; it is created
     * in onCreate because it needs resources.
     */
    private Subscribe7DaysModel mSubscribe7DaysModel;
    private final AvailableSubscribeTimeModel mAvailableSubscribeTimeModel = new AvailableSubscribeTimeModel();
    /**
     * One item per day of mSubscribe7DaysModel, in day order, built once in onCreate; setViewModel
     * clears and refills their ranges, and only the items that show a delete icon are handed to
     * the adapter.
     */
    private final List<HasSubscribeItemModel> mSelectedSubscribeData = new ArrayList<>();
    private StudyRequestService mRequestService;

    private String mTeacherId;
    /**
     * Index into mAvailableSubscribeTimeModel.getRanges() for the spinner choice; it starts at 0
     * and is read by both onClickSubscribe and postSubscribe.
     */
    private int selectedTimeModelIndex;
    private HasSubscribeAdapter mAdapter;

    /**
     * Minutes before a slot's start inside which the slot counts as out, taken from
     * getSubscribeTimeLimit; isRangeOut uses it, and it is inserted into the messages for the
     * half-hour error codes.
     */
    private int mTimeLimit;

    /**
     * The teacher's ranges grouped by date from the last successful load; it is cleared when the
     * range request fails, so stale slots are not kept.
     */
    private final List<MasterSubscribeRangeBean1> originalData = new ArrayList<>();

    private SlpDoubleTeacherActivityMasterSubscribeBinding mBinding;

    private static final SimpleDateFormat RANGE_TIME_FORMAT = new SimpleDateFormat("HH:mm");

    private CommonTitleBar mTitleBar;

    /**
     * Callers must pass the teacher id here, since onCreate reads it only from this extra.
     */
    public static Intent getIntent(Context context, String teacherId) {
        final Intent intent = new Intent(context, MasterSubscribeActivity.class);
        intent.putExtra(KEY_TEACHER_ID, teacherId);
        return intent;
    }

    /**
     * Returns false before onCreate creates the adapter, and otherwise returns true only when at
     * least one booked slot is listed.
     */
    public boolean isDisplaySubscribed() {
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_double_teacher_activity_master_subscribe);
        mBinding.setActivity(this);

        // 构造请求服务
        mRequestService = RequestClient.buildService(getApplicationContext(), StudyRequestService.class);

        Intent intent = getIntent();
        mTeacherId = intent.getStringExtra(KEY_TEACHER_ID);

        mTitleBar = new CommonTitleBar(getResources(), R.string.slp_dt_master_subscribe_title);
        setTitleBar(mBinding.titleViewStub, mTitleBar);
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        // Takes resources in its constructor, so it is built here rather than in a field
        // initializer.
        mSubscribe7DaysModel = new Subscribe7DaysModel(getResources());
        // 设置 默认选中的日期
        mSubscribe7DaysModel.setSelectedIndex(0);
        mBinding.setSubscribe7DaysModel(mSubscribe7DaysModel);
        mBinding.setAvailableSubscribeTimeModel(mAvailableSubscribeTimeModel);

        // The time model gets this activity before any data arrives.
        mAvailableSubscribeTimeModel.setActivity(this);

        // Day items are built in the same order as the days, and setViewModel later matches them
        // to server dates by string.
        for (final Subscribe7DaysModel.DayEntity dayEntity : mSubscribe7DaysModel.getDays()) {
            HasSubscribeItemModel hasSubscribeItemModel = new HasSubscribeItemModel(getResources(), dayEntity);
            mSelectedSubscribeData.add(hasSubscribeItemModel);
        }

        mAdapter = new HasSubscribeAdapter(mSelectedSubscribeData);
        // Tapping a booked slot in the list opens the cancel confirmation for that day's range.
        mAdapter.setOnItemClickListener(new HasSubscribeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final HasSubscribeItemModel model) {
                showCancelSubscribeConfirmDialog(model);
            }
        });
        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.myRecyclerView.setHasFixedSize(true);
        mBinding.myRecyclerView.setAdapter(mAdapter);

        // 绑定输入框 监听
        mBinding.etSubscribeDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSubscribe7DaysModel.setSubscribeReason(s.toString());
            }
        });

        // Shows loading before the chain loadData, then loadSubscribeData, then setViewModel,
        // which sets FINISHED at its end.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        loadData();

    }

    /**
     * Formats the slot's start and end into the prompt; on OK it sends a cancel for that day and
     * slot, and on cancel it does nothing.
     */
    private void showCancelSubscribeConfirmDialog(final HasSubscribeItemModel model) {
        String time = SubscribeUtil.getTimeRangeFormat2(model.getRangeBean().getStart_time(), model.getRangeBean().getEnd_time());
        String msg = getString(R.string.slp_dt_ms_cancel_subscribe_time_format, time);


        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {

            @Override
            public void onOk(int whichButton) {
                // 提交取消预约请求
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

                // The body is filled from the model's day and range before the range is cleared on
                // the model; the local range keeps its times for the success message.
                MasterSubscribeBody masterSubscribeBody = new MasterSubscribeBody();
                final MasterSubscribeRangeBean1.Range range = model.getRangeBean();
                masterSubscribeBody.setSubscribe_date(model.getDayEntity().getDate());
                masterSubscribeBody.setStart_time(range.getStart_time());
                masterSubscribeBody.setEnd_time(range.getEnd_time());
                masterSubscribeBody.setWeek_day(model.getDayEntity().getIntWeekDay());
                // 先将对应的时间段去掉
                model.setRangeBean(null);
                // 取消预约 请求数据
                RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), StudyRequestService.class)
                        .postMasterSubscribeCancel(mTeacherId, masterSubscribeBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                // Built from the captured range, because the model's range was
                                // already set to null when the request was sent.
                                String time = SubscribeUtil.getTimeRangeFormat2(range.getStart_time(), range.getEnd_time());
                                showResultDialog(R.string.slp_dt_ms_cancel_subscribe_success, getString(R.string.slp_dt_ms_cancel_subscribe_success_time_format, time));
                                loadData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // When the network is off only a toast is shown; otherwise the
                                // server error code picks the dialog.
                                if (!SlpNetworkManager.isNetwrokEnable(MasterSubscribeActivity.this)) {
                                    showToast(R.string.slp_sdk_view_network_invalid);
                                } else {
                                    String code = SdpErrorCodeUtil.getSdpNativeCode(e);
                                    // Only this code gets a message formatted with mTimeLimit, for
                                    // example a limit of 30 is put into the message's placeholder.
                                    if ("FEP/SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR".equals(code)) {
                                        //不能取消半小时之内的预约
                                        showResultDialog(R.string.slp_dt_ms_cancel_subscribe_fail, getString(ErrorMsgUtil.getMessageResId(code), mTimeLimit));
                                    } else if (ErrorMsgUtil.getMessageResId(code) == R.string.SLP_dt_ERR_UNKNOWN) {
                                        showResultDialog(R.string.slp_dt_ms_cancel_subscribe_fail, getString(R.string.slp_dt_subscribe_cancel_error_msg));
                                    }
                                }
                                // Reloading after a failure brings back the slot that was removed
                                // from the list before the request was sent.
                                loadData();
                            }

                            @Override
                            public void onNext(Void response) {

                            }
                        });

                // These lines run right after the request is subscribed, before any response, so
                // the slot leaves the list and the time model refreshes at once.
                model.setRangeText(null);
                mAdapter.notifyDataSetChanged();
                mAvailableSubscribeTimeModel.notifyChange();

            }

            @Override
            public void onCancel(int whichButton) {

            }
        });
        dialog.setTitleText(R.string.slp_dt_ms_prompt);
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * Shows the chosen slot's time range; on OK it either uploads the attached images first or
     * books right away.
     */
    private void showSubscribeConfirmDialog(final MasterSubscribeRangeBean1.Range range) {

        String time = SubscribeUtil.getTimeRangeFormat2(range.getStart_time(), range.getEnd_time());

        String msg = getString(R.string.slp_dt_ms_subscribe_time_format, time);

        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int selectedIndex) {
                //获取图片数据，若存在需上传后提交
                List<AttachmentBean> images = getImages();
                // With images, uploadImages starts the upload and mUploadFilesListener calls
                // postSubscribe with the uploaded file info; with none, the booking is sent with
                // null attachments.
                if (images != null && images.size() > 0) {
                    uploadImages(images);
                } else {
                    postSubscribe(null);
                }
            }

            @Override
            public void onCancel(int selectedIndex) {

            }
        });

        dialog.setTitleText(R.string.slp_dt_ms_prompt);
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * An information dialog: the null cancel text removes the second button, and both callbacks do
     * nothing.
     */
    private void showResultDialog(int title, String msg) {

        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {

            @Override
            public void onOk(int selectedIndex) {

            }

            @Override
            public void onCancel(int selectedIndex) {

            }
        });
        dialog.setTitleText(title);
        dialog.setMessage(msg);
        dialog.setCancelButtonText(null);
        dialog.show();
    }

    /**
     * The first step of every refresh: the time limit must be stored before loadSubscribeData
     * runs, because setViewModel and isRangeOut read mTimeLimit.
     */
    private void loadData() {
        RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), StudyRequestService.class)
                .getSubscribeTimeLimit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MasterSubscribeTimeLimitBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here stops the chain, so the ranges are not requested and the
                        // error state shows.
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        if (!SlpNetworkManager.isNetwrokEnable(MasterSubscribeActivity.this)) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(MasterSubscribeTimeLimitBean masterSubscribeTimeLimitBean) {
                        // A null body also stops the chain with ERROR; only a non-null limit goes
                        // on to load the ranges.
                        if (masterSubscribeTimeLimitBean != null) {
                            mTimeLimit = masterSubscribeTimeLimitBean.getCurrent_time_limit();
                            loadSubscribeData();
                        } else {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        }
                    }
                });
    }

    /**
     * Opens the teacher search screen without extras and leaves this screen open.
     */
    public void searchOtherTeacher() {
        Intent intent = new Intent(this, TeacherResearchActivity.class);
        startActivity(intent);
    }

    /**
     * Second step of the refresh: it fetches this teacher's ranges and hands them to setViewModel.
     */
    private void loadSubscribeData() {
        // 请求数据
        RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), StudyRequestService.class)
                .getMasterSubscribeRange(mTeacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MasterSubscribeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing first means a later setViewModel, or the notify calls below,
                        // never see ranges from an earlier load.
                        originalData.clear();
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        if (!SlpNetworkManager.isNetwrokEnable(MasterSubscribeActivity.this)) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                        mAdapter.notifyDataSetChanged();
                        mAvailableSubscribeTimeModel.notifyChange();
                    }

                    @Override
                    public void onNext(MasterSubscribeBean masterSubscribeBean) {
                        originalData.clear();
                        // The response's range list must not be null, since addAll throws
                        // NullPointerException on null.
                        originalData.addAll(masterSubscribeBean.getSubscribe_range());
                        setViewModel();
                    }
                });
    }

    /**
     * extract subscribe 7 days bean  to mSelectedSubscribeData
     */
    private void setViewModel() {

        // Rebuilds the screen from originalData in four steps: select the first date with a free
        // slot (status 0), refresh the spinner, mark on each day item the slot booked by the
        // current user (status 1 with their student id), and set the no-data flag. An empty
        // originalData skips all of this and only sets FINISHED with no data.
        if (!originalData.isEmpty()) {
            // 设置 可选 预约日期
            String firstAvailableDate = null;
            for (MasterSubscribeRangeBean1 masterSubscribeRangeBean : originalData) {
                List<MasterSubscribeRangeBean1.Range> ranges = masterSubscribeRangeBean.getRanges();

                // Checked at the top of the next outer pass, so scanning stops at the first date,
                // in server order, that has a free slot.
                if (firstAvailableDate != null) {
                    break;
                }

                for (MasterSubscribeRangeBean1.Range range : ranges) {
                    // 可预约
                    if (range.getStatus() == 0) {
                        firstAvailableDate = masterSubscribeRangeBean.getSubscribe_date();
                        // A date that is not among the seven days leaves index 0; for example, if
                        // the first date with a free slot matches day 2, the selection becomes 2.
                        int selectedIndex = 0;
                        for (int i = 0; i < mSubscribe7DaysModel.getDays().size(); i++) {
                            if (mSubscribe7DaysModel.getDays().get(i).getDate().equals(firstAvailableDate)) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        mSubscribe7DaysModel.setSelectedIndex(selectedIndex);
                        break;
                    }
                }
            }

            // 更新可选时段
            updateRangeSpinner();

            // Every day item is reset first, so slots the user no longer holds disappear from the
            // list.
            for (HasSubscribeItemModel item : mSelectedSubscribeData) {
                item.setRangeBean(null);
                item.setRangeText(null);
            }

            for (MasterSubscribeRangeBean1 masterSubscribeRangeBean : originalData) {

                for (HasSubscribeItemModel item : mSelectedSubscribeData) {
                    Subscribe7DaysModel.DayEntity dayEntity = item.getDayEntity();

                    // Dates are compared as strings, ignoring case, against each day entity's
                    // date.
                    if (masterSubscribeRangeBean.getSubscribe_date().equalsIgnoreCase(dayEntity.getDate())) {


                        List<MasterSubscribeRangeBean1.Range> ranges = masterSubscribeRangeBean.getRanges();

                        for (MasterSubscribeRangeBean1.Range range : ranges) {
                            // 被我预约
                            if (range.getStatus() == 1) {

                                // When several ranges on one date belong to the current user, the
                                // last one in the list wins, since setRangeBean overwrites the
                                // item's range.
                                if (range.getStudent_id().equals(UserInfoBiz.getInstance().getUserInfo().getId())) {
                                    item.setRangeBean(range);
                                }
                            }
                        }

                        // Each server date matches at most one day item, so the inner loop stops
                        // at the first match.
                        break;
                    }
                }
            }
            // Only the items with isShowDeleteIcon true reach the adapter, which is what the
            // booked-slot list and isDisplaySubscribed count.
            List<HasSubscribeItemModel> deleteIconList = new ArrayList<>();
            for (HasSubscribeItemModel itemModel : mSelectedSubscribeData) {
                if (itemModel.isShowDeleteIcon()) {
                    deleteIconList.add(itemModel);
                }
            }

            mAdapter.update(deleteIconList);
            mAvailableSubscribeTimeModel.notifyChange();


            // Data counts as present when any range is still outside the time limit and is not
            // booked by another student: either its status is not 1, or it is status 1 with the
            // user's own id.
            boolean isNoData = true;
            for (MasterSubscribeRangeBean1 masterSubscribeRangeBean : originalData) {

                String date = masterSubscribeRangeBean.getSubscribe_date();
                List<MasterSubscribeRangeBean1.Range> ranges = masterSubscribeRangeBean.getRanges();

                for (MasterSubscribeRangeBean1.Range range : ranges) {
                    // Example with a limit of 30: a free slot starting in 20 minutes is out and
                    // does not count, while one starting in 45 minutes clears isNoData.
                    if (!(isRangeOut(date, range, mTimeLimit)) && (range.getStatus() != 1 || range.getStudent_id().equals(UserInfoBiz.getInstance().getUserInfo().getId()))) {
                        isNoData = false;
                        break;
                    }
                }
            }

            mAvailableSubscribeTimeModel.isNodata.set(isNoData);
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);

        } else {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            mAvailableSubscribeTimeModel.isNodata.set(true);
        }

        // Runs on both branches so the list and the time model redraw after the data changes.
        mAdapter.notifyDataSetChanged();
        mAvailableSubscribeTimeModel.notifyChange();
    }

    /**
     * Collects the status-0 ranges of the selected day's date and passes that date and list to the
     * time model; a date missing from originalData gives an empty list.
     */
    private void updateRangeSpinner() {
        List<MasterSubscribeRangeBean1.Range> selectedRanges = new ArrayList<>();

        for (MasterSubscribeRangeBean1 masterSubscribeRangeBean : originalData) {

            // Looks up the selected day's date by index each time, so it follows whatever
            // setSelectedIndex was last called with.
            if (masterSubscribeRangeBean.getSubscribe_date().equalsIgnoreCase(mSubscribe7DaysModel.getDays().get(mSubscribe7DaysModel.getSelectedIndex()).getDate())) {

                List<MasterSubscribeRangeBean1.Range> ranges = masterSubscribeRangeBean.getRanges();

                for (MasterSubscribeRangeBean1.Range range : ranges) {
                    // 可预约
                    if (range.getStatus() == 0) {
                        selectedRanges.add(range);
                    }
                }

                // 如果是第一天，去除不可以预约的时间
                if (mSubscribe7DaysModel.getSelectedIndex() == 0) {

                    if (!selectedRanges.isEmpty()) {
                        Calendar calendar = Calendar.getInstance();
                        int currentTimeInt = Integer.parseInt(RANGE_TIME_FORMAT.format(calendar.getTime()).replace(":", ""));
                        List<MasterSubscribeRangeBean1.Range> tempList = new ArrayList<>();
                        for (MasterSubscribeRangeBean1.Range range : selectedRanges) {
                            // 开始预约 时间已经过了，则不用显示
                            if (!(isRangeOut(masterSubscribeRangeBean.getSubscribe_date(), range, mTimeLimit))) {
                                tempList.add(range);
                            }
                        }
                        selectedRanges.clear();
                        selectedRanges.addAll(tempList);
                    }
                }
                // Stops at the first matching date, so duplicate dates in originalData after it
                // are ignored.
                break;
            }
        }

        // The date passed on comes from the day model, so the time model gets a date even when the
        // server sent no ranges for it.
        mAvailableSubscribeTimeModel.setData(mSubscribe7DaysModel.getDays().get(mSubscribe7DaysModel.getSelectedIndex()).getDate(), selectedRanges);

    }

    /**
     * 判断时段的开始时间是不是超过了限制的时间
     * @param dateString 日期
     * @param range 时段
     * @param limitTime 限制时间,单位是分钟
     * @return true,过了限制的时间;false,还没有过限制的时间
     */
    private boolean isRangeOut(String dateString, MasterSubscribeRangeBean1.Range range, int limitTime) {

        // choose stays 0 when parsing fails, which the check below treats as not out.
        Date chooseDate = null;
        long choose = 0;

        // The date and start time are read as Asia/Shanghai wall time whatever the device zone is;
        // current is absolute milliseconds, so the zone only affects parsing.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar calendar = Calendar.getInstance(timeZone);
        long current = calendar.getTimeInMillis();
        // The input is expected in the form date, a space, then hours and minutes, joined from
        // dateString and the range's start time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(timeZone);

        try {
            String time = range.getStart_time();
            chooseDate = format.parse(dateString + " " + time);
            choose = chooseDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 解析时间出错时,不认为时间已经过了
        if (choose != 0 && (choose - current) / 60000 < limitTime) {
            return true;
        }

        return false;

    }

    private void showCompleteButton(boolean isShow) {

        if (isShow) {
            mTitleBar.setRightText(getResources(), R.string.slp_dt_edit_complete);
        } else {
            mTitleBar.setRightText(null);
        }
    }

    @Override
    public void onClickErrorState(View view) {
        // Retrying from the error view restarts the whole chain from the time limit.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData();
    }

    @Override
    public void onClickTitleRight(View v) {
        // The title bar's right action simply closes the screen.
        finish();
    }

    /**
     * 预约7天发生改变
     */
    public void onClickSubscribe7Days(View itemView, int selectedDayIndex) {

        // Only the spinner list is rebuilt; the booked-slot list and the no-data flag are left as
        // they were.
        mSubscribe7DaysModel.setSelectedIndex(selectedDayIndex);

        // 更新 Spinner 数据
        updateRangeSpinner();
    }

    /**
     * 可预约时间发生改变
     */
    public void onAvailableTimeSelected(AdapterView<?> parent, View itemView, int i) {

        // The first callback for a given spinner view counts as its initial selection and only
        // tags the view, so selectedTimeModelIndex keeps its old value until the user really picks
        // a slot.
        if (null == parent.getTag(R.id.tag_view_init)) {
            // init tag
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            selectedTimeModelIndex = i;
        }
    }

    /**
     * 点击预约
     */
    public void onClickSubscribe(View btn) {

        // With no free slots the click does nothing.
        if (!mAvailableSubscribeTimeModel.getRanges().isEmpty()) {

            MasterSubscribeRangeBean1.Range range = mAvailableSubscribeTimeModel.getRanges().get(selectedTimeModelIndex);

            // A null entry at the chosen index opens no dialog.
            if (range != null) {

                showSubscribeConfirmDialog(range);
            }

        }
    }

    /**
     * Used by both uploadImages and retryUpload, so a retried upload ends in the same booking
     * path: success posts the booking with the file info, and failure ends loading and offers a
     * retry.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {

        @Override
        public void uploadSuccess(List<Dentry> dentryList) {
            List<AttachUploadInfo> attachUploadInfoList = dentryToAttachUploadInfo(dentryList);
            postSubscribe(attachUploadInfoList);
        }

        @Override
        public void uploadFail(String errmsg) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            showRetryDialog(errmsg);
        }

        // A null or empty list gives an empty list, and null entries are skipped, so the result
        // may hold fewer items than were uploaded.
        private List<AttachUploadInfo> dentryToAttachUploadInfo(List<Dentry> dentryList) {
            List<AttachUploadInfo> attachUploadInfoList = new ArrayList<>();
            if (null != dentryList && !dentryList.isEmpty()) {
                for (Dentry dentry : dentryList) {
                    AttachUploadInfo attachUploadInfo = new AttachUploadInfo();
                    if (null != dentry) {

                        AttachSessionInfo attachSession = new AttachSessionInfo();
                        String downLoadUrl = null;
                        try {
                            // A failure to build the download URL is only logged, and the
                            // attachment is still added with a null access URL.
                            downLoadUrl = CSClient.getDownloadUrlByDentryId(CsUtil.getInstance().getCsServiceName(), dentry.getDentryId().toString(), 0, null, null);

                        } catch (Exception e) {
                            Log.e(TAG, "getDownloadUrlByDentryId:" + e.getMessage());
                        }
                        attachSession.setAccess_url(downLoadUrl);
                        attachSession.setDist_path(CsUtil.getInstance().getDistPath());
                        attachUploadInfo.setUpload_session(attachSession);

                        AttachDentryInfo attachDentry = new AttachDentryInfo();
                        attachDentry.setDentry_id(dentry.getDentryId().toString());
                        attachDentry.setName(dentry.getName());
                        if (dentry.getINode() != null) {
                            attachDentry.setMd5(dentry.getINode().getMd5());
                            attachDentry.setMime(dentry.getINode().getMIME());
                            // The long size is narrowed to int; md5, mime and size stay unset when
                            // the dentry has no inode.
                            attachDentry.setSize((int) dentry.getINode().getSize());
                        }
                        attachUploadInfo.setUpload_info(attachDentry);

                        attachUploadInfo.setSource_file_name(dentry.getName());

                        attachUploadInfoList.add(attachUploadInfo);
                    }
                }
            }

            return attachUploadInfoList;
        }

    };

    /**
     * Nothing is uploaded, and no loading state is shown, when checkNetWork(true) returns false.
     */
    private void uploadImages(List<AttachmentBean> imageList) {

        if (!NetWorkUtil.checkNetWork(true)) {
            return;
        }

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        List<String> uploadPaths = new ArrayList<>();
        for (AttachmentBean fileBean : imageList) {
            // Each attachment's url is used as the path to upload; from the picker these are URI
            // strings.
            uploadPaths.add(fileBean.getUrl());
        }
        CsUtil.getInstance().batchSyncFiles(this, uploadPaths, mUploadFilesListener);
    }

    private void postSubscribe(List<AttachUploadInfo> attachUploadInfoList) {
        // Reads the slot, date and weekday from the current models at the moment it runs, which is
        // after the upload finishes when images were attached.
        MasterSubscribeRangeBean1.Range range = mAvailableSubscribeTimeModel.getRanges().get(selectedTimeModelIndex);

        if (range != null) {
            // 提交预约请求
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
            final MasterSubscribeBody masterSubscribeBody = new MasterSubscribeBody();
            masterSubscribeBody.setSubscribe_date(mAvailableSubscribeTimeModel.getDate());
            masterSubscribeBody.setStart_time(range.getStart_time());
            masterSubscribeBody.setEnd_time(range.getEnd_time());
            masterSubscribeBody.setWeek_day(mSubscribe7DaysModel.getDays().get(mSubscribe7DaysModel.getSelectedIndex()).getIntWeekDay());

            // 去除首尾空白后提交
            masterSubscribeBody.setSubscribe_reason(null == mSubscribe7DaysModel.getSubscribeReason() ? null : mSubscribe7DaysModel.getSubscribeReason().trim());

            // Null when no images were chosen, and otherwise one entry per uploaded file that
            // converted.
            masterSubscribeBody.setAttachments(attachUploadInfoList);

            RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), StudyRequestService.class)
                    .postMasterSubscribe(mTeacherId, masterSubscribeBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            // Reloads first, then shows the result, hides the keyboard, clears the
                            // reason field, which through the text watcher also clears the stored
                            // reason, and resets the image picker.
                            loadData();
                            String time = SubscribeUtil.getTimeRangeFormat2(range.getStart_time(), range.getEnd_time());
                            showResultDialog(R.string.slp_dt_ms_subscribe_success, getString(R.string.slp_dt_ms_subscribe_success_time_format, time));
                            SoftInputUtil.hideSoftInput(MasterSubscribeActivity.this);
                            mBinding.etSubscribeDesc.setText("");
                            resetImageSelect();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!SlpNetworkManager.isNetwrokEnable(MasterSubscribeActivity.this)) {
                                showToast(R.string.slp_sdk_view_network_invalid);
                            } else {
                                String code = SdpErrorCodeUtil.getSdpNativeCode(e);
                                // Only this code gets mTimeLimit in its message; every other code
                                // maps to a message through ErrorMsgUtil.
                                if ("FEP/SUBSCRIBE_BEFORE_HALF_HOUR".equals(code)) {
                                    //不能预约半小时之内的老师
                                    showResultDialog(R.string.slp_dt_ms_subscribe_fail, getString(ErrorMsgUtil.getMessageResId(code), mTimeLimit));
                                } else {
                                    showResultDialog(R.string.slp_dt_ms_subscribe_fail, getString(ErrorMsgUtil.getMessageResId(code)));
                                }
                            }
                            // Reloading after a failure refreshes the slots, since the chosen slot
                            // may no longer be free.
                            loadData();
                        }

                        @Override
                        public void onNext(Void result) {

                        }
                    });

        }
    }


    ////////////////////////////     以下是图片选择回调      /////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that succeeded with request codes 10 or 11 are handled; all others are
        // ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == 10 || requestCode == 11) {
                addPhotoImage(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Checks resultCode again, because it is public and may be called apart from onActivityResult.
     */
    public void addPhotoImage(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            // 10: 拍照, 11: 选择图片
            if (requestCode == 10) {
                Log.d(TAG, "--拍照回调！");
                addCurrentImageFromCamera();
            } else if (requestCode == 11) {
                Log.d(TAG, "--选择图片回调！");
                if (data != null) {
                    // The picker result becomes a list of URI strings, and each one is wrapped in
                    // an AttachmentBean whose url is that string.
                    List<String> select = getSelectImageList(data);
                    if (select != null && !select.isEmpty()) {
                        List<AttachmentBean> attachmentBeanList = new ArrayList<>();
                        for (String name : select) {
                            AttachmentBean attachmentBean = new AttachmentBean();
                            attachmentBean.setUrl(name);
                            attachmentBeanList.add(attachmentBean);
                        }
                        // New images are appended without reordering the ones already shown.
                        addImages(attachmentBeanList, false);
                    }
                }
            }
        }
    }

    /**
     * Never returns null: a missing intent, an empty result or picks without a URI all give an
     * empty or shorter list.
     */
    private static List<String> getSelectImageList(Intent intent) {
        List<String> list = new ArrayList<>();
        if (intent != null) {
            PhotoIncludeVideoResult photoIncludeVideoResult = PhotoPickerManger.getPickerResultFromActivityResult(intent);
            if (null != photoIncludeVideoResult && null != photoIncludeVideoResult.getPickerDataList() && !photoIncludeVideoResult.getPickerDataList().isEmpty()) {
                for (IPickerData tempIpickerData : photoIncludeVideoResult.getPickerDataList()) {
                    if (tempIpickerData.getUri() != null) {
                        list.add(tempIpickerData.getUri().toString());
                    }
                }
            }
        }
        return list;
    }

    public void addCurrentImageFromCamera() {
        // The photo view reads the captured image itself; nothing from the result intent is passed
        // along.
        mBinding.ppvAnswer.addCurrentImageFromCamera();
    }

    public void addImages(List<AttachmentBean> paths, boolean isReorder) {
        mBinding.ppvAnswer.addImages(paths, isReorder);
    }

    public void resetImageSelect() {
        mBinding.ppvAnswer.reset();
    }


    public List<AttachmentBean> getImages() {
        // This list from the photo view is what the booking confirm dialog checks to decide
        // whether to upload first.
        return mBinding.ppvAnswer.getImagePathList();
    }


    public void retryUpload() {
        // Retries through CsUtil with the same listener, so success still leads to postSubscribe.
        CsUtil.getInstance().retryUpload(mUploadFilesListener);

    }

    public void showRetryDialog(String Msg) {
        // Shown without a title; OK retries the upload and cancel leaves the booking unsent.
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int selectedIndex) {
                retryUpload();
            }

            @Override
            public void onCancel(int selectedIndex) {

            }
        });
        dialog.setMessage(Msg);
        dialog.show();
    }
}
