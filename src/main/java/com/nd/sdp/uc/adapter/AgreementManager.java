/*
 * Decides whether a user agreement dialog must be shown, fetches the agreement list from a remote
 * service, and builds coloured, clickable text naming the agreements. Each public show method
 * picks a mode (first run, update or register) and may answer the listener at once with CANCEL.
 * Otherwise requestUpdateAgreement fetches JSON on an io thread and caches the raw response in
 * PreferencesConfig when it parses. It then picks one Agreement for the app language and, on the
 * main thread, either opens UcAgreementDialogActivity or reports CANCEL or ERROR. The span and
 * name builders read only that cached response, so they yield null or an empty string until a
 * fetch has succeeded.
 */
package com.nd.sdp.uc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.nd.sdp.uc.adapter.model.agreement.Agreement;
import com.nd.sdp.uc.adapter.model.agreement.AgreementDetail;
import com.nd.sdp.uc.adapter.model.agreement.AgreementResponse;
import com.nd.sdp.uc.adapter.ui.activity.UcAgreementDialogActivity;
import com.nd.sdp.uc.adapter.ui.view.CustomClickableSpan;
import com.nd.sdp.uc.adapter.utils.ClickUtils;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 协议管理者
 */
public final class AgreementManager {
    private static final String TAG = "AgreementManager";
    /**
     * Set only when a first-run dialog returns RESULT_OK and read only by
     * showRegisterAgreementDialog; it lives in memory on the singleton and nothing in this class
     * resets it.
     */
    private boolean isFirstAgreed ;//当次登录是否已经同意了首次服务协议

