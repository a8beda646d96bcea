/*
 * Click callback for play history items that passes the clicked View and its model.
 */
package com.nd.slp.exam.teacher.restmp;

import android.view.View;

import com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel;

public interface ResPlayHistoryItemListener{
	void onItemClick(View v, ResPlayHistoryItemModel model);
}
