// Stand-in for the maker's e-learning commons (com.nd.hy.android.commons): shows a dialog fragment once: one already
// shown under the same tag is left in place.
package com.nd.hy.android.commons.view.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class DialogUtils {
    private DialogUtils() {
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> T safeShowDialogFragment(FragmentManager fragmentManager, IDialogBuilder<T> builder, String tag) {
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return null;
        }
        T dialog = builder.build();
        dialog.show(fragmentManager, tag);
        return dialog;
    }
}
