/*
 * Confirm button for the add-album dialog. On each click it first hides and clears the error line,
 * then reads the trimmed title. An empty title shows a tip and stops there. Any other title is put
 * alone into a list and passed to the sensitive-word filter with a SensitiveCheckCallback that
 * holds this button, so the callback can reach the context, the field and the listener.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;

import java.util.ArrayList;
import java.util.List;

final class AddAlbumConfirmButton  extends NDDialogButtonConfig {
    final TextView errorView;
    final EmotionAppcompatEditText editText;
    final Context context;
    final AddAlbumDialogClickListener listener;
    AddAlbumConfirmButton(int textResId, TextView errorViewTmp, EmotionAppcompatEditText editTextTmp, Context contextTmp, AddAlbumDialogClickListener listener) {
        super(textResId);
        errorView = errorViewTmp;
        editText = editTextTmp;
        context = contextTmp;
        this.listener = listener;
    }

    @Override
    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {

        // Resetting the error line first means a tip from an earlier click does not stay on screen
        // once the input has changed.
        errorView.setVisibility(View.INVISIBLE);
        errorView.setText("");
        String title = CommonUtils.getEditTextContent(editText);
        // Whitespace-only input counts as empty too, because getEditTextContent trims.
        if (TextUtils.isEmpty(title)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(R.string.cloudalbum_add_album_tips);
        } else {
            List<EditText> params = new ArrayList<>(1);
            params.add(editText);
            // Nothing here dismisses the dialog or calls the listener; the outcome arrives later
            // through SensitiveCheckCallback.
            SensitiveHelper.filterSensitiveInput(context, params, new SensitiveCheckCallback(this));
        }
    }
}
