/*
 * Shows the user's favorited resources as a paged list, with keyword search, a category and course
 * filter panel, an edit mode with multi-select batch delete, and per-item delete and pin actions.
 * refreshData clears the adapter and shows the loading state, then calls loadData. loadData
 * requests one page of ROWS_LIMIT items, using the role, the filter category and course code held
 * by mFavoriteModel, the keywords and an offset. setViewModel then appends the page to the
 * adapter. Filter choices sit in mFilterCategory and mFilterCourse until the confirm button copies
 * them into mFavoriteModel. Every request joins mCompositeSubscription, which onDestroyView
 * unsubscribes.
 */
package com.nd.slp.favorites.fragment;

import android.app.AlertDialog;
import android.content.Context;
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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.adapter.FavoriteAdapter;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentResFavoriteBinding;
import com.nd.slp.favorites.helper.FavoritesResourceHelper;
import com.nd.slp.favorites.network.ResRequestService;
import com.nd.slp.favorites.network.bean.FavoriteTopBean;
import com.nd.slp.res.network.bean.ResourceFavoriteBean;
import com.nd.slp.favorites.vm.ResourceFavoriteItemModel;
import com.nd.slp.favorites.vm.ResourceFavoriteModel;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 资源收藏界面
 */
public class ResourceFavoriteFragment extends BaseBindingFragment {
    /**
     * Page size for every list request. The offset passed with it is the number of items already
     * loaded, so after two full pages the next request starts at offset 20.
     */
    private static final int ROWS_LIMIT = 10;
    private static final String TAG = ResourceFavoriteFragment.class.getSimpleName();
    private static final String ARG_TEACH_COURSE_CODE = "teach_course_code";
    /**
     * Shared with the state view stub and the binding. refreshData and executeBatchDelete set it
     * to LOADING, and request results move it to FINISHED, EMPTY or ERROR.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private SlpFavoriteFragmentResFavoriteBinding mBinding;
    private CommonSearchModel mSearchModel;
    private ResourceFavoriteModel mFavoriteModel;
    private String mSearchKeywords;
    /**
     * onDestroyView unsubscribes this holder. An RxJava 1 CompositeSubscription that is already
     * unsubscribed immediately unsubscribes anything added to it later, so onCreateView replaces
     * it when the view is created again.
     */
    private CompositeSubscription mCompositeSubscription;
    private FavoriteAdapter mAdapter;
    /**
     * One listener instance serves both category radio groups, so the two groups behave as a
     * single set of choices.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;


    /**
     * Pending category chosen in the filter panel, taken from the checked button's tag.
     * onClickFilterConfirm copies it into mFavoriteModel, onClickFilterCancel restores it from the
     * model, and the empty string is the reset value.
     */
    private String mFilterCategory = "";

    /**
     * For teachers, this is the course code from the fragment arguments. For students, it is the
     * pending course picked in the course grid, with "" meaning all courses.
     */
    private String mFilterCourse; // 课程代码
    /**
     * Cells of the current course grid, used to switch checked and normal backgrounds.
     * removeCourseLayout empties it together with the layout.
     */
    private final List<TextView> mCourseViews = new ArrayList<TextView>();//课程分类tab布局

    /**
     * Guards scroll-triggered paging. onLastItemVisible sets it to false before calling loadData,
     * and onNext, onError or onCompleted set it back to true, so scrolling starts only one page
     * request at a time. refreshData and isAutoLoadData call loadData without checking it.
     */
    Boolean canLoadMore = true;//是否可以加载更多 默认可以

