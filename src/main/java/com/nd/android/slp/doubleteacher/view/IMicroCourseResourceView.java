/*
 * Declares the callbacks a presenter uses to feed the micro-course list: the courses, the status
 * filter entries, the outcome of each load with a hasNext flag, and the switches into and out of
 * batch management. It extends IBaseResourceView, so implementers take on that interface's methods
 * too.
 */
package com.nd.android.slp.doubleteacher.view;

import com.nd.android.slp.doubleteacher.config.ELoadDataStatus;
import com.nd.android.slp.doubleteacher.model.CodeTitleInfo;
import com.nd.android.slp.doubleteacher.model.MicroCourseInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IBaseResourceView;

import java.util.List;

/**
 * The teacher's micro-course list, which its presenter fills page by page and drives through
 * batch management.
 */
public interface IMicroCourseResourceView extends IBaseResourceView {

    void initData(List<MicroCourseInfo> list);

    void initStatusData(List<CodeTitleInfo> statusList);

    void onLoadData(ELoadDataStatus loadDataStatus, boolean hasNext);

    void beforeRefreshDataSet();

    void changeSelectAllStateOnly(boolean isChecked);

    void deleteAble(boolean enable);

    void showImageToast(int imgId);

    void batchManager();

    void completeManager();
}
