/*
 * Shows a paged list of one user's partner dynamics and lets the viewer like other people's
 * entries. onCreate reads the "user_id" extra and wires up swipe-to-refresh and the scroll
 * listener, then calls refresh() to request the first page. loadData fetches LIMIT items at an
 * offset, and setViewModel either replaces or extends mData, which the inner DynamicsAdapter reads
 * directly. A like tap goes from the adapter's shared click listener through eventNotify to
 * doLike. doLike posts a laud evaluation and, on success, marks the item as liked and redraws its
 * row.
 */
package com.nd.android.slp.student.partner.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.EEvaluateCategory;
import com.nd.android.slp.student.partner.constant.EEvaluateType;
import com.nd.android.slp.student.partner.entity.EvaluateInfo;
import com.nd.android.slp.student.partner.entity.PartnerDynamicInfo;
import com.nd.android.slp.student.partner.intf.OnRepeatClickListener;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.net.response.PartnerDynamicResponse;
import com.nd.android.slp.student.partner.utils.DateUtil;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.android.slp.student.partner.widget.dialog.OverTimeDialog;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.ActivityPartnerDynamicsNewBinding;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.view.adapter.DividerItemDecoration;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class PartnerDynamicsActivity extends BaseBindingActivity {

    private static final String TAG = PartnerDynamicsActivity.class.getSimpleName();

    /**
     * Page size sent with every request. The next offset is the number of items already loaded,
     * not a page index: after one full page it is 15.
     */
    private static final int LIMIT = 15;

    private ActivityPartnerDynamicsNewBinding mBinding;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private String mUid;
    private DynamicsAdapter mAdapter;
    /**
     * The single list backing DynamicsAdapter, which keeps no copy of its own. Every change to it
     * in setViewModel is followed by a matching notify call, so the adapter's counts stay in step.
     */
    private List<PartnerDynamicInfo> mData = new ArrayList<>();

    /**
     * The clicked position is ignored here. doLike locates the row again from the item itself once
     * the request succeeds.
     */
    private IEventNotify eventNotify = (position, info) -> {
        LogUtil.d(TAG, "like clicking, realName is " + info.getReal_name());
        doLike(info);
    };
    /**
     * Created on the first showDefaultDialog call and reused after that; dismissDefaultDialog does
     * nothing until it exists.
     */
    private OverTimeDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_partner_dynamics_new);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // getExtras() returns null when the intent has no extras, so launching without a "user_id"
        // extra throws here.
        mUid = getIntent().getExtras().getString("user_id");
        mBinding.setLoadingState(mCommonLoadingState);

        setTitleBar(mBinding.titleViewStub, R.string.slp_partner_dynacims);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mAdapter = new DynamicsAdapter(eventNotify);

        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable
                .slp_divider)));
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.d(TAG, "onRefresh..");
            refresh();
        });
        // Paging is driven by scrolling. Scrolling up puts the adapter's default footer in place,
        // and reaching the last item requests the next page. Every load outcome removes the footer
        // again.
        mBinding.recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int position) {
                Log.d(TAG, "onLastItemVisible..");
                // getRealItemCount is mData.size(), without the footer, so this is the offset of
                // the first item not yet loaded.
                loadData(mAdapter.getRealItemCount());
            }
        });
        refresh();
    }

    @Override
    public void onClickEmptyState(View view) {
        refresh();
    }

    @Override
    public void onClickErrorState(View view) {
        refresh();
    }

    /**
     * Offset 0 means a successful response replaces the whole list, and a failure shows the full
     * error state rather than a toast.
     */
    private void refresh() {
        loadData(0);
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
    }

    private void loadData(final int offset) {
        SlpStudentNetBiz.getPartnerDynamics(mUid, LIMIT, offset, new IRestfulCallback<PartnerDynamicResponse>() {
            @Override
            public void onSuccess(PartnerDynamicResponse response) {
                Log.e(TAG, "getPartnerDynamics onSuccess() execute..");
                setViewModel(offset, response);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, String originMessage) {
                // A first-page failure leaves nothing to show, so it switches to the error state,
                // whose click calls refresh() again. A later-page failure keeps the loaded items
                // and only shows a toast.
                if (offset == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                } else {
                    Toast.makeText(PartnerDynamicsActivity.this,
                            com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT)
                            .show();
                }
                mAdapter.removeFooterView();
            }
        });
    }

    /**
     * State is set to FINISHED first, and the empty-first-page branch below may replace it with
     * EMPTY.
     */
    public void setViewModel(final int offset, final PartnerDynamicResponse response) {
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);

        if (offset == 0) {
            // The old rows are cleared and announced before the new page is inserted at position
            // 0, so the insert range below starts from an empty list.
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Three cases. An empty first page shows the empty state. An empty later page means no
        // more data and leaves the list as it is. Otherwise the items are appended.
        if (offset == 0 && response.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (offset > 0 && response.getItems().isEmpty()) {
            Toast.makeText(this, R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
        } else {
            mData.addAll(response.getItems());
            // Assumes offset equals mData's size before addAll. For example, with 15 items loaded
            // and a next page of 7, positions 15 to 21 are reported as inserted.
            mAdapter.notifyItemRangeInserted(offset, response.getItems().size());
        }
        mAdapter.removeFooterView();
    }

    /**
     * Sends one laud evaluation of value "1" for the dynamic, identified by its dynamic id and its
     * author's user value. A null item returns before any dialog is shown.
     */
    private void doLike(PartnerDynamicInfo partnerDynamicInfo) {
        if (partnerDynamicInfo == null) {
            return;
        }

        // The progress dialog is shown before the request, and both the success and failure
        // callbacks dismiss it.
        showDefaultDialog();
        EvaluateInfo evaluateInfo = new EvaluateInfo();
        evaluateInfo.setCategory(EEvaluateCategory.partner_dynamic.name());
        evaluateInfo.setType(EEvaluateType.laud.name());
        evaluateInfo.setValue(String.valueOf(1));
        List<EvaluateInfo> evaluates = new ArrayList<>();
        evaluates.add(evaluateInfo);

        SlpStudentNetBiz.postEvaluates(EEvaluateCategory.partner_dynamic.name(), partnerDynamicInfo.getDynamic_id(),
                String.valueOf(partnerDynamicInfo.getUser()), evaluates, new IBizCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissDefaultDialog();
                        // Setting have_laud to 1 makes updateLikeStatus draw the liked icon and
                        // disable the button when the row is rebound.
                        partnerDynamicInfo.setHave_laud(1);
                        // The row is found again by searching mData for this object, not by the
                        // position passed to the listener.
                        int index = mData.indexOf(partnerDynamicInfo);
                        mAdapter.notifyItemChanged(index);
                    }

                    @Override
                    public void onFailure(int code, String msg, String response) {
                        dismissDefaultDialog();
                        Toast.makeText(getApplicationContext(), R.string.slp_like_failed,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected int defaultErrorPrompt(String errorCode) {
                        LogUtil.e(TAG, "postEvaluates errorCode=" + errorCode);
                        return R.string.slp_like_failed;
                    }
                });
    }

    /**
     * The message is set after show() on every call, so a reused dialog always shows the
     * processing text.
     */
    public void showDefaultDialog() {
        if (dialog == null) {
            dialog = new OverTimeDialog(this);
        }
        dialog.show();
        dialog.setMessage(getString(R.string.slp_data_dealing));
    }

    public void dismissDefaultDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Callback from the adapter to the activity when the like button of a row is tapped, carrying
     * the row position and its item.
     */
    public interface IEventNotify {
        void onLike(int position, PartnerDynamicInfo partnerDynamicInfo);
    }

    public class DynamicsAdapter extends RecyclerViewExtAdapter<DynamicsAdapter.ViewHolder> {

        private IEventNotify mEventNotify;
        /**
         * One listener is shared by every row. It learns which row was tapped from the position
         * tag that onBindRealViewHolder writes on the button, and reacts only to the like button.
         */
        private OnRepeatClickListener clickListener = new OnRepeatClickListener() {
            @Override
            public void onNormalClick(View view) {
                // Reads the tag written on the most recent bind, so it is the row's current
                // position even after recycling.
                int pos = (Integer) view.getTag(R.id.slp_tag_position);
                if (view.getId() == R.id.ibtn_like && mEventNotify != null) {
                    mEventNotify.onLike(pos, mData.get(pos));
                }
            }
        };

        public DynamicsAdapter(IEventNotify iEventNotify) {
            mEventNotify = iEventNotify;
        }

        @Override
        public int getRealItemViewType(int position) {
            // Every row uses the same layout, so a single view type is reported.
            return 0;
        }

        @Override
        public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters but not attached, because
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout
                    .item_partner_dynamics, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindRealViewHolder(ViewHolder holder, int position) {
            PartnerDynamicInfo model = mData.get(position);
            // A null entry leaves the row's views as they were, but the click listener and
            // position tags below are still set.
            if (model != null) {
                NDAvatarLoader.with(PartnerDynamicsActivity.this).uid(model.getUser()).placeHolder(getDrawable(R
                        .drawable.slp_ic_circle_default_avatar)).into(holder.ivAvatar);
                holder.tvDynamicsEvent.setText(model.getDynamic_event());
                holder.tvTime.setText(DateUtil.format2FriendlyDate(model.getCreate_date()));

                // The viewer's own entries are labelled with the "me" string, and other authors'
                // names are filled in by CommonBiz.displayUserName.
                if (CommonBiz.isSelf(model.getUser_id())) {
                    holder.tvName.setText(R.string.slp_me);
                } else {
                    CommonBiz.displayUserName(getApplicationContext(), String.valueOf(model.getUser()), holder
                            .tvName);
                }

                updateLikeStatus(holder.itemView, position);
            }

            // Holders are recycled, so the shared listener is attached only once per holder.
            if (!holder.ibtnLike.hasOnClickListeners()) {
                holder.ibtnLike.setOnClickListener(clickListener);
            }
            // Rewritten on every bind because a recycled holder may now show a different position.
            holder.ibtnLike.setTag(R.id.slp_tag_position, position);
            holder.itemView.setTag(position);
        }

        @Override
        public int getRealItemCount() {
            return mData.size();
        }

        /**
         * Sets the like button from the item at this position. Own entries hide the button.
         * Otherwise have_laud 0 shows the unliked icon and enables the button, and any other value
         * shows the liked icon and disables it, so a row cannot be liked twice.
         */
        private void updateLikeStatus(View view, int position) {
            PartnerDynamicInfo item = mData.get(position);
            ImageButton ibtnLike = (ImageButton) view.findViewById(R.id.ibtn_like);

            if (CommonBiz.isSelf(item.getUser_id())) {
                // INVISIBLE rather than GONE keeps the button's space, so own rows keep the same
                // layout as the others.
                ibtnLike.setVisibility(View.INVISIBLE);
            } else {
                ibtnLike.setVisibility(View.VISIBLE);
                if (item.getHave_laud() == 0) {
                    ibtnLike.setImageResource(R.drawable.ic_unlike);
                    ibtnLike.setEnabled(true);
                } else {
                    ibtnLike.setImageResource(R.drawable.ic_like);
                    ibtnLike.setEnabled(false);
                }
            }
        }

        /**
         * Looks up each row's child views once at inflation, so binding does not search the view
         * tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivAvatar;
            public TextView tvName;
            public TextView tvDynamicsEvent;
            public TextView tvTime;
            public ImageButton ibtnLike;

            public ViewHolder(View itemView) {
                super(itemView);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                tvName = (TextView) itemView.findViewById(R.id.tv_partner_name);
                tvDynamicsEvent = (TextView) itemView.findViewById(R.id.tv_dynamics_event);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                ibtnLike = (ImageButton) itemView.findViewById(R.id.ibtn_like);
            }
        }
    }
}
