/*
 * Base for setting sections backed by a RemindSettingItemView. The constructor builds the view
 * once through the overridable createView, and setData keeps the bean for subclasses. Editability
 * and visibility act on that view, and onDestroy does nothing by default.
 */
package com.nd.android.im.remindview.remindItem;

import android.content.Context;
import android.view.View;

import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.view.RemindSettingItemView;

public abstract class RemindSettingItemBase implements IRemindSettingItem {
    protected final RemindSettingItemView mView;
    protected RemindSettingBean mRemind;

    public RemindSettingItemBase(Context context) {
        mView = createView(context);
    }

    /**
     * Called from the base constructor, so an override runs before the subclass's own field
     * initializers.
     */
    protected RemindSettingItemView createView(Context context) {
        return new RemindSettingItemView(context);
    }

    @Override
    public void setData(RemindSettingBean remindBean) {
        mRemind = remindBean;
    }

    @Override
    public void onDestroy(){}

    public RemindSettingItemView getView() {
        return mView;
    }

    @Override
    public void setEditable(boolean enabled){
        mView.setEnabled(enabled);
    }

    /**
     * Hiding uses GONE, so the row takes no space in the group's layout.
     */
    public void setVisible(boolean isVisible) {
        if (isVisible) {
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

}
