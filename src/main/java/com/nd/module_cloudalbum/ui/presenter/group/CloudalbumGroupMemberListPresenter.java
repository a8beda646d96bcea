/*
 * Contract for paging a group's member list. The presenter refreshes or loads more members for a
 * numeric group id. The view gets progress dialogs, a no-result signal and data with a refresh
 * flag.
 */
package com.nd.module_cloudalbum.ui.presenter.group;

import com.nd.module_cloudalbum.sdk.bean.group.GroupMember;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

/**
 * 群成员列表接口定义类
 */
public interface CloudalbumGroupMemberListPresenter extends BasePresenter {

    interface View extends BaseView {

        void toast(String msg);

        void showProgressDialog();

        void dismissProgressDialog();

        void getNoResult();

        void getDataSuccess(List<GroupMember> list, boolean isRefresh);
    }

    /**
     * The group id is a long here, and the current member list is passed with it.
     */
    void refreshMembers(List<GroupMember> members, long groupId);

    void loadMoreMembers(List<GroupMember> members, long groupId);
}
