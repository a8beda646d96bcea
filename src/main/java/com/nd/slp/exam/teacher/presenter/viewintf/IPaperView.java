/*
 * Host paper screen contract that sets up from exam info, hands out its marking fragment and the
 * exam info for it, and checks the course.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.entity.ExamInfo;
import com.nd.slp.exam.teacher.fragment.PaperMarkFragment;

public interface IPaperView extends IBaseView{
	void initComponent(ExamInfo examInfo);
	PaperMarkFragment getPaperMarkFragment();
	ExamInfo getExamInfo(PaperMarkFragment paperMarkFragment);
	void checkCourse();
}
