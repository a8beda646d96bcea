// Stand-in for the maker's popup SDK dialog: a plain Android dialog holding the content its builder gives.
package com.nd.module_popup.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class NDAbstractDialog extends Dialog {
    public NDAbstractDialog(Context context) {
        super(context);
    }
}
