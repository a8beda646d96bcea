/*
 * Shows one partner's micro courses for one course code as a paged list, ten items per request.
 * The fragment reads the user id and course code from its arguments. Each resume, pull-to-refresh
 * or tap on the empty or error view restarts loading at offset 0, and reaching the last visible
 * item requests the next page at the current item count. Every response goes through bindingData,
 * which clears the list for the first page and appends for later pages. The shared loading state
 * drives the loading, finished, empty and error views, and tapping an item opens its video unless
 * its status says it cannot play yet.
 */
package com.nd.android.slp.student.partner.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.nd.sdp.android.cmp.slp.student.partner.databinding.SlpStuPartnerFragmentPartnerMicroCourseBinding;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

import java.util.List;

public class PartnerMicroCourseFragment extends BaseBindingFragment {
    private String mUserId;
    private String mCourseCode;

    private SlpStuPartnerFragmentPartnerMicroCourseBinding mBinding;
    private MicroCourseAdapter mAdapter;
    private Context mContext;

    /**
     * Bound to the layout and to the state view stub, so every setState call here changes what is
     * shown: LOADING on refresh, FINISHED on success, and EMPTY or ERROR only for the first page.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();


    /**
     * 同窗微课列表
     * @param userId 用户id
     * @param courseCode 同窗微课课程编号
     * @return PartnerMicroCourseFragment
     */
    public static PartnerMicroCourseFragment newInstance(String userId,String courseCode) {
        PartnerMicroCourseFragment fragment = new PartnerMicroCourseFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onViewCreated, or both fields stay null.
        bundle.putString("user_id", userId);
        bundle.putString("course_code", courseCode);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Wrapping the inflater in SLP_Theme makes the layout take that theme whatever the host
        // activity uses.
        Context context = new ContextThemeWrapper(getActivity(), R.style.SLP_Theme);
        inflater = inflater.cloneInContext(context);
        // Passing a null parent with attach false leaves the root detached, and the fragment
        // framework attaches the returned view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_stu_partner_fragment_partner_micro_course, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();

        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        // Without arguments, mUserId and mCourseCode stay null and are still sent as-is in every
        // request.
        if (getArguments() != null) {
            mUserId = getArguments().getString("user_id");
            mCourseCode = getArguments().getString("course_code");
        }

        // Nothing is loaded here; the first request comes from onResume, which runs after the view
        // has been created.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new MicroCourseAdapter(getActivity());
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerViewExt.setAdapter(mAdapter);
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() ->
                onRefresh()
        );

        mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int lastVisiblePosition) {
                // The next page starts where the adapter's item count ends: with 20 items loaded,
                // the request asks for offset 20 and limit 10.
                onLoadData(mAdapter.getRealItemCount());
            }
        });
    }

    private void onRefresh() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // Offset 0 makes bindingData clear the adapter before adding, so a refresh replaces the
        // list rather than extending it.
        onLoadData(0);
    }

    private void onLoadData(final int offset) {
        SlpStudentNetBiz.getPartnerMicroCourses(mCourseCode, mUserId, 10,
                offset, new IBizCallback<MicroCoursesResponse>() {
                    @Override
                    public void onSuccess(MicroCoursesResponse data) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);

                        bindingData(offset, data);
                    }

                    @Override
                    public void onFailure(int code, String reason, String stackTrace) {
                        // A failed first page shows the error state, and tapping it refreshes; a
                        // failed later page only shows a toast, so the items already loaded stay
                        // visible.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(mContext, com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                        }

                        // The footer is removed on failure as well as on success, so it does not
                        // stay on screen after the request ends.
                        mAdapter.removeFooterView();
                    }
                });
    }

    /**
     * The order of steps matters: the list is cleared only for offset 0, then new items are
     * appended after the existing ones.
     */
    private synchronized void bindingData(int offset, MicroCoursesResponse data) {
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        int size = 0;
        List<MicroCourseInfo> items = data.getItems();
        if (items != null) {
            size = items.size();
            mAdapter.addAll(items);
            // The inserted range assumes the adapter held exactly offset items before; for
            // example, offset 10 with 10 new items notifies positions 10 to 19.
            mAdapter.notifyItemRangeInserted(offset, size);
        }

        // size stays 0 both for a null list and for an empty one; for the first page that means
        // the EMPTY state, and for a later page a "no more data" toast.
        if (size == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(mContext, R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();;
            }
        }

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

    private MicroCourseAdapter.OnItemClickListener mOnItemClickListener = new MicroCourseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object data) {
            openVideo((MicroCourseInfo) data);
        }

        @Override
        public void onItemLongClick(View view, Object data) {

        }
    };

    private void openVideo(MicroCourseInfo info) {
        // A click on an item without content does nothing.
        if (info == null || info.getContent() == null) {
            return;
        }
        // If the status string maps to no enum value, status is null and the click is ignored
        // without any message.
        EMicroCourseStatus status = CommonBiz.getEnumType(EMicroCourseStatus.class, info.getStatus());
        if (status != null) {
            switch (status) {
                case decoding:
                    Toast.makeText(mContext, R.string.slp_video_decoding, Toast.LENGTH_SHORT).show();
                    break;
                case error:
                    Toast.makeText(mContext, R.string.slp_video_decode_error, Toast.LENGTH_SHORT).show();
                    break;
                // Every status other than decoding and error opens the video.
                default:
                    PartnerIntentHelp.openVideo(getActivity(), info);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The refresh runs on every resume, so coming back to this screen reloads the list from
        // the first page.
        onRefresh();
    }
}
