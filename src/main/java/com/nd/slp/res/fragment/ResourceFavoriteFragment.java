/*
 * Shows the user's favorited resources as a paged, filterable list and lets the user open, delete,
 * pin and unpin them, singly or in batches. onCreateView builds the binding and its listeners
 * once, then calls refreshData, which clears the list and calls loadData with offset 0; scrolling
 * to the end calls loadData again with the loaded item count as offset. Every response goes
 * through setViewModel, which replaces the list for offset 0 and appends otherwise. Filter choices
 * are held in mFilterCategory and mFilterCourse and only copied into ResourceFavoriteModel, whose
 * values loadData sends, on confirm or reset; cancel copies them back. Each request subscription
 * joins mCompositeSubscription, which onDestroyView unsubscribes.
 */
package com.nd.slp.res.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.res.R;
import com.nd.slp.res.ResourceDetailActivity;
import com.nd.slp.res.adapter.FavoriteAdapter;
import com.nd.slp.res.databinding.SlpFragmentResFavoriteListBinding;
import com.nd.slp.res.helper.FavoritesResourceHelper;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.ResourceFavoriteBean;
import com.nd.slp.res.network.bean.favorite.FavoriteTopBean;
import com.nd.slp.res.vm.ResourceFavoriteItemModel;
import com.nd.slp.res.vm.ResourceFavoriteModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ResourceFavoriteFragment extends BaseBindingFragment {
    private static final String TAG = ResourceFavoriteFragment.class.getSimpleName();

    /**
     * Argument key set only by newInstance and only for teachers; onCreate reads it into
     * mFilterCourse.
     */
    private static final String ARG_TEACH_COURSE_CODE = "teach_course_code";    // 教师的教授课程

    /**
     * Page size sent as the limit of each request; with the loaded count as offset, pages cover
     * rows 0-9, 10-19 and so on.
     */
    private static final int ROWS_LIMIT = 10;

    /**
     * Cells per row of the course filter grid; also used as each row's weight sum, so a cell of
     * weight 1 gets a quarter of the width.
     */
    private static final int COLUMN_COUNT = 4;
    /**
     * Shared by the binding and the state view stub; requests switch it between LOADING, FINISHED,
     * ERROR and EMPTY.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    private SlpFragmentResFavoriteListBinding mBinding;
    private ResourceFavoriteModel mFavoriteModel;
    private CommonSearchModel mSearchModel;
    private FavoriteAdapter mAdapter;
    /**
     * Holds every request subscription so they can all be cancelled together when the view is
     * destroyed.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Staged course choice; sent to the server only after onClickFilterConfirm or
     * onClickFilterReset copies it into mFavoriteModel. An empty string matches the "all courses"
     * cell.
     */
    private String mFilterCourse;           // 当前选中的课程
    /**
     * Staged category; the default value names both categories at once and is restored by
     * onClickFilterReset.
     */
    private String mFilterCategory = "course,not_course";   // 当前选中的类别
    /**
     * Filled by createCoursesLayout and emptied by removeCourseLayout; walked to repaint which
     * course cell looks checked.
     */
    private final List<TextView> mCourseViews = new ArrayList<>();    // 学科视图列表

    /**
     * 关键词搜索
     */
    private String mSearchKeywords;

    /**
     * @param teachCourseCode 教授课程，如果是老师角色则需传该参数，否则可以传空。
     * @return
     */
    public static ResourceFavoriteFragment newInstance(String teachCourseCode) throws Exception{
        // A teacher must pass a non-empty course code or a checked Exception is thrown, so callers
        // must handle it; for other roles the parameter is ignored and no arguments are set.
        ResourceFavoriteFragment fragment = new ResourceFavoriteFragment();
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")){
            if (TextUtils.isEmpty(teachCourseCode)){
                throw new Exception("当前角色为教师，teachCourseCode不可为空！");
            }
            Bundle arg = new Bundle();
            arg.putString(ARG_TEACH_COURSE_CODE, teachCourseCode);
            fragment.setArguments(arg);
        }
        return fragment;
    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment, so state travels
     * through the arguments Bundle instead.
     */
    public ResourceFavoriteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 老师从arguments中取teach_course_code，否则课程code为空
        if (getArguments() != null && getArguments().containsKey(ARG_TEACH_COURSE_CODE)) {
            mFilterCourse = getArguments().getString(ARG_TEACH_COURSE_CODE);
        } else {
            mFilterCourse = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // An unsubscribed RxJava CompositeSubscription cancels anything added to it later, so
        // after onDestroyView a new one is needed before requests are made again.
        if (null == mCompositeSubscription || mCompositeSubscription.isUnsubscribed()){
            mCompositeSubscription = new CompositeSubscription();
        }
        // The binding survives view destruction, so models, adapter and listeners are built only
        // on the first call; refreshData still runs on every call.
        if (null == mBinding) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_res_favorite_list, container, false);
            mBinding.setFragment(this);
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);

            mSearchModel = new CommonSearchModel();
            mSearchModel.setHintString(R.string.slp_res_center_favorite_search_hint);
            setSearchBar(mBinding.searchViewStub, mSearchModel);

            mFavoriteModel = new ResourceFavoriteModel(getResources());
            // Only teachers get a fixed course filter from the argument; students choose one
            // through the filter panel.
            if(UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
                mFavoriteModel.setFilterCourseCode(mFilterCourse);
            }
            mBinding.setModel(mFavoriteModel);

            mAdapter = new FavoriteAdapter();
            mAdapter.setOnItemClickListener(new FavoriteAdapter.OnItemClickListener() {
                @Override
                public void onClickItem(View itemView, ResourceFavoriteItemModel itemModel) {
                    // In edit mode a tap does not open the detail page; selection goes through
                    // onClickSelect instead.
                    if (mFavoriteModel.isEditMode()) {
                        return;
                    }
                    startActivity(ResourceDetailActivity.getIntent(getActivity(), itemModel.getItemBean().getId(), itemModel.getItemBean().getOrigin()));
                }

                @Override
                public boolean onLongClickItem(View itemView, final ResourceFavoriteItemModel model) {
                    if (mFavoriteModel.isEditMode()) {
                        // Returning false in edit mode leaves the long press unconsumed and shows
                        // no menu.
                        return false;
                    }
                    // Option order matters to the dialog listener: index 0 is always delete and
                    // index 1, when present, toggles the pin. An unpinned invalid item gets only
                    // the delete option.
                    List<String> singleLongClickOptions = new ArrayList<>(2);
                    singleLongClickOptions.add(getString(R.string.slp_res_center_favorite_single_option_delete));
                    //没有置顶的条目，长按时才可置顶
                    if (model.isTop()) {
                        singleLongClickOptions.add(getString(R.string.slp_res_center_favorite_single_option_cancel_top));
                    } else if (model.isValid()) {
                        singleLongClickOptions.add(getString(R.string.slp_res_center_favorite_single_option_set_top));
                    }

                    AlertDialog.Builder singleLongClickDialog = new AlertDialog.Builder(getActivity());
                    singleLongClickDialog.setItems(singleLongClickOptions.toArray(new String[singleLongClickOptions.size()]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {//删除
                                    undoFavorite(model);
                                    break;
                                }

                                case 1: {//置顶
                                    // The pin state is read again when the option is chosen, so it
                                    // decides between unpinning and pinning.
                                    if (model.isTop()) {
                                        favoriteCancelTop(model);
                                    } else {
                                        favoriteTop(model);
                                    }
                                    break;
                                }

                                default:
                                    break;
                            }
                        }
                    });
                    singleLongClickDialog.setCancelable(true).create().show();

                    return true;
                }

                @Override
                public void onClickSelect(View itemView, ResourceFavoriteItemModel itemModel) {
                    // Selecting bumps the count, and the loop returns at the first unselected
                    // item, so the select-all flag is set only once every loaded item is selected;
                    // with 3 items and 2 selected, choosing the third gives count 3 and select-all
                    // true.
                    itemModel.setSelected(!itemModel.isSelected());
                    if (itemModel.isSelected()) {
                        mFavoriteModel.setSelectedCount(mFavoriteModel.getSelectedCount() + 1);
                        //如果每个item都选中了，显示"全不选"字样
                        for (ResourceFavoriteItemModel model : mAdapter.getData()) {
                            if (!model.isSelected()) {
                                return;
                            }
                        }

                        mFavoriteModel.setSelectedAll(true);
                    } else {
                        // Unselecting any item lowers the count by one and always clears the
                        // select-all flag.
                        mFavoriteModel.setSelectedCount(mFavoriteModel.getSelectedCount() - 1);
                        mFavoriteModel.setSelectedAll(false);
                    }

                }
            });
            mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mBinding.myRecyclerViewExt.setAdapter(mAdapter);
            mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            //下拉刷新
            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> refreshData());

            //上拉加载
            mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                @Override
                public void onScrollUp() {
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int lastVisibleItem) {
                    // canLoadMore blocks repeated last-item callbacks from starting overlapping
                    // page requests; each request's callbacks set it back to true.
                    if (canLoadMore){
                        canLoadMore = false;
                    }else {
                        return;
                    }

                    Log.d(TAG, "onLastItemVisible..");
                    // Uses the loaded item count as offset, so the next page starts right after
                    // the last loaded row.
                    loadData(mAdapter.getRealItemCount());
                }
            });

            mBinding.favoriteFilterCategoryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    // Each radio button's tag holds its category string; the choice is only staged
                    // here until the filter is confirmed.
                    RadioButton radioButton = mBinding.getRoot().findViewById(radioGroup.getCheckedRadioButtonId());
                    radioButton.setChecked(true);
                    mFilterCategory = (String) radioButton.getTag();
                    // Only students picking the course category see the course grid; in every
                    // other case the grid views are removed so the next build starts from an empty
                    // layout.
                    if ("course".equals(mFilterCategory) && UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
                        mBinding.favoriteFilterCourseRootLayout.setVisibility(View.VISIBLE);
                        //根据不同类型创建不同列表
                        createCoursesLayout();
                    } else {
                        mBinding.favoriteFilterCourseRootLayout.setVisibility(View.GONE);
                        removeCourseLayout();
                    }
                }
            });
        }

        // Runs on every view creation, including when the binding is reused, so the list is always
        // reloaded from the first page.
        refreshData();
        return mBinding.getRoot();
    }

    /**
     * Clears the list and shows the loading state before requesting the first page; used by
     * pull-to-refresh, search, filters, unpinning and the error and empty views.
     */
    private void refreshData() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    Boolean canLoadMore = true;
    private void loadData(int offset) {
        // The role sent to the server is TEACHER when that role matches, otherwise STUDENT.
        String role = "STUDENT";
        if(UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            role = "TEACHER";
        }

        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // can update the adapter and views; offset is captured so the callbacks know which page
        // answered.
        Subscription subscribe = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class).getFavorites(
                    role,
                    mFavoriteModel.getFilterCategory(),
                    mFavoriteModel.getFilterCourseCode(),
                    mSearchKeywords,
                    offset,
                    ROWS_LIMIT
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ResourceFavoriteBean>() {
                @Override
                public void onCompleted() {
                    canLoadMore = true;
                }

                @Override
                public void onError(Throwable e) {
                    canLoadMore = true;
                    // A failed first page shows the error state; a failed later page only shows a
                    // toast and keeps what is loaded.
                    if (offset == 0){
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    } else {
                        Toast.makeText(getActivity(), com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                    }
                    mAdapter.removeFooterView();
                }

                @Override
                public void onNext(ResourceFavoriteBean resourceBean) {
                    // The FINISHED state is set before the items are applied; setViewModel may
                    // then change it to EMPTY.
                    canLoadMore = true;
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    setViewModel(offset, resourceBean);
                }
            });

        mCompositeSubscription.add(subscribe);
    }

    /**
     * 加载或刷新数据
     **/
    private synchronized void setViewModel(int offset, ResourceFavoriteBean response) {
        // The first page replaces the whole list and the total; in edit mode the selection is
        // reset because the previously selected items are gone.
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();

            /**
             * 总数
             */
            mFavoriteModel.setTotal(response.getTotal());
            if (mFavoriteModel.isEditMode()){
                mFavoriteModel.setSelectedAll(false);
                mFavoriteModel.setSelectedCount(0);
            }
        }

        /**
         * 追加当前列表数据
         */
        List<ResourceFavoriteItemModel> resourceModel = FavoritesResourceHelper.transfer(response.getItems(), mFavoriteModel);
        mAdapter.add(resourceModel);
        // Assumes offset equals the adapter's item count before adding: with offset 10 and 10 new
        // items, positions 10 to 19 are inserted.
        mAdapter.notifyItemRangeInserted(offset, response.getItems().size());
        mAdapter.removeFooterView();

        //进入编辑状态后，全选删除、置顶、取消置顶等操作后，列表总数较当前选中数量小
        if (mFavoriteModel.isEditMode() && mFavoriteModel.isSelectedAll()) {
            // With select-all on in edit mode, the selected count follows the loaded count, e.g.
            // 20 after a second page of 10 arrives.
            mFavoriteModel.setSelectedCount(mAdapter.getRealItemCount());
        }

        //返回结果为空
        if (resourceModel.size() == 0) {
            //空页面时提示为空，到底时提示为没有更多数据了
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), R.string.slp_sdk_common_loading_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 创建课程过滤栏 只有学生才显示
     **/
    private void createCoursesLayout() {
        // The course grid is only built for students.
        if (!UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            return;
        }

        //获取全部课程
        List<CommonCodeItemBean> courses = UserInfoBiz.getInstance().getAllCourses();

        //添加全部 code为空
        CommonCodeItemBean codeItemBean = new CommonCodeItemBean();
        codeItemBean.setCode("");
        codeItemBean.setName(getString(R.string.slp_res_center_favorite_filter_all_courses));
        courses.add(0, codeItemBean);

        TableRow.LayoutParams tableRowParams = null;
        TableLayout.LayoutParams tableLayoutParams = null;
        TableRow tableRow = null;
        for (int index = 0; index < courses.size(); index++) {
            final CommonCodeItemBean itemBean = courses.get(index);
            // Column within the current row; e.g. index 5 sits in column 1 of the second row.
            int rowPosition = index % COLUMN_COUNT;
            //每一行第一个位置，重新建立一行容器
            if (rowPosition == 0) {
                tableRow = new TableRow(getActivity());
                // A new row starts at every fourth entry, and the layout params built here are
                // reused when the row is added.
                tableRow.setWeightSum(COLUMN_COUNT);
                tableLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                tableLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_row_margin_bottom);
            }

            TextView courseView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.slp_res_center_filter_course_item, null);
            courseView.setOnClickListener(new OnClickCourseListener());
            courseView.setText(itemBean.getName());
            courseView.setTag(itemBean.getCode());
            //选中当前课程
            if (itemBean.getCode().equals(mFilterCourse)) {
                courseView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
            } else {
                courseView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
            }

            // Names longer than four characters get the smaller text size so they fit a
            // quarter-width cell.
            if (itemBean.getName().length() > 4) {
                courseView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.slp_text_size_small));
            }
            //均分宽度
            tableRowParams = new TableRow.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_item_height), 1);
            tableRowParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_left);
            tableRowParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_bottom);
            tableRow.addView(courseView, tableRowParams);
            mCourseViews.add(courseView);

            //如果列表只剩一个，或者刚好是每一行的最后一个，则将该行加入容器
            int margin = COLUMN_COUNT - rowPosition;
            if (margin == 1 || index == courses.size() - 1) {
                //从0开始，需要补充的View = 列数 - 1 - 已填充个数
                if (margin != 1 && index == courses.size() - 1) {
                    for (int j = 0; j < margin - 1; j++) {
                        tableRow.addView(new TextView(getActivity()), tableRowParams);
                    }
                }
                // A row is attached only when it is full or holds the last entry, so each row is
                // added exactly once.
                mBinding.favoriteFilterCourseLayout.addView(tableRow, tableLayoutParams);
            }
        }
    }

    /**
     * 释放所创建的课程列表
     */
    private void removeCourseLayout() {
        // Drops the view references and the grid rows so createCoursesLayout can rebuild them
        // without duplicates.
        mCourseViews.clear();
        mBinding.favoriteFilterCourseLayout.removeAllViews();
    }


    /**
     * 取消收藏，移除收藏的资源
     */
    private void undoFavorite(final ResourceFavoriteItemModel undoItemModel) {
        // Deletes one favorite by its favorite id; the list changes only after the server reports
        // success.
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .deleteFavorite(undoItemModel.getItemBean().getFavorite_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable error) {
                        // The toast tells a missing network apart from a server-side failure.
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_res_center_favorite_single_option_delete_failed);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The item may be gone if the list was reloaded while the request ran;
                        // then nothing changes.
                        int index = mAdapter.getData().indexOf(undoItemModel);
                        if (index <= -1) {
                            return;
                        }
                        // The total is lowered first so isAutoLoadData compares the loaded count
                        // with the new total.
                        mFavoriteModel.setTotal(mFavoriteModel.getTotal() - 1);
                        mAdapter.getData().remove(index);
                        mAdapter.notifyItemRemoved(index);
                        showToast(R.string.slp_res_center_favorite_single_option_delete_successful);
                        isAutoLoadData();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * 删除列表资源后，按剩余数量重新进行加载
     */
    private void isAutoLoadData() {
        // Keeps the list filled after deletions. No items left triggers a full refresh, fewer than
        // the total loads the next page from the current count, and exactly the total hides the
        // footer. E.g. total 25 with 10 loaded, delete 1: 9 is less than 24, so a page is loaded
        // from offset 9.
        int mAdapterCount = mAdapter.getData().size();
        int total = mFavoriteModel.getTotal();
        if (mAdapterCount == 0) {
            refreshData();
        } else if (mAdapterCount < total) {
            loadData(mAdapter.getRealItemCount());
        } else if (mAdapterCount == total) {
            mAdapter.removeFooterView();
        }
    }

    /**
     * 收藏置顶
     *
     * @param topItemModel
     */
    private void favoriteTop(final ResourceFavoriteItemModel topItemModel) {
        // Pins a favorite by id; only on success is the item flagged and moved to the top locally
        // without reloading.
        FavoriteTopBean favoriteTopBean = new FavoriteTopBean();
        favoriteTopBean.setFavorite_id(topItemModel.getItemBean().getFavorite_id());

        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .putFavoriteTop(favoriteTopBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable error) {
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_res_center_favorite_single_option_set_top_failed);
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //置顶成功
                        int index = mAdapter.getData().indexOf(topItemModel);
                        // Removing and then inserting at 0 matches notifyItemMoved(index, 0); an
                        // item no longer in the list is left alone.
                        if (index > -1) {
                            topItemModel.setTop(true);
                            //把置顶的选型移动到数组的最上面
                            mAdapter.getData().remove(index);
                            mAdapter.getData().add(0, topItemModel);
                            mAdapter.notifyItemMoved(index,0);

                            showToast(R.string.slp_res_center_favorite_single_option_set_top_successful);
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消置顶
     */
    private void favoriteCancelTop(ResourceFavoriteItemModel model) {
        // After a successful unpin the list is reloaded from the first page rather than moved
        // locally, so the server's order applies.
        FavoriteTopBean value = new FavoriteTopBean();
        value.setFavorite_id(model.getItemBean().getFavorite_id());
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .putFavoriteCancelTop(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_res_center_favorite_single_option_cancel_top_failed);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //取消置顶成功
                        showToast(R.string.slp_res_center_favorite_single_option_cancel_top_successful);
                        refreshData();
                    }
                });

        mCompositeSubscription.add(subscription);
    }


    /**
     * 搜索框变化
     *
     * @param editable
     */
    @Override
    public void onSearchTextChanged(Editable editable) {
        // Text that is non-empty but only whitespace is ignored; an empty box still passes, so
        // clearing the search reloads everything.
        if (!TextUtils.isEmpty(editable.toString()) && TextUtils.isEmpty(editable.toString().trim())) {
            return;
        }
        //所填关键字与上次所查关键字相同，不再查询
        if (editable.toString().trim().equalsIgnoreCase(mSearchKeywords)) {
            return;
        }

        // A new search drops the old selection before the list is reloaded.
        mFavoriteModel.setSelectedAll(false);
        mFavoriteModel.setSelectedCount(0);
        mSearchKeywords=editable.toString().trim();
        refreshData();
    }

    /**
     * 筛选，点击筛选按钮
     *
     * @param view
     */
    public void onClickFilter(View view) {
        // Opens the filter panel; the radio group listener and the course cells only stage choices
        // while it is shown.
        mFavoriteModel.setShowFilter(true);
        //隐藏键盘
        hideSoftInput();
    }

    /**
     * 进入编辑模式
     *
     * @param view
     */
    public void onClickEditMode(View view) {
        //隐藏键盘
        hideSoftInput();

        // Edit mode is only entered when items are loaded; selection counters reset and every item
        // is flagged for edit mode.
        List<ResourceFavoriteItemModel> list = mAdapter.getData();
        if (list.isEmpty()) {
            return;
        }
        mFavoriteModel.setSelectedAll(false);
        mFavoriteModel.setSelectedCount(0);
        mFavoriteModel.setEditMode(true);
        for (ResourceFavoriteItemModel item : list) {
            item.setEditMode(true);
        }
    }

    /**
     * 退出编辑模式
     *
     * @param view
     */
    public void onClickEditComplete(View view) {
        //隐藏键盘
        hideSoftInput();
        // Leaving edit mode clears each item's selection; the counters are reset the next time
        // edit mode is entered.
        mFavoriteModel.setEditMode(false);
        for (ResourceFavoriteItemModel item : mAdapter.getData()) {
            item.setEditMode(false);
            item.setSelected(false);
        }
    }

    /**
     * 全选
     *
     * @param view
     */
    public void onClickSelectAll(View view) {
        //隐藏键盘
        hideSoftInput();
        // Toggles select-all across loaded items only, so the count is the loaded count, e.g. 10
        // when 10 of 25 are loaded.
        mFavoriteModel.setSelectedAll(!mFavoriteModel.isSelectedAll());

        List<ResourceFavoriteItemModel> list = mAdapter.getData();
        if (mFavoriteModel.isSelectedAll()) {
            //已加载的条目全部选中
            mFavoriteModel.setSelectedCount(list.size());
        } else {
            mFavoriteModel.setSelectedCount(0);
        }

        for (ResourceFavoriteItemModel model : list) {
            model.setSelected(mFavoriteModel.isSelectedAll());
        }
    }

    /**
     * 全部删除
     *
     * @param view
     */
    public void onClickBatchDelete(View view) {
        // Collects selected items and their favorite ids in matching order; with nothing selected
        // no dialog is shown, otherwise deletion waits for the user to confirm.
        final List<ResourceFavoriteItemModel> selectedItemModels = new ArrayList<>();
        List<String> selectedUneIds = new ArrayList<>();
        //全勾勾中的剔除出来
        for (ResourceFavoriteItemModel item : mAdapter.getData()) {
            if (item.isSelected()) {
                selectedItemModels.add(item);
                selectedUneIds.add(item.getItemBean().getFavorite_id());
            }
        }
        if (selectedUneIds.isEmpty()) {
            return;
        }

        SlpAlertDialog.Builder dialogBuilder = new SlpAlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(R.string.slp_res_center_favorite_batch_delete_dialog_title);
        dialogBuilder.setMessage(R.string.slp_res_center_favorite_batch_delete_dialog_msg);
        dialogBuilder.setPositiveButton(R.string.slp_res_center_favorite_batch_delete_dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                executeBatchDelete(selectedItemModels, selectedUneIds);
            }
        });

        dialogBuilder.setNegativeButton(R.string.slp_res_center_favorite_batch_delete_dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialogBuilder.setAutoDismiss(true).create().show();
    }

    /**
     * 执行全选删除接口请求
     *
     * @param selectedModels
     * @param selectedUneIds
     */
    private void executeBatchDelete(final List<ResourceFavoriteItemModel> selectedModels, List<String> selectedUneIds) {
        // Shows the loading state for the whole batch request; a failure switches it to ERROR.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .deleteFavorites(selectedUneIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable error) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_res_center_favorite_undo_error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // If every loaded item was deleted the list is cleared and shown as empty;
                        // otherwise items are removed one by one, looking up each index anew
                        // because earlier removals shift positions.
                        if (selectedModels.size() == mAdapter.getData().size()) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();

                            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                        } else {
                            for (ResourceFavoriteItemModel model : selectedModels) {
                                int index = mAdapter.getData().indexOf(model);
                                if (index >= 0) {
                                    mAdapter.getData().remove(index);
                                    mAdapter.notifyItemRemoved(index);
                                }
                            }

                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        }

                        // E.g. total 25 with 10 loaded and 3 deleted gives total 22; 7 loaded is
                        // less than 22, so isAutoLoadData fetches from offset 7. If all loaded
                        // items went, it refreshes from the first page.
                        mFavoriteModel.setTotal(mFavoriteModel.getTotal() - selectedModels.size());
                        mFavoriteModel.setSelectedCount(0);
                        showToast(R.string.slp_res_center_favorite_single_option_delete_successful);
                        isAutoLoadData();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * 重置
     *
     * @param view
     */
    public void onClickFilterReset(View view) {
        // Reset applies at once, unlike the staged choices: the default category goes straight
        // into the model and the list reloads.
        mFilterCategory = "course,not_course";
        mFavoriteModel.setFilterCategory(mFilterCategory);

        // For students the course also returns to "all" and every cell is repainted so only the
        // "all" cell looks checked.
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            mFilterCourse = "";
            mFavoriteModel.setFilterCourseCode(mFilterCourse);
            // 重置UI
            for (TextView tv : mCourseViews) {
                if (((String) tv.getTag()).equals(mFilterCourse)) {
                    tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                } else {
                    tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
        refreshData();
    }

    /**
     * 筛选确定
     *
     * @param view
     */
    public void onClickFilterConfirm(View view) {
        // Copies the staged category into the model; for students a category other than course
        // clears the course, and a teacher's course stays the one passed in.
        mFavoriteModel.setFilterCategory(mFilterCategory);
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            if (!"course".equals(mFilterCategory)) {
                //学生角色，选择除课程外精品共享等资源，置空课程code
                mFilterCourse = "";
            }
            mFavoriteModel.setFilterCourseCode(mFilterCourse);
        }
        refreshData();
        // The list reload starts before the panel is hidden.
        mFavoriteModel.setShowFilter(false);
    }

    /**
     * 取消筛选选择
     *
     * @param view
     */
    public void onClickFilterCancel(View view) {
        // Restores the staged values from the model so the next confirm starts from what was last
        // applied; the teacher's course is not touched.
        mFavoriteModel.setShowFilter(false);

        //置成收藏列表的系列
        mFilterCategory = mFavoriteModel.getFilterCategory();
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            mFilterCourse = mFavoriteModel.getFilterCourseCode();
        }
    }

    @Override
    public void onClickSearchClear(View view) {
        // Hides the keyboard before the base class handles clearing the search.
        hideSoftInput();
        super.onClickSearchClear(view);
    }

    @Override
    public void onClickErrorState(View view) {
        //隐藏键盘
        hideSoftInput();
        refreshData();
    }

    @Override
    public void onClickEmptyState(View view) {
        //隐藏键盘
        hideSoftInput();
        refreshData();
    }

    /**
     * 隐藏输入法
     */
    private void hideSoftInput() {
        // Hides the keyboard using the window's decor view token; a missing InputMethodManager is
        // skipped.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests so their callbacks do not reach a destroyed view; onCreateView
        // makes a new composite next time.
        if (null != mCompositeSubscription && !mCompositeSubscription.isUnsubscribed()){
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Each cell's tag is its course code; a tap repaints the cell with that code as checked and
     * every other cell as normal, and stages the code in mFilterCourse. A view without a tag is
     * ignored.
     */
    private class OnClickCourseListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String filterCourse = (String) v.getTag();
            if (filterCourse == null) {
                return;
            }

            for (TextView tv : mCourseViews) {
                if (filterCourse.equals(tv.getTag())) {
                    tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mFilterCourse = filterCourse;
                } else {
                    tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }
}
