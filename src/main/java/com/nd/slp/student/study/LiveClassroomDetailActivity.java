/*
 * Shows one live classroom and lets the student apply for it or cancel an application. The list
 * screen passes the classroom bean in the intent built by getIntent, and onCreate wraps it in a
 * detail model bound to the layout. A successful apply or cancel triggers a detail re-fetch, whose
 * fields are copied into that same bean and mark it as changed. On back, a changed bean is
 * returned with RESULT_OK so the list can copy its fields into the row; otherwise RESULT_CANCELED
 * is set.
 */
package com.nd.slp.student.study;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.student.study.databinding.SlpActivityLiveClassroomDetailBinding;
import com.nd.slp.student.study.network.StudyRequestService;
import com.nd.slp.student.study.network.bean.LiveClassroomItemBean;
import com.nd.slp.student.study.util.ErrorMsgUtil;
import com.nd.slp.student.study.vm.LiveClassroomDetailModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveClassroomDetailActivity extends BaseBindingActivity {

    /**
     * One extra key serves both for the bean passed in and for the bean returned to the list; the
     * bean travels as a Serializable.
     */
    public static final String KEY_CLASSROOM_ITEM_BEAN = "CLASSROOM_ITEM_BEAN";

    private SlpActivityLiveClassroomDetailBinding mBinding;

    private CommonTitleBar mTitleBar;

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState(); // 拉取数据状态

    private CommonCodeModel mCommonCodeModel;

    private StudyRequestService mRequestService;

    private LiveClassroomDetailModel detailModel;

    private LiveClassroomItemBean classroomItemBean; // 详情页面的bean

    /**
     * Set only after a detail re-fetch succeeds. If an apply or cancel succeeds but its re-fetch
     * fails, this stays false.
     */
    private boolean isDataChanged; // 数据是否改变了

    /**
     * A static helper taking a Context, distinct from Activity's own no-argument getIntent() that
     * onCreate calls to read the extra back.
     */
    public static Intent getIntent(Context cxt, LiveClassroomItemBean itemBean) {
        Intent intent = new Intent(cxt, LiveClassroomDetailActivity.class);
        intent.putExtra(LiveClassroomDetailActivity.KEY_CLASSROOM_ITEM_BEAN, itemBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_live_classroom_detail);
        mBinding.setActivity(this);

        // Must be read before the detail model is built, which takes it. The cast expects the
        // caller to have used this key with a LiveClassroomItemBean.
        classroomItemBean = (LiveClassroomItemBean) getIntent().getSerializableExtra(KEY_CLASSROOM_ITEM_BEAN);

        mTitleBar = new CommonTitleBar(getResources(), R.string.slp_live_classroom_detail_title);
        setTitleBar(mBinding.titleViewStub, mTitleBar);

        mCommonCodeModel = new CommonCodeModel(getResources());
        mBinding.setCommonCodeModel(mCommonCodeModel);

        detailModel = new LiveClassroomDetailModel(getResources(),
                classroomItemBean,
                mCommonCodeModel.getAvailableCourses(),
                mCommonCodeModel.getGrades4Period(),
                mCommonCodeModel.getAllSubscribeStatus()
                        );
        mBinding.setDetailModel(detailModel);

        mRequestService = RequestClient.buildService(getApplicationContext(), StudyRequestService.class);

    }

    /* 手动将状态传回到列表页面 */
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which by default finishes the activity and
        // delivers the result to the list.
        if (isDataChanged){
            Intent intent = new Intent();
            intent.putExtra(KEY_CLASSROOM_ITEM_BEAN, classroomItemBean);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    /**
     * Fetches the classroom by its live lesson id. On success it overwrites the same eight fields
     * the list copies back; a failure only shows a toast and leaves the bean and flag unchanged.
     */
    private void loadClassroomDetail() {
        Observable<LiveClassroomItemBean> observable = mRequestService.getClassroomDetail(classroomItemBean.getLive_lesson_id());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveClassroomItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without a network a generic toast is shown; otherwise the server's
                        // native error code is mapped to a message resource.
                        if (!SlpNetworkManager.isNetwrokEnable(LiveClassroomDetailActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(
                                    ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(LiveClassroomItemBean newItemBean) {
                        classroomItemBean.setApply_count(newItemBean.getApply_count());
                        classroomItemBean.setApply_state(newItemBean.getApply_state());
                        classroomItemBean.setLesson_state(newItemBean.getLesson_state());

                        classroomItemBean.setDuration(newItemBean.getDuration());
                        classroomItemBean.setEnd_date(newItemBean.getEnd_date());
                        classroomItemBean.setStart_date(newItemBean.getStart_date());
                        classroomItemBean.setSynopsis(newItemBean.getSynopsis());
                        classroomItemBean.setTitle(newItemBean.getTitle());

                        // Marks the bean for return on back, then notifyChange makes the bindings
                        // re-read the detail model.
                        isDataChanged = true;
                        detailModel.notifyChange();
                    }
                });
    }

    /**
     * Posts the apply request. Success carries no data, so a detail re-fetch follows to pick up
     * the new apply state and count.
     */
    public void onClickApply(View view) {
        Observable<Void> observable = mRequestService.postClassroomApply(classroomItemBean.getLive_lesson_id());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(LiveClassroomDetailActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(
                                    ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        loadClassroomDetail(); // 数据有变, 重新拉取数据
                    }
                });
    }

    public void onClickGoto(View view) {
        showToast("====启动阿凡题 未开发====");
    }

    /**
     * Mirrors onClickApply with the cancel request: the same error toasts, and success re-fetches
     * the detail.
     */
    public void onClickCancelApply(View view) {
        Observable<Void> observable = mRequestService.postClassroomCancel(classroomItemBean.getLive_lesson_id());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(LiveClassroomDetailActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(
                                    ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        loadClassroomDetail(); // 数据有变, 重新拉取数据
                    }
                });
    }
}
