/*
 * Contract for a collection list row: the adapter binds a Favorite with divider and multi-select
 * flags, reads it back, and triggers the row's click action.
 */
package com.nd.module_collections.ui.widget.ListItem;

import androidx.fragment.app.Fragment;

import com.nd.module_collections.sdk.bean.Favorite;

public interface ICollectionListItem {
    /**
     * @param showRightDivider 是否显示item右侧padding处的分割线
     * @param multyModle       是否多选模式
     */
    void setData(Favorite data, boolean showRightDivider, boolean multyModle);

    Favorite getData();

    void setClickListener(Fragment fragment, int position);

}
