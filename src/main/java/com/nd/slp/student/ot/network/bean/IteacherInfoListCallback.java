/*
 * Receives clicks on teacher items, plus requests to reload the list or to load more of it.
 */
package com.nd.slp.student.ot.network.bean;

public interface IteacherInfoListCallback {
    void onTeacherItemClicked(IteacherInfo object);

    void loadNew();

    void loadMore();
}
