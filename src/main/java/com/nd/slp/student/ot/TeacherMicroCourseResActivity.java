/*
 * Shows a paged list of recommended micro courses for one teacher id, which getIntent stores under
 * KEY_MASTER_INFO_ID and handleExtras reads back. The list is fetched from the online teacher
 * service and reloaded by pull-down or extended by scrolling to the last item. onCreate runs
 * initData before initView so the data list and spacing exist when the views are wired, then
 * requests offset 0. Every page goes through one subscriber that clears the list on offset 0,
 * appends the items and updates the shared adapter or the state views. Tapping an item records its
 * position and opens playback, and the next onResume uses that position to fetch the learning log
 * and set the item's progress.
 */
package com.nd.slp.student.ot;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.bean.ObtainLearningLogModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.baselibrary.utils.BaseConstant;
import com.nd.slp.student.ot.adapter.TeacherMicroCourseResAdapter;
import com.nd.slp.student.ot.config.Constants;
import com.nd.slp.student.ot.decoration.SpaceItemDecoration;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.network.bean.RecommendMicroCourseBean;
import com.nd.slp.student.ot.network.bean.RecommendMicroCourseListBean;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 老师微课推荐列表界面
 */
public class TeacherMicroCourseResActivity extends TitleActivity {

    private static final String TAG = "TMicroCourseResAct";
    /**
     * Extra key under which getIntent stores the teacher id and handleExtras reads it back.
     */
    public static final String KEY_MASTER_INFO_ID = "key_master_info_id";

    private String mTId;
    private List<RecommendMicroCourseBean> mData;
    private RecyclerViewExt mRecyclerView;
    private SwipeRefreshLayout mSrl;
    private OnlineTeacherService mService;
    private TeacherMicroCourseResAdapter mAdapter;
    private int mSpacingInPixels;
    /**
     * Position of the item last opened for playback, or -1 when no progress refresh is pending;
     * the click listener sets it and onResume resets it.
     */
    private int mLastClickPos = -1;

    private Dialog mLoadingDialog;

    /**
     * Builds the launch intent carrying the teacher id; a null or empty id makes loadData show the
     * error view instead of sending a request.
     */
    public static Intent getIntent(Context cxt, String id) {
        Intent intent = new Intent(cxt, TeacherMicroCourseResActivity.class);
        intent.putExtra(KEY_MASTER_INFO_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_micro_course_res);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initData();
        initView();
        loadData(0);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        // Keeps the previous mTId when the bundle or the key is missing.
        if (bundle != null && bundle.containsKey(KEY_MASTER_INFO_ID)) {
            mTId = bundle.getString(KEY_MASTER_INFO_ID);
        }
    }

    private void initView() {
        setTitleText(R.string.micro_course_recommend);

        mRecyclerView = (RecyclerViewExt) findView(R.id.rv_micro_course);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mSpacingInPixels is read in initData, which onCreate runs first, so the decoration gets
        // the real spacing rather than 0.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mSpacingInPixels));

        mSrl = (SwipeRefreshLayout) findView(R.id.srl_micro_course);
        mSrl.setColorSchemeResources(BaseConstant.SWIPY_COLOR_SCHEME);
        // Pull-down reloads from offset 0, which makes onNext replace the list instead of
        // appending to it.
        mSrl.setOnRefreshListener(() -> loadData(0));

        mRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {

            @Override
            public void onScrollUp() {
                // Restores the adapter's default footer when scrolling up; onNext and onError
                // remove it again after each page.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int position) {
                // Uses the current item count as the next offset, so with 20 items loaded the
                // request asks for offset 20 and the results are appended.
                loadData(mData.size());
            }
        });

