// Stand-in for the maker's popup SDK: one button of a standard dialog, its text and what a click does.
package com.nd.module_popup.widget.dialog.standard;

import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;

public abstract class NDDialogButtonConfig {
    private final String mText;
    final int mTextRes;

    public NDDialogButtonConfig(String text) {
        mText = text;
        mTextRes = 0;
    }

    /** A button whose text is a string resource. */
    public NDDialogButtonConfig(int textRes) {
        mText = null;
        mTextRes = textRes;
    }

    public String getText() {
        return mText;
    }

    public abstract void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton clickedButton);
}
