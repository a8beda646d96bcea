/*
 * Loads per-course assessment rate data, flattens its tree of codes into one titled list, and
 * groups the entries by uts_status. Each course's grouping is cached together with the pattern it
 * was fetched under. On a cache miss, requestCourseUtsData fetches the rates, loadKnowledgeTitle
 * gets a code-to-name map from KnowledgeCache, getRateCodeList flattens the tree, and
 * groupCoureUtsList stores the result and replies. Every result goes to the single IStoreLoadBack
 * given at construction. The reply is either every entry for the course, when utsCode is empty, or
 * only the entries whose status equals utsCode.
 */
package com.nd.sdp.slp.datastore;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.slp.datastore.bean.CourseRatesBean;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.datastore.bean.UtsRateStoreModel;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.network.RequestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;

/**
 * 班级课程评测率模型类
 */

public class UtsRateStore {


    private final static String TAG = UtsRateStore.class.getSimpleName();
    /**
     * Group key for entries with no uts_status, so passing this value as utsCode selects them.
     */
    public final String EMPTY_UTS_CODE = "empty";

    /**
     * Shared by all requests. Replies for overlapping requests arrive in the order their network
     * calls finish, with nothing saying which request each one answers.
     */
    private IStoreLoadBack<List<RateCodeItemBean>> iStoreLoadBack;
    /**
     * 保存所有course的utsCode数据，key为course
     */
    private HashMap<String, UtsRateStoreModel> courseUtsMap;
    /**
     * 保存courseUtsMap中每个course对应的utsPattern，key为course
     */
    private HashMap<String, String> coursePatternMap = new HashMap<>();

    private Context mContext;//请求网络配置，获取TOKEN


    public UtsRateStore(Context context, IStoreLoadBack<List<RateCodeItemBean>> iStoreLoadBack) {
        this.iStoreLoadBack = iStoreLoadBack;
        courseUtsMap = new HashMap<>();
        mContext = context;

    }
    /**
     * 加载course 对应的uts 数据
     * @param course 课程ID
     * @param utsCode uts值，为空时获取当前course下的所有数据
     */
    @Deprecated
    public void loadCourseUts(String course, String utsCode) {
        // Always uses the P2 pattern.
        loadCourseUts(course, utsCode, "P2");
    }
    /**
     * 加载course 对应的uts 数据
     * @param course 课程ID
     * @param utsCode uts值，为空时获取当前course下的所有数据
     * @param utsPattern uts模式，如P2
     */
    public void loadCourseUts(String course, String utsCode, String utsPattern) {
        // The cache is keyed by course, so a request with a utsPattern other than the cached one
        // loads again.
        if (courseUtsMap == null || courseUtsMap.get(course) == null
                || !TextUtils.equals(utsPattern, coursePatternMap.get(course))) {
            // Once the fetch completes, its result replaces any cached model for this course.
            requestCourseUtsData(course, utsCode, utsPattern);
            return;
        }

        UtsRateStoreModel model = courseUtsMap.get(course);
        if (iStoreLoadBack != null) {

            // Example: with groups {"1": [a, b], "empty": [c]} and an empty utsCode, the callback
            // gets a, b and c in HashMap key order, not server order.
            if (TextUtils.isEmpty(utsCode)) {
                List<RateCodeItemBean> list = new ArrayList<>();
                Set<String> set = model.getUtsCodeMap().keySet();

                if (set == null || set.isEmpty()) {

                } else {
                    for (String key : set) {
                        list.addAll(model.getUtsCodeMap().get(key));
                    }
                }
                iStoreLoadBack.loadBack(list);
            } else {
                // Passes null when no entry has that status.
                iStoreLoadBack.loadBack(model.getUtsCodeMap().get(utsCode));
            }
        }
    }
    /**
     * 加载course 对应的uts 数据
     * @param course 课程ID
     * @param utsCode uts值，为空时获取当前course下的所有数据
     * @param utsPattern uts模式，如P2
     */
    public void loadCourseAllUts(String course, String utsCode, String utsPattern) {
        // Unlike loadCourseUts, this ignores utsPattern once the course is cached, so it can
        // answer with data fetched under a different pattern.
        if (courseUtsMap == null || courseUtsMap.get(course) == null) {
            requestCourseUtsData(course, utsCode, utsPattern);
            return;
        }
        UtsRateStoreModel model = courseUtsMap.get(course);
        if (iStoreLoadBack != null) {

            if (TextUtils.isEmpty(utsCode)) {
                List<RateCodeItemBean> list = new ArrayList<>();
                Set<String> set = model.getUtsCodeMap().keySet();

                if (set == null || set.isEmpty()) {

                } else {
                    for (String key : set) {
                        list.addAll(model.getUtsCodeMap().get(key));
                    }
                }
                iStoreLoadBack.loadBack(list);
            } else {
                iStoreLoadBack.loadBack(model.getUtsCodeMap().get(utsCode));
            }
        }

    }
    /**
     * 请求数据并转换
     * @param course 课程ID
     * @param utsCode uts值，为空时获取当前course下的所有数据
     */
    private void requestCourseUtsData(String course, String utsCode, String utsPattern) {
        final UtsRequestStoreParam requestStoreParam = new UtsRequestStoreParam();
        requestStoreParam.course = course;
        requestStoreParam.utsCode = utsCode;
        requestStoreParam.utsPattern = utsPattern;
        // The cache is not touched here; it is written only after titles have loaded, in
        // groupCoureUtsList.
        RequestClient.ioToMainThread(RequestClient
                .buildService(mContext, SlpStoreService.class)
                .getCourseRates(course, utsPattern), new Subscriber<CourseRatesBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != iStoreLoadBack) {
                    // getMessage may be null, and the callback receives it unchanged.
                    iStoreLoadBack.onError(e.getMessage());
                }
            }

