/*
 * Shows the list of transfers and keeps each row current while transfers run. Dagger injects the
 * SDK and a TransmitPresenter in setupActivityComponent. Once the reveal background reports state
 * 2, the presenter's refreshList feeds rows back through setTransmitDentries and setLoadingStatus.
 * The first setTransmitDentries call also registers this activity as a transmit observer and
 * subscribes to a one-second buffer of progress events, while state changes are applied to rows at
 * once. Rows are matched by transmit id, and an unknown dentry is appended only if its local file
 * exists; onDestroy releases the presenter, the observer and the subscription.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.adapter.UploadingAdapter;
import com.nd.android.sdp.netdisk.core.presenter.TransmitPresenter;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.ITransmitObserver;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseTranslucentActivity;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.dagger.UploadingActivityModule;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityUtil;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.android.sdp.netdisk.ui.utils.ToastUtils;
import com.nd.android.sdp.netdisk.ui.widget.DeleteTransmitDialog;
import com.nd.android.sdp.netdisk.ui.widget.RevealBackgroundView;
import com.nd.android.sdp.netdisk.ui.widget.SimpleDividerItemDecoration;
import com.nd.contentService.utils.ContentServiceExceptionUtils;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 上传列表界面
 */
public class UploadingActivity extends NetdiskBaseTranslucentActivity
        implements View.OnClickListener, TransmitPresenter.TransmitView, ITransmitObserver,
        RevealBackgroundView.OnStateChangeListener, DeleteTransmitDialog.DeleteCallback {

    @Inject
    NetDiskSdk netDiskSdk;
    @Inject
    TransmitPresenter presenter;

    private RecyclerView recyclerView;
    private TextView loadingInfoView;
    private UploadingAdapter adapter;
    private SimpleDividerItemDecoration dividerDecoration;

    /**
     * Carries progress events from onTransmitProgress to the buffered subscriber made in
     * setTransmitDentries; a PublishSubject does not replay, so events pushed before that
     * subscription exists reach no one.
     */
    private PublishSubject<TransmitDentry> transmitSubject = PublishSubject.create();
    /**
     * Set only when setTransmitDentries registers the observer; a null here means that never
     * happened, which is why onDestroy checks it.
     */
    private Subscription subscription;

    /**
     * Returns the adapter index of the row whose transmit id equals the dentry's, or -1 when
     * nothing matches, when the dentry or its id is null or empty, or when the view has no
     * UploadingAdapter. The scan is linear and stops at the first hit, so with duplicate ids the
     * lowest index wins.
     */
    private int findTransmitPosition(TransmitDentry dentry) {
        int position = -1;
        if (recyclerView != null && recyclerView.getAdapter() instanceof UploadingAdapter
                && dentry != null
                && !TextUtils.isEmpty(dentry.getTransmitId())) {
            UploadingAdapter adapter = (UploadingAdapter) recyclerView.getAdapter();
            List<TransmitDentry> list = adapter.getDentries();
            for (int i = 0; i < list.size(); i++) {
                TransmitDentry d = list.get(i);
                if (!TextUtils.isEmpty(d.getTransmitId())
                        && dentry.getTransmitId().equals(d.getTransmitId())) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Starts the screen with no window animation and passes the horizontal centre of the tapped
     * view as the reveal origin. For example, a view at screen x 100, y 400 with width 40 gives
     * {120, 400}, with y staying at the view's top edge.
     */
    public static void launch(View startingLocationView, Activity activity) {
        int[] startingLocation = new int[2];
        startingLocationView.getLocationOnScreen(startingLocation);
        startingLocation[0] += startingLocationView.getWidth() / 2;
        Intent intent = new Intent(activity, UploadingActivity.class);
        intent.putExtra("reveal_start_location", startingLocation);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Same key that launch writes the reveal origin under.
     */
    @Override
    protected String getExtraKey() {
        return "reveal_start_location";
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) $(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.netdisk_uploading_list);
        setTitle(toolbar.getTitle());
    }

    private void initEvent() {
    }

    private void initView() {
        recyclerView = (RecyclerView) $(R.id.rv_content);
        loadingInfoView = (TextView) $(R.id.tv_loading_info);

    }


    /**
     * Starts the adapter empty; rows arrive later from setTransmitDentries or from transmit
     * callbacks.
     */
    private void initViewValue() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new UploadingAdapter(new ArrayList<TransmitDentry>());
        recyclerView.setAdapter(adapter);
        dividerDecoration = new SimpleDividerItemDecoration(this);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void setupActivityComponent() {
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp()
                .plus(new UploadingActivityModule(this))
                .inject(this);
    }

    /**
     * Replaces the rows only once the views exist. On a call where this activity is not yet a
     * registered observer, it hooks into the SDK transmitter and starts the progress pipeline.
     * Later calls only refresh the rows, so no second subscription is made while the observer
     * stays registered.
     */
    @Override
    public void setTransmitDentries(List<TransmitDentry> dentries) {
        if (recyclerView != null) {
            adapter.setDentries(dentries);
            adapter.notifyDataSetChanged();
        }
        if (!netDiskSdk.getTransmit().isAddedObserver(this)) {
            netDiskSdk.getTransmit().addTransmitObserver(this);
            //按1秒缓冲进度事件，再逐条刷新界面
            subscription = transmitSubject.buffer(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                    .flatMapIterable(new Func1<List<TransmitDentry>, Iterable<TransmitDentry>>() {
                        @Override
                        public Iterable<TransmitDentry> call(List<TransmitDentry> dentries) {
                            return dentries;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<TransmitDentry>() {
                        @Override
                        public void call(TransmitDentry dentry) {
                            Log.i("Alex", "UploadingActivity :: mTransmitDentryPublishSubject :: call :: TransmitId-->" + dentry.getTransmitId());
                            // The event dentry may be a different object from the listed row, so
                            // only its transmitted size is copied onto the row's entry.
                            int position = findTransmitPosition(dentry);
                            if (position > -1) {
                                TransmitDentry transmitDentry = adapter.getDentries().get(position);
                                if (transmitDentry != null) {
                                    transmitDentry.setTransmitSize(dentry.getTransmitSize());
                                    RecyclerView.ViewHolder holder = null;
                                    if (recyclerView != null) {
                                        holder = recyclerView.findViewHolderForAdapterPosition(position);
                                    }
                                    // A bound row is redrawn through its holder; otherwise
                                    // notifyItemChanged lets the adapter rebind it when it is
                                    // shown.
                                    if (holder != null && holder instanceof UploadingAdapter.UploadingViewHolder) {
                                        ((UploadingAdapter.UploadingViewHolder) holder).setTransmitDentry(transmitDentry);
                                    } else {
                                        adapter.notifyItemChanged(position);
                                    }
                                }
                            } else {
                                // An id not yet listed is appended only if its local file is still
                                // on disk, and the whole list is then redrawn.
                                if (LocalFileUtil.isFileExists(dentry.getLocalPath())) {
                                    adapter.addDentry(dentry);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Asks the presenter to delete the transfer, then removes the row at once, matched by list
     * equality; a dentry that is not found (index -1) only reaches the presenter.
     */
    @Override
    public void delete(TransmitDentry dentry) {
        presenter.delete(dentry);
        List<TransmitDentry> list = adapter.getDentries();
        int index = list.indexOf(dentry);
        if (index >= 0) {
            list.remove(index);
            adapter.notifyItemRemoved(index);
        }

    }

    @Override
    public void error(Throwable e) {
        ToastUtils.toastException(this, e);
    }

    /**
     * Only type 1 failures that carry a dentry are shown. A ResourceException whose extra error
     * code reports a missing or wrong-type target directory gets a toast built from the
     * upload-directory message and the service's display text. Every other case, including an
     * empty display text, falls through to the generic exception toast.
     */
    @Override
    public void onException(int type, TransmitDentry dentry, Throwable exception) {
        if (type == 1 && dentry != null) {
            if (exception instanceof ResourceException) {
                ResourceException ex = (ResourceException) exception;
                if (ex.getExtraErrorInfo() != null) {
                    String code = ex.getExtraErrorInfo().getCode();
                    if ("DISK/DENTRY_NOT_FOUND".equals(code) || "DISK/DENTRY_TYPE_NOT_CORRECT".equals(code)) {
                        String errDisplayMsg = ContentServiceExceptionUtils.getDisplayMessage(this, exception);
                        if (!TextUtils.isEmpty(errDisplayMsg)) {
                            NDToastManager.showToast(this, getString(R.string.netdisk_upload_dir_path_failed, errDisplayMsg), 0);
                            return;
                        }
                    }
                }
            }
            ToastUtils.toastException(this, exception);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_activity_uploading);
        setupToolbar();
        initView();
        initViewValue();
        initEvent();
        setupRevealBackground(savedInstanceState);
    }

    /**
     * Detaches the presenter, the SDK observer and the buffered subscription, so no callback
     * touches the views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        netDiskSdk.getTransmit().removeTransmitObserver(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Requests no window animation for the exit, matching launch.
        overridePendingTransition(0, 0);
        super.onBackPressed();
    }

    /**
     * State 2 of the reveal background shows the list and starts the load through the presenter;
     * any other state keeps the list hidden.
     */
    @Override
    public void onStateChange(int state) {
        if (2 == state) {
            recyclerView.setVisibility(View.VISIBLE);
            presenter.refreshList();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onTransmitCompleted(int type, TransmitDentry dentry, NetDiskDentry netDiskDentry) {
    }

    /**
     * Records the received count on the dentry and hands it to the buffered subject instead of
     * touching views. Frequent progress calls are therefore applied in one-second batches on the
     * main thread. Events other than type 1, or arriving before the views exist, are dropped.
     */
    @Override
    public void onTransmitProgress(int type, TransmitDentry dentry, long receivedCount, long totalCount) {
        Log.i("Alex", "UploadingActivity :: onTransmitProgress :: TransmitId-->" + dentry.getTransmitId());
        if (type == 1 &&
                dentry != null && recyclerView != null) {
            dentry.setTransmitSize(receivedCount);
            transmitSubject.onNext(dentry);
        }
    }

    /**
     * Applies the new state directly, without buffering, using the same lookup and redraw path as
     * the progress subscriber. It also appends unseen transfers whose local file exists.
     */
    @Override
    public void onTransmitStateChange(int type, TransmitDentry dentry, int oldState, int newState) {
        Log.i("Alex", "UploadingActivity :: onTransmitStateChange :: TransmitId-->" + dentry.getTransmitId());
        if (type == 1 &&
                dentry != null && recyclerView != null) {
            int position = findTransmitPosition(dentry);
            if (position > -1) {
                TransmitDentry transmitDentry = adapter.getDentries().get(position);
                if (transmitDentry != null){
                    transmitDentry.setState(newState);
                    RecyclerView.ViewHolder holder = null;
                    if (recyclerView != null) {
                        holder = recyclerView.findViewHolderForAdapterPosition(position);
                    }
                    if (holder != null && holder instanceof UploadingAdapter.UploadingViewHolder) {
                        ((UploadingAdapter.UploadingViewHolder) holder).setTransmitDentry(transmitDentry);
                    } else {
                        adapter.notifyItemChanged(position);
                    }
                }
            } else {
                if (LocalFileUtil.isFileExists(dentry.getLocalPath())) {
                    adapter.addDentry(dentry);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Status 1 shows the loading text, 2 a failure message that retries on tap, 3 an empty-list
     * message, and 4 the list; any other value changes nothing except clearing the click listener.
     */
    @Override
    public void setLoadingStatus(int status) {
        // Clearing first leaves the text clickable only in the failure state.
        loadingInfoView.setOnClickListener(null);
        switch (status) {
            case 1:
                recyclerView.setVisibility(View.GONE);
                loadingInfoView.setText(R.string.netdisk_loading);
                loadingInfoView.setVisibility(View.VISIBLE);
                break;
            case 2:
                recyclerView.setVisibility(View.GONE);
                loadingInfoView.setVisibility(View.VISIBLE);
                loadingInfoView.setText(R.string.netdisk_loading_failed_click_to_retry);
                loadingInfoView.setOnClickListener(this);
                AccessibilityUtil.sendAccessibilityEvent(loadingInfoView);
                break;
            case 3:
                recyclerView.setVisibility(View.GONE);
                loadingInfoView.setText(R.string.netdisk_no_upload_data);
                loadingInfoView.setVisibility(View.VISIBLE);
                AccessibilityUtil.sendAccessibilityEvent(loadingInfoView);
                break;
            case 4:
                recyclerView.setVisibility(View.VISIBLE);
                loadingInfoView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only the failure text has this activity as its click listener, so a tap on it reloads
     * through the presenter.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == loadingInfoView.getId()) {
            presenter.refreshList();
        }
    }


}
