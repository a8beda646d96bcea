/*
 * Wraps the receiver grid. It inflates a layout holding a non-scrolling grid, attaches an
 * AssignmentEditReceiverAdapter, and starts with an empty list so only the Add tile shows. setData
 * keeps a snapshot of the receivers in mCurList, while the adapter holds the copy that deletions
 * change. The getters read the adapter's full list, and getRemoveReceiverList compares it with the
 * snapshot.
 */
package com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.widget.CommonSdpNoScrollGridView;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.ArrayList;
import java.util.List;

public class AssignmentEditReceiverLayout extends LinearLayout {

    private AssignmentEditReceiverAdapter mReceiverAdapter;
    private CommonSdpNoScrollGridView mGv_receiver;

    private List<FeedbackInfo> mCurList = new ArrayList<>();

    public AssignmentEditReceiverLayout(Context context) {
        this(context, null);
    }

    public AssignmentEditReceiverLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor lands here. initView must run before initData, because initData attaches
     * the adapter to the grid that initView finds.
     */
    public AssignmentEditReceiverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_assignment_receiver_layout, this, true);
        mGv_receiver = (CommonSdpNoScrollGridView) findViewById(R.id.gv_receiver);
    }

    private void initData() {
        if (mReceiverAdapter == null) {
            // The context goes through contextThemeWrapperToActivity because the adapter casts it
            // to Activity when it opens the contact chooser.
            mReceiverAdapter = new AssignmentEditReceiverAdapter(StyleUtils.contextThemeWrapperToActivity(getContext()));
            mGv_receiver.setAdapter(mReceiverAdapter);
        }

        setData(false, new ArrayList<FeedbackInfo>(), 0);
    }

    /**
     * @param isMyCreateTask 是否自己发布的作业
     * @param listReceiver   接受者数据
     * @param sourceGid      来源班级id
     */
    public void setData(boolean isMyCreateTask, List<FeedbackInfo> listReceiver, long sourceGid) {
        // On empty input, the cleared snapshot is passed down, and the adapter shows only the Add
        // tile.
        if (listReceiver.isEmpty()) {
            mCurList.clear();
            mReceiverAdapter.setDataList(mCurList, isMyCreateTask, sourceGid);
            return;
        }

        mCurList.clear();
        if (!ParamUtils.isListEmpty(listReceiver)) {
            mCurList.addAll(listReceiver);
        }
        // mCurList is a separate list, so deletions in the adapter leave this snapshot unchanged
        // until the next setData.
        mReceiverAdapter.setDataList(listReceiver, isMyCreateTask, sourceGid);
    }

    /**
     * 获取接收者用户列表
     */
    public List<Long> getUserList() {
        // Only UserFeedbackInfo entries are collected; group entries are skipped.
        List<FeedbackInfo> dataList = mReceiverAdapter.getOriginData();
        List<Long> userList = new ArrayList<>();
        for (FeedbackInfo info : dataList) {
            if (info instanceof UserFeedbackInfo) {
                userList.add(info.getUid());
            }
        }

        return userList;
    }

    /**
     * 获取接收者班级列表
     */
    public List<Long> getGroupList() {
        // Reads the full adapter list, so it includes groups past the nine the grid shows.
        List<FeedbackInfo> dataList = mReceiverAdapter.getOriginData();
        List<Long> groupList = new ArrayList<>();
        for (FeedbackInfo info : dataList) {
            if (info instanceof GroupFeedbackInfo) {
                groupList.add(info.getUid());
            }
        }

        return groupList;
    }

    /**
     * 获取到所有被删除的接收者ID列表
     */
    public List<Long> getRemoveReceiverList() {
        // An entry of mCurList that is missing from the adapter's full list counts as removed. The
        // check uses contains, so it depends on FeedbackInfo equality.
        List<FeedbackInfo> dataList = mReceiverAdapter.getOriginData();
        // For example, if the snapshot holds A, B and C and B's tile was deleted, the result holds
        // only B's uid.
        List<FeedbackInfo> removeList = new ArrayList<>();
        for (FeedbackInfo info : mCurList) {
            if (!dataList.contains(info)) {
                removeList.add(info);
            }
        }

        return getReceiverIdList(removeList);
    }

    /**
     * 获取到用户ID列表
     */
    private List<Long> getReceiverIdList(List<FeedbackInfo> receivers) {
        List<Long> list = new ArrayList<>();
        if (!ParamUtils.isListEmpty(receivers)) {
            for (FeedbackInfo info : receivers) {
                // Entries whose uid is -1 are left out of the returned ids.
                if (info.getUid() == -1) {
                    continue;
                }

                list.add(info.getUid());
            }
        }

        return list;
    }

    /**
     * Cleared data also empties the snapshot, so getRemoveReceiverList returns an empty list
     * afterwards.
     */
    public void destroy() {
        if (null != mReceiverAdapter) {
            mReceiverAdapter.destory();
        }

        if (null != mCurList) {
            mCurList.clear();
        }
    }

}
