/*
 * Base fragment that wraps a subclass's content layout in a shared root and switches between
 * loading, error, empty and content states. onCreate builds the presenter from createPresenter and
 * attaches this fragment as its view, and onDestroy detaches it. onCreateView inflates the root
 * and the content, then looks for a state layer, first inside the content and otherwise in the
 * root. The show* methods all toggle that layer's three panels and either the content view or the
 * layer's siblings. The reload button and empty icon recheck the network and then ask the
 * presenter to refresh, while dialog and toast calls go to the hosting activity.
 */
package com.nd.sdp.slp.sdk.teacer.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.sdp.slp.sdk.teacer.intf.OnPartRepeatClickListener;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.sdp.slp.sdk.teacer.widget.ToastManager;
import com.nd.sdp.slp.sdk.teachher.R;

/**
 *  View 基类
 *   class T Presenter 需要继承
 *   class V 需要实现{@link IBaseView}的接口
 */

public abstract class BaseFragment<V extends IBaseView,T extends BasePresenter<V>> extends Fragment implements IBaseView {
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set in onCreate before any view exists, so presenter callbacks can reach this fragment as
     * soon as it is created.
     */
    protected T mPresenter;
    protected View mContentView;
    private ViewGroup mRootView;
    private LinearLayout mLlytError;
    private ImageView mIvErrorIcon;
    private TextView mTvErrorText;
    private LinearLayout mLlytEmpty;
    private ImageView mIvEmptyIcon;
    private TextView mTvEmptyText;
    private LinearLayout mLlytLoading;
    private ImageView mIvLoadingView;
    private ViewGroup mStateView;
    /**
     * True when the state layer was found inside the subclass's content layout; content is then
     * hidden by hiding the layer's siblings instead of mContentView itself.
     */
    private boolean isStateLayerFromContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // Unchecked cast: the subclass must implement the V interface its presenter expects.
        mPresenter.attachView((V) this);
    }

    /**
     * 传入创建的在{@link BaseFragment#mPresenter}中,用于最后销毁释放。
     */
    protected abstract T createPresenter();

    @LayoutRes
    protected abstract int getContentViewId();

    @StyleRes
    protected int getContentThemeResId(){
        return 0;
    }

    /**
     * Returns null until onCreateView has run; afterwards it searches the root, the content view
     * and the state layer together.
     */
    public View findViewById(int viewId) {
        if (mRootView == null) {
            return null;
        }
        return mRootView.findViewById(viewId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_base, container,
                false);
        // The root is inflated before this, so only the subclass content gets the themed inflater.
        if(getContentThemeResId()!=0){
            inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), getContentThemeResId()));
        }
        mContentView = inflateContentView(inflater, getContentViewId(), mRootView);
        // A content-provided state layer takes priority: a ViewStub is inflated in place, and an
        // already-inflated ViewGroup is used as is.
        View view = mContentView.findViewById(R.id.stub_common_state_layer);
        if(view != null && view instanceof ViewStub){
            mStateView = (ViewGroup) ((ViewStub)view).inflate();
            isStateLayerFromContentView = true;
        }else if(view != null && view instanceof ViewGroup){
            mStateView = (ViewGroup) view;
            isStateLayerFromContentView = true;
        }
        // Falls back to the root's own layer when the content has none, or has the id on a view
        // that is neither a ViewStub nor a ViewGroup. The content view is not yet attached here,
        // so this lookup sees only the root layout.
        if(view == null || mStateView == null) {
            view = mRootView.findViewById(R.id.stub_common_state_layer);
            if (view != null && view instanceof ViewStub) {
                mStateView = (ViewGroup) ((ViewStub) view).inflate();
                isStateLayerFromContentView = false;
            } else if (view != null && view instanceof ViewGroup) {
                mStateView = (ViewGroup) view;
                isStateLayerFromContentView = false;
            }
        }
        //网络遗产页面初始化开始
        mLlytError = (LinearLayout) mStateView
                .findViewById(R.id.llyt_error);
        mIvErrorIcon = (ImageView) mLlytError
                .findViewById(R.id.iv_error_icon);
        mTvErrorText = (TextView) mLlytError
                .findViewById(R.id.tv_error_text);

        //空数据页面初始化开始
        mLlytEmpty = (LinearLayout) mStateView
                .findViewById(R.id.ll_nodata_layer);
        mIvEmptyIcon = (ImageView) mLlytEmpty
                .findViewById(R.id.iv_empty_icon);
        mTvEmptyText = (TextView) mLlytEmpty
                .findViewById(R.id.tv_empty_text);

        //载入页面初始化开始
        mLlytLoading = (LinearLayout) mStateView
                .findViewById(R.id.llyt_loading);
        mIvLoadingView = (ImageView) mLlytLoading
                .findViewById(R.id.iv_loading_view);
        // The loading animation is loaded once per view creation as a GIF, with its source data
        // cached on disk.
        Glide.with(getActivity()).load(R.drawable.slp_loading_running_man).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mIvLoadingView);
        mLlytError.findViewById(R.id.btn_reload).setOnClickListener(mBaseClickListener);
        mIvEmptyIcon.setOnClickListener(mBaseClickListener);
        // Index 0 puts the content beneath any later root children, such as the root's own state
        // layer, in drawing order.
        mRootView.addView(mContentView, 0);
        // The first state is loading when the network check passes and the network error message
        // otherwise, so subclasses must call showContentView once data arrives.
        if (NetWorkUtil.checkNetWork(false)) {
            showLoadingView();
        } else {
            showErrorView(R.string.slp_net_error, 0);
        }
        // Hook for subclasses to bind views; it runs after the state layer and the initial state
        // are ready.
        afterCreateView(mContentView);
        return mRootView;
    }

    protected void showDialog(String tag, DialogFragment dialog) {
        if (dialog == null) return;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog, tag);
        // commitAllowingStateLoss lets the dialog be shown even after the host state has been
        // saved, at the cost of the transaction not being restored.
        transaction.commitAllowingStateLoss();
    }

    protected void dismissDialog(String tag) {
        // The tag is expected to belong to a DialogFragment added through showDialog, because the
        // fragment found is cast to one.
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(dialogFragment).commitAllowingStateLoss();
        }
    }

    protected void afterCreateView(View contentView){}

    @Override
    public void showLoadingView() {
        showLoadingView(true);
    }

    protected void onEmptyViewClick() {
        LogUtil.d(TAG, TAG + ":onErrorViewClick");
        showLoadingView();
        mPresenter.refreshData();
    }

    /**
     * With a state layer from the content, hiding means making every sibling of the layer GONE.
     * Otherwise the separate content view is made GONE.
     */
    private void showLoadingView(boolean isHideContent) {
        if (isHideContent) {
            if (isStateLayerFromContentView) {
                hideSiblingView(mStateView);
            } else {
                mContentView.setVisibility(View.GONE);
            }
        }
        mLlytError.setVisibility(View.GONE);
        mLlytEmpty.setVisibility(View.GONE);
        mLlytLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {
        // When the state layer comes from the content, mContentView was never hidden, so the
        // layer's siblings are restored here instead.
        if (isStateLayerFromContentView) {
            showSiblingView(mStateView);
        }
        mLlytLoading.setVisibility(View.GONE);
        mLlytError.setVisibility(View.GONE);
        mLlytEmpty.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        showErrorView(0, 0);
    }

    @Override
    public void showErrorView(int textResId, int iconResId) {
        if (isStateLayerFromContentView) {
            hideSiblingView(mStateView);
        } else {
            mContentView.setVisibility(View.GONE);
        }
        mLlytLoading.setVisibility(View.GONE);
        mLlytEmpty.setVisibility(View.GONE);
        // Zero keeps the current text. For example, after showErrorView(R.string.slp_net_error,
        // 0), a later showErrorView() still shows the network error message.
        if (textResId != 0) {
            mTvErrorText.setText(textResId);
        }
        if (iconResId != 0) {
            mIvErrorIcon.setImageResource(iconResId);
        }
        mLlytError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        showEmptyView(0, 0);
    }

    @Override
    public void showEmptyView(int textResId, int iconResId) {
        if (isStateLayerFromContentView) {
            hideSiblingView(mStateView);
        } else {
            mContentView.setVisibility(View.GONE);
        }
        mLlytLoading.setVisibility(View.GONE);
        mLlytError.setVisibility(View.GONE);
        if (textResId != 0) {
            mTvEmptyText.setText(textResId);
        }
        if (iconResId != 0) {
            mIvEmptyIcon.setImageResource(iconResId);
        }
        mLlytEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Changes every child of the view's parent except the view itself. For a parent holding
     * [header, list, stateLayer], calling this on stateLayer changes header and list.
     */
    private void setSiblingViewVisibility(View view, int visibility){
        if(view != null && view.getParent() instanceof ViewGroup){
            ViewGroup parent = (ViewGroup)view.getParent();
            int count = parent.getChildCount();
            for(int i=0; i<count; i++){
                View tempV = parent.getChildAt(i);
                if(view != tempV){
                    tempV.setVisibility(visibility);
                }
            }
        }
    }

    private void hideSiblingView(View view){
        setSiblingViewVisibility(view, View.GONE);
    }

    private void showSiblingView(View view){
        setSiblingViewVisibility(view, View.VISIBLE);
    }

    @Override
    public void showLoading(int messageResId) {
        // These dialog calls do nothing unless the hosting activity is a BasePActivity.
        if (getActivity() instanceof BasePActivity) {
            ((BasePActivity) getActivity()).showDefaultDialog(messageResId);
        }
    }

    @Override
    public void showLoading(String message) {
        if (getActivity() instanceof BasePActivity) {
            ((BasePActivity) getActivity()).showDefaultDialog(message);
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() instanceof BasePActivity) {
            ((BasePActivity) getActivity()).dismissDefaultDialog();
        }
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void showToast(int resMessageId) {
        showToast(getString(resMessageId));
    }

    @Override
    public void showToast(String message) {
        LogUtil.d(TAG, this + " isVisible=" + isVisible() + ", isHidden=" + isHidden() + ", getUserVisibleHint()=" + getUserVisibleHint());
        // A toast appears only while the fragment is marked user-visible and the error panel is
        // not showing, so it is never stacked on the error state.
        if (getUserVisibleHint()) {
            if (mLlytError != null && mLlytError.getVisibility() != View.VISIBLE) {
                ToastManager.getInstance().showToast(getActivity(), message);
            }
        }
    }

    @Override
    public Activity getViewActivity() {
        return getActivity();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }
    private OnPartRepeatClickListener mBaseClickListener = new OnPartRepeatClickListener() {

        @Override
        public void onNormalClick(View v) {
            // The reload button and the empty icon share this listener. When the network check
            // passes they show loading and refresh through onEmptyViewClick; otherwise the error
            // panel stays, with the network message.
            if (v.getId() == R.id.btn_reload || v.getId() == R.id.iv_empty_icon) {
                if (NetWorkUtil.checkNetWork(false)) {
                    onEmptyViewClick();
                } else {
                    showErrorView(R.string.slp_net_error, 0);
                }
            }
        }
    };

    /**
     * Inflates the fragment's layout, before the state layer's stub in it is inflated.
     */
    protected View inflateContentView(LayoutInflater inflater, int layoutId, ViewGroup root) {
        // Passing root without attaching it gives the content layout params matching the root; it
        // is attached later at index 0 in onCreateView.
        return inflater.inflate(layoutId, root, false);
    }
}
