/*
 * Lists the advance-level study resources for one knowledge code in a recycler list whose
 * dataSource, rvAdapter and loading helpers come from BaseKlRecrycleFragment. onCreate reads the
 * arguments. initView registers the item views and hooks the progress helper to the adapter.
 * initData either shows a "not enough resources" message or requests the resources. A successful
 * load replaces dataSource with one header entry followed by every resource. Request subscriptions
 * are collected and cancelled in onDestroyView, and the progress helper is released in onDestroy.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.helper.ViewBindingHelper;
import com.nd.sdp.component.slp.student.itemview.KLResTitleItemView;
import com.nd.sdp.component.slp.student.itemview.KLTeacherRecommendItemView;
import com.nd.sdp.component.slp.student.itemview.StudyResItemView;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.model.TeacherRecommendModel;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.component.slp.student.utils.StudyResProgressHelper;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class KLAdvanceResFragment extends BaseKlRecrycleFragment {

    private static final String KEY_VALIDITY = "key_validity";
    private String mCourse;
    private String mCodeId;
    private String mUtsCode;
    private String mValidity;
    /**
     * Holds the in-flight request subscriptions. It is recreated after unsubscribing because an
     * unsubscribed CompositeSubscription immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * One helper instance is shared by the resource item view and the adapter registration in
     * initView, and is unregistered in onDestroy.
     */
    private StudyResProgressHelper studyResProgressHelper = new StudyResProgressHelper();

    /**
     * 进阶资源
     */
    public static final int VIEW_TYPE_ADVANCE = 4;

    /**
     * The status argument is stored under "key_uts_status" and later sent as the status parameter
     * of the request.
     */
    public static Fragment newInstance(String course, String codeId, String status, String validity) {
        KLAdvanceResFragment fragment = new KLAdvanceResFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_course", course);
        bundle.putString("key_code_id", codeId);
        bundle.putString("key_uts_status", status);
        bundle.putString(KEY_VALIDITY, validity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            mCourse = bundle.getString("key_course");
            mCodeId = bundle.getString("key_code_id");
            mUtsCode = bundle.getString("key_uts_status");
            mValidity = bundle.getString(KEY_VALIDITY);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        StudyResItemView itemView = new StudyResItemView(VIEW_TYPE_ADVANCE);
        itemView.setStudyResProgressHelper(studyResProgressHelper);
        // The list holds resource beans, plain strings and teacher recommendation models, and the
        // three item views registered here render those entries.
        rvAdapter.buildMultiItemView(itemView)
                .buildMultiItemView(new KLResTitleItemView())
                .buildMultiItemView(new KLTeacherRecommendItemView());
        studyResProgressHelper.registerAdapter(getActivity(), rvAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The comparison ignores case; in this branch a single message string is shown and loading
        // ends without any request.
        if (mValidity.equalsIgnoreCase("not_enough")) {
            // 资源不足
            dataSource.add(getString(R.string.slp_stu_empty_advance_resource));
            rvAdapter.notifyDataSetChanged();
            loadDataFinish();
        } else {
            // 资源充足
            getStudyResource();
        }
    }

    @Override
    protected SwipyRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pull-to-refresh reruns initData, so the validity check applies again on every
                // refresh.
                initData();
            }
        };
    }

    private void getStudyResource() {
        Subscription subscription =
                RequestClient.ioToMainThread(slpClientService.getRecommendRes(mCourse, mCodeId, mUtsCode, null, 15, null),
                        new BaseSubscriber<List<StudyResBean>>() {
                            @Override
                            public void onNext(List<StudyResBean> resBean) {
                                super.onNext(resBean);
                                // A null or empty result shows the empty view and leaves
                                // dataSource untouched.
                                if (resBean == null || resBean.isEmpty()) {
                                    // 没有资源
                                    showEmptyView();
                                    return;
                                }
                                updateView(resBean);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // The loading state is ended both here and in onError, because an
                                // Rx stream that fails never calls onCompleted.
                                loadDataFinish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                loadDataFinish();
                                if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                                    Toast.makeText(getActivity(), R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                                } else {
                                    int resourceId;
                                    // The two exam codes show their toast and then the empty view;
                                    // any other code, and the offline case after its toast, fall
                                    // through to the error view.
                                    switch (SdpErrorCodeUtil.getSdpNativeCode(e)) {
                                        case "FEP/EXAM_INVALID":
                                            resourceId = R.string.SLP_EXAM_ERR_EXAM_INVALID;
                                            break;
                                        case "FEP/EXAM_NOT_EXIST":
                                            resourceId = R.string.SLP_EXAM_ERR_EXAM_NOT_EXIST;
                                            break;
                                        default:
                                            resourceId = -1;
                                            break;
                                    }
                                    if (resourceId != -1) {
                                        Toast.makeText(getActivity(), resourceId, Toast.LENGTH_SHORT).show();
                                        showEmptyView();
                                        return;
                                    }
                                }
                                showErrorView();
                            }
                        });
        mCompositeSubscription.add(subscription);
    }

    private void updateView(List<StudyResBean> resBean) {
        // The list is rebuilt as one header plus every resource: a teacher recommendation model if
        // the helper finds one, otherwise a tip string. For example, 3 resources give 4 entries.
        dataSource.clear();
        StudyResBean teacherStudyResBean = ViewBindingHelper.getTeacherRecommendStudyResBean(resBean);
        if (teacherStudyResBean != null) {
            dataSource.add(new TeacherRecommendModel(teacherStudyResBean));
        } else {
            dataSource.add(getString(R.string.slp_stu_advance_res_tip));
        }
        dataSource.addAll(resBean);
        rvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops results from being delivered into a view that has been torn down.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made against the adapter in initView.
        studyResProgressHelper.unRegisterUpdate();
    }
}
