// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): the editor of one condition in the
// filter panel.
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.view.View;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;

public interface IBlock {
    void onBindData(int pos, AbsFilterCondition cond);

    /** Back to the condition's default; true when that changes what is shown. */
    boolean onClickReset();

    /** What is shown becomes the condition's value; true when that changes it. */
    boolean onClickOK();

    void onDestroy();

    /** Whether what is shown may be taken: the panel asks every block before OK. */
    boolean onCheckLegal();

    /** The view that shows the block: the block itself. */
    default View getView() {
        return (View) this;
    }
}
