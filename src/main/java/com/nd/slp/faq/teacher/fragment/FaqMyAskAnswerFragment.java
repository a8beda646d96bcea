/*
 * Shows the teacher's own answered questions in a scrolling list, with a spinner that filters by
 * answer type, a top swipe that reloads, and a delayed refresh once the last row shows. Fetching
 * is left to the presenter. The methods of the ITeacherAnswersView interface it implements move
 * results and loading state back onto the screen. Two pieces of state are shared between the
 * callbacks. dataAnswers is the one list that grows and is handed to the adapter, and
 * curSelectType is the type code sent with every request. afterCreate must build the views before
 * it asks for the first data.
 */
package com.nd.slp.faq.teacher.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingFragment;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.adapter.TeacherAnswersAdapter;
import com.nd.slp.faq.teacher.entity.TeacherAnwserInfo;
import com.nd.slp.faq.teacher.presenter.TeacherAnswersFragmentPresenter;
import com.nd.slp.faq.teacher.presenter.viewintf.ITeacherAnswersView;
import com.nd.slp.faq.teacher.vm.FaqMyAnswerModel;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的问答
 * <p/>
 */
public class FaqMyAskAnswerFragment
        extends BaseDatabindingFragment<FaqMyAnswerModel, FaqMyAskAnswerFragment, TeacherAnswersFragmentPresenter>
        implements ITeacherAnswersView {

    private Spinner spinnerAnswerSelect;
    private RecyclerViewExt lvTeacherAnswers;

    private TeacherAnswersAdapter adapter;

    /**
     * Rows build up here across requests. updateData appends to this list and passes the whole
     * list on, and clearData empties it.
     */
    private List<TeacherAnwserInfo> dataAnswers = new ArrayList<TeacherAnwserInfo>();

    private SlpArrayAdapter<String> arrayAdapter;

    /**
     * Type code sent with every request. It starts at 3 and changes only in updateAnswerType,
     * which receives values from the codes array.
     */
    private int curSelectType = 3;//所选择的类型
    private SwipyRefreshLayout mSwipyRefreshLayout;


    @Override
    protected int getLayoutId() {
        // The layout must contain spinner_answer_select, lv_teacher_answers and swipy_layout,
        // because they are looked up by id and used without null checks.
        return R.layout.slp_faq_fragment_teacher_answers;
    }


    public FaqMyAskAnswerFragment() {
        super();
    }

    public static FaqMyAskAnswerFragment newInstance() {
        return new FaqMyAskAnswerFragment();
    }


    @Override
    protected TeacherAnswersFragmentPresenter createPresenter() {
        return new TeacherAnswersFragmentPresenter();
    }

    /**
     * Sets up the spinner, then the list and refresh layout, and only then asks the presenter for
     * its first data.
     */
    @Override
    protected void afterCreate(View rootView, Bundle savedInstanceState) {

        spinnerAnswerSelect = (Spinner) findViewById(R.id.spinner_answer_select);
        // The labels come from one array and the codes from another, matched by position. Both
        // arrays must have the same length and order, or a position can index past the end of the
        // code array.
        arrayAdapter = new SlpArrayAdapter<String>(getActivity(), getResources().getStringArray(R.array.slp_teacher_my_answers_types_text));
        arrayAdapter.setDropDownViewResource(com.nd.sdp.slp.sdk.binding.R.layout.slp_sdk_spinner_dropdown_item);
        spinnerAnswerSelect.setAdapter(arrayAdapter);
        // Setting the initial selection fires onItemSelected once. The tag check below absorbs
        // that call so it does not trigger a request.
        spinnerAnswerSelect.setSelection(0);
        spinnerAnswerSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the first callback comes from the initial selection and is only marked
                if (parent.getTag(R.id.slp_teacher_tag_view_init) == null) {
                    // The marker tag lives on this spinner view, so a newly inflated spinner
                    // ignores its own first callback again.
                    parent.setTag(R.id.slp_teacher_tag_view_init, new Object());
                    return;
                }

                // The array is read on each selection and indexed by position, so picking position
                // 2 sends intArray[2] as the type.
                int[] intArray = getResources().getIntArray(R.array.slp_teacher_my_answers_types_code);
                FaqMyAskAnswerFragment.this.updateAnswerType(intArray[position]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                Toast.makeText(FaqMyAskAnswerFragment.this.getActivity(), "onNothingSelected", Toast.LENGTH_SHORT).show();
            }
        });


        // This call must come before firstInitData, because loadOver and updateData use the list
        // and adapter that it creates.
        initComponent();

        mPresenter.firstInitData();

    }


    private void initComponent() {

        lvTeacherAnswers = (RecyclerViewExt) findViewById(R.id.lv_teacher_answers);

        adapter = new TeacherAnswersAdapter(getActivity());
        lvTeacherAnswers.setAdapter(adapter);
        lvTeacherAnswers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Scrolling up shows the adapter's footer. Reaching the last item schedules a refresh.
        lvTeacherAnswers.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {


                // The footer calls exist only on RecyclerViewExtAdapter, so they run only when the
                // attached adapter is one.
                if (lvTeacherAnswers.getAdapter() instanceof RecyclerViewExtAdapter) {
                    final RecyclerViewExtAdapter adapter = (RecyclerViewExtAdapter) lvTeacherAnswers.getAdapter();
                    adapter.setDefaultFooterView();
                }


            }

            @Override
            public void onLastItemVisible(int lastPosition) {

                // The Handler is tied to the thread that runs this callback, and refreshData runs
                // 100 ms after the last item becomes visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.refreshData();
                    }
                }, 100);

            }
        });

        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipy_layout);

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // Only a top swipe does anything here. refreshData runs first, then requestData
                // reloads from offset 0 with the current keyword and type. A bottom swipe is
                // ignored.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    mPresenter.refreshData();
                }


                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    //重新加载数据
                    mPresenter.requestData(mPresenter.getKeyWord(), 0, curSelectType);
                }

            }
        });

    }


    /**
     * Resets every loading indicator: it stops the swipe spinner, removes the footer and dismisses
     * the progress bar. The host activity must be a BasePActivity, or the cast fails.
     */
    @Override
    public void loadOver() {

        // mSwipyRefreshLayout is null until initComponent runs, but lvTeacherAnswers below is used
        // without a check.
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(false);
        }

        if (lvTeacherAnswers.getAdapter() instanceof RecyclerViewExtAdapter) {
            ((RecyclerViewExtAdapter) lvTeacherAnswers.getAdapter()).removeFooterView();
        }

        ((BasePActivity) getViewActivity()).dismissProgressBarLoading();
    }

    @Override
    public void showLoading() {
        // Clears any leftover refresh state and footer before the progress bar is shown.
        loadOver();
        ((BasePActivity) getViewActivity()).showProgressBarLoading();
    }

    @Override
    public void clearData() {

        // Only the local list is emptied and the adapter is not called, so the rows change on
        // screen when updateData next passes the list.
        if (dataAnswers != null) {
            dataAnswers.clear();
        }
    }

    @Override
    public void updateData(List<TeacherAnwserInfo> data) {

        if (dataAnswers != null) {
            // New rows are appended, not swapped in. With 10 rows held and 5 arriving, the adapter
            // receives all 15. A null data argument throws here.
            dataAnswers.addAll(data);

            if (adapter != null) {
                adapter.updateData(dataAnswers);
            }

        }
    }


    /**
     * 当前选中的问答所展示的类型
     *
     * @param type
     */
    public void updateAnswerType(int type) {
        // The type is stored first, so later refreshes and searches reuse it.
        curSelectType = type;

        showLoading();
        // Starts again from offset 0 with the presenter's current keyword.
        mPresenter.requestData(mPresenter.getKeyWord(), 0, curSelectType);
    }

    /**
     * 进行文字搜索
     *
     * @param text
     */
    public void refreshBySearch(String text) {

        // Unlike a type change, a search does not show the progress bar. It requests from offset 0
        // with the given text and the current type.
        mPresenter.requestData(text, 0, curSelectType);
    }

}
