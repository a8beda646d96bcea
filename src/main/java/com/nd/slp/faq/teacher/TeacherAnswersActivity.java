/*
 * Lists the teacher's own answers, filtered by an answer type picked in a spinner and by search
 * text. It has pull-from-top reload and load-more when the last row becomes visible. As the
 * presenter's ITeacherAnswersView, it receives clearData, updateData, showLoading and loadOver
 * calls. Each updateData appends to dataAnswers and hands the whole accumulated list to the
 * adapter. curSelectType is shared by the spinner, search and pull-refresh paths, so every new
 * request uses the latest type.
 */
package com.nd.slp.faq.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.view.SlpSearchView;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.adapter.TeacherAnswersAdapter;
import com.nd.slp.faq.teacher.entity.TeacherAnwserInfo;
import com.nd.slp.faq.teacher.presenter.TeacherAnswersPresenter;
import com.nd.slp.faq.teacher.presenter.viewintf.ITeacherAnswersView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:我(老师)的答题记录
 */
public class TeacherAnswersActivity extends BasePActivity<ITeacherAnswersView, TeacherAnswersPresenter>
        implements ITeacherAnswersView, IHandlerSearchStub {

    private SlpSearchView         mSearchView;
    private SwipyRefreshLayout    mSwipyRefreshLayout;
    private Spinner               spinnerAnswerSelect;
    private SlpArrayAdapter<String> arrayAdapter;

    private TeacherAnswersAdapter     adapter;
    private RecyclerViewExt           lvTeacherAnswers;
    /**
     * Accumulated rows across pages. It is only emptied by clearData.
     */
    private List<TeacherAnwserInfo> dataAnswers = new ArrayList<TeacherAnwserInfo>();

    /**
     * Answer-type code sent with each requestData call. Only updateAnswerType changes it.
     */
    private int curSelectType = 3;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, TeacherAnswersActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_faq_activity_teacher_answers);
        setTitleText(getResources().getString(R.string.slp_teacher_answers_title));

        mSearchView = (SlpSearchView) findViewById(R.id.search_view);
        if (mSearchView != null) {
            mSearchView.setHandleListener(this);
            mSearchView.setBizType("FAQ_CENTER");
            mSearchView.setHintText(R.string.slp_faq_search_hint);
        }

        spinnerAnswerSelect = (Spinner) findViewById(R.id.spinner_answer_select);
        // Spinner labels come from one array, and codes from a parallel int array read by the same
        // position.
        arrayAdapter = new SlpArrayAdapter<>(this, getResources().getStringArray(R.array.slp_teacher_my_answers_types_text));
        arrayAdapter.setDropDownViewResource(com.nd.sdp.slp.sdk.binding.R.layout.slp_sdk_spinner_dropdown_item);
        spinnerAnswerSelect.setAdapter(arrayAdapter);
        spinnerAnswerSelect.setSelection(0);
        spinnerAnswerSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // The spinner's first onItemSelected, fired for the initial selection, only plants
                // a marker tag, so no request is sent for it. Later picks map position to code;
                // picking position 2 sends codes[2].
                if (arg0.getTag(R.id.slp_teacher_tag_view_init) == null) {
                    arg0.setTag(R.id.slp_teacher_tag_view_init, new Object());
                } else {
                    int[] codes = getResources().getIntArray(R.array.slp_teacher_my_answers_types_code);
                    int selectType = codes[position];
                    updateAnswerType(selectType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Toast.makeText(TeacherAnswersActivity.this, "onNothingSelected", Toast.LENGTH_SHORT).show();
            }

        });

        initComponent();

        // Runs after initComponent, so the adapter and refresh layout exist before results arrive.
        mPresenter.firstInitData();
    }

    @Override
    protected TeacherAnswersPresenter createPresenter() {
        return new TeacherAnswersPresenter();
    }

    private void initComponent() {
        lvTeacherAnswers = (RecyclerViewExt) findViewById(R.id.lv_teacher_answers);
        adapter = new TeacherAnswersAdapter(this);

        lvTeacherAnswers.setAdapter(adapter);
        lvTeacherAnswers.setLayoutManager(new LinearLayoutManager(this));

        lvTeacherAnswers.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onLastItemVisible(int lastVisibleItemPosition) {
                // Load-more is posted 100 ms later on the current thread's looper, not run inside
                // the scroll callback.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mPresenter.refreshData();
                    }
                }, 100l);
            }

            @Override
            public void onScrollUp() {
                // Scrolling up restores the default footer, which loadOver removes again.
                if (lvTeacherAnswers.getAdapter() instanceof RecyclerViewExtAdapter) {
                    ((RecyclerViewExtAdapter) lvTeacherAnswers.getAdapter()).setDefaultFooterView();
                }
            }

        });

        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipy_layout);

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // A null search text becomes "" here, whereas updateAnswerType and
                    // onSearchTextChanged can pass null.
                    String curSearchText = mSearchView.getCurrentSearchText() == null ? "" : mSearchView
                            .getCurrentSearchText();
                    mPresenter.requestData(curSearchText, 0, curSelectType);
                }
            }
        });
    }

    /**
     * Ends every loading indicator: the pull spinner, the list footer and the activity progress
     * bar.
     */
    @Override
    public void loadOver() {
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
        if (lvTeacherAnswers.getAdapter() instanceof RecyclerViewExtAdapter) {
            ((RecyclerViewExtAdapter) lvTeacherAnswers.getAdapter()).removeFooterView();
        }
        ((BasePActivity<?, ?>) getViewActivity()).dismissProgressBarLoading();
    }

    @Override
    public void showLoading() {
        // Calls loadOver first so the pull spinner and footer are cleared before the progress bar
        // is shown.
        loadOver();
        ((BasePActivity<?, ?>) getViewActivity()).showProgressBarLoading();
    }

    @Override
    public void clearData() {
        // Only empties the list; the adapter sees the change on the next updateData.
        if (dataAnswers != null) {
            dataAnswers.clear();
        }
    }

    @Override
    public void updateData(List<TeacherAnwserInfo> list) {
        if(dataAnswers != null){
            // Appends, not replaces, so a fresh query relies on clearData having been called
            // first.
            dataAnswers.addAll(list);
            if(adapter != null){
                adapter.updateData(dataAnswers);
            }
        }
    }

    public void updateAnswerType(int type) {
        this.curSelectType = type;
        // Uses the current search text unchanged, so a null text can reach the presenter.
        String nowSearchText = mSearchView.getCurrentSearchText();
        showLoading();
        mPresenter.requestData(nowSearchText, 0, curSelectType);
    }

    /**
     * 搜索文本变化的监听回调
     */
    @Override
    public void onSearchTextChanged(Editable editable) {
        // Each text change restarts the query with the current type; a null editable sends null.
        mPresenter.requestData(editable == null ? null : editable.toString()
                , 0, curSelectType);
    }

    // 清空
    @Override
    public void onClickSearchClear(View v) {
        if (mSearchView != null) {
            mSearchView.setSearchText("");
        }
    }

    @Override
    public void onAfterSearchTextChanged(Editable editable) {

    }
}
