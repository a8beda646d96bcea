/*
 * Header bar for a collections list with time and pinyin sort tabs, a search button and a search
 * box. Clicks go through one onClick that updates tab selection or search-mode visibility and then
 * notifies the optional Callback. Child views are bound in onFinishInflate, so
 * setSortTabByExtraSort and the other setters work only after it has run; the tab flags stored
 * there decide which tabs reappear when search mode ends.
 */
package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.nd.module_collections.R;
import com.nd.module_collections.ui.expose.DictCollectionsConstants;

import rx.functions.Action1;

public class TabSearchLayout extends RelativeLayout implements View.OnClickListener, DictCollectionsConstants {
    private View mSearchLayout;// 搜索布局
    private Button mBtnCancelSearch;
    private View mTabTime, mTabPinyin;
    private TextView mTvSortTime;
    private View mFlSearchIcon;
    private Callback mCallback;
    private EditText mEtKeyword;
    private boolean mShowTimeTab = true;  // 是否显示按时间排序
    private boolean mShowPinyinTab = true; // 是否显示按拼音排序

    public TabSearchLayout(Context context) {
        this(context, null);
    }

    public TabSearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML inflation calls onFinishInflate itself; construction in code with no attributes gets no
     * such call, so it is made here to bind the children.
     */
    public TabSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        if (attrs == null) {
            onFinishInflate();
        }
    }

    private void init() {
        // Child views are looked up only in onFinishInflate, which runs when this view is inflated
        // from XML or is called by the constructor when there are no attributes. The setters
        // below rely on those fields being set.
        LayoutInflater.from(getContext()).inflate(R.layout.collections_dict_layout_search_tab, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSearchLayout = findViewById(R.id.ll_search_layout);
        mTabTime = findViewById(R.id.fl_time);
        mTabPinyin = findViewById(R.id.fl_pinyin);
        mFlSearchIcon = findViewById(R.id.fl_search_icon);
        mTvSortTime = (TextView) findViewById(R.id.tv_sort_time);
        mBtnCancelSearch = (Button) findViewById(R.id.btn_search_cancel);
        mBtnCancelSearch.setOnClickListener(this);
        mTabTime.setOnClickListener(this);
        mTabPinyin.setOnClickListener(this);
        mFlSearchIcon.setOnClickListener(this);
        findViewById(R.id.v_del).setOnClickListener(this);
        mEtKeyword = (EditText) findViewById(R.id.et_keyword);
        final View vDel = findViewById(R.id.v_del);
        vDel.setOnClickListener(this);

        // The clear icon is visible only while the keyword box has text, and INVISIBLE otherwise.
        RxTextView.textChanges(mEtKeyword)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        int visibility = TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE;
                        vDel.setVisibility(visibility);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each branch updates the views first and then calls back, and every callback call is
        // skipped when no Callback is set.
        int id = v.getId();
        if (id == R.id.fl_time) {// 按时间排序
            setTabItemState(true);
            if (mCallback != null) {
                mCallback.onTimeClick();
            }
        } else if (id == R.id.fl_pinyin) {// 首字母拼音
            setTabItemState(false);
            if (mCallback != null) {
                mCallback.onPinyinClick();
            }
        } else if (id == R.id.fl_search_icon) {// 点击搜索按钮，进入搜索模式
            setSearchViewState(true);
            if (mCallback != null) {
                mCallback.onSearchModeChange(true);
            }
            mEtKeyword.requestFocus(); // 获取焦点
        } else if (id == R.id.btn_search_cancel) {// 点击【取消】按钮，退出搜索模式
            setSearchViewState(false);
            if (mCallback != null) {
                mCallback.onSearchModeChange(false);
            }
        } else if (id == R.id.v_del) {// 点击 删除搜索内容
            // Clearing the text also hides the clear icon through the text-change subscription.
            mEtKeyword.setText("");
        }
    }

    /**
     * 根据外部传入是否进行时间和拼音排序的值来设置显示
     * 因为可能只进行时间排序或只进行拼音排序或两者都有
     */
    public void setSortTabByExtraSort(boolean isTimeSort, boolean isPinyinSort) {
        // The flags are kept for setSearchViewState. If both are false neither tab is shown and no
        // tab state is set; if only pinyin is enabled it starts selected.
        mShowTimeTab = isTimeSort;
        mShowPinyinTab = isPinyinSort;
        mTabTime.setVisibility(mShowTimeTab ? View.VISIBLE : View.GONE);
        mTabPinyin.setVisibility(mShowPinyinTab ? View.VISIBLE : View.GONE);
        if (mShowTimeTab) {
            initTabState(true);
        } else if (mShowPinyinTab) {
            initTabState(false);
        }
    }

    private void setSearchViewState(boolean inSearchMode) {
        // Search layout and tabs are mutually exclusive: entering search hides the tabs and search
        // icon, leaving it hides the search layout.
        int mSearchViewVisibility = inSearchMode ? View.VISIBLE : View.GONE;
        int mTabVisibility = inSearchMode ? View.GONE : View.VISIBLE;

        // Tabs disabled by setSortTabByExtraSort are never made visible again here, so leaving
        // search mode restores only the enabled ones.
        if (mShowPinyinTab) {
            mTabPinyin.setVisibility(mTabVisibility);
        }
        if (mShowTimeTab) {
            mTabTime.setVisibility(mTabVisibility);
        }
        mFlSearchIcon.setVisibility(mTabVisibility);
        mSearchLayout.setVisibility(mSearchViewVisibility);
    }

    /**
     * 设置排序tab的状态
     */
    private void setTabItemState(boolean isSortByTime) {
        // Selects one tab and deselects the other; the time tab's icon also depends on the
        // callback's current state.
        setTabSortTimeState(isSortByTime);
        mTabPinyin.setSelected(!isSortByTime);
    }

    /**
     * 初始化排序tab的状态
     */
    private void initTabState(boolean isSortByTime) {
        // Starts with the plain time icon regardless of which tab is selected.
        mTvSortTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.collections_dict_icon_sort_time, 0);
        mTabTime.setSelected(isSortByTime);
        mTabPinyin.setSelected(!isSortByTime);
    }

    private void setTabSortTimeState(boolean isSortByTime) {
        int drawableResId;
        // Without a callback the state is taken as 102. With the time tab selected, 101 or 103
        // gives the plain time icon and 102 the ascending icon; pinyin selected or any other value
        // gives the default icon. Example: no callback and time clicked gives the ascending icon.
        int currentState = mCallback == null ? 102 : mCallback.getCurrentTabState();
        mTabTime.setSelected(isSortByTime);
        if (isSortByTime && (currentState == 103 || currentState == 101)) {
            drawableResId = R.drawable.collections_dict_icon_sort_time;
        } else if (isSortByTime && currentState == 102) {
            drawableResId = R.drawable.collections_dict_icon_sort_time_asc;
        } else {
            drawableResId = R.drawable.collections_dict_icon_sort_time_default;
        }
        mTvSortTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
    }

    /**
     * 设置排序回调
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Returns null before onFinishInflate has run.
     */
    public EditText getEtKeyword() {
        return mEtKeyword;
    }

    public void performCancelSearchBtn() {
        // Runs the cancel branch of onClick, so search mode ends and onSearchModeChange(false)
        // reaches the callback.
        mBtnCancelSearch.performClick();
    }

    public interface Callback {
        /**
         * 按时间排序回调
         */
        public void onTimeClick();

        /**
         * 按拼音排序回调
         */
        public void onPinyinClick();

        /**
         * @param inSearchMode 是否在搜索模式下
         */
        public void onSearchModeChange(boolean inSearchMode);

        /**
         * 当前tab状态值，用于控制　时间排序tab的状态
         */
        int getCurrentTabState();
    }
}
