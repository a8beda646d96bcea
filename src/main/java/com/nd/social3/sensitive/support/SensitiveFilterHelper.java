/*
 * Checks user text for sensitive words through the censor SDK and reports what it finds as toasts,
 * highlighted text in input views, or listener callbacks. getSensitiveCheckResult is the one place
 * that calls the detector. The joined-string check and the per-EditText checks both go through it,
 * and both return early when the censor component is not registered. The per-view path runs one
 * detector call per EditText on an IO thread, records the outcome as a Boolean tag on the view,
 * and then rewrites the view's text on the main thread. Server rejections are recognised by their
 * error code and become a toast listing up to three words from the error detail.
 */
package com.nd.social3.sensitive.support;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.utils.CommonUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 敏感词过滤处理
 */
public class SensitiveFilterHelper {
    private static final String TAG = "SensitiveFilterHelper";
    private static final String SEP = ",";
    private static final String CensorComponentName = "com.nd.sdp.sensitivewordfilter.sensitivewordfilter";
    public static final String MORE_WORDS_END = ",...";
    /**
     * Caps how many words are shown, and a longer list gets MORE_WORDS_END added. For example,
     * five words a..e give "a,b,c,...".
     */
    private static final int MAX_WORDS = 3;

    /**
     * Runs synchronously on the caller's thread, and strForCensor must be non-null. It returns ""
     * when the module is absent, the result is null or no words are found. Otherwise it toasts and
     * returns up to three found words.
     */
    public static String getSensitiveResult(Context context, String rootBusinessObjectId, List<String> strForCensor) {
        if(!isCensorModuleAvailable()) return "";
        StringBuilder sb = new StringBuilder();
        // Joins the inputs so one detector call covers them all. For example, ["hi","yo"] becomes
        // "hi,yo", with no trailing separator.
        for (int i = 0; i < strForCensor.size(); i++) {
            sb.append(strForCensor.get(i));
            if(i < strForCensor.size() - 1){
                sb.append(SEP);
            }
        }
        SensitiveCheckResult res = getSensitiveCheckResult(rootBusinessObjectId, sb.toString());
        if(res == null) return "";
        List<CensorWordListAndIndex> censorWordAndIndexList = res.getCensorWordAndIndexList();
        if(censorWordAndIndexList == null || censorWordAndIndexList.isEmpty()) return "";

        // With 5 found words, maxCount is 3, so the loop gives "w1,w2,w3" and the check below adds
        // ",...".
        int maxCount = Math.min(censorWordAndIndexList.size(), MAX_WORDS);
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < maxCount; i++) {
            word.append(censorWordAndIndexList.get(i).getCensorWord());
            if(i < maxCount - 1){
                word.append(SEP);
            }
        }
        if(censorWordAndIndexList.size() > MAX_WORDS){
            word.append(MORE_WORDS_END);
        }
        // The result's tip flag chooses between a toast naming the words and a generic one. The
        // word string is returned in either case.
        if (res.getNeedTipWhenCheckSensitive()) {
            ToastUtils.show(context, context.getString(R.string.social3_sensitive_error_detail, word.toString()));
        } else {
            ToastUtils.show(context, R.string.social3_sensitive_error);
        }
        return word.toString();
    }

    /**
     * 在界面上显示敏感词的检测结果
     */
    public static void processSensitive(final String rootBusinessObjectId, final List<EditText> checkViews,
                                                    final ISensitiveFilter listener) {
        // Without the censor module, the listener is told there is nothing to censor and no view
        // is touched.
        if (! isCensorModuleAvailable()) {
            listener.onNoCensor();
            return;
        }
        final int size = checkViews.size();
        // Shared across onNext calls, one entry per processed view. The listener gets its final
        // answer only once the count reaches the number of views.
        final List<Boolean> resultList = new ArrayList<>(size);
        Observable<Map<EditText, CharSequence>> observable =
                processSensitive(rootBusinessObjectId, checkViews);
        // Because of observeOn, the callbacks below run on the main thread, so they may change the
        // views directly.
        observable.subscribe(new Subscriber<Map<EditText, CharSequence>>() {
            @Override
            public void onCompleted() {

            }

            // The first failing check ends the whole stream, so onHasCensor and onNoCensor are not
            // called. The listener gets onError instead, and the message may be null.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage(), e);
                listener.onError(e.getMessage());
            }

            @Override
            public void onNext(Map<EditText, CharSequence> editTextCharSequenceMap) {
                if (editTextCharSequenceMap == null || editTextCharSequenceMap.isEmpty()) return;
                for (EditText editText : editTextCharSequenceMap.keySet()) {
                    if (editText == null) continue;
                    CharSequence cs = editTextCharSequenceMap.get(editText);
                    // createSensitiveObservable sets this tag on the IO thread before it emits the
                    // map. A true value means that view's text contained sensitive words.
                    if (editText.getTag(R.id.sword_edit_text_tag_key) instanceof Boolean &&
                                    (Boolean) editText.getTag(R.id.sword_edit_text_tag_key)) {
                            resultList.add(true);
                        } else {
                        resultList.add(false);
                    }

                    // An empty value means no highlighting is wanted. Setting the text from its
                    // own String drops any earlier highlight spans from a previous check.
                    if (TextUtils.isEmpty(cs)) {
                        editText.setText(editText.getText().toString());
                    } else {
                        // Replaces the text with the colored version produced by
                        // getSensitiveContent.
                        editText.setText(editTextCharSequenceMap.get(editText));
                    }
                }
                // For example, with 3 views, the third onNext brings the size to 3. Then one true
                // entry or more gives onHasCensor, and otherwise onNoCensor.
                if (resultList.size() == size) {
                    if (resultList.contains(true)) {
                        listener.onHasCensor();
                    } else {
                        listener.onNoCensor();
                    }
                }
            }
        });
    }

    /**
     * 判断是不是敏感词异常
     */
    public static boolean isSensitiveException(Throwable exception) {
        // A null argument fails both instanceof tests and gives false. The code is compared
        // ignoring case. A DaoException carrying extra info returns at once without reaching the
        // ResourceException test.
        if (exception instanceof DaoException) {
            DaoException daoException = (DaoException) exception;
            ExtraErrorInfo exInfo = daoException.getExtraErrorInfo();
            if (exInfo != null) {
                String code = exInfo.getCode();
                return "CENSOR/CONTAIN_SENSITIVE_WORDS".equalsIgnoreCase(code);
            }
        }
        if (exception instanceof ResourceException) {
            ResourceException resourceException = (ResourceException) exception;
            ExtraErrorInfo exInfo = resourceException.getExtraErrorInfo();
            if (exInfo != null) {
                String code = exInfo.getCode();
                return "CENSOR/CONTAIN_SENSITIVE_WORDS".equalsIgnoreCase(code);
            }
        }
        return false;
    }

    /**
     * 处理服务器的敏感词
     */
    public static void handleServerSensitive(Context context, Throwable exception) {
        // Throwables of any other type are ignored, and no toast is shown.
        if (exception instanceof DaoException) {
            handleServerSensitive(context, (DaoException) exception);
        } else if (exception instanceof ResourceException) {
            handleServerSensitive(context, (ResourceException) exception);
        }
    }

    public static void handleServerSensitive(Context context, DaoException daoException) {
        ExtraErrorInfo errorInfo = daoException.getExtraErrorInfo();
        handleServerSensitive(context, errorInfo);
    }

    public static void handleServerSensitive(Context context, ResourceException resourceException) {
        ExtraErrorInfo errorInfo = resourceException.getExtraErrorInfo();
        handleServerSensitive(context, errorInfo);
    }

    /**
     * Reads the "detail" extra as JSON. If show_words is true, it toasts up to three entries of
     * "words", so ["x","y","z","w"] gives "x,y,z,...". A missing array means no toast. A missing
     * or false show_words gives the generic toast. A null errorInfo or detail shows nothing, and
     * malformed JSON is only printed.
     */
    public static void handleServerSensitive(final Context context, final ExtraErrorInfo errorInfo) {
        if (errorInfo != null) {
            Object detail = errorInfo.getExInfo("detail");
            if (detail != null) {
                try {
                    JSONObject json = new JSONObject(detail.toString());
                    boolean showWords = json.optBoolean("show_words");
                    if (showWords) {
                        JSONArray array = json.optJSONArray("words");
                        if (array == null) return;
                        int maxCount = Math.min(array.length(), MAX_WORDS);
                        StringBuilder word = new StringBuilder();
                        for (int i = 0; i < maxCount; i++) {
                            word.append(array.optString(i));
                            if (i < maxCount - 1) {
                                word.append(SEP);
                            }
                        }
                        if (array.length() > MAX_WORDS) {
                            word.append(MORE_WORDS_END);
                        }
                        ToastUtils.show(context, context.getString(R.string.social3_sensitive_error_detail, word.toString()));

                    } else {
                        ToastUtils.show(context, R.string.social3_sensitive_error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void toastError(Context context) {
        ToastUtils.show(context, R.string.social3_sensitive_error);
    }

    /**
     * Calls the SDK detector synchronously with the fixed type "ugc". It does not check module
     * availability itself, and it is called from both the caller's thread and the IO thread.
     */
    public static SensitiveCheckResult getSensitiveCheckResult(String rootBusinessObjectId, String strForCensor) {
        SensitiveWordManager sensitiveWordManager = SensitiveWordManager.INSTANCE;
        SensitiveCheckResult sensitiveCheckResult = sensitiveWordManager.getSensitiveWordDetector().checkSensitiveWord(rootBusinessObjectId, "ugc", strForCensor);
        return sensitiveCheckResult;
    }

    /**
     * Passes each found word's index array to CommonUtils, which colors those ranges of content
     * with the censor text color.
     */
    private static CharSequence getSensitiveContent(List<CensorWordListAndIndex> cwis, final String content) {
        List<int[]> highlightPoints = new ArrayList<>();
        for (CensorWordListAndIndex cwi : cwis) {
            highlightPoints.add(cwi.getCensorWordIndex());
        }
        CharSequence result = CommonUtils.handlerTextWithColor(content, highlightPoints, R.color.social3_common_censor_text);
        return result;
    }

    private static Observable<Map<EditText, CharSequence>> processSensitive(
            final String rootBusinessObjectId, List<EditText> editTextList) {
        // concatMap checks the views one at a time in list order, so emissions come out in the
        // same order. The checks run on the IO scheduler, and results are delivered on the main
        // thread.
        return Observable.from(editTextList)
                .concatMap((editText) -> createSensitiveObservable(rootBusinessObjectId, editText))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Observable<Map<EditText, CharSequence>> createSensitiveObservable(final String rootBusinessObjectId, final EditText editText) {
        // Each subscription emits one single-entry map and then completes, or emits an error if
        // the check throws. An empty value in the map means "no highlighting".
        return Observable.create((subscriber) -> {
            try {
                Map<EditText, CharSequence> result = new HashMap<>();
                String content = editText.getText().toString();
                SensitiveCheckResult res = getSensitiveCheckResult(rootBusinessObjectId, content);
                // A null result is treated like a clean text: the tag is false and no highlighting
                // is applied.
                if(res == null){
                    result.put(editText, "");
                    editText.setTag(R.id.sword_edit_text_tag_key, false);
                } else if (res.getCensorWordAndIndexList() != null && !res.getCensorWordAndIndexList().isEmpty()) {
                    editText.setTag(R.id.sword_edit_text_tag_key, true);
                    //不显示词
                    if (!res.getNeedTipWhenCheckSensitive()) {
                        result.put(editText, "");
                    } else {
                        //需要显示词了
                        result.put(editText, getSensitiveContent(res.getCensorWordAndIndexList(), content));
                    }
                } else {
                    editText.setTag(R.id.sword_edit_text_tag_key, false);
                    result.put(editText, "");
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                subscriber.onError(e);
            }
        });
    }

    public static boolean isCensorModuleAvailable() {
        if (!TextUtils.isEmpty(CensorComponentName)) {
            // Asks the app factory whether the censor component is registered. The result gates
            // every local check above.
            return AppFactory.instance().getIApfComponent().componentExist(CensorComponentName, false);
        }
        return false;
    }

}