            @Override
            public void onNext(CourseRatesBean courseRatesBean) {
                if (courseUtsMap == null) {
                    courseUtsMap = new HashMap<>();
                }

                requestStoreParam.courseRatesBean = courseRatesBean;
                requestStoreParam.course = course;
                requestStoreParam.utsCode = utsCode;

                // When there are no children, the callback gets null and nothing is cached, so the
                // next load for this course requests again.
                if(courseRatesBean == null || courseRatesBean.getChildren() == null || courseRatesBean.getChildren().size() < 1) {
                    if (null != iStoreLoadBack) {
                        iStoreLoadBack.loadBack(null);
                    }
                } else {
                    loadKnowledgeTitle(requestStoreParam, utsPattern);
                }
            }
        });
    }

    /**
     * Walks the tree depth-first, adding each parent before its children. For example, A with
     * children B and C, where B has child D, yields A, B, D, C. The copies leave children unset,
     * so the output is flat. A missing title falls back to the code.
     */
    private void addUtsStatusToList(List<RateCodeItemBean> rawList, List<RateCodeItemBean> rawCodeList, Map<String, String> titleMap) {
        if (rawList == null || rawCodeList == null) {
            return;
        }

        for (RateCodeItemBean bean : rawList) {
            RateCodeItemBean rateCodeItemBean = new RateCodeItemBean();
            rateCodeItemBean.setCode(bean.getCode());

            String title = titleMap.get(bean.getCode());
            if (TextUtils.isEmpty(title)) {
                title = bean.getCode();
            }

            rateCodeItemBean.setTitle(title);
            rateCodeItemBean.setUts_status(bean.getUts_status());
            rateCodeItemBean.setKnowledge_type(bean.getKnowledge_type());
            rateCodeItemBean.setValidity(bean.getValidity());

            rawCodeList.add(rateCodeItemBean);
            if (bean.getChildren() != null) {
                addUtsStatusToList(bean.getChildren(), rawCodeList, titleMap);
            }
        }
    }

    /**
     * 加载课程知识点名称
     */
    private void loadKnowledgeTitle(final UtsRequestStoreParam param, final String utsPattern) {
        // When the Realm is null, an empty name map is used, so titles fall back to codes and a
        // result is still delivered.
        KnowledgeCache.getKnowledge(param.course, utsPattern, "2011", false, realm -> {
            if(realm != null) {
                getRateCodeList(KnowledgeCache.getCodeNameMap(realm), param);
            } else {
                getRateCodeList(new HashMap<String, String>(0), param);
            }
        });

    }
    /**
     * 转换数据为RateCodeItemBean列表（扁平化列表）
     */
    private void getRateCodeList(Map<String, String> titleMap,  UtsRequestStoreParam requestStoreParam) {

        // If the parameter or its rates are missing, an empty list is still grouped, cached and
        // reported.
        ArrayList<RateCodeItemBean> rawCodeList = new ArrayList<>();

        if (requestStoreParam != null && requestStoreParam.courseRatesBean != null) {

            List<RateCodeItemBean> rawList = requestStoreParam.courseRatesBean.getChildren();
            if (rawList != null && rawList.size() > 0) {
                addUtsStatusToList(rawList, rawCodeList, titleMap);
            }
        }
        groupCoureUtsList(rawCodeList, requestStoreParam);
    }
    /**
     * 对数据分组
     * @param rawCodeList 从rawList中转换得到的codeList
     * @param requestStoreParam 初始时用户请求的参数
     */
    private void groupCoureUtsList(List<RateCodeItemBean> rawCodeList, UtsRequestStoreParam requestStoreParam) {
        UtsRateStoreModel utsModel = new UtsRateStoreModel();
        utsModel.setCuourse(requestStoreParam.course);
        for (RateCodeItemBean bean : rawCodeList) {
            String tempKey = bean.getUts_status();
            if (TextUtils.isEmpty(tempKey)) {
                tempKey = EMPTY_UTS_CODE;
            }
            List<RateCodeItemBean> list = utsModel.getUtsCodeMap().get(tempKey);
            if (list == null ) {
                list = new ArrayList<>();
                utsModel.getUtsCodeMap().put(tempKey, list);
            }
            list.add(bean);
        }

        // Overwrites the course's previous model and records the pattern that loadCourseUts
        // compares against.
        courseUtsMap.put(requestStoreParam.course, utsModel);
        coursePatternMap.put(requestStoreParam.course, requestStoreParam.utsPattern);

        if (iStoreLoadBack != null) {
            // Uses the same reply rule as the cache path in loadCourseUts.
            if (TextUtils.isEmpty(requestStoreParam.utsCode)) {
                List<RateCodeItemBean> list = new ArrayList<>();
                Set<String> set = utsModel.getUtsCodeMap().keySet();

                if (set == null || set.isEmpty()) {

                } else {
                    for (String key : set) {
                        list.addAll(utsModel.getUtsCodeMap().get(key));
                    }
                }
                iStoreLoadBack.loadBack(list);
            } else {
                iStoreLoadBack.loadBack(utsModel.getUtsCodeMap().get(requestStoreParam.utsCode));
            }
        }
    }
    /**
     * 临时存放
     */
    public static class UtsRequestStoreParam {
        public CourseRatesBean courseRatesBean;
        public String course;
        public String utsCode;
        public String utsPattern;
    }
}
