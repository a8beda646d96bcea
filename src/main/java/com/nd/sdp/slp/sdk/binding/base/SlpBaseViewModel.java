/*
 * Observable base view model that holds the shared loading-state, search and title models.
 * attachView stores the view, builds the title bar from the view's resources, then calls the
 * afterAttachView hook.
 */
package com.nd.sdp.slp.sdk.binding.base;

import androidx.databinding.BaseObservable;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;

public abstract class SlpBaseViewModel<V extends ISlpBaseView> extends BaseObservable {

    protected V mView;
    public final CommonLoadingState commonLoadingState = new CommonLoadingState();
    public final CommonSearchModel searchModel = new CommonSearchModel();

    /**
     * Null until attachView receives a non-null view; replaced on every such call.
     */
    public CommonTitleBar titleBar;

    protected abstract int getVariableId();

    public void attachView(V view) {
        this.mView = view;
        if (null != view) {

            titleBar = new CommonTitleBar(view.getResources());

            afterAttachView();
        }
    }

    protected void afterAttachView() {
    }

    public V getView() {
        return mView;
    }

}
