// Stand-in for the maker's popup SDK dialog button: a plain Android button.
package com.nd.module_popup.widget.dialog.button;

import android.content.Context;
import android.widget.Button;

public class NDDialogButton extends Button {
    public NDDialogButton(Context context) {
        super(context);
    }
}
