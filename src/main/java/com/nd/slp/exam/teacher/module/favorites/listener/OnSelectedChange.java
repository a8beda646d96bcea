/*
 * Callback fired by the item model each time its selection is set or toggled.
 */
package com.nd.slp.exam.teacher.module.favorites.listener;

import com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel;

public interface OnSelectedChange {
    void onSelected(FavoritesExamAnswerItemModel itemModel, boolean isSelected);
}
