/*
 * Base class for MVP fragments. It creates the presenter in onCreate and attaches this fragment to
 * it as the view, then detaches it in onDestroy. onCreateView wraps the subclass layout in a
 * shared root and finds a state layer that holds the loading, error and empty panels, either
 * inside the content layout or in the root. The show*View methods switch between those panels and
 * the content, and how the content is hidden depends on where the state layer was found.
 * Subclasses supply the presenter and layout id and hook in through afterCreateView, which runs
 * after the initial state has been set.
 */
package com.nd.slp.exam.teacher.fragment;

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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.intf.OnPartRepeatClickListener;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.slp.exam.teacher.widget.toast.ToastManager;
import com.nd.slp.teacher.exam.R;

public abstract class BaseFragment<V extends IBaseView, T extends BasePresenter<V>> extends Fragment
        implements IBaseView {
    protected final String    TAG = this.getClass().getSimpleName();
    protected T               mPresenter;
    private ImageView         mIvLoadingView;
    private LinearLayout      mLlytError;
    private TextView          mTvErrorText;
    private ImageView         mIvErrorIcon;
    private LinearLayout      mLlytEmpty;
    private TextView          mTvEmptyText;
    private ImageView         mIvEmptyIcon;
    private LinearLayout      mLlytLoading;
    protected View            mContentView;
    /**
     * True when the state layer sits inside mContentView. In that case the content is hidden by
     * hiding the layer's siblings, because hiding mContentView itself would also hide the layer.
     */
    private boolean isStateLayerFromContentView;
    private ViewGroup mStateView;
    private ViewGroup mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists from onCreate onward, before onCreateView, so subclasses can use
        // mPresenter inside afterCreateView.
        mPresenter = createPresenter();  // init presenter
        // The cast depends on the subclass implementing V; attachView receives this fragment as
        // the view.
        mPresenter.attachView((V) this);
    }

    /**
     * Searches only within the wrapped root, so it returns null before onCreateView has run.
     */
    public View findViewById(int id) {
        if (mRootView == null)
            return null;
        return mRootView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false; the content is added by hand later, at index 0.
        mRootView = (ViewGroup) inflater.inflate(R.layout.slp_te_fragment_base, container, false);
        LayoutInflater layoutInflater = inflater;
        // A nonzero theme id gives only the content layout a themed inflater; the root layout
        // keeps the original theme.
        if(getContentThemeResId() != 0) {
            ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), getContentThemeResId());
            layoutInflater = inflater.cloneInContext(theme);
        }
        mContentView = layoutInflater.inflate(getContentViewId(), mRootView, false);
        // The content layout is searched first. A ViewStub found here is inflated in place, and a
        // ViewGroup with the same id is used directly.
        View stateLayerView = mContentView.findViewById(R.id.stub_common_state_layer);
        if (stateLayerView != null && stateLayerView instanceof ViewStub) {
            mStateView = (ViewGroup) ((ViewStub)stateLayerView).inflate();
            isStateLayerFromContentView = true;
        } else if(stateLayerView != null && stateLayerView instanceof ViewGroup){
            // no need inflate
            mStateView = (ViewGroup) stateLayerView;
            isStateLayerFromContentView = true;
        }

        // 如果content View中的有stub，找不到，直接从root view中找
        if(stateLayerView == null || mStateView == null) {
            stateLayerView = mRootView.findViewById(R.id.stub_common_state_layer);
            if (stateLayerView != null && stateLayerView instanceof ViewStub){
                mStateView = (ViewGroup) ((ViewStub)stateLayerView).inflate();
                isStateLayerFromContentView = false;
            } else if(stateLayerView != null && stateLayerView instanceof ViewGroup){
                // no need inflate
                mStateView = (ViewGroup) stateLayerView;
                isStateLayerFromContentView = false;
            }
        }

        // From this point mStateView must contain the error, empty and loading panels with these
        // ids.
        mLlytError = (LinearLayout) mStateView.findViewById(R.id.llyt_error);
        mIvErrorIcon = (ImageView) mLlytError.findViewById(R.id.iv_error_icon);
        mTvErrorText = (TextView) mLlytError.findViewById(R.id.tv_error_text);

        mLlytEmpty = (LinearLayout) mStateView.findViewById(R.id.ll_nodata_layer);
        mIvEmptyIcon = (ImageView) mLlytEmpty.findViewById(R.id.iv_empty_icon);
        mTvEmptyText = (TextView) mLlytEmpty.findViewById(R.id.tv_empty_text);

        mLlytLoading = (LinearLayout) mStateView.findViewById(R.id.llyt_loading);
        mIvLoadingView = (ImageView) mLlytLoading.findViewById(R.id.iv_loading_view);
        // The loading animation is loaded as a GIF and disk-cached in its source form.
        Glide.with(getActivity()).load(R.drawable.slp_te_loading_running_man).asGif()
             .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvLoadingView);

        // The reload button and the empty icon share one listener, which checks the network before
        // refreshing.
        mLlytError.findViewById(R.id.btn_reload).setOnClickListener(mBaseClickListener);
        mIvEmptyIcon.setOnClickListener(mBaseClickListener);
        // Index 0 places the content below the root's other children, such as the root state
        // layer, in drawing order.
        mRootView.addView(mContentView, 0);

        // The first state comes from the network check: loading when connected, otherwise the
        // network-error text, with icon 0 keeping the current icon.
        if (NetWorkUtil.checkNetWork(false)) {
            showLoadingView();
        } else {
            showErrorView(R.string.slp_te_net_error, 0);
        }
        // Runs after the initial state is set, so a subclass that calls showContentView here
        // replaces the loading panel.
        afterCreateView(mContentView);
        return mRootView;
    }

    protected void afterCreateView(View view) {

    }

    /**
     * A null dialog is ignored. commitAllowingStateLoss lets the add go through even after state
     * has been saved, but then the add is not kept on restore.
     */
    protected void showDialog(String tag, DialogFragment dialogFragment) {
        if (dialogFragment == null) {
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(dialogFragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Casts whatever fragment holds the tag to DialogFragment, so only tags that were used with
     * showDialog should be passed here.
     */
    protected void dismissDialog(String tag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            getFragmentManager().beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Clicks arrive through onNormalClick; ids other than the reload button and the empty icon are
     * ignored.
     */
    private OnPartRepeatClickListener mBaseClickListener = new OnPartRepeatClickListener() {
        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_reload || id == R.id.iv_empty_icon) {
                // When offline, a click shows the network error again instead of calling
                // onEmptyViewClick.
                if (NetWorkUtil.checkNetWork(false)) {
                    onEmptyViewClick();
                } else {
                    showErrorView(R.string.slp_te_net_error, 0);
                }
            }
        }
    };

    @Override
    public void showLoadingView() {
        showLoadingView(true);
    }

    /**
     * Default retry: show the loading panel, then ask the presenter to refresh. Subclasses
     * override this to change retry behaviour.
     */
    protected void onEmptyViewClick() {
        LogUtil.d(TAG, TAG + ":onErrorViewClick");
        showLoadingView();
        mPresenter.refreshData();
    }

    /**
     * The only caller passes true, so the content is hidden every time loading is shown.
     */
    private void showLoadingView(boolean isReload) {
        if (isReload) {
            if(isStateLayerFromContentView) {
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
        // When the layer lives inside the content, its siblings must be made visible again;
        // otherwise the visibility of mContentView alone controls the content.
        if(isStateLayerFromContentView) {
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
    public void showErrorView(int resId, int iconResId) {
        if(isStateLayerFromContentView) {
            hideSiblingView(mStateView);
        } else {
            mContentView.setVisibility(View.GONE);
        }
        mLlytLoading.setVisibility(View.GONE);
        mLlytEmpty.setVisibility(View.GONE);
        // A zero text or icon id keeps whatever was set last, so showErrorView() with no arguments
        // reuses the previous message and icon.
        if (resId != 0) {
            mTvErrorText.setText(resId);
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
    public void showEmptyView(int resId, int iconResId) {
        if(isStateLayerFromContentView) {
            hideSiblingView(mStateView);
        } else {
            mContentView.setVisibility(View.GONE);
        }
        mLlytLoading.setVisibility(View.GONE);
        mLlytError.setVisibility(View.GONE);
        // The same zero rule applies here: showEmptyView() keeps the last empty text and icon.
        if (resId != 0) {
            mTvEmptyText.setText(resId);
        }
        if (iconResId != 0) {
            mIvEmptyIcon.setImageResource(iconResId);
        }
        mLlytEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the visibility of every child of view's parent except view itself; a null view or a
     * parent that is not a ViewGroup does nothing. Example: with children [A, layer, B] and GONE,
     * A and B are hidden and the layer stays.
     */
    private void setSiblingViewVisibility(View view, int visibility) {
        if(view != null && view.getParent() instanceof ViewGroup) {
            ViewGroup parentLayout = (ViewGroup) view.getParent();
            for(int i = 0; i < parentLayout.getChildCount(); i++) {
                View childView = parentLayout.getChildAt(i);
                if(view == childView)
                    continue;
                childView.setVisibility(visibility);
            }
        }
    }

    private void hideSiblingView(View view) {
        setSiblingViewVisibility(view, View.GONE);
    }

    private void showSiblingView(View view) {
        setSiblingViewVisibility(view, View.VISIBLE);
    }

    /**
     * Casts to BasePActivity, so the host activity must be one; dismissLoading checks the type
     * before its cast.
     */
    @Override
    public void showLoading(int resId) {
        ((BasePActivity) getActivity()).showDefaultDialog(resId);
    }

    @Override
    public void showLoading(String text) {
        ((BasePActivity) getActivity()).showDefaultDialog(text);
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
    public void showToast(int resId) {
        this.showToast(getString(resId));
    }

    @Override
    public void showToast(String message) {
        LogUtil.d(TAG,this+" isVisible="+ isVisible()
                +", isHidden="+ isHidden()+", getUserVisibleHint()="+ getUserVisibleHint());
        // A toast appears only while the user-visible hint is set and the error panel is not
        // visible, so toast text never shows over the error panel.
        if (getUserVisibleHint() && this.mLlytError != null && mLlytError.getVisibility() != View.VISIBLE) {
            ToastManager.getInstance().showToast(getActivity(), message);
        }
    }

    @Override
    public Activity getViewActivity() {
        return this.getActivity();
    }

    @Override
    public String getResString(int resId) {
        return this.getString(resId);
    }

    protected abstract T createPresenter(); // 创建presenter

    /**
     * 获得内容view主题资源 id
     */
    protected int getContentThemeResId() {
        // Zero means no theme wrapper, and the content is inflated with the inflater passed to
        // onCreateView.
        return 0;
    }

    /**
     * 获取内容View的布局id
     */
    protected abstract int getContentViewId();
}
