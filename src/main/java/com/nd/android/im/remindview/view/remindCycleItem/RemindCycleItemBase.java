/*
 * Cycle row whose title is taken from the bound item.
 */
package com.nd.android.im.remindview.view.remindCycleItem;

import android.content.Context;

import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;
import com.nd.android.im.remindview.view.radio.CustomRadioButtonView;

public class RemindCycleItemBase extends CustomRadioButtonView<ICycleItem> {

    public RemindCycleItemBase(Context context) {
        super(context);
    }

    @Override
    public void setItem(ICycleItem item) {
        super.setItem(item);
        // getTitle yields a string resource id, resolved here into the displayed title.
        setTitle(getContext().getString(item.getTitle()));
    }
}