    private AgreementManager() {

    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily, and JVM
     * class initialisation keeps that creation thread-safe.
     */
    public static AgreementManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static final class SingletonInstance {
        private static AgreementManager INSTANCE = new AgreementManager();
    }

    /**
     * 注册时展示协议弹框；若已同意首次协议或本地没有缓存协议，则直接回调取消
     */
    public void showRegisterAgreementDialog(final Context context,final OnAgreementListener listener){
        // The user already accepted the first-run dialog in this process, so the register flow
        // answers CANCEL without any request.
        if(isFirstAgreed){
            listener.agree(OnAgreementListener.CANCEL);
            return;
        }

        //若本地第一次缓存中没有协议，则不弹窗
        if (getAgreement(context) == null) {
            // Both an empty cache and a cache with no agreement in the current language land here,
            // and no network request is made.
            listener.agree(OnAgreementListener.CANCEL);
            return;
        }

        // Even with a cached agreement, the register flow fetches again; in REGISTER mode the
        // dialog also opens when that fetch fails.
        requestUpdateAgreement(context,listener,AGREEMENT_MODE_REGISTER);

    }

    /**
     * Returns the current-language agreement whose updateTime is newer than the stored time, or
     * null; if several match, the last in the list wins. It also stores the newest updateTime of
     * any language. Example: stored 100, list [en 150, zh 200], app language en, returns en 150
     * and stores 200, so a later call no longer reports en 150.
     */
    private Agreement getUpdatedAgreement(Context context,List<Agreement> agreementList) {
        String language = getAppLanguage();
        //本地上次修改更新时间
        final long agreementLastUpdateTime = PreferencesConfig.getInstance(context).getAgreementLastUpdateTime();
        //返回最新数据中的最新更新时间
        long newUpdateTime = 0;
        //若该条协议的更新时间大于lastUpdateTime,则说明该协议已更新
        Agreement updatedAgreement = null;
        for (Agreement agreement : agreementList) {
            long updateTime = agreement.getUpdateTime();
            //找出当前语言的已更新协议
            if (language.equals(agreement.getLanguage()) && agreementLastUpdateTime < updateTime) {
                updatedAgreement = agreement;
            }
            //找出协议中的最新更新时间，不区分语言
            if (newUpdateTime < updateTime) {
                newUpdateTime = updateTime;
            }
        }
        // The stored time only moves forward; an older list never lowers it.
        if (agreementLastUpdateTime < newUpdateTime) {
            PreferencesConfig.getInstance(context).setAgreementLastUpdateTime(newUpdateTime);
        }
        return updatedAgreement;
    }

    /**
     * Unlike getUpdatedAgreement, the first entry in the app language wins and update times are
     * ignored.
     */
    private Agreement getCurLanguageAgreement(List<Agreement> agreementList) {
        String language = getAppLanguage();
        for (Agreement agreement : agreementList) {
            if (language.equals(agreement.getLanguage())) {
                return agreement;
            }
        }
        return null;
    }

    /**
     * 显示用户协议页面，第一次运行整个app时调用。不包含本次登录等状态
     * @param listener 回调监听
     */
    public void showAgreementDialogIfFirst(final Context context, final OnAgreementListener listener){
        // The first-run flag turns false after any acceptance, or after a fetch finds nothing to
        // show, so later calls answer CANCEL at once.
        if(!PreferencesConfig.getInstance(context).getAgreementFirst()){
            listener.agree(OnAgreementListener.CANCEL);
            return;
        }

        requestUpdateAgreement(context,listener,AGREEMENT_MODE_FIRST);

    }
    /**
     * The mode travels to the dialog page as an Intent extra and selects the intro template in
     * spanAgreementIntroductionText.
     */
    public static final int AGREEMENT_MODE_FIRST = 0;
    public static final int AGREEMENT_MODE_UPDATE = 1;
    public static final int AGREEMENT_MODE_REGISTER = 2;

    /**
     * 若为第一次,则展示，否则校验协议更新
     * @param context 上下文
     * @param listener 协议监听回调
     */
    public void showAgreementDialogIfFirstOrUpdate(final Context context, final OnAgreementListener listener) {
        // Once the first-run flag is false, this check only reports agreements newer than the
        // stored update time.
        boolean isFirst = PreferencesConfig.getInstance(context).getAgreementFirst();
        int mode = isFirst ? AGREEMENT_MODE_FIRST : AGREEMENT_MODE_UPDATE;

        requestUpdateAgreement(context,listener,mode);
    }

    /**
     * The three stages run on an io thread because of subscribeOn, and the listener is called on
     * the main thread because of observeOn.
     */
    private void requestUpdateAgreement(final Context context ,final OnAgreementListener listener,final int mode) {
        // 请求协议
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            // A blocking GET; a ResourceException is logged and forwarded as an
                            // error, which the listener sees as ERROR.
                            String result = requestAgreement();
                            if(TextUtils.isEmpty(result)){
                                // An empty body counts as a failure, so the listener gets ERROR
                                // rather than CANCEL.
                                subscriber.onError(new IllegalArgumentException("response is empty!!!"));
                                return;
                            }
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (ResourceException e) {
                            e.printStackTrace();
                            Logger.w(TAG,e.getMessage());
                            subscriber.onError(e);
                        }
                    }
                })
                .map(new Func1<String, List<Agreement>>() {
                    @Override
                    public List<Agreement> call(String response){
                        // The raw response is cached only when it parses, because getAgreement and
                        // every span builder read only this cache.
                        List<Agreement> agreementList = readAgreementListFromJsonStr(response);
                        if (agreementList != null) {
                            PreferencesConfig.getInstance(context).setAgreementResponse(response);
                        }
                        return agreementList;
                    }
                })
                .map(new Func1<List<Agreement>, Agreement>() {
                    @Override
                    public Agreement call(List<Agreement> agreementList){
                        //过滤出需要展示的协议，放入到返回数据中
                        Agreement agreement = null;
                        // UPDATE shows only a newer agreement. FIRST and REGISTER take the
                        // current-language agreement whatever its time, and store that time so the
                        // next UPDATE check compares against it.
                        if (mode == AGREEMENT_MODE_UPDATE) {
                            agreement = getUpdatedAgreement(context, agreementList);

                        } else {
                            agreement = getCurLanguageAgreement(agreementList);
                            //记录当前协议的更新时间
                            if(agreement != null) {
                                PreferencesConfig.getInstance(context).setAgreementLastUpdateTime(agreement.getUpdateTime());
                            }
                        }
                        return agreement;
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Agreement>() {
                    @Override
                    public void onError(Throwable e) {
                        // ERROR is reported first; in REGISTER mode the dialog then opens anyway,
                        // so that listener may later also receive AGREE or DISAGREE.
                        listener.agree(OnAgreementListener.ERROR);
                        if (mode == AGREEMENT_MODE_REGISTER) {
                            startAgreementDialogPage(context, listener, mode);
                        }
                    }

                    @Override
                    public void onNext(Agreement agreement) {
                        // A null agreement or one with no items ends the first-run state and
                        // reports CANCEL, so nothing is shown.
                        if (agreement != null && !CollectionUtils.isEmpty(agreement.getItems())) {
                            startAgreementDialogPage(context, listener, mode);

                        } else {
                            PreferencesConfig.getInstance(context).setAgreementFirst(false);
                            listener.agree(OnAgreementListener.CANCEL);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 打开协议弹框页面
     * @param context
     */
    private void startAgreementDialogPage(final Context context, final OnAgreementListener listener, final int mode) {
        Intent intent = new Intent();
        // The dialog page reads the mode under KEY_AGREEMENT_MODE.
        intent.putExtra(UcComponentConst.KEY_AGREEMENT_MODE, mode);
        PageManager.getInstance().startActivity(context, UcAgreementDialogActivity.class.getName(), intent, new ActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Any result other than RESULT_OK, including a plain back or cancel, is reported
                // as DISAGREE.
                if (resultCode == Activity.RESULT_OK) {
                    //同意后，不再是第一次使用
                    PreferencesConfig.getInstance(context).setAgreementFirst(false);
                    // Only first-run acceptance sets isFirstAgreed; update and register
                    // acceptances leave it as it is.
                    if (mode == AGREEMENT_MODE_FIRST) {
                        isFirstAgreed = true;
                    }
                    listener.agree(OnAgreementListener.AGREE);
                } else {
                    listener.agree(OnAgreementListener.DISAGREE);
                }
            }
        });
    }

    private String requestAgreement() throws ResourceException {
        // The app id comes from the environment entry "appid", with an empty string as its
        // default.
        String appId = AppFactory.instance().getEnvironment("appid", "");
        // The ${...} placeholders are filled by the bindArgument calls below; the base URL comes
        // from the ProtocolUpdateUrl service property.
        String url = "${AgreementBaseUrl}/v2.1/agreement/${" + "app_id" + "}?ag_type=${ag_type}";
        ClientResource cr = new ClientResource(url);
        cr.bindArgument("AgreementBaseUrl", UcComponentUtils.getServiceProperty("ProtocolUpdateUrl", ""));
        cr.bindArgument("app_id", appId);

        cr.bindArgument("ag_type", "0,3");
        Map<String, Object> options = new HashMap<>();
        options.put("_maf_no_authorization", Boolean.TRUE);
        cr.setOptions(options);

        // Returns the response body as a string; failures surface as ResourceException to the
        // caller.
        return cr.get();
    }

    /**
     * 将协议json转换成List。
     * @return List
     */
    private  List<Agreement> readAgreementListFromJsonStr(String jsonStr) {
        // A parse failure is logged and gives null, as does a null parsed object; the caller then
        // skips caching the response.
        try {
            AgreementResponse agreementResponse = JsonUtils.json2pojo(jsonStr, AgreementResponse.class);
            return agreementResponse == null ? null : agreementResponse.getItems();
        } catch (IOException e) {
            Log.w(TAG, e);
            return null;
        }
    }

    /**
     * 将协议json转换成Agreement。仅返回与当前语言一致的协议
     * @return Agreement
     */
    private Agreement readAgreementFromJsonStrWithCurLanguage(String jsonStr) {
        // A null or empty list gives null; otherwise the first agreement whose language exactly
        // equals the app language is returned.
        List<Agreement> agreementList = readAgreementListFromJsonStr(jsonStr);

        if(CollectionUtils.isEmpty(agreementList)){
            return null;
        }

        String curLanguage = getAppLanguage();
        for (Agreement agreement : agreementList) {
            if (curLanguage.equals(agreement.getLanguage())) {
                return agreement;
            }
        }
        return null;
    }

    /**
     * Reads only the cached response and never triggers a request.
     */
    public Agreement getAgreement(Context context) {
        String response = PreferencesConfig.getInstance(context).getAgreementResponse();
        if (!TextUtils.isEmpty(response)) {
            return readAgreementFromJsonStrWithCurLanguage(response);
        }
        return null;
    }

    /**
     * Returns null when there is no cached agreement or it has no items. The text is the protocol
     * content followed by the joined agreement names.
     */
    public SpannableStringBuilder spanAgreementLoginPageText(final Context context,View.OnClickListener listener){
        Agreement agreement = getAgreement(context);

        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
            Logger.w(TAG, "Agreement is null!!!");
            return null;
        }

        // The full-length span is set before the names are appended, so it covers only the
        // protocol content; EXCLUSIVE_EXCLUSIVE keeps the appended names out of it.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        //附加总提示语句到前面
        spannableStringBuilder.append(agreement.getProtocolContent());
        //添加协议提示所有文字到一种颜色和点击事件。
        spanWithColorAndListener(spannableStringBuilder, 0, spannableStringBuilder.length(),
                context.getResources().getColor(R.color.skin_uc_component_front_protocol_text_color), listener);
        //附加协议名字集合到后面
        spannableStringBuilder.append(getAgreementNames(context));
        //添加协议名字集合到另一种颜色，并添加响应的点击事件
        addColorAndListenerOnAgreementNames(context, spannableStringBuilder, agreement.getItems());

        return spannableStringBuilder;
    }

    /**
     * Returns null when there is no cached agreement or it has no items; the whole text gets the
     * base colour with no click handler, and each name gets its own link.
     */
    public SpannableStringBuilder spanAgreementIntroductionText(final Context context,String productName,int mode){
        Agreement agreement = getAgreement(context);
        if (agreement == null) {
            return null;
        }

        List<AgreementDetail> items = agreement.getItems();
        if(CollectionUtils.isEmpty(items)){
            return null;
        }

        StringBuilder agreementNamesSb = new StringBuilder();
        spanAgreementNames(context, agreementNamesSb, items);

        // FIRST is also the fallback, so an unknown mode uses the first-run template.
        int resId = R.string.uc_component_agreement_introduction_new;
        if (mode == AGREEMENT_MODE_FIRST) {
            resId = R.string.uc_component_agreement_introduction_new;
        } else if (mode == AGREEMENT_MODE_REGISTER) {
            resId = R.string.uc_component_agreement_introduction_new_regitser;
        } else if (mode == AGREEMENT_MODE_UPDATE) {
            resId = R.string.uc_component_agreement_introduction_new_update;
        }

        SpannableStringBuilder introductionText = new SpannableStringBuilder();
        // The template takes the product name as its first argument and the comma-joined agreement
        // names as its second.
        introductionText.append(String.format(context.getResources().getString(resId), productName, agreementNamesSb.toString()));
        //添加弹框所有文字到一种颜色和点击事件。
        spanWithColorAndListener(introductionText, 0, introductionText.length(),
                context.getResources().getColor(R.color.skin_uc_component_front_protocol_text_color), null);
        //添加协议名字集合到另一种颜色，并添加响应的点击事件
        addColorAndListenerOnAgreementNames(context, introductionText, items);

        return introductionText;
    }

    /**
     * Appends the names joined by the comma resource, skipping null entries and blank names. The
     * separator goes in only once something has been appended after startLength, so skipped items
     * leave no stray comma. Example: [A, null, B] gives "A" comma "B".
     */
    private void spanAgreementNames(Context context, StringBuilder spanName, List<AgreementDetail> items) {
        int agreementCount = items.size();
        String comma = context.getResources().getString(R.string.uc_component_comma);
        int startLength = spanName.length();
        for (int i = 0; i < agreementCount; i++) {
            AgreementDetail agreementDetail = items.get(i);
            if (agreementDetail == null  || TextUtils.isEmpty(agreementDetail.getAgName())) {
                Logger.w(TAG, "该条协议数据为空！");
                continue;
            }

            if (spanName.length() > startLength) {
                spanName.append(comma);
            }
            spanName.append(agreementDetail.getAgName());
        }
    }


    /**
     * Each name is searched from the end of the previous match, so a repeated name links to its
     * successive occurrences. The search covers the whole builder, including any leading content,
     * so a name that also appears earlier is linked at that earlier spot.
     */
    private void addColorAndListenerOnAgreementNames(Context context, SpannableStringBuilder sb, List<AgreementDetail> items) {
        String totalAgreementName = sb.toString();
        int fromIndex = 0;
        for (final AgreementDetail agreementDetail : items) {
            if (agreementDetail == null   || TextUtils.isEmpty(agreementDetail.getAgName())) {
                Logger.w(TAG, "该条协议数据为空！");
                continue;
            }
            String agreementName = agreementDetail.getAgName();
            int startIndex = totalAgreementName.indexOf(agreementName, fromIndex);
            fromIndex = startIndex + agreementName.length();
            // A name not present in the text gets no span.
            if (startIndex < 0) {
                continue;
            }
            spanWithColorAndListener(sb, startIndex, fromIndex,
                    context.getResources().getColor(R.color.skin_uc_component_protocol_text_color),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ClickUtils.isAllowClickShort rejects rapid repeat taps, so a double
                            // tap opens the page once.
                            if (!ClickUtils.isAllowClickShort()) {
                                return;
                            }
                            //优先从getAgContentUrl中取值，取不到就取getHyperlink
                            String url = agreementDetail.getAgContentUrl();
                            // An empty content URL falls back to the hyperlink field.
                            if (TextUtils.isEmpty(url)) {
                                Logger.w(TAG, "getAgContentUrl，协议信息有误！！！");
                                url = agreementDetail.getHyperlink();

                            }
                            // Any exception from goPage is caught and logged, so a bad URL never
                            // reaches the click handler's caller.
                            try {
                                AppFactory.instance().getIApfPage().goPage(v.getContext(), url);
                            } catch (Exception e) {
                                Logger.w(TAG, "协议信息有误！！！" + e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * A click span is added only for a non-null listener; the foreground colour is always applied
     * over the same range.
     */
    private void spanWithColorAndListener(SpannableStringBuilder s, final int startIndex, final int endIndex, int color, final View.OnClickListener listener) {
        if (listener != null) {
            s.setSpan(new CustomClickableSpan(listener), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        s.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 获取应用当前语言
     * @return appLanguage
     */
    private String getAppLanguage() {
        // Agreements are matched against this value with an exact, case-sensitive equals.
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    /**
     * 获取所有的协议名称拼接字符串
     * @return 协议名称拼接字符串
     */
    public String getAgreementNames(Context context) {
        // Returns an empty string when there is no cached agreement. Exactly two items are joined
        // with the "and" resource; any other count uses the comma join. Example: [A, B] gives A
        // "and" B, while [A, B, C] gives A, B, C with the comma resource.
        Agreement agreement = getAgreement(context);
        if (agreement == null) {
            return "";
        }

        List<AgreementDetail> items = agreement.getItems();
        StringBuilder agreementNamesSb = new StringBuilder();
        int agreementCount = items.size();
        if (agreementCount == 2) {
            agreementNamesSb.append(items.get(0).getAgName());
            agreementNamesSb.append(context.getResources().getString(R.string.uc_component_agreement_and));
            agreementNamesSb.append(items.get(1).getAgName());
        } else {
            spanAgreementNames(context, agreementNamesSb, items);
        }

        return agreementNamesSb.toString();
    }



    public void clear(){

    }

    /**
     * Early returns call agree synchronously on the caller's thread; the fetch and dialog paths
     * call it later on the main thread.
     */
    public interface  OnAgreementListener{
        int AGREE = 0;//同意
        int DISAGREE = 1;//不同意
        int CANCEL = 2;
        int ERROR = 3;
        /**
         * Receives one of the codes AGREE, DISAGREE, CANCEL or ERROR.
         */
        void agree(int agree);
    }
}
