/*
 * Callback through which a favourite-teacher item model reports each change to its selection flag.
 */
package com.nd.sdp.component.slp.student.view.listener;

import com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherItemModel;

public interface OnSelectedChange {
	void onSelected(FavoriteTeacherItemModel model, boolean selected);
}
