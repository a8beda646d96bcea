/*
 * Searches for partners by the keyword in the search box and lists each match with four action
 * buttons: view dynamics, micro courses, chat, and ask a question. Tapping the search tag, pulling
 * to refresh, reaching the last item, or tapping the empty or error state all lead to loadData.
 * loadData sends the current text to SlpStudentNetBiz.getPartnerSeachDynamics, and its callback
 * either sets the EMPTY or ERROR state or hands the list to setViewModel. setViewModel refills
 * mData, the list that the inner adapter reads directly. The "status" intent extra is fixed when
 * the adapter is built; a value of 0 grays out every row's buttons, and each button click first
 * checks the lesson turn-off message in ServiceConfigsSwitchesCache.
 */
package com.nd.android.slp.student.partner.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.entity.PartnerDynamicInfo;
import com.nd.android.slp.student.partner.net.response.PersonSeachResponse;
import com.nd.android.slp.student.partner.widget.dialog.OverTimeDialog;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.ActivityPartnerSeachDynamicsBinding;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.adapter.DividerItemDecoration;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class PartnerSeachDynamicsActivity extends BaseBindingActivity {
    private static final String TAG = PartnerSeachDynamicsActivity.class.getSimpleName();

    private ActivityPartnerSeachDynamicsBinding mBinding;
    private DynamicsSeachAdapter mAdapter;
    /**
     * Bound both into the layout and into the state stub; set to EMPTY, LOADING, FINISHED or ERROR
     * to choose what the screen shows.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Shared with the inner adapter, which reads it through get and size. setViewModel refills it
     * in place with clear and addAll before notifying the adapter.
     */
    private List<PersonSeachResponse> mData = new ArrayList<>();
    /**
     * Created the first time showDefaultDialog is called and reused after that.
     */
    private OverTimeDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_partner_seach_dynamics);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mBinding.setLoadingState(mCommonLoadingState);
        setTitleBar(mBinding.titleViewStub, R.string.slp_partner_dynacims);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        // Starts EMPTY before any search, so the first tap on the empty state goes through
        // onClickEmptyState to refresh.
        mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        // When the "status" extra is absent it defaults to 1, which leaves the buttons enabled;
        // only 0 disables them.
        mAdapter = new DynamicsSeachAdapter(getIntent().getIntExtra("status", 1));

        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.slp_divider)));
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.d(TAG, "onRefresh..");
            refresh();
        });

        // onScrollUp resets the footer. onLastItemVisible runs the same keyword search again with
        // no page argument, so its result replaces the list instead of extending it.
        mBinding.recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {

            @Override
            public void onScrollUp() {
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int currentPageItemCount) {
                Log.d(TAG, "onLastItemVisible..");
                loadData();
            }
        });
        mBinding.slpStudentSeachTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        mBinding.slpStudentIvSeachDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the text; the current results stay until the next search.
                mBinding.slpStudentEditCourseSeach.setText("");
            }
        });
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
     * Starts the request, then shows LOADING; the success or failure callback sets the next state.
     */
    private void refresh() {
        loadData();
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
    }

    private void loadData() {
        // An empty box still sends a search with an empty keyword; the text is sent untrimmed.
        String keyWords = "";
        if (mBinding.slpStudentEditCourseSeach.getText().toString() != null) {
            keyWords = mBinding.slpStudentEditCourseSeach.getText().toString();
        }
        SlpStudentNetBiz.getPartnerSeachDynamics(keyWords,new IRestfulCallback<List<PersonSeachResponse>>() {
            @Override
            public void onSuccess(List<PersonSeachResponse> seachList) {
                // When the result is null or empty, the state goes to EMPTY and mData is not
                // touched.
                if (seachList==null||seachList.size()<=0){
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                }else {
                    setViewModel(seachList);
                }
            }

            @Override
            public void onFailure(int i, String s, String s1) {
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                Toast.makeText(PartnerSeachDynamicsActivity.this, com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Example: a previous search left 5 rows and the new one returns 2. mData is cleared and
     * refilled, so getRealItemCount reports 2 after notifyDataSetChanged.
     */
    public void setViewModel(List<PersonSeachResponse> seachList) {
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        mData.clear();
        mData.addAll(seachList);
        mAdapter.notifyDataSetChanged();
    }
    public void showDefaultDialog() {
        if(dialog==null){
            dialog = new OverTimeDialog(this);
        }

        // The message is set after show, on the same dialog instance each time.
        dialog.show();
        dialog.setMessage(getString(R.string.slp_data_dealing));
    }

    public void dismissDefaultDialog() {
        // Does nothing if the dialog was never created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    public interface IEventNotify{
        void onLike(int position, PartnerDynamicInfo partnerDynamicInfo);
    }
    /**
     * A non-static inner class, so it reads the activity's mData and calls activity methods such
     * as getDrawable and startActivity. The "Real" methods cover data rows only.
     */
    public class DynamicsSeachAdapter extends RecyclerViewExtAdapter<DynamicsSeachAdapter.ViewHolder> {
        private int mStatus;


        public DynamicsSeachAdapter(int status) {
            mStatus =status;
        }

        @Override
        public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_search_partner_dynamics, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindRealViewHolder(ViewHolder holder, final int position) {
            // A null entry returns early, before any buttons, listeners, name or avatar are set on
            // the holder.
            final  PersonSeachResponse info = mData.get(position);
            if (info == null) {
                return;
            }

            // All rows share one mStatus, so every recycled holder gets the same enabled or
            // grayed-out look. Disabled buttons receive no clicks, even though listeners are still
            // attached below.
            if (mStatus==0){
                holder.btnViewDynamic.setEnabled(false);
                holder.btnHisMicroCourse.setEnabled(false);
                holder.btnGoChat.setEnabled(false);
                holder.btnHisAskQuestion.setEnabled(false);
                holder.btnViewDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                holder.btnHisMicroCourse.setTextColor(Color.parseColor("#FFFFFF"));
                holder.btnGoChat.setTextColor(Color.parseColor("#FFFFFF"));
                holder.btnHisAskQuestion.setTextColor(Color.parseColor("#FFFFFF"));
                holder.btnViewDynamic.setBackground(getDrawable(R.color.slp_color_676767));
                holder.btnHisMicroCourse.setBackground(getDrawable(R.color.slp_color_676767));
                holder.btnGoChat.setBackground(getDrawable(R.color.slp_color_676767));
                holder.btnHisAskQuestion.setBackground(getDrawable(R.color.slp_color_676767));
            }

            // Each listener captures this row's info and returns without navigating when
            // isUserAccessRightsLesson reports false.
            holder.btnViewDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isUserAccessRightsLesson()) {
                        return;
                    }
                    // This call receives the user id as is, while the other three actions convert
                    // it with String.valueOf.
                    PartnerIntentHelp.toPartnerDynacims(PartnerSeachDynamicsActivity.this, (info.getUserId()));
                }
            });
            holder.btnHisMicroCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isUserAccessRightsLesson()) {
                        return;
                    }

                    Intent intent = PartnerMicroCourseActivity.getIntent(PartnerSeachDynamicsActivity.this,
                            String.valueOf(info.getUserId()), "");
                    startActivity(intent);
                }
            });
            holder.btnGoChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isUserAccessRightsLesson()) {
                        return;
                    }

                    PartnerIntentHelp.toChatPage(PartnerSeachDynamicsActivity.this, String.valueOf(info.getUserId()),info.getRealName());
                }
            });
            holder.btnHisAskQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isUserAccessRightsLesson()) {
                        return;
                    }

                    // String.valueOf turns a null real name into "null" here, whereas toChatPage
                    // receives the raw value.
                    PartnerIntentHelp.toAskQuestionPage(PartnerSeachDynamicsActivity.this, String.valueOf(info.getUserId()),
                            String.valueOf(info.getRealName()), "");
                }
            });
            holder.tvPartner.setText(info.getRealName());

            // Loads the avatar by user id and shows the default circle drawable until it arrives.
            NDAvatarLoader.with(PartnerSeachDynamicsActivity.this)
                    .uid(info.getUserId())
                    .placeHolder(getDrawable(R.drawable.slp_ic_circle_default_avatar))
                    .into(holder.ivHeadPhoto);
        }
        /**
         * Reads the lesson turn-off message. If it is non-empty, shows it in an alert with a
         * single acknowledge button and returns false. A null or empty message returns true and
         * shows nothing.
         */
        public boolean isUserAccessRightsLesson(){
            boolean isAllow = true;
            if(!TextUtils.isEmpty(ServiceConfigsSwitchesCache.getLessonTurnOffMessage())) {
                isAllow = false;

                new SlpAlertDialog.Builder(PartnerSeachDynamicsActivity.this)
                        .setMessage(ServiceConfigsSwitchesCache.getLessonTurnOffMessage())
                        .setPositiveButton(R.string.slp_sdk_common_i_see, null)
                        .create()
                        .show();
            }

            return  isAllow;
        }


        @Override
        public int getRealItemCount() {
            return mData.size();
        }

        @Override
        public int getRealItemViewType(int position) {
            // Every data row uses the same layout, so there is a single view type, 0.
            return 0;
        }

        /**
         * Holds references to the views of item_search_partner_dynamics so binding does not repeat
         * findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivHeadPhoto;
            public TextView tvPartner;
            public TextView tvType;
            public Button btnViewDynamic;
            public Button btnHisMicroCourse;
            public Button btnGoChat;
            public Button btnHisAskQuestion;

            public ViewHolder(View itemView) {
                super(itemView);
                ivHeadPhoto = (ImageView) itemView.findViewById(R.id.iv_head_photo);
                tvPartner = (TextView) itemView.findViewById(R.id.tv_partner);
                tvType = (TextView) itemView.findViewById(R.id.tv_type);
                btnViewDynamic = (Button) itemView.findViewById(R.id.btn_view_dynamic);
                btnHisMicroCourse = (Button) itemView.findViewById(R.id.btn_his_micro_course);
                btnGoChat = (Button) itemView.findViewById(R.id.btn_go_chat);
                btnHisAskQuestion = (Button) itemView.findViewById(R.id.btn_view_his_ask_faq);
            }
        }
    }
}
