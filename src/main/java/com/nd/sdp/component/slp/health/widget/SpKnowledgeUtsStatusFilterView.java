/*
 * A horizontal row of status filters, one equally wide checkable item per learning status, each
 * with a top icon and all starting checked. The filter list is static and shared by every
 * instance. Each constructor builds the list first and then the child views in list order, so
 * child index i always matches list index i. A click flips one item, gathers the filters still
 * checked and hands them to the listener.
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
import com.nd.sdp.component.slp.health.config.EKnowledgeUtsStatus;

import java.util.ArrayList;
import java.util.List;

public class SpKnowledgeUtsStatusFilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the filters whose items are checked after each click, in display order; an empty
     * list means every item is unchecked.
     */
    public interface OnFilterSelectedListener {
        void onSelected(List<Filter> filters);
    }

    private OnFilterSelectedListener mOnSelectedListener;

    /**
     * Shared by every instance; filled by the first constructor that runs and reused by all later
     * ones.
     */
    private static List<Filter> sFilters;

    public SpKnowledgeUtsStatusFilterView(Context context) {
        this(context, null);
    }

    public SpKnowledgeUtsStatusFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setFilter must run before initView, because initView iterates sFilters and would fail on a
     * null list.
     */
    public SpKnowledgeUtsStatusFilterView(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setFilter();
        initView(context);
    }

    /**
     * One status option: the shown name, the status code, and the drawable used as the item's top
     * icon.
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
     * Adds one CheckedTextView per filter; width 0 with weight 1 splits the row equally, so five
     * filters each take a fifth of the width.
     */
    private void initView(Context context) {
        int iconPadding = dip2px(context, 5);
        for (int i = 0; i < sFilters.size(); i++) {
            Filter filter = sFilters.get(i);

            CheckedTextView textView = new CheckedTextView(context);
            textView.setText(filter.filterName);

            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            Drawable drawable = getResources().getDrawable(filter.filterIconResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Every item starts checked, so before any click all filters count as selected.
            textView.setChecked(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(this);
            textView.setCompoundDrawablePadding(iconPadding);
            // setTextAlignment exists only from API 17, so older devices rely on the gravity set
            // above.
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
        // The cast holds because this listener is only attached to the CheckedTextViews made in
        // initView.
        CheckedTextView itemView = (CheckedTextView) v;
        randomColor(itemView);
        int childCount = getChildCount();
        // Keeps the filters whose items are checked after the toggle, mapping child i to sFilters
        // entry i; capacity 5 matches the number of filters.
        List<Filter> unCheckFilters = new ArrayList<>(5);
        for (int i = 0; i < childCount; i++) {
            CheckedTextView childView = (CheckedTextView) getChildAt(i);
            if (childView.isChecked()) {
                unCheckFilters.add(sFilters.get(i));
            }
        }
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelected(unCheckFilters);
        }
    }

    /**
     * Flips the item's checked state.
     */
    private void randomColor(CheckedTextView view) {
        view.setChecked(!view.isChecked());
    }

    /**
     * Returns the shared static list itself, so a change made through it shows up in every
     * instance.
     */
    public List<Filter> getAllFilters() {
        return sFilters;
    }

    /**
     * Builds the list only once; the names come from the resources of the first instance's
     * context.
     */
    private void setFilter() {
        if (sFilters != null) {
            return;
        }
        // The names, codes and icons are parallel arrays: entry i of each forms one Filter, so all
        // three must keep the same length and order.
        String[] filterNameArr = {
                getResources().getString(R.string.slp_health_stu_uts_outstanding),
                getResources().getString(R.string.slp_health_stu_uts_good),
                getResources().getString(R.string.slp_health_stu_uts_up),
                getResources().getString(R.string.slp_health_stu_uts_not_up),
                getResources().getString(R.string.slp_health_stu_uts_unknown)};
        String[] filterCodeArr = {
                EKnowledgeUtsStatus.outstanding.name(),
                EKnowledgeUtsStatus.good.name(),
                EKnowledgeUtsStatus.up.name(),
                EKnowledgeUtsStatus.not_up.name(),
                EKnowledgeUtsStatus.unlearn.name()
        };

        int[] iconResIds = {
                R.drawable.slp_health_teacher_selector_kb_filter_outstanding,
                R.drawable.slp_health_teacher_selector_kb_filter_good,
                R.drawable.slp_health_teacher_selector_kb_filter_up,
                R.drawable.slp_health_teacher_selector_kb_filter_not_up,
                R.drawable.slp_health_teacher_selector_kb_filter_unknown};
        sFilters = new ArrayList<>(5);
        // The loop is bounded by the name array, so a shorter code or icon array would throw here.
        for (int i = 0; i < filterNameArr.length; i++) {
            String filterName = filterNameArr[i];
            String filterCode = filterCodeArr[i];
            int iconResId = iconResIds[i];
            Filter filter = new Filter(filterName, filterCode, iconResId);
            sFilters.add(filter);
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5
     * = 8.0, so 8px.
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * A null listener is allowed; onClick checks for it before calling it.
     */
    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        mOnSelectedListener = listener;
    }
}
