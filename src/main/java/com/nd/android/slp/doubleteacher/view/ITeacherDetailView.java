/*
 * Declares the callbacks a presenter calls to fill a teacher's detail screen: the profile, online
 * time, favourite state, answered-question count and fan data, plus the error, empty and
 * download-dialog states. isFans is a boxed Boolean, so an implementation has to handle null.
 */
package com.nd.android.slp.doubleteacher.view;

import com.nd.android.slp.doubleteacher.model.TeacherDetailModel;
import com.nd.android.slp.doubleteacher.network.bean.DtSdpFriendsFansFollowsCountResp;

import java.util.List;

/**
 * A teacher's detail screen, which its presenter fills as the teacher's data arrive.
 */
public interface ITeacherDetailView {

    void updateInfo(TeacherDetailModel teacherModel);

    void showNetworkError();

    void onEmpty();

    void showDownloadDialog();

    void updateOnlineTime(String onlineTime);

    void favorite(boolean isFavorite);

    void updateAnswerQuestionCount(int count);

    void showFans(List<DtSdpFriendsFansFollowsCountResp.Item> itemList);

    void showIsFans(Boolean isFans);
}
