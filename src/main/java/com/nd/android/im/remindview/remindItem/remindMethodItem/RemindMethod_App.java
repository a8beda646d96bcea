/*
 * The in-app remind method: it is always enabled and needs no count lookup. Clicking it does
 * nothing, and submitting it always succeeds after it writes the clock and popup types into the
 * setting bean.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem;

import android.content.Context;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;

import java.util.ArrayList;
import java.util.List;

public class RemindMethod_App implements IRemindMethod {

    @Override
    public int getTitle() {
        return R.string.im_remind_view_method_app;
    }

    @Override
    public String getType() {
        return RemindType.CLOCK.getValue();
    }

    @Override
    public void setContent(TextView pView, boolean pEditable) {
        // The editable flag is ignored, so the text is the same in both modes.
        pView.setText(R.string.im_remind_popup);
    }

    @Override
    public boolean alwaysEnable() {
        return true;
    }

    @Override
    public void onClick(Context pContext) {
        //do nothing
    }

    @Override
    public boolean setParam(RemindSettingBean pRemindSettingBean, Context pContext) {
        // This replaces any type list the bean already held with a new two-entry list, and the
        // method never reports failure.
        List<String> remindTypes = new ArrayList<>();
        remindTypes.add(RemindType.CLOCK.getValue());
        remindTypes.add(RemindType.POPUP.getValue());
        pRemindSettingBean.setRemindType(remindTypes);
        return true;
    }

    @Override
    public void onDestroy() {
        //do nothing
    }
}
