/*
 * Horizontal row of six toggleable filters, each a CheckedTextView with an icon above its text.
 * The filter list is static and built by the first instance; each instance then adds one child per
 * entry in list order, so child index i stands for sFilters index i. A click flips that child and
 * hands the listener every filter whose child is still checked.
 */
package com.nd.sdp.component.slp.student.wigdet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.nd.sdp.component.slp.student.R;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeUtsStatusFilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Shared by all instances and never rebuilt, so the names come from the resources of the first
     * view created.
     */
    private static List<Filter> sFilters;

    private OnFilterSelectedListener mOnSelectedListener;

    public KnowledgeUtsStatusFilterView(Context context) {
        this(context, null);
    }

    public KnowledgeUtsStatusFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnowledgeUtsStatusFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        // Must run before initView, which iterates the list this fills.
        setFilter();
        initView(context);
    }

    private void initView(Context context) {
        // 5 dp between icon and text, e.g. 10 px at density 2.0.
        int iconPadding = dip2px(context, 5);
        for (int i = 0; i < sFilters.size(); i++) {
            Filter filter = sFilters.get(i);
            CheckedTextView filterView = new CheckedTextView(context);
            filterView.setText(filter.filterName);
            Drawable drawable = getResources().getDrawable(filter.filterIconResId);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would have empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            filterView.setCompoundDrawables(null, drawable, null, null);
            filterView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Every filter starts checked and no callback fires here, so the listener first hears
            // from the view on a click.
            filterView.setChecked(true);
            filterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            filterView.setOnClickListener(this);
            filterView.setCompoundDrawablePadding(iconPadding);
            // setTextAlignment is only available from API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                filterView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            }
            // Zero width with weight 1 splits the row evenly among the filters.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            filterView.setLayoutParams(lp);
            addView(filterView);
        }
    }

    @Override
    public void onClick(View v) {
        CheckedTextView checkedTextView = (CheckedTextView) v;
        checkedTextView.setChecked(!checkedTextView.isChecked());
        int size = getChildCount();
        List<Filter> filters = new ArrayList<>(6);
        // Rebuilds the selection from all children on each click, mapping by index into sFilters;
        // if everything is unchecked the listener receives an empty list.
        for (int i = 0; i < size; i++) {
            CheckedTextView view = (CheckedTextView) getChildAt(i);
            if (view.isChecked()) {
                Filter filter = sFilters.get(i);
                filters.add(filter);
            }
        }
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelected(filters);
        }
    }

    /**
     * Returns the shared static list itself, not a copy, so changes made by a caller reach every
     * instance.
     */
    public List<Filter> getAllFilters(){
    	return sFilters;
    }
    
    private void setFilter() {
    	// Keeps the list from being built twice.
    	if (sFilters != null) {
			return;
		}
        String[] filterNames = new String[6];
        filterNames[0] = getResources().getString(R.string.slp_stu_uts_excellence);
        filterNames[1] = getResources().getString(R.string.slp_stu_uts_outstanding);
        filterNames[2] = getResources().getString(R.string.slp_stu_uts_good);
        filterNames[3] = getResources().getString(R.string.slp_stu_uts_up);
        filterNames[4] = getResources().getString(R.string.slp_stu_uts_not_up);
        filterNames[5] = getResources().getString(R.string.slp_stu_uts_unknown);
        // Codes and icons line up with filterNames by index; all three arrays must keep the same
        // length and order.
        String[] filterCodes = new String[]{"excellence","outstanding","good","up","not_up","unknown"};
        int[] iconId = new int[]{R.drawable.slp_student_selector_kb_filter_excellence, R.drawable.slp_student_selector_kb_filter_outstanding, R.drawable.slp_student_selector_kb_filter_good, R.drawable.slp_student_selector_kb_filter_up, R.drawable.slp_student_selector_kb_filter_not_up, R.drawable.slp_student_selector_kb_filter_unknown};
        sFilters = new ArrayList<>(6);
        for (int i = 0; i < filterNames.length; i++) {
            String filterName = filterNames[i];
            String filterCode = filterCodes[i];
            int iconResId = iconId[i];
            Filter filter = new Filter(filterName,filterCode,iconResId);
            sFilters.add(filter);
        }
    }
    
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 5 dp at density 1.5 is 7.5, plus 0.5 gives
        // 8.0, so 8 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.mOnSelectedListener = listener;
    }

    public interface OnFilterSelectedListener {
        void onSelected(List<Filter> filters);
    }

    /**
     * One filter's display name, the code it stands for, and its icon selector resource.
     */
    public static class Filter {
        public String filterName;
        public String filterCode;
        public int filterIconResId;

        public Filter(String filterName,String filterCode, int filterIconResId) {
            this.filterCode = filterCode;
            this.filterName = filterName;
            this.filterIconResId = filterIconResId;
        }
    }
}
