package com.nd.slp.faq.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.faq.teacher.entity.TeacherAnwserInfo;

import java.util.List;

/**
 * The teacher's answer list: it appends a page of answers, clears them before a new search, and
 * ends the loading footer.
 */
public interface ITeacherAnswersView extends IBaseView {

    void updateData(List<TeacherAnwserInfo> list);

    void clearData();

    void loadOver();

    void showLoading();
}
