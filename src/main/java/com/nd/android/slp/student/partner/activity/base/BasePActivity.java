/*
 * Ties each screen's lifecycle to its presenter: onCreate builds and attaches the presenter before
 * any layout, and onDestroy detaches it. The view methods map onto a CommonLoadingState, whose
 * value drives the state layer, and onto dialog and toast helpers for short messages. A retry from
 * the error or the empty state reloads through the presenter.
 */
package com.nd.android.slp.student.partner.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.nd.android.slp.student.partner.presenter.BasePresenter;
import com.nd.android.slp.student.partner.presenter.viewintf.IBaseView;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.SlpStuPartnerActivityBaseBinding;
import com.nd.sdp.slp.sdk.binding.databinding.CommonStateStubBinding;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.teacer.widget.ToastManager;

/**
 * P-V 结构 Activity: creates the screen's presenter and attaches itself as its view. A screen that
 * names its layout in getLayoutId gets it under the partner title bar, covered by the state layer
 * (loading, error, empty) until the presenter shows the content; a screen that names none sets its
 * own content view.
 */
public abstract class BasePActivity<V extends IBaseView, T extends BasePresenter<V>> extends BaseFragmentActivity
        implements IBaseView, IHandlerLoadingStateStub {
    /**
     * This is null when createPresenter returns null; attach and detach check for that, while the
     * state-layer clicks call it directly.
     */
    protected T mPresenter;
    /**
     * Both are set only in initContentView, so they stay null on a screen whose getLayoutId is 0;
     * setTitleText and showRightTextSmallButton need that layout.
     */
    private TextView mTvTitle;
    private Button mBtnRightSmall;
    /**
     * This object is bound into the state layer when the layer inflates; each show method changes
     * the layer only by setting this object's state.
     */
    private final CommonLoadingState mLoadingState = new CommonLoadingState();

    protected abstract T createPresenter();

    /**
     * The content layout shown under the title bar, or 0 when the screen sets its content view.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked: V erases to IBaseView, which this class implements, so it
            // cannot fail here. The presenter is attached before any content view exists.
            mPresenter.attachView((V) this);
        }
        // getLayoutId is read twice, so it must return the same id each time.
        if (getLayoutId() != 0) {
            initContentView(getLayoutId());
        }
    }

    private void initContentView(int layoutId) {
        SlpStuPartnerActivityBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.slp_stu_partner_activity_base);
        // The screen's layout is inflated without being attached, then added at index 0, so it
        // comes before the children that the base layout already has in llytRoot.
        binding.llytRoot.addView(getLayoutInflater().inflate(layoutId, binding.llytRoot, false), 0);
        mTvTitle = (TextView) binding.layoutTitlebar.findViewById(R.id.tv_title);
        binding.layoutTitlebar.findViewById(R.id.ibtn_back).setOnClickListener(v -> onBackPressed());
        mBtnRightSmall = (Button) binding.layoutTitlebar.findViewById(R.id.btn_right_small);
        mBtnRightSmall.setOnClickListener(v -> onRightSmallButtonClick());
        mLoadingState.setResources(getResources());
        // The layer starts as LOADING, so the content stays covered until the presenter calls
        // showContentView.
        mLoadingState.setState(CommonLoadingState.State.LOADING);
        // The inflate listener is set before the inflate call below; otherwise the layer would
        // inflate without its handler and loading state.
        binding.stateViewStub.setOnInflateListener((stub, inflated) -> {
            CommonStateStubBinding stateBinding = DataBindingUtil.bind(inflated);
            stateBinding.setHandler(this);
            stateBinding.setLoadingState(mLoadingState);
        });
        binding.stateViewStub.getViewStub().inflate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected void setTitleText(int textId) {
        setTitleText(getString(textId));
    }

    protected void setTitleText(String title) {
        mTvTitle.setText(title);
    }

    protected void showRightTextSmallButton(String text) {
        mBtnRightSmall.setText(text);
        mBtnRightSmall.setVisibility(View.VISIBLE);
    }

    /**
     * This is empty by default; a screen that shows the right button overrides it to act on the
     * tap.
     */
    protected void onRightSmallButtonClick() {
    }

    @Override
    public void onClickErrorState(View view) {
        // A tap on the error state or the empty state asks the presenter to load again.
        mPresenter.refreshData();
    }

    @Override
    public void onClickEmptyState(View view) {
        mPresenter.refreshData();
    }

    @Override
    public void showContentView() {
        mLoadingState.setState(CommonLoadingState.State.FINISHED);
    }

    @Override
    public void showEmptyView() {
        mLoadingState.setState(CommonLoadingState.State.EMPTY);
    }

    @Override
    public void showEmptyView(int image, int info) {
        // The message is set before the state, so the layer shows the new text when it switches to
        // EMPTY.
        mLoadingState.setEmptyMessge(getString(info));
        mLoadingState.setState(CommonLoadingState.State.EMPTY);
    }

    @Override
    public void showErrorView() {
        mLoadingState.setState(CommonLoadingState.State.ERROR);
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showLoading(int msgID) {
        // A msgID of 0 falls back to slp_data_dealing.
        showDefaultDialog(msgID != 0 ? msgID : R.string.slp_data_dealing);
    }

    @Override
    public void dismissLoading() {
        dismissDefaultDialog();
    }

    @Override
    public void showToast(int msgResID) {
        ToastManager.getInstance().showToast(this, msgResID);
    }

    @Override
    public void showToast(String msg) {
        ToastManager.getInstance().showToast(this, msg);
    }
}
