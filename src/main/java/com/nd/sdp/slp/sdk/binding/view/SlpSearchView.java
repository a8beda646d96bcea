/*
 * A compound search box: it inflates the common_search_stub layout into itself and binds that
 * layout to a CommonSearchModel (variable search) and to a listener (variable handler). Its public
 * setters write straight into that model. The listener is reached through a
 * java.lang.reflect.Proxy built once around a SearchProxyHandler, and later listeners are handed
 * to that handler, so the proxy object bound in the layout stays the same. Every constructor runs
 * initView with no model and no listener, so a default model and a text-clearing listener are set
 * up from the start. The model setters do nothing while mViewModel is null, which is the case
 * until some initView call succeeds in binding the layout.
 */
package com.nd.sdp.slp.sdk.binding.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.BR;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.intf.ISearchView;
import com.nd.sdp.slp.sdk.binding.proxy.SearchProxyHandler;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.reflect.Proxy;

/**
 * slp 搜索控件
 * 支持历史搜索记录
 *
 */
public class SlpSearchView extends RelativeLayout implements ISearchView {

    private static final String TAG = SlpSearchView.class.getSimpleName();
    private ViewDataBinding mBinding;
    private CommonSearchModel mViewModel;
    private IHandlerSearchStub mHandlerListener;
    /**
     * Built lazily the first time the history popup is shown, then reused.
     */
    private PopupWindow mHistoryWindow;
    /**
     * Invocation handler behind mHandlerListener. It is created with the proxy and afterwards only
     * retargeted, never replaced.
     */
    private SearchProxyHandler mProxyHandler;

    public SlpSearchView(Context context) {
        super(context);
        // Passing nulls makes initView create a default model and listener. The other constructors
        // do the same.
        this.initView(null, null);
    }

