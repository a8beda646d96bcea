/*
 * Shows a paged list of live lessons for the current user and lets students sign up for, cancel or
 * enter them from a long-press menu. onCreate reads the launch type and the teacher role.
 * onCreateView builds the bindings once and, for students, starts the first load, while onResume
 * starts a teacher's load whenever the stored course changes. Spinners, search text, the date
 * range, swipe refresh, scrolling to the end and sign-up events all lead to loadData; its pages go
 * through setViewModel into the mData list shared with the adapter, or, in student home mode,
 * through setHomeFromViewModel into a plain view block. Requests are collected in a
 * CompositeSubscription that onDestroyView unsubscribes.
 */
package com.nd.slp.activroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.google.gson.Gson;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.android.common.ui.bottomsheet.NdBottomSheetDialog;
import com.nd.sdp.android.common.ui.bottomsheet.common.NdBottomSheetConstant;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.view.MultiDatePickerActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.activroom.ConfirmDialog;
import com.nd.slp.activroom.Constants;
import com.nd.slp.activroom.ErrorMsgUtil;
import com.nd.slp.activroom.LiveCourseDetailsActivity;
import com.nd.slp.activroom.R;
import com.nd.slp.activroom.StartAftApkActivity;
import com.nd.slp.activroom.ToastManager;
import com.nd.slp.activroom.adapter.LiveClassroomAdapter;
import com.nd.slp.activroom.databinding.SlpArFragmentActivroomBinding;
import com.nd.slp.activroom.model.LiveApplyStatusModel;
import com.nd.slp.activroom.model.LiveClassroomItemModel;
import com.nd.slp.activroom.model.LiveCourseDetailModel;
import com.nd.slp.activroom.network.ActivroomService;
import com.nd.slp.activroom.network.ConfigBean;
import com.nd.slp.activroom.network.bean.LiveClassroomItemBean;
import com.nd.slp.activroom.network.bean.LiveClassroomsBean;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 直播课堂页
 *
 */
public class ActivroomFragment extends BaseBindingFragment implements EventReceiver {
    /**
     * Bundle key under which newInstanceHOMEPAGE stores the launch type that onCreate reads back
     * into mFromType.
     */
    private static final String STUDENT_FROM_TYPE = "student_from_type";
    /**
     * 每次加载的行数
     */
    private static final int ROWS_PER_LOADING = 10;
    /**
     * Key passed to getConfig in goToStudy; the JSON value returned for it says which app package,
     * redirect and download link to use.
     */
    private static final String CONFIG_KEY_MASTER_APP = "master_app";
    /**
     * Request codes that let onActivityResult tell a date picker result apart from a
     * StartAftApkActivity result.
     */
    private static final int REQUEST_CODE_DATE_PICKER = 1;
    private static final int REQUEST_CODE_AFT_APK = 2;
    private static final String TAG = ActivroomFragment.class.getName();

    /**
     * Kept across view recreation; its null check in onCreateView decides whether the one-time
     * setup and first student load run.
     */
    private SlpArFragmentActivroomBinding mBinding;
    private CommonCodeModel mCommonCodeModel;
    private LiveApplyStatusModel mLiveApplyStatusModel;
    /**
     * Drives the loading, empty, error and finished views; each load path ends by moving it into
     * one of those states.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Supplies the search text that every paged list request sends after trimming, and configures
     * the search bar bound in onCreateView.
     */
    private CommonSearchModel mSearchModel = new CommonSearchModel();
    /**
     * 年级，科目，学习状态的选中码
     */
    private String mSelectedGrade, mSelectedCourse, mSelectedStatus;

    /**
     * Backing list handed to mAdapter; setViewModel clears or appends to it and
     * changeListItemState edits or removes rows in place, so each change has to be followed by the
     * matching adapter notify call.
     */
    private final List<LiveClassroomItemModel> mData = new ArrayList<>();
    private LiveClassroomAdapter mAdapter;
    /**
     * Block last added by setHomeFromViewModel.
     */
    private LinearLayout mHomeList;
    /**
     * 是不是老师
     */
    private boolean isTeacherRole;
    /**
     * Created anew in each onCreateView and unsubscribed in onDestroyView, so tracked requests
     * stop delivering results once the view is torn down.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Item whose long press opened the bottom sheet; the menu handlers in showMenu act on it when
     * an entry is tapped.
     */
    private LiveClassroomItemModel mSelLiveClassroomItemModel;

