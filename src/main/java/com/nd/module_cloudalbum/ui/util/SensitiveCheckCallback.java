/*
 * Receives the outcome of the sensitive-word check that AddAlbumConfirmButton starts: errors are
 * toasted, flagged input shows the shared sensitive error, and clean input passes the title to the
 * listener.
 */
package com.nd.module_cloudalbum.ui.util;

import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.social3.sensitive.support.ISensitiveFilter;

class SensitiveCheckCallback implements ISensitiveFilter {
    final AddAlbumConfirmButton button;
    SensitiveCheckCallback(AddAlbumConfirmButton button) {
        this.button = button;
    }
    @Override
    public void onError(String s) {
        ToastUtils.display(button.context, s);
    }

    @Override
    public void onHasCensor() {
        SensitiveHelper.showSensitiveError(button.context);
    }

    @Override
    public void onNoCensor() {
        // The field is read again here, so the listener gets its trimmed content at the time the
        // check finishes.
        button.listener.contentCallback(CommonUtils.getEditTextContent(button.editText));
    }
}
