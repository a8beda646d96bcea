/*
 * Shows a course's knowledge tree in an expandable list. loadData sends two requests for the
 * course: one for rate codes, which collectStatusCodes flattens into a code-to-status map, and a
 * chained pair that fetches the course's tags and then the detail of the first tag, which
 * collectRates prunes of hidden nodes. Observable.zip pairs the two results into a
 * CodeAndTagDetail, and the subscriber hands it to a TreeAdapter. Failures and empty trees switch
 * the screen to the error or empty view. The course comes from the intent built by newIntent and
 * must be stored by handleExtras before loadData runs.
 */
package com.nd.sdp.component.slp.student;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ExpandableListView;

import com.nd.sdp.component.slp.student.adapter.TreeAdapter;
import com.nd.sdp.component.slp.student.api.ResourceCenterApi;
import com.nd.sdp.component.slp.student.model.CoureTagsBean;
import com.nd.sdp.slp.datastore.bean.CourseRatesBean;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.component.slp.student.model.TagDetailBean;
import com.nd.slp.student.baselibrary.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.network.RequestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public class KBTreeActivity extends TitleActivity {
    private ExpandableListView treeListView;
    private String course;

    /**
     * Builds the launch intent; the course goes under the same extra key that handleExtras reads
     * back, so the two keys must stay equal.
     */
    public static Intent newIntent(Context ctx, String course) {
        Intent intent = new Intent(ctx, KBTreeActivity.class);
        intent.putExtra("key_kb_course", course);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kb_tree);
        setTitleText(R.string.title_kbmap);
        initViews();
        // loadData reads the course field, which only handleExtras assigns.
        loadData();

    }

    @Override
    protected void handleExtras(Bundle extras) {
        course = extras.getString("key_kb_course");
    }

    private void initViews() {
        treeListView = (ExpandableListView) findViewById(R.id.expandableListview);
    }

    /**
     * Walks the rate-code tree depth first and records each node's code with its uts status,
     * parent before children, at every depth. A code seen twice keeps the status of its last
     * occurrence; for example, a root A with status x whose child is also A with status y leaves A
     * mapped to y. Null lists and null child lists are skipped.
     */
    private void collectStatusCodes(List<RateCodeItemBean> childrenBeanList, HashMap<String, String> codeStatusMap) {
        if (childrenBeanList == null || codeStatusMap == null) {
            return;
        }
        for (RateCodeItemBean firstLevel : childrenBeanList) {
            codeStatusMap.put(firstLevel.getCode(), firstLevel.getUts_status());
            if (firstLevel.getChildren() != null) {
                collectStatusCodes(firstLevel.getChildren(), codeStatusMap);
            }
        }
    }

    private void loadData() {
        final ResourceCenterApi clientService = RequestClient.buildService(ResourceCenterApi.class);
        Observable<CourseRatesBean> courseRateObserable = clientService.getCourseRates(course);
        // The tag request runs first, and the id of its first item drives the detail request. If
        // the items list is empty, get(0) throws IndexOutOfBoundsException; the catch turns it
        // into an error stream so onError can tell this case apart and show the empty view rather
        // than the error view.
        Observable<TagDetailBean> tagDetailObservable = clientService
                .getCourseTags(course)
                .flatMap(new Func1<CoureTagsBean, Observable<TagDetailBean>>() {
                    @Override
                    public Observable<TagDetailBean> call(CoureTagsBean coureTagsBean) {
                        Observable<TagDetailBean> observable;
                        try {
                            observable = clientService.getTagDetail(coureTagsBean.getItems().get(0).getId());
                        } catch (Throwable throwable) {
                            observable = Observable.error(throwable);
                        }
                        return observable;
                    }
                });

        // zip waits for one item from each stream and combines them in pairs; if either stream
        // fails, the combined stream fails and onError runs instead of onNext.
        Observable<CodeAndTagDetail> combineObserable = Observable.zip(courseRateObserable, tagDetailObservable,
                new Func2<CourseRatesBean, TagDetailBean, CodeAndTagDetail>() {
                    @Override
                    public CodeAndTagDetail call(CourseRatesBean courseRatesBean, TagDetailBean tagDetailBean) {
                        HashMap<String, String> codeStatusMap = new HashMap<>();
                        List<TagDetailBean.ChildrenBean> rateList = new ArrayList<>();
                        // The null checks keep a missing response from aborting the merge; that
                        // side then contributes an empty map or an empty list.
                        if (courseRatesBean != null) {
                            collectStatusCodes(courseRatesBean.getChildren(), codeStatusMap);
                        }
                        if (tagDetailBean != null) {
                            collectRates(tagDetailBean, rateList);
                        }

                        return new CodeAndTagDetail(rateList, codeStatusMap);

                    }
                });

        final Dialog loadingDialog = DialogUtils.createLoadingDialog(this);
        // The dialog is shown when the subscription starts and dismissed on either terminal event,
        // so it closes whether the requests succeed or fail.
        RequestClient.ioToMainThread(combineObserable, new Subscriber<CodeAndTagDetail>() {
            @Override
            public void onStart() {
                super.onStart();
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setCancelable(true);
                    loadingDialog.show();
                }
            }

            @Override
            public void onCompleted() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (e instanceof IndexOutOfBoundsException) {
                    showEmptyView();
                } else {
                    showErrorView();
                }

            }

            @Override
            public void onNext(CodeAndTagDetail codeAndTagdetail) {
                bindResult(codeAndTagdetail);
            }

            public void bindResult(CodeAndTagDetail codeAndTagdetail) {
                // An empty or missing visible list shows the empty view instead of an adapter, so
                // expandGroup(0) below only runs when at least one top-level entry exists.
                if (codeAndTagdetail == null || codeAndTagdetail.getRateList() == null || codeAndTagdetail.getRateList().size() < 1) {
                    showEmptyView();
                    return;
                }
                TreeAdapter parentKTreeAdapter = new TreeAdapter(KBTreeActivity.this
                        , codeAndTagdetail.getRateList()
                    , codeAndTagdetail.getCodeStatusMap());
                parentKTreeAdapter.setCourse(course);
                treeListView.setAdapter(parentKTreeAdapter);
                // Opens the first top-level entry so its children are visible right away.
                treeListView.expandGroup(0);

            }

        });
    }

    /**
     * Prunes hidden nodes from the tag tree in place, down to three levels, and appends each
     * visible top-level node to rateList; nodes below the third level are not filtered. For
     * example, a visible top node with children A (hidden) and B (visible), where B has children x
     * (hidden) and y (visible), ends up in rateList with children [B], and B with children [y].
     * Because setChildren replaces the beans' lists, the TagDetailBean passed in is changed too.
     */
    private void collectRates(TagDetailBean tagDetailBean, List<TagDetailBean.ChildrenBean> rateList) {
        if (tagDetailBean.getChildren() != null) {
            for (TagDetailBean.ChildrenBean parentBean : tagDetailBean.getChildren()) {
                if (parentBean.getHidden()) {
                    continue;
                }
                if (parentBean.getChildren() != null) {
                    List<TagDetailBean.ChildrenBean> sonList = new ArrayList<>();
                    for (TagDetailBean.ChildrenBean sonBean : parentBean.getChildren()) {
                        if (!sonBean.getHidden()) {
                            sonList.add(sonBean);
                            // 3级
                            if (sonBean.getChildren() != null) {
                                List<TagDetailBean.ChildrenBean> grandSonList = new ArrayList<>();
                                for (TagDetailBean.ChildrenBean grandSonBean : sonBean.getChildren()) {
                                    if (grandSonBean.getHidden()) {
                                        continue;
                                    }
                                    grandSonList.add(grandSonBean);
                                }
                                sonBean.setChildren(grandSonList);
                            }
                        }
                        // Stored on each pass of the loop; after the last pass the parent's
                        // children are exactly its visible children.
                        parentBean.setChildren(sonList);
                    }
                }
                rateList.add(parentBean);
            }
        }
    }

    /**
     * Carries one zipped result to the subscriber: the pruned top-level nodes and the
     * code-to-status map the adapter uses alongside them.
     */
    public static class CodeAndTagDetail {

        private List<TagDetailBean.ChildrenBean> rateList;
        private HashMap<String, String> codeStatusMap;

        public List<TagDetailBean.ChildrenBean> getRateList() {
            return rateList;
        }

        public HashMap<String, String> getCodeStatusMap() {
            return codeStatusMap;
        }

        public CodeAndTagDetail(List<TagDetailBean.ChildrenBean> rateList, HashMap<String, String> codeStatusMap) {
            this.rateList = rateList;
            this.codeStatusMap = codeStatusMap;
        }

    }
}
