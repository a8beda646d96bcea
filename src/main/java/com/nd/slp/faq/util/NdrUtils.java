/*
 * Looks up tags for period, grade, subject and version, and then a textbook, on a remote resource
 * service, and passes each match to a callback as an id and a display name. The constructor stores
 * three request services in static fields and starts two separate asynchronous chains. One reads a
 * service config to get the container id and then fetches the first tag-view action. The other
 * fetches and decrypts a token to build an authorization string. The static lookup methods read
 * this shared state, so they only do useful work after an instance has been constructed and those
 * requests have returned. Every request runs on the io scheduler and delivers its result on the
 * Android main thread.
 */
package com.nd.slp.faq.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.faq.network.FaqNdrRequestService;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.network.bean.NdrInfoBean;
import com.nd.slp.faq.network.bean.ServiceConfigBean;
import com.nd.slp.faq.network.bean.TagCascadesBean;
import com.nd.slp.faq.network.bean.TagViewActionBean;
import com.nd.slp.faq.network.bean.TagViewBookBean;
import com.nd.smartcan.appfactory.AppFactory;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NdrUtils {

    /**
     * Used only to reach the application context when the request service is built.
     */
    Context mContext;
    /**
     * These services are static and are replaced each time an NdrUtils is constructed, so the
     * static methods use the ones built most recently.
     */
    private static FaqRequestService mRequestService;
    private static FaqNdrRequestService mNdrRequestService;
    /**
     * Used only for the textbook query, which supplies its own authorization header string.
     */
    private static FaqNdrRequestService mNdrRequestNoAuthService;
    private static final String ELEARNING_NDR_COVERAGE = "elearning_ndr_coverage";
    /**
     * Derived from the first service config entry; it is used in the tag search and passed as the
     * container argument of the textbook query.
     */
    private static String mContainerId;
    /**
     * Stays null until the tag search succeeds; while it is null, the period, grade, subject and
     * version lookups return without calling back.
     */
    private static TagViewActionBean mTagViewActionBean;
    /**
     * Built from the decrypted token; it stays null if the token request fails or the decrypted
     * text is empty.
     */
    private static String mAuthorization;

    /**
     * Receives a matched tag or textbook as key (its id) and value (its zh-CN name or title); both
     * can be empty strings when nothing matched.
     */
    public interface OnNdrClickListener {
        void onClick(String key, String value);
    }

    /**
     * The config chain and the token request run at the same time, and either may finish first;
     * getTagPath is only started once the config arrives, because it needs mContainerId.
     */
    public NdrUtils(Context context) {
        mContext = context;
        mRequestService = RequestClient.buildService(mContext.getApplicationContext(), FaqRequestService.class);
        mNdrRequestService = RequestClient.buildFaqService(HostUtils.getGaojjNdrServiceHost(), FaqNdrRequestService.class);
        mNdrRequestNoAuthService = RequestClient.buildServiceNoAuth(HostUtils.getGaojjNdrServiceHost(), FaqNdrRequestService.class);
        getNdrServiceConfig();
        getNdrToken();
    }

    private void getNdrServiceConfig() {
        mRequestService.getServiceConfig(ELEARNING_NDR_COVERAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ServiceConfigBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ServiceConfigBean> config) {
                        // Only the first entry is used; a property value of "a/b/c" gives the
                        // container id "a_b_c".
                        mContainerId = config.get(0).getPropertyValue().replaceAll("/", "_");
                        // Chained here so that the tag search always runs with the container id
                        // already set.
                        getTagPath();
                    }
                });
    }

    private void getTagPath() {
        // The container id goes both into the "container%" pattern and into its own argument.
        mNdrRequestService.seachActions("zh-CN", 1, 0, 10, "container%" + mContainerId, mContainerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TagViewActionBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<TagViewActionBean> tagViewActionBeans) {

                        // Only the first result is kept; its code is the root of every tag path
                        // built by the lookups below.
                        mTagViewActionBean = tagViewActionBeans.get(0);
                    }
                });
    }

    /**
     * 获取时期数据
     */
    public static void getPeriodLayout(final String period, final OnNdrClickListener listener) {
        // If the tag path has not loaded yet, the method returns here and the listener is never
        // called.
        if (mTagViewActionBean == null) {
            return;
        }
        // Queries the root code itself, so the children returned are the top level of the tag
        // tree.
        mNdrRequestService.getNdrInfo(mTagViewActionBean.getCode(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadeses) {
                        // The listener is called only when the first hierarchy has a children
                        // list; a null response or an empty hierarchy gives no callback, and so
                        // does a failed request.
                        if (tagCascadeses != null
                                && tagCascadeses.getHierarchies() != null
                                && tagCascadeses.getHierarchies().size() > 0
                                && tagCascadeses.getHierarchies().get(0).getChildren() != null) {
                            String id = "";
                            String value = "";
                            for (TagCascadesBean bean : tagCascadeses.getHierarchies().get(0).getChildren()) {
                                // Matches on the exact zh-CN name and skips children that have no
                                // tag id; the first match wins, and if none matches the listener
                                // receives two empty strings.
                                if (!TextUtils.isEmpty(bean.getTagId()) && (period.equals(bean.getGlobalTagName().getZhCN()))) {
                                    value = bean.getGlobalTagName().getZhCN();
                                    id = bean.getTagId();
                                    break;
                                }
                            }
                            listener.onClick(id, value);
                        }
                    }
                });
    }

    /**
     * 获取年级数据
     */
    public static void getGradeLayout(final String period, final String grade, final OnNdrClickListener listener) {
        if (mTagViewActionBean == null) {
            return;
        }
        String code = mTagViewActionBean.getCode();
        // Each non-empty argument is added as a path segment: with root code "c" and period "p"
        // the request goes to "c/p", and with an empty period it goes to "c".
        if (!TextUtils.isEmpty(period)) {
            code = code + "/" + period;
        }
        mNdrRequestService.getNdrInfo(code, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadeses) {
                        if (tagCascadeses != null
                                && tagCascadeses.getHierarchies() != null
                                && tagCascadeses.getHierarchies().size() > 0
                                && tagCascadeses.getHierarchies().get(0).getChildren() != null) {
                            String id = "";
                            String value = "";
                            for (TagCascadesBean bean : tagCascadeses.getHierarchies().get(0).getChildren()) {
                                // Uses the same first-exact-match rule as the period lookup,
                                // matched against grade.
                                if (!TextUtils.isEmpty(bean.getTagId()) && (grade.equals(bean.getGlobalTagName().getZhCN()))) {
                                    id = bean.getTagId();
                                    value = bean.getGlobalTagName().getZhCN();
                                    break;
                                }
                            }
                            listener.onClick(id, value);
                        }
                    }
                });
    }

    /**
     * 获取学科数据
     */
    public static void getSubjectLayout(final String period,
                                        final String grade,
                                        final String subject,
                                        final OnNdrClickListener listener) {
        if (mTagViewActionBean == null) {
            return;
        }
        String code = mTagViewActionBean.getCode();
        if (!TextUtils.isEmpty(period)) {
            code = code + "/" + period;
        }
        // Grade is added after period, so period "p" and grade "g" give "c/p/g"; an empty period
        // is skipped and gives "c/g".
        if (!TextUtils.isEmpty(grade)) {
            code = code + "/" + grade;
        }
        mNdrRequestService.getNdrInfo(code, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadeses) {
                        if (tagCascadeses != null
                                && tagCascadeses.getHierarchies() != null
                                && tagCascadeses.getHierarchies().size() > 0
                                && tagCascadeses.getHierarchies().get(0).getChildren() != null) {
                            String id = "";
                            String value = "";
                            for (TagCascadesBean bean : tagCascadeses.getHierarchies().get(0).getChildren()) {
                                // Uses the same first-exact-match rule, matched against subject.
                                if (!TextUtils.isEmpty(bean.getTagId()) && (subject.equals(bean.getGlobalTagName().getZhCN()))) {
                                    id = bean.getTagId();
                                    value = bean.getGlobalTagName().getZhCN();
                                    break;
                                }
                            }
                            listener.onClick(id, value);
                        }
                    }
                });
    }

    /**
     * 获取版本数据
     */
    public static void getVerionChildLayout(final String period,
                                            final String grade,
                                            final String subject,
                                            final String version,
                                            final OnNdrClickListener listener) {
        if (mTagViewActionBean == null) {
            return;
        }
        String code = mTagViewActionBean.getCode();

        if (!TextUtils.isEmpty(period)) {
            code = code + "/" + period;
        }
        if (!TextUtils.isEmpty(grade)) {
            code = code + "/" + grade;
        }
        if (!TextUtils.isEmpty(subject)) {
            code = code + "/" + subject;
        }
        if (!TextUtils.isEmpty(version)) {
            // All four non-empty arguments are added in order, so the children returned sit below
            // the version node.
            code = code + "/" + version;
        }

        mNdrRequestService.getNdrInfo(code, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadeses) {
                        if (tagCascadeses != null
                                && tagCascadeses.getHierarchies() != null
                                && tagCascadeses.getHierarchies().size() > 0
                                && tagCascadeses.getHierarchies().get(0).getChildren() != null) {
                            String id = "";
                            String value = "";
                            // True means the code looks for a name containing "上"; false means it
                            // looks for one containing "下".
                            boolean isOne = semester();
                            for (TagCascadesBean bean : tagCascadeses.getHierarchies().get(0).getChildren()) {
                                // These are assigned before the checks, so if no child matches,
                                // the listener receives the last child's id and name; an empty
                                // children list gives two empty strings.
                                id = bean.getTagId();
                                value = bean.getGlobalTagName().getZhCN();
                                if (!TextUtils.isEmpty(bean.getGlobalTagName().getZhCN())) {
                                    // Example: for a server date of March 1, semester() returns
                                    // false, and the first child whose name contains "下" is
                                    // chosen.
                                    if (isOne && bean.getGlobalTagName().getZhCN().contains("上")) {
                                        id = bean.getTagId();
                                        value = bean.getGlobalTagName().getZhCN();
                                        break;
                                    } else if (!isOne && bean.getGlobalTagName().getZhCN().contains("下")) {
                                        id = bean.getTagId();
                                        value = bean.getGlobalTagName().getZhCN();
                                        break;
                                    }
                                }
                            }
                            listener.onClick(id, value);
                        }
                    }
                });
    }

    /**
     * Decrypts the fetched access token and turns it into the authorization string that the
     * textbook query reads from mAuthorization.
     */
    private void getNdrToken() {
        mRequestService.getNdrToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServiceConfigBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ServiceConfigBean tokenBean) {
                        try {
                            String content = tokenBean.getAccessToken();

                            String key = "YOUR_NDR_ENCRYPT_KEY";
                            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);

                            EncryptHelper helper = new EncryptHelper(keyBytes);
                            String decrypt = helper.decrypt(content);
                            decrypt = decrypt.trim();
                            if (!TextUtils.isEmpty(decrypt)) {
                                // The decrypted text is split on ';', and its first two parts go
                                // to generate together with a fixed method, path and the current
                                // time in milliseconds; if there are fewer than two parts an
                                // exception is thrown, caught below, and mAuthorization keeps its
                                // earlier value.
                                mAuthorization = helper.generate(String.valueOf(1), "POST", String.valueOf(System.currentTimeMillis()), "/v1.0/1/search/query", decrypt.split(";")[0], decrypt.split(";")[1]);
                                // Replaces '+' with '-' and '/' with '_', and removes '=' and
                                // CR/LF; for example "a+b/c==\n" becomes "a-b_c".
                                mAuthorization = mAuthorization.replace("+", "-").replaceAll("=", "").replaceAll("/", "_").replaceAll("\r|\n", "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a filter from the non-empty tags and posts it with the stored token and container id;
     * unlike the tag lookups, it does not wait for mTagViewActionBean.
     */
    public static void getTextBookLayout(String period, String grade, String subject, String version, String book, final OnNdrClickListener listener) {
        NdrInfoBean bean = new NdrInfoBean();
        // Every tag is written with a leading "and " except period, and the replacements below
        // repair the joins.
        String filter = "(resource.resource_type_code eq 'teachingmaterials') and (";
        if (!TextUtils.isEmpty(period)) {
            filter = filter + "resource_container.tags eq '" + period + "' ";
        }
        if (!TextUtils.isEmpty(grade)) {
            filter = filter + "and resource_container.tags eq '" + grade + "' ";
        }
        if (!TextUtils.isEmpty(subject)) {
            filter = filter + "and resource_container.tags eq '" + subject + "' ";
        }
        if (!TextUtils.isEmpty(version)) {
            filter = filter + "and resource_container.tags eq '" + version + "' ";
        }
        if (!TextUtils.isEmpty(book)) {
            filter = filter + "and resource_container.tags eq '" + book + "' ";
        }
        // When period is empty, the first tag written starts with "and ", which gives "and (and ";
        // this collapses it to "and (". With only grade "g" the result is "... and
        // (resource_container.tags eq 'g' )".
        filter = filter.replace("and (and ", "and (");
        filter = filter + ")";
        // With no tags at all the text ends in " and ()", which is removed here, leaving only the
        // resource type clause.
        filter = filter.replace(" and ()", "");
        bean.setFilter(filter);
        // mAuthorization is read when this method is called, so the value used is whatever the
        // token request has stored by then.
        String authorization = "token " + mAuthorization;
        mNdrRequestNoAuthService.postNdrBook(authorization, mContainerId, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagViewBookBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TagViewBookBean tagViewBookBean) {
                        if (tagViewBookBean != null
                                && tagViewBookBean.getItems() != null
                                && tagViewBookBean.getItems().size() > 0) {
                            String id = "";
                            String value = "";
                            // Takes the first item with a non-empty id and uses its zh-CN title as
                            // the value.
                            for (TagViewBookBean.ItemsBean itemsBean : tagViewBookBean.getItems()) {
                                if (!TextUtils.isEmpty(itemsBean.getId())) {
                                    id = itemsBean.getId();
                                    value = itemsBean.getGlobal_title().getZhCN();
                                    break;
                                }
                            }
                            listener.onClick(id, value);
                        }
                    }
                });
    }

    /**
     * Returns false inside the window from January 22 to July 15 of the current year, with both
     * ends excluded, and true outside it; a parse failure also gives false. The current time comes
     * from the server, while the year comes from the device calendar.
     */
    private static boolean semester() {
        long currentTimeStamp = ServerTimeUtils.getCurrentServerTime(AppFactory.instance().getIApfApplication().getApplicationContext());
        boolean isFirst = false;
        String startTime;
        String endTime;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        try {
            startTime = year + "-01-22 00:00:00";
            endTime = year + "-07-15 00:00:00";
            long start = dateToStamp(startTime);
            long end = dateToStamp(endTime);
            // Example: for a server time of July 20, the time is outside the window, so isFirst is
            // true.
            isFirst = !(currentTimeStamp > start && currentTimeStamp < end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isFirst;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds; text in any other format throws ParseException. A new formatter is made for
     * each call, so calls on different threads share no SimpleDateFormat state.
     */
    public static long dateToStamp(String dateTimeString) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(dateTimeString);
        long ts = date.getTime();
        String res = String.valueOf(ts);
        return ts;
    }
}
