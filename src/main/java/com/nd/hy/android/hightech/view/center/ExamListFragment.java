/*
 * Paged list of exams for one test type, filterable by grade, course and status. refresh() resets
 * the offset to 0, and loadExamList() first fetches the filter codes, caches them and updates the
 * filter labels. It then requests 20 exams from the current offset with the chosen codes, and
 * onExamListLoaded replaces or appends the results. loadMore() continues from the number of items
 * already shown until totalCount is reached. Filter choices arrive as EXAM_CLICK_SELECT events and
 * restart the list, while REFRESH_CENTER_LIST marks the visible page to reload on its next
 * onResume.
 */
package com.nd.hy.android.hightech.view.center;

import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.hightech.data.model.ExamInfo;
import com.nd.ele.android.hightech.data.model.ExamListInfo;
import com.nd.ele.android.hightech.data.model.HighTechCode;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.hightech.view.base.BaseFragment;
import com.nd.hy.android.hightech.view.summary.ExamSummaryActivity;
import com.nd.hy.android.hightech.view.widget.SwipeRefreshLayoutPlus;
import com.nd.hy.android.hightech.view.widget.WrapperAdapter;
import com.nd.hy.android.ele.exam.media.utils.FastClickUtil;
import com.nd.hy.android.problem.patterns.view.base.FragmentArgsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ExamListFragment extends BaseFragment {

    public static final String TAG = ExamListFragment.class.getName();
    private static final String EXAM_TYPE = "EXAM_TSET_TYPE";
    @Restore(EXAM_TYPE)
    private String mExamTestType;
    /**
     * Chosen filter codes. The empty string matches the leading item createDefaultItems adds,
     * meaning no filter.
     */
    private String gradeCode = "";
    private String courseCode = "";
    private String statusCode = "";
    /**
     * Per code type: the server's items as received, hidden ones included, passed to the list
     * adapter.
     */
    private HashMap<String, List<HighTechCode.CodeItem>> codeItemsByType;
    /**
     * Per code type: the no-filter item followed by the visible items, used by the popup and for
     * label names.
     */
    private HashMap<String, List<HighTechCode.CodeItem>> selectItemsByType;
    private RelativeLayout loadingLayout;
    private SwipeRefreshLayoutPlus refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout tipLayout;
    private ExamListAdapter examListAdapter;
    private RelativeLayout courseSelectLayout;
    private RelativeLayout gradeSelectLayout;
    private RelativeLayout statusSelectLayout;
    private TextView courseText;
    private TextView gradeText;
    private TextView statusText;
    private WrapperAdapter adapter;
    private View loadMoreView;
    /**
     * Start index of the page being requested; 0 means a refresh that replaces the list.
     */
    private int offset;
    /**
     * Item count the server reports for the whole filtered list; loadMore stops once this many are
     * shown.
     */
    private int totalCount;
    private View dividerView;
    private ExamSelectPopup selectPopup;
    /**
     * Set by the REFRESH_CENTER_LIST event and consumed in onResume.
     */
    private boolean needRefresh;

    public static ExamListFragment newInstance(String examListType) {
        return (ExamListFragment) FragmentArgsBuilder.with(new ExamListFragment())
                .put(EXAM_TYPE, examListType)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyhts_fragment_exam_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
        refresh();
    }

    private void initViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        tipLayout = (RelativeLayout) findViewById(R.id.rl_tip);
        refreshLayout = (SwipeRefreshLayoutPlus) findViewById(R.id.srl_container);
        recyclerView = (RecyclerView) findViewById(R.id.rv_exam_list);
        courseText = (TextView) findViewById(R.id.tv_select_course);
        gradeText = (TextView) findViewById(R.id.tv_select_grade);
        statusText = (TextView) findViewById(R.id.tv_select_statue);

        courseSelectLayout = (RelativeLayout) findViewById(R.id.rl_select_course);
        gradeSelectLayout = (RelativeLayout) findViewById(R.id.rl_select_grade);
        statusSelectLayout = (RelativeLayout) findViewById(R.id.rl_select_statue);
        dividerView = (View) findViewById(R.id.view_divider);

        LinearLayoutManager linearManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearManager);
        // The adapter is wrapped so a load-more footer can follow the items; the footer stays
        // invisible until loadMore shows it.
        examListAdapter = new ExamListAdapter(getContext(), this::onExamClick, mExamTestType);
        adapter = new WrapperAdapter(linearManager, examListAdapter);
        loadMoreView = inflater.inflate(R.layout.hyhts_loading_more, null);
        loadMoreView.setVisibility(View.INVISIBLE);
        adapter.addFooter(loadMoreView);
        recyclerView.setAdapter(adapter);

        courseSelectLayout.setOnClickListener(this::onFilterClick);
        gradeSelectLayout.setOnClickListener(this::onFilterClick);
        statusSelectLayout.setOnClickListener(this::onFilterClick);

        refreshLayout.setOnRefreshListener(this::refresh);
        refreshLayout.setOnLoadMoreListener(this::loadMore);

        refreshLayout.setColorSchemeResources(R.color.hyhts_pull_refresh_color_1,
                R.color.hyhts_pull_refresh_color_2);
    }

    /**
     * Offline, this does nothing beyond the network feedback from checkNetwork.
     */
    final void refresh() {
        if (checkNetwork()) {
            offset = 0;
            refreshLayout.setRefreshing(true);
            loadExamList();
        }
    }

    private void loadExamList() {
        // Pull-to-refresh stays off while a request runs, so a second refresh cannot start;
        // hideLoading turns it back on.
        refreshLayout.setEnabled(false);
        // Load the filter codes first, then the page of exams for the current filters
        getHightechDataService().getHighTechApi()
                .getHighTechCodes("grade", "course", "exam_status", "unit_exam_status")
                .compose(this.<List<HighTechCode>>getSchedulerTransformer())
                .doOnNext(new Action1<List<HighTechCode>>() {
                    @Override
                    public void call(List<HighTechCode> highTechCodes) {
                        cacheCodes(highTechCodes);
                        updateSelectTexts();
                    }
                })
                .flatMap(new Func1<List<HighTechCode>, Observable<ExamListInfo>>() {
                    @Override
                    public Observable<ExamListInfo> call(List<HighTechCode> highTechCodes) {
                        // Page of 20 starting at offset, filtered by the current grade, course and
                        // status codes and by this fragment's test type.
                        return getHightechDataService().getHighTechApi().getExamList(gradeCode,
                                courseCode, null, mExamTestType, statusCode, 20, offset);
                    }
                })
                .compose(getSchedulerTransformer())
                .subscribe(this::onExamListLoaded, this::showLoadError);
    }

    /**
     * With items already on screen, the error is only toasted and the list is kept; otherwise the
     * error replaces the list as a tip.
     */
    private void showLoadError(Throwable error) {
        if (examListAdapter.getDataCount() > 0) {
            showToast(error.getMessage());
        } else {
            showTip(error.getMessage(), R.drawable.hyhts_ic_error);
        }
        hideLoading();
    }

    /**
     * TERMTEST uses exam_status; any other type, null included, uses unit_exam_status.
     */
    private String getStatusCodeType(String examTestType) {
        return "TERMTEST".equals(examTestType)
                ? "exam_status"
                : "unit_exam_status";
    }

    /**
     * Rebuilds both maps on every load. For grade items G1 and hidden G2, codeItemsByType holds
     * [G1, G2] and selectItemsByType holds [no-filter, G1]. A code with null items stores null in
     * the first map and only the default item in the second.
     */
    private void cacheCodes(List<HighTechCode> highTechCodes) {
        codeItemsByType = new HashMap<>();
        selectItemsByType = new HashMap<>();
        if (highTechCodes != null) {
            for (HighTechCode code : highTechCodes) {
                List<HighTechCode.CodeItem> codeItems = code.getItems();
                List<HighTechCode.CodeItem> newCodeItems = createDefaultItems(code.getCodeType());
                if (codeItems != null) {
                    for (HighTechCode.CodeItem item : codeItems) {
                        if (!item.isHidden()) {
                            newCodeItems.add(item);
                        }
                    }
                }
                codeItemsByType.put(code.getCodeType(), codeItems);
                selectItemsByType.put(code.getCodeType(), newCodeItems);
            }
        }
    }

    // The leading item with an empty code stands for "no filter"
    private List<HighTechCode.CodeItem> createDefaultItems(String codeType) {
        List<HighTechCode.CodeItem> newCodeItems = new ArrayList<>();
        // Any code type without a case gets an empty list, with no no-filter item.
        switch (codeType) {
            case "grade":
                newCodeItems.add(new HighTechCode.CodeItem("", getString(R.string.hyhts_select_grade)));
                break;
            case "course":
                newCodeItems.add(new HighTechCode.CodeItem("", getString(R.string.hyhts_select_course)));
                break;
            case "exam_status":
            case "unit_exam_status":
                newCodeItems.add(new HighTechCode.CodeItem("", getString(R.string.hyhts_select_statue)));
            default:
                break;
        }
        return newCodeItems;
    }

    /**
     * Only the page the user can see reacts. It clears the sticky event so the event is handled
     * once, and it defers the reload to onResume.
     */
    @ReceiveEvents(name = "REFRESH_CENTER_LIST")
    private void refreshList() {
        if (getUserVisibleHint()) {
            EventBus.clearStickyEvents(new String[]{"REFRESH_CENTER_LIST"});
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            refresh();
        }
    }

    /**
     * Example: with 20 items shown and totalCount 45, the request starts at offset 20; once 45 are
     * shown, the load-more spinner is simply stopped.
     */
    final void loadMore() {
        if (checkNetwork()) {
            int curCount = examListAdapter.getDataCount();
            if (curCount < totalCount) {
                loadMoreView.setVisibility(View.VISIBLE);
                offset = curCount;
                loadExamList();
            } else {
                refreshLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * Offline, this clears every loading indicator and reports the error as a toast over existing
     * items or as a tip over an empty list.
     */
    private boolean checkNetwork() {
        if (!NetStateManager.isNetworkAvailable()) {
            hideLoading();
            if (examListAdapter.getDataCount() > 0) {
                showToastRes(R.string.hyhts_network_error);
            } else {
                showTip(R.string.hyhts_network_error, R.drawable.hyhts_ic_error);
            }
            return false;
        }
        return true;
    }

    /**
     * Resets every loading indicator. Each load outcome ends here, and it re-enables the refresh
     * that loadExamList disabled.
     */
    private void hideLoading() {
        loadMoreView.setVisibility(View.INVISIBLE);
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadingMore(false);
        loadingLayout.setVisibility(View.GONE);
    }

    private void onExamListLoaded(ExamListInfo examList) {
        // An empty response shows the empty tip, unless a load-more page finds items already shown.
        if (examList == null || examList.getItems() == null || examList.getItems().isEmpty()) {
            // The empty tip shows on a refresh, or on a later page when nothing is listed yet.
            if (offset <= 0 || examListAdapter.getDataCount() == 0) {
                showTip(R.string.hyhts_exam_empty, R.drawable.hyhts_ic_empty);
            }
        } else {
            // Offset 0 replaces the list; any other offset appends the page.
            if (offset <= 0) {
                examListAdapter.clear();
            }
            examListAdapter.setCodeItemsMap(codeItemsByType);
            examListAdapter.addItems(examList.getItems());
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);

            // If count is not a number, totalCount keeps its previous value.
            try {
                totalCount = Integer.valueOf(examList.getCount());
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }
        hideLoading();
    }

    private void onExamClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!NetStateManager.isNetworkAvailable()) {
            showToastRes(R.string.hyhts_network_error);
            return;
        }
        // The clicked row carries its ExamInfo in the view tag; a row without one does nothing.
        ExamInfo examInfo = (ExamInfo) v.getTag();
        if (examInfo != null) {
            // Exams with status UnjoinAndFinished only show a toast; all others open their summary
            // screen by id.
            boolean isUnStartOrFinished = "UnjoinAndFinished".equals(examInfo.getStatus());
            if (isUnStartOrFinished) {
                showToastRes(R.string.hyhts_finished);
            } else {
                ExamSummaryActivity.start(getContext(), examInfo.getId());
            }
        }
    }

    /**
     * Maps the tapped filter area to its code type; the status filter's type depends on the test
     * type.
     */
    private void onFilterClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_select_course) {
            showSelectPopup("course");
        } else if (id == R.id.rl_select_grade) {
            showSelectPopup("grade");
        } else if (id == R.id.rl_select_statue) {
            showSelectPopup(getStatusCodeType(mExamTestType));
        }
    }

    /**
     * Does nothing until codes are cached. One popup is created lazily and reused, and each call
     * toggles it. A showing popup is dismissed; otherwise it is filled with that type's select
     * items and dropped below the divider.
     */
    private void showSelectPopup(String codeType) {
        if (selectItemsByType == null) {
            return;
        }
        if (selectPopup == null) {
            selectPopup = new ExamSelectPopup(getContext(), mExamTestType);
        }

        if (selectPopup.getPopupWindow().isShowing()) {
            selectPopup.getPopupWindow().dismiss();
        } else {
            selectPopup.setData(codeType, selectItemsByType.get(codeType));
            selectPopup.getPopupWindow().setAnimationStyle(R.style.HyhtsNoAnim);
            selectPopup.getPopupWindow().showAsDropDown(dividerView);
        }
    }

    /**
     * Handles a filter pick. The bundle must carry the test type and the select type; the item
     * code is stored in the matching filter field.
     */
    @ReceiveEvents(name = "EXAM_CLICK_SELECT")
    private void handleSelect(Object obj) {
        String selectType;
        String testType;
        Bundle bundle = (Bundle) obj;
        testType = bundle.getString("EXAM_TSET_TYPE");
        selectType = bundle.getString("EXAM_SELECT_TYPE");
        String itemCode = bundle.getString("EXAM_ITEM_CODE");

        if (testType == null || selectType == null) {
            return;
        }

        // Every list page gets this event; only the page of the same test type reacts
        if (!mExamTestType.equals(testType)) {
            return;
        }

        switch (selectType) {
            case "grade":
                gradeCode = itemCode;
                break;
            case "course":
                courseCode = itemCode;
                break;
            case "exam_status":
            case "unit_exam_status":
                statusCode = itemCode;
            default:
                break;
        }

        // The list restarts from offset 0 with the new filter and the labels show the chosen
        // names. Because showSelectPopup toggles, a popup still showing is dismissed.
        refresh();
        updateSelectTexts();
        showSelectPopup(selectType);
    }

    /**
     * The status label uses the status code type for this test type, matching what onFilterClick
     * opens.
     */
    private void updateSelectTexts() {
        courseText.setText(getItemName("course", courseCode));
        gradeText.setText(getItemName("grade", gradeCode));
        statusText.setText(getItemName(getStatusCodeType(mExamTestType), statusCode));
    }

    /**
     * Looks the code up in the select items, so the empty code resolves to the no-filter label; an
     * unknown code or a missing type gives null.
     */
    private String getItemName(String codeType, String itemCode) {
        if (TextUtils.isEmpty(codeType) || itemCode == null) {
            return null;
        }

        String name = null;
        List<HighTechCode.CodeItem> codeItems = selectItemsByType.get(codeType);
        if (codeItems != null) {
            for (HighTechCode.CodeItem codeItem : codeItems) {
                if (itemCode.equals(codeItem.getCode())) {
                    name = codeItem.getName();
                    break;
                }
            }
        }
        return name;
    }


    private void showTip(int msgId, int iconId) {
        showTip(getString(msgId), iconId);
    }

    /**
     * Hides the list and shows the tip text with the icon drawn above it.
     */
    private void showTip(String msg, @DrawableRes int iconId) {
        recyclerView.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        TextView tipContent = (TextView) findViewById(R.id.tv_tip);
        tipContent.setText(msg);
        tipContent.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
    }

}
