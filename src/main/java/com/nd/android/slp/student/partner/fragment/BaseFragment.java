/*
 * Base fragment that wraps a subclass's content layout in a shared root holding an empty panel and
 * a loading panel, and ties the fragment to a presenter. onCreate builds the presenter and
 * attaches this fragment as its view; onDestroy detaches it. onCreateView inflates the shared
 * root, adds the subclass layout, shows loading or a network-error empty panel, then hands the
 * content view to afterCreateView. The reload button rechecks the network and, if online, shows
 * loading and asks the presenter to refresh. Toasts appear only while the fragment is visible to
 * the user and the empty panel is hidden.
 */
package com.nd.android.slp.student.partner.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.intf.OnRepeatClickListener;
import com.nd.android.slp.student.partner.presenter.BasePresenter;
import com.nd.android.slp.student.partner.presenter.viewintf.IBaseView;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.slp.faq.util.SoftInputUtil;
import com.nd.sdp.slp.sdk.teacer.widget.ToastManager;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.baselibrary.utils.NetWorkUtil;

/**
 * 有空页面的父类
 */
public abstract class BaseFragment<V extends IBaseView,T extends BasePresenter<V>> extends Fragment implements IBaseView{
    /** tag */
    protected final String TAG = getClass().getSimpleName();
    /** rootView */
    private ViewGroup mRootView;
    /** content view*/
    private View mContentView;
    /** 空页面布局 */
    private LinearLayout mLlytEmpty;
    /** 空页面 图标*/
    private ImageView mIvEmptyIcon;
    /** 空页面文字*/
    private TextView mTvEmptyText;
    /** loading 布局 */
    private LinearLayout mLlytLoading;
    //presenter
    protected T mPresenter;
    /**
     * 点击监听
     * 包括 空页面监听，加载页面监听
     */
    private OnRepeatClickListener mBaseClickListener = new OnRepeatClickListener() {
        @Override
        public void onNormalClick(View view) {
            // Only the reload button inside the empty panel is handled; when offline the panel
            // stays up with the network-error text instead of reloading.
            if (view.getId() == R.id.btn_reload) {
                boolean isNetWork = NetWorkUtil.checkNetWork(false);
                if(isNetWork){
                    onEmptyViewClick();
                } else {
                    showEmptyView(R.string.slp_student_net_error, 0);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter must return a non-null presenter, since it is attached at once and later
        // used by onDestroy and onEmptyViewClick.
        mPresenter = createPresenter();
        // Unchecked cast: the subclass itself must implement V.
        mPresenter.attachView((V) this);
        Log.d("currentFragment", "onCreate " + this.getClass().getSimpleName());
    }


    /**
     * 创建对相应的Presenter对象
     */
    protected abstract T createPresenter();

    /**
     * 0 keeps the inflater passed in; a non-zero style id makes the content layout inflate through
     * a ContextThemeWrapper with that theme.
     */
    protected int getContentThemeResId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with attachView in onCreate.
        mPresenter.detachView();
    }

    /**
     * 是否显示在屏幕上
     */
    private  boolean mIsVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.d(TAG, this + " setUserVisibleHint isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Kept for showToast, which stays silent while this flag is false.
        mIsVisibleToUser = isVisibleToUser;
        // Hides the keyboard when the fragment leaves the screen, skipped when no activity is
        // attached.
        if(!isVisibleToUser && getViewActivity() != null){
            SoftInputUtil.hideSoftInput(getViewActivity());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached to the container here; the returned view is added by the
        // fragment manager.
        mRootView = (ViewGroup) inflater.inflate(R.layout.slp_stu_partner_fragment_base,container,false);
        mLlytEmpty = (LinearLayout) mRootView.findViewById(R.id.llyt_empty);
        mIvEmptyIcon = (ImageView) mLlytEmpty.findViewById(R.id.iv_empty_icon);
        mTvEmptyText = (TextView) mLlytEmpty.findViewById(R.id.tv_empty_text);
        mLlytLoading = (LinearLayout) mRootView.findViewById(R.id.llyt_loading);
        mLlytEmpty.findViewById(R.id.btn_reload).setOnClickListener(mBaseClickListener);
        LayoutInflater contentInflater = getContentThemeResId() == 0 ? inflater : inflater.cloneInContext(new ContextThemeWrapper(getActivity(), getContentThemeResId()));
        // mRootView is passed only for layout params; the view is added explicitly on the next
        // line so it sits alongside the empty and loading panels.
        mContentView = contentInflater.inflate(getContentViewId(),mRootView,false);
        mRootView.addView(mContentView);
        // Initial state: loading when online; offline shows the empty panel with the network-error
        // text and the icon unchanged.
        if(NetWorkUtil.checkNetWork(false)){
            showLoadingView();
        }else{
            showEmptyView(R.string.slp_student_net_error, 0);
        }
        // Runs after the initial panel is chosen, so a subclass finds its content hidden and must
        // call showContentView once its data is ready.
        afterCreateView(mContentView);
        return mRootView;
    }

    protected void afterCreateView(View contentView){
    }

    /**
     * 设置contentView的layout
     */
    protected abstract int getContentViewId();

    /**
     * 空页面点击回调
     */
    protected void onEmptyViewClick() {
        // Subclasses may override this; the default shows loading, then asks the presenter to
        // reload.
        LogUtil.d(TAG,TAG + ":onEmptyViewClick");
        showLoadingView();
        mPresenter.refreshData();
    }
    /** 显示loading */
    private void showLoadingView(){
        // The three panels exclude each other: each show method hides the other two.
        mContentView.setVisibility(View.GONE);
        mLlytEmpty.setVisibility(View.GONE);
        mLlytLoading.setVisibility(View.VISIBLE);
    }
    @Override
    public void showContentView(){
        mLlytLoading.setVisibility(View.GONE);
        mLlytEmpty.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }
    @Override
    public void showEmptyView() {
        showEmptyView(0, 0);
    }
    @Override
    public void showEmptyView(int resText, int resIcon) {
        mLlytLoading.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);
        // A 0 resource id leaves the current text or icon as it is. For example, showEmptyView()
        // after showEmptyView(net_error, 0) keeps the network-error text.
        if (resText != 0) {
            mTvEmptyText.setText(resText);
        }
        if (resIcon != 0) {
            mIvEmptyIcon.setImageResource(resIcon);
        }
        mLlytEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        // Error reuses the empty panel without changing its text or icon.
        showEmptyView(0, 0);
    }

    /**
     * Loading dialogs are delegated to the host activity, which must be a BasePActivity or the
     * cast throws ClassCastException.
     */
    @Override
    public void showLoading(int resText) {
        ((BasePActivity)getActivity()).showLoading(resText);
    }

    @Override
    public void dismissLoading() {
        ((BasePActivity)getActivity()).dismissLoading();
    }

    @Override
    public void finishActivity() {
        // Needs the fragment attached, since getActivity() returns null otherwise.
        getActivity().finish();
    }

    @Override
    public void showToast(int resText) {
        // Resolves the string, then goes through the same visibility check.
        showToast(getString(resText));
    }

    @Override
    public void showToast(String content) {
        LogUtil.d(TAG, this + " isVisible=" + isVisible() + ", isHidden=" + isHidden());
        // Also silent before onCreateView, while mLlytEmpty is still null, and whenever the empty
        // panel is showing.
        if(mIsVisibleToUser && mLlytEmpty != null && mLlytEmpty.getVisibility() != View.VISIBLE){
            ToastManager.getInstance().showToast(getActivity(), content);
        }
    }

    @Override
    public Activity getViewActivity() {
        return getActivity();
    }

}
