/*
 * Hosts a seven-page ViewPager for editing a master teacher's weekly bookable time ranges, and
 * drives the cycle of loading and editing them. The presenter's refreshData chains three requests
 * in order: the time limit, the workday ranges, then the booked ranges. It stores the limit and
 * the seven day entries in the activity-level view model, decides whether each range is enabled,
 * hands day i to page i's view model, and finally flags ranges that students have booked.
 * setOrCancelSubscribe checks a tapped range against the limit and asks for confirmation. It may
 * first cancel a student's booking, then requestSetOrCancel uploads the merged week and reloads
 * it. Load paths finish through loadover, which stops the activity's loading indicator and every
 * page's loading state.
 */
package com.nd.android.slp.doubleteacher;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.viewpager.widget.ViewPager;

import com.nd.android.slp.doubleteacher.biz.SlpTeacherNetBiz;
import com.nd.android.slp.doubleteacher.fragment.SetMasterSubscribeTimeFragment;
import com.nd.android.slp.doubleteacher.model.CancelStuSubscribeParam;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRanggeListEntity;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeTimeLimitBean;
import com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm;
import com.nd.android.slp.doubleteacher.util.SubscribeUtil;
import com.nd.android.slp.doubleteacher.view.SubscribeConfirmDialog;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseFragmentPagerAdapter;
import com.nd.sdp.slp.sdk.teacer.widget.ToastManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SetMasterSubscribeTimeActivity extends BasePActivity {

    /**
     * Activity-level state: the fetched time limit plus allSubscribes, the seven day entries of
     * the current week. The page view models receive the same day objects, so range flags changed
     * here also show on the pages. setOrCancelSubscribe and requestSetOrCancel both read it.
     */
    private SetMasterSubscribeTimeVm mViewModel;
    private ViewPager mViewPager;
    /**
     * Parallel to mFragmentViewModels: index i in both lists is page i, from 0 to 6.
     */
    private List<SetMasterSubscribeTimeFragment> mDFragments;
    /**
     * Per-page view models, kept so refreshData can push the limit and day i into page i after
     * each load.
     */
    private List<SetMasterSubscribeTimeVm> mFragmentViewModels;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_double_teacher_activity_set_master_subscribe_time);
        setTitleText(getString(R.string.slp_teacher_subscribe_set_title));

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewModel = new SetMasterSubscribeTimeVm();

        // Pages and their view models are built before the first load is started, so load
        // callbacks find mFragmentViewModels already filled with seven entries.
        initFragments();
        mPresenter.firstInitData();
    }

    /**
     * Scrolls smoothly to a page (0 to 6). The null check covers calls made before onCreate has
     * found the pager.
     */
    public void setCurrentItem(int current) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(current, true);
        }
    }

    /**
     * Entry point for setting or cancelling one range of one day. It returns silently if an
     * argument is null or the time limit has not been loaded yet. A past requestTime, or a range
     * outside the current time limit, only produces an information dialog. Any other case shows an
     * OK/Cancel confirmation whose OK starts the network work.
     */
    public void setOrCancelSubscribe(final boolean isSet, final MasterSubscribeRangeBean1 subscribeRange,
                                     final MasterSubscribeRangeBean1.Range range, long requestTime) {
        if (subscribeRange == null || range == null) {
            return;
        }
        if(mViewModel==null||mViewModel.allSubscribes==null||mViewModel.subscribeLimit.get()==null){
            return;
        }
        // Rejects a requestTime that is already in the past, unless it equals the limit's current
        // effective time. For example, with effective time 1000 and requestTime 900 earlier than
        // now, tip5 is shown and nothing is sent. With requestTime 1000, the check passes and the
        // range test follows.
        if (mViewModel.subscribeLimit.get()
                .getCurrent_effective_time() != requestTime
                && (new Date().getTime() > requestTime)) {

            // A single-button notice; onConfirm is empty, so confirming starts no request.
            Dialog dialog = new SubscribeConfirmDialog(this, null, Html.fromHtml(getString(R.string.slp_teacher_subscribe_time_limit_tip5)),
                    getString(R.string.sdk_common_teacher_subscribe_dialog_ok), null,
                    new SubscribeConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(final Dialog dialog1) {

                        }
                    }
            );
            dialog.show();
            return;
        }
        // Here isRangeOut gets the current time limit, while the enable pass in refreshData passes
        // 0. So a range can be enabled on screen and still be refused at this point.
        if (SubscribeUtil.isRangeOut(subscribeRange.getSubscribe_date(), range, mViewModel.subscribeLimit.get().getCurrent_time_limit())) {

            Dialog dialog;
            if (isSet) {
                // 超出时间限制
                dialog = new SubscribeConfirmDialog(this, null, Html.fromHtml(String.format(getString(R.string.slp_teacher_subscribe_time_limit_tip),
                                mViewModel.subscribeLimit.get().getCurrent_time_limit())),
                        getString(R.string.sdk_common_teacher_subscribe_dialog_ok), null,
                        new SubscribeConfirmDialog.ButtonClickListener() {
                            @Override
                            public void onConfirm(final Dialog dialog) {

                            }
                        }
                );
                dialog.show();
            } else {
                // When cancelling an out-of-limit range, a booked range gets tip2 and an unbooked
                // one gets tip3. Both are notices only.
                if (range.isSubscribed()) {
                    // 已被预约并且无法合法取消
                    dialog = new SubscribeConfirmDialog(this, null, Html.fromHtml(String.format(getString(R.string.slp_teacher_subscribe_time_limit_tip2),
                                    mViewModel.subscribeLimit.get().getCurrent_time_limit())),
                            getString(R.string.sdk_common_teacher_subscribe_dialog_ok), null,
                            new SubscribeConfirmDialog.ButtonClickListener() {
                                @Override
                                public void onConfirm(final Dialog dialog) {

                                }
                            }
                    );
                    dialog.show();
                } else {
                    // 超出时间限制
                    dialog = new SubscribeConfirmDialog(this, null, Html.fromHtml(String.format(getString(R.string.slp_teacher_subscribe_time_limit_tip3),
                                    mViewModel.subscribeLimit.get().getCurrent_time_limit())),
                            getString(R.string.sdk_common_teacher_subscribe_dialog_ok), null,
                            new SubscribeConfirmDialog.ButtonClickListener() {
                                @Override
                                public void onConfirm(final Dialog dialog) {

                                }
                            }
                    );
                    dialog.show();
                }
            }
        } else {
            Dialog dialog;
            String title = null;
            // The confirmation has no title; tip6 is used when setting and tip7 when cancelling.
            Spanned message = Html.fromHtml(getString(isSet ? R.string.slp_teacher_subscribe_time_limit_tip6
                    : R.string.slp_teacher_subscribe_time_limit_tip7));
            final String ok = getString(R.string.sdk_common_teacher_subscribe_dialog_ok);
            final String cancel = getString(R.string.sdk_common_teacher_subscribe_dialog_cnacel);
            dialog = new SubscribeConfirmDialog(this, title,
                    message,
                    ok, cancel,
                    new SubscribeConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(final Dialog dialog) {
                            // Loading is shown before any request. Each branch below must end in
                            // dismissLoading, either directly or through refreshData and loadover.
                            showLoading("");
                            // Cancelling a range a student has already booked first removes that
                            // booking, using the student id, the range times and the day's date
                            // and weekday. The week is uploaded only after that succeeds. On
                            // failure, the base handler reports the error and loading is
                            // dismissed, so the range stays as it was.
                            if (!isSet && range.isSubscribed()) {
                                CancelStuSubscribeParam param = new CancelStuSubscribeParam();
                                param.setStudent_id(range.getStudent_id());
                                param.setStart_time(range.getStart_time());
                                param.setEnd_time(range.getEnd_time());
                                param.setSubscribe_date(subscribeRange.getSubscribe_date());
                                param.setWeek_day(subscribeRange.getWeek_day());
                                SlpTeacherNetBiz.postCancelStudentSubscribeRequest(param, new IBizCallback<Void, IToastView>() {
                                    @Override
                                    public void onSuccess(Void o) {
                                        requestSetOrCancel(isSet, subscribeRange, range);
                                    }

                                    @Override
                                    public void onFailure(int i, String s, String s1) {
                                        super.onFailure(i, s, s1);
                                        dismissLoading();
                                    }
                                });
                            } else {
                                requestSetOrCancel(isSet, subscribeRange, range);
                            }
                        }
                    }
            );
            dialog.show();
        }
    }

    /**
     * Wraps the single edited range in a fresh day bean that carries the tapped day's weekday and
     * date. SubscribeUtil.getAllSetSubscribe then merges that bean into the full week according to
     * isSet, and the resulting list is uploaded. A null merge result only dismisses loading. A
     * successful upload reloads everything, so the screen shows the server's state rather than a
     * local edit.
     */
    private void requestSetOrCancel(final boolean isSet, final MasterSubscribeRangeBean1 subscribeRange,
                                    final MasterSubscribeRangeBean1.Range range) {
        final MasterSubscribeRangeBean1 bean = new MasterSubscribeRangeBean1();
        // The flatMap parameter shadows isSet with the same value that was passed to just.
        Observable.just(isSet)
                .flatMap(new Func1<Boolean, Observable<List<MasterSubscribeRangeBean1>>>() {
                    @Override
                    public Observable<List<MasterSubscribeRangeBean1>> call(Boolean isSet) {
                        bean.setWeek_day(subscribeRange.getWeek_day());
                        bean.setSubscribe_date(subscribeRange.getSubscribe_date());
                        List<MasterSubscribeRangeBean1.Range> rangeList = new ArrayList<>();
                        rangeList.add(range);
                        bean.setRanges(rangeList);
                        // The merge reads mViewModel.allSubscribes on an io thread; the result is
                        // then delivered to the main thread for the upload call.
                        return Observable.just(SubscribeUtil.getAllSetSubscribe(mViewModel.allSubscribes, isSet, bean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MasterSubscribeRangeBean1>>() {
                    @Override
                    public void call(List<MasterSubscribeRangeBean1> subscribeRangeBeen) {
                        if (subscribeRangeBeen != null) {
                            // This callback is tied to the presenter's view reference, unlike the
                            // cancel-booking callback, which has none.
                            SlpTeacherNetBiz.putSubscribeRangeRequest(subscribeRangeBeen, new IBizCallback<Void, SetMasterSubscribeTimeActivity>(mPresenter.getViewRef()) {
                                @Override
                                public void onSuccess(Void o) {
                                    /**
                                     * 区间上传成功后，重新刷新
                                     */
                                    refreshData();
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMsg, String errorDetail) {
                                    // This one error code gets its own toast instead of the base
                                    // class's default failure handling.
                                    if ("FEP/MASTER_NOT_EXIST".equals(errorMsg)) {
                                        ToastManager.getInstance().showToast(getApplicationContext(), getString(R.string.slp_error_msg_master_not_exist_tip));
                                    } else {
                                        super.onFailure(errorCode, errorMsg, errorDetail);
                                    }
                                    // Loading is dismissed in both failure branches; the success
                                    // path leaves it to the reload.
                                    dismissLoading();
                                }
                            });
                        } else {
                            dismissLoading();
                        }

                    }
                });
    }

    /**
     * Creates exactly seven pages with their own view models. The first page hides its left arrow
     * and the last hides its right arrow, and curentPos records each page's index. The offscreen
     * limit equals the page count, so the pager keeps all seven pages attached rather than
     * recreating them while swiping.
     */
    public void initFragments() {
        mDFragments = new ArrayList<>();
        mFragmentViewModels = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            SetMasterSubscribeTimeVm viewModel = new SetMasterSubscribeTimeVm();
            if (i == 0) {
                viewModel.isDisplayLeftArrow.set(false);
            }
            if (i == 6) {
                viewModel.isDisplayRightArrow.set(false);
            }
            viewModel.curentPos = i;
            SetMasterSubscribeTimeFragment fragment = SetMasterSubscribeTimeFragment.newInstance(viewModel);
            mDFragments.add(fragment);
            mFragmentViewModels.add(viewModel);
        }
        mViewPager.setOffscreenPageLimit(mDFragments.size());
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mDFragments));
    }

    @Override
    protected BasePresenter createPresenter() {
        // refreshData runs the three requests one inside another, each starting only from the
        // previous success. A failure or a null result at any step calls loadover and shows the
        // failure view.
        return new BasePresenter() {
            @Override
            public void refreshData() {
                SlpTeacherNetBiz.getSubscribeTimeLimit(new IBizCallback<MasterSubscribeTimeLimitBean, SetMasterSubscribeTimeActivity>(getViewRef()) {
                    @Override
                    public void onFailure(int i, String s, String s1) {
                        super.onFailure(i, s, s1);
                        loadover();
                        showFailureView();
                    }

                    @Override
                    public void onSuccess(final MasterSubscribeTimeLimitBean masterSubscribeTimeLimitBean) {
                        if (masterSubscribeTimeLimitBean != null) {
                            // The limit is stored before the workday request so the enable pass
                            // below can read it.
                            mViewModel.subscribeLimit.set(masterSubscribeTimeLimitBean);
                            SlpTeacherNetBiz.getSubscribeWorkday(new IBizCallback<MasterSubscribeRanggeListEntity, IToastView>() {
                                @Override
                                public void onFailure(int i, String s, String s1) {
                                    super.onFailure(i, s, s1);
                                    loadover();
                                    showFailureView();
                                }

                                @Override
                                public void onSuccess(MasterSubscribeRanggeListEntity masterSubscribeRanggeListEntity) {
                                    // Exactly seven day entries are required, one per page. Any
                                    // other count is treated as a failure and leaves the previous
                                    // allSubscribes untouched, because the clear happens only
                                    // inside this branch.
                                    if (masterSubscribeRanggeListEntity != null && masterSubscribeRanggeListEntity.items != null && masterSubscribeRanggeListEntity.items.size() == 7) {
                                        mViewModel.allSubscribes.clear();
                                        mViewModel.allSubscribes.addAll(masterSubscribeRanggeListEntity.items);
                                        //根据限制状态设置预约是否有效
                                        for (MasterSubscribeRangeBean1 rangeBean1 : masterSubscribeRanggeListEntity.items) {
                                            if (rangeBean1.getRanges() != null) {
                                                for (MasterSubscribeRangeBean1.Range range : rangeBean1.getRanges()) {
                                                    // A range is enabled only when the limit allows
                                                    // editing, its status is 1 and isRangeOut with a
                                                    // limit of 0 says it is not out. For example,
                                                    // current_is_allow false disables every range.
                                                    // Status 0 disables the range whatever its time.
                                                    // Status 1 inside the allowed time enables it.
                                                    if (mViewModel.subscribeLimit.get() != null && !mViewModel.subscribeLimit.get().isCurrent_is_allow()) {
                                                        range.setEnable(false);
                                                    } else {
                                                        if (range.getStatus() == 1) {
                                                            //判断预约时间是否可用
                                                            if (SubscribeUtil.isRangeOut(rangeBean1.getSubscribe_date(), range, 0)) {
                                                                range.setEnable(false);
                                                            } else {
                                                                range.setEnable(true);
                                                            }

                                                        } else {
                                                            range.setEnable(false);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Page i receives day i. These are the same objects held
                                        // in allSubscribes, so the booking flags set by the next
                                        // request also reach the pages.
                                        if (mFragmentViewModels != null && mFragmentViewModels.size() == 7) {
                                            for (int i = 0; i < mFragmentViewModels.size(); i++) {
                                                SetMasterSubscribeTimeVm viewModel = mFragmentViewModels.get(i);
                                                viewModel.subscribeLimit.set(mViewModel.subscribeLimit.get());
                                                viewModel.currentSubscribe.set(masterSubscribeRanggeListEntity.items.get(i));
                                            }
                                        }
                                        SlpTeacherNetBiz.getSubscribeRange(new IBizCallback<MasterSubscribeBean1, IToastView>() {
                                            @Override
                                            public void onFailure(int i, String s, String s1) {
                                                super.onFailure(i, s, s1);
                                                loadover();
                                                showFailureView();
                                            }

                                            @Override
                                            public void onSuccess(MasterSubscribeBean1 masterSubscribeBean) {
                                                // A null response counts as failure, but a response
                                                // with a null range list still ends in the success
                                                // view, just without booking flags.
                                                if (masterSubscribeBean != null) {
                                                    List<MasterSubscribeRangeBean1> stuSubscribeList = masterSubscribeBean.getSubscribe_range();
                                                    if (stuSubscribeList != null) {
                                                        // Every workday entry is compared with every booked
                                                        // entry, and iterRangeWhenEqual reports each
                                                        // matching pair of ranges. A match always marks the
                                                        // range as set and copies the student id and name.
                                                        // It is marked subscribed only when the booking's
                                                        // status is 1. notifyChange lets views bound to the
                                                        // range redraw.
                                                        for (MasterSubscribeRangeBean1 subscribeWorkday : mViewModel.allSubscribes) {
                                                            for (MasterSubscribeRangeBean1 subscribeBean : stuSubscribeList) {
                                                                SubscribeUtil.iterRangeWhenEqual(subscribeWorkday, subscribeBean, new SubscribeUtil.CallbackWhenEqual() {
                                                                    @Override
                                                                    public void whenEqual(MasterSubscribeRangeBean1.Range range1, MasterSubscribeRangeBean1.Range range2) {
                                                                        if (range2.getStatus() == 1) {
                                                                            range1.setSubscribed(true);
                                                                        } else {
                                                                            range1.setSubscribed(false);
                                                                        }
                                                                        range1.setSet(true);
                                                                        range1.setStudent_id(range2.getStudent_id());
                                                                        range1.setStudent_real_name(range2.getStudent_real_name());
                                                                        range1.notifyChange();
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }
                                                    loadover();
                                                    showSuccessView();
                                                } else {
                                                    loadover();
                                                    showFailureView();
                                                }
                                            }
                                        });
                                    } else {
                                        loadover();
                                        showFailureView();
                                    }
                                }
                            });
                        } else {
                            loadover();
                            showFailureView();
                        }

                    }
                });
            }
        };
    }

    /**
     * Public wrapper used after a successful upload; it does nothing if no presenter exists.
     */
    public void refreshData() {
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
    }

    /**
     * Ends a load: it dismisses the activity's loading indicator and then tells each of the seven
     * pages to stop its own loading state.
     */
    public void loadover() {
        // 结束当前加载
        dismissLoading();
        if (mDFragments != null) {
            for (SetMasterSubscribeTimeFragment fragment : mDFragments) {
                fragment.loadOver();
            }
        }
    }
}
