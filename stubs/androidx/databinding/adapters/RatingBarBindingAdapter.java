// Stand-in for androidx.databinding.adapters.RatingBarBindingAdapter (the data-binding adapters library is not served by Maven Central).
package androidx.databinding.adapters;

import android.widget.RatingBar;

public class RatingBarBindingAdapter {
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}
