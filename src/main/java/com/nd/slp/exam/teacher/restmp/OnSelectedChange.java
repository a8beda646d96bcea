/*
 * Callback for a play history item's selection change; isCancel separates cancelling from
 * selecting.
 */
package com.nd.slp.exam.teacher.restmp;

import com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel;

public interface OnSelectedChange {
	 void onSelected(ResPlayHistoryItemModel uploadModel, boolean isCancel);
}
