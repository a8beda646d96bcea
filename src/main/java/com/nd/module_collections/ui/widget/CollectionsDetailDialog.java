/*
 * A full-width action sheet for a collected item, offering refresh, forward, delete, copy and open
 * actions plus a cancel row. The type passed to the three-argument constructor decides which
 * actions are hidden. Forward appears only when CommonUtils reports that the IM module is present.
 * A click on an action goes to the registered ItemClickLintener without closing the sheet; only
 * the cancel row dismisses it. show() also sends an accessibility event for the root view.
 */
package com.nd.module_collections.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nd.module_collections.R;
import com.nd.module_collections.ui.utils.AccessibilityDelegateDialogImpl;
import com.nd.module_collections.ui.utils.AccessibilityUtil;
import com.nd.module_collections.ui.utils.CommonUtils;

public class CollectionsDetailDialog extends Dialog implements View.OnClickListener {

    /**
     * Item kinds that select the visible actions in the constructor; a value outside 1..6 leaves
     * every action visible except as the IM check decides.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_URL = 3;
    public static final int TYPE_FILE = 4;
    public static final int TYPE_AUDIO = 5;
    public static final int TYPE_VIDEO = 6;
    private ViewGroup mRootView;

    private int type;

    ItemClickLintener itemClickLintener;

    public CollectionsDetailDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor builds the content; the single-argument one leaves the dialog without
     * views or a root for accessibility.
     */
    public CollectionsDetailDialog(Context context, int theme, int type) {
        super(context, theme);
        this.type = type;
        View view = LayoutInflater.from(context).inflate(R.layout.collections_detail_pop, null);

        mRootView = (ViewGroup) view.findViewById(R.id.rl_root);
        mRootView.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl(mRootView));

        View tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);

        View ll_refresh = view.findViewById(R.id.ll_refresh);
        View ll_forward = view.findViewById(R.id.ll_forward);
        View ll_delete = view.findViewById(R.id.ll_delete);
        View ll_copy = view.findViewById(R.id.ll_copy);
        View ll_open = view.findViewById(R.id.ll_open);

        ll_refresh.setOnClickListener(this);
        ll_forward.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        ll_copy.setOnClickListener(this);
        ll_open.setOnClickListener(this);

        // The content has to be set before the ll_temp lookups below, because Dialog.findViewById
        // searches the current content view.
        setContentView(view);

        // IM 不含有此功能，隐藏收藏转发按钮
        if(CommonUtils.isContainsIm()){
            ll_forward.setVisibility(View.VISIBLE);
        } else {
            ll_forward.setVisibility(View.GONE);
        }

        // Text, audio and file items keep only forward and delete. Picture and video items also
        // keep open. URL items hide only delete, so they keep refresh, forward, copy and open. The
        // ll_temp views are made INVISIBLE rather than GONE so they still take up space in the
        // layout.
        if (type == TYPE_TEXT) {
            ll_copy.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.GONE);
            ll_open.setVisibility(View.GONE);

            findViewById(R.id.ll_temp3).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_temp1).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_temp2).setVisibility(View.INVISIBLE);
        } else if (type == TYPE_PICTURE) {
            ll_copy.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.GONE);

            findViewById(R.id.ll_temp1).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_temp2).setVisibility(View.INVISIBLE);
        } else if (type == TYPE_URL) {
            ll_delete.setVisibility(View.GONE);

            findViewById(R.id.ll_temp1).setVisibility(View.INVISIBLE);
        } else if (type == TYPE_AUDIO) {
            ll_copy.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.GONE);
            ll_open.setVisibility(View.GONE);

            findViewById(R.id.ll_temp3).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_temp1).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_temp2).setVisibility(View.INVISIBLE);
        } else if (type == TYPE_FILE) {
            ll_copy.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.GONE);
            ll_open.setVisibility(View.GONE);

            findViewById(R.id.ll_temp3).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_temp1).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_temp2).setVisibility(View.INVISIBLE);
        } else if (type == TYPE_VIDEO) {
            ll_copy.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.GONE);

            findViewById(R.id.ll_temp1).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_temp2).setVisibility(View.INVISIBLE);
        }

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Stretches the dialog window to the full display width; the default dialog width is
        // narrower.
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        window.setAttributes(lp);

        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id. Each action button calls the listener only if one is set, and none of
        // them dismisses the dialog.
        if (v.getId() == R.id.tv_cancle) {
            dismiss();
        } else if (v.getId() == R.id.ll_refresh) {
            if (itemClickLintener != null)
                itemClickLintener.refresh();
        } else if (v.getId() == R.id.ll_forward) {
            if (itemClickLintener != null)
                itemClickLintener.forward();
        } else if (v.getId() == R.id.ll_delete) {
            if (itemClickLintener != null)
                itemClickLintener.delete();
        } else if (v.getId() == R.id.ll_copy) {
            if (itemClickLintener != null)
                itemClickLintener.copy();
        } else if (v.getId() == R.id.ll_open) {
            if (itemClickLintener != null)
                itemClickLintener.open();
        }
    }

    public interface ItemClickLintener {
        void refresh();

        void forward();

        void delete();

        void copy();

        void open();
    }

    public void setOnItemClickLintener(ItemClickLintener itemClickLintener) {
        this.itemClickLintener = itemClickLintener;
    }

    @Override
    public void show() {
        // The accessibility event is sent after super.show(), once the window is attached.
        super.show();
        AccessibilityUtil.sendAccessibilityEvent(mRootView);
    }
}
