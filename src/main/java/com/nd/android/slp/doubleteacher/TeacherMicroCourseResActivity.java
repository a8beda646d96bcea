/*
 * Shows a paged list of recommended micro courses for one teacher id that arrives as a launch
 * extra. onCreate shows a loading dialog, builds the list and requests the first page at offset 0.
 * Pull-to-refresh and the error view reload from 0, and reaching the last item requests the next
 * page, using the current list size as the offset. Every response lands in the shared mData list
 * that the adapter renders. Tapping an item records its position and hands the course id to
 * Constants.gotoResourcePlay; the next onResume reads that course's learning log and writes its
 * progress back into the item.
 */
package com.nd.android.slp.doubleteacher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.android.slp.doubleteacher.adapter.TeacherMicroCourseResAdapter;
import com.nd.android.slp.doubleteacher.config.Constants;
import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.android.slp.doubleteacher.network.bean.RecommendMicroCourseBean;
import com.nd.android.slp.doubleteacher.network.bean.RecommendMicroCourseListBean;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.bean.ObtainLearningLogModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import com.nd.android.slp.doubleteacher.decoration.SpaceItemDecoration;

public class TeacherMicroCourseResActivity extends TitleActivity {

    private static final String TAG = "TMicroCourseResAct";

    /**
     * Extra key under which getIntent stores the teacher id and handleExtras reads it back.
     */
    public static final String KEY_MASTER_INFO_ID = "key_master_info_id";

    private Dialog mLoadingDialog;

    /**
     * Item spacing in pixels, read in initData; initView needs it for the item decoration, so
     * onCreate calls initData first.
     */
    private int mSpacingInPixels;

    /**
     * Teacher id used in every page request; when it is null or empty, loadData shows the error
     * view and sends no request.
     */
    private String mTId;

    private RecyclerViewExt mRecyclerView;
    private TeacherMicroCourseResAdapter mAdapter;

    /**
     * Backing list shared by reference with the adapter; it is cleared only on offset 0 and
     * appended otherwise, so the adapter is notified instead of rebuilt.
     */
    private List<RecommendMicroCourseBean> mData;

    private OnlineTeacherService mService;

    /**
     * Position of the last tapped item, or -1 for none; onResume uses it once and then resets it.
     */
    private int mLastClickPos = -1;

    private TeacherMicroCourseResAdapter.CourseItemClickListener mClickListener = new TeacherMicroCourseResAdapter.CourseItemClickListener() {

        @Override
        public void onClick(int position, View view) {
            // A position outside the current list is only logged, so no course is opened.
            if (mData != null && position >= 0 && position < mData.size()) {
                mLastClickPos = position;
                RecommendMicroCourseBean microCourse = mData.get(position);
                Constants.gotoResourcePlay(TeacherMicroCourseResActivity.this, microCourse.getId(), "master");
            } else {
                Log.d("TeacherDetailActivity1", "onClick "
                        + position + " mData.size: "
                        + (mData == null ? 0 : mData.size()));
            }
        }
    };

    private SwipeRefreshLayout mSrl;

    public static Intent getIntent(Context context, String tId) {
        Intent intent = new Intent(context, TeacherMicroCourseResActivity.class);
        intent.putExtra(KEY_MASTER_INFO_ID, tId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_double_teacher_activity_teacher_micro_course_res);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initData();
        initView();
        loadData(0);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        // mTId is only overwritten when the key is present, so extras without it keep the earlier
        // value.
        if (extras != null && extras.containsKey(KEY_MASTER_INFO_ID)) {
            mTId = extras.getString(KEY_MASTER_INFO_ID);
        }
    }

