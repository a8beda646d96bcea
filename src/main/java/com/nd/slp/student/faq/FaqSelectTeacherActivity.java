/*
 * Lets the user pick a teacher for a course and hands the chosen teacher's id and name back to the
 * calling activity. Loading is two chained requests that fill one list, mData: loadUsed clears it
 * and fetches up to 5 previously used teachers, and only when that completes does loadOptional
 * append up to 20 optional ones. The adapter is refreshed once, after the second step. Both steps
 * store their request in mSubscription, so a search, a retry or onDestroy cancels whichever step
 * is running. Tapping a row returns RESULT_OK, and back or the title's left button returns
 * RESULT_CANCELED.
 */
package com.nd.slp.student.faq;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.DividerGridItemDecoration;
import com.nd.slp.student.faq.adapter.FaqSelectTeacherAdapter;
import com.nd.slp.student.faq.databinding.ActivityFaqSelectTeacherBinding;
import com.nd.slp.student.faq.network.FaqRequestService;
import com.nd.slp.student.faq.network.bean.SelectTeachersBean;
import com.nd.slp.student.faq.vm.SelectTeacherItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择小老师
 */
public class FaqSelectTeacherActivity extends BaseBindingActivity {

    private static final String KEY_COURSE_CODE = "KEY_COURSE_CODE";
    private static final String KEY_CURRENT_INVITE_TEACHER = "current_invite_teacher";
    /**
     * Page sizes for the two requests; both always ask for offset 0, so only the first page of
     * each group is shown.
     */
    private static final int USED_PER_LOADING = 5;
    private static final int OPTIONAL_PER_LOADING = 20;

    private ActivityFaqSelectTeacherBinding mBinding;

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private final CommonSearchModel mSearchModel = new CommonSearchModel();

    /**
     * Backing list for the adapter, filled in place by both load steps: used teachers first, then
     * optional ones.
     */
    private final List<SelectTeacherItemModel> mData = new ArrayList<>();

    private FaqSelectTeacherAdapter mAdapter;
    private String mCourseCode;
    /**
     * Holds whichever of the two chained requests is current, so one unsubscribe stops the chain
     * at either step.
     */
    private Subscription mSubscription;

    /**
     * 跳转到该页面，选择完后可回传数据
     *
     * @param context             context
     * @param courseCode          课程码，用于获取小老师列表
     * @param curInviteTeacherUid 当前的邀请小老师
     * @param requestCode         跳转码
     */
    public static void launchForResult(Activity context, String courseCode, String curInviteTeacherUid, int requestCode) {

        Intent intent = new Intent(context, FaqSelectTeacherActivity.class);
        Bundle bundle = new Bundle();

        intent.putExtra(KEY_COURSE_CODE, courseCode);
        intent.putExtra(KEY_CURRENT_INVITE_TEACHER, curInviteTeacherUid);
        intent.putExtras(bundle);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_select_teacher);
        mBinding.setLoadingState(mCommonLoadingState);

        setTitleBar(mBinding.titleViewStub, R.string.slp_faq_select_teacher_title);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        // If the extra is absent, mCourseCode stays null and is passed to both requests as is.
        if (getIntent().hasExtra(KEY_COURSE_CODE)) {
            mCourseCode = getIntent().getStringExtra(KEY_COURSE_CODE);
        }

        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerView.addItemDecoration(new DividerGridItemDecoration(this,
                com.nd.slp.student.baselibrary.R.drawable.slp_divider_item));

        mAdapter = new FaqSelectTeacherAdapter(mData);
        mAdapter.setOnItemClickListener(new FaqSelectTeacherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SelectTeacherItemModel model) {

                Intent intent = new Intent();
                // The result uses the literal keys "userId" and "userName", not
                // KeyConfig.KEY_USER_ID ("user_id"), so the caller must read these exact strings.
                intent.putExtra("userId", model.getUserId());
                intent.putExtra("userName", model.getUserName());
                setResult(RESULT_OK, intent);

                finish();
            }
        });
        mBinding.myRecyclerView.setAdapter(mAdapter);

        // The first load starts in LOADING; only the callbacks move the state on, to FINISHED or
        // ERROR.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadUsed();
    }

    private void loadUsed() {
        // Cancels an in-flight chain so its late results are not appended after the list has been
        // cleared for a new query.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Clearing and notifying at once removes the old rows before the new query is sent.
        mData.clear();
        mAdapter.notifyDataSetChanged();

        FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        Observable<SelectTeachersBean> observable = service.getUsedTeacher(
                mCourseCode, mSearchModel.getSearchText().trim(), USED_PER_LOADING, 0);
        // The network call runs on the IO scheduler and the callbacks on the main thread, because
        // they change mData and the views.
        mSubscription = observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<SelectTeachersBean>() {
                      @Override
                      public void onCompleted() {
                          // The optional request starts only after the used request completes;
                          // after an error, onError runs instead and the chain stops.
                          loadOptional();
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Any used teachers already added are dropped, so the error state never
                          // shows a partial list.
                          mData.clear();
                          mAdapter.notifyDataSetChanged();
                          mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                      }

                      @Override
                      public void onNext(SelectTeachersBean bean) {

                          // Only the first item of a group gets the header title. For example,
                          // with 3 items, index 0 gets the title and 1 and 2 get null. An empty
                          // group gets no header row.
                          for (int i = 0; i < bean.getItems().size(); i++) {
                              String groupTitle = null;
                              if (i == 0) {
                                  groupTitle = getString(R.string.slp_faq_used_teacher_group_title);
                              }
                              // Used rows are added without notifying; they appear with the
                              // optional rows when loadOptional completes.
                              mData.add(new SelectTeacherItemModel(getResources(), bean.getItems().get(i), groupTitle));
                          }
                      }
                  });
    }

    private void loadOptional() {
        FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        Observable<SelectTeachersBean> observable = service.getOptionalTeacher(
                mCourseCode, mSearchModel.getSearchText().trim(), OPTIONAL_PER_LOADING, 0);
        // Replaces the finished first request in mSubscription, so a later unsubscribe cancels
        // this step instead.
        mSubscription = observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<SelectTeachersBean>() {
                      @Override
                      public void onCompleted() {
                          // This single notify shows the rows of both groups.
                          mAdapter.notifyDataSetChanged();
                          mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Clears the used rows added by the first step as well, matching the
                          // used step's error handling.
                          mData.clear();
                          mAdapter.notifyDataSetChanged();
                          mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                      }

                      @Override
                      public void onNext(SelectTeachersBean bean) {

                          for (int i = 0; i < bean.getItems().size(); i++) {
                              String groupTitle = null;
                              if (i == 0) {
                                  groupTitle = getString(R.string.slp_faq_optional_teacher_group_title);
                              }
                              mData.add(new SelectTeacherItemModel(getResources(), bean.getItems().get(i), groupTitle));
                          }
                      }
                  });
    }

    @Override
    public void onClickTitleLeft(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Cancels with no result data; the title bar's left button takes this same path.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSearchTextChanged(Editable s) {

        // Returns only when the text is non-empty but all whitespace. For example, "  " is
        // ignored, while "" reloads with no filter and "ab" reloads filtered, once per change.
        if (!(TextUtils.isEmpty(s.toString()) || !TextUtils.isEmpty(s.toString().trim()))) {
            return;
        }

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadUsed();
    }

    @Override
    public void onClickErrorState(View view) {
        // Retry restarts the whole chain from the used step and clears any leftover rows.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadUsed();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending request so its callbacks do not touch this activity's views after it is
        // destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
