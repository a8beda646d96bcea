/*
 * Lists the calls a host screen can make on the dictionary favorites list page: sort, reload,
 * toggle edit mode, check for an empty adapter and search locally.
 */
package com.nd.module_collections.ui.expose;

import android.widget.EditText;

/**
 * 词典收藏列表页（CollectionsDictFragment）对宿主页面公开的操作：排序、刷新、编辑与本地搜索
 */
public interface DictCollectionsPage {
    void changeBySort(int sortType);

    int getCurrentSortType();

    void reload();

    void toggleEditMode(boolean isEditMode);

    boolean isAdapterEmpty();

    void toggleSearchMode(boolean search, EditText searchEdt);
}
