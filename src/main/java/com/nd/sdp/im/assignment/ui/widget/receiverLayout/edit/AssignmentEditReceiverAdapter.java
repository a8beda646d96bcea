/*
 * Feeds the receiver grid. mOriginData keeps every receiver, and updateData copies at most nine of
 * them into the displayed mDataList. It then appends one trailing tile: a More tile when there are
 * over nine receivers, an Add tile otherwise. Each entry's subclass chooses one of three view
 * types. Add and More tiles both open the contact chooser with the current user and group IDs. A
 * receiver tile's delete button removes matching entries from mOriginData and rebuilds the
 * displayed list.
 */
package com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.ui.assignment.base.AssignmentBaseAdapter;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 发送作业
 */
public class AssignmentEditReceiverAdapter extends AssignmentBaseAdapter<FeedbackInfo> {
    /**
     * 最大接受者数量 限制
     */
    private static final int MAX_RECEIVER_COUNT = 50;

    /**
     * View type ids must stay within 0 to getViewTypeCount() - 1, which is 3 here, for the list's
     * view recycling.
     */
    private static final int ADD_TYPE = 0;
    private static final int DATA_TYPE = 1;
    private static final int MORE_TYPE = 2;

    private boolean mIsMyCreateTask = false;
    private int mRealCount = 0;
    private long mSourceGid = 0;

    private List<FeedbackInfo> mOriginData = new ArrayList<FeedbackInfo>();

    private AbsAddReceiverItemView.IAddReceiverClickListener mAddReceiverClickListener = new AbsAddReceiverItemView.IAddReceiverClickListener() {
        @Override
        public void onAddReceiver() {
            List<String> userList = getUserIDs();
            List<String> groupList = getGroupIDs();
            // Remaining slots are 50 minus the receivers already chosen; for example, 3 users and
            // 2 groups leave 45.
            int limitNum = MAX_RECEIVER_COUNT - userList.size() - groupList.size();
            // mContext must be an Activity for this cast. The chooser's result comes back under
            // request code 4098.
            AssignmentUiUtils.goContactChoosePageForResule((Activity) mContext, 4098,
                    userList, groupList, limitNum);
        }
    };

    private AssignmentReceiverItemView.IDeleteReceiverClickListener mDeleteReceiverClickListener = new AssignmentReceiverItemView.IDeleteReceiverClickListener() {
        @Override
        public void onDeleteReceiver(long uid) {
            // Removes every entry with that uid, whether user or group, then rebuilds the visible
            // tiles. Deleting from an empty list does nothing.
            if (mOriginData.size() > 0) {
                Iterator<FeedbackInfo> iterator = mOriginData.iterator();
                while (iterator.hasNext()) {
                    FeedbackInfo item = iterator.next();
                    if (item.getUid() == uid) {
                        iterator.remove();
                    }
                }
                updateData();
            }
        }
    };

    public AssignmentEditReceiverAdapter(Context context) {
        super(context);
    }

    /**
     * Empty input shows only an Add tile. Otherwise the entries are copied into mOriginData, so
     * later changes to the caller's list do not reach the adapter.
     */
    public void setDataList(List<FeedbackInfo> datas, boolean isMyCreateTask, long sourceGid) {

        mIsMyCreateTask = isMyCreateTask;
        mSourceGid = sourceGid;

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        mDataList.clear();
        mOriginData.clear();
        if (datas.isEmpty()) {
            mDataList.add(new AddFeedbackInfo());
            notifyDataSetChanged();
            return;
        }
        mOriginData.addAll(datas);
        updateData();
    }

    /**
     * All receivers, including those past the nine that the grid shows; no Add or More tile.
     */
    public List<FeedbackInfo> getOriginData() {
        // This is the adapter's own list, so deletions made through the tiles appear in it.
        return mOriginData;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public FeedbackInfo getItem(int position) {
        // A negative position gives null, and getItemViewType then falls through to ADD_TYPE.
        if (position < 0) {
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        FeedbackInfo item = getItem(position);
        // An entry that is none of the four marker subclasses, such as a plain FeedbackInfo, is
        // treated as an Add tile.
        int type = ADD_TYPE;
        if (item instanceof AddFeedbackInfo) {
            type = ADD_TYPE;
        } else if (item instanceof GroupFeedbackInfo || item instanceof UserFeedbackInfo) {
            type = DATA_TYPE;
        } else if (item instanceof MoreFeedbackInfo) {
            type = MORE_TYPE;
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is built only when none is recycled. Binding runs every time, and since
        // recycled views keep their class, bindData dispatches on the view's class.
        if (convertView == null) {
            convertView = createView(position);
        }

        bindData(convertView, position);
        return convertView;
    }


    private View createView(int position) {
        View view;

        int type = getItemViewType(position);

        if (type == ADD_TYPE) {
            view = new AssignmentReceiverAddItemView(mContext);
        } else if (type == DATA_TYPE) {
            view = new AssignmentReceiverItemView(mContext);
        } else if (type == MORE_TYPE) {
            view = new AssignmentReceiverMoreItemView(mContext);
        } else {
            view = new AssignmentReceiverItemView(mContext);
        }
        return view;
    }

    private void bindData(View view, int position) {
        if (view instanceof AssignmentReceiverAddItemView) {
            ((AssignmentReceiverAddItemView) view).setAddReceiverClickListener(mAddReceiverClickListener);
            return;
        }

        if (view instanceof AssignmentReceiverMoreItemView) {
            ((AssignmentReceiverMoreItemView) view).setAddReceiverClickListener(mAddReceiverClickListener);
        }

        if (view instanceof AssignmentReceiverItemView) {
            ((AssignmentReceiverItemView) view).setData(getItem(position), mIsMyCreateTask, mDeleteReceiverClickListener, mSourceGid);
        }
    }

    /**
     * 根据原始数据，获取用户数据
     */
    private List<String> getUserIDs() {
        // Collects user uids as strings, in list order, for the contact chooser.
        List<String> userList = new ArrayList<>();
        if (mOriginData.size() > 0) {
            int size = mOriginData.size();
            for (int i = 0; i < size; i++) {
                FeedbackInfo item = mOriginData.get(i);
                if (item instanceof UserFeedbackInfo) {
                    userList.add(String.valueOf(item.getUid()));
                }
            }
        }

        return userList;
    }

    /**
     * 根据原始数据，获取群组数据
     */
    private List<String> getGroupIDs() {
        // Same as getUserIDs, but for group entries.
        List<String> groupList = new ArrayList<>();
        if (mOriginData.size() > 0) {
            int size = mOriginData.size();
            for (int i = 0; i < size; i++) {
                FeedbackInfo item = mOriginData.get(i);
                if (item instanceof GroupFeedbackInfo) {
                    groupList.add(String.valueOf(item.getUid()));
                }
            }
        }

        return groupList;
    }

    /**
     * 根据原始数据，更新界面数据
     */
    private void updateData() {
        // For example, 12 receivers give the first nine plus More (10 tiles), 9 give nine plus
        // Add, and 4 give four plus Add. Receivers past the ninth stay in mOriginData only.
        mDataList.clear();
        if (mOriginData.size() > 9) {
            mDataList.addAll(mOriginData.subList(0, 9));
            mDataList.add(new MoreFeedbackInfo());
        } else if (mOriginData.size() == 9) {
            mDataList.addAll(mOriginData.subList(0, 9));
            mDataList.add(new AddFeedbackInfo());
        } else {
            mDataList.addAll(mOriginData);
            mDataList.add(new AddFeedbackInfo());
        }
        notifyDataSetChanged();
    }

}
