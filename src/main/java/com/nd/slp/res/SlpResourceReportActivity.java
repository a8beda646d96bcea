/*
 * Lets the user report a resource. The activity reads the resource id from its launch intent and
 * fills the view model's reason list from the local code table. The static flowLayoutData helper
 * shows those reasons as items in a flow layout. onSubmit checks that a reason is chosen, and that
 * a description is given when the reason is "other". It then posts the report on an IO thread and
 * handles the reply on the main thread, closing the screen on success. Every request subscription
 * goes into one composite that onDestroy unsubscribes.
 */
package com.nd.slp.res;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.slp.res.databinding.SlpActivityResReportBinding;
import com.nd.slp.res.databinding.SlpViewReportItemBinding;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.InformResourceBody;
import com.nd.slp.res.vm.ResourceReportViewModel;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SlpResourceReportActivity extends BaseBindingActivity {

    /**
     * Code of the reason that also needs a free-text description; onSubmit compares it with the
     * selected item's code.
     */
    public static final String REASON_OTHER = "other";

    /**
     * Intent extra key written by getIntent and read back in onCreate.
     */
    private static final String ARG_RESOURCE_ID = "resource_id";

    private SlpActivityResReportBinding mBinding;

    private ResourceReportViewModel mViewModel;
    /**
     * Read once in onCreate; if the extra is absent this stays null and is still passed to
     * informResource.
     */
    private String mResourceId;

    private CommonTitleBar mCommonTitleBar;

    private ResRequestService mRequestService;
    /**
     * Collects each submit's subscription so onDestroy can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Builds the launch intent with the resource id under the same key that onCreate reads.
     */
    public static Intent getIntent(Context context, String resourceId) {
        Intent intent = new Intent(context, SlpResourceReportActivity.class);
        intent.putExtra(SlpResourceReportActivity.ARG_RESOURCE_ID, resourceId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_res_report);
        mBinding.setActivity(this);

        // Created before any submit can happen, since onSubmit adds to it without a null check.
        mCompositeSubscription = new CompositeSubscription();

        mViewModel = new ResourceReportViewModel();
        mBinding.setViewModel(mViewModel);

        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mResourceId = getIntent().getStringExtra(SlpResourceReportActivity.ARG_RESOURCE_ID);
        mRequestService = RequestClient.buildService(getApplicationContext(), ResRequestService.class);

        mCommonTitleBar = new CommonTitleBar(getResources());
        mCommonTitleBar.setRightImage(getResources(),
                R.drawable.slp_res_center_preview_title_right_btn);
        setTitleBar(mBinding.titleViewStub, mCommonTitleBar);
        mCommonTitleBar.setTitle(getString(R.string.slp_res_center_res_report));
        mCommonTitleBar.setRightImage(null);

        loadData();
    }

    private void loadData() {
        // Reasons come synchronously from the local data store rather than the network;
        // notifyChange after addAll asks the bound layout to refresh.
        List<CommonCodeItemBean> reasons = SlpDataStoreFactory.getCodeList(CodeTable.RESOURCE_INFORM_REASON);
        mViewModel.reasons.addAll(reasons);
        mViewModel.notifyChange();
    }

    /**
     * Adds one inflated item per reason, each bound to the shared view model and to its own
     * reason. It returns early if the layout already has children, so repeated calls add nothing.
     */
    public static void flowLayoutData(FlowLayout flowLayout, ResourceReportViewModel viewModel) {
        ObservableList<CommonCodeItemBean> reasons = viewModel.reasons;
        if (reasons == null) {
            return;
        }

        if (flowLayout.getChildCount() != 0) {
            return;
        }

        for (int i = 0; i < reasons.size(); i++) {
            CommonCodeItemBean item = reasons.get(i);
            // Passing true attaches the inflated view to the flow layout directly, so no addView
            // call is needed.
            SlpViewReportItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(flowLayout.getContext()),
                    R.layout.slp_view_report_item, flowLayout, true);
            itemBinding.setViewModel(viewModel);
            itemBinding.setModel(item);
        }
    }

    /**
     * Replaces any focus listener on the field with one that calls scrollBottom on the given
     * activity each time the field gains focus. Losing focus does nothing.
     */
    public static void onFocus(EditText view, final SlpResourceReportActivity activity) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    activity.scrollBottom();
                }
            }
        });
    }

    public void scrollBottom() {
        mBinding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    public void onSubmit() {
        // Nothing is sent until a reason is selected; the toast asks the user for one.
        if (mViewModel.reason.get() == null) {
            showToast(getString(R.string.slp_res_center_report_reason));
            return;
        }

        // Only the "other" reason requires text, and whitespace alone counts as empty. For
        // example, code "other" with content "  " trims to "", which shows the toast and returns.
        if (REASON_OTHER.equals(mViewModel.reason.get().getCode())
                && "".equals(mViewModel.content.get().trim())) {
                showToast(getString(R.string.slp_res_center_other_reason_desc));
            return;
        }

        InformResourceBody body = new InformResourceBody();
        body.setReason(mViewModel.reason.get().getCode());
        // The description is sent untrimmed, and for any reason other than "other" it may be
        // empty.
        body.setDescription(mViewModel.content.get());
        // The request runs on an IO thread, and callbacks arrive on the main thread so that toasts
        // and finish can run there.
        Subscription subscription = mRequestService.informResource(mResourceId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The failure message depends on connectivity: a long network toast when
                        // offline, otherwise the generic failure toast.
                        if (!SlpNetworkManager.isNetwrokEnable(SlpResourceReportActivity.this)) {
                            Toast.makeText(SlpResourceReportActivity.this, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_LONG).show();
                        } else {
                            showToast(getString(R.string.slp_res_center_inform_failure));
                        }
                    }

                    @Override
                    public void onNext(String body) {
                        // Any emitted value counts as success; the body is ignored and the screen
                        // closes.
                        showToast(getString(R.string.slp_res_center_inform_suc));
                        SlpResourceReportActivity.this.finish();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops pending requests from delivering callbacks to a destroyed activity.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
