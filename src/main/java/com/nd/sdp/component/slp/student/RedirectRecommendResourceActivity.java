/*
 * Turns a parameter map taken from an external link into a launch of KnowledgeResActivity for one
 * knowledge point. The extras carry a page name and a map, and onCreate copies the map's course,
 * code and curriculum_criteria entries into fields. combineRequest then fetches the course's rate
 * tree and flattens it into status, validity and type maps keyed by code. It next loads the cached
 * knowledge tree for the course and the user's period and strips hidden nodes from it. The code's
 * name and statuses are looked up from these results: a found name opens the next page and
 * finishes this one, otherwise an empty or error view is shown.
 */
package com.nd.sdp.component.slp.student;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.bean.CourseRatesBean;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 推荐资源重定向引导页，用于跳转外部链接时，设置好相关数据后跳转到推荐资源页
 */

public class RedirectRecommendResourceActivity extends TitleActivity {

    private static final String TAG = RedirectRecommendResourceActivity.class.getName();
    /**
     * Extra keys written by getIntent and read back in handleExtras; the two sides must use the
     * same keys.
     */
    private static final String KEY_PAGE_NAME = "key_page_name";
    private static final String KEY_PARAM_MAP = "key_param_map";

    /**
     * 知识点编码
     */
    private String mKnowledgeCode;

    /**
     * 页面名称
     */
    private String mPageName;

    /**
     * 链接中的参数集合
     */
    private HashMap<String, String> mParamMap;

    /**
     * 课程包编码
     */
    private String mCourse;

    /**
     * 卷面节点
     */
    private String mCurriculumCriteria;

    /**
     * Assigned only inside the knowledge-cache callback in combineRequest and null until then;
     * getUtsStatus, getValidStatus and getKnowledgeName read the status map, the validity map and
     * the rate list.
     */
    private HashMap<String, String> mCodeStatusMap;
    private HashMap<String, String> mCodeValidtyMap;
    private List<KnowledgeChildRealm> mOriRateList;
    private HashMap<String, String> mKnowledgeTypeMap;

