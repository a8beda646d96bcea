/*
 * Base class for student fragments that wraps each subclass's content in a shared frame. The frame
 * has a content area and a separate area that holds the empty view. onCreateView is final: it
 * takes a view from onCreateViewContent, or else inflates getLayoutId, trying data binding first
 * and falling back to plain inflation. onViewCreated, also final, hands off to the abstract
 * onCreated. The class also wires a loading-state stub and a search stub once each, and forwards
 * progress calls to the host activity when it implements ActivityBridge. Child fragments are
 * swapped by a tag derived from the container id and an index.
 */
package com.nd.sdp.component.slp.student.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.view.ActivityBridge;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.databinding.CommonSearchStubBinding;
import com.nd.sdp.slp.sdk.binding.databinding.CommonStateStubBinding;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.view.BaseFragment;

/**
 * 学生端Fragment的基类。
 * 该基类提供的功能：
 * <li>{@link #hideContentLayout()} ()}</li>： 隐藏内容区域。
 * <li>{@link #hideEmptyView()}</：隐藏空白区域。li>
 * <li>{@link #showEmptyView()}</：显示空白区域。<li>
 * <li>{@link #hideProgress()}</：隐藏提示框。</li>
 * <li>{@link #showProgress()}</：显示提示框。</li>
 * <li>{@link #findViewById(int)}</：查找控件。</li>
 * <li>{@link #setOnEmptyClickListener(View.OnClickListener)}</：设置空白页面点击监听器。</li>
 * <p/>
 *
 * @see ActivityBridge
 */
