/*
 * Shows a pull-to-refresh list of forum sections loaded through ForumBaseTask, which reports back
 * to this fragment through the LoadListener2 callbacks onStart, onLoaded or onError, then
 * onFinished. onCreateView wires the list, adapter and no-data view and starts an initial load. A
 * pull-down triggers a refresh, and reaching the last item adds the footer and loads more. The
 * fields hasMore and loadingMore gate paging, and results decide whether the list or the no-data
 * view is visible. Subclasses supply the log tag and may override the item layout, holder,
 * binding, empty text and position mapping.
 */
package com.nd.forum.fragment.forum;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.forum.task.ForumBaseTask;
import com.nd.forum.task.ForumBaseTask.LoadMode;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.DisplayUtils2;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.schoollife.ui.square.compat.SdkVersion;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

/**
 * 论坛板块列表的基础Fragment
 */
public abstract class BaseForumListFragment extends Fragment implements View.OnClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>, ForumBaseTask.LoadListener2 {

    /**
     * Caches the row's child views found by createHolder, and getView stores it as the row view's
     * tag so recycled rows skip the lookups.
     */
    public static class GroupItemHolder {
        public ImageView icon;
        public TextView name;
        public TextView info;

        public ImageView shieldIcon;

        public View joinLayout;
        public TextView joinCount;
        public ImageView joinIcon;
        public TextView postCount;

        public View container;
    }

    /**
     * Holds the sections in display order, and getView maps each list position through
     * adjustPosition before reading items, so an override must keep results inside 0 to getCount()
     * - 1.
     */
    public class SectionListAdapter extends BaseAdapter {
        private List<ForumSectionInfo> items = new ArrayList<>();
        private LayoutInflater inflater = LayoutInflater.from(getActivity());

        /**
         * Null or empty data is ignored, so even with replace true an empty page leaves the old
         * rows in place; otherwise replace clears the rows first and the data is appended at the
         * end.
         */
        public void appendItems(List<ForumSectionInfo> data, boolean replace) {
            if (data == null || data.isEmpty()) {
                return;
            }

            if (replace) {
                items.clear();
            }

            items.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * 删除指定项
         *
         * @param item 要删除项
         **/
        public void removeItem(ForumSectionInfo item) {
            if (item == null) return;
            if (items == null || items.isEmpty()) {
                return;
            }

            // Removal goes by id, not by reference, so a different object with the same id removes
            // the stored one, and an item with an empty id matches nothing and is left alone.
            ForumSectionInfo itemRemoved = findItemById(item);
            if (itemRemoved == null) {
                return;
            }
            items.remove(itemRemoved);
            notifyDataSetChanged();
        }

        /**
         * 往顶部添加项
         *
         * @param item 要插入项
         **/
        public void addItemToTop(ForumSectionInfo item) {
            if (item == null) return;
            if (items == null) {
                items = new ArrayList<>();
            }

            // 确保不重复
            ForumSectionInfo itemAdded = findItemById(item);
            // An existing entry with the same id blocks the insert, so adding id "7" twice keeps
            // one row at its first position; items with an empty id never match and are always
            // inserted.
            if (itemAdded != null) {
                return;
            }
            items.add(0, item);
            notifyDataSetChanged();
        }

        private ForumSectionInfo findItemById(ForumSectionInfo item) {
            if (item == null) return null;
            if (items == null || items.isEmpty()) {
                return null;
            }

            // Returns the first stored section whose id equals the target's id, or null when the
            // item or its id is empty or no entry matches.
            String targetId = item.getId();
            if (TextUtils.isEmpty(targetId)) {
                return null;
            }

            // 按ID查找已有项
            ForumSectionInfo foundItem = null;
            for (ForumSectionInfo sectionInfo : items) {
                if (targetId.equals(sectionInfo.getId())) {
                    foundItem = sectionInfo;
                    break;
                }
            }

            return foundItem;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            GroupItemHolder holder = null;

            // A fresh row gets a new holder and a recycled row reuses the one saved in its tag;
            // the tag is set again below in both cases.
            if (view == null) {
                view = inflater.inflate(getItemLayout(), null, false);
                holder = createHolder(view);
            } else {
                holder = (GroupItemHolder) view.getTag();
            }

            bindItem(holder, items.get(adjustPosition(position)));
            view.setTag(holder);
            return view;
        }
    }

    protected PullToRefreshListView listView;
    protected SectionListAdapter adapter;
    protected ForumBaseTask task;

