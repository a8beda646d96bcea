/*
 * Shows the student's quality-exam list, filtered by two rows of tappable category chips, and
 * opens the chosen exam in QualityDoExamH5Activity. On first view creation the fragment loads
 * module and domain codes from local stores into two FlowLayouts. Each row starts with an extra
 * "全部" chip whose code is empty. A chip tap stores that chip's tag as the selected code and
 * refetches the list through getData, which drives the shared CommonLoadingState. Starting any
 * exam except the base-info survey first goes through BaseInfoExistsTask, which reads a per-user
 * cached flag or asks the server, then either launches the exam or shows a dialog pointing to the
 * survey.
 */
package com.nd.slp.student.qualityexam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.common.SlpSdkConstant;
import com.nd.sdp.slp.common.utils.SharedPreferencesUtil;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.IStoreLoadBack;
import com.nd.sdp.slp.datastore.QualityModuleStore;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCode;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.datastore.realmdata.PsychologyModule;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.FlowLayout;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.adapter.DividerItemDecoration;
import com.nd.slp.student.qualityexam.databinding.FragmentQualityHomeBinding;
import com.nd.slp.student.qualityexam.datastore.BaseSubscriber;
import com.nd.slp.student.qualityexam.model.BaseInfoExists;
import com.nd.slp.student.qualityexam.model.MyExamsModel;
import com.nd.slp.student.qualityexam.network.QualityService;
import com.nd.slp.student.qualityexam.network.v11.QualityV11Service;
import com.nd.slp.student.qualityexam.utils.NetworkTool;
import com.nd.smartcan.accountclient.UCManager;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class QualityHomeFragment extends BaseBindingFragment {
    private static final String TAG = "QualityHomeFragment";
    /**
     * Bound to the layout and the state view stub in onCreateView. getData is the only code here
     * that moves it between LOADING, FINISHED, EMPTY and ERROR.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private FragmentQualityHomeBinding mBinding;
    private FlowLayout mModuleCategoryListView;
    private FlowLayout mDomainCategoryListView;
    private QualityHomeAdapter mAdapter;
    /**
     * Both codes are passed as filters to getMyExams. They stay null until the first chip tap,
     * because building a chip row only highlights its first chip and does not assign these fields.
     */
    private String mModuleCodeSelected;
    private String mDomainCodeSelected;
    private LinearLayout mUserBaseInfoView;
    /**
     * Each chip's tag holds its code, set in initDomain or initQualityModules. A tap reads the tag
     * back, moves the highlight to this chip, then refetches the list with the new filter.
     */
    private View.OnClickListener mDomainItemCliclListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDomainCodeSelected = (String) v.getTag();
            domainSelectedChange(v);
            getData();
        }
    };
    private View.OnClickListener mModuleItemCliclListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mModuleCodeSelected = (String) v.getTag();
            moduleSelectedChange(v);
            getData();
        }

    };
    /**
     * Set once a chip row has been built. onRefresh reloads only the rows whose flag is still
     * false, for example after a store onError.
     */
    private boolean mModuleDataLoaded;
    private boolean mDomainDataLoaded;


    private SwipeRefreshLayout.OnRefreshListener myRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The outer-class qualifier is required here: a bare onRefresh() would resolve to this
            // anonymous listener's own method and recurse.
            QualityHomeFragment.this.onRefresh();
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding is kept across view recreation, so inflation, listener wiring and both
        // category loads run once per fragment instance. Later calls just return the same root
        // view.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_quality_home, container, false);
            SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getZhenDuan_SuZhiCePing());
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);
            mModuleCategoryListView = mBinding.qualityCategoryModule;
            mDomainCategoryListView = mBinding.qualityCategoryDomain;
            mUserBaseInfoView = mBinding.userBaseInfoLayout;
            mUserBaseInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//参与基础数据调查
                    // A bare ItemsBean carrying only a title is enough for this launch. startExam
                    // sends the USER_INFO category straight to doStartExam, without the base-info
                    // check.
                    MyExamsModel.ItemsBean bean = new MyExamsModel.ItemsBean();
                    bean.setTitle(getString(R.string.quality_title_user_base_info));
                    startExam(bean, QualityDoExamH5Activity.EXAM_CATEGORY.USER_INFO);
                }
            });
            mBinding.swipeRefreshLayout.setColorSchemeResources(SlpSdkConstant.SWIPE_COLOR_SCHEME);
            mBinding.swipeRefreshLayout.setOnRefreshListener(myRefreshListener);
            mAdapter = new QualityHomeAdapter();
            mBinding.recyclerView.setHasFixedSize(true);
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.slp_divider)));
            mBinding.recyclerView.setAdapter(mAdapter);
            // Both category loads are asynchronous callbacks. The exam list itself is first
            // fetched in onResume, not here.
            loadDomainCategory();
            loadQualityModules();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refetched on every resume, for example when returning from an exam. The
        // query with a null listener only refreshes the cached base-info flag for later exists()
        // calls.
        getData();
        new BaseInfoExistsTask().queryBaseInfoExists(null);
    }

    private void loadQualityModules() {
        QualityModuleStore.getModules(getContext(), new IStoreLoadBack<List<PsychologyModule>>() {
            @Override
            public void loadBack(List<PsychologyModule> data) {
                List<PsychologyModule> list = new ArrayList<PsychologyModule>();
                // Only name and code are copied into new objects, so the "全部" entry that
                // initQualityModules inserts touches only this copy. Null or empty data still
                // yields an empty list, which is handed on.
                if (data != null && data.size() > 0) {
                    for (PsychologyModule m : data) {
                        PsychologyModule module = new PsychologyModule();
                        module.setName(m.getName());
                        module.setCode(m.getCode());
                        list.add(module);
                    }
                }
                initQualityModules(list);
            }

            // Nothing is built on error, so mModuleDataLoaded stays false and the next onRefresh
            // tries again.
            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    private void initQualityModules(List<PsychologyModule> list) {
        mModuleCategoryListView.removeAllViews();
        // loadQualityModules never passes null, so the flag is set even when the store returned
        // nothing. In that case the row holds only the "全部" chip.
        if (list != null) {
            mModuleDataLoaded = true;
            {
                PsychologyModule module = new PsychologyModule();
                module.setCode("");
                module.setName("全部");
                // Example: with modules A and B, the row becomes 全部, A, B, with tags "", A's code
                // and B's code.
                list.add(0, module);
            }
            for (PsychologyModule item : list) {
                TextView v = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_quality_module, mModuleCategoryListView, false);
                v.setOnClickListener(mModuleItemCliclListener);
                v.setText(item.getName());
                v.setTag(item.getCode());
                mModuleCategoryListView.addView(v);
            }
            // Child 0 always exists here because of the inserted entry. Highlighting it does not
            // change mModuleCodeSelected.
            moduleSelectedChange(mModuleCategoryListView.getChildAt(0));
        }
    }

    private void loadDomainCategory() {
        SlpDataStoreFactory.getCommonCode(getContext(), CodeTable.QOM_DOMAIN_CODE, new IStoreLoadBack<CommonCode>() {
            @Override
            public void loadBack(CommonCode data) {
                // If data or its item list is null, initDomain is not called and mDomainDataLoaded
                // stays false, so a later refresh retries.
                if (data != null && data.getItems() != null) {
                    RealmList<CommonCodeItemBean> list = data.getItems();
                    List<CommonCodeItemBean> items = new ArrayList<>(list.size());
                    for (CommonCodeItemBean i : list) {
                        CommonCodeItemBean newBean = new CommonCodeItemBean();
                        newBean.setCode(i.getCode());
                        newBean.setName(i.getName());
                        newBean.setHidden(i.getHidden());
                        items.add(newBean);
                    }
                    initDomain(items);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    private void initDomain(List<CommonCodeItemBean> list) {
        mDomainCategoryListView.removeAllViews();
        if (list != null) {
            mDomainDataLoaded = true;
            CommonCodeItemBean bean = new CommonCodeItemBean();
            bean.setCode("");
            bean.setName("全部");
            // The list is the fresh copy built in loadDomainCategory, so this insert does not
            // alter the stored code table.
            list.add(0, bean);
            for (CommonCodeItemBean item : list) {
                TextView v = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_quality_module, mDomainCategoryListView, false);
                v.setOnClickListener(mDomainItemCliclListener);
                v.setText(item.getName());
                v.setTag(item.getCode());
                mDomainCategoryListView.addView(v);
            }
            domainSelectedChange(mDomainCategoryListView.getChildAt(0));
        }
        // This runs whether or not chips were rebuilt, so the row is re-measured after
        // removeAllViews.
        mDomainCategoryListView.requestLayout();
    }

    @Override
    public void onClickErrorState(View view) {
        // Retrying from the error view is the same as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onClickEmptyState(View view) {
        onRefresh();
    }

    private void moduleSelectedChange(View v) {
        // Every child is cast to TextView, which holds because both rows are filled only with
        // item_quality_module views cast to TextView. All chips are cleared first, so exactly one
        // chip stays highlighted.
        for (int i = 0; i < mModuleCategoryListView.getChildCount(); i++) {
            ((TextView) mModuleCategoryListView.getChildAt(i)).setSelected(false);
        }
        v.setSelected(true);
    }

    private void domainSelectedChange(View v) {
        for (int i = 0; i < mDomainCategoryListView.getChildCount(); i++) {
            ((TextView) mDomainCategoryListView.getChildAt(i)).setSelected(false);
        }
        v.setSelected(true);
    }

    private void onRefresh() {
        // A row that has already loaded keeps its chips and current selection. The exam list is
        // refetched in every case.
        if (!mModuleDataLoaded) {
            loadQualityModules();
        }
        if (!mDomainDataLoaded) {
            loadDomainCategory();
        }
        getData();
    }

    private void getData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // A new service is built on each call. Both selected codes go as filters, whether null,
        // empty or a real code, along with the fixed first argument 100.
        Observable<MyExamsModel> mObservable = RequestClient.buildService(getActivity().getApplicationContext(), QualityV11Service.class).getMyExams(100, mModuleCodeSelected, mDomainCodeSelected);
        RequestClient.ioToMainThread(mObservable,         new BaseSubscriber<MyExamsModel>() {
            @Override
            public void onError (Throwable e){
                super.onError(e);
                // On failure the list is emptied so the error state is not shown over stale rows.
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }

            @Override
            public void onNext (MyExamsModel myExamsModel){
                super.onNext(myExamsModel);
                // FINISHED is set first and then replaced by EMPTY when the model is null or its
                // total is 0. Example: total 0 ends in EMPTY with no rows; total 3 ends in
                // FINISHED with the returned items.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                Log.d("Subscriber", "MyExamsModel size:" + (myExamsModel != null ? myExamsModel.getTotal() : 0));
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                // The choice rests on getTotal, not on the size of the item list.
                if (myExamsModel != null && myExamsModel.getTotal() > 0) {
                    List<MyExamsModel.ItemsBean> items = myExamsModel.getItems();
                    mAdapter.addAll(items);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                }
            }
        });
    }

    private void startExam(final MyExamsModel.ItemsBean examItem, final QualityDoExamH5Activity.EXAM_CATEGORY category) {
        // With no network only a toast is shown: nothing launches and no base-info check runs.
        if (!NetworkTool.networkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.quality_netword_not_connected, Toast.LENGTH_SHORT).show();
        } else {
            // USER_INFO is the survey itself, so it launches at once. Every other category waits
            // until exists() confirms the survey was filled in.
            if (category == QualityDoExamH5Activity.EXAM_CATEGORY.USER_INFO) {
                doStartExam(examItem, category);
            } else {
                new BaseInfoExistsTask().exists(new Runnable() {
                    @Override
                    public void run() {
                        doStartExam(examItem, category);
                    }
                });
            }
        }
    }

    private void doStartExam(final MyExamsModel.ItemsBean examItem, final QualityDoExamH5Activity.EXAM_CATEGORY category) {
        // The intent is built with the application context and then started from the fragment.
        Context context = getActivity().getApplication();
        Intent intent = QualityDoExamH5Activity.getIntent(context, examItem, category);
        startActivity(intent);
    }

    // Checks (and caches per user) whether the user's basic info survey has been filled in.
    public final class BaseInfoExistsTask {
        /**
         * Captured once, at construction, as a string. It is the preference key for every cached
         * read and write this task makes.
         */
        private String uid;
        /**
         * These are the cached values. exists() compares against them case-insensitively.
         */
        private static final String EXISTS_YES = "true";
        private static final String EXISTS_NO = "false";

        public BaseInfoExistsTask() {
            uid = "" + UCManager.getInstance().getCurrentUserId();
        }

        /**
         * Three cases: a cached "true" runs the runnable at once; a cached "false" shows the
         * dialog without any request; any other value, including nothing stored, queries the
         * server. If that query fails or returns null, neither callback fires, so the runnable
         * never runs and no dialog appears.
         */
        public void exists(final Runnable runnable) {
            String exists = SharedPreferencesUtil.getBaseInfoExists(getContext(), uid);
            if (EXISTS_YES.equalsIgnoreCase(exists)) {
                runnable.run();
            } else if (EXISTS_NO.equalsIgnoreCase(exists)) {
                showDialog();
            } else {
                queryBaseInfoExists(new BaseInfoExistsListener() {
                    @Override
                    public void noExists() {
                        showDialog();
                    }

                    @Override
                    public void isExists() {
                        runnable.run();
                    }
                });
            }
        }

        /**
         * The listener may be null, as when called from onResume; then only the cache is written.
         * On a positive answer the cache is written before the listener runs; on a negative one,
         * after it.
         */
        public void queryBaseInfoExists(final BaseInfoExistsListener listener) {
            Observable<BaseInfoExists> mObservable = RequestClient.buildService(getActivity().getApplicationContext(), QualityService.class).getBasicInfoExists();
            RequestClient.ioToMainThread(mObservable, new BaseSubscriber<BaseInfoExists>() {
                @Override
                public void onNext(BaseInfoExists baseInfoExists) {
                    super.onNext(baseInfoExists);
                    // A null response caches nothing, so the next exists() call asks the server
                    // again.
                    if (baseInfoExists != null) {
                        if (baseInfoExists.isExists()) {
                            SharedPreferencesUtil.setBaseInfoExists(getContext(), uid, EXISTS_YES);
                            if (listener != null) {
                                listener.isExists();
                            }
                        } else {
                            if (listener != null) {
                                listener.noExists();
                            }
                            SharedPreferencesUtil.setBaseInfoExists(getContext(), uid, EXISTS_NO);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors go only to the base subscriber. Nothing is cached and no listener is
                    // called.
                    super.onError(e);
                }
            });
        }

        public void showDialog() {
            // The positive button builds the same USER_INFO survey launch as the base-info layout
            // tap. The negative button has no listener attached.
            SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(getContext())
                    .setMessage(R.string.quality_baseinfo_no_exists)
                    .setNegativeButton(R.string.quality_baseinfo_dialog_no, null).setPositiveButton(R.string.quality_baseinfo_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyExamsModel.ItemsBean bean = new MyExamsModel.ItemsBean();
                            bean.setTitle(getString(R.string.quality_title_user_base_info));
                            Context context = getActivity().getApplication();
                            Intent intent = QualityDoExamH5Activity.getIntent(context, bean, QualityDoExamH5Activity.EXAM_CATEGORY.USER_INFO);
                            startActivity(intent);
                        }
                    })
                    .setAutoDismiss(true);
            builder.create().show();
        }
    }

    /**
     * Callbacks from queryBaseInfoExists. Exactly one of them is called for each non-null
     * response, and neither is called on error.
     */
    interface BaseInfoExistsListener {
        void isExists();

        void noExists();
    }

    /**
     * Holds the exam rows shown in the RecyclerView. getData replaces the contents through clear
     * and addAll and calls notifyDataSetChanged itself. The methods prefixed Real are the
     * overrides that RecyclerViewExtAdapter calls.
     */
    class QualityHomeAdapter extends RecyclerViewExtAdapter<QualityHomeAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Keeps the inflated binding so that onBindRealViewHolder can reach the row's views.
             */
            private ViewDataBinding binding;

            public ViewHolder(View itemView) {
                super(itemView);
            }

            public void setBinding(ViewDataBinding binding) {
                this.binding = binding;
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        private List<MyExamsModel.ItemsBean> mData = new ArrayList<MyExamsModel.ItemsBean>();

        /**
         * Neither addAll nor clear notifies the adapter; getData does that after each change.
         */
        public void addAll(List<MyExamsModel.ItemsBean> list) {
            mData.addAll(list);
        }

        public void clear() {
            mData.clear();
        }

        @Override
        public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_quality_home, parent, false);
            ViewHolder holder = new ViewHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }

        @Override
        public void onBindRealViewHolder(ViewHolder holder, int position) {
            final MyExamsModel.ItemsBean examItem = mData.get(position);
            TextView tvExamTitle = (TextView) holder.binding.getRoot().findViewById(R.id.title);
            tvExamTitle.setText(examItem.getTitle());
            // The listener is reattached on every bind, so a recycled row launches the item it
            // currently shows. OTHER routes the launch through the base-info check in startExam.
            holder.binding.getRoot().findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startExam(examItem, QualityDoExamH5Activity.EXAM_CATEGORY.OTHER);
                }
            });
        }

        @Override
        public int getRealItemViewType(int position) {
            // Every row uses the single item_quality_home layout, so there is only one view type.
            return 0;
        }

        @Override
        public int getRealItemCount() {
            return mData.size();
        }

    }
}
