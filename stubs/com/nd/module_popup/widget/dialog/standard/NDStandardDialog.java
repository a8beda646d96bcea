// Stand-in for the maker's popup SDK standard dialog: the dialog NDStandardDialogBuilder builds, whose message can change.
package com.nd.module_popup.widget.dialog.standard;

import android.content.Context;
import android.widget.TextView;

import com.nd.module_popup.widget.dialog.NDAbstractDialog;

public class NDStandardDialog extends NDAbstractDialog {
    TextView mContentView;

    public NDStandardDialog(Context context) {
        super(context);
    }

    public void setContent(CharSequence content) {
        mContentView.setText(content);
    }
}
