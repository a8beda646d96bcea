/*
 * Builds the module's two standard popup dialogs. The photo-task dialog is returned built but not
 * shown: confirm runs the optional Runnable and then dismisses, and cancel only dismisses. The
 * add-album dialog inflates its own layout and hands the error line to the listener before
 * anything else. It pre-fills the title field with emoticons decoded, and comes back already
 * shown. Its confirm button is an AddAlbumConfirmButton, which does not dismiss the dialog itself;
 * the entered title reaches the listener only after the sensitive-word check passes.
 */
package com.nd.module_cloudalbum.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.ui.widget.IDialogTextWatch;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;

public class DialogFactory {
    private DialogFactory() {
    }

    public static NDStandardDialog createPhotoTaskMultiUploadDialog(Context host, final Runnable run) {
        return new NDStandardDialogBuilder(host)
                .titleRes(R.string.cloudalbum_remind)
                .contentRes(R.string.cloudalbum_remind_photo_task_upload)
                .addButton(new NDDialogButtonConfig(R.string.imcommon_confirm) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        // The Runnable may be null; confirm then just closes the dialog.
                        if (run != null) {
                            run.run();
                        }
                        dialog.dismiss();
                    }
                })
                .addButton(new NDDialogButtonConfig(R.string.imcommon_cancel) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        dialog.dismiss();
                    }
                }).build();
    }

    public static NDStandardDialog createAddAlbumDialog(Context host, String title, String defaultContent, final AddAlbumDialogClickListener callBack) {

        @SuppressLint("InflateParams")
        final View layout = LayoutInflater.from(host).inflate(R.layout.cloudalbum_add_album, null);
        final TextView errorViewTmp = (TextView) layout.findViewById(R.id.tv_error_tips);
        final TextView titleViewTmp = (TextView) layout.findViewById(R.id.tv_title);
        titleViewTmp.setVisibility(View.VISIBLE);
        // callBack is used right away, so it must not be null. The listener gets the error view
        // before the dialog is built.
        callBack.errorTextViewCallback(errorViewTmp);

        final EmotionAppcompatEditText editText = (EmotionAppcompatEditText) layout.findViewById(R.id.edt_titile);
        // Places the cursor after whatever text the inflated field already holds.
        editText.setSelection(CommonUtils.getEditTextContent(editText).length());
        editText.addTextChangedListener(new IDialogTextWatch(errorViewTmp));
        titleViewTmp.setText(title);
        if (!TextUtils.isEmpty(defaultContent)) {
            String matcher = defaultContent;
            // The emoticon-decoded span has the same length as the raw string, so the selection
            // below puts the cursor at the end of the default text.
            CommonUtils.setTextWithEmotion(editText, matcher);
            editText.setSelection(matcher.length());
        }

        return new NDStandardDialogBuilder(host)
                .contentAreaView(layout)
                .addButton(new AddAlbumConfirmButton(R.string.imcommon_confirm, errorViewTmp, editText, host, callBack))
                .addButton(new NDDialogButtonConfig(R.string.imcommon_cancel) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
