/*
 * Declares what an assignment editing screen supplies to its logic: the entered content, remind
 * times, priority, star flag, end time and attachment platter, plus show and cancel calls for a
 * progress dialog.
 */
package com.nd.sdp.im.assignment.ui.assignment;

import com.nd.sdp.im.assignment.ui.widget.time.AssignmentEnumEndTime;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;

import java.util.List;

public interface IEditableAssignmentView {

    void showProgressDialog();

    void cancelProgressDialog();

    String getContent();

    List<Integer> getRemindTime();

    int getPriority();

    int getIsStar();

    AssignmentEnumEndTime getEndTime();

    IPlatter getPlatter();


}
