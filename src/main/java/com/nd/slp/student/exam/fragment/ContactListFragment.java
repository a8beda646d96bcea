/*
 * Shows a vertical consult list with pull-to-refresh and load-more, and hands the data work to a
 * ContactItemPresenter. The base class creates the presenter, and the presenter gets the fragment
 * arguments once the view exists. It answers through the IContactItemView callbacks, which replace
 * or extend the single backing list and redraw the adapter. Pull gestures on the swipe layout go
 * straight to the presenter's refresh and load-more calls, and the load outcome it reports is
 * passed back to the layout.
 */
package com.nd.slp.student.exam.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.slp.exam.teacher.constant.ELoadDataStatus;
import com.nd.slp.exam.teacher.entity.ConsultInfo;
import com.nd.slp.exam.teacher.fragment.BaseFragment;
import com.nd.sdp.slp.sdk.teacer.util.APIDiffUtil;
import com.nd.slp.exam.teacher.widget.recyclerview.ListItemDecoration;
import com.nd.slp.exam.teacher.widget.recyclerview.SwipePullLayout;
import com.nd.slp.exam.teacher.widget.recyclerview.SwipePullLayoutWithEmpty;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.ConsultAdapter;
import com.nd.slp.student.exam.presenter.ContactItemPresenter;
import com.nd.slp.student.exam.view.IContactItemView;

import java.util.ArrayList;
import java.util.List;

public class ContactListFragment extends BaseFragment<IContactItemView, ContactItemPresenter> implements IContactItemView {

    private SwipePullLayoutWithEmpty mSplContact;
    private ConsultAdapter mAdapter;

    /**
     * Backing list handed to ConsultAdapter in initView; the callbacks clear and refill this same
     * instance and never reassign the field.
     */
    private List<ConsultInfo.Items> mItemsList = new ArrayList<>();

    /**
     * Packs the consult info (serialized), its offset and the consult type into the arguments
     * bundle, which afterCreateView later passes whole to the presenter's init.
     */
    public static ContactListFragment newInstance(ConsultInfo consultInfo, int consultInfoOffset, int consultType) {
        ContactListFragment instance = new ContactListFragment();
        Bundle args = new Bundle();
        args.putSerializable("consult_info", consultInfo);
        args.putInt("consult_info_offset", consultInfoOffset);
        args.putInt("consult_type", consultType);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected ContactItemPresenter createPresenter() {
        return new ContactItemPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.slp_exam_fragment_contact_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterCreateView(View v) {
        super.afterCreateView(v);
        // initView must run first because it creates mSplContact and mAdapter, which the refresh,
        // load-more and status callbacks use once the presenter starts answering.
        initView();
        mPresenter.init(getArguments());
    }

    private void initView() {
        mSplContact = (SwipePullLayoutWithEmpty) findViewById(R.id.spl_contact);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSplContact.setLayoutManager(layoutManager);

        ContextThemeWrapper contentThemeWrapper = new ContextThemeWrapper(getActivity(), getContentThemeResId());
        // Divider styled through a wrapper of the content theme, with its height from dimens, a
        // fixed color and withFooter(true) set on the decoration.
        ListItemDecoration itemDecoration = new ListItemDecoration(contentThemeWrapper).withOrientation(LinearLayoutManager.VERTICAL)
                .withDividerUnit(getResources().getDimensionPixelOffset(com.nd.slp.teacher.exam.R.dimen.slp_common_divider_height))
                .withDividerColor(APIDiffUtil.getColor(contentThemeWrapper, com.nd.slp.teacher.exam.R.color.slp_student_exam_color_efefef))
                .withFooter(true);
        mSplContact.addItemDecoration(itemDecoration);
        mSplContact.setSwipePullListener(onSwipePullListener);
        mAdapter = new ConsultAdapter(getActivity(), mItemsList);
        mSplContact.setAdapter(mAdapter);
    }

    private SwipePullLayout.OnSwipePullListener onSwipePullListener = new SwipePullLayout.OnSwipePullListener() {
        @Override
        public void onRefresh() {
            mPresenter.refreshData();
        }

        @Override
        public void onLoad() {
            mPresenter.loadMore();
        }
    };

    @Override
    public void refreshData(ConsultInfo items) {
        // Replaces the whole list with the refreshed page; items.getItems() must not be null,
        // since addAll rejects a null collection.
        mItemsList.clear();
        mItemsList.addAll(items.getItems());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(ConsultInfo items) {
        // Appends the next page after the current rows; items that repeat across pages are not
        // filtered out.
        mItemsList.addAll(items.getItems());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadData(ELoadDataStatus status, boolean hasMoreData) {
        // Passes the presenter's status and hasMoreData flag to the swipe layout unchanged.
        mSplContact.onLoadData(status, hasMoreData);
    }

    public void search(String keyWord) {
        // Hands the keyword to the presenter unchanged.
        mPresenter.search(keyWord);
    }

}
