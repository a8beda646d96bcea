/*
 * Base fragment that inflates a shared search bar and loading-state layout from ViewStubProxy
 * objects, binding each to a model with this fragment as handler. Unlike the activity version, a
 * setter is skipped only when called again with the same proxy; a different proxy replaces the
 * stored one. The state stub picks its default tips message from current network availability.
 * Attach-time setup is routed to the single onAttachToContext hook on any API level.
 */
package com.nd.sdp.slp.sdk.binding;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.Fragment;

import com.nd.sdp.slp.sdk.binding.databinding.CommonSearchStubBinding;
import com.nd.sdp.slp.sdk.binding.databinding.CommonStateStubBinding;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;

/**
 * 使用 DataBinding 的 Fragment 封装类；
 * <p>
 * 子 Fragment 调用相应的填充布局的方法，将 viewStubProxy 填充
 *
 * @see BaseBindingFragment#setSearchBar(ViewStubProxy, CommonSearchModel)
 */
public class BaseBindingFragment extends Fragment implements IHandlerLoadingStateStub, IHandlerSearchStub {

    /**
     * Compared by identity, so only a repeat call with the same proxy object is skipped.
     */
    private ViewStubProxy mSearchStubProxy;
    private ViewStubProxy mStateStubProxy;

    /**
     * Read when the search stub inflates and when the clear button is clicked.
     */
    private CommonSearchModel mSearchModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All attach-time setup in subclasses goes through onAttachToContext. Below API 23 the
        // onAttach(Activity) that super calls has already run it.
        if (Build.VERSION.SDK_INT >= 23) {
            onAttachToContext(context);
        }
    }

    /*
     * Deprecated on API 23
     * Use onAttachToContext instead
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    /**
     * Called when the fragment attaches to the context
     */
    protected void onAttachToContext(Context context) {

    }


    public void setSearchBar(ViewStubProxy stubProxy, CommonSearchModel searchModel) {

        // A different proxy passes this check and overwrites both the stored proxy and the model.
        if (mSearchStubProxy != null && mSearchStubProxy == stubProxy) {
            return;
        }

        mSearchModel = searchModel;
        mSearchStubProxy = stubProxy;


        // Unlike the activity, no default bizType is filled in here.
        stubProxy.setOnInflateListener((stub, inflated) -> {

            CommonSearchStubBinding binding = DataBindingUtil.bind(inflated);

            binding.setHandler(this);
            binding.setSearch(mSearchModel);

        });

        inflate(stubProxy);
    }

    /**
     * @param stateModel 通用状态封装模型， 对应 view_error_layout ，viewModel <code>CommonLoadingState</code>.
     */
    public void setState(ViewStubProxy stubProxy, CommonLoadingState stateModel) {

        if (mStateStubProxy != null && mStateStubProxy == stubProxy) {
            return;
        }

        mStateStubProxy = stubProxy;

        stubProxy.setOnInflateListener((stub, inflated) -> {

            CommonStateStubBinding binding = DataBindingUtil.bind(inflated);
            binding.setHandler(this);

            if (stateModel.getResources() == null) {
                stateModel.setResources(getResources());
            }

            if (TextUtils.isEmpty(stateModel.getTipsMessage())) {

                // Used only when the model has no message: with no network the generic error text
                // is shown, otherwise the data-error text.
                if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                    stateModel.setTipsMessage(R.string.slp_sdk_view_error_layout_error_msg);
                } else {
                    stateModel.setTipsMessage(R.string.slp_sdk_view_error_layout_data_error_msg);
                }
            }

            binding.setLoadingState(stateModel);

        });

        inflate(stubProxy);
    }

    /**
     * @param stubProxy viewStub 代理
     *                  填充 stub 布局，所有 binding 初始化完之后才会调用
     */
    private void inflate(ViewStubProxy stubProxy) {
        // Skips stubs that have already inflated, since a ViewStub can inflate only once.
        if (!stubProxy.isInflated()) {
            stubProxy.getViewStub().inflate();
        }
    }

    @Override
    public void onSearchTextChanged(Editable s) {

    }

    @Override
    public void onAfterSearchTextChanged(Editable s) {

    }

    /**
     * 清除搜索框事件
     */
    @Override
    public void onClickSearchClear(View v) {
        // Needs setSearchBar to have run first, because mSearchModel is null until then.
        mSearchModel.setSearchText("");
    }

    @Override
    public void onClickEmptyState(View v) {
    }

    @Override
    public void onClickErrorState(View v) {
    }


    public void showToast(final int strRes) {
        showToast(getString(strRes));
    }

    public void showToast(final int strRes, final int duration) {
        showToast(getString(strRes), duration);
    }

    public void showToast(final String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(final String msg, final int duration) {

        // Uses the host activity as the context, so call only while the fragment is attached.
        Toast.makeText(getActivity(), msg, duration).show();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }
}
