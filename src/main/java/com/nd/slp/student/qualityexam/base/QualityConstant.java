/*
 * Holds string keys for the quality exam, grouped into nested interfaces. Interface fields are
 * implicitly public static final, so each group is a namespace for one kind of key: tag, question
 * type, guide-step category or exam type.
 */
package com.nd.slp.student.qualityexam.base;

public class QualityConstant {

    public interface TAGS_QOM{
        String LONG_TERM_MEMORY = "long_term_memory";//长时记忆
    }
    public interface QuestionType{

        String SingleChoice = "SingleChoice";//单选

        String ConditionQuestionnaire = "ConditionQuestionnaire";//状况问卷

        String Complex = "Complex";//综合类型

        String EmotionUnderstanding = "EmotionUnderstanding";//情绪理解

        String FindDifference = "FindDifference";//找不同

        String SequenceRemember = "SequenceRemember";//顺序记忆

    }

    /**
     * 指导语类目
     */
    public interface GuideStep{
        /**
         * Values in this group are lowercase with underscores, unlike the camel-case question
         * types above.
         */
        String Test = "test";//测试指导
        String Content = "content";//测试内容
        String Part = "part_guide";//部分内容指导
        String Remember = "remember_guide";//记忆环节
        String Training = "training_guide";//训练引导
        String Condition = "condition_questionnaire_guide";//状况问卷
        String TestHint= "test_hint";
    }
    /**
     * 品质证书QOM试题类型
     */
    public interface QomExamType{
        /**
         * Several values differ from their constant names, for example Space is "spacial" and
         * Reasoning is "matrix_reasoning", so compare against the value.
         */
        String VisualSearch = "visual_search";//视觉搜索
        String Personality = "personality";//性格测验
        String FamilyEnviron = "home_environment";//家庭环境
        String Emotional = "emotion_understanding";//情绪理解
        String ImageSearch = "image_search";//图像搜索
        String Reasoning = "matrix_reasoning";//矩阵推理
        String Space = "spacial";//空间
        String PairMemory = "pair_memory";//成对记忆
    }


}