    protected TextView noDataText;

    protected ImageView noDataImage;
    protected View noDataView;
    protected View footerView;

    protected TextView footerText;
    protected ProgressBar footerProgress;
    protected ProgressBar loadingProgress;

    /**
     * Counts applied pages: init and refresh loads reset it to 0, and applyList adds one for each
     * non-empty page.
     */
    protected int pageIndex = 0;
    /**
     * True from the start of a load-more until its onFinished, or until an init or refresh load
     * resets it, and it blocks overlapping load-more requests.
     */
    private boolean loadingMore = false;
    /**
     * Set false when a checked page comes back with fewer than 20 items or none, and back to true
     * by every init or refresh result.
     */
    protected boolean hasMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局文件
        View view = inflater.inflate(R.layout.forum_forum_list_view, null);

        listView = (PullToRefreshListView) view.findViewById(R.id.lv_community_square);

        loadingProgress = (ProgressBar) view.findViewById(R.id.pb_baseview_loading);

        // 设置适配器
        adapter = new SectionListAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        // Only pull-from-start is enabled, so paging at the bottom goes through onLastItemVisible
        // rather than a pull from the end.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        noDataView = view.findViewById(R.id.rl_community_nodata);
        noDataView.setOnClickListener(this);

        noDataText = (TextView) view.findViewById(R.id.tv_community_nodata);
        noDataImage = (ImageView) view.findViewById(R.id.iv_community_nodata);

        // Inflated once here and added to the list by onLastItemVisible, then kept with the
        // no-more text or removed once the load finishes.
        footerView = inflater.inflate(R.layout.forum_list_view_footer, null);
        footerView.setVisibility(View.VISIBLE);
        footerText = (TextView) footerView.findViewById(R.id.text_footer);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.progressBar_footer);

