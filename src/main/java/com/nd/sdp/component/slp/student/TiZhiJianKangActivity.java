/*
 * Shows a paged list of exam records fetched from a remote service and opens a report page when a
 * row is tapped. onCreate wires the list, adapter, pull-to-refresh and scroll-to-end listener,
 * then calls loadData(0). loadData requests ROWS_PER_LOADING rows at an offset on an IO thread and
 * hands the result to setViewModel on the main thread, which replaces or extends mData, the list
 * the adapter was built on. mIsRefreshing stops paging requests while one is outstanding, and
 * mCompositeSubscription holds running requests so a reload from offset 0 or onDestroy can cancel
 * them.
 */
package com.nd.sdp.component.slp.student;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.student.adapter.TiZhiJianKangAdapter;
import com.nd.sdp.component.slp.student.databinding.SlpActivityTiZhiJianKangBinding;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.component.slp.student.network.entity.TiZhiJianKangBean;
import com.nd.sdp.component.slp.student.network.entity.TiZhiJianKangItemBean;
import com.nd.sdp.component.slp.student.view.vm.TiZhiJianKangItemModel;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.adapter.DividerItemDecoration;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TiZhiJianKangActivity extends BaseBindingActivity {
    /**
     * Row limit per request; the next offset comes from the adapter's real item count, so after
     * two full pages the third request asks for offset 20.
     */
    private static final int ROWS_PER_LOADING = 10;

    private SlpActivityTiZhiJianKangBinding mBinding;
    private TiZhiJianKangAdapter mAdapter;
    private CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Passed by reference into the adapter, so rows changed here appear once notifyDataSetChanged
     * is called; all changes happen on the main thread through the Rx callbacks.
     */
    private final List<TiZhiJianKangItemModel> mData = new ArrayList<>();
    private CompositeSubscription mCompositeSubscription;
    /**
     * True from the moment a request is sent until its onNext or onError runs; it blocks further
     * page requests but never a reload from offset 0.
     */
    private boolean mIsRefreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_ti_zhi_jian_kang);
        // Must exist before the first loadData call, which adds to it and may clear it.
        mCompositeSubscription = new CompositeSubscription();
        mBinding.setActivity(this);
        setTitleBar(mBinding.titleViewStub, R.string.title_ti_zhi_jian_kang);
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.slp_student_tizhijiankang_list_divider);
        dividerDrawable.setBounds(0, 0, dividerDrawable.getMinimumWidth(), dividerDrawable.getMinimumHeight());
        mBinding.myRecyclerView.addItemDecoration(new DividerItemDecoration(dividerDrawable));
        mAdapter = new TiZhiJianKangAdapter(mData);
        mAdapter.setOnItemClickListener(new TiZhiJianKangAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TiZhiJianKangItemModel item) {
                // The placeholders {0}, {1} and {2} take the exam id, the URL-encoded exam name
                // and the exam type.
                String biz = UrlManager.getBaseWeb() + "#!/report/common/index?exam_id={0}&exam_name={1}&exam_type={2}&report_type=physicalhealth&mode=debug&client=phone&from_where=android&client_version=3";
                String bizUrl = MessageFormat.format(biz, item.getItemBean().getExam_id(),
                        ProtocolUtils.UriEncode(item.getItemBean().getExam_name()), item.getItemBean().getExam_type());
                // The finished report URL is encoded again as a whole so that it travels as the
                // single obj_url query value.
                String encodedToUrl = ProtocolUtils.UriEncode(bizUrl);
                // Only obj_title and obj_url are encoded; the other query values are appended as they are.
                String url = SlpComponent.STUDENT.getComponentUri()
                        + "/tzjk_detail?obj_id=" + item.getItemBean().getExam_id() + "&" +
                        "obj_title=" + ProtocolUtils.UriEncode(item.getItemBean().getExam_name()) + "&" +
                        "favorite_id=" + item.getItemBean().getFavorite_id() + "&" +
                        "is_favorite=" + item.getItemBean().isIs_collection() + "&" +
                        "obj_url=" + encodedToUrl + "&" +
                        SlpUrlTransferUtils.generateLanguageParam();
                AppFactory.instance().getIApfPage().goPage(TiZhiJianKangActivity.this, url);
            }
        });
        mBinding.myRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh reloads from offset 0, which also cancels any request still running.
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            loadData(0);
        });

        mBinding.myRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up restores the adapter's default footer, which each finished load
                // removes.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int lastPosition) {
                // The next page starts at the adapter's real item count; loadData ignores this
                // while a request is still outstanding.
                loadData(mAdapter.getRealItemCount());
            }
        });

        loadData(0);
    }

    /**
     * Offset 0 means a fresh load that will replace the list; a positive offset asks for the next
     * page to append.
     */
    private void loadData(final int offset) {
        // Repeated last-item callbacks during one fetch therefore send only one page request.
        if (mIsRefreshing && offset > 0) {
            return;
        }
        // A reload from 0 drops any request still running so its late page is not applied.
        if (offset == 0) {
            mCompositeSubscription.clear();
        }
        // Reset only in onNext and onError.
        mIsRefreshing = true;
        SLPClientService clientService = RequestClient.buildService(getApplicationContext(), SLPClientService.class);
        // The IO scheduler keeps the network call off the main thread, and observeOn brings the
        // callbacks back to it so mData and the views are touched there only.
        Subscription subscription = clientService.getTiZhiJianKangExams("STUDENT", offset, ROWS_PER_LOADING)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TiZhiJianKangBean>() {
                    // The flag and footer are already handled in onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page keeps the rows already shown and only shows a toast; a
                        // failed reload switches to the error state and empties the list.
                        if (offset > 0) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                            mData.clear();
                        }
                        // Both failure branches remove the footer and clear the flag so the user
                        // can retry by scrolling or by tapping the error state.
                        mAdapter.removeFooterView();
                        mAdapter.notifyDataSetChanged();
                        mIsRefreshing = false;
                    }

                    @Override
                    public void onNext(TiZhiJianKangBean bean) {
                        // The list is updated before the footer is removed and the flag cleared.
                        setViewModel(offset, bean);
                        mAdapter.removeFooterView();
                        mIsRefreshing = false;
                    }
                });
        // Kept so a later reload from offset 0 or onDestroy can cancel it.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Offset 0 with no items shows the empty state; a later page with no items shows a
     * no-more-data toast and leaves the list unchanged; otherwise each item is wrapped and
     * appended, e.g. offset 10 with 10 items grows mData from 10 to 20.
     */
    private void setViewModel(int offset, TiZhiJianKangBean bean) {
        if (offset == 0) {
            // Clearing before the empty check means an empty first page leaves no stale rows
            // behind the empty state.
            mData.clear();
        }

        if (offset == 0 && bean.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            mAdapter.notifyDataSetChanged();
        } else {
            if (offset > 0 && bean.getItems().isEmpty()) {
                // The rows are unchanged here, so no notify call is needed.
                Toast.makeText(this, R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            } else {
                for (TiZhiJianKangItemBean itemBean : bean.getItems()) {
                    TiZhiJianKangItemModel model = new TiZhiJianKangItemModel(getResources(), itemBean);
                    mData.add(model);
                }
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike clear(), unsubscribe also makes the composite cancel anything added later, so no
        // late callback reaches the destroyed activity.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClickErrorState(View view) {
        // Tapping the error or empty state retries as a fresh reload from offset 0.
        loadData(0);
    }

    @Override
    public void onClickEmptyState(View view) {
        loadData(0);
    }
}
