// Stands in for the maker's bottom-sheet UI SDK: a menu resource shown as a titled list dialog;
// a tap on a row hands its menu item to the listener.
package com.nd.sdp.android.common.ui.bottomsheet;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.nd.sdp.android.common.ui.bottomsheet.common.NdBottomSheetConstant;

public class NdBottomSheetDialog {

    public interface OnItemClickListener {
        void onItemClick(MenuItem item);
    }

    private final Context context;
    private final MenuBuilder menu;
    private final CharSequence title;
    private OnItemClickListener listener;
    private AlertDialog dialog;

    private NdBottomSheetDialog(Context context, int menuId, CharSequence title) {
        this.context = context;
        this.menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuId, menu);
        this.title = title;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        CharSequence[] items = new CharSequence[menu.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = menu.getItem(i).getTitle();
        }
        dialog = new AlertDialog.Builder(context).setTitle(title).setItems(items, (d, which) -> {
            if (listener != null) {
                listener.onItemClick(menu.getItem(which));
            }
        }).show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class NdBottomSheetBuilder {
        private final Context context;
        private final int menuId;
        private CharSequence title;

        public NdBottomSheetBuilder(Context context, int menuId) {
            this.context = context;
            this.menuId = menuId;
        }

        public NdBottomSheetBuilder setStyle(NdBottomSheetConstant.Style style) {
            return this;
        }

        public NdBottomSheetBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public NdBottomSheetDialog create() {
            return new NdBottomSheetDialog(context, menuId, title);
        }
    }
}
