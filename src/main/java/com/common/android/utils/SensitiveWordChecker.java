/*
 * Checks one or more texts for sensitive words on an IO thread and reports the outcome to a
 * callback on the main thread. Each text yields one SensitiveCheckResult, and toIndexLists turns
 * these into one list of index ranges per text, in the same order. In handler mode, a hit is
 * waived when every flagged word in every text falls inside an @-mention of the matching Editable.
 * highlightText later paints one text's ranges into an EditText.
 */
package com.common.android.utils;

import android.text.Editable;
import android.widget.EditText;

import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.utils.CensorCheckUtil;
import com.nd.android.censorsdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SensitiveWordChecker {
    /**
     * 回调接口
     */
    public interface CheckCallback {

        /**
         * indexList holds one entry per checked text, in input order, and is null when the results
         * say no tip is needed.
         */
        void onSensitive(List<List<int[]>> indexList);

        /**
         * 无敏感词、敏感词均属于@某人或检测出错时回调，无需提醒
         */
        void onPass();
    }

    /**
     * 检测敏感词
     *
     * @param sourceTexts 需要检测的文本
     * @param callback    检测结果回调接口
     */
    public static void checkSensitiveWords(final Editable[] sources, final String[] sourceTexts, final boolean isHandler, final CheckCallback callback) {
        // sources is read only when isHandler is true, and sources[j] must pair with
        // sourceTexts[j], so it needs at least as many entries as sourceTexts.
        Observable.create(new Observable.OnSubscribe<List<SensitiveCheckResult>>() {
            @Override
            public void call(Subscriber<? super List<SensitiveCheckResult>> subscriber) {
                getCheckResults(subscriber);
            }

            private void getCheckResults(Subscriber<? super List<SensitiveCheckResult>> subscriber) {
                List<SensitiveCheckResult> results = new ArrayList<>();
                for (String sourceText : sourceTexts) {
                    // Each text is checked with the same fixed scene arguments, so results keep
                    // the order of sourceTexts.
                    SensitiveCheckResult checkResult = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord("论坛", "ugc", sourceText);
                    results.add(checkResult);
                }
                // The whole result list is emitted once, so handleResults sees every text
                // together.
                subscriber.onNext(results);
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SensitiveCheckResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A detector error counts as a pass, so a failed check never blocks the
                        // user.
                        callback.onPass();
                    }

                    @Override
                    public void onNext(List<SensitiveCheckResult> sensitiveCheckResults) {
                        handleResults(sensitiveCheckResults);
                    }

                    private void handleResults(List<SensitiveCheckResult> loadCensorResults) {
                        // An empty or null result list, for example from empty sourceTexts, is
                        // also treated as a pass.
                        if (loadCensorResults != null && loadCensorResults.size() > 0) {
                            boolean hasSensitiveWords = false;
                            boolean needTipWhenCheckSensitive = false;
                            for (SensitiveCheckResult result : loadCensorResults) {
                                // The tip flag comes from the last result visited, which is the
                                // first one with words. For results [none, hits, hits], it comes
                                // from the second result; if none has words, it comes from the
                                // last.
                                needTipWhenCheckSensitive = result.getNeedTipWhenCheckSensitive();
                                if (result.getCensorWordAndIndexList() != null && result.getCensorWordAndIndexList().size() > 0) {
                                    hasSensitiveWords = true;
                                    break;
                                }
                            }

                            if (hasSensitiveWords) {
                                // Texts without hits still get an empty list here, so
                                // indexList.get(j) stays aligned with sourceTexts[j].
                                List<List<int[]>> indexList = toIndexLists(loadCensorResults);

                                if (isHandler) {
                                    boolean isAllSensitiveInAt = true;
                                    for (int j = 0; j < sourceTexts.length; j++) {
                                        // One text with a flagged word outside an @-mention is
                                        // enough to stop the scan and report.
                                        if (!CensorCheckUtil.judgeSensitiveAllInAt(indexList.get(j), sources[j])) {
                                            isAllSensitiveInAt = false;
                                            break;
                                        }
                                    }

                                    if (isAllSensitiveInAt) {
                                        callback.onPass();
                                    } else {
                                        callback.onSensitive(needTipWhenCheckSensitive ? indexList : null);
                                    }

                                } else {
                                    callback.onSensitive(needTipWhenCheckSensitive ? indexList : null);
                                }

                            } else {
                                callback.onPass();
                            }
                        } else {
                            callback.onPass();
                        }
                    }
                });

    }


    /**
     * 转换为必要的敏感词汇及其对应的索引集合
     *
     * @param results SensitiveCheckResult集合
     * @return 敏感词及其索引集合
     */
    private static List<List<int[]>> toIndexLists(List<SensitiveCheckResult> results) {
        // Each CensorWordListAndIndex contributes its index array, so a text with two flagged
        // words becomes a list of two int[] entries.
        List<List<int[]>> baseIndexList = new ArrayList<>();

        for (SensitiveCheckResult result : results) {

            List<int[]> baseIndex = new ArrayList<>();

            if (result.getCensorWordAndIndexList() != null) {
                for (CensorWordListAndIndex censorResult : result.getCensorWordAndIndexList()) {
                    baseIndex.add(censorResult.getCensorWordIndex());
                }
            }
            baseIndexList.add(baseIndex);
        }

        return baseIndexList;
    }

    /**
     * Shared across calls and rewritten by each highlightText call, where it holds a single range
     * covering the whole text.
     */
    public final static List<int[]> highlights = new ArrayList<>();

    /**
     * 处理内容高亮的显示
     *
     * @param highlightIndexList 敏感文字的范围
     * @param editText           editText视图
     * @param textSize           文本长度
     * @param selectedPosition   选择项
     */
    public static void highlightText(List<List<int[]>> highlightIndexList, EditText editText, int textSize, int selectedPosition) {

        // Clearing first keeps the list at exactly one full-length range.
        highlights.clear();
        int[] normal = {0, editText.length()};
        highlights.add(normal);

        // The base colour is painted over the whole text first, then the selected text's ranges
        // are painted on top. Swapping the two steps would hide the highlight.
        editText.setText(CommonUtils.handlerTextWithColor(editText.getText(), highlights, R.color.forum_censor_dialog_content_color));
        // selectedPosition must be a valid index into highlightIndexList.
        editText.setText(CommonUtils.handlerTextWithColor(editText.getText(), highlightIndexList.get(selectedPosition), R.color.censor_highlight_color));
        // setText resets the cursor, so it is moved back to textSize, which must not exceed the
        // new text length.
        editText.setSelection(textSize);
    }

}
