/*
 * Carries the settings for one problem session: the director class, problem type, theme ids, the
 * quiz types that are allowed, several display flags and an initial status. The outer class has
 * only getters, so values are set through the nested DataConfigBuilder, whose build() creates a
 * new config and copies every builder field into it through copyTo. The arrays are handed over by
 * reference from the setters into the config, so later changes a caller makes to an array it
 * passed in show up in the config.
 */
package com.nd.hy.android.problem.patterns.config;

import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;
import com.nd.hy.android.problem.core.theatre.director.DramaDirector;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 习题配置信息
 */

public class ProblemDataConfig implements Serializable {

    /**
     * 用于创建导演对象的字节码
     */
    private Class<? extends DramaDirector> mDramaDirectorClass;

    /**
     * 习题类型
     */
    private int mProblemType;

    /**
     * 主题ID
     */
    private int[] mThemeIds;

    /**
     * 当前显示主题ID
     */
    private int mCurrentThemeId;

    /**
     * 支持的QuizTypeKey
     */
    private QuizTypeKey[] mSupportQuizTypeKeys;

    /**
     * 大题（组合题）是否显示习题类型标签
     */
    private boolean mIsGroupQuizShowType;

    /**
     * 单选题选择后自动跳转
     */
    private boolean mIsSingleChoiceAutoNext;


    /**
     * 单选题时是否记录答题时长
     */
    private boolean mIsRecordSingleQuizCost;

    /**
     * 习题的初始状态
     */
    private int mProblemStatus;


    public Class<? extends DramaDirector> getDramaDirectorClass() {
        return mDramaDirectorClass;
    }

    public int getProblemType() {
        return mProblemType;
    }

    /**
     * Returns the stored array itself; writing into it changes this config.
     */
    public int[] getThemeIds() {
        return mThemeIds;
    }

    public int getCurrentThemeId() {
        return mCurrentThemeId;
    }

    public QuizTypeKey[] getSupportQuizTypeKeys() {
        return mSupportQuizTypeKeys;
    }

    public boolean isGroupQuizShowType() {
        return mIsGroupQuizShowType;
    }

    public boolean isRecordSingleQuizCost() {
        return mIsRecordSingleQuizCost;
    }

    /**
     * Reports whether a quiz type key is allowed. A null key list means no restriction, so every
     * key, null included, gives true. Otherwise the key must be one of the listed constants. Keys
     * are enum constants, so == is equality. Example: with keys {SINGLE, MULTI}, MULTI gives true
     * and JUDGE gives false. An empty list gives false for every key.
     */
    public boolean isSupportQuizTypeKey(QuizTypeKey typeKey) {

        boolean isSupport = true;

        // Null means setSupportQuizTypeKeys was never called on the builder, so every key is
        // accepted.
        if (mSupportQuizTypeKeys != null) {

            // Once a list exists, a key is rejected unless the loop below finds it.
            isSupport = false;

            for (QuizTypeKey key : mSupportQuizTypeKeys) {
                if (typeKey == key) {
                    isSupport = true;
                    break;
                }
            }
        }

        return isSupport;
    }

    public boolean isSingleChoiceAutoNext() {
        return mIsSingleChoiceAutoNext;
    }

    public int getProblemStatus() {
        return mProblemStatus;
    }

    /**
     * Arrays.toString prints the array contents, or "null" for a null array, instead of the
     * array's identity string.
     */
    @Override
    public String toString() {

        return "ProblemDataConfig{" +
                "mDramaDirectorClass=" + mDramaDirectorClass +
                ", mProblemType=" + mProblemType +
                ", mThemeIds=" + Arrays.toString(mThemeIds) +
                ", mCurrentThemeId=" + mCurrentThemeId +
                ", mSupportQuizTypeKeys=" + Arrays.toString(mSupportQuizTypeKeys) +
                ", mIsGroupQuizShowType=" + mIsGroupQuizShowType +
                ", mIsSingleChoiceAutoNext=" + mIsSingleChoiceAutoNext +
                ", mIsRecordSingleQuizCost=" + mIsRecordSingleQuizCost +
                ", mProblemStatus=" + mProblemStatus +
                '}';
    }