    /**
     * The map travels as a Serializable extra and comes back as a HashMap in handleExtras; its
     * course and code entries decide which course is fetched and which knowledge point is looked
     * up.
     */
    public static Intent getIntent(Context context, String pageName, HashMap<String, String> paramMap) {
        Intent intent = new Intent(context, RedirectRecommendResourceActivity.class);
        intent.putExtra(KEY_PAGE_NAME, pageName);
        intent.putExtra(KEY_PARAM_MAP, paramMap);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_layout_model_default);
        Log.d(TAG, "redirect page name: " + mPageName);
        // mParamMap must already hold the extras read by handleExtras at this point; a missing key
        // only leaves the matching field null.
        mCourse = mParamMap.get("course");
        mKnowledgeCode = mParamMap.get("code");
        mCurriculumCriteria = mParamMap.get("curriculum_criteria");
        combineRequest();
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        mPageName = bundle.getString(KEY_PAGE_NAME);
        // Unchecked cast: the extra must have been stored as a HashMap<String, String>, as
        // getIntent does.
        mParamMap = (HashMap<String, String>) bundle.getSerializable(KEY_PARAM_MAP);
    }

    /**
     * Runs in order: show the loading dialog, fetch the course's rates, flatten them into maps,
     * then load the cached knowledge tree and decide between opening the next page and showing an
     * empty view.
     */
    private void combineRequest() {
        final Dialog loadingDialog = DialogUtils.createLoadingDialog(this);
        RequestClient.ioToMainThread(
                RequestClient.buildService(getApplicationContext(), SLPClientService.class)
                        .getCourseRates(mCourse), new Subscriber<CourseRatesBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The isShowing guard keeps a second onStart from showing the dialog
                        // again; setCancelable(true) lets the user dismiss it with Back.
                        if (null != loadingDialog && !loadingDialog.isShowing()) {
                            loadingDialog.setCancelable(true);
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // An IndexOutOfBoundsException from the request is treated as no data and
                        // shows the empty view; any other failure shows the error view.
                        if (throwable instanceof IndexOutOfBoundsException) {
                            showEmptyView();
                        } else {
                            showErrorView();
                        }
                    }

                    @Override
                    public void onNext(CourseRatesBean courseRatesBean) {
                        // New maps for each response; they are filled from the rate tree here and
                        // handed to the CombineCodeAndTagdetail holder inside the cache callback.
                        final HashMap<String, String> codeStatus = new HashMap<>();
                        final HashMap<String, String> codeValidity = new HashMap<>();
                        final HashMap<String, String> knowledgeType = new HashMap<>();
                        final List<KnowledgeChildRealm> childList = new ArrayList<>();
                        if (courseRatesBean != null) {
                            addUtsStatusMap(courseRatesBean.getChildren(), codeStatus, codeValidity, knowledgeType);
                        }
                        UserInfoBiz userInfoBiz = UserInfoBiz.getInstance();
                        // The chained calls expect user info with student info to be present; the
                        // period picks which cached knowledge tree is loaded.
                        String periods = userInfoBiz.getUserInfo().getStudent_info().getEdu_period();
                        KnowledgeCache.getKnowledge(mCourse, periods, "2011", true, new KnowledgeCache.OnKnowledgeResultListener() {
                            @Override
                            public void onResult(KnowledgeRealm knowledgeRealm) {
                                // A null tree leaves childList empty, so the size check below
                                // fails and the empty view is shown.
                                if (knowledgeRealm != null) {
                                    pickTagDetailData(knowledgeRealm, childList);
                                }
                                CombineCodeAndTagdetail combineCodeAndTagdetail
                                        = new CombineCodeAndTagdetail(childList, codeStatus, codeValidity, knowledgeType);
                                // The rate list checked here is the filtered knowledge tree, not
                                // the network rates; with no visible top-level node there is
                                // nothing to search.
                                if (combineCodeAndTagdetail.getRateList() != null && combineCodeAndTagdetail.getRateList().size() >= 1) {
                                    mCodeStatusMap = combineCodeAndTagdetail.getCodeStatusMap();//状态赋值
                                    mCodeValidtyMap = combineCodeAndTagdetail.getCodeValidMap();

                                    mOriRateList = combineCodeAndTagdetail.getRateList();
                                    mKnowledgeTypeMap = combineCodeAndTagdetail.getKnowledgeTypeMap();
                                    String knowledgeName = getKnowledgeName();
                                    String utsStatus = getUtsStatus(mKnowledgeCode);
                                    String validStatus = getValidStatus(mKnowledgeCode);

                                    // getUtsStatus and getValidStatus never return empty text
                                    // because they fall back to "unknown" and "invalid", so in
                                    // practice only a missing name leads to the empty view;
                                    // finish() takes this page off the back stack.
                                    if (!TextUtils.isEmpty(knowledgeName)
                                            && !TextUtils.isEmpty(utsStatus)
                                            && !TextUtils.isEmpty(validStatus)) {
                                        Intent intent = KnowledgeResActivity.getIntent(RedirectRecommendResourceActivity.this, knowledgeName, mCourse, mKnowledgeCode, utsStatus, validStatus);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        showEmptyView();
                                    }

                                } else {
                                    showEmptyView();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Looks the code up in mCodeStatusMap; a null or empty code, a code not in the map or an empty
     * value all give "unknown". For example, with {"k1":"done"}, "k1" gives "done" and "k2" gives
     * "unknown".
     */
    private String getUtsStatus(String position) {
        String status = null;
        if (!TextUtils.isEmpty(position)) {
            status = mCodeStatusMap.get(position);
        }
        if (TextUtils.isEmpty(status)) {
            status = "unknown";
        }
        return status;
    }

    /**
     * Starts from "invalid" and replaces it only with a non-empty value found for the code; a null
     * code, a null or empty map or a missing entry all keep "invalid". For example, with
     * {"k1":"valid"}, "k1" gives "valid" and "k9" gives "invalid".
     */
    private String getValidStatus(String position) {
        String status = "invalid";
        if (position != null && mCodeValidtyMap != null && !mCodeValidtyMap.isEmpty()) {
            String validStatus = "invalid";
            if (mCodeValidtyMap != null && !mCodeValidtyMap.isEmpty()) {
                validStatus = mCodeValidtyMap.get(position);
            }
            if (!TextUtils.isEmpty(validStatus)) {
                status = validStatus;
            }
        }
        return status;
    }

    /**
     * Searches the filtered tree depth-first down to three levels, comparing codes without regard
     * to case, so "K1" matches "k1". The first match in tree order wins; if nothing matches at
     * those levels the result is null, and deeper levels are not searched.
     */
    private String getKnowledgeName() {
        String name = null;
        for (KnowledgeChildRealm item : mOriRateList) {
            if (item.getCode().equalsIgnoreCase(mKnowledgeCode)) {
                return item.getName();
            } else {
                if (item.getChildren() != null) {
                    for (KnowledgeChildRealm twoItem : item.getChildren()) {
                        if (twoItem.getCode().equalsIgnoreCase(mKnowledgeCode)) {
                            return twoItem.getName();
                        } else {
                            if (twoItem.getChildren() != null) {
                                for (KnowledgeChildRealm threeItem : twoItem.getChildren()) {
                                    if (threeItem.getCode().equalsIgnoreCase(mKnowledgeCode)) {
                                        name = threeItem.getName();
                                        return name;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return name;
    }

    /**
     * 合并status状态信息
     *
     * @param childList
     * @param codeStatus
     * @param codeValidity
     * @param knowledgeType
     */
    private void addUtsStatusMap(List<RateCodeItemBean> childList, HashMap<String, String> codeStatus, HashMap<String
            , String> codeValidity, HashMap<String, String> knowledgeType) {
        // Flattens the rate tree recursively, so every node at any depth adds its code to all
        // three maps; a code that appears twice keeps the values of the node visited last. A null
        // list returns without changes.
        if (childList != null && codeStatus != null) {
            for (RateCodeItemBean child : childList) {
                codeStatus.put(child.getCode(), child.getUts_status());
                codeValidity.put(child.getCode(), child.getValidity());
                knowledgeType.put(child.getCode(), child.getKnowledge_type());
                if (child.getChildren() != null) {
                    addUtsStatusMap(child.getChildren(), codeStatus, codeValidity, knowledgeType);
                }
            }
        }
    }

    /**
     * Adds the visible top-level nodes to childList and mutates them in place, replacing their
     * child lists with RealmLists that keep only visible children and visible grandchildren;
     * levels below that are untouched. For example, a node with children A (hidden) and B, where B
     * has C (hidden) and D, ends with [B], and B ends with [D].
     */
    private void pickTagDetailData(KnowledgeRealm realm, List<KnowledgeChildRealm> childList) {
        if (realm.getChildren() != null) {
            for (KnowledgeChildRealm child : realm.getChildren()) {
                if (!child.getHidden()) {
                    if (child.getChildren() != null) {
                        RealmList<KnowledgeChildRealm> grandResponceBeanList = new RealmList<>();
                        for (KnowledgeChildRealm grandResponce : child.getChildren()) {
                            if (!grandResponce.getHidden()) {
                                grandResponceBeanList.add(grandResponce);
                                if (grandResponce.getChildren() != null) {
                                    RealmList<KnowledgeChildRealm> greatResponceBeanList = new RealmList<>();
                                    for (KnowledgeChildRealm greatResponceBean : grandResponce.getChildren()) {
                                        if (!greatResponceBean.getHidden()) {
                                            greatResponceBeanList.add(greatResponceBean);
                                        }
                                    }
                                    grandResponce.setChildren(greatResponceBeanList);
                                }
                            }
                            // Called on every pass with the same list, so after the loop the node
                            // holds exactly its visible children.
                            child.setChildren(grandResponceBeanList);
                        }
                    }
                    childList.add(child);
                }
            }

        }
    }

    /**
     * Holder that pairs the filtered tree with the three code-keyed maps so the callback can read
     * them together; it stores the references it is given.
     */
    public static class CombineCodeAndTagdetail {
        private List<KnowledgeChildRealm> rateList;
        private HashMap<String, String> codeStatusMap;
        private HashMap<String, String> codeValidMap;
        private HashMap<String, String> knowledgeTypeMap;

        public List<KnowledgeChildRealm> getRateList() {
            return rateList;
        }

        public void setRateList(List<KnowledgeChildRealm> rateList) {
            this.rateList = rateList;
        }

        public HashMap<String, String> getCodeStatusMap() {
            return codeStatusMap;
        }

        public void setCodeStatusMap(HashMap<String, String> codeStatusMap) {
            this.codeStatusMap = codeStatusMap;
        }

        public HashMap<String, String> getCodeValidMap() {
            return codeValidMap;
        }

        public void setCodeValidMap(HashMap<String, String> codeValidMap) {
            this.codeValidMap = codeValidMap;
        }

        public HashMap<String, String> getKnowledgeTypeMap() {
            return knowledgeTypeMap;
        }

        public void setKnowledgeTypeMap(HashMap<String, String> knowledgeTypeMap) {
            this.knowledgeTypeMap = knowledgeTypeMap;
        }

        public CombineCodeAndTagdetail(List<KnowledgeChildRealm> rateList, HashMap<String, String> codeStatusMap, HashMap<String, String> codeValidMap, HashMap<String, String> knowledgeTypeMap) {
            this.rateList = rateList;
            this.codeStatusMap = codeStatusMap;
            this.codeValidMap = codeValidMap;
            this.knowledgeTypeMap = knowledgeTypeMap;
        }


    }
}
