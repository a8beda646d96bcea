// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (the data-binding adapters library is not served by Maven Central).
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
