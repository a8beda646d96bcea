/*
 * A horizontal row of sport-modeling level filters, one equally wide checkable item per level,
 * each with a top icon and all starting checked. All instances share one static filter list. Each
 * constructor first checks that list against the current language and rebuilds it if needed, then
 * adds one child view per entry in list order. A click flips one item, gathers the filters still
 * checked by child index and passes them to the listener.
 */
package com.nd.sdp.component.slp.health.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.enums.SportModelingStatus;

import java.util.ArrayList;
import java.util.List;

public class SportModelingStatusFilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Gets the filters whose items are checked after each click, in display order; the list is
     * empty when all are unchecked.
     */
    public interface OnFilterSelectedListener {
        void onSelected(List<Filter> filters);
    }

    private OnFilterSelectedListener mOnSelectedListener;

    /**
     * Shared by every instance. Rebuilt from the current resources when the names no longer
     * match the app language.
     */
    private static List<Filter> sFilters;

    public SportModelingStatusFilterView(Context context) {
        this(context, null);
    }

    public SportModelingStatusFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setFilter has to come before initView, because initView reads sFilters for the entries to
     * show.
     */
    public SportModelingStatusFilterView(Context context, AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setFilter();
        initView(context);
    }

    /**
     * One level option: shown name, level code and the drawable for its top icon.
     */
    public static class Filter {
        public String filterName;
        public int filterIconResId;
        public String filterCode;

        public Filter(String filterName, String filterCode, int filterIconResId) {
            this.filterCode = filterCode;
            this.filterName = filterName;
            this.filterIconResId = filterIconResId;
        }
    }

    /**
     * Width 0 with weight 1 gives each item an equal share of the row; with five filters each gets
     * one fifth.
     */
    private void initView(Context context) {
        int iconPadding = dip2px(context, 5);
        for (int i = 0; i < sFilters.size(); i++) {
            Filter filter = sFilters.get(i);

            CheckedTextView textView = new CheckedTextView(context);
            textView.setText(filter.filterName);

            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
            // width and height.
            Drawable drawable = getResources().getDrawable(filter.filterIconResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            // All items start checked, so at first every level is selected.
            textView.setChecked(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(this);
            textView.setCompoundDrawablePadding(iconPadding);
            // setTextAlignment is available only from API 17; below that the horizontal gravity
            // alone centres the text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }

            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            textView.setLayoutParams(params);

            addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        CheckedTextView itemView = (CheckedTextView) v;
        randomColor(itemView);
        int childCount = getChildCount();
        // Collects the filters whose items are checked once the click has flipped one; child i
        // maps to entry i because initView added them in list order.
        List<Filter> unCheckFilters = new ArrayList<>(5);
        for (int i = 0; i < childCount; i++) {
            CheckedTextView childView = (CheckedTextView) getChildAt(i);
            if (childView.isChecked()) {
                // This reads the current shared list, so after another instance rebuilds it, the
                // Filter objects returned here come from the new list.
                unCheckFilters.add(sFilters.get(i));
            }
        }
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelected(unCheckFilters);
        }
    }

    /**
     * Flips the clicked item's checked state.
     */
    private void randomColor(CheckedTextView view) {
        view.setChecked(!view.isChecked());
    }

    /**
     * Hands out the shared list itself; it is not a copy.
     */
    public List<Filter> getAllFilters() {
        return sFilters;
    }

    /**
     * Only the first entry's name is compared: if it matches the current outstanding string the
     * list is kept, otherwise all five entries are rebuilt. Replacing it swaps the list for every
     * instance.
     */
    private void setFilter() {
        // Already built by an earlier instance in the current language.
        if (sFilters != null && sFilters.get(0).filterName.equals(
                getResources().getString(R.string.slp_health_level_status_outstanding))) {
            return;
        }
        // Names, codes and icons are parallel arrays; entry i of each becomes one Filter, so they
        // must stay the same length and order.
        String[] filterNameArr = {
                getResources().getString(R.string.slp_health_level_status_outstanding),
                getResources().getString(R.string.slp_health_level_status_good),
                getResources().getString(R.string.slp_health_level_status_up),
                getResources().getString(R.string.slp_health_level_status_not_up),
                getResources().getString(R.string.slp_health_level_status_unlearn)};
        // The codes come from SportModelingStatus.getValue() rather than enum names.
        String[] filterCodeArr = {
                SportModelingStatus.EXCELLENT.getValue(),
                SportModelingStatus.GOOD.getValue(),
                SportModelingStatus.UP.getValue(),
                SportModelingStatus.NOT_UP.getValue(),
                SportModelingStatus.UNLEARN.getValue()
        };
        int[] iconResIds = {R.drawable.slp_health_selector_level_filter_outstanding,
                R.drawable.slp_health_selector_level_filter_good,
                R.drawable.slp_health_selector_level_filter_up,
                R.drawable.slp_health_selector_level_filter_not_up,
                R.drawable.slp_health_selector_level_filter_unknown};
        sFilters = new ArrayList<>(6);
        for (int i = 0; i < filterNameArr.length; i++) {
            String filterName = filterNameArr[i];
            String filterCode = filterCodeArr[i];
            int iconResId = iconResIds[i];
            Filter filter = new Filter(filterName, filterCode, iconResId);
            sFilters.add(filter);
        }
    }

    /**
     * Rounds to the nearest pixel: 5dp at density 1.5 is 7.5, and adding 0.5 gives 8.0, so 8px.
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Passing null stops the callbacks; onClick checks for null first.
     */
    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        mOnSelectedListener = listener;
    }
}
