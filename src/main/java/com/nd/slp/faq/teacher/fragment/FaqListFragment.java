/*
 * Shows a teacher's list of FAQ questions, with a keyword search, three drop-down filters (status,
 * area, grade) and two toggles (quality, valid). Each filter popup writes its choice into
 * FaqQuestionFilterModel. refreshByFilter then reads the model back and asks the presenter for a
 * fresh list, but only when keyword, status, grade or area differs from the last request. loading
 * shows the host activity's progress bar, and loadOver hides it along with the swipe spinner and
 * the list footer. afterCreate must run before searches or filter clicks, because it builds the
 * model, the presenter state and the views they use.
 */
package com.nd.slp.faq.teacher.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingFragment;
import com.nd.slp.faq.R;
import com.nd.slp.faq.databinding.SlpFaqFragmentFaqListTeacherBinding;
import com.nd.slp.faq.teacher.adapter.FaqCenterFilterAdapter;
import com.nd.slp.faq.teacher.adapter.TeacherFaqListAdapter;
import com.nd.slp.faq.teacher.constant.EFaqQuestionType;
import com.nd.slp.faq.teacher.presenter.FaqListPresenter;
import com.nd.slp.faq.teacher.vm.FaqCenterFilter;
import com.nd.slp.faq.teacher.vm.FaqListViewModel;
import com.nd.slp.faq.teacher.vm.FaqQuestionFilterModel;

import java.util.ArrayList;

public class FaqListFragment extends BaseDatabindingFragment<FaqListViewModel, FaqListFragment, FaqListPresenter> {
    /**
     * Used both to preselect the status in the filter model and as the first remembered status, so
     * the two agree from the start.
     */
    public static final String DEFAULT_FAQ_STATUS_CODE = "unresolved";
    private SlpFaqFragmentFaqListTeacherBinding mBinding;

    private LinearLayout mLlFilter;
    private LinearLayout mLlQuality;
    private LinearLayout mLlValid;

    private CheckBox mRadioQuality;
    private CheckBox mRadioValid;

    /**
     * Null until afterCreate runs, so refreshBySearch does nothing before then.
     */
    public FaqQuestionFilterModel mQuestionFilterModel;
    /**
     * Each popup is built on its first click and reused afterwards, so its grid keeps its checked
     * items between openings.
     */
    private PopupWindow mQuestionStateFilter;
    private PopupWindow mAreaFilter;
    private PopupWindow mGradeFilter;

    private RecyclerViewExt mRecyclerViewExt;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Read back from the arguments in afterCreate and only handed out through getmStatusFiler.
     */
    private ObservableField<FaqCenterFilter> mStatusFiler;

    /**
     * Sent as 1 or 0 in every request and kept outside the duplicate check in refreshByFilter.
     */
    boolean mIsQuality;
    boolean mIsValid;

    /**
     * The filter values of the last request made through refreshByFilter. That method compares new
     * values against these to skip repeat requests.
     */
    private String mKeyword;
    private String mStatus;
    private String mGrade;
    private String mAreaCodes;

    public ObservableField<FaqCenterFilter> getmStatusFiler(){
        return mStatusFiler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_faq_fragment_faq_list_teacher;
    }