    public SlpSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(null, null);
    }

    public SlpSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(null, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SlpSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(null, null);
    }

    /**
     * 初始化ui
     */
    public synchronized void initView(CommonSearchModel viewModel, IHandlerSearchStub listener) {

        View rootView;
        // Removes the root added by an earlier call, recognised by its tag being this view, so
        // calling initView again replaces the content instead of stacking a second copy. Only the
        // first tagged child is removed.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = this.getChildAt(i);
            if (childView.getTag() == this) {
                this.removeViewAt(i);
                break;
            }
        }

        // attachToRoot is false, so the view is added only at the end, after binding is done.
        rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.common_search_stub, this, false);
        // bind returns null when the inflated layout is not a data-binding layout. In that case
        // the model and handler steps are skipped, but the raw view is still added.
        mBinding = DataBindingUtil.bind(rootView);

        if (mBinding != null) {
            if (viewModel == null) {
                mViewModel = new CommonSearchModel();
            } else {
                mViewModel = viewModel;
            }

            // The host Activity's simple class name becomes the default bizType, so history is
            // kept per screen unless setBizType overrides it.
            Activity activity = (Activity) getActivity(getContext());
            if (activity != null) {
                mViewModel.bizType.set(activity.getClass().getSimpleName());
            }
            mBinding.setVariable(BR.search, mViewModel);

            // Default listener: clearing sets the text to "" and text-change callbacks are
            // ignored.
            if (listener == null) {
                listener = new IHandlerSearchStub() {
                    @Override
                    public void onClickSearchClear(View view) {
                        if (mViewModel != null) {
                            mViewModel.setSearchText("");
                        }
                    }

                    @Override
                    public void onAfterSearchTextChanged(Editable s) {
                        // ignore
                    }

                    @Override
                    public void onSearchTextChanged(Editable s) {
                        // ignore
                    }
                };
            }

            // The proxy implements only the interfaces that the listener's own class declares
            // directly (getInterfaces ignores superclasses), so the cast holds only if that class
            // itself lists IHandlerSearchStub.
            if (mProxyHandler == null || mHandlerListener == null) {
                mProxyHandler = new SearchProxyHandler(listener);
                mHandlerListener = (IHandlerSearchStub) Proxy.newProxyInstance(mProxyHandler.getClass().getClassLoader(),
                        listener.getClass().getInterfaces(),
                        mProxyHandler);
            } else {
                // Later calls keep the existing proxy and pass the new listener to its handler.
                mProxyHandler.setNewTarget(listener);
            }
            mBinding.setVariable(BR.handler, mHandlerListener);


        }
        // This tag lets the next initView call find and remove this root.
        rootView.setTag(this);
        this.addView(rootView);
    }

    /**
     * Unwraps ContextWrapper layers and returns the first base context that is an Activity. If
     * none is an Activity, it returns the original context, which covers a context that is itself
     * the Activity.
     */
    private static final Context getActivity(Context context) {
        Context applicationContext = context;
        while (applicationContext instanceof ContextWrapper) {
            applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
            if (applicationContext instanceof Activity) {
                return applicationContext;
            }
        }
        return context;
    }

    /**
     * Retargets the existing proxy, so the layout keeps the same handler object. Does nothing if
     * no proxy was created because binding failed.
     */
    public void setHandleListener(IHandlerSearchStub handler) {
        if (mProxyHandler != null) {
            mProxyHandler.setNewTarget(handler);
        }
    }

    public CommonSearchModel getViewModel() {
        return mViewModel;
    }

    /**
     * 设置业务类型
     *
     * @param bizType 该字段用来区分唯一性
     */
    public void setBizType(String bizType) {

        // bizType is the key that history is stored and loaded under, so changing it switches
        // which records updateRecord reads.
        if (mViewModel != null) {
            mViewModel.bizType.set(bizType);
        }
    }

    /**
     * 设置提示语
     */
    public void setHintText(@StringRes int id) {
        if (mViewModel != null) {
            mViewModel.setHintString(id);
        }
    }

    public void setSearchText(String text) {
        if (mViewModel != null) {
            mViewModel.setSearchText(text);
        }
    }

    public String getCurrentSearchText() {
        // Returns null when there is no model, whereas the model itself returns "" for text that
        // was never set.
        if (mViewModel != null) {
            return mViewModel.getSearchText();
        }
        return null;
    }

    public void setMaxHistoryRecordLimit(int limit) {
        // The limit takes effect the next time a record is added, because addRecord passes it to
        // the store.
        if (mViewModel != null) {
            mViewModel.maxHistoryRecordLimit.set(limit);
        }
    }

    /**
     * 显示历史搜索记录
     */
    public void showHistoryRecord() {
        if (mViewModel != null) {
            mViewModel.isDisplayHistoryRecord.set(true);
        }
    }

    public void hideHistoryRecord() {
        if (mViewModel != null) {
            mViewModel.isDisplayHistoryRecord.set(false);
        }
    }

    /**
     * 显示搜索历史记录
     */
    private void showHistoryRecordPopWindow() {

        if (mHistoryWindow == null) {
            ViewDataBinding popBinding = DataBindingUtil.bind(LayoutInflater.from(getContext())
                    .inflate(R.layout.slp_popwin_search_history, null, false));
            popBinding.setVariable(BR.viewModel, mViewModel);
            mHistoryWindow = new PopupWindow(popBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mHistoryWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // Outside-touchable makes touches beyond the popup arrive as ACTION_OUTSIDE. The
            // transparent background is set alongside it.
            mHistoryWindow.setOutsideTouchable(true);
            mHistoryWindow.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Returning true consumes an outside touch, so the popup's own dismissal on
                    // that touch is skipped. This happens while the window is not focusable, which
                    // keeps the popup open while focus stays in the search box.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        // 当点击到popwindow外的时候，判断popwindow自己不消耗点击事件，如果事件被消耗，焦点在搜索框的地方
                        return !mHistoryWindow.isFocusable();
                    }
                    return false;
                }
            });
            // Lets the popup coexist with the soft keyboard, panning the window instead of
            // resizing it when the keyboard opens.
            mHistoryWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mHistoryWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        mHistoryWindow.update();
        // The popup is anchored to the search container. If the layout has no such view, nothing
        // is shown.
        View layoutSearchContent = this.findViewById(R.id.ll_search_container);
        if (layoutSearchContent != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                layoutSearchContent.getLocationInWindow(location);

                // Places the popup directly under the container. For example, a container top at
                // window y 200 with height 48 puts the popup at y 248.
                mHistoryWindow.showAtLocation(layoutSearchContent.getRootView(), Gravity.TOP, 0, location[1] + layoutSearchContent.getHeight());
            } else {
                // Before Android N the popup drops down from the container with a 1dp gap.
                mHistoryWindow.showAsDropDown(layoutSearchContent, 0, dp2px(getContext(), 1));
            }
        }
    }

    /**
     * Converts dp to pixels by rounding half up. At density 3.0, 1dp gives (int)(3.0 + 0.5) = 3;
     * at density 1.5, it gives (int)(1.5 + 0.5) = 2.
     */
    private static int dp2px(Context context, float dpValue) {
        Context applicationContext = AppContextUtils.getContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        final float scale = applicationContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void performSearchBtnClick() {
        // The inflated layout must contain tv_search; clicking it runs whatever search action the
        // layout binds to it.
        View search = this.findViewById(R.id.tv_search);
        search.performClick();
    }

    /**
     * 清空记录前弹出确认框
     */
    @Override
    public void alertForClearRecord(final CallBack callBack) {

        // Only the confirm button runs the callback. Cancel has an empty listener, so nothing is
        // cleared.
        final SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(getContext());
        builder.setTitle(R.string.slp_sdk_search_clear_history_dialog_title);
        builder.setMessage(R.string.slp_sdk_search_clear_history_dialog_tip);
        builder.setPositiveButton(R.string.slp_sdk_search_clear_history_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                if (callBack != null) {
                    callBack.onConfirm();
                }
            }
        });
        builder.setNegativeButton(R.string.slp_sdk_search_clear_history_dialog_cnacel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        SlpAlertDialog commonDialog = builder.setAutoDismiss(true).create();
        commonDialog.show();
    }

    @Override
    public void performInstantSearch() {
        // The inflated layout must contain faq_search_temp; instant search is started by clicking
        // that view.
        View instantSearch = this.findViewById(R.id.faq_search_temp);
        instantSearch.performClick();
    }

    @Override
    public void hideSoftInput() {
        // Hides the keyboard for this view's window and does nothing if the input service is
        // unavailable.
        InputMethodManager manager = (InputMethodManager) this.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }
}
