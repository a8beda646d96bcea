/*
 * A popup list of class names built on BaseListPopWindow. initComponent takes the content view as
 * the ListView, and initData attaches an ArrayAdapter that renders each name through CommonBiz and
 * marks the last selected row as activated. A click records the position, passes the chosen string
 * to the listener and closes the popup.
 */
package com.nd.slp.exam.teacher.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.teacher.exam.R;

import java.util.List;

/**
 * 班级列表
 */
public class ReportClassPopWindow extends BaseListPopWindow<String> {

    private ListView mListView;
    private ISelectListener mSelectListener;
    
    public interface ISelectListener {
        /**
         * Despite the parameter name, it receives the selected list item string, not its position.
         */
        public void onSelect(String pos);
    }
    
    public ReportClassPopWindow(Context context,List<String> dataList) {
		super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, dataList);
		// The WRAP_CONTENT width passed to super is replaced by a fixed width from a dimension
		// resource.
		setWidth(context.getResources().getDimensionPixelOffset(R.dimen.slp_exam_overview_class_pop_width));
	}


	@Override
	protected void initData() {
        // Uses mListView, which is assigned in initComponent, so initComponent must have run
        // first.
        mListView.setAdapter(new ArrayAdapter<String>(mContext, R.layout.slp_te_item_report_class_pop, R.id.tv_class_text, mDataList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter inflates the row layout and puts the item text into tv_class_text;
                // the TextView is then passed to displayClassName.
                TextView chapterView = (TextView) super.getView(position, convertView, parent);
                CommonBiz.displayClassName(mDataList.get(position), chapterView);
                // The activated state marks the last clicked row and is refreshed only when rows
                // are rebound.
                chapterView.setActivated(position == mLastSelectPos);
                return chapterView;
            }
        });
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stored before dismiss so the highlight is correct the next time the list is shown.
		mLastSelectPos = position;
		if (mSelectListener != null) {
			mSelectListener.onSelect(mDataList.get(position));
		}

		dismiss();
	}

	@Override
	public int setContentLayout() {
		return R.layout.slp_te_popwindow_report_class;
	}

	@Override
	protected void initComponent() {
		// The cast requires the root of slp_te_popwindow_report_class to be a ListView.
		mListView = (ListView) mContentView;
	}

	
	public void setSelectListener(ISelectListener selectListener) {
		mSelectListener = selectListener;
	}
}
