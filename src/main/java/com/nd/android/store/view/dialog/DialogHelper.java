/*
 * Static helpers that build MaterialDialog instances for the store screens, colouring their
 * buttons from the store's colour resources. The voucher and VIP helpers build and show their
 * dialog at once and handle the negative button themselves by opening a web view or another page.
 * The create helpers return a built but unshown dialog, so the caller must call show() and
 * supplies its own button callback.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.smartcan.appfactory.AppFactory;

import utils.AfWebViewUtils;

public class DialogHelper {
    /**
     * With both pageName and url empty, only a plain message and a confirm button are shown.
     * Otherwise the message names the item type and a second button leads to where the voucher can
     * be obtained.
     */
    public static void showVoucherDialog(final Activity activity, final int itemTypeId, final String url, final String pageName) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        if(TextUtils.isEmpty(pageName) && TextUtils.isEmpty(url)){
            builder.content(R.string.store_voucher_not);
        }else{
            String tile = "";
            // Title comes from the BackpackSystemData singleton; it stays the empty string when
            // the item type is unknown or untitled, so the formatted message always gets an
            // argument.
            ItemType itemType = BackpackSystemData.INSTANCE.getItemType(itemTypeId);
            if (itemType != null && !TextUtils.isEmpty(itemType.getTitle())) {
                tile = itemType.getTitle();
            }

            builder.content(R.string.store_voucher_not_have, tile);
            builder.negativeText(R.string.store_voucher_get).negativeColor(activity.getResources().getColor(R.color.store_textColorConfirm));
        }

        builder.positiveText(R.string.store_confirm).positiveColor(activity.getResources().getColor(R.color.store_textColorConfirm));
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                // The url is checked first, so when both url and pageName are given the web view
                // opens and pageName is ignored.
                if(!TextUtils.isEmpty(url)){
                    AfWebViewUtils.startAfWebView(activity, url);
                }else if(!TextUtils.isEmpty(pageName)){
                    AppFactory.instance().goPage(activity, pageName);
                }
            }
        });
        builder.build().show();
    }



    public static void showVipDialog(final Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(R.string.store_vip_only_hint);
        builder.positiveText(R.string.store_confirm).positiveColor(activity.getResources().getColor(R.color.store_textColorConfirm));
        // The become-VIP button appears only when StoreComponent.URL_BECOME_VIP is non-empty; that
        // same value is the page passed to goPage below.
        if(!TextUtils.isEmpty(StoreComponent.URL_BECOME_VIP)){
            builder.negativeText(R.string.store_to_be_vip).negativeColor(activity.getResources().getColor(R.color.store_textColorConfirm));
        }

        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                AppFactory.instance().goPage(activity, StoreComponent.URL_BECOME_VIP);
            }
        });
        builder.build().show();
    }
    
    /**
     * Shorthand for a two-button dialog whose buttons read confirm and cancel.
     */
    public static MaterialDialog createConfirmDialog(Context context, String content, MaterialDialog.ButtonCallback callback) {
        return createTwoButtonDialog(context, content, R.string.store_confirm, R.string.store_cancel, callback);
    }
    
    /**
     * The positive button uses the confirm colour and the negative one the primary text colour;
     * both clicks go to the given callback.
     */
    public static MaterialDialog createTwoButtonDialog(Context context, String content, int positiveTextRes, int negativeTextRes, MaterialDialog.ButtonCallback callback){
        return new MaterialDialog.Builder(context).content(content)
                .contentColor(context.getResources().getColor(R.color.store_materialdialog_cotent))
                .positiveText(positiveTextRes)
                .positiveColor(context.getResources().getColor(R.color.store_textColorConfirm))
                .negativeText(negativeTextRes)
                .negativeColor(context.getResources().getColor(R.color.store_textColorPrimary))
                .callback(callback)
                .build();
    }

    /**
     * Single-button variant; cancelable is handed straight to the builder and decides whether the
     * dialog can be dismissed without pressing the button.
     */
    public static MaterialDialog createCancelableDialog(Context context, String content, int positiveTextRes, MaterialDialog.ButtonCallback callback, boolean cancelable){
        return new MaterialDialog.Builder(context)
                .content(content)
                .contentColor(context.getResources().getColor(R.color.store_materialdialog_cotent))
                .positiveText(positiveTextRes)
                .positiveColor(context.getResources().getColor(R.color.store_textColorConfirm))
                .cancelable(cancelable)
                .callback(callback)
                .build();
    }

}
