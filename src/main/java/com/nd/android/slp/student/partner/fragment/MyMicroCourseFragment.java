/*
 * Lists the user's micro courses, filtered by a status spinner and a course spinner and loaded ten
 * at a time by offset. A swipe refresh, a new spinner selection or a tap on the empty or error
 * state reloads from offset 0; scrolling to the last item requests the next page at the adapter's
 * real item count. bindingData clears the adapter for a first page and appends otherwise, while
 * CommonLoadingState moves between loading, finished, empty and error. Tapping an item opens its
 * video unless its status says decoding or error.
 */
package com.nd.android.slp.student.partner.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.android.slp.student.partner.adapter.MicroCourseAdapter;
import com.nd.android.slp.student.partner.adapter.SpnCommonArrayAdapter;
import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.EMicroCourseStatus;
import com.nd.android.slp.student.partner.entity.MicroCourseInfo;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.net.response.MicroCoursesResponse;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.SlpStuPartnerFragmentMyMicroCourseBinding;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMicroCourseFragment extends BaseBindingFragment {
    private Context mContext;
    /**
     * Shared with the layout binding and the state stub; every load path updates it.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private MicroCourseAdapter mAdapter;
    private SlpStuPartnerFragmentMyMicroCourseBinding mBinding;
    private List<CommonCodeItemBean> mStatusList;
    private List<CommonCodeItemBean> mCourseList;

    private Spinner mSpinnerStatus;
    private Spinner mSpinnerCourse;
    private CommonCodeItemBean mStatusSelected;
    private CommonCodeItemBean mCourseSelected;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is always inflated under SLP_Theme, whatever theme the host activity uses.
        LayoutInflater contentInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.SLP_Theme));
        // No parent is given, so the root gets no layout params from the container.
        mBinding = DataBindingUtil.inflate(contentInflater, R.layout.slp_stu_partner_fragment_my_micro_course, null, false);
        View view = mBinding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Application context, used below for the layout manager and for the toasts in bindingData
        // and openVideo.
        mContext = getActivity().getApplicationContext();

        mSpinnerStatus = (Spinner) view.findViewById(R.id.spn_status);
        mSpinnerCourse = (Spinner) view.findViewById(R.id.spn_course);

        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        initRecyclerView();

        // Spinners are set up last. Once laid out, each reports its initial selection, which fills
        // mStatusSelected and mCourseSelected and triggers the first load.
        initSpinner();
    }

    private void initRecyclerView() {
        mAdapter = new MicroCourseAdapter(getActivity());

        mAdapter.setOnItemClickListener(mOnItemClickListener);

        mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        mBinding.myRecyclerViewExt.setAdapter(mAdapter);

        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);

        mBinding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up puts the default footer back so it can show again at the end of the
                // list.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int lastVisiblePosition) {
                // The next page starts at the count of data items; with 10 loaded, the request
                // uses offset 10.
                onLoadData(mAdapter.getRealItemCount());
            }
        });
    }

    private void onRefresh() {
        // Shows the loading state before asking for the first page.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        onLoadData(0);
    }

    private void onLoadData(int offset) {

        // No request is made until both spinners have a selection. The first initial selection
        // arrives while the other field is still null and returns here; the second one performs
        // the load.
        if (mStatusSelected == null || mCourseSelected == null) {
            return;
        }

        // Captured so the callbacks can tell a first page from a later one.
        final int finalOffset = offset;
        // Empty codes come from the prepended all entries; the page size is fixed at 10.
        SlpStudentNetBiz.getMyMicroCourses(mCourseSelected.getCode(), "", mStatusSelected.getCode(), 10, offset, new IBizCallback<MicroCoursesResponse>() {

            @Override
            public void onSuccess(MicroCoursesResponse microCoursesResponse) {
                // Set before binding, since bindingData may replace it with EMPTY.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                bindingData(finalOffset, microCoursesResponse);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String errorDetail) {
                // A failed first page shows the error state; a failed later page keeps the loaded
                // list and only shows a toast.
                if (finalOffset == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                } else {
                    Toast.makeText(getActivity(), com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                }

                // The footer is removed on failure as well as on success.
                mAdapter.removeFooterView();
            }
        });
    }

    /**
     * Synchronized on the fragment instance, so two responses bind one at a time.
     */
    private synchronized void bindingData(int offset, MicroCoursesResponse microCoursesResponse) {

        // Offset 0 replaces the list, so a refresh or filter change never mixes in rows from the
        // previous query.
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }

        List<MicroCourseInfo> items = microCoursesResponse.getItems();
        int itemCount = 0;
        if (items != null) {
            itemCount = items.size();
            mAdapter.addAll(items);
            // Later pages are requested at getRealItemCount(), so offset is where the new rows
            // begin: offset 10 with 10 items notifies positions 10 to 19.
            mAdapter.notifyItemRangeInserted(offset, itemCount);
        }

        // A null or empty page means EMPTY on the first page and a no-more-data toast on later
        // pages.
        if (itemCount == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(mContext, R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
        mAdapter.removeFooterView();
    }

    private void initSpinner() {

        //status spinner
        List<CommonCodeItemBean> statusCodeItems = SlpDataStoreFactory.getCodeList(CodeTable.MICRO_COURSE_STATUS);
        mStatusList = new ArrayList<>();
        String status = getString(R.string.slp_all_status);
        // The all-status entry is prepended, so spinner position 0 maps to it and position n maps
        // to code item n-1.
        mStatusList.add(new CommonCodeItemBean(status, "" ));
        mStatusList.addAll(statusCodeItems);

        SpnCommonArrayAdapter statusAdapter = new SpnCommonArrayAdapter(getActivity(), mStatusList);
        mSpinnerStatus.setAdapter(statusAdapter);
        mSpinnerStatus.setOnItemSelectedListener(mOnStatusSelectedListener);

        //course spinner
        mCourseList = new ArrayList<>();
        String allCourse = getString(R.string.slp_all_course);
        mCourseList.add(new CommonCodeItemBean(allCourse, "" ));
        UserInfoBiz infoBiz = UserInfoBiz.getInstance();
        // Course choices come from the current user's info rather than from a code table.
        List<? extends CommonCodeItemBean> availableCourses = UserInfoStudentUtil.getAvailableCourses(infoBiz.getUserInfo());
        mCourseList.addAll(availableCourses);

        SpnCommonArrayAdapter courseAdapter = new SpnCommonArrayAdapter(getActivity(), mCourseList);
        mSpinnerCourse.setAdapter(courseAdapter);
        mSpinnerCourse.setOnItemSelectedListener(mOnCourseSelectedListener);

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

        // Long clicks are ignored.
        @Override
        public void onItemLongClick(View view, Object item) {

        }

        @Override
        public void onItemClick(View view, Object item) {
            // The cast relies on this adapter holding MicroCourseInfo items.
            openVideo((MicroCourseInfo) item);
        }
    };

    private AdapterView.OnItemSelectedListener mOnStatusSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the list that includes the prepended entry, so it is used directly.
            mStatusSelected = mStatusList.get(position);
            // Every selection, including the initial one, restarts from offset 0.
            MyMicroCourseFragment.this.onRefresh();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemSelectedListener mOnCourseSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            mCourseSelected = mCourseList.get(position);
            MyMicroCourseFragment.this.onRefresh();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private void openVideo(MicroCourseInfo item) {
        // Nothing happens for a null item or one without content.
        if (item != null && item.getContent() != null) {

            String status = item.getStatus();

            // The status string is mapped to an EMicroCourseStatus; an unmatched status gives null
            // and the tap does nothing.
            EMicroCourseStatus enumType = CommonBiz.getEnumType(EMicroCourseStatus.class, status);
            if (enumType != null) {
                switch (enumType) {
                    case decoding:
                        Toast.makeText(mContext, R.string.slp_video_decoding, Toast.LENGTH_SHORT).show();
                        break;
                    case error:
                        Toast.makeText(mContext, R.string.slp_video_decode_error, Toast.LENGTH_SHORT).show();
                        break;
                    // Any other known status opens the video through PartnerIntentHelp.
                    default:
                        PartnerIntentHelp.openVideo(getActivity(), item);
                        break;
                }
            }


        }
    }

}