    /**
     * offset 0 loads the first page and replaces the list; a non-zero offset appends the next page
     * after the items already loaded.
     */
    private void loadData(final int offset) {
        if (TextUtils.isEmpty(mTId)) {
            this.showErrorView();
            hideLoadDialog();
            return;
        }
        hideStateViews();
        String cosHost = AppFactoryUtils.getGaojjDoubleTeacherServerHost();
        // The subscriber callbacks update mSrl, mData, the adapter and the state views.
        RequestClient.ioToMainThread(
                RequestClient.buildDoubleTeacherService(cosHost, OnlineTeacherService.class).getRecommendMicroCourse("STUDENT", mTId, offset),
                new Subscriber<RecommendMicroCourseListBean>() {
                    @Override
                    public void onCompleted() {
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadDialog();
                        mSrl.setRefreshing(false);

                        Log.d(TAG, "onError " + e.getMessage());
                        // A failed first page shows the error view when offline (tapping it
                        // retries from 0) and the empty view when online; a failed later page only
                        // shows a toast and keeps the current list.
                        if (offset == 0) {
                            if (!SlpNetworkManager.isNetwrokEnable(TeacherMicroCourseResActivity.this)) {
                                showErrorView();
                            } else {
                                showEmptyView();
                            }
                        } else {
                            Toast.makeText(TeacherMicroCourseResActivity.this, com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                        }

                        if (mAdapter != null) {
                            mAdapter.removeFooterView();
                        }
                    }

                    @Override
                    public void onNext(RecommendMicroCourseListBean courseListBean) {
                        hideLoadDialog();
                        mSrl.setRefreshing(false);

                        // Example: 10 items are loaded and the last becomes visible, so
                        // loadData(10) runs; 10 more items arrive and mData grows to 20 without
                        // being cleared.
                        if (offset == 0) {
                            mData.clear();
                        }

                        List<RecommendMicroCourseBean> items = null;
                        if (courseListBean != null) {
                            items = courseListBean.getItems();
                            if (items != null) {
                                mData.addAll(items);
                            }
                        }

                        // The adapter is created on the first successful response and bound to the
                        // same mData, so every later response only needs a notify.
                        if (mAdapter == null) {
                            mAdapter = new TeacherMicroCourseResAdapter(TeacherMicroCourseResActivity.this, mData);

                            mAdapter.setListener(mClickListener);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        // Removes the footer that onScrollUp added, after every response.
                        mAdapter.removeFooterView();
                        // Three outcomes: an empty list shows the empty view, a later page with no
                        // items toasts that there is no more data, and anything else hides the
                        // state views.
                        if (mData.size() == 0) {
                            showEmptyView();
                            return;
                        } else if (offset != 0 && (items == null || items.size() == 0)) {
                            Toast.makeText(TeacherMicroCourseResActivity.this, R.string.slp_ot_toast_no_more_data, Toast.LENGTH_SHORT).show();
                        } else {
                            hideStateViews();
                        }
                    }
                });
    }

    private void initData() {
        mData = new ArrayList<>();
        mService = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class);
        mSpacingInPixels = getResources().getDimensionPixelSize(R.dimen.ot_teacher_micro_course_item_space);
        // The dialog is shown once here; hideLoadDialog dismisses it and nulls it after the first
        // result or error, so later refreshes rely on the swipe indicator alone.
        mLoadingDialog = DialogUtils.createLoadingDialog(this);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.show();
        Log.d(TAG, "initData mTId = " + mTId);
    }

    /**
     * Safe to call repeatedly, because the field is nulled after the first dismiss.
     */
    private void hideLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void initView() {
        setTitleText(R.string.micro_course_recommend);

        mRecyclerView = (RecyclerViewExt) findView(R.id.rv_micro_course);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mSpacingInPixels));

        mSrl = (SwipeRefreshLayout) findView(R.id.srl_micro_course);
        mSrl.setColorSchemeResources(R.color.slp_main_color);
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });

        mRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Shows the default footer while the user scrolls toward the end of the list.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int itemCount) {
                // The count already loaded is the offset of the next page.
                loadData(mData.size());
            }
        });

        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the tapped course's progress once on return and then clears the marker, so a
        // plain resume does no work.
        if (mLastClickPos != -1) {
            loadCourseData();
            mLastClickPos = -1;
        }
    }

    private void loadCourseData() {
        // The list may have been refreshed or shrunk since the tap, so a stale position is
        // ignored.
        if (mLastClickPos < 0 || mLastClickPos >= mData.size()) return;
        final RecommendMicroCourseBean courseBean = mData.get(mLastClickPos);
        final String courseId = courseBean.getId();
        if (TextUtils.isEmpty(courseId)) {
            Log.d(TAG, "loadCourseData courseId = " + courseId + "  return");
            return;
        }
        final RecommendMicroCourseBean.ContentBean contentBean = courseBean.getContent();
        final String assetType = contentBean.getType();
        final String assetId = contentBean.getAsset_id();
        ObtainLearningLogModel obtainLearningLogModel = new ObtainLearningLogModel(courseId, assetType, assetId);
        // total is the duration converted to int for video or audio, the page count for a
        // document, and 1 for any other type.
        int total = 1;
        if ("video".equalsIgnoreCase(assetType) || "audio".equalsIgnoreCase(assetType)) {
            total = Integer.valueOf(contentBean.getDuration());
        } else if ("document".equalsIgnoreCase(assetType)) {
            total = contentBean.getPage_count();
        }
        obtainLearningLogModel.setTotal(total);

        obtainLearningLogModel.setResType(ObtainLearningLogModel.RES_TYPE.MICRO_COURSE);
        LearingLogStore learingLogStore = new LearingLogStore(getApplicationContext());
        // Reads the learning log for this course, or creates one from the ids, type and total
        // above.
        learingLogStore.getLearningLogOrCreate(obtainLearningLogModel, new Subscriber<LearningLogModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError " + e.getMessage());
            }

            @Override
            public void onNext(LearningLogModel learningLogModel) {
                if (null != learningLogModel) {
                    // Types other than video, audio or document default to 100, so they show as
                    // complete; progress is a percentage divided by 100, e.g. 45 becomes 0.45 for
                    // the adapter.
                    float progress = 100f;
                    if ("video".equalsIgnoreCase(assetType) || "audio".equalsIgnoreCase(assetType)) {
                        progress = (float) learningLogModel.getVideoProgress();
                    } else if ("document".equalsIgnoreCase(assetType)) {
                        progress = (float) learningLogModel.getPPTProgress();
                    }
                    courseBean.setProgress(progress / 100.0f);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog if the activity is destroyed before the first response
        // arrives.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
