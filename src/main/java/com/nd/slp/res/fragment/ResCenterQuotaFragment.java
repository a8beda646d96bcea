/*
 * Shows a list of quota conditions in a RecyclerView and reports the user's choice to the host.
 * newInstance stores the list and a quota code in the arguments Bundle, and onCreate reads them
 * back into fields. onCreateView inflates the binding only once, shows the loading state and
 * builds the adapter from the stored list. Row taps, the back action and the cancel action all go
 * to the host through OnQuotaFragmentListener, so the host context must implement that interface.
 */
package com.nd.slp.res.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.FilterConditions;
import com.nd.slp.res.R;
import com.nd.slp.res.adapter.ResCenterQuotaExtAdapter;
import com.nd.slp.res.databinding.SlpFragmentResCenterQuotaBinding;
import com.nd.slp.res.listener.ResCenterQuotaListItemListener;

import java.io.Serializable;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ResCenterQuotaFragment extends BaseBindingFragment {

    private static final String ARG_KNOWLEDGE_QUOTAS = "knowledge_quotas";
    private static final String ARG_QUOTA_CODE = "quota_code";
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private CompositeSubscription mCompositeSubscription;
    private OnQuotaFragmentListener mListener;
    private SlpFragmentResCenterQuotaBinding mBinding;
    private ResCenterQuotaExtAdapter mAdapter;
    private List<FilterConditions.QuotaCondition> mQuotaConditionList;
    private String mQuotaCode;
    private Context mContext;

    /**
     * The list is cast to Serializable, so callers must pass a serializable List implementation
     * such as ArrayList, or the cast throws ClassCastException. A null list passes through and
     * later shows the empty state.
     */
    public static ResCenterQuotaFragment newInstance(List<FilterConditions.QuotaCondition> knowledgeQuotas, String qoutaCode) {
        ResCenterQuotaFragment fragment = new ResCenterQuotaFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_KNOWLEDGE_QUOTAS, (Serializable) knowledgeQuotas);
        args.putString(ARG_QUOTA_CODE, qoutaCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAttachToContext(Context context) {
        this.mContext = context;
        if (context instanceof OnQuotaFragmentListener) {
            this.mListener = (OnQuotaFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnResCenterQuotaFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mQuotaConditionList stays null and setViewModel shows the EMPTY
        // state.
        if (getArguments() != null) {
            mQuotaConditionList = (List<FilterConditions.QuotaCondition>) getArguments().getSerializable(ARG_KNOWLEDGE_QUOTAS);
            mQuotaCode = getArguments().getString(ARG_QUOTA_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subscription container is unsubscribed in onDestroyView. In RxJava 1 an unsubscribed
        // CompositeSubscription cancels anything added to it at once, so a new one is made
        // whenever the view is created again.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // The binding is kept across view recreation, so it is inflated and tied to this fragment
        // only once. The state and list setup below runs on every onCreateView.
        if (mBinding == null) {
            mBinding = (SlpFragmentResCenterQuotaBinding) DataBindingUtil.inflate(inflater, R.layout.slp_fragment_res_center_quota,
                    container, false);
            mBinding.setFragment(this);
        }
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        // A refresh only rebuilds the adapter from the same in-memory list, with no network
        // request, so the spinner is stopped right away.
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            setViewModel(mQuotaConditionList);
            mBinding.swipeRefreshLayout.setRefreshing(false);
        });
        // LOADING is set first, and setViewModel then synchronously switches to EMPTY or FINISHED.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        setViewModel(mQuotaConditionList);
        return mBinding.getRoot();
    }

    /**
     * The parameter shadows the field. A null list gives EMPTY. A non-null but empty list still
     * gives FINISHED with zero rows. Each call builds a new adapter and layout manager, which
     * replace the previous ones.
     */
    private void setViewModel(List<FilterConditions.QuotaCondition> mQuotaConditionList) {
        if (mQuotaConditionList == null) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            return;
        }
        mAdapter = new ResCenterQuotaExtAdapter(mQuotaConditionList, mQuotaCode);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mBinding.myRecyclerViewExt.setAdapter(mAdapter);
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
    }

    /**
     * Adapts the row callback to quotaItemClick, dropping the clicked view.
     */
    private ResCenterQuotaListItemListener mItemClickListener = (view, competence) -> quotaItemClick(competence);

    public void onClickKnowledgeGoBack(View view) {
        if (mListener != null) {
            mListener.onQuotaGoBack();
        }
    }

    public void onClickKnowledgeCancel(View view) {
        if (mListener != null) {
            mListener.onQuotaCancel();
        }
    }


    @Override
    public void onDestroyView() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Every row is redrawn before the chosen condition is handed to the host.
     */
    private void quotaItemClick(FilterConditions.QuotaCondition competence) {
        mAdapter.notifyDataSetChanged();
        mListener.onCompetenceSelected(competence);
    }

    /**
     * Callbacks the host must implement. Go back and cancel come from the two click handlers, and
     * onCompetenceSelected comes from row taps.
     */
    public interface OnQuotaFragmentListener {
        void onQuotaGoBack();

        void onCompetenceSelected(FilterConditions.QuotaCondition competence);

        void onQuotaCancel();
    }


}
