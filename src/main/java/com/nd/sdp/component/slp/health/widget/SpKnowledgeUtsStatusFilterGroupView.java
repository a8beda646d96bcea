/*
 * A horizontal row of three checkable text buttons, one for each weak-knowledge code. Every button
 * starts checked. The constructor must call setFilter before initView, because initView creates
 * one button per entry of sFilters. Child index i therefore stands for sFilters index i, and
 * onClick relies on that pairing. Each click flips the tapped button and sends the listener the
 * filters whose buttons are now checked.
 */
package com.nd.sdp.component.slp.health.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.config.EKnowledgeWeak;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供一个按照掌握情况进行筛选的按钮组
 */
public class SpKnowledgeUtsStatusFilterGroupView extends LinearLayout implements View.OnClickListener {

    private OnFilterSelectedListener mOnSelectedListener;
    /**
     * Filled once by setFilter. Its order matches the order of the child buttons.
     */
    private List<Filter> sFilters;

    public SpKnowledgeUtsStatusFilterGroupView(Context context) {
        this(context, null);
    }

    public SpKnowledgeUtsStatusFilterGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpKnowledgeUtsStatusFilterGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOrientation(HORIZONTAL);
        setFilter();
        initView(context);
    }

    private void initView(Context context) {
        // Converts 2dp to pixels for the gap between icon and text.
        int density = dip2px(context, 2);

        for (int i = 0; i < sFilters.size(); i++) {
            Filter f = sFilters.get(i);
            CheckedTextView button = new CheckedTextView(context);
            button.setText(f.filterName);
            Drawable drawable = getResources().getDrawable(f.filterIconResId);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first, or the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            button.setCompoundDrawables(drawable, null, null, null);
            button.setGravity(Gravity.LEFT);
            // All buttons start checked, so at first every filter counts as selected.
            button.setChecked(true);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setOnClickListener(this);
            button.setCompoundDrawablePadding(density);

            // Width 0 with weight 1 splits the row equally among the three buttons.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            params.gravity = Gravity.CENTER_VERTICAL;
            button.setLayoutParams(params);
            this.addView(button);
        }
    }

    @Override
    public void onClick(View v) {
        // This cast assumes every child is one of the CheckedTextViews added in initView.
        CheckedTextView checkedTextView = (CheckedTextView) v;
        boolean checked = checkedTextView.isChecked();

        // CheckedTextView does not toggle itself on click, so its state is flipped here before the
        // selection is collected.
        checkedTextView.setChecked(!checked);

        int childCount = getChildCount();
        List<Filter> filters = new ArrayList<>(6);
        Filter filter;
        boolean filterSelected;
        for (int i = 0; i < childCount; i++) {
            // Child index i is read as sFilters index i, so any extra child view would break this
            // pairing.
            filterSelected = ((CheckedTextView) getChildAt(i)).isChecked();
            if (filterSelected) {
                filter = sFilters.get(i);
                filters.add(filter);
            }
        }
        // The listener runs on every click, even when nothing is left checked, and it then
        // receives an empty list.
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelected(filters);
        }
    }


    /**
     * Returns the view's own list of all filters, not only the selected ones.
     */
    public List<Filter> getAllFilters() {
        return sFilters;
    }

    /**
     * A non-static inner class, so each Filter is tied to an instance of this view. filterCode
     * holds an EKnowledgeWeak name.
     */
    public class Filter {
        public String filterCode;
        public String filterName;
        public int filterIconResId;

        public Filter(String filterName, String filterCode, int filterIconResId) {
            this.filterCode = filterCode;
            this.filterName = filterName;
            this.filterIconResId = filterIconResId;
        }
    }

    private void setFilter() {
        // If the filters are already built, they are not rebuilt.
        if (sFilters != null) {
            return;
        }

        // Three parallel arrays, read at the same index. The loop is bounded by
        // knowledgeCodes.length, so all three arrays must keep the same length and order.
        String[] knowledgeNames = new String[]{
                getResources().getString(R.string.slp_health_class_noweak_knowledge),
                getResources().getString(R.string.slp_health_class_weak_knowledge),
                getResources().getString(R.string.slp_health_class_people_enough)
        };
        String[] knowledgeCodes = new String[]{
                EKnowledgeWeak.not_weak.name(),
                EKnowledgeWeak.weak.name(),
                EKnowledgeWeak.no_enough.name()
        };
        int[] filterIconResIds = new int[]{
                R.drawable.slp_health_teacher_selector_kb_filter_excellence,
                R.drawable.slp_health_teacher_selector_kb_filter_not_up,
                R.drawable.slp_health_teacher_selector_kb_filter_unknown,
        };
        sFilters = new ArrayList<>(3);
        Filter f;
        for (int i = 0; i < knowledgeCodes.length; i++) {
            f = new Filter(knowledgeNames[i], knowledgeCodes[i], filterIconResIds[i]);
            sFilters.add(f);
        }
    }

    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 2dp at density 2.0 gives 4.5, which becomes 4, and at density 1.5 gives 3.5,
        // which becomes 3.
        return (int) (dipValue * scale + 0.5F);
    }


    public void setOnFilterSelectedListener(OnFilterSelectedListener l) {
        this.mOnSelectedListener = l;
    }

    /**
     * Receives the full list of checked filters after every click, in button order.
     */
    public interface OnFilterSelectedListener {
        void onSelected(List<Filter> filters);
    }
}
