/*
 * Keeps the confirmed name in mName. The block's text field holds a draft that becomes mName only
 * on OK, and reset clears both. getResult reports the name under this condition's key, or null
 * when the name is empty.
 */
package com.nd.android.store.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.block.AbsCommBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;

/**
 * The goods-name condition of the filter panel: the name typed is its result.
 */
public class FilterGoodsNameView extends AbsFilterCondition {
    private String mName = "";

    @Override
    public SingleFilterResult getResult() {
        return TextUtils.isEmpty(mName) ? null : new SingleFilterResult(getKey(), mName);
    }

    @Override
    public IBlock onCreateView(Context context) {
        return new NameBlock(context);
    }

    private class NameBlock extends AbsCommBlock {
        private final EditText mEditText;

        NameBlock(Context context) {
            super(context, null, 0);
            setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(getTitle());
            addView(title);
            mEditText = new EditText(context);
            mEditText.setSingleLine();
            // A new block starts from the last confirmed name, so reopening the panel shows it
            // again.
            mEditText.setText(mName);
            addView(mEditText);
        }

        @Override
        public boolean onClickReset() {
            mEditText.setText("");
            // Returns whether the stored name really changed: resetting a name that is already
            // empty returns false.
            boolean changed = !TextUtils.isEmpty(mName);
            mName = "";
            return changed;
        }

        @Override
        public boolean onClickOK() {
            // Surrounding spaces are trimmed, so " tea " and "tea" count as the same name and OK
            // returns false.
            String name = mEditText.getText().toString().trim();
            boolean changed = !name.equals(mName);
            mName = name;
            return changed;
        }
    }
}
