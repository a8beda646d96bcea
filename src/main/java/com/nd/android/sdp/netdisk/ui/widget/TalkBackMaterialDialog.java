/*
 * Builds a MaterialDialog whose accessibility event, when its window appears, carries the dialog's
 * title and content text so TalkBack can read them. The nested Builder must be used to get this:
 * its build creates the subclass, and its show goes through that build. When the dialog populates
 * an accessibility event, it asks getAccessibilityText for the text to add.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * MaterialDialog that reads its title and content to TalkBack when shown.
 */
public class TalkBackMaterialDialog extends MaterialDialog {
    public TalkBackMaterialDialog(Builder builder) {
        super(builder);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // The result of super is not used; the return value below depends only on the event type.
        super.dispatchPopulateAccessibilityEvent(event);
        // Only window-state-changed events get the extra text, and for those this returns true.
        // Every other event type returns false.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && getAccessibilityText() != null) {
            event.getText().add(getAccessibilityText());
            return true;
        } else {
            return false;
        }
    }

    protected String getAccessibilityText () {
        StringBuilder accessText = new StringBuilder();

        // Title and content are joined with no separator. For example, a title "Delete" and
        // content "Sure?" give "DeleteSure?". A null or empty part is skipped, and if both are
        // skipped the result is an empty string, not null.
        if (title != null && !TextUtils.isEmpty(title.getText().toString())) {
            accessText.append(title.getText().toString());
        }
        if (content != null && !TextUtils.isEmpty(content.getText().toString())) {
            accessText.append(content.getText().toString());
        }
        return accessText.toString();
    }

    public static class Builder extends MaterialDialog.Builder{

        public Builder(Context context) {
            super(context);
        }

        @Override
        public MaterialDialog build() {
            MaterialDialog dialog = new TalkBackMaterialDialog(this);
            return dialog;
        }

        @Override
        public MaterialDialog show() {
            // This calls build() so that the TalkBack subclass is the dialog that gets shown.
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

}
