package com.nd.android.slp.doubleteacher.view;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;

/**
 * The teacher's double-teacher home screen.
 */
public interface IDoubleTeacherView extends IBaseView {
}
