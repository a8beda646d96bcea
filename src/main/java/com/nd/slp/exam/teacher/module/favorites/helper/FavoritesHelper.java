/*
 * Static helpers for the favorites list. transfer wraps each CollectionInfo in a
 * FavoritesExamAnswerItemModel. createItemMenuWindow builds a menu dialog whose entries depend on
 * the item's pinned state and on connectivity, and maps the tapped index back to an
 * OnMenuClickListener. The menu arrays and the index handling in the click lambda must stay in
 * step. A professional-title code list is also loaded lazily into a static cache.
 */
package com.nd.slp.exam.teacher.module.favorites.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.exam.teacher.entity.CollectionInfo;
import com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritesHelper {

    /**
     * Callbacks for the three item-menu actions; each is called only if its entry was offered and
     * tapped.
     */
    public static interface OnMenuClickListener {
        void onDelete();

        void onTop();

        void onTopCancel();
    }

    /**
     * Shared across all callers for the life of the process once it has been loaded.
     */
    private static List<CommonCodeItemBean> sProfessionalList;

    /**
     * Lazy load: if getCodeList returns null, the cache stays null and the fetch is repeated on
     * the next call.
     */
    private static List<CommonCodeItemBean> getProfessionalList() {
        if (sProfessionalList == null) {
            sProfessionalList = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);
        }

        return sProfessionalList;
    }

    /**
     * A null input gives an empty list, not null; the output keeps the input order, one model per
     * entry.
     */
    public static List<FavoritesExamAnswerItemModel> transfer(Context context, List<CollectionInfo> list) {
        List<FavoritesExamAnswerItemModel> result = new ArrayList<>();

        if (list != null) {
            for (CollectionInfo item : list) {
                result.add(new FavoritesExamAnswerItemModel(context, item));
            }
        }

        return result;
    }

    public static AlertDialog createItemMenuWindow(Activity context, final OnMenuClickListener listener, final boolean isTop, final boolean hasNet) {
        String[] menus;

        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        String delete = context.getString(R.string.slp_te_student_favorites_item_menu_delete);
        String top = context.getString(R.string.slp_te_student_favorites_item_menu_top);
        String topCancel = context.getString(R.string.slp_te_student_favorites_item_menu_top_cancel);
        // Entry sets: online and pinned gives delete and unpin, online and unpinned gives delete
        // and pin, offline and pinned gives delete and unpin, offline and unpinned gives delete
        // only. So pinning needs a network, but unpinning does not.
        if (hasNet) {
            if (isTop) {
                menus = new String[]{delete, topCancel};
            } else {
                menus = new String[]{delete, top};
            }
        } else {
            if (isTop) {
                menus = new String[]{delete, topCancel};
            } else {
                menus = new String[]{delete};
            }
        }
        // The index means what the arrays above put there. Offline and unpinned, only index 0
        // exists, so index 1 never fires. Offline and pinned, index 1 is unpin.
        dialog.setItems(menus, (dialog1, which) -> {

            if (hasNet) {
                if (which == 0) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                } else if (which == 1) {
                    if (isTop) {
                        if (listener != null) {
                            listener.onTopCancel();
                        }
                    } else {
                        if (listener != null) {
                            listener.onTop();
                        }
                    }
                }

            } else {
                if (which == 0) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                } else if (which == 1) {
                    if (isTop) {
                        if (listener != null) {
                            listener.onTopCancel();
                        }
                    }
                }
            }

        });
        final AlertDialog alertDialog = dialog.create();
        // Title removal is requested here, before the caller shows the dialog.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

}
