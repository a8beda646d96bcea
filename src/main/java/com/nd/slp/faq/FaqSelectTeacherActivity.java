/*
 * Lets the user pick a teacher for a course and returns the choice to the caller. loadUsed clears
 * the list and fetches the used teachers. Only after that request completes does loadOptional
 * fetch the optional ones, and both append to mData under their own group title. Tapping a row
 * returns userId and userName with RESULT_OK, while back or the title's left button returns
 * RESULT_CANCELED. Search changes and error retries restart the whole two-step load.
 */
package com.nd.slp.faq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.DividerGridItemDecoration;
import com.nd.slp.faq.adapter.FaqSelectTeacherAdapter;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqSelectTeacherBinding;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.student.faq.network.bean.SelectTeachersBean;
import com.nd.slp.faq.vm.SelectTeacherItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaqSelectTeacherActivity extends BaseBindingActivity {

    /**
     * Row limits passed to getUsedTeacher and getOptionalTeacher respectively.
     */
    private static final int USED_PER_LOADING = 5;
    private static final int OPTIONAL_PER_LOADING = 20;
    private final static String KEY_COURSE_CODE = "KEY_COURSE_CODE";

    private String mCourseCode;
    private SlpFaqActivityFaqSelectTeacherBinding mBinding;
    private FaqSelectTeacherAdapter mAdapter;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private final CommonSearchModel mSearchModel = new CommonSearchModel();
    private final List<SelectTeacherItemModel> mData = new ArrayList<>();
    /**
     * Holds whichever request is running, used or optional, so a new loadUsed can cancel it and
     * keep late results out of the freshly cleared list.
     */
    private Subscription mSubscription;

    /**
     * @param oldTeacher 当前已邀请的老师
     */
    public static void launchForResult(Activity context, String courseCode, String oldTeacher, int requestCode) {
        // Starts the picker for a result; the chosen teacher comes back to the caller under
        // requestCode as the userId and userName extras.
        Intent intent = new Intent(context, FaqSelectTeacherActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(KEY_COURSE_CODE, courseCode);
        intent.putExtra(KEY_CURRENT_INVITE_TEACHER, oldTeacher);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_faq_select_teacher);
        mBinding.setLoadingState(mCommonLoadingState);

        setTitleBar(mBinding.titleViewStub, R.string.slp_faq_select_teacher_title);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        // Without the extra, mCourseCode stays null and is passed as is to both teacher requests.
        if (getIntent().hasExtra(KEY_COURSE_CODE)) {
            mCourseCode = getIntent().getStringExtra(KEY_COURSE_CODE);
        }

        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.myRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, R.drawable.slp_faq_divider_item));

        mAdapter = new FaqSelectTeacherAdapter(mData);
        mAdapter.setOnItemClickListener(new FaqSelectTeacherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SelectTeacherItemModel model) {
                // userId and userName are the extras the caller reads from the result; finish
                // closes the picker right away.
                Intent data = new Intent();
                data.putExtra("userId", model.getUserId());
                data.putExtra("userName", model.getUserName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mBinding.myRecyclerView.setAdapter(mAdapter);

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        // The loading state set just above is replaced by loadOptional's completion or by either
        // error callback.
        loadUsed();
    }


    /**
     * Extra key under which launchForResult stores the currently invited teacher.
     */
    private static final String KEY_CURRENT_INVITE_TEACHER = "current_invite_teacher";
    private void loadUsed() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Clears before requesting, so a search or retry never mixes old rows with new ones; the
        // rows that onNext adds appear only when loadOptional completes.
        mData.clear();
        mAdapter.notifyDataSetChanged();

        mSubscription = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .getUsedTeacher(mCourseCode, mSearchModel.getSearchText().trim(), USED_PER_LOADING, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectTeachersBean>() {
                    @Override
                    public void onCompleted() {
                        // Chaining from onCompleted means the optional group loads only after the
                        // used request succeeded, which keeps the used group ahead of it in mData.
                        loadOptional();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either step drops every row already added and shows the
                        // error view, whose retry restarts with loadUsed.
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }

                    @Override
                    public void onNext(SelectTeachersBean selectTeachersBean) {
                        for (int i = 0; i < selectTeachersBean.getItems().size(); i++) {
                            String groupType = null;
                            // Only the first row of each group carries the group title; the other
                            // rows get null.
                            if (i == 0) {
                                groupType = getString(R.string.slp_faq_used_teacher_group_title);
                            }
                            mData.add(new SelectTeacherItemModel(getResources(), selectTeachersBean.getItems().get(i), groupType));
                        }
                    }
                });
    }

    private void loadOptional() {
        mSubscription = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .getOptionalTeacher(mCourseCode, mSearchModel.getSearchText().trim(), OPTIONAL_PER_LOADING, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectTeachersBean>() {
                    @Override
                    public void onCompleted() {
                        // The only notify that shows both groups happens here, after all rows were
                        // added.
                        mAdapter.notifyDataSetChanged();
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }

                    @Override
                    public void onNext(SelectTeachersBean selectTeachersBean) {
                        for (int i = 0; i < selectTeachersBean.getItems().size(); i++) {
                            String groupType = null;
                            if (i == 0) {
                                groupType = getString(R.string.slp_faq_optional_teacher_group_title);
                            }
                            mData.add(new SelectTeacherItemModel(getResources(), selectTeachersBean.getItems().get(i), groupType));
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
        // Back always reports RESULT_CANCELED, so the caller can tell a dismissed picker from a
        // choice.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        // Whitespace-only text is ignored. Any other change, including clearing the field, shows
        // the loading view and restarts the two-step load.
        if (!TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(s.toString().trim())) {
            return;
        }
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadUsed();
    }

    @Override
    public void onClickErrorState(View view) {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadUsed();
    }
}
