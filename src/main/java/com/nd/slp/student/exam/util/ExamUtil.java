/*
 * Static helpers for exam data. They collect and compare question ids with or without a version
 * suffix, map numeric question types and status strings to resources, modes and option kinds, and
 * count blanks and unanswered answers. They also convert cloze answers to and from JSON with Gson
 * and join knowledge-point names from analysis tags. Nothing is cached or shared between calls.
 */
package com.nd.slp.student.exam.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerSsCompletionBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamMineUserDataPaperBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisSubBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionSubBean;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.QuizMode;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExamUtil {

    /**
     * Returns ids in paper order, part by part, with the suffix from the first "_" onwards
     * removed.
     */
    public static List<String> getQuestionIdsNoVersion(ExamMineBean o) {
        return getQuestionIds(o, false);
    }

    /**
     * The list must not be null. Each id is stripped on its own and order is kept.
     */
    public static List<String> getQuestionIdsNoVersion(List<String> questionIds) {
        List<String> noVersionIds = new ArrayList<>();
        for (String questionId : questionIds) {
            noVersionIds.add(getQuestionIdNoVersion(questionId));
        }
        return noVersionIds;
    }

    public static List<String> getQuestionIdsWidthVersion(ExamMineBean o) {
        return getQuestionIds(o, true);
    }

    /**
     * Flattens the question_identities of every part in order. The user data, paper, parts and
     * each part's list must all be non-null, or this throws.
     */
    private static List<String> getQuestionIds(ExamMineBean o, boolean isWidthVersion) {
        List<String> questionIds = new ArrayList<>();
        List<ExamMineUserDataPaperBean.PartsBean> parts = o.getUser_data().getPaper().getParts();
        for (ExamMineUserDataPaperBean.PartsBean partsBean : parts) {
            List<String> tempList = partsBean.getQuestion_identities();
            for (String temp : tempList) {
                if (isWidthVersion) {
                    questionIds.add(temp);
                } else {
                    questionIds.add(getQuestionIdNoVersion(temp));
                }
            }
        }

        return questionIds;
    }

    /**
     * Every entry gets its own new String key, so the IdentityHashMap keeps one entry per id even
     * though all keys read "qid". For three ids the map holds three entries.
     */
    public static Map<String, String> getQidMap(ExamMineBean o) {
        List<String> qids = getQuestionIdsNoVersion(o);
        Map<String, String> map = new IdentityHashMap<String, String>();
        for (String qid : qids) {
            map.put(new String("qid"), qid);
        }
        return map;
    }

    /**
     * Keeps only the text before the first "_". For example, "abc_3" gives "abc" and "abc_3_x"
     * also gives "abc". Null, empty or underscore-free ids come back unchanged.
     */
    public static String getQuestionIdNoVersion(String questionId) {
        if (!TextUtils.isEmpty(questionId) && questionId.contains("_")) {
            return questionId.split("_")[0];
        }
        return questionId;
    }

    /**
     * Two ids match when they are equal or when their parts before "_" are equal. For example,
     * "q1_2" and "q1_5" match, but an empty or null id never matches anything.
     */
    public static boolean isSameQuestion(String questionId1, String questionId2) {
        if (TextUtils.isEmpty(questionId1) || TextUtils.isEmpty(questionId2)) {
            return false;

        }
        if (questionId1.equals(questionId2)) {
            return true;
        }

        String noVersionId1 = getQuestionIdNoVersion(questionId1);
        String noVersionId2 = getQuestionIdNoVersion(questionId2);
        return noVersionId1.equals(noVersionId2);
    }

    /**
     * 根据Type获取对应的题型翻译文本
     *
     * @return 类型对应翻译文本
     */
    public static String getQuestionTypeText(Context context, int questionType) {
        // Types not listed below return null, so callers must handle a missing label.
        String st = null;
        switch (questionType) {
            case 10:
                st = context.getResources().getString(R.string.slp_exam_question_type_single_choice);
                break;
            case 15:
                st = context.getResources().getString(R.string.slp_exam_question_type_multiple_choice);
                break;
            case 18:
                st = context.getResources().getString(R.string.slp_exam_question_type_indefinite_choice);
                break;
            case 30:
                st = context.getResources().getString(R.string.slp_exam_question_type_judgment);
                break;
            case 20:
                st = context.getResources().getString(R.string.slp_exam_question_type_completion);
                break;
            case 25:
                st = context.getResources().getString(R.string.slp_exam_question_type_subjectivity);
                break;
            case 50:
                st = context.getResources().getString(R.string.slp_exam_question_type_complex);
                break;
            case 35:
                st = context.getResources().getString(R.string.slp_exam_question_type_spoken);
                break;
            case 469:
                st = context.getResources().getString(R.string.slp_exam_question_type_spoken_open);
                break;
            case 40:
                st = context.getResources().getString(R.string.slp_exam_question_type_matching);
                break;
        }
        return st;
    }

    /**
     * Counts 【n】 markers in the body of a type-20 question. For example, "a【1】b【2】c" gives 2. Any
     * other type returns 0 without reading the body.
     */
    public static int getCompletionCount(ExamQuestionSubBean subBean){
        int count = 0;
        //20：填空题
        if(subBean.getQuestion_type() == 20){
            String body = subBean.getBody();
            String pattern = "【\\d+】";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(body);
            while (m.find()){
                count++;
            }
        }
        return count;
    }
    /**
     * 将服务端获取的json转换为完形填空对象
     *
     * @param completionListJson 完形填空json
     * @return 完形填空对象列表
     */
    public static List<ExamAnswerSsCompletionBean> convertJson2SsCompletionBean(String completionListJson) {
        // The TypeToken keeps the element type, so Gson builds ExamAnswerSsCompletionBean objects
        // rather than generic maps.
        Gson gson = new Gson();
        return gson.fromJson(completionListJson, new TypeToken<List<ExamAnswerSsCompletionBean>>() {
        }.getType());
    }

    public static String convertSsCompletionBean2Json(List<ExamAnswerSsCompletionBean> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    /**
     * 将SLP外部结果转换为SLP内部枚举
     *
     * @param status 外部结果字符
     * @return SLP内部结果
     */
    public static QuizMode convertToQuizMode(String status) {
        // Unknown statuses return null. A null status throws NullPointerException, because a
        // switch on a String dereferences it.
        QuizMode mode = null;
        switch (status) {
            case "Ready":
                mode = QuizMode.NORMAL_RESPONSE;
                break;

            case "Submit":
                mode = QuizMode.REVIEW_RESPONSE;
                break;

            case "Marked":
                mode = QuizMode.VIEW_ANALYSE;
                break;

            default:
                break;
        }
        return mode;
    }

    /**
     * 将SLP外部结果转换为SLP内部枚举
     *
     * @param status           外部结果字符
     * @param canViewAnalytics 能否看解析
     * @return SLP内部结果
     */
    public static QuizMode convertToQuizMode(String status, boolean canViewAnalytics) {
        QuizMode quizMode;
        //可以看解析的状态下，处于已提交状态
        if (canViewAnalytics && "Submit".equals(status)) {
            quizMode = QuizMode.VIEW_SUBMIT_ANALYSE;
        } else {
            quizMode = convertToQuizMode(status);
        }

        return quizMode;
    }

    /**
     * 用于检测答案是否作答完整
     *
     * @param answerBeans 答案列表
     * @return 如果返回-1说明作答完整，否则不完整，值为第一题未作答完的题目下标
     */
    public static int isAllAnswered(List<ExamAnswerBean> answerBeans) {
        // A null or empty list counts as fully answered.
        if (EmptyUtil.isEmpty(answerBeans)) {
            return -1;
        }

        for (int i = 0 ; i < answerBeans.size() ; i++) {
            ExamAnswerBean answerBean = answerBeans.get(i);
            // Null entries are skipped rather than treated as unanswered. For example, with
            // [answered, null, partly answered] the result is 2.
            if (answerBean != null && !answerBean.isAllAnswered()) {
                return i;
            }
        }

        return -1;
    }

    public static int getUnAnswerCount(List<ExamAnswerBean> answerBeans) {
        // -1 here means no list, which is kept apart from 0, meaning every non-null answer is
        // complete.
        if (EmptyUtil.isEmpty(answerBeans)) {
            return -1;
        }
        int count = 0;
        for (ExamAnswerBean bean : answerBeans) {
            if (bean != null && !bean.isAllAnswered()) {
                count++;
            }
        }
        return count;
    }

    public static boolean isEnCourse(String subject) {
        if (subject != null) {
            // The comparison is exact and case-sensitive, so "en" is false.
            return subject.equals("EN");
        }
        return false;
    }
    /**
     * Joins the knowledge name of every tag in every analysis item, putting the caesura-sign
     * string between names but not before the first. Each code falls back to itself when k is null
     * or has no name for it. The result is empty when there is no analysis or it has no items.
     */
    public static String getKnowledge(QuizDataConfig mQuizDataConfig, KnowledgeRealm k) {
        StringBuilder str = new StringBuilder();
        if (mQuizDataConfig != null && mQuizDataConfig.getSubAnalyse() != null) {
            if (null != mQuizDataConfig.getSubAnalyse().getItems() && !mQuizDataConfig.getSubAnalyse().getItems().isEmpty()) {
                for (ExamQuestionAnalysisSubBean.ItemsDTO x : mQuizDataConfig.getSubAnalyse().getItems()) {
                    for (ExamQuestionAnalysisSubBean.ItemsDTO.TagsDTO x1 : x.getTags()) {
                        String code = x1.getKnowledge();
                        String s = getKnowledgeName(code, k);
                        if (str.length() >= 1) {
                            str.append(mQuizDataConfig.getContext().getString(R.string.slp_exam_caesura_sign));
                        }
                        str.append(s);
                    }
                }
            }
        }
        return str.toString();

    }

    /**
     * Loads the knowledge tree for the subject and stage, then looks up the code's name. The code
     * itself is returned when no tree loads or the name is empty.
     */
    private static String getKnowledgeName(String code, String subjectCode, String stageCode) {
        KnowledgeRealm k = KnowledgeCache.getKnowledge(subjectCode, stageCode, "2011", false);
        if (k == null) {
            return code;
        }
        String name = KnowledgeCache.getNameByCode(code, k);
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return code;
        }

    }

    private static String getKnowledgeName(String code, KnowledgeRealm k) {
        if (k == null) {
            return code;
        }
        String name = KnowledgeCache.getNameByCode(code, k);
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return code;
        }

    }


    @Deprecated
    public static String convertELearningStatus2SlpStatus(int eLearningStatus) {

        String slpStatus;
        // The results are the status strings that convertToQuizMode accepts. For example, 16 gives
        // "Submit", which maps to REVIEW_RESPONSE, and any unlisted code gives a string that maps
        // to null.
        switch (eLearningStatus) {
            case 4:
                slpStatus = "Ready";
                break;
            case 8:
                slpStatus = "Ready";
                break;
            case 16:
                slpStatus = "Submit";
                break;
            case 32:
                slpStatus = "Marked";
                break;
            case 80:
                slpStatus = "Submit";
                break;
            case 96:
                slpStatus = "Marked";
                break;
            default:
                //SLP其他状态不需要区分，全部用UnjoinAndFinished表示即可
                slpStatus = "UnjoinAndFinished";
                break;
        }
        return slpStatus;
    }

    /**
     * 用于判断对应题目类型是对应ExamOptionView的哪种类型
     *
     * @param type 题目类型,单选(10)、多选(15)、不定项(18)、判断(30)，其余类型为默认值
     */
    public static int getOptionQuestionType(int type) {
        // Single choice (10) maps to 1 and judgment (30) to 3. Multiple (15), indefinite (18) and
        // every other type share 2.
        switch (type) {
            case 10: {
                return 1;
            }

            case 15: {
                return 2;
            }

            case 18: {
                return 2;
            }

            case 30: {
                return 3;
            }

            default: {
                return 2;
            }
        }
    }

    /**
     * 是否是复合题
     * @param type 题目类型
     * @return true，是复合题
     */
    public static boolean isComplexQuestion(int type) {
        return type == 50;
    }

    /**
     * 是否是单选题
     * @param type 题目类型
     * @return true，是单选题
     */
    public static boolean isSingleChoiceQuestion(int type) {
        return type == 10;
    }
}