    /**
     * Application context taken in onCreateView; later callbacks use it for toasts and for
     * building services.
     */
    private Context mContext;
    /**
     * Outcome of the last StartAftApkActivity launch; false makes onActivityResult show the
     * download dialog.
     */
    private boolean hasAnotherApp;

    /**
     * Course the teacher list was last loaded for; onResume compares it with the stored last
     * course and reloads only when they differ.
     */
    private String mTeacherCurrentCourse;

    /**
     * 下载链接
     */
    private String mDownloadUrl;

    /**
     * Launch type from the arguments, 0 when none were given; when it equals mFromStudentHome the
     * search row is hidden and students get the recommendation request instead of the paged list.
     */
    private int mFromType;
    /**
     * 来自学生首页的类型值
     */
    private int mFromStudentHome = 1;

    /**
     * Creates the page with no arguments, so onCreate leaves mFromType at 0 and the full paged
     * list with filters is shown.
     */
    public static ActivroomFragment newInstance() {
        return new ActivroomFragment();
    }

    /**
     * Stores fromStudentHome under STUDENT_FROM_TYPE; passing 1, the value of mFromStudentHome,
     * selects home recommendation mode, while other values behave like newInstance.
     */
    public static ActivroomFragment newInstanceHOMEPAGE(int fromStudentHome) {
        ActivroomFragment fragment = new ActivroomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STUDENT_FROM_TYPE, fromStudentHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before reading so that a missing bundle or key gives the default type 0.
        mFromType = 0;
        if (getArguments() != null) {
            mFromType = getArguments().getInt(STUDENT_FROM_TYPE, 0);
        }
        // Read once per fragment instance; the choice of request, empty message, grade list and
        // whether long-press menus appear all branch on it.
        isTeacherRole = UserInfoBiz.getInstance().isMatchingRole("TEACHER");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fresh container is needed each time because onDestroyView unsubscribes the previous
        // one, and an unsubscribed CompositeSubscription immediately unsubscribes anything added
        // to it later.
        mCompositeSubscription = new CompositeSubscription();
        // The binding is kept across view recreation, so setup and the first student load run
        // only on the first inflate.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.slp_ar_fragment_activroom, container, false);
            mBinding.setFragment(this);
            mBinding.setLoadingState(mCommonLoadingState);
            mCommonCodeModel = new CommonCodeModel(getResources());
            mBinding.setCommonCodeModel(mCommonCodeModel);
            setState(mBinding.stateViewStub, mCommonLoadingState);

            mSearchModel.setHintString(R.string.slp_live_search_tip);
            mSearchModel.bizType.set(Constants.BIZ_TYPE_LIVE_CLASS);
            setSearchBar(mBinding.searchViewStub, mSearchModel);

            mLiveApplyStatusModel = new LiveApplyStatusModel(getResources());
            mBinding.setLiveApplyStatusModel(mLiveApplyStatusModel);
            // Teachers get their own empty-list message; students keep the default one.
            if (isTeacherRole) {
                mCommonLoadingState.setEmptyMessge(AppContextUtils.getContext().getString(R.string.slp_live_classroom_cmpty_tip));
            }

            // Home mode uses a request that takes no search text, so the search row is hidden.
            if (mFromType == mFromStudentHome) {
                mBinding.slpActivroomLlSeach.setVisibility(View.GONE);
            }

            initRcv();

            // Must run after mCommonCodeModel is set above, since getAllGradeCode reads its grade
            // lists; the default filter is every grade code joined with commas, which students
            // with a known grade override below.
            mSelectedGrade = getAllGradeCode();
            // Stored before the first load so that toasts and service setup in later callbacks
            // have a context.
            mContext = getContext().getApplicationContext();

            // Only students load here; a teacher's first load comes from onResume, which first
            // picks the course the list is filtered by.
            if (!isTeacherRole) {
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                //获取默认数据，学生端如果有年级，加载自己的年班级，没有加载全部年级
                if (UserInfoBiz.getInstance().getUserInfo() != null && UserInfoBiz.getInstance().getUserInfo().getStudent_info() != null) {
                    mSelectedGrade = UserInfoBiz.getInstance().getUserInfo().getStudent_info().getGrade();
                }
                // Offset 0 asks for the first page and makes setViewModel treat the result as a
                // refresh.
                loadData(0);
            }
        }
        // Registered on every view creation to match the unregister in onDestroyView; onEvent
        // reacts to sign-up changes made outside this list.
        EventBus.registerReceiver(this, "EVENT_SIGN_UP_STATE_CHANGE");
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Teacher loads are keyed on the last stored course: coming back with a different course
        // reloads page 0, while an unchanged course keeps the current list and scroll position.
        if (isTeacherRole) {
            try {
                if (TextUtils.isEmpty(mTeacherCurrentCourse) || !mTeacherCurrentCourse.equals(UserInfoCacheBiz.instance().getLastStorageCourse())) {
                    mTeacherCurrentCourse = UserInfoCacheBiz.instance().getLastStorageCourse();
                    mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                    loadData(0);
                }
            } catch (NullPointerException ne) {
                // Reached when the stored-course lookup throws a NullPointerException; if no
                // course is set yet, the first teach info with a non-empty course is used and
                // loaded, and nothing loads when none has one.
                if (TextUtils.isEmpty(mTeacherCurrentCourse)) {
                    //第一次进入获取到的 最后一次登录课程可能为null  这时候获取第一门课程
                    for (UserInfo.TeacherInfoEntity.TeacherInfoMultiCourseEntity teacherInfoMultiCourseEntity : UserInfoBiz.getInstance().getUserInfo().getTeacher_info().getTeach_infos()) {
                        if (!TextUtils.isEmpty(teacherInfoMultiCourseEntity.getCourse())) {
                            mTeacherCurrentCourse = teacherInfoMultiCourseEntity.getCourse();
                            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                            loadData(0);
                            break;
                        }
                    }
                }
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_AFT_APK) {
            //如果未获取到结果点击了返回按钮，toast未获取到
            //获取到结果，如果用户没有安装该应用，显示下载按钮
            if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled launch counts as having the app, so no download dialog follows.
                hasAnotherApp = true;
            } else if (data != null) {
                // A missing extra reads as false, which leads to the download prompt below.
                hasAnotherApp = data.getBooleanExtra("key_start_apk_result", false);
            }
            if (!hasAnotherApp) {
                if (data != null) {
                    // The download link comes from the result extras; with no data the link from
                    // an earlier result is kept.
                    mDownloadUrl = data.getStringExtra("KEY_START_APK_RESULT_DOWNLOAD");
                }
                //用户未安装该应用
                showDownloadDialog();
            }
        } else if (REQUEST_CODE_DATE_PICKER == requestCode) {
            // Only a confirmed pick with data replaces the range and reloads page 0; cancelling
            // the picker keeps the current range.
            if (Activity.RESULT_OK == resultCode && null != data) {
                String beginDate = data.getStringExtra("INTENT_KEY_START_DATE");
                String endDate = data.getStringExtra("INTENT_KEY_END_DATE");
                mLiveApplyStatusModel.setDateRange(beginDate, endDate);
                loadData(0);
            }
        }
    }

    /**
     * 初始化RecycleView
     */
    private void initRcv() {
        // Vertical list whose adapter, scroll and refresh listeners all feed loadData with either
        // offset 0 or the next page offset.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Spacing of 20 between rows in a transparent color, so rows are separated by empty space
        // only.
        mBinding.recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 20, android.R.color.transparent));
        // The adapter holds mData itself, so changes to that list reach the screen only through
        // the notify calls made after them.
        mAdapter = new LiveClassroomAdapter(mData);

        mAdapter.setOnItemClickListener(new LiveClassroomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, LiveClassroomItemModel itemModel) {
                // A tap opens LiveCourseDetailsActivity for the item's live lesson id.
                startActivity(LiveCourseDetailsActivity.getIntent(getContext(), itemModel.getItemBean().getLive_lesson_id(), false));
            }

            @Override
            public boolean onLongClickClassroomItem(View view, LiveClassroomItemModel itemModel) {
                // Only students get a menu, and only when getMenuId finds an action (non-zero id);
                // returning true consumes the long press for teachers too.
                if (!isTeacherRole) {
                    mSelLiveClassroomItemModel = itemModel;
                    int menuId = getMenuId(itemModel);
                    if (menuId != 0) {
                        showMenu(menuId);
                    }
                }
                return true;
            }
        });

        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up restores the default footer that setViewModel removes after each
                // page arrives.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int position) {
                Log.d(TAG, "onLastItemVisible..");
                // The next page starts at the adapter's real item count, e.g. after one full page
                // of ROWS_PER_LOADING (10) rows the request uses offset 10.
                loadData(mAdapter.getRealItemCount());
            }
        });
        mBinding.swipyrefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads from the first page with the current filters.
                loadData(0);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData(final int offset) {
        // Picks one of three requests from launch type and role; each runs on the io scheduler,
        // delivers on the main thread and is added to mCompositeSubscription at the end.
        ActivroomService activroomService =
                RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), ActivroomService.class);

        ActivroomService service =
                RequestClient.buildService(mContext, ActivroomService.class);

        Subscription subscription;
        // Student home mode: the recommendation list takes no filters and no paging, so the offset
        // is not used on this path.
        if (mFromType == mFromStudentHome && !isTeacherRole) {
            subscription = activroomService.getLiveRecommend()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<LiveClassroomItemBean>>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure clears the list and shows the error state; the toast
                            // tells a missing network apart from a server error, whose SDP native
                            // code is mapped to text by ErrorMsgUtil.
                            mData.clear();
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                            if (!SlpNetworkManager.isNetwrokEnable(getContext())) {
                                showToast(R.string.slp_sdk_view_network_invalid);
                            } else {
                                showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onNext(List<LiveClassroomItemBean> liveClassroomItemBeans) {
                            // A null or empty result shows the empty state and leaves any earlier
                            // home block in place; otherwise the block is rebuilt from this
                            // result.
                            if (liveClassroomItemBeans != null && liveClassroomItemBeans.size() > 0) {
                                setHomeFromViewModel(liveClassroomItemBeans);
                                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                            } else {
                                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                            }
                        }
                    });
        } else {
            // Students filter by status, course, trimmed search text, grade (a single code or a
            // comma-joined list) and date range, fetching ROWS_PER_LOADING rows from the given
            // offset.
            if (!isTeacherRole) {
                //学生获取课程列表
                subscription = activroomService.getLiveLessons("STUDENT",
                        mSelectedStatus, mSelectedCourse, mSearchModel.getSearchText().trim(),
                        mSelectedGrade, false, mLiveApplyStatusModel.getStartDate(), mLiveApplyStatusModel.getEndDate(), ROWS_PER_LOADING, offset)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<LiveClassroomsBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mData.clear();
                                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                                if (!SlpNetworkManager.isNetwrokEnable(getContext())) {
                                    showToast(R.string.slp_sdk_view_network_invalid);
                                } else {
                                    showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                                }
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onNext(LiveClassroomsBean liveClassroomsPage) {
                                // The same offset travels into setViewModel, which uses it to
                                // choose between refresh and append.
                                setViewModel(offset, liveClassroomsPage.getItems());
                            }
                        });
            } else {
                //老师获取课程列表
                subscription = activroomService.getTeacherLiveLessons("TEACHER", mTeacherCurrentCourse, mSearchModel.getSearchText().trim(), null,
                        mLiveApplyStatusModel.getStartDate(), mLiveApplyStatusModel.getEndDate(), ROWS_PER_LOADING, offset)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<LiveClassroomsBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mData.clear();
                                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                                if (!SlpNetworkManager.isNetwrokEnable(getContext())) {
                                    showToast(R.string.slp_sdk_view_network_invalid);
                                } else {
                                    showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                                }
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onNext(LiveClassroomsBean liveClassroomsPage) {
                                setViewModel(offset, liveClassroomsPage.getItems());
                            }
                        });
            }
        }
        // Tracked so that onDestroyView can unsubscribe the request if it is still running.
        mCompositeSubscription.add(subscription);

    }

    /**
     * Turns one page into item models and tells the adapter what changed. Offset 0 is a refresh:
     * the list is cleared first, and an empty page then shows the empty state. An empty page at a
     * later offset keeps the rows, shows a no-more-data toast and stays finished. Otherwise each
     * bean becomes a LiveClassroomItemModel resolved against the course, grade and status code
     * lists and is appended.
     */
    private void setViewModel(int offset, List<LiveClassroomItemBean> resultBeans) {
        //判断loadMore还是refresh,refresh清空recycleview，刷新adapter
        if (offset == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (offset == 0 && resultBeans.isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (offset > 0 && resultBeans.isEmpty()) {
            showToast(R.string.slp_activroom_no_more_data);
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        } else {
            //数据转换
            for (LiveClassroomItemBean item : resultBeans) {
                LiveClassroomItemModel itemViewModel = new LiveClassroomItemModel(item,
                        mCommonCodeModel.getAllCourses(), mCommonCodeModel.getAllGrades(), mCommonCodeModel.getAllSubscribeStatus());
                mData.add(itemViewModel);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
        // Reports the inserted range at the page offset, e.g. offset 10 with 10 results gives
        // positions 10 to 19; for an empty page the count is 0.
        mAdapter.notifyItemRangeInserted(offset, resultBeans.size());
        // The footer is taken off after every page, including empty ones, until onScrollUp puts it
        // back.
        mAdapter.removeFooterView();
    }

    /**
     * Builds one vertical block of bound item views and adds it to slpActivroomListRoot. Each call
     * replaces the block added by the previous call.
     */
    private void setHomeFromViewModel(List<LiveClassroomItemBean> resultBeans) {
        LinearLayout mLinearList = new LinearLayout(getActivity());
        mLinearList.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParamsList = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each bean gets its own inflated item binding with the adapter and item model set as
        // variables, followed by a divider view of height 20 except after the last item.
        for (int i = 0; i < resultBeans.size(); i++) {
            LiveClassroomItemModel itemViewModel = new LiveClassroomItemModel(resultBeans.get(i),
                    mCommonCodeModel.getAllCourses(), mCommonCodeModel.getAllGrades(), mCommonCodeModel.getAllSubscribeStatus());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.slp_ar_home_item_classroom, null, false);
            binding.setVariable(com.nd.slp.activroom.BR.adapter, mAdapter);
            binding.setVariable(com.nd.slp.activroom.BR.liveClassroomItemModel, itemViewModel);
            mLinearList.addView(binding.getRoot(), layoutParams);
            if (i < resultBeans.size() - 1) {
                View view = new View(getActivity());
                view.setBackgroundResource(R.drawable.slp_activroom_item_divider);
                LinearLayout.LayoutParams lineParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20);
                mLinearList.addView(view, lineParms);
            }
        }
        // mHomeList is null until the first block has been added, so the first call only adds.
        if (mHomeList != null) {
            mBinding.slpActivroomListRoot.removeView(mHomeList);
        }
        mHomeList = mLinearList;
        mBinding.slpActivroomListRoot.addView(mLinearList, layoutParamsList);
    }


    /**
     * Stores the course code at the picked position before the first-call check, so even the
     * initial selection sets the filter; the tag_view_init marker lives on the spinner view
     * itself.
     */
    public void onCourseSelected(AdapterView<?> parent, View view, int position) {
        mSelectedCourse = mCommonCodeModel.getAllCourses().get(position).getCode();
        //在第一次设置默认值，后面的系列行为触发真正的搜索操作
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    /**
     * Student and teacher spinners index different grade lists, the period grades and all grades,
     * matching the lists getAllGradeCode joins.
     */
    public void onGradeSelected(AdapterView<?> parent, View view, int position) {
        //在第一次设置默认值，后面的系列行为触发真正的搜索操作
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
            //设置默认年级

            if (!isTeacherRole) {

                UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
                // myGrade stays null without user or student info; equalsIgnoreCase with null is
                // false, so no position matches and the spinner keeps its initial selection.
                String myGrade = userInfo != null && userInfo.getStudent_info() != null
                        ? userInfo.getStudent_info().getGrade() : null;


                // The spinner is moved to the student's own grade, compared without case, and that
                // code becomes the filter without a reload here.
                for (int i = 0; i < mCommonCodeModel.getGrades4Period().size(); i++) {
                    if (mCommonCodeModel.getGrades4Period().get(i).getCode().equalsIgnoreCase(myGrade)) {
                        ((Spinner) parent).setSelection(i, true);
                        //保存默认值
                        mSelectedGrade = myGrade;
                        break;
                    }
                }
            }
        } else {
            if (!isTeacherRole) {
                // Later picks read the code at the chosen position from the same list the spinner
                // shows for this role.
                mSelectedGrade = mCommonCodeModel.getGrades4Period().get(position).getCode();
            } else {
                mSelectedGrade = mCommonCodeModel.getAllGrades().get(position).getCode();
            }
            // A picked entry with an empty code turns into the comma-joined list of every grade
            // code rather than an empty filter.
            if (TextUtils.isEmpty(mSelectedGrade)) {
                mSelectedGrade = getAllGradeCode();
            }
            loadData(0);
        }
    }

    /**
     * Joins every non-empty grade code from the role's grade list with commas and drops the
     * trailing comma: codes "7", "" and "8" give "7,8". A null list or one with only empty codes
     * gives an empty string.
     */
    private String getAllGradeCode() {
        List<CommonCodeItemBean> list;
        if (!isTeacherRole) {
            list = mCommonCodeModel.getGrades4Period();
        } else {
            list = mCommonCodeModel.getAllGrades();
        }
        String result = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CommonCodeItemBean bean = list.get(i);
                if (!TextUtils.isEmpty(bean.getCode())) {
                    result += bean.getCode() + ",";
                }
            }
        }
        return result.length() > 0 ? result.substring(0, result.length() - 1) : result;
    }


    /**
     * The stored status code also matters to changeListItemState: while it is non-empty, a row
     * whose enroll state flips is removed instead of updated.
     */
    public void onStatusSelected(AdapterView<?> parent, View view, int position) {
        mSelectedStatus = mLiveApplyStatusModel.getStatuses().get(position).getCode();
        //在第一次设置默认值，后面的系列行为触发真正的搜索操作
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    /**
     * 选择时间段
     */
    public void onClickDateLabel(View view) {
        // Opens the picker seeded with the current range; its result comes back in
        // onActivityResult under REQUEST_CODE_DATE_PICKER.
        Intent it = new Intent(getContext(), MultiDatePickerActivity.class);
        it.putExtra("INTENT_KEY_START_DATE", mLiveApplyStatusModel.getStartDate());
        it.putExtra("INTENT_KEY_END_DATE", mLiveApplyStatusModel.getEndDate());
        startActivityForResult(it, REQUEST_CODE_DATE_PICKER);
    }

    public void onClickClearDateRange(View view) {
        // Both ends become null, so the next request carries no date filter, and the list reloads
        // from page 0.
        mLiveApplyStatusModel.setDateRange(null, null);
        loadData(0);
    }

    @Override
    public void onClickErrorState(View view) {
        // Retrying from the error view shows the loading state and reloads the first page.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    public void onSearchTextChanged(Editable editable) {
        // Reloads when the text is empty or has non-blank content; text of spaces only, e.g. "  ",
        // is skipped, since after trimming it would send the same query as empty text.
        if (TextUtils.isEmpty(editable.toString()) || !TextUtils.isEmpty(editable.toString().trim())) {
            loadData(0);
        }
    }

    /**
     * Finds the row for lessonId and applies an enroll change. With a status filter set, a row
     * whose state flips is removed and the empty state shows if it was the last row; with no
     * filter the row only takes the new state. A row already in the target state, or an id not in
     * the list, changes nothing.
     */
    private void changeListItemState(String lessonId, boolean isEnroll) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getLessonId().equals(lessonId)) {
                //筛选状态等于更改后的状态就不应该显示
                if (mData.get(i).isEnroll() != isEnroll && !TextUtils.isEmpty(mSelectedStatus)) {
                    mData.remove(i);
                    mAdapter.notifyItemRemoved(i);
                    if (mAdapter.getRealItemCount() == 0) {
                        mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                    }
                    break;
                } else if (mData.get(i).isEnroll() != isEnroll) {
                    mData.get(i).setEnrollState(isEnroll);
                    break;
                }
            }
        }
    }

    @Override
    public void onEvent(String id, Object o) {
        if ("EVENT_SIGN_UP_STATE_CHANGE".equals(id)) {
            if (o instanceof LiveCourseDetailModel) {
                LiveCourseDetailModel model = (LiveCourseDetailModel) o;
                changeListItemState(model.getLessonId(), model.isEnroll());
            } else {
                loadData(0);
            }
        }
    }


    /**
     * 获取menu的id
     */
    private int getMenuId(LiveClassroomItemModel itemModel) {
        //未报名，可报名，显示立即报名
        if (!itemModel.isEnroll() && !itemModel.isFullEnroll()) {
            // Branches are checked in order and the first match wins; a full lesson the student
            // has not joined matches none of them and gets 0, so no menu opens.
            return R.menu.slp_ar_sign_up_menu;
        }
        //已报名，未开课显示取消报名
        else if (itemModel.isEnroll() && !itemModel.isInteractiveCourse() && !itemModel.isCourseStart()) {
            return R.menu.slp_ar_cancel_sign_up_menu;
        }
        else if (itemModel.isEnroll() && !itemModel.isInteractiveCourse() && itemModel.isCanGotoStudy()) {
            // Reached only for started lessons, because the previous branch already took enrolled
            // non-interactive lessons that have not started; an entry is offered only when
            // isCanGotoStudy holds.
            return R.menu.slp_ar_cancel_sign_up_enter_menu;
        } else if (itemModel.isEnroll() && itemModel.isInteractiveCourse() && itemModel.isCanGotoStudy()) {
            // Interactive lessons never offer cancellation; they get the enter menu once study is
            // possible.
            return R.menu.slp_ar_enter_menu;
        }
        //没有操作的
        return 0;
    }

    /**
     * 显示菜单
     */
    private void showMenu(int menuId) {
        // Builds a bottom sheet from the menu resource titled with the long-pressed item; each
        // handled entry acts on mSelLiveClassroomItemModel and then dismisses the sheet, while
        // other ids leave it open.
        final NdBottomSheetDialog dialog = new NdBottomSheetDialog.NdBottomSheetBuilder(getContext(), menuId).setStyle(
                NdBottomSheetConstant.Style.ListNoIcon
        )
                .setTitle(mSelLiveClassroomItemModel.getTitle())
                .create();
        dialog.setOnItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.to_study) {
                goToStudy(mSelLiveClassroomItemModel);
                dialog.dismiss();
            } else if (itemId == R.id.cancel_sign_up) {
                showCancelConfirmDialog(mSelLiveClassroomItemModel);
                dialog.dismiss();
            } else if (itemId == R.id.sign_up) {
                applyCourse(mSelLiveClassroomItemModel);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 去学习
     */
    private void goToStudy(final LiveClassroomItemModel itemModel) {
        // Fetches the master_app config and launches StartAftApkActivity for the lesson; its
        // result returns in onActivityResult under REQUEST_CODE_AFT_APK.
        ActivroomService service = RequestClient.buildService(getContext(), ActivroomService.class);
        service
                .getConfig(CONFIG_KEY_MASTER_APP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfigBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, R.string.slp_activroom_student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(ConfigBean configBean) {
                        if (configBean != null && configBean.getValue() != null) {
                            try {
                                String value = configBean.getValue();
                                Gson gson = new Gson();
                                // The config value is JSON in which app_switch names a nested
                                // object whose android_download, android_package and
                                // android_redirect strings are passed on; bad JSON, a missing key
                                // or a wrong type throws and lands in the catch below.
                                Map map = gson.fromJson(value, Map.class);
                                String appSwitch = (String) map.get("app_switch");
                                Map child = (Map) map.get(appSwitch);
                                String download = (String) child.get("android_download");
                                String packageName = (String) child.get("android_package");
                                String redirect = (String) child.get("android_redirect");
                                startActivityForResult(
                                        StartAftApkActivity.getIntent(
                                                mContext,
                                                itemModel.getItemBean().getLive_lesson_id(),
                                                packageName,
                                                redirect,
                                                download,
                                                "live_enter"),
                                        REQUEST_CODE_AFT_APK);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, R.string.slp_activroom_student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mContext, R.string.slp_activroom_student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 取消报名的dialog
     */
    private void showCancelConfirmDialog(final LiveClassroomItemModel itemModel) {
        // Only the OK button sends the cancellation; the message names the lesson by its title.
        ConfirmDialog dialog = new ConfirmDialog(getContext(), new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int result) {
                applyCourseCancel(itemModel);
            }

            @Override
            public void onCancel(int result) {
            }
        });
        dialog.setTitleText(R.string.slp_ot_course_tip);
        dialog.setMessage(getString(R.string.slp_ot_course_enroll_cancel_confirm_tip, itemModel.getItemBean().getTitle()));
        dialog.show();
    }


    /**
     * 报名
     */
    private void applyCourse(final LiveClassroomItemModel itemBean) {
        ActivroomService activroomService =
                RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), ActivroomService.class);
        ActivroomService service =
                RequestClient.buildService(mContext, ActivroomService.class);

        // On success the row is marked enrolled locally through changeListItemState instead of
        // reloading the list; failures go to showErrorTip.
        Subscription subscription = activroomService.applyLiveCourse(itemBean.getItemBean().getLive_lesson_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String agent) {
                        changeListItemState(itemBean.getLessonId(), true);
                        ToastManager.getInstance().showToast(mContext, R.string.slp_ot_course_enroll_tip);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorTip(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消报名
     */
    private void applyCourseCancel(final LiveClassroomItemModel itemModel) {
        ActivroomService activroomService =
                RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), ActivroomService.class);
        ActivroomService service =
                RequestClient.buildService(mContext, ActivroomService.class);

        // Mirrors applyCourse with an enroll state of false, so under a status filter the row can
        // disappear from the list.
        Subscription subscription = activroomService.applyLiveCourseCancel(itemModel.getItemBean().getLive_lesson_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String agent) {
                        changeListItemState(itemModel.getLessonId(), false);
                        ToastManager.getInstance().showToast(mContext, R.string.slp_ot_course_enroll_cancel_tip);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorTip(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 展示报名或取消报名的错误
     */
    public void showErrorTip(Throwable throwable) {
        // Offline shows the network toast; otherwise the SDP native error code selects one of four
        // lesson messages, and any other code gets the unknown-error text.
        if (!SlpNetworkManager.isNetwrokEnable(mContext)) {
            Toast.makeText(mContext, com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
        } else {
            // Two-step mapping: known codes first become indexes 0 to 3, then each index becomes
            // its string resource; an unmatched code keeps -1 and takes the default branch.
            int msgResId = -1;
            String code = SdpErrorCodeUtil.getSdpNativeCode(throwable);
            switch (code) {
                case "FEP/LIVE_LESSON_NOT_FOUND":
                    msgResId = 0;
                    break;
                case "FEP/LIVE_LESSON_TERMINATE":
                    msgResId = 1;
                    break;
                case "FEP/ENROLLMENT_IS_FULL":
                    msgResId = 2;
                    break;
                case "FEP/INTERACTION_LESSON_TERMINATE":
                    msgResId = 3;
                    break;
            }
            switch (msgResId) {
                case 0:
                    msgResId = R.string.SLP_OT_ERR_LIVE_LESSON_NOT_FOUND;
                    break;
                case 1:
                    msgResId = R.string.SLP_OT_ERR_LIVE_LESSON_TERMINATE;
                    break;
                case 2:
                    msgResId = R.string.SLP_OT_ERR_ENROLLMENT_IS_FULL;
                    break;
                case 3:
                    msgResId = R.string.SLP_OT_ERR_INTERACTION_LESSON_TERMINATE;
                    break;
                default:
                    msgResId = R.string.SLP_activroom_ERR_UNKNOWN;
            }

            if (msgResId != -1) {
                Toast.makeText(mContext, msgResId, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(throwable)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 下载dialog
     */
    public void showDownloadDialog() {
        // Cancel only closes the dialog; the download button opens mDownloadUrl with a VIEW
        // intent, so the link has to be set by an earlier onActivityResult before this runs.
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(getContext());
        builder.setTitle(R.string.slp_sdk_view_dialog_prompt_title);
        builder.setMessage(R.string.slp_activroom_ot_app_not_installed);
        builder.setNegativeButton(R.string.slp_sdk_view_cancel, null);
        builder.setPositiveButton(R.string.slp_activroom_ot_goto_download_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(mDownloadUrl);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public void onDestroyView() {
        // Stops the list and sign-up requests still running so their callbacks no longer touch
        // this view's list or state.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        // Unregistered on every view destruction and registered again in onCreateView.
        EventBus.unregisterReceiver(this);
        super.onDestroyView();
    }
}
