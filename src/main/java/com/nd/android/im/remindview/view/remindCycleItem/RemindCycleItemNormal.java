/*
 * Cycle row that adds nothing to its base and shows only the item's title.
 */
package com.nd.android.im.remindview.view.remindCycleItem;

import android.content.Context;

public class RemindCycleItemNormal extends RemindCycleItemBase {
    public RemindCycleItemNormal(Context context) {
        super(context);
    }
}
