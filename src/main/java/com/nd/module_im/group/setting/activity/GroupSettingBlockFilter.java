package com.nd.module_im.group.setting.activity;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;

/**
 * 需要过滤群设置界面的条目时，可提供这个类的实现来做过滤，比如下面的例子：
 * <p>
    public class DiscussionFilterImpl implements GroupSettingBlockFilter {

        @Override
        public boolean isFillerItem(int groupTag, IGroupSettingItem item) {

            if(item instanceof GroupSettingGroupNumberItem ||
                    ...
                    item instanceof GroupSettingDismissDiscussionItem) {
                return false;
            } else {
                return true;
            }
        }

    }
 *</p>
 */
public interface GroupSettingBlockFilter {
    /**
     * 过滤方法
     * @param groupTag group tag
     * @param item item
     * @return item是否需要显示
     */
    boolean isFillerItem(int groupTag, IGroupSettingItem item);
}