    /**
     * 习题配置信息构建者
     */
    public static class DataConfigBuilder {

        /**
         * 用于创建导演对象的字节码
         */
        private Class<? extends DramaDirector> dramaDirectorClass;

        /**
         * 习题类型
         */
        private int problemType;

        /**
         * 主题ID
         */
        private int[] themeIds;

        /**
         * 当前显示主题ID
         */
        private int currentThemeId;

        /**
         * 支持的QuizTypeKey
         */
        private QuizTypeKey[] supportQuizTypeKeys;

        /**
         * 大题（组合题）是否显示习题类型标签
         */
        private boolean groupQuizShowType;

        /**
         * 单选题选择后自动跳转
         */
        private boolean singleChoiceAutoNext;

        /**
         * 单选题时是否记录答题时长
         */
        private boolean recordSingleQuizCost;

        /**
         * 习题的初始状态
         */
        private int problemStatus = 0;

        /**
         * Setters store their value and return the same builder so calls can be chained before
         * build().
         */
        public DataConfigBuilder setDramaDirectorClass(Class<? extends DramaDirector> dramaDirectorClass) {
            this.dramaDirectorClass = dramaDirectorClass;
            return this;
        }

        public DataConfigBuilder setProblemType(int problemType) {
            this.problemType = problemType;
            return this;
        }

        public DataConfigBuilder setCurrentThemeId(int currentThemeId) {
            this.currentThemeId = currentThemeId;
            return this;
        }

        /**
         * Calling this with no arguments stores an empty array, not null; leaving it uncalled
         * keeps null.
         */
        public DataConfigBuilder setThemeIds(int... themeIds) {
            this.themeIds = themeIds;
            return this;
        }

        /**
         * Calling this with no arguments stores an empty array, which makes isSupportQuizTypeKey
         * reject every key. Leaving it uncalled keeps null, which accepts every key.
         */
        public DataConfigBuilder setSupportQuizTypeKeys(QuizTypeKey... supportQuizTypeKeys) {
            this.supportQuizTypeKeys = supportQuizTypeKeys;
            return this;
        }

        public DataConfigBuilder setGroupQuizShowType(boolean groupQuizShowType) {
            this.groupQuizShowType = groupQuizShowType;
            return this;
        }

        public DataConfigBuilder setSingleChoiceAutoNext(boolean singleChoiceAutoNext) {
            this.singleChoiceAutoNext = singleChoiceAutoNext;
            return this;
        }

        public DataConfigBuilder setRecordSingleQuizCost(boolean recordSingleQuizCost) {
            this.recordSingleQuizCost = recordSingleQuizCost;
            return this;
        }

        /**
         * Writes straight into the private fields of the outer class, which is the only way they
         * get values. Arrays are shared, not copied. problemStatus has no setter here, so it
         * carries its initial 0.
         */
        private void copyTo(ProblemDataConfig dataConfig) {

            dataConfig.mDramaDirectorClass = dramaDirectorClass;
            dataConfig.mProblemType = problemType;
            dataConfig.mThemeIds = themeIds;
            dataConfig.mCurrentThemeId = currentThemeId;
            dataConfig.mSupportQuizTypeKeys = supportQuizTypeKeys;
            dataConfig.mIsGroupQuizShowType = groupQuizShowType;
            dataConfig.mIsSingleChoiceAutoNext = singleChoiceAutoNext;
            dataConfig.mIsRecordSingleQuizCost = recordSingleQuizCost;
            dataConfig.mProblemStatus = problemStatus;
        }

        /**
         * Each call returns a new config, so one builder can produce several configs. Configs
         * built from the same builder share its arrays.
         */
        public ProblemDataConfig build() {

            ProblemDataConfig dataConfig = new ProblemDataConfig();

            copyTo(dataConfig);

            return dataConfig;
        }
    }

}