        // 加载内容
        loadInitial();
        return view;
    }

    /**
     * 初始化数据
     */
    protected void loadInitial() {
        loadData(ForumBaseTask.LoadMode.LOAD_INIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.detach();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the no-data view retries from scratch with an initial load.
        if (v.getId() == R.id.rl_community_nodata) {
            loadData(ForumBaseTask.LoadMode.LOAD_INIT);
        }
    }

    /**
     * Each call detaches the previous task before replacing it, and onDestroy detaches the latest one.
     */
    protected void loadData(ForumBaseTask.LoadMode mode) {
        if (task != null) {
            task.detach();
        }
        // Init and refresh start over from the first page and clear the paging state, while
        // load-more and cache modes keep pageIndex and loadingMore as they are.
        if (mode == ForumBaseTask.LoadMode.LOAD_INIT || mode == ForumBaseTask.LoadMode.LOAD_REFRESH) {
            pageIndex = 0;
            loadingMore = false;
        }
        // The task gets this fragment as its listener, so its progress arrives through onStart,
        // onLoaded, onError and onFinished.
        task = new ForumBaseTask(getActivity(), this, mode);
        task.execute2();
    }

    /**
     * 不同界面子类函数复写
     **/
    public int getItemLayout() {
        return R.layout.forum_square_group_sub_item;
    }

    /**
     * 实例化GroupItemHolder
     *
     * @param view 主件视图
     * @return GroupItemHolder
     **/
    public GroupItemHolder createHolder(View view) {
        GroupItemHolder holder = new GroupItemHolder();

        holder.icon = (ImageView) view.findViewById(R.id.iv_square_mygroup_header);
        holder.name = (TextView) view.findViewById(R.id.tv_square_mygroup_name);
        holder.info = (TextView) view.findViewById(R.id.tv_square_mygroup_info);
        holder.postCount = (TextView) view.findViewById(R.id.tv_square_hot_community_post_num);
        holder.shieldIcon = (ImageView) view.findViewById(R.id.iv_square_mygroup_header_shield);
        holder.joinLayout = view.findViewById(R.id.ll_square_hot_community_join);
        holder.joinCount = (TextView) view.findViewById(R.id.tv_square_hot_community_join);
        holder.joinIcon = (ImageView) view.findViewById(R.id.iv_square_hot_community_join);
        holder.container = view.findViewById(R.id.rl_square_mygroup);
        return holder;
    }

    /**
     * 绑定UI控件与数据
     **/
    public void bindItem(BaseForumListFragment.GroupItemHolder holder, final ForumSectionInfo info) {
        // Rows are recycled, so each branch below sets visibility both ways rather than relying on
        // the inflated defaults.
        MediaUtils.displayImage4(0L, info.getImageId(), holder.icon);
        holder.name.setText(info.getName());
        holder.info.setText(info.getIntro());

        // 帖子数量
        int postNum = info.getPostNum();
        // A positive post count shows as the label text, a space and the number, for example a
        // label followed by " 35"; zero or less hides the field.
        if (postNum > 0) {
            holder.postCount.setVisibility(View.VISIBLE);
            holder.postCount.setText(getString(R.string.forum_str_square_search_item_post_type) + " " + String.valueOf(postNum));
        } else {
            holder.postCount.setVisibility(View.GONE);
        }

        int joinNum = info.getMemberNum();
        if (joinNum > 0) {
            holder.joinCount.setText(String.valueOf(joinNum));
            holder.joinLayout.setVisibility(View.VISIBLE);
        } else {
            holder.joinLayout.setVisibility(View.GONE);
        }

        // The shield icon is hidden for every row bound here.
        holder.shieldIcon.setVisibility(View.GONE);

        // 进入Item
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入到板块主页
                Intent intent = new Intent(getActivity(), CommunityHomeActivity.class);
                // The section id goes under the LONG_TEAM_OR_COMMUNITY_ID extra, and a new
                // listener is set on each bind, so a recycled row opens its current section.
                intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", info.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart(LoadMode mode) {
        // The central spinner only covers init and cache loads, since refreshes use the pull
        // header and load-more uses the footer.
        if (mode == ForumBaseTask.LoadMode.LOAD_INIT || mode == ForumBaseTask.LoadMode.LOAD_CACHE) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(DaoException error, LoadMode mode) {
        // Toast本次加载失败的原因
        if (error != null) {
            // 显示错误信息
            MediaUtils.showErrorToast(getActivity(), MediaUtils.toErrorBean(error), getString(R.string.forum_get_list_fail));
            // Every error with a non-null exception shows a toast, but only code -2 during an
            // initial load replaces the screen with the tap-to-reload view; other failures keep
            // what is shown.
            if (error.getCode() == -2 && mode == ForumBaseTask.LoadMode.LOAD_INIT) {
                showLoadFailed();
            }
        }
    }

    @Override
    public void onLoaded(ForumSectionList list, LoadMode mode) {
        // Init and refresh replace the rows, and only init shows the empty view when no data comes
        // back; load-more appends and may end paging; cache replaces the rows without touching the
        // empty view or paging. onListLoaded runs after init and refresh even when the list is
        // null.
        if (mode == ForumBaseTask.LoadMode.LOAD_INIT || mode == ForumBaseTask.LoadMode.LOAD_REFRESH) {
            hasMore = true;
            applyList(list, true, mode == ForumBaseTask.LoadMode.LOAD_INIT, false);
            onListLoaded(list);
        } else if (mode == ForumBaseTask.LoadMode.LOAD_MORE) {
            applyList(list, false, false, true);
        } else if (mode == ForumBaseTask.LoadMode.LOAD_CACHE) {
            applyList(list, true, false, false);
        }
    }

    /**
     * replace clears existing rows before appending, noDataForNull shows the empty view for a null
     * or empty result, and checkNoMore lets a short page end paging.
     */
    private void applyList(ForumSectionList list, boolean replace, boolean noDataForNull, boolean checkNoMore) {
        List<ForumSectionInfo> data = list != null ? list.getItems() : null;
        if (data != null && !data.isEmpty()) {
            adapter.appendItems(data, replace);

            // Fewer than 20 items on a checked load marks the last page: a load-more returning 12
            // items is appended, sets hasMore false and still increments pageIndex.
            if (data.size() < 20 && checkNoMore) {
                hasMore = false;
            }
            showList();
            pageIndex++;
        } else {
            // An empty result leaves the current rows untouched, and only an init load switches to
            // the empty view.
            if (noDataForNull) {
                showEmpty();
            }
            if (checkNoMore) {
                hasMore = false;
            }
        }
    }

    protected void onListLoaded(ForumSectionList list) {

    }

    @Override
    public void onFinished(boolean success, LoadMode mode) {
        // A successful init or refresh result has just set hasMore true, so the pull header is
        // closed and any leftover footer is removed.
        if (mode == ForumBaseTask.LoadMode.LOAD_REFRESH || mode == ForumBaseTask.LoadMode.LOAD_INIT) {
            listView.onRefreshComplete();
            if (hasMore) {
                removeFooter();
            }
            loadingProgress.setVisibility(View.GONE);
        } else if (mode == ForumBaseTask.LoadMode.LOAD_MORE) {
            loadingMore = false;
            // Load-more keeps the footer with the no-more text when paging has ended, and
            // otherwise removes it until the bottom is reached again.
            if (!hasMore) {
                showNoMoreFooter();
            } else {
                removeFooter();
            }
            loadingProgress.setVisibility(View.GONE);
        } else if (mode == ForumBaseTask.LoadMode.LOAD_CACHE) {
            // A cache load that produced no rows falls back to an init load, which leaves the
            // spinner to that load; with cached rows the spinner is hidden and the list is put
            // into its refreshing state.
            if (adapter.getCount() <= 0) { // 缓存为空，自动刷新
                loadData(ForumBaseTask.LoadMode.LOAD_INIT);
            } else {
                loadingProgress.setVisibility(View.GONE);
                listView.setRefreshing();
            }
        }

        // Logs the subclass's tag after each finished load of any mode.
        AppLogger.debug(BaseForumListFragment.class.getSimpleName(), getLogTag());
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 如果已经有数据项，就执行刷新操作
        if (adapter.getCount() > 0) {
            loadData(ForumBaseTask.LoadMode.LOAD_REFRESH);
        } else {
            loadData(ForumBaseTask.LoadMode.LOAD_INIT);
        }
    }

    @Override
    public void onLastItemVisible() {
        // 正在刷新、正在加载更多或者已经没有更多数据
        if (listView.isRefreshing() || loadingMore || !hasMore) {
            return;
        }
        // The flag is set before the footer is added, so repeated last-item callbacks during this
        // load return early and never add a second footer.
        loadingMore = true;

        listView.getRefreshableView().addFooterView(footerView);
        showLoadingFooter();

        loadData(ForumBaseTask.LoadMode.LOAD_MORE);
    }

    /**
     * Shows the tap-to-reload text with its tip background and a 30dp image margin, while
     * showEmpty uses the subclass's empty text, no background and 10dp.
     */
    protected void showLoadFailed() {
        listView.setVisibility(View.INVISIBLE);
        noDataView.setVisibility(View.VISIBLE);
        noDataText.setText(getString(R.string.forum_common_no_data_click_to_reload));
        noDataText.setBackgroundResource(R.drawable.forum_bg_square_message_nodata_tv_tip);
        noDataImage.setImageResource(R.drawable.forum_ic_square_message_nodata);
        setFooterMargin(30);
    }

    protected void showEmpty() {
        listView.setVisibility(View.INVISIBLE);
        noDataView.setVisibility(View.VISIBLE);
        noDataText.setText(getString(getEmptyTextRes()));
        // setBackground needs API 16, and older versions fall back to setBackgroundDrawable.
        if (SdkVersion.isSdkLevelAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            noDataText.setBackground(null);
        } else {
            noDataText.setBackgroundDrawable(null);
        }
        noDataImage.setImageResource(R.drawable.forum_ic_square_subscribe_nodata);
        setFooterMargin(10);
    }

    private void setFooterMargin(int dp) {
        // Sets the bottom margin of the no-data image, converting dp to pixels; the image's layout
        // params must be RelativeLayout params or the cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) noDataImage.getLayoutParams();
        params.bottomMargin = DisplayUtils2.dpToPx(getActivity(), dp);
        noDataImage.setLayoutParams(params);
    }

    protected void showList() {
        noDataView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    protected abstract String getLogTag();

    /**
     * Subclasses override this to show their own text when an init load returns nothing.
     */
    protected int getEmptyTextRes() {
        return R.string.forum_str_square_community_nohot;
    }

    protected void showLoadingFooter() {
        footerText.setText(getString(R.string.forum_get_more));
        footerProgress.setVisibility(View.VISIBLE);
    }

    protected void showNoMoreFooter() {
        footerText.setText(getString(R.string.forum_str_no_more_data));
        footerProgress.setVisibility(View.GONE);
    }

    protected void removeFooter() {
        listView.getRefreshableView().removeFooterView(footerView);
    }

    /**
     * Identity by default, and subclasses can override it to map list positions onto other adapter
     * items.
     */
    public int adjustPosition(int position) {
        return position;
    }
}