        // Retrying from the error view restarts from offset 0.
        setErrorClickListener(view -> loadData(0));
    }

    private void initData() {
        mData = new ArrayList<>();
        mService = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class);
        Resources resources = getResources();
        mSpacingInPixels = resources.getDimensionPixelSize(R.dimen.ot_teacher_micro_course_item_space);

        // The dialog is dismissed at most once, on the first result, error or missing id, because
        // hideLoadDialog nulls the field.
        mLoadingDialog = DialogUtils.createLoadingDialog(this);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.show();

        Log.i(TAG, "initData mTId = " + mTId);
    }

    /**
     * Nulling the field makes later calls from paging or refresh do nothing.
     */
    private void hideLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Fetches one page starting at offset: 0 means a fresh load that replaces the list, and any
     * other value appends to it.
     */
    private void loadData(final int offset) {
        if (TextUtils.isEmpty(mTId)) {
            showErrorView();
            hideLoadDialog();
            return;
        }

        // Clears any error or empty view before the request so a stale state does not stay over
        // the list.
        hideStateViews();
        Observable<RecommendMicroCourseListBean> observable = mService.getRecommendMicroCourse(mTId, offset);
        RequestClient.ioToMainThread(observable, new Subscriber<RecommendMicroCourseListBean>() {
            @Override
            public void onCompleted() {
                // Also stops the refresh spinner here in case the stream completes without
                // delivering onNext.
                mSrl.setRefreshing(false);
            }

            @Override
            public void onNext(RecommendMicroCourseListBean recommendMicroCourseListBean) {
                hideLoadDialog();
                mSrl.setRefreshing(false);

                // Clearing only on offset 0 keeps the earlier pages while paging.
                if (offset == 0) {
                    mData.clear();
                }

                List<RecommendMicroCourseBean> items = null;
                // A null response adds nothing and leaves items null, which the checks below treat
                // as an empty page.
                if (recommendMicroCourseListBean != null) {
                    items = recommendMicroCourseListBean.getItems();
                    mData.addAll(items);
                }

                if (mAdapter == null) {
                    // The adapter is created once around mData itself, so later additions only
                    // need notifyDataSetChanged.
                    mAdapter = new TeacherMicroCourseResAdapter(TeacherMicroCourseResActivity.this, mData);
                    mAdapter.setListener(mClickListener);
                    mRecyclerView.setAdapter(mAdapter);

                } else {
                    mAdapter.notifyDataSetChanged();
                }

                mAdapter.removeFooterView();

                // The empty view appears only when the whole list is empty; an empty later page
                // with items already shown gives a no-more-data toast instead, for example when
                // offset 20 returns 0 items.
                if (mData.size() == 0) {
                    showEmptyView();
                } else {
                    if (offset != 0 && (items == null || items.size() == 0)) {
                        Toast.makeText(TeacherMicroCourseResActivity.this, R.string.slp_ot_toast_no_more_data, Toast.LENGTH_SHORT).show();
                    } else {
                        hideStateViews();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoadDialog();
                mSrl.setRefreshing(false);
                Log.i(TAG, "onError " + e.getMessage());

                // When the first page fails, having no network shows the retryable error view and
                // any other failure shows the empty view; paging failures keep the loaded list and
                // only show a toast.
                if (offset == 0) {
                    if (!SlpNetworkManager.isNetwrokEnable(TeacherMicroCourseResActivity.this)) {
                        showErrorView();
                    } else {
                        showEmptyView();
                    }

                } else {
                    Toast.makeText(TeacherMicroCourseResActivity.this, com.nd.sdp.slp.sdk.view.R.string.network_invalid, Toast.LENGTH_SHORT).show();
                }

                // The adapter exists only after a successful page, so the footer is removed only
                // when there is one.
                if (mAdapter != null) {
                    mAdapter.removeFooterView();
                }
            }
        });
    }

    /**
     * Ignores positions outside the list; a valid tap stores the position for onResume and opens
     * the resource player for that course id.
     */
    private TeacherMicroCourseResAdapter.CourseItemClickListener mClickListener = new TeacherMicroCourseResAdapter.CourseItemClickListener() {
        @Override
        public void onClick(int pos, View sharedView) {
            if (mData != null && pos >= 0 && pos < mData.size()) {
                mLastClickPos = pos;

                RecommendMicroCourseBean info = mData.get(pos);
                Constants.gotoResourcePlay(TeacherMicroCourseResActivity.this, info.getId(), "master");

            } else {
                Log.i("TeacherDetailActivity1", "onClick " + pos + " mData.size: " + (mData == null ? 0 : mData.size()));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // On return from playback, refreshes progress for the tapped item once, then clears the
        // position so ordinary resumes do nothing.
        if (mLastClickPos != -1) {
            loadCourseData();
            mLastClickPos = -1;
        }
    }

    /**
     * Gets or creates the learning log for the last tapped course and writes its progress onto
     * that item as a fraction.
     */
    private void loadCourseData() {
        if (mLastClickPos >= 0 && mLastClickPos < mData.size()) {
            final RecommendMicroCourseBean info = mData.get(mLastClickPos);
            final String courseId = info.getId();
            if (TextUtils.isEmpty(courseId)) {
                Log.i(TAG, "loadCourseData courseId = " + courseId + "  return");
                return;
            }

            // 这里先从服务端获取学习记录再显示。
            final RecommendMicroCourseBean.ContentBean content = info.getContent();
            final String assetType = content.getType();
            final String assetId = content.getAsset_id();
            final ObtainLearningLogModel obtainLearningLogModel = new ObtainLearningLogModel(courseId, assetType, assetId);

            // total is the length of the resource for the log: duration for video or audio, page
            // count for documents, and 1 for any other type.
            int total = 1;
            if ("video".equalsIgnoreCase(assetType) || "audio".equalsIgnoreCase(assetType)) {
                total = Integer.valueOf(content.getDuration());
            } else if ("document".equalsIgnoreCase(assetType)) {
                total = content.getPage_count();
            }

            obtainLearningLogModel.setTotal(total);
            obtainLearningLogModel.setResType(ObtainLearningLogModel.RES_TYPE.MICRO_COURSE);

            LearingLogStore learingLogStore = new LearingLogStore(getApplicationContext());
            learingLogStore.getLearningLogOrCreate(obtainLearningLogModel, new Subscriber<LearningLogModel>() {

                @Override
                public void onNext(LearningLogModel data) {
                    if (data != null) {
                        // Types other than video, audio or document keep 100, so they show as
                        // complete.
                        float progress = 100;
                        if ("video".equalsIgnoreCase(assetType) || "audio".equalsIgnoreCase(assetType)) {
                            progress = data.getVideoProgress();
                        } else if ("document".equalsIgnoreCase(assetType)) {
                            progress = data.getPPTProgress();
                        }

                        // Progress is stored as a fraction, so 45 becomes 0.45 and the default of
                        // 100 becomes 1.
                        info.setProgress(progress / 100);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "onError " + e.getMessage());
                }

                @Override
                public void onCompleted() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing when the activity closes before any result
        // arrives.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