@Deprecated
public abstract class StudentFragment extends BaseFragment
        implements View.OnClickListener, IHandlerLoadingStateStub, IHandlerSearchStub {
    private final static String TAG = StudentFragment.class.getSimpleName();
    /**
     * The application context of the host, set in onAttach.
     */
    protected Context mContext;
    protected FragmentActivity mActivity;

    /**
     * Null when the host does not implement ActivityBridge; the progress methods then do nothing.
     */
    private ActivityBridge mBridge;

    private ViewGroup mRoot;
    private RelativeLayout mOtherContent; //内容界面之外的显示组件。
    private RelativeLayout mContentLayout; //主要的内容显示组件。
    /**
     * Set by the first setState call; later calls return early, so the first stub and state win.
     */
    private ViewStubProxy mStateStubProxy;
    private ViewStubProxy mSearchStubProxy;

    private View.OnClickListener mOnEmptyClickListener;

    /**
     * Called by onClick when the empty view is tapped. Without it, a tap only logs a warning.
     */
    public void setOnEmptyClickListener(View.OnClickListener listener) {
        mOnEmptyClickListener = listener;

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach activity ");
        mContext = activity.getApplicationContext();

        if (activity instanceof ActivityBridge) {
            mBridge = (ActivityBridge) activity;
        }
        if (activity instanceof FragmentActivity) {
            mActivity = (FragmentActivity) activity;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes its context from the container, so the fragment must be given a non-null container
        // view.
        Context context                   = container.getContext();
        mRoot = (ViewGroup) View.inflate(context, R.layout.slp_fragment_student_basic, null);
        mOtherContent = (RelativeLayout) mRoot.findViewById(R.id.other_content_layout);
        mContentLayout = (RelativeLayout) mRoot.findViewById(R.id.content_layout);
        // The subclass hook takes priority; getLayoutId is consulted only when it returns null.
        View view = onCreateViewContent(inflater, container, savedInstanceState);
        if (view == null) {
            int layoutId = getLayoutId();
            Log.d(TAG, "onCreateView, layout resource id " + layoutId);
            // A layout id of 0 adds no content view, leaving the content area empty.
            if (layoutId != 0) {
                // Layouts without a generated binding yield null here, and those are inflated as
                // plain views instead.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
                if (binding != null) {
                    view = binding.getRoot();
                } else {
                    view = View.inflate(context, layoutId, null);
                }
            }
        }
        if (view != null) {
            mContentLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        return mRoot;
    }

    public View onCreateViewContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public abstract void onCreated(Bundle savedInstanceState);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onCreated(savedInstanceState);
    }


    public void setState(ViewStubProxy viewStub, CommonLoadingState state) {
        if (mStateStubProxy != null) {
            return;
        }
        mStateStubProxy = viewStub;
        // The listener is registered before inflate so the binding is set up on inflation. If the
        // stub was already inflated, inflate skips it and this listener does not run.
        viewStub.setOnInflateListener((stub, inflated) -> {
            CommonStateStubBinding binding = DataBindingUtil.bind(inflated);
            binding.setHandler(StudentFragment.this);
            binding.setLoadingState(state);
            // Defaults fill in only what the caller left empty: resources when absent and a
            // generic error message when no tips text is set.
            if (state.getResources() == null) {
                state.setResources(getResources());
            }
            if (TextUtils.isEmpty(state.getTipsMessage())) {
                state.setTipsMessage(com.nd.sdp.slp.sdk.binding.R.string.slp_sdk_view_error_layout_error_msg);
            }
        });
        inflate(viewStub);
    }

    public void setSearchBar(ViewStubProxy viewStub, CommonSearchModel model) {
        if (mSearchStubProxy != null) {
            return;
        }
        // Same once-only pattern as setState: the first stub is kept, and its binding gets this
        // fragment as handler plus the given search model.
        mSearchStubProxy = viewStub;
        viewStub.setOnInflateListener((stub, inflated) -> {
            CommonSearchStubBinding binding = DataBindingUtil.bind(inflated);
            binding.setHandler(StudentFragment.this);
            binding.setSearch(model);
        });
        inflate(viewStub);
    }

    private void inflate(ViewStubProxy viewStub) {
        // A ViewStub can be inflated only once, so an already-inflated proxy is left alone.
        if (!viewStub.isInflated()) {
            viewStub.getViewStub().inflate();
        }
    }

    /**
     * 查找子控件。
     *
     * @param id 控件ID
     */
    protected <T> T findViewById(int id) {
        // Unchecked cast: the caller's type must match the found view's class, or a
        // ClassCastException appears where the result is used. The lookup covers the whole frame,
        // including the empty view.
        return (T) mRoot.findViewById(id);
    }

    /**
     * 显示进度提示框。
     */
    protected void showProgress() {
        showProgress(-1);
    }

    /**
     * 显示进度提示框。
     *
     * @param resId 资源ID
     */
    protected void showProgress(int resId) {
        if (mBridge != null) {
            mBridge.showProgress(resId);
        }
    }

    /**
     * 隐藏进度提示框。
     */
    protected void hideProgress() {
        if (mBridge != null) {
            mBridge.hideProgress();
        }
    }

    /**
     * Creates the empty view only once, giving it the base_view_empty id so later calls find and
     * reuse it; its taps go to onClick. Nothing in this class makes the content layout visible
     * again.
     */
    protected void showEmptyView() {
        hideContentLayout();
        View emptyView = mOtherContent.findViewById(R.id.base_view_empty);
        if (emptyView == null) {
            emptyView = View.inflate(mContext, R.layout.slp_layout_empty, null);
            emptyView.setId(R.id.base_view_empty);
            emptyView.setOnClickListener(this);
            mOtherContent.addView(emptyView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyView() {
        View emptyView = mOtherContent.findViewById(R.id.base_view_empty);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected void hideContentLayout() {
        mContentLayout.setVisibility(View.GONE);
    }

    protected void showFragment(Fragment newFragment, int newIndex) {
        if (newFragment == null) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // For example, index 2 gives "android:switcher:" plus the container id plus ":2", which is
        // the tag format FragmentPagerAdapter uses. When a fragment with that tag exists, it is
        // shown and newFragment is not used.
        String tag = makeFragmentName(R.id.fragment_container, newIndex);
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            // 已存在同标签的Fragment时直接显示
            Log.d(TAG, "Attaching item #" + newIndex + ": f=" + newFragment);
            ft.show(fragment);
        } else if (newFragment.isAdded()) {
            Log.d(TAG, "show fragment #" + newIndex + ": f=" + newFragment);
            ft.show(newFragment);
        } else {
            Log.d(TAG, "add fragment #" + newIndex + ": f=" + newFragment);
            // Other fragments in the container are not hidden here, so several may be shown at
            // once unless the caller hides them.
            ft.add(R.id.fragment_container, newFragment, tag);
        }
        // Allowing state loss lets this commit run after the state is saved, but such a
        // transaction may be lost when the fragment is restored.
        ft.commitAllowingStateLoss();
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    @Override
    public void onClick(View v) {
        // Only taps on the shared empty view are handled; any other view routed to this listener
        // is ignored.
        if (v.getId() == R.id.base_view_empty) {
            Log.d(TAG, "Empty view click. ");
            if (mOnEmptyClickListener == null) {
                Log.w(TAG, "EmptyClickListener is null, please call StudentFragment.setOnEmptyClickListener. ");
                return;
            }
            mOnEmptyClickListener.onClick(v);
        }
    }

    /**
     * Empty defaults for the loading-state and search stub handler interfaces; subclasses override
     * only the ones their stubs use.
     */
    @Override
    public void onClickErrorState(View view) {

    }

    @Override
    public void onClickEmptyState(View view) {

    }

    @Override
    public void onClickSearchClear(View view) {

    }

    @Override
    public void onSearchTextChanged(Editable s) {

    }

    @Override
    public void onAfterSearchTextChanged(Editable s) {

    }

    /**
     * Marked final so that subclasses cannot override the BaseFragment init hooks and must use
     * onCreated instead.
     */
    @Override
    @Deprecated
    protected final void initView() {
        super.initView();
    }

    @Override
    @Deprecated
    protected final void initData() {
        super.initData();
    }

    @Override
    @Deprecated
    protected final void initEvent() {
        super.initEvent();
    }
}
