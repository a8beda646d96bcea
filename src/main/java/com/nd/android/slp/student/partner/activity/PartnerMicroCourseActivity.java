/*
 * Lists another user's micro courses for a course code, ten at a time, and opens the video of a
 * tapped course. The static getIntent builds the launch intent with the "user_id" and
 * "course_code" extras that onCreate reads back. onRefresh and the scroll listener call onLoadData
 * with an offset, and bindingData clears or appends the adapter's items accordingly. Item clicks
 * go to openVideo, which checks the course status before handing off to PartnerIntentHelp.
 */
package com.nd.android.slp.student.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.android.slp.student.partner.adapter.MicroCourseAdapter;
import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.EMicroCourseStatus;
import com.nd.android.slp.student.partner.entity.MicroCourseInfo;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.net.response.MicroCoursesResponse;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.ActivityPartnerMicroCourseBinding;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.List;

public class PartnerMicroCourseActivity extends BaseBindingActivity {

    private static final String TAG = PartnerMicroCourseActivity.class.getSimpleName();

    private ActivityPartnerMicroCourseBinding mBinding;
    private String mUserId;
    private String mCourseCode;
    private MicroCourseAdapter mAdapter;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Taps open the course video; long presses are ignored.
     */
    private MicroCourseAdapter.OnItemClickListener mOnItemClickListener = new MicroCourseAdapter.OnItemClickListener
            () {

        @Override
        public void onItemClick(final View v, final Object object) {
            openVideo((MicroCourseInfo) object);
        }

        @Override
        public void onItemLongClick(final View v, final Object object) {

        }
    };

    /**
     * A static overload with parameters. The no-argument getIntent() called in onCreate is still
     * the Activity's own method, which returns the launching intent.
     */
    public static Intent getIntent(Context context, String uid, String courseCode) {
        Intent intent = new Intent();
        intent.putExtra("user_id", uid);
        intent.putExtra("course_code", courseCode);
        intent.setClass(context, PartnerMicroCourseActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_partner_micro_course);
        // getExtras() returns null when the intent carries no extras, so this activity must be
        // started with the intent built by the static getIntent above.
        mUserId = getIntent().getExtras().getString("user_id");
        mCourseCode = getIntent().getExtras().getString("course_code");
        CommonTitleBar titleBar = new CommonTitleBar(getResources(), R.string.slp_others_micro_course);
        setTitleBar(mBinding.titleViewStub, titleBar);
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        initRecyclerView();
        onRefresh();
    }

    private void initRecyclerView() {
        mAdapter = new MicroCourseAdapter(this);

        mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerViewExt.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.d(TAG, "onRefresh..");
            onRefresh();
        });
        mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int position) {
                Log.d(TAG, "onLastItemVisible..");
                // The next page's offset is taken from the adapter's current item count.
                onLoadData(mAdapter.getItemCount());
            }
        });
    }

    /**
     * Sets the loading state first, then requests from offset 0, so a successful reply replaces
     * the list.
     */
    private void onRefresh() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        onLoadData(0);
    }

    private void onLoadData(final int offset) {
        // Requests at most 10 courses per page for this course code and user.
        SlpStudentNetBiz.getPartnerMicroCourses(mCourseCode, mUserId, 10, offset, new IBizCallback<MicroCoursesResponse>
                () {
            @Override
            public void onSuccess(final MicroCoursesResponse response) {
                // FINISHED is set before binding, and bindingData may still switch to EMPTY for an
                // empty first page.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                bindingData(offset, response);
            }

            @Override
            public void onFailure(int code, String msg, String response) {
                // Only a first-page failure switches to the error state, whose click retries via
                // onRefresh. A failure while paging keeps the list and shows a toast.
                if (offset == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                } else {
                    Toast.makeText(PartnerMicroCourseActivity.this,
                            com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT)
                            .show();
                }
                mAdapter.removeFooterView();
            }
        });
    }

    /**
     * Offset 0 clears the adapter before adding. A null item list counts as zero items. For
     * example, offset 10 with 4 items reports positions 10 to 13 as inserted, while zero items
     * shows the empty state on the first page and a no-more-data toast later.
     */
    private synchronized void bindingData(final int offset, @NonNull final MicroCoursesResponse response) {
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        int length = 0;
        List<MicroCourseInfo> items = response.getItems();
        if (null != items) {
            length = items.size();
            mAdapter.addAll(items);
            mAdapter.notifyItemRangeInserted(offset, length);
        }
        if (length == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(getApplicationContext(), R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
        // The footer is removed in every case, including when nothing was added.
        mAdapter.removeFooterView();
    }

    @Override
    public void onClickEmptyState(View view) {
        onRefresh();
    }

    @Override
    public void onClickErrorState(View view) {
        onRefresh();
    }

    private void openVideo(MicroCourseInfo info) {
        // Courses without content are ignored, because there is nothing to play.
        if (null == info || null == info.getContent()) {
            return;
        }

        // Maps the status string to the enum. When that returns null, the tap does nothing.
        EMicroCourseStatus microCourseStatus = CommonBiz.getEnumType(EMicroCourseStatus.class, info.getStatus());
        if (microCourseStatus == null) {
            return;
        }

        // Videos still decoding or that failed to decode only show a toast; any other status opens
        // the player through PartnerIntentHelp.
        switch (microCourseStatus) {
            case decoding:
                Toast.makeText(getApplicationContext(), R.string.slp_video_decoding,
                        Toast.LENGTH_SHORT).show();
                break;
            case error:
                Toast.makeText(getApplicationContext(), R.string.slp_video_decode_error,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                PartnerIntentHelp.openVideo(this, info);
                break;
        }
    }
}
