/*
 * String identifiers grouped by kind: exam types, question types, guide step types and tags. Some
 * field names differ from their values; Space holds "spacial" and FamilyEnviron holds
 * "home_environment". Search by value when matching these strings against data.
 */
package com.nd.slp.student.qom.base;

public class QualityConstant {
    public interface QomExamType {
        String Reasoning = "matrix_reasoning";
        String Emotional  = "emotion_understanding";
        String PairMemory = "pair_memory";
        String Space = "spacial";
        String FamilyEnviron = "home_environment";
        String Personality = "personality";
        String ImageSearch = "image_search";
        String VisualSearch = "visual_search";
    }

    public interface QuestionType{
        String ConditionQuestionnaire = "ConditionQuestionnaire";
        String SingleChoice = "SingleChoice";
        String FindDifference = "FindDifference";
        String SequenceRemember = "SequenceRemember";
        String EmotionUnderstanding = "EmotionUnderstanding";
        String Complex = "Complex";
    }

    /**
     * Kinds of guide steps within an exam part.
     */
    public interface GuideStep{
        String Part = "part_guide";
        String Condition = "condition_questionnaire_guide";
        String Content = "content";
        String Remember = "remember_guide";
        String Training = "training_guide";
        String Test = "test";
        String TestHint = "test_hint";
    }

    public interface TAGS_QOM{
        String LONG_TERM_MEMORY = "long_term_memory";
    }
}