    /**
     * 创建实例，教师角色必须传入任教课程代码
     */
    public static ResourceFavoriteFragment newInstance(String teachCourseCode) throws Exception {
        // For the TEACHER role, an empty code throws, and a non-empty one is stored in the
        // arguments. For any other role the fragment gets no arguments, so onCreate falls back to
        // "".
        final ResourceFavoriteFragment fragment = new ResourceFavoriteFragment();
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            if (TextUtils.isEmpty(teachCourseCode)) {
                throw new Exception("当前角色为教师，teachCourseCode不可为空！");
            } else {
                Bundle args = new Bundle();
                args.putString(ARG_TEACH_COURSE_CODE, teachCourseCode);
                fragment.setArguments(args);
                return fragment;
            }
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the teacher course code if newInstance stored one. Otherwise the course filter
        // starts as "", meaning no course.
        if (getArguments() != null && getArguments().containsKey(ARG_TEACH_COURSE_CODE)) {
            mFilterCourse = getArguments().getString(ARG_TEACH_COURSE_CODE);
        } else {
            mFilterCourse = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed because onDestroyView unsubscribes the previous holder.
        if (null == mCompositeSubscription || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // The binding outlives view recreation, so the listeners, models and adapter below are set
        // up once per fragment instance. The refreshData call after this block runs on every
        // onCreateView.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_favorite_fragment_res_favorite, container, false);
            mBinding.setFragment(this);

            //设置加载状态UI
            mBinding.setLoadingState(mCommonLoadingState);
            //setState 设置加载状态块
            setState(mBinding.stateViewStub, mCommonLoadingState);

            mSearchModel = new CommonSearchModel();
            mSearchModel.setHintString(R.string.slp_res_favorite_search_hint);
            setSearchBar(mBinding.searchViewStub, mSearchModel);

            mFavoriteModel = new ResourceFavoriteModel(getResources());
            // Only teachers get their fixed course code pushed into the model here. Students get
            // theirs through onClickFilterConfirm.
            if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
                mFavoriteModel.setFilterCourseCode(mFilterCourse);
                mFavoriteModel.setTeacher(true);
            } else {
                mFavoriteModel.setTeacher(false);
            }
            //设置viewModel
            mBinding.setModel(mFavoriteModel);

            mAdapter = new FavoriteAdapter();
            /*
             * 设置条目点击监听器
             */
            mAdapter.setOnItemClickListener(new FavoriteAdapter.OnItemClickListener() {
                @Override
                public void onClickItem(View view, ResourceFavoriteItemModel model) {
                    // Edit mode disables preview. The URL is the resource-center component URI
                    // followed by res_preview, with the item's id and origin filled into the two
                    // placeholders.
                    if (!mFavoriteModel.isEditMode()) {
                        final String url = String.format(SlpComponent.RES_CENTER.getComponentUri() + "/res_preview?res_id=%1$s&res_origin=%2$s",
                                model.getItemBean().getId(), model.getItemBean().getOrigin());
                        AppFactory.instance().getIApfPage().goPage(getContext(), url);
                    }
                }

                @Override
                public boolean onLongClickItem(View view, final ResourceFavoriteItemModel model) {
                    // The menu always has delete at index 0. Index 1 is cancel-top for pinned
                    // items and set-top for unpinned valid items; unpinned invalid items get no
                    // second entry. Returning true consumes the long press, while in edit mode it
                    // returns false and shows nothing.
                    if (!mFavoriteModel.isEditMode()) {
                        final List<String> itemMenu = new ArrayList<>(2);
                        itemMenu.add(getString(R.string.slp_res_favorite_single_option_delete));
                        if (model.isTop()) {
                            itemMenu.add(getString(R.string.slp_res_favorite_single_option_cancel_top));
                        } else {
                            if(model.isValid()){
                                itemMenu.add(getString(R.string.slp_res_favorite_single_option_set_top));
                            }
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(itemMenu.toArray(new String[itemMenu.size()]),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Index 0 is always delete. Index 1 exists only when a
                                        // second entry was added, and the item's current top flag
                                        // decides which pin request runs.
                                        if (which == 0) {
                                            undoFavorite(model);
                                        } else if (which == 1) {
                                            if (model.isTop()) {
                                                favoriteCancelTop(model);
                                            } else {
                                                favoriteTop(model);
                                            }
                                        }
                                    }
                                });
                        builder.setCancelable(true).create().show();
                        return true;
                    }
                    return false;
                }

                @Override
                public void onClickSelect(View view, ResourceFavoriteItemModel model) {
                    // Toggles the item and adjusts the count by one. The full-list scan for
                    // select-all runs only when selecting: with 3 items and 2 selected, selecting
                    // the third makes the count 3, the scan finds no unselected item, and
                    // selectedAll becomes true. Deselecting always clears selectedAll.
                    model.setSelected(!model.isSelected());
                    if (model.isSelected()) {
                        mFavoriteModel.setSelectedCount(mFavoriteModel.getSelectedCount() + 1);
                        boolean isAllSelected = true;
                        for (ResourceFavoriteItemModel itemModel : mAdapter.getData()) {
                            if (!itemModel.isSelected()) {
                                isAllSelected = false;
                                break;
                            }
                        }
                        if (isAllSelected) {
                            mFavoriteModel.setSelectedAll(true);
                        }
                    } else {
                        mFavoriteModel.setSelectedCount(mFavoriteModel.getSelectedCount() - 1);
                        mFavoriteModel.setSelectedAll(false);
                    }
                }
            });

            mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mBinding.myRecyclerViewExt.setAdapter(mAdapter);

            mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            // Pull-to-refresh reloads from the first page.
            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> refreshData());
            mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                @Override
                public void onScrollUp() {
                    // Restores the adapter's default footer whenever the list is scrolled up.
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int itemCount) {
                    // Uses the adapter's real item count as the offset, so the next page continues
                    // after the items already shown.
                    if (canLoadMore) {
                        canLoadMore = false;
                        Log.d(TAG, "onLastItemVisible..");
                        loadData(mAdapter.getRealItemCount());
                    }
                }
            });

            /*
             * 设置类型过滤监听器
             */
            mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Calling clearCheck on the other group fires this same listener. mChecked is
                    // true only around that call, so the nested callback returns early and does
                    // not overwrite mFilterCategory.
                    if (mChecked) {
                        return;
                    }
                    // Checking a button in either group clears the other group, and the category
                    // becomes the checked button's tag. The course grid is shown only for the
                    // "course" tag in the first group and only for students; in every other case
                    // the grid is hidden and emptied.
                    if (group.getId() == R.id.favorite_filter_category_radio_group) {

                        mChecked = true;
                        mBinding.favoriteFilterCategoryRadioGroup2.clearCheck();
                        mChecked = false;

                        // This runs only for a real user check, since the callbacks caused by
                        // clearCheck were cut off above, so a checked button id is present.
                        RadioButton checkedBtn = (RadioButton) mBinding.getRoot().findViewById(group.getCheckedRadioButtonId());
                        mFilterCategory = (String) checkedBtn.getTag();

                        if ("course".equals(mFilterCategory) && UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
                            mBinding.favoriteFilterCourseRootLayout.setVisibility(View.VISIBLE);
                            // The grid is built fresh each time; the else branch and the second
                            // group empty it, so leaving "course" always clears it before it can
                            // be built again.
                            createCoursesLayout();
                        } else {
                            mBinding.favoriteFilterCourseRootLayout.setVisibility(View.GONE);
                            removeCourseLayout();
                        }
                    } else if (group.getId() == R.id.favorite_filter_category_radio_group_2) {
                        mChecked = true;
                        mBinding.favoriteFilterCategoryRadioGroup.clearCheck();
                        mChecked = false;

                        RadioButton checkedBtn = (RadioButton) mBinding.getRoot().findViewById(group.getCheckedRadioButtonId());
                        mFilterCategory = (String) checkedBtn.getTag();
                        mBinding.favoriteFilterCourseRootLayout.setVisibility(View.GONE);
                        removeCourseLayout();
                    }
                }
            };
            mBinding.favoriteFilterCategoryRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
            mBinding.favoriteFilterCategoryRadioGroup2.setOnCheckedChangeListener(mOnCheckedChangeListener);

        }
        // Loads the first page each time the view is created, including when the fragment's view
        // is recreated.
        refreshData();
        return mBinding.getRoot();
    }


    /**
     * 重新加载数据
     */
    private void refreshData() {
        // Empties the list before the request so the loading state does not sit over stale items.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        loadData(0);
    }

    /**
     * 加载数据
     *
     * @param offset 偏移量
     */
    private void loadData(final int offset) {
        // Any role that is not TEACHER is sent as STUDENT.
        final String userRole = !UserInfoBiz.getInstance().isMatchingRole("TEACHER")
                ? "STUDENT"
                : "TEACHER";
        // Filters come from mFavoriteModel, which holds the confirmed values, not from the pending
        // mFilterCategory and mFilterCourse. mSearchKeywords is null until the first accepted
        // search input.
        Subscription subscription = RequestClient
                .buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .getFavorites(userRole, mFavoriteModel.getFilterCategory(), mFavoriteModel.getFilterCourseCode(), mSearchKeywords, offset, ROWS_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResourceFavoriteBean>() {
                    @Override
                    public void onCompleted() {
                        canLoadMore = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        canLoadMore = true;
                        // A failed first page switches to the error state, whose retry calls
                        // refreshData. A failed later page only shows a toast and keeps the loaded
                        // items.
                        if (0 == offset) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(getActivity(), com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid,
                                    Toast.LENGTH_SHORT).show();
                        }
                        mAdapter.removeFooterView();
                    }

                    @Override
                    public void onNext(ResourceFavoriteBean bean) {
                        canLoadMore = true;
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        setViewModel(offset, bean);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * For offset 0, a first page replaces whatever the adapter holds, sets the server total, and
     * resets the edit-mode selection. Later pages are appended after the existing items.
     */
    private synchronized void setViewModel(int offset, ResourceFavoriteBean bean) {
        if (0 == offset) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            mFavoriteModel.setTotal(bean.getTotal());
            if (mFavoriteModel.isEditMode()) {
                mFavoriteModel.setSelectedAll(false);
                mFavoriteModel.setSelectedCount(0);
            }
        }

        // Converts the raw items using mFavoriteModel, which carries the page-wide settings such
        // as teacher and edit mode.
        List<ResourceFavoriteItemModel> listItemModels = FavoritesResourceHelper.transfer(bean.getItems(), mFavoriteModel);

        mAdapter.add(listItemModels);
        // The insert notification starts at the request offset and uses the raw item count.
        mAdapter.notifyItemRangeInserted(offset, bean.getItems().size());
        mAdapter.removeFooterView();

        // While select-all is on in edit mode, the selected count grows to cover newly loaded
        // items.
        if (mFavoriteModel.isEditMode()) {
            if (mFavoriteModel.isSelectedAll()) {
                mFavoriteModel.setSelectedCount(mAdapter.getRealItemCount());
            }
        }

        // An empty first page shows the empty state, whose retry reloads. An empty later page
        // means the end of the list and only shows a toast.
        if (listItemModels.size() == 0) {
            if (0 == offset) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), R.string.slp_favorites_no_more_data, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    //清除另一组选中状态时屏蔽监听回调
    private boolean mChecked = false;

    /**
     * 生成课程分类栏
     */
    private void createCoursesLayout() {
        // The course grid is for students only; teachers filter by their fixed argument course.
        if (!UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            return;
        }

        // Prepends an "all courses" entry with code "", so a reset or empty mFilterCourse
        // highlights that entry.
        List<CommonCodeItemBean> rows = UserInfoBiz.getInstance().getAllCourses();
        CommonCodeItemBean allItemBean = new CommonCodeItemBean();
        allItemBean.setCode("");
        allItemBean.setName(getString(R.string.slp_res_favorite_filter_all_courses));
        rows.add(0, allItemBean);

        TableRow tableRow = null;
        // Lays the courses out four to a row. A new TableRow with its own bottom margin starts
        // whenever i is a multiple of 4.
        final int colCount = 4;
        TableLayout.LayoutParams rowLayoutParams = null;
        for (int i = 0; i < rows.size(); i++) {
            final CommonCodeItemBean bean = rows.get(i);

            if (0 == i % colCount) {
                tableRow = new TableRow(getActivity());
                tableRow.setWeightSum(colCount);
                rowLayoutParams = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                rowLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_fav_filter_center_course_row_margin_bottom);
            }
            TextView courseItemView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.slp_favorite_fav_filter_course_item, null);

            courseItemView.setOnClickListener(new OnClickCourseListener());
            courseItemView.setText(bean.getName());
            courseItemView.setTag(bean.getCode());

            // The cell whose code equals the pending mFilterCourse gets the checked background.
            if (bean.getCode().equals(mFilterCourse)) {
                courseItemView.setBackgroundResource(R.drawable.slp_fav_filter_item_checked);
            } else {
                courseItemView.setBackgroundResource(R.drawable.slp_fav_filter_item_normal);
            }

            // Names longer than four characters get the smaller text size so they fit a
            // quarter-width cell.
            if (bean.getName().length() > 4) {
                courseItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.slp_text_size_small)
                );
            }
            // Width 0 with weight 1 against the row's weight sum of 4 gives each cell an equal
            // quarter of the row.
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                    0,
                    getResources().getDimensionPixelSize(R.dimen.slp_res_fav_filter_center_item_height),
                    1.0f);

            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_fav_filter_center_course_item_margin_left);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_fav_filter_center_course_item_margin_bottom);

            tableRow.addView(courseItemView, layoutParams);
            mCourseViews.add(courseItemView);

            // remainder counts the cells left in the row, including this one; 1 means the row is
            // now full. On the last item of a partial row, remainder minus one empty views pad it.
            // With 6 entries, i = 5 gives remainder 4 - 1 = 3, so 2 empty views are added and the
            // last row keeps four equal cells.
            final int remainder = colCount - i % colCount;
            if (remainder == 1 || i == rows.size() - 1) {

                if (remainder != 1 && i == rows.size() - 1) {
                    for (int j = 0; j < remainder - 1; j++) {
                        final TextView emptyView = new TextView(getActivity());
                        tableRow.addView(emptyView, layoutParams);
                    }
                }
                // A row joins the layout only once it is full or holds the last entry.
                mBinding.favoriteFilterCourseLayout.addView(tableRow, rowLayoutParams);
            }
        }
    }

    /**
     * 清除课程分类栏
     */
    private void removeCourseLayout() {
        // Empties the cell list and the layout together, so mCourseViews always matches the grid
        // on screen.
        mCourseViews.clear();
        mBinding.favoriteFilterCourseLayout.removeAllViews();
    }

    /**
     * 过滤课程单击事件监听器
     */
    private class OnClickCourseListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the course code, "" for all courses. A click only moves the highlight and
            // the pending mFilterCourse; the request changes on confirm.
            final String code = (String) v.getTag();
            if (null == code) {
                return;
            }
            for (TextView itemView : mCourseViews) {
                if (code.equals(itemView.getTag())) {
                    itemView.setBackgroundResource(R.drawable.slp_fav_filter_item_checked);
                    mFilterCourse = code;
                } else {
                    itemView.setBackgroundResource(R.drawable.slp_fav_filter_item_normal);
                }
            }
        }
    }

    /**
     * 取消收藏
     *
     * @param itemModel 数据model
     */
    private void undoFavorite(final ResourceFavoriteItemModel itemModel) {
        // Deletes one favorite by its favorite id. On success, the item is found again with
        // indexOf, the total drops by one, and isAutoLoadData tops up the list. If a refresh has
        // already replaced the item, nothing changes and no toast appears.
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .deleteFavorite(itemModel.getItemBean().getFavorite_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message depends on whether the network is off or the server request
                        // failed.
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_res_favorite_single_option_delete_failed);
                        }
                    }

                    @Override
                    public void onNext(Void ignored) {
                        final List<ResourceFavoriteItemModel> models = mAdapter.getData();
                        int position = models.indexOf(itemModel);
                        if (position > -1) {
                            mFavoriteModel.setTotal(mFavoriteModel.getTotal() - 1);
                            mAdapter.getData().remove(position);
                            mAdapter.notifyItemRemoved(position);
                            showToast(R.string.slp_res_favorite_single_option_delete_successful);
                            isAutoLoadData();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 判断并进行自动加载数据
     */
    private void isAutoLoadData() {
        // Compares the loaded count with the server total after deletions. An empty list reloads
        // from scratch. A shorter list loads more from the current count: with a total of 25, 10
        // loaded and one deleted, it becomes 24 against 9 and fetches the next page. Equal counts
        // mean everything is shown, so the footer is removed.
        final int startCount = mAdapter.getData().size();
        final int endCount = mFavoriteModel.getTotal();
        // 如果没有数据，重新加载
        if (startCount == 0) {
            refreshData();
        } else if (startCount < endCount) {
            loadData(mAdapter.getRealItemCount());
        } else if (startCount == endCount) {
            mAdapter.removeFooterView();//移除底部加载更多
        }
    }

    /**
     * 收藏置顶
     *
     * @param itemModel 数据model
     */
    private void favoriteTop(final ResourceFavoriteItemModel itemModel) {

        // On success, the item is marked top and moved to index 0 locally, without reloading the
        // list.
        FavoriteTopBean favoriteTopBean = new FavoriteTopBean();
        favoriteTopBean.setFavorite_id(itemModel.getItemBean().getFavorite_id());

        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .putFavoriteTop(favoriteTopBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_res_favorite_single_option_set_top_failed);
                        }
                    }

                    @Override
                    public void onNext(Void ignored) {
                        final List<ResourceFavoriteItemModel> list = mAdapter.getData();
                        int position = list.indexOf(itemModel);
                        if (position > -1) {
                            itemModel.setTop(true);
                            mAdapter.getData().remove(position);
                            mAdapter.getData().add(0, itemModel);
                            mAdapter.notifyItemMoved(position, 0);
                            showToast(R.string.slp_res_favorite_single_option_set_top_successful);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 收藏取消置顶
     */
    private void favoriteCancelTop(final ResourceFavoriteItemModel model) {

        // On success, the whole list is reloaded from the first page rather than moving the item
        // locally.
        FavoriteTopBean favoriteTopBean = new FavoriteTopBean();
        favoriteTopBean.setFavorite_id(model.getItemBean().getFavorite_id());

        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .putFavoriteCancelTop(favoriteTopBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_res_favorite_single_option_cancel_top_failed);
                        }
                    }

                    @Override
                    public void onNext(Void ignored) {
                        showToast(R.string.slp_res_favorite_single_option_cancel_top_successful);
                        refreshData();
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * 关键字查询
     *
     * @param editable 关键字
     */
    @Override
    public void onSearchTextChanged(Editable editable) {
        // Non-empty text that is only whitespace is ignored. Empty text still passes, which clears
        // the search.
        if (!TextUtils.isEmpty(editable.toString())) {
            if (TextUtils.isEmpty(editable.toString().trim())) {
                return;
            }
        }

        // A trimmed keyword equal to the current one, ignoring case, skips the reload. For
        // example, "math" after "Math" does nothing. Empty input with mSearchKeywords still null
        // does not match, so it stores "" and reloads.
        if (editable.toString().trim().equalsIgnoreCase(mSearchKeywords)) {
            return;
        }
        // A new search resets the selection, since the list contents are replaced.
        mFavoriteModel.setSelectedAll(false);
        mFavoriteModel.setSelectedCount(0);

        mSearchKeywords = editable.toString().trim();
        refreshData();
    }

    /**
     * 进入筛选项
     */
    public void onClickFilter(View view) {
        // Only shows the panel; the pending filter fields keep their last values.
        mFavoriteModel.setShowFilter(true);
        hideSoftInput();
    }

    public void onClickEditMode(View view) {
        hideSoftInput();
        List<ResourceFavoriteItemModel> data = mAdapter.getData();
        // Edit mode is entered only when there are items. The page model and every loaded item
        // model are switched, so items loaded later rely on transfer reading the page model.
        if (!data.isEmpty()) {
            mFavoriteModel.setSelectedAll(false);
            mFavoriteModel.setSelectedCount(0);

            mFavoriteModel.setEditMode(true);
            for (ResourceFavoriteItemModel model : data) {
                model.setEditMode(true);
            }
        }
    }

    public void onClickEditComplete(View view) {
        hideSoftInput();
        // Clears the items' selected flags. The page-level count and select-all flag are reset the
        // next time edit mode is entered.
        mFavoriteModel.setEditMode(false);
        for (ResourceFavoriteItemModel model : mAdapter.getData()) {
            model.setEditMode(false);
            model.setSelected(false);
        }
    }

    public void onClickSelectAll(View view) {
        hideSoftInput();
        // Toggles select-all and applies it to every loaded item. The count becomes the list size,
        // or 0 when toggled off.
        mFavoriteModel.setSelectedAll(!mFavoriteModel.isSelectedAll());
        List<ResourceFavoriteItemModel> data = mAdapter.getData();
        if (mFavoriteModel.isSelectedAll()) {
            mFavoriteModel.setSelectedCount(data.size());
        } else {
            mFavoriteModel.setSelectedCount(0);
        }
        for (ResourceFavoriteItemModel model : data) {
            model.setSelected(mFavoriteModel.isSelectedAll());
        }
    }

    public void onClickBatchDelete(View view) {

        // Collects the selected models and their favorite ids together. With no selection, no
        // dialog appears.
        final List<ResourceFavoriteItemModel> selectedModels = new ArrayList<>();
        final List<String> favoriteIdSet = new ArrayList<>();

        for (ResourceFavoriteItemModel model : mAdapter.getData()) {
            if (model.isSelected()) {
                selectedModels.add(model);
                favoriteIdSet.add(model.getItemBean().getFavorite_id());
            }
        }
        if (!favoriteIdSet.isEmpty()) {
            final SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(getActivity());
            builder.setTitle(R.string.slp_res_favorite_batch_delete_dialog_title);
            builder.setMessage(R.string.slp_res_favorite_batch_delete_dialog_msg);
            builder.setPositiveButton(R.string.slp_res_favorite_batch_delete_dialog_btn_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executeBatchDelete(selectedModels, favoriteIdSet);
                        }
                    });
            builder.setNegativeButton(R.string.slp_res_favorite_batch_delete_dialog_btn_cancel,
                    new DialogInterface.OnClickListener() {
                        // Cancel does nothing; setAutoDismiss closes the dialog for either button.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.setAutoDismiss(true).create().show();
        }
    }

    /**
     * 批量删除
     *
     * @param selectedModels models
     * @param favoriteIdSet  favoriteIdSet
     */
    private void executeBatchDelete(final List<ResourceFavoriteItemModel> selectedModels, List<String> favoriteIdSet) {
        // Shows the loading state during the request. The models are removed later by indexOf, not
        // by stored positions, since each removal shifts the positions of the items after it.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .deleteFavorites(favoriteIdSet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure switches to the error state, whose retry reloads the list.
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_res_favorite_undo_error);
                        }
                    }

                    @Override
                    public void onNext(Void __) {
                        //清空表格
                        if (selectedModels.size() == mAdapter.getData().size()) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                        } else {
                            for (ResourceFavoriteItemModel itemModel : selectedModels) {
                                int position = mAdapter.getData().indexOf(itemModel);
                                if (position >= 0) {
                                    mAdapter.getData().remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                }
                            }
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        }
                        // The total drops by the number selected, which keeps the comparison in
                        // isAutoLoadData consistent with the server.
                        mFavoriteModel.setTotal(mFavoriteModel.getTotal() - selectedModels.size());
                        mFavoriteModel.setSelectedCount(0);
                        showToast(R.string.slp_res_favorite_single_option_delete_successful);
                        isAutoLoadData();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Clears the pending category and writes "" into the model's category right away. A later
     * cancel therefore restores the cleared category. For students, it also clears the course in
     * both places and highlights the "all courses" cell. No reload happens until confirm.
     */
    public void onClickFilterReset(View view) {
        mFilterCategory = "";
        mFavoriteModel.setFilterCategory("");
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            mFilterCourse = "";
            mFavoriteModel.setFilterCourseCode("");
            for (TextView itemView : mCourseViews) {
                if (itemView.getTag().equals(mFilterCourse)) {
                    itemView.setBackgroundResource(R.drawable.slp_fav_filter_item_checked);
                } else {
                    itemView.setBackgroundResource(R.drawable.slp_fav_filter_item_normal);
                }
            }
        }
    }

    /**
     * Applies the pending filters and reloads. For students, the course code is kept only when the
     * category is "course", otherwise it becomes "". Teachers keep the argument course code set in
     * onCreateView.
     */
    public void onClickFilterConfirm(View view) {
        mFavoriteModel.setFilterCategory(mFilterCategory);
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            if (!"course".equals(mFilterCategory)) {
                mFilterCourse = "";
            }
            mFavoriteModel.setFilterCourseCode(mFilterCourse);
        }
        refreshData();
        mFavoriteModel.setShowFilter(false);
    }

    /**
     * Hides the panel and resets the pending fields to the values last confirmed in
     * mFavoriteModel.
     */
    public void onClickFilterCancel(View view) {
        mFavoriteModel.setShowFilter(false);
        mFilterCategory = mFavoriteModel.getFilterCategory();
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            mFilterCourse = mFavoriteModel.getFilterCourseCode();
        }
    }

    @Override
    public void onClickSearchClear(View view) {
        hideSoftInput();
        super.onClickSearchClear(view);
    }

    /**
     * Retrying from the error state reloads from the first page.
     */
    @Override
    public void onClickErrorState(View view) {
        hideSoftInput();
        refreshData();
    }

    /**
     * Tapping the empty state reloads from the first page as well.
     */
    @Override
    public void onClickEmptyState(View view) {
        hideSoftInput();
        refreshData();
    }

    private void hideSoftInput() {
        // Hides the keyboard using the window token of the activity's decor view; nothing happens
        // if the service is unavailable.
        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests so their callbacks do not run against a destroyed view.
        // mBinding is kept for the next onCreateView.
        if (null != mCompositeSubscription && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
