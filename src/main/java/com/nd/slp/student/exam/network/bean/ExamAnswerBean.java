/*
 * Holds one answer to an exam question in two forms: serializable fields exchanged with the
 * server, where ss keeps one string per sub-item and answer keeps attachment JSON, and transient
 * working copies parsed from them for editing. Binding a question, through the one-argument
 * constructor or the one-shot setQuestionBean, fills missing ss entries with defaults, parses
 * fill-in entries into completion beans and splits answer into per-sub-item attachment lists. The
 * answered checks read those working copies, and setCompletionBeanList2Ss and
 * setAttachmentDataItemBean2Answer write them back into ss and answer, so they must run before the
 * bean is serialized.
 */
package com.nd.slp.student.exam.network.bean;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.slp.exam.base.ExamConst;
import com.nd.slp.student.exam.network.data.SpokenUserAnswerData;
import com.nd.slp.student.exam.util.ExamUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamAnswerBean implements Serializable {

    private static final long serialVersionUID = -5027023563624411882L;

    private String id;
    /**
     * Overwritten with the question's version whenever a question is bound.
     */
    private int qv;
    private int cs;
    /**
     * One string per sub-item, in sub-item order: a JSON completion array for type 20, a JSON
     * spoken-answer object for spoken types, and text otherwise.
     */
    private List<String> ss;
    /**
     * JSON of an ExamAnswerAttachmentComplexBean or ExamAnswerAttachmentSubBean, or an empty
     * string when no attachment has a URL.
     */
    private String answer;
    private String lut;

    // 非序列化对象
    private transient SparseArray<List<ExamAnswerSsCompletionBean>> completionBeanList;
    /**
     * Attachment lists keyed by zero-based sub-item index; after a cs_image answer is parsed,
     * several keys can hold the same list instance.
     */
    private transient SparseArray<List<ExamAnswerAttachmentDataItemBean>> sparseArrayAttachmentDataItem;
    private transient boolean answerChanged;

    /**
     * Transient, so it is null again after Java deserialization and setQuestionBean can then bind
     * a question once more.
     */
    private transient ExamQuestionBean questionBean;
    private transient ExamQuestionMarkedBean markedBean;
    private transient ExamQuestionAnalysisBean analysisBean;


    public ExamAnswerBean() {
    }

    /**
     * Binds at once; the no-argument constructor leaves the question unbound, so ss and answer can
     * be filled first and kept when setQuestionBean runs.
     */
    public ExamAnswerBean(ExamQuestionBean questionBean) {
        init(questionBean);
    }

    public ExamQuestionBean getQuestionBean() {
        return questionBean;
    }

    /**
     * 初始化 questionBean，只能初始化一次，即：questionBean 为 空时，才能被被调用，并初始化数据
     *
     * @param questionBean
     * @throws IllegalAccessException
     */
    public void setQuestionBean(ExamQuestionBean questionBean) throws IllegalAccessException {
        // Binding is one-shot because init re-parses the working lists from ss and answer, which
        // would drop edits not yet written back; a repeat call reports the error and throws.
        if (null == this.questionBean) {
            init(questionBean);
        } else {
            String msg = "ExamQuestionBean is not null! Can not execute setQuestionBean(ExamQuestionBean) again.";
            ExceptionReportCenter.uploadError(ExamAnswerBean.class.getSimpleName(), "ExamAnswer/QUESTION_ANSWER_DATA_INIT_FAILED",
                    "已有数据，setQuestionBean(ExamQuestionBean questionBean)不要重复执行");
            throw new IllegalAccessException(msg);
        }
    }

    public ExamQuestionMarkedBean getMarkedBean() {
        return markedBean;
    }

    public void setMarkedBean(ExamQuestionMarkedBean markedBean) {
        this.markedBean = markedBean;
    }

    public ExamQuestionAnalysisBean getAnalysisBean() {
        return analysisBean;
    }

    public void setAnalysisBean(ExamQuestionAnalysisBean analysisBean) {
        this.analysisBean = analysisBean;
    }

    // 初始化子答案及填空题答案
    private void init(ExamQuestionBean bean) {
        questionBean = bean;

        // id and qv are replaced even if already set, so they always match the bound question.
        id = questionBean.getId();
        qv = questionBean.getVersion();

        // Answers already present, such as ones loaded from the server, are kept; only gaps are
        // filled.
        if (null == ss) {
            ss = new ArrayList<>();
        }

        // 默认每个子题答案设置为 空格式答案 (不是填空题)或 空数组json字符串 (是填空题时)
        for (int i = 0; i < questionBean.getSub_items().size(); i++) {
            // 是填空题并且 ss没有该子题答案 时，设置一个 空数组json字符串
            if (20 == questionBean.getSub_items().get(i).getQuestion_type()) {
                // A type 20 sub-item gets a default when its entry is missing, null or empty; a
                // non-empty JSON string is kept as it is.
                if ((i < ss.size() && TextUtils.isEmpty(ss.get(i))) || i >= ss.size()) {
                    int completionCount = ExamUtil.getCompletionCount(questionBean.getSub_items().get(i));
                    ExamAnswerSsCompletionBean[] answerArr = new ExamAnswerSsCompletionBean[completionCount];
                    for (int j = 0; j < answerArr.length; j++) {
                        // Blanks are numbered from 1: a sub-item with 3 blanks gets beans with
                        // index [1], [2] and [3], each holding value [""].
                        answerArr[j] = new ExamAnswerSsCompletionBean(j + 1);
                    }
                    if (i < ss.size() && TextUtils.isEmpty(ss.get(i))) {
                        // Each pass guarantees ss has at least i + 1 entries, so when i is past
                        // the end the append lands exactly at position i.
                        ss.set(i, new Gson().toJson(Arrays.asList(answerArr)));
                    } else if (i >= ss.size()) {
                        ss.add(new Gson().toJson(Arrays.asList(answerArr)));
                    }
                }
            } else {
                // Other types only need a non-null string, so null becomes "" and a missing entry
                // is appended as "".
                if (i < ss.size() && null == ss.get(i)) {
                    ss.set(i, "");
                } else if (i >= ss.size()) {
                    ss.add("");
                }
            }
        }

        // 解析填空题答案数组
        completionBeanList = new SparseArray<>();
        // Parses every type 20 entry, old or new, so completionBeanList uses the same zero-based
        // keys as ss.
        for (int i = 0; i < ss.size(); i++) {
            if (20 == questionBean.getSub_items().get(i).getQuestion_type()) {
                List<ExamAnswerSsCompletionBean> list = ExamUtil.convertJson2SsCompletionBean(ss.get(i));
                completionBeanList.put(i, list);
            }
        }

        // Rebuilt empty on each binding, and left empty when answer is null, empty or carries
        // neither type string.
        sparseArrayAttachmentDataItem = new SparseArray<>();
        if (!TextUtils.isEmpty(answer)) {
            // The type value is searched anywhere in the JSON text; "cs_sub_image" does not
            // contain "cs_image", so the two type values cannot match each other's branch.
            if (answer.contains(ExamAnswerAttachmentComplexBean.TYPE)) {
                convert2AttachmentDataItem(new Gson().fromJson(answer, ExamAnswerAttachmentComplexBean.class));
            } else if (answer.contains(ExamAnswerAttachmentSubBean.TYPE)) {
                convert2AttachmentDataItem(new Gson().fromJson(answer, ExamAnswerAttachmentSubBean.class));
            }
        }
    }

    /**
     * One attachment set for the whole answer is shared by every type 25 and type 20 sub-item: the
     * same list object goes under each index, so a change through one index shows under all of
     * them.
     */
    private void convert2AttachmentDataItem(ExamAnswerAttachmentComplexBean bean) {
        for (int i = 0; i < questionBean.getSub_items().size(); i++) {
            if (25 == questionBean.getSub_items().get(i).getQuestion_type()
                    || 20 == questionBean.getSub_items().get(i).getQuestion_type()) {
                sparseArrayAttachmentDataItem.put(i, bean.getData());
            }
        }
    }

    private void convert2AttachmentDataItem(ExamAnswerAttachmentSubBean bean) {
        for (ExamAnswerAttachmentSubBean.SubDataItem item : bean.getData()) {
            // q is one-based, so q "3" is stored under key 2; a non-integer q makes parseInt throw
            // NumberFormatException.
            int position = Integer.parseInt(item.getQ()) - 1;
            sparseArrayAttachmentDataItem.put(position, item.getSub_data());
        }
    }

    /**
     * 获取 试卷下所有的子题类型信息
     *
     * @return
     * @throws NullPointerException
     */
    private List<Integer> getSsTypes() throws NullPointerException {
        List<Integer> ssTypes = new ArrayList<>();
        // Callers get this exception before a question is bound; the list follows sub-item order,
        // so position i matches ss.get(i).
        if (null == questionBean) {
            String msg = "ExamQuestionBean is null! Execute setQuestionBean(ExamQuestionBean) at First.";
            throw new NullPointerException(msg);
        } else {
            for (ExamQuestionSubBean bean : questionBean.getSub_items()) {
                ssTypes.add(bean.getQuestion_type());
            }
        }
        return ssTypes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQv() {
        return qv;
    }

    public void setQv(int qv) {
        this.qv = qv;
    }

    public int getCs() {
        return cs;
    }

    public void setCs(int cs) {
        this.cs = cs;
    }

    public List<String> getSs() {
        return ss;
    }

    public void setSs(List<String> ss) {
        this.ss = ss;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getLut() {
        return lut;
    }

    public void setLut(String lut) {
        this.lut = lut;
    }

    public SparseArray<List<ExamAnswerSsCompletionBean>> getCompletionBeanList() {
        return completionBeanList;
    }

    public void setCompletionBeanList(SparseArray<List<ExamAnswerSsCompletionBean>> completionBeanList) {
        this.completionBeanList = completionBeanList;
    }

    public SparseArray<List<ExamAnswerAttachmentDataItemBean>> getSparseArrayAttachmentDataItem() {
        return sparseArrayAttachmentDataItem;
    }

    public void setSparseArrayAttachmentDataItem(SparseArray<List<ExamAnswerAttachmentDataItemBean>> sparseArrayAttachmentDataItem) {
        this.sparseArrayAttachmentDataItem = sparseArrayAttachmentDataItem;
    }

    public boolean isAnswerChanged() {
        return answerChanged;
    }

    public void setAnswerChanged(boolean answerChanged) {
        this.answerChanged = answerChanged;
    }

    /**
     * 判断该作答中复杂主答案或子题答案是否全部作答完成
     * 该方法需要在{@link ExamAnswerBean#setQuestionBean} 执行（即初始化该对象的题目信息后）完成后执行
     *
     * @return
     */
    public boolean isAllAnswered() {
        // Stops at the first unanswered sub-item; an empty ss counts as all answered, and spoken
        // entries checked on the way may be cleared by isAnswered.
        boolean allAnswered = true;
        for (int i = 0; i < ss.size(); i++) {
            if (!isAnswered(i)) {
                allAnswered = false;
                break;
            }
        }
        return allAnswered;
    }

    /**
     * 判断该作答中复杂主答案或子题答案是否全部作答完成
     * 该方法需要在{@link ExamAnswerBean#setQuestionBean} 执行（即初始化该对象的题目信息后）完成后执行
     *
     * @param index 复杂父题中子题的索引
     * @return
     */
    public boolean isAnswered(int index) {
        boolean isSubAnswered = true;
        // Types are rebuilt from the bound question on every call; index must be valid in both
        // this list and ss.
        List<Integer> ssTypes = getSsTypes();

        int questionType = ssTypes.get(index);
        // A type 25 sub-item counts as answered when it has at least one attachment or non-blank
        // text in ss, and is unanswered only when both are missing.
        if (25 == questionType) {
            // 下列两种情况，只要有一种成立，则认为该子题已作过答
            // 1.子题为简答题并且s中没有答案，但答题卡中有图片的情况
            // 2.子题为简答题并且答题卡中没有图片但s中有答案
            if ((null == sparseArrayAttachmentDataItem.get(index) || sparseArrayAttachmentDataItem.get(index).size() <= 0)) {
                if (ss.get(index) == null || TextUtils.isEmpty(ss.get(index).trim())) {
                    isSubAnswered = false;
                }
            }
        } else if (20 == questionType) {

            // Any attachment marks a type 20 sub-item answered; otherwise every blank needs
            // non-whitespace text, so values ["x", " "] leave it unanswered.
            if ((null == sparseArrayAttachmentDataItem.get(index) || sparseArrayAttachmentDataItem.get(index).size() <= 0)) {
                for (ExamAnswerSsCompletionBean bean : completionBeanList.get(index)) {
                    if (TextUtils.isEmpty(bean.getRealValue()) || bean.getRealValue().trim().length() == 0) {
                        isSubAnswered = false;
                        break;
                    }
                }
            }

        } else if (ExamConst.isSpokenQuestionType(questionType)) {
            if (ss.get(index) == null || TextUtils.isEmpty(ss.get(index).trim())) {
                isSubAnswered = false;
            } else {
                // A non-blank spoken entry is parsed, and only the COMPLETE state counts as
                // answered.
                SpokenUserAnswerData data = new Gson().fromJson(ss.get(index), SpokenUserAnswerData.class);
                switch (data.getAnswerState()) {
                    case "COMPLETE":
                        isSubAnswered = true;
                        break;
                    case "NO_COMPLETE":
                        isSubAnswered = false;
                        break;
                    case "NO_ANSWER":
                        // Clearing the entry means this check changes ss as a side effect, and
                        // later checks see the entry as blank.
                        ss.set(index, "");
                        isSubAnswered = false;
                        break;
                    default:
                        isSubAnswered = false;
                        break;
                }
            }
        } else {
            // All other types only need non-blank text in ss.
            if (ss.get(index) == null || TextUtils.isEmpty(ss.get(index).trim())) {
                isSubAnswered = false;
            }
        }
        return isSubAnswered;
    }

    public void setCompletionBeanList2Ss() {
        // Writes each parsed fill-in list back to ss at the same index; edits made through
        // completion beans reach the serialized ss only through this call.
        for (int i = 0; i < completionBeanList.size(); i++) {
            int position = completionBeanList.keyAt(i);
            List<ExamAnswerSsCompletionBean> sList = completionBeanList.get(position);
            ss.set(position, new Gson().toJson(sList));
        }
    }

    /**
     * Rebuilds answer from the attachment map, reversing the parsing in init, and keeps only items
     * whose URL is non-empty.
     */
    public void setAttachmentDataItemBean2Answer() {
        // 题型为 50 时按子题分别保存附件，否则只保存第一组附件为主答案附件
        if (questionBean.getQuestion_type() == 50) {
            // Question type 50 keeps attachments per sub-item in a cs_sub_image bean.
            ExamAnswerAttachmentSubBean bean = new ExamAnswerAttachmentSubBean();

            List<ExamAnswerAttachmentSubBean.SubDataItem> subItems = new ArrayList<>();
            for (int i = 0; i < sparseArrayAttachmentDataItem.size(); i++) {
                int itemPosition = sparseArrayAttachmentDataItem.keyAt(i);
                List<ExamAnswerAttachmentDataItemBean> oldDataList = sparseArrayAttachmentDataItem.get(itemPosition);
                ExamAnswerAttachmentSubBean.SubDataItem item;
                List<ExamAnswerAttachmentDataItemBean> dataList = new ArrayList<>();
                for (ExamAnswerAttachmentDataItemBean dataItem : oldDataList) {
                    if (!TextUtils.isEmpty(dataItem.getUrl())) {
                        dataList.add(dataItem);
                    }
                }
                if (!dataList.isEmpty()) {
                    item = new ExamAnswerAttachmentSubBean.SubDataItem();
                    // Keys are zero-based and q is one-based: key 0 is written as "1", matching
                    // the parse in convert2AttachmentDataItem.
                    item.setQ(String.valueOf((itemPosition + 1)));
                    item.setSub_data(dataList);
                    subItems.add(item);
                }
            }

            // When no sub-item keeps an attachment with a URL, answer is cleared instead of
            // holding a bean with no data.
            if (!subItems.isEmpty()) {
                bean.setData(subItems);
                answer = new Gson().toJson(bean);
            } else {
                answer = "";
            }
        } else {
            // Other question types store one cs_image set taken from the lowest key, since
            // SparseArray keeps its keys sorted; lists under other keys are not written.
            ExamAnswerAttachmentComplexBean bean = new ExamAnswerAttachmentComplexBean();
            if (sparseArrayAttachmentDataItem.size() > 0) {
                List<ExamAnswerAttachmentDataItemBean> oldDataList = sparseArrayAttachmentDataItem.valueAt(0);
                List<ExamAnswerAttachmentDataItemBean> dataList = new ArrayList<>();
                for (ExamAnswerAttachmentDataItemBean dataItem : oldDataList) {
                    if (!TextUtils.isEmpty(dataItem.getUrl())) {
                        dataList.add(dataItem);
                    }
                }
                if (!dataList.isEmpty()) {
                    bean.setData(dataList);
                    answer = new Gson().toJson(bean);
                } else {
                    answer = "";
                }
            } else {
                answer = "";
            }
        }
    }
}
