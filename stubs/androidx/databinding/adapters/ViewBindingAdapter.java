// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (the data-binding adapters library is not served by Maven Central).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    /** Sets the start padding, rounding the pixels so that a non-zero value stays at least one pixel. */
    public static void setPaddingStart(View view, float paddingStart) {
        int pixels = (int) (paddingStart + 0.5f);
        if (pixels == 0 && paddingStart != 0) {
            pixels = paddingStart > 0 ? 1 : -1;
        }
        view.setPaddingRelative(pixels, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }
}
