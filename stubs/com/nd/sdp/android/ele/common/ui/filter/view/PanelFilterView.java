// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): an item of the bar that opens a
// panel of conditions; OK takes what each block shows and hands on every condition's result.
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;

import java.util.ArrayList;
import java.util.List;

public class PanelFilterView extends AbsFilterView {
    private List<AbsFilterCondition> mConditions = new ArrayList<>();
    private String mOkText;
    // Until its caller gives icons, the item shows the platform's filter icon.
    private int mDrawableNormalResId = android.R.drawable.ic_menu_sort_by_size;
    private int mDrawableCheckedResId = android.R.drawable.ic_menu_sort_by_size;

    public PanelFilterView(Context context) {
        super(context);
        showDrawable();
    }

    public PanelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showDrawable();
    }

    public void setConditionList(List<AbsFilterCondition> conditions) {
        mConditions = conditions == null ? new ArrayList<AbsFilterCondition>() : conditions;
    }

    public void setDialogOkBtnText(String text) {
        mOkText = text;
    }

    public void setDrawableNormalResId(int resId) {
        mDrawableNormalResId = resId;
        showDrawable();
    }

    public void setDrawableCheckedResId(int resId) {
        mDrawableCheckedResId = resId;
        showDrawable();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        showDrawable();
    }

    private void showDrawable() {
        int resId = isChecked() ? mDrawableCheckedResId : mDrawableNormalResId;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    @Override
    protected void onConditionClick() {
        final List<IBlock> blocks = new ArrayList<>();
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mConditions.size(); i++) {
            IBlock block = mConditions.get(i).onCreateView(getContext());
            block.onBindData(i, mConditions.get(i));
            content.addView(block.getView());
            blocks.add(block);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(content);
        new AlertDialog.Builder(getContext())
                .setView(scroll)
                .setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton(android.R.string.no, (dialog, which) -> {
                    for (IBlock block : blocks) {
                        block.onClickReset();
                        block.onClickOK();
                    }
                    publish();
                })
                .setPositiveButton(mOkText == null ? getContext().getString(android.R.string.ok) : mOkText,
                        (dialog, which) -> {
                            for (IBlock block : blocks) {
                                if (!block.onCheckLegal()) {
                                    return;
                                }
                            }
                            for (IBlock block : blocks) {
                                block.onClickOK();
                            }
                            publish();
                        })
                .setOnDismissListener(dialog -> {
                    for (IBlock block : blocks) {
                        block.onDestroy();
                    }
                })
                .show();
    }

    private void publish() {
        List<SingleFilterResult> results = new ArrayList<>();
        for (AbsFilterCondition condition : mConditions) {
            SingleFilterResult result = condition.getResult();
            if (result != null) {
                results.add(result);
            }
        }
        notifyFilterChanged(results);
    }
}
