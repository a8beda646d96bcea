/*
 * Lists the users who liked an item in a RecyclerView, and adds a loading footer row while the
 * next page is fetched. The constructor attaches a scroll listener to the given RecyclerView. When
 * scrolling settles on the last row and more users exist than are shown, the listener calls the
 * OnRefreshListener and sets the refreshing flag, which adds one footer to getItemCount. The user
 * list is held by reference, so new users go into that list and the number to show is reported
 * through updateDetailItemCount; setRefreshState(false) drops the footer again. Each row looks up
 * its name, departments and avatar, and a tap triggers a homepage event.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.CircleImageView;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.CsManager;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;

/**
 * 查看所有点赞人列表
 */
public class AllAdimirersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Event name passed to AppFactory when a row is tapped, together with the user's uid and the
     * business context id.
     */
    public static final String EVENT_GOTO_HOMEPAGE = "im_click_portrait";

    private static final String TAG = AllAdimirersListAdapter.class.getSimpleName();


    public final static int VIEW_TYPE_ITEM = 0;
    public final static int VIEW_TYPE_FOOTER = 1;


    /**
     * Load-more stays off while the total count is at or below this value; the default of 10 is
     * replaced by the constructor argument.
     */
    private int mVisibleThreshold = 10;

    /**
     * True from the moment a next-page load is requested until setRefreshState(false). While it is
     * true the footer row is counted and further load requests are suppressed.
     */
    private boolean mIsRefreshing = false;
    private @Nullable
    OnRefreshListener mOnRefreshListener;

    private final Context mContext;

    /**
     * Rows are read from this list by position, so it must hold at least mDetailViewsCount users.
     */
    private final List<User> list;

    /**
     * data size and in view size
     */
    private int mDetailViewsCount;

    /**
     * Passed through unchanged as the bizContextId parameter of the homepage event.
     */
    private String mBizContextId;


    /**
     * One footer while a load is in progress, none otherwise.
     */
    public int getFootViewsCount() {
        return mIsRefreshing ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return mDetailViewsCount + getFootViewsCount();
    }

    @Override
    public int getItemViewType(int position) {

        // Positions past the last user row are the footer; with 20 users and a load running,
        // positions 0 to 19 are items and position 20 is the footer.
        if (position > (mDetailViewsCount - 1)) {
            return VIEW_TYPE_FOOTER;
        }else{
            return VIEW_TYPE_ITEM;
        }
    }

    private @Nullable
    OnItemClickListener onItemClickListener;

    public
    @Nullable
    OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    /**
     * Requests the next page when the user stops scrolling at the end of the list.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Holds the last visible position from the latest scroll with dy >= 0. A scroll toward the
        // top (dy < 0) resets it to Integer.MIN_VALUE, so the idle check below cannot pass after
        // scrolling upward.
        private int lastVisiblePosition = Integer.MIN_VALUE;
        private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollState = newState;
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            final int visibleItemCount = layoutManager.getChildCount();
            final int totalItemCount = layoutManager.getItemCount();

            // The checks run in order: a load already running, a total that fits within the
            // threshold, all users already shown, or no laid-out children each skip the request.
            if (mIsRefreshing) {
                return;
            }

            if (mTotalPersonsCount <= mVisibleThreshold) {
                //if total items can fill one page, should not load more on scrolling.
                return;
            }

            if (mDetailViewsCount >= mTotalPersonsCount) {
                //已经全部加载完
                return;
            }

            if (visibleItemCount <= 0) {
                return;
            }


            // Fires only when scrolling is idle and the last row was visible: with 20 rows,
            // lastVisiblePosition must be at least 19.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE && (totalItemCount - 1) <= lastVisiblePosition) {

                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(recyclerView);
                }

                // The flag is set after the listener returns, so it stays true even if the
                // listener calls setRefreshState(false) synchronously. Later state changes then
                // return early until the flag is cleared.
                mIsRefreshing = true;

                Log.d(TAG, "Load next page");
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it.
            lastVisiblePosition = (dy >= 0) ? (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()) : Integer.MIN_VALUE;
        }
    };
    /**
     * Total number of users available, set through updateTotalPersonsCount. Until it is set it
     * stays 0, which is at or below any non-negative threshold and so keeps load-more off.
     */
    private int mTotalPersonsCount;

    /**
     * Registers the scroll listener at once; the initial visible count is the size of the list at
     * construction.
     */
    public AllAdimirersListAdapter(Context context, RecyclerView recyclerView, int visibleThreshold, List<User> data, String bizContextId) {
        mBizContextId = bizContextId;
        mContext = context;
        mVisibleThreshold = visibleThreshold;

        list = data;
        this.mDetailViewsCount = data.size();

        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRefreshState(boolean isRefreshing) {
        mIsRefreshing = isRefreshing;
    }

    public void setOnRefreshListener(@Nullable OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        mVisibleThreshold = visibleThreshold;
    }

    /**
     * Sets how many list entries are shown and redraws every row, so footer changes from
     * setRefreshState also become visible here.
     */
    public void updateDetailItemCount( int detailViewsCount) {
        mDetailViewsCount = detailViewsCount;
        notifyDataSetChanged();
    }

    public void updateTotalPersonsCount(int totalPersonsCount) {
        mTotalPersonsCount = totalPersonsCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder also reaches this point and is skipped by the instanceof check below.
        if (list == null || list.isEmpty()) {
            return;
        }

        if(holder instanceof ItemViewHolder){
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final User user = list.get(position);
            ImUtil.displayUserNameRx(user, viewHolder.userName);
            viewHolder.userId.setText(" (" + user.getUid() + ")");

            // Tags the department view with this uid so that a late lookup result for a recycled
            // row can be recognised and dropped.
            viewHolder.dept.setTag(R.id.cloudalbum_view_tag_key_uid, user.getUid());
            ImUtil.getUserNodeName(user.getUid()).subscribe(new Subscriber<List<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<String> strings) {

                    if (viewHolder.dept != null) {
                        // Writes only if the view still shows the same user; a view rebound from
                        // uid 5 to uid 7 ignores the result for 5. Names are joined with '、', and
                        // empty entries are dropped while their separator is kept, so ["A", "",
                        // "B"] gives "A、、B" and an empty list clears the text.
                        if (viewHolder.dept.getTag(R.id.cloudalbum_view_tag_key_uid) instanceof Long && ((Long)viewHolder.dept.getTag(R.id.cloudalbum_view_tag_key_uid)).longValue() == user.getUid()) {
                            StringBuffer sb = new StringBuffer();
                            if (strings != null && !strings.isEmpty()) {
                                for (Iterator<String> itor = strings.iterator(); itor.hasNext();) {
                                    String node = itor.next();
                                    if (!TextUtils.isEmpty(node)) {
                                        sb.append(node);
                                    }
                                    if (itor.hasNext()) {
                                        sb.append("、");
                                    }
                                }
                            }
                            viewHolder.dept.setText(sb.toString());
                        }
                    }
                }
            });

            ContentServiceAvatarManager.displayAvatar(Long.valueOf(user.getUid()), viewHolder.avatar, true, CsManager.CS_FILE_SIZE.SIZE_320);

            viewHolder.avatar.setContentDescription(String.format(Locale.getDefault(), (mContext.getString(R.string.cloudalbum_user_icon_header)), viewHolder.userName.getText()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapScriptable params = new MapScriptable<>();
                    params.put("uid", user.getUid());
                    params.put("bizContextId", mBizContextId);
                    AppFactory.instance().triggerEvent(mContext, EVENT_GOTO_HOMEPAGE, params);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // Only the two declared view types are accepted; any other value throws
        // IllegalArgumentException.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View v1 = LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_activity_all_admirers_item, viewGroup, false);
                viewHolder = new ItemViewHolder(v1);
                break;
            case VIEW_TYPE_FOOTER:
                View view = LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_activity_all_admirers_item_loading_more, viewGroup, false);
                viewHolder = new FooterViewHolder(view);
                break;

            default:
                throw new IllegalArgumentException("Unsupported view type:" + viewType);
        }

        return viewHolder;
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        public CircleImageView avatar;
        public TextView userName;
        public TextView userId;
        public TextView dept;

        public ItemViewHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(View v) {
            avatar = (CircleImageView) v.findViewById(R.id.iv_img_logo);
            userName = (TextView) v.findViewById(R.id.tv_name);
            userId = (TextView) v.findViewById(R.id.tv_id);
            dept = (TextView) v.findViewById(R.id.tv_dept);
            v.findViewById(R.id.iv_item_divider);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Called from the scroll listener, with the RecyclerView, when the next page should be loaded.
     */
    public interface OnRefreshListener {
        void onRefresh(RecyclerView recyclerView);
    }
}
