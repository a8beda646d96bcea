/*
 * Shows the reservation records for a date taken from the launching intent, with pull-to-refresh,
 * paging on scroll, a status filter popup and cancelling of reservations that have not started.
 * The presenter does all loading; this activity only forwards swipe, scroll, filter and dialog
 * events to it. The public loadover and dismissLoadMore end a load by clearing the refresh
 * spinner, the loading indicator and the paging footer. Two flags are shared by the scroll
 * callbacks, a background delay thread and dismissLoadMore, so the footer is added once per scroll
 * and removed again if no load follows.
 */
package com.nd.android.slp.doubleteacher;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBody1;
import com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm;
import com.nd.android.slp.doubleteacher.presenter.ReservationRecordPresenter;
import com.nd.android.slp.doubleteacher.view.SubscribeConfirmDialog;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindngActivity;

/**
 * 时间预约记录
 *
 */
public class ReservationRecordActivity extends BaseDatabindngActivity<ReservationRecordVm, ReservationRecordActivity, ReservationRecordPresenter> {

    public static final String INTENT_KEY_DATE = "INTENT_KEY_DATE";

    private PopupWindow mFilterPopuWindow;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerViewExt mRecyclerViewExt;

    /**
     * True while no footer is pending. onScrollUp sets it false when it adds the footer, and only
     * dismissLoadMore sets it back, so repeated scroll-up events add the footer once.
     */
    private boolean isCallDismissLoadMore = true;
    /**
     * Volatile because it is written by the scroll callback and read from the delay thread started
     * in onScrollUp.
     */
    private volatile boolean isCallLastItemVisible;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setTitleText(getString(R.string.slp_subscribe_recod_title));

        String date = getIntent().getStringExtra(INTENT_KEY_DATE);
        // If the extra is absent the date is null and is passed to the presenter unchanged.
        mPresenter.setDate(date);

        mSwipeLayout = findViewById(R.id.swipeLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshData();
            }
        });

        mRecyclerViewExt = findViewById(R.id.recycleViewExt);
        mRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                if (mRecyclerViewExt.getAdapter() instanceof RecyclerViewExtAdapter) {
                    Log.d(TAG, "====onScrollUp setDefaultFooterView()");
                    // The log above runs on every call; only the footer work is skipped while a
                    // footer is already pending.
                    if (!isCallDismissLoadMore) return;
                    ((RecyclerViewExtAdapter) mRecyclerViewExt.getAdapter()).setDefaultFooterView();
                    isCallDismissLoadMore = false;
                    isCallLastItemVisible = false;
                    // After about 50 ms the footer is removed on the UI thread unless
                    // onLastItemVisible fired in the meantime. For example, a scroll up that never
                    // reaches the last item adds the footer and then drops it.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // An interrupted sleep only prints the trace, then the last-item
                                // check still runs.
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (!isCallLastItemVisible) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadMore();
                                    }
                                });
                            }
                        }
                    }.start();
                }
            }

            @Override
            public void onLastItemVisible(int lastItemPosition) {
                isCallLastItemVisible = true;
                Log.d(TAG, "====onLastItemVisible loadMore();lastItemPosition :" + lastItemPosition);
                // loadMore runs on the UI thread about 100 ms later. The post sits inside the try,
                // so an interrupted sleep skips that load.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.loadMore();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        // Called after both listeners are attached, so events from the first load reach them.
        mPresenter.firstInitData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_double_teacher_activity_reservation_record;
    }

    @Override
    protected ReservationRecordPresenter createPresenter() {
        return new ReservationRecordPresenter();
    }

    /**
     * The footer is removed and the flag reset only for a RecyclerViewExtAdapter. With any other
     * adapter the flag stays unchanged.
     */
    public void dismissLoadMore() {
        if (mRecyclerViewExt != null && mRecyclerViewExt.getAdapter() instanceof RecyclerViewExtAdapter) {
            ((RecyclerViewExtAdapter) mRecyclerViewExt.getAdapter()).removeFooterView();
            isCallDismissLoadMore = true;
        }
    }

    /**
     * Ends both a pull-to-refresh and a paging load. Here it is never called, so it is open to
     * external callers.
     */
    public void loadover() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        dismissLoading();
        dismissLoadMore();
    }

    public void onCancelSubscribeClick(final MasterSubscribeBody1 body) {
        // A null body or any status other than "not_start" does nothing; no dialog is shown.
        if (body != null && "not_start".equals(body.getStatus())) {
            new SubscribeConfirmDialog(this,
                    null,
                    Html.fromHtml(getString(R.string.slp_teacher_subscribe_time_limit_tip8)),
                    getString(R.string.slp_teacher_subscribe_dialog_cnacel_subscribe),
                    getString(R.string.slp_teacher_subscribe_dialog_close),
                    new SubscribeConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            // The loading indicator is shown before the presenter checks the
                            // reservation.
                            showLoading("");
                            mPresenter.checkSubscribeData(body);
                        }
                    }).show();
        }

    }

    public void onFilterExpand(View v) {
        // The popup is built once and reused. Its width is the anchor's width at the first open,
        // and it binds to the same view model as the screen.
        if (mFilterPopuWindow == null) {
            ViewDataBinding binding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.slp_double_teacher_popuwin_filter_subscribe_status, null, false));
            binding.setVariable(BR.viewModel, mViewModel);
            mFilterPopuWindow = new PopupWindow(binding.getRoot(), v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent background, with focusable and outside-touchable set, lets a touch
            // outside close the popup, which then clears isExpandFilter through the dismiss
            // listener.
            mFilterPopuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mFilterPopuWindow.setFocusable(true);
            mFilterPopuWindow.setOutsideTouchable(true);
            mFilterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mViewModel.isExpandFilter.set(false);
                }
            });
        }
        mFilterPopuWindow.showAsDropDown(v);
        mViewModel.isExpandFilter.set(true);
    }

    /**
     * The chosen code is stored in the view model first. The refresh and dismiss run only if the
     * popup was ever created.
     */
    public void onFilterItemClick(String statusCode) {
        mViewModel.currentStatusCode.set(statusCode);
        if (mFilterPopuWindow != null) {
            mSwipeLayout.setRefreshing(true);
            mPresenter.refreshData();
            mFilterPopuWindow.dismiss();
        }
    }

}
