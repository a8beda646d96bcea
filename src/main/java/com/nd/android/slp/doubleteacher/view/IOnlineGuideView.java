package com.nd.android.slp.doubleteacher.view;

/**
 * A screen from which a student starts online guidance with a teacher: it keeps the chosen
 * teacher, shows progress and messages, and tells of a region where guidance is not offered.
 */
public interface IOnlineGuideView {

    void setTeacherID(String teacherId);

    String getTeacherID();

    void updateProgressBar(boolean isShow);

    void toast(int stringResId);

    void startGuide();

    void showRegionRestrictDialog();
}
