/*
 * Builds a confirmation dialog that warns about entered text and, when the user continues, runs a
 * sensitive-word check on that text and category, passing each result's tag text to a TagCallback.
 * The dialog closes right after the check is subscribed, without waiting for it; errors and
 * completion are ignored.
 */
package com.nd.android.store.view.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.android.store.R;

import rx.Observer;

/**
 * Extends the builder, so callers can chain more builder options before showing the dialog.
 */
public class CensorDialog extends MaterialDialog.Builder {
    private String                content;
    private String                category;
    private Context               context;
    private TagCallback           callback;

    public interface TagCallback {
        void onTagSelected(String tag);
    }

    public CensorDialog(Context context, String content, String category) {
        super(context);
        this.context = context;
        // context is assigned before setupButtons because the labels come from its resources;
        // content and category are read only when the button is pressed, so assigning them
        // afterwards still works.
        setupButtons();
        this.content = content;
        this.category = category;
        content(R.string.store_censor_dialog_content);
        contentColor(context.getResources().getColor(R.color.store_censor_black));
    }

    /**
     * The callback is read when a check result arrives, so it has to be set before the user can
     * press continue.
     */
    public void setCallback(TagCallback callback) {
        this.callback = callback;
    }

    private void setupButtons() {
        positiveText(context.getResources().getString(R.string.store_censor_dialog_continue));
        negativeText(context.getResources().getString(R.string.store_censor_dialog_cancle));
        onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                CensorFilter.getInstance(context)
                        .getCensorWordObservable(
                                content, category, 1, "*", "")
                        .subscribe(new Observer<SensitiveWordBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(SensitiveWordBean sensitiveWordBean) {
                                handleTag(sensitiveWordBean);
                            }

                            public void handleTag(SensitiveWordBean sensitiveWordBean) {
                                callback.onTagSelected(sensitiveWordBean.getTagText());
                            }
                        });
                // Runs right after subscribing, so results reach the callback after the dialog has
                // closed.
                dialog.dismiss();
            }
        });
    }
}