    /**
     * Stores the type and the status filter under the keys afterCreate reads, so they survive
     * fragment recreation with the arguments bundle.
     */
    public static FaqListFragment newInstance(String type, ObservableField<FaqCenterFilter> statusFiler) {
        FaqListFragment fragment = new FaqListFragment();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("KEY_FAQ_QUESTION_TYPE", type);
        bundle.putSerializable("KEY_FAQ_CENTER_STATUS_TYPE", statusFiler);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the current status, grade and area selections and swaps in only the new keyword.
     */
    public void refreshBySearch(String key) {
        if (mQuestionFilterModel == null) {
            return;
        }
        refreshByFilter(key, mQuestionFilterModel.getSelectStatusCode(),
                mQuestionFilterModel.getSelectedGradeCode(), mQuestionFilterModel.getSelectAreaCodes());

    }

    private void refreshByFilter(String key, String status, String grade, String areaCodes) {
        // Skips the request only when the key is non-null and equal, and when each of the other
        // three values is equal or both sides are null. A null key therefore always triggers a
        // request. For example, key "" with status "unresolved", grade "" and area "" right after
        // afterCreate is skipped.
        if (key != null && key.equals(mKeyword) &&
                (status != null && status.equals(mStatus) || status == mStatus) &&
                (grade != null && grade.equals(mGrade) || grade == mGrade) &&
                (areaCodes != null && areaCodes.equals(mAreaCodes) || areaCodes == mAreaCodes)) {
            return;
        }
        // Remembered before requesting, so the next call compares against what was actually asked
        // for.
        mKeyword = key;
        mStatus = status;
        mGrade = grade;
        mAreaCodes = areaCodes;
        loading();
        // The leading 0 is passed on every fresh request here. Reaching the end of the list calls
        // refreshData instead.
        mPresenter.requestData(0, mKeyword, mStatus, mGrade, mAreaCodes, mIsQuality ? 1 : 0, mIsValid ? 1 : 0);
    }

    @Override
    protected void afterCreate(View view, Bundle savedInstanceState) {

        // Looks up the binding already attached to the inflated content view rather than inflating
        // a new one.
        mBinding = DataBindingUtil.getBinding(mContentView);
        mBinding.setFragment(this);

        // Defaults to null if the fragment was not created through newInstance.
        String questionType = getArguments().getString("KEY_FAQ_QUESTION_TYPE", null);

        mQuestionFilterModel = new FaqQuestionFilterModel(getActivity(), questionType);
        // Preselects the default status so the model matches the mStatus seeded below.
        mQuestionFilterModel.setSelectStatus(mQuestionFilterModel.getQuestionStatusByCode(DEFAULT_FAQ_STATUS_CODE));
        mBinding.setQuestionFilterModel(mQuestionFilterModel);

        // Unchecked cast; it relies on newInstance having stored an ObservableField under this
        // key.
        mStatusFiler = (ObservableField<FaqCenterFilter>) getArguments().getSerializable("KEY_FAQ_CENTER_STATUS_TYPE");

        // Seeds the remembered filters so that a first filter pass with unchanged defaults is
        // skipped.
        mKeyword = "";
        mStatus = DEFAULT_FAQ_STATUS_CODE;
        mGrade = "";
        mAreaCodes = "";

        // The presenter keeps this type; the status popup later compares it with new_answer to
        // choose its mode.
        mPresenter.init(questionType);

        mLlFilter = (LinearLayout) findViewById(R.id.ll_filter);

        mLlQuality = (LinearLayout) findViewById(R.id.ll_quality);
        mLlValid = (LinearLayout) findViewById(R.id.ll_valid);
        mRadioQuality = (CheckBox) findViewById(R.id.question_quality);
        mRadioValid = (CheckBox) findViewById(R.id.question_valid);

        // Flips the flag, syncs the checkbox and requests directly. This bypasses refreshByFilter,
        // so no duplicate check runs and loading() is not called.
        mLlQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsQuality = !mIsQuality;
                mRadioQuality.setChecked(mIsQuality);
                mPresenter.requestData(0, mKeyword, mQuestionFilterModel.getSelectStatusCode(),
                        mQuestionFilterModel.getSelectedGradeCode(), mQuestionFilterModel.getSelectAreaCodes(), mIsQuality ? 1 : 0, mIsValid ? 1 : 0);
            }
        });

        mLlValid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsValid = !mIsValid;
                mRadioValid.setChecked(mIsValid);
                mPresenter.requestData(0, mKeyword, mQuestionFilterModel.getSelectStatusCode(),
                        mQuestionFilterModel.getSelectedGradeCode(), mQuestionFilterModel.getSelectAreaCodes(), mIsQuality ? 1 : 0, mIsValid ? 1 : 0);
            }
        });

        mRecyclerViewExt = (RecyclerViewExt) findViewById(R.id.recycleViewExt);
        mRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewExt.setAdapter(new TeacherFaqListAdapter(mContext, new ArrayList()));
        // onScrollUp shows the default footer. Reaching the last item waits 100 ms on a worker
        // thread, then calls refreshData on the UI thread.
        mRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                if (mRecyclerViewExt.getAdapter() instanceof RecyclerViewExtAdapter) {
                    ((RecyclerViewExtAdapter) mRecyclerViewExt.getAdapter()).setDefaultFooterView();
                }
            }

            @Override
            public void onLastItemVisible(int lastItemPosition) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                            // The fragment may have been detached during the sleep, and
                            // getActivity() then returns null.
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.refreshData();
                                }
                            });
                        } catch (InterruptedException e) {
                            // An interrupted sleep skips refreshData entirely.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        // Pull-to-refresh re-requests with the model's current selections, like the toggle clicks.
        // The spinner is stopped later by loadOver.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.requestData(0, mKeyword,
                mQuestionFilterModel.getSelectStatusCode(), mQuestionFilterModel.getSelectedGradeCode(),
                mQuestionFilterModel.getSelectAreaCodes(), mIsQuality ? 1 : 0, mIsValid ? 1 : 0));

    }

    /**
     * The null checks let this run before afterCreate has found the views. The cast requires the
     * host activity to be a BasePActivity.
     */
    public void loadOver() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (mRecyclerViewExt != null && mRecyclerViewExt.getAdapter() instanceof RecyclerViewExtAdapter) {
            ((RecyclerViewExtAdapter) mRecyclerViewExt.getAdapter()).removeFooterView();
        }

        ((BasePActivity) getViewActivity()).dismissProgressBarLoading();
    }

    public void loading() {
        // Clears the swipe spinner and footer first, so only the activity progress bar shows while
        // the request runs.
        loadOver();

        ((BasePActivity) getViewActivity()).showProgressBarLoading();
    }

    @Override
    protected FaqListPresenter createPresenter() {
        return new FaqListPresenter();
    }

    public void onQuestionStateFilterClick() {
        if (mQuestionStateFilter == null) {
            mQuestionStateFilter = new PopupWindow();

            View view = View.inflate(getActivity(), R.layout.slp_faq_layout_center_filter, null);
            final GridView gvStatus = (GridView)view.findViewById(R.id.gv_filter);
            FaqCenterFilterAdapter filterAdapter = new FaqCenterFilterAdapter(mQuestionFilterModel.getStatusNames());
            // Question type new_answer allows several statuses at once; every other type allows
            // exactly one.
            gvStatus.setChoiceMode(mPresenter.getQuestionType().equals("" + EFaqQuestionType.new_answer.name()) ?
                    GridView.CHOICE_MODE_MULTIPLE : GridView.CHOICE_MODE_SINGLE);
            gvStatus.setAdapter(filterAdapter);

            if (mPresenter.getQuestionType().equals("" + EFaqQuestionType.new_answer.name())) {
                // For new_answer, the first two statuses start checked. Otherwise, the model's
                // selected position is checked.
                gvStatus.setItemChecked(0, true);
                gvStatus.setItemChecked(1, true);
            } else {
                gvStatus.setItemChecked(mQuestionFilterModel.getSelectPosition(), true);
             }

            // In multiple mode, the choice is applied when the popup closes rather than on each
            // tap.
            if (mPresenter.getQuestionType().equals("" + EFaqQuestionType.new_answer.name())) {
                mQuestionStateFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // If the user unchecks everything, the first two statuses are restored, so
                        // the request never carries an empty status set.
                        if (gvStatus.getCheckedItemCount() <= 0) {
                            gvStatus.setItemChecked(0, true);
                            gvStatus.setItemChecked(1, true);
                        }
                        // Position 0 is passed along with the full checked set; the model derives
                        // the status code from these.
                        mQuestionFilterModel.setSelectQuestionStatus(0,
                                gvStatus.getCheckedItemPositions());
                        refreshByFilter(mKeyword, mQuestionFilterModel.getSelectStatusCode(),
                                mQuestionFilterModel.getSelectedGradeCode(), mQuestionFilterModel.getSelectAreaCodes());
                        mQuestionFilterModel.setQuestionStateFilterShowing(isQuestionStateFilterShowing());
                        backgroundAlpha(1f);
                    }
                });
            } else {
                // In single mode, dismissing only updates the showing flag and the dim, because
                // the item click has already applied the choice.
                mQuestionStateFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mQuestionFilterModel.setQuestionStateFilterShowing(isQuestionStateFilterShowing());
                        backgroundAlpha(1f);
                    }
                });
                gvStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Applies the tapped status, refreshes, and closes the popup. Closing then
                        // triggers the dismiss listener above.
                        mQuestionFilterModel.setSelectQuestionStatus(position,
                                gvStatus.getCheckedItemPositions());
                        refreshByFilter(mKeyword, mQuestionFilterModel.getSelectStatusCode(),
                                mQuestionFilterModel.getSelectedGradeCode(), mQuestionFilterModel.getSelectAreaCodes());
                        mQuestionStateFilter.dismiss();
                    }
                });
            }

            mQuestionStateFilter.setContentView(view);
            mQuestionStateFilter.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            mQuestionStateFilter.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // Focusable and outside-touchable let a tap outside the popup or the back key close
            // it, which runs the dismiss listener.
            mQuestionStateFilter.setFocusable(true);
            mQuestionStateFilter.setOutsideTouchable(true);

            // Fully transparent background. On older platform versions, a popup needs a background
            // drawable to dismiss on outside touch.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mQuestionStateFilter.setBackgroundDrawable(dw);
        }

        // Drops down under the filter bar on every click, dims the window, then tells the model
        // the popup is showing.
        mQuestionStateFilter.showAsDropDown(mLlFilter);
        backgroundAlpha(0.9f);
        mQuestionFilterModel.setQuestionStateFilterShowing(isQuestionStateFilterShowing());
    }

    public boolean isQuestionStateFilterShowing() {
        // False until the popup has been built on its first click.
        return mQuestionStateFilter == null ? false : mQuestionStateFilter.isShowing();
    }

    public void onAreaFilterClick() {
        if (mAreaFilter == null) {
            mAreaFilter = new PopupWindow();

            View view = View.inflate(getActivity(), R.layout.slp_faq_layout_center_filter, null);
            final GridView gvArea = (GridView)view.findViewById(R.id.gv_filter);
            FaqCenterFilterAdapter filterAdapter = new FaqCenterFilterAdapter(mQuestionFilterModel.getFilterAreasName());
            // Areas allow several choices. Nothing is pre-checked on first build, and later
            // openings keep the grid's own checks.
            gvArea.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
            gvArea.setAdapter(filterAdapter);

            mAreaFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // All area changes are applied at once when the popup closes, whether through
                    // an outside tap or the back key.
                    mQuestionFilterModel.setSelectAreaPositions(gvArea.getCheckedItemPositions());
                    refreshByFilter(mKeyword, mQuestionFilterModel.getSelectStatusCode(),
                            mQuestionFilterModel.getSelectedGradeCode(), mQuestionFilterModel.getSelectAreaCodes());
                    mQuestionFilterModel.setAreaFilterShowing(isAreaFilterShowing());
                    backgroundAlpha(1f);
                }
            });

            mAreaFilter.setContentView(view);
            mAreaFilter.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            mAreaFilter.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            mAreaFilter.setFocusable(true);
            mAreaFilter.setOutsideTouchable(true);

            ColorDrawable dw = new ColorDrawable(0x00000000);
            mAreaFilter.setBackgroundDrawable(dw);
        }

        mAreaFilter.showAsDropDown(mLlFilter);
        backgroundAlpha(0.9f);
        mQuestionFilterModel.setAreaFilterShowing(isAreaFilterShowing());
    }

    public boolean isAreaFilterShowing() {
        return mAreaFilter == null ? false : mAreaFilter.isShowing();
    }

    public void onGradeFilterClick() {
        if (mGradeFilter == null) {
            mGradeFilter = new PopupWindow();

            View view = View.inflate(getActivity(), R.layout.slp_faq_layout_center_filter, null);
            final GridView gvGrade = (GridView)view.findViewById(R.id.gv_filter);
            FaqCenterFilterAdapter filterAdapter = new FaqCenterFilterAdapter(mQuestionFilterModel.getFilterGradesName());
            // Grades allow one choice; a tap applies it right away and closes the popup.
            gvGrade.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            gvGrade.setAdapter(filterAdapter);

            gvGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mQuestionFilterModel.setSelectGradePosition(position);
                    refreshByFilter(mKeyword, mQuestionFilterModel.getSelectStatusCode(),
                            mQuestionFilterModel.getSelectedGradeCode(), mQuestionFilterModel.getSelectAreaCodes());
                    mGradeFilter.dismiss();
                }
            });

            // Checks the model's current grade when the grid is first built.
            gvGrade.setItemChecked(mQuestionFilterModel.getSelectGradePosition(), true);

            mGradeFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mQuestionFilterModel.setGradeFilterShowing(isGradeFilterShowing());
                    backgroundAlpha(1f);
                }
            });

            mGradeFilter.setContentView(view);
            mGradeFilter.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            mGradeFilter.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            mGradeFilter.setFocusable(true);
            mGradeFilter.setOutsideTouchable(true);

            ColorDrawable dw = new ColorDrawable(0x00000000);
            mGradeFilter.setBackgroundDrawable(dw);
        }

        mGradeFilter.showAsDropDown(mLlFilter);
        backgroundAlpha(0.9f);
        mQuestionFilterModel.setGradeFilterShowing(isGradeFilterShowing());
    }

    public boolean isGradeFilterShowing() {
        return mGradeFilter == null ? false : mGradeFilter.isShowing();
    }

    /**
     * Changes the alpha of the whole activity window: 0.9 while a popup is open and 1 to restore
     * it. FLAG_DIM_BEHIND is added on each call.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
