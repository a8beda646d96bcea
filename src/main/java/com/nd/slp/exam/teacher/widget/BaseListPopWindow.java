/*
 * Base for drop-down list popups. When a context and non-empty data are given, the constructor
 * inflates the subclass layout, configures the window, and then calls initComponent and initData
 * in that order. An item click stores the position, notifies the listener only when the position
 * changed, and dismisses the popup in every case.
 */
package com.nd.slp.exam.teacher.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.nd.slp.exam.teacher.intf.IItemSelectListener;
import com.nd.slp.exam.teacher.utils.DisplayUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;

import java.util.List;

/**
 * title 点击后显示的列表框项目
 */
public abstract class BaseListPopWindow<T> extends PopupWindow implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {
    /**
     * Starting at -1 means the first click on any row notifies the listener.
     */
    public static final int NONE_SELECTED = -1;

    protected final List<T> mDataList;
    protected final Context mContext;
    protected int mLastSelectPos = NONE_SELECTED;
    protected final String TAG = getClass().getSimpleName();

    private IItemSelectListener mSelectListener;

    /**
     * 视图文件
     */
    protected View mContentView;

    /**
     * A vertical offset of one dp below the anchor. For example, a density of 3 gives 3 px.
     */
    private int mYOff;

    public BaseListPopWindow(Context context, List<T> dataList) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dataList);
    }

    public BaseListPopWindow(Context context, int width, int height, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
        // On this early return no content, size or focus is set, and initComponent and initData
        // are never called. Those hooks can therefore assume a non-empty list.
        if (mContext == null || mDataList == null || mDataList.size() <= 0) {
            LogUtil.e(TAG, TAG + ": mContext == null || mDataList == null || mDataList.size() <= 0");
            return;
        }
        mYOff = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics()));
        // setContentLayout and the init hooks run from this superclass constructor, before the
        // subclass's field initializers, so they must not rely on subclass fields being set.
        mContentView = View.inflate(mContext, setContentLayout(), null);
        // Item clicks are wired only when the layout's root view is a ListView.
        if (mContentView instanceof ListView)
            ((ListView) mContentView).setOnItemClickListener(this);
        setContentView(mContentView);
        setOnDismissListener(this);
        this.setWidth(width);
        this.setHeight(height);
        setFocusable(true);
        // Outside touches together with a background drawable let a tap outside the popup dismiss
        // it.
        setOutsideTouchable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        update();
        initComponent();
        initData();
    }

    /**
     * 初始化组件
     */
    protected abstract void initComponent();

    /**
     * 初始化数据 dataList 不为空，且长度大于 0
     */
    protected abstract void initData();

    /**
     * 设置子View布局layout
     */
    public abstract int setContentLayout();

    /**
     * A null anchor does nothing.
     */
    public void show(View anchor) {
        if (anchor != null) {
            showAsDropDown(anchor, 0, mYOff);
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking the row that is already selected only dismisses the popup, without a callback.
        if (mLastSelectPos != position) {
            mLastSelectPos = position;
            if (mSelectListener != null) {
                mSelectListener.onSelect(position);
            }
        }
        dismiss();
    }

    public void setSelectListener(IItemSelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * Marks a row as preselected, so a later click on that same row does not notify the listener.
     */
    public void setDefaultSelectPosition(int position) {
        mLastSelectPos = position;
    }

    public int getLastSelectPos() {
        return mLastSelectPos;
    }
}
