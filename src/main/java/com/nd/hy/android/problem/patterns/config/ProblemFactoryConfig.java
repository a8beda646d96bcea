/*
 * Names the factory classes that create the extra bar, the quiz views, the home-page tip and the
 * answering-screen tip. It stores Class objects rather than factory instances, and java.lang.Class
 * is Serializable, so the config can still be serialized. Values are set only through the nested
 * FactoryConfigBuilder: its build() makes a new config and copies the four classes across with
 * copyTo. Any class left unset stays null in the built config.
 */
package com.nd.hy.android.problem.patterns.config;

import com.nd.hy.android.problem.patterns.factory.bar.ExtraBarFactory;
import com.nd.hy.android.problem.patterns.factory.quizview.AbsQuizViewFactory;
import com.nd.hy.android.problem.patterns.factory.tip.AbsTipFactory;

import java.io.Serializable;

/**
 * 习题工厂信息
 */

public class ProblemFactoryConfig implements Serializable {

    /**
     * 用于创建Bar的工厂字节码
     */
    private Class<? extends ExtraBarFactory> mBarFactoryClass;

    /**
     * 用于创建习题View的工厂字节码
     */
    private Class<? extends AbsQuizViewFactory> mQuizViewFactoryClass;

    /**
     * 用于创建习题主页Tip的工厂字节码
     */
    private Class<? extends AbsTipFactory> mHomeTipFactoryClass;

    /**
     * 用于创建作答界面Tip的工厂字节码
     */
    private Class<? extends AbsTipFactory> mQuizTipFactoryClass;


    /**
     * Returns null when the builder never set a bar factory class, and the same holds for the
     * other three getters.
     */
    public Class<? extends ExtraBarFactory> getBarFactoryClass() {
        return mBarFactoryClass;
    }

    public Class<? extends AbsQuizViewFactory> getQuizViewFactoryClass() {
        return mQuizViewFactoryClass;
    }

    public Class<? extends AbsTipFactory> getHomeTipFactoryClass() {
        return mHomeTipFactoryClass;
    }

    public Class<? extends AbsTipFactory> getQuizTipFactoryClass() {
        return mQuizTipFactoryClass;
    }


    /**
     * Class.toString prints each factory as "class" plus its full name, or "null" when it is
     * unset.
     */
    @Override
    public String toString() {
        return "ProblemFactoryConfig{" +
                "mBarFactoryClass=" + mBarFactoryClass +
                ", mQuizViewFactoryClass=" + mQuizViewFactoryClass +
                ", mHomeTipFactoryClass=" + mHomeTipFactoryClass +
                ", mQuizTipFactoryClass=" + mQuizTipFactoryClass +
                '}';
    }

    /**
     * 习题工厂信息构建者
     */
    public static class FactoryConfigBuilder {

        /**
         * 用于创建Bar的工厂字节码
         */
        private Class<? extends ExtraBarFactory> barFactoryClass;

        /**
         * 用于创建习题View的工厂字节码
         */
        private Class<? extends AbsQuizViewFactory> quizViewFactoryClass;

        /**
         * 用于创建习题主页Tip的工厂字节码
         */
        private Class<? extends AbsTipFactory> homeTipFactoryClass;

        /**
         * 用于创建作答界面Tip的工厂字节码
         */
        private Class<? extends AbsTipFactory> quizTipFactoryClass;


        /**
         * Setters store the class and return the same builder so calls can be chained before
         * build().
         */
        public FactoryConfigBuilder setBarFactoryClass(Class<? extends ExtraBarFactory> barFactoryClass) {
            this.barFactoryClass = barFactoryClass;
            return this;
        }

        public FactoryConfigBuilder setQuizViewFactoryClass(Class<? extends AbsQuizViewFactory> quizViewFactoryClass) {
            this.quizViewFactoryClass = quizViewFactoryClass;
            return this;
        }

        /**
         * The home tip and the quiz tip share the AbsTipFactory bound, so one tip factory class
         * can be given to both setters.
         */
        public FactoryConfigBuilder setHomeTipFactoryClass(Class<? extends AbsTipFactory> homeTipFactoryClass) {
            this.homeTipFactoryClass = homeTipFactoryClass;
            return this;
        }

        public FactoryConfigBuilder setQuizTipFactoryClass(Class<? extends AbsTipFactory> quizTipFactoryClass) {
            this.quizTipFactoryClass = quizTipFactoryClass;
            return this;
        }


        /**
         * The builder can only reach the private fields of the outer config through this step.
         * build() runs it on each new instance.
         */
        private void copyTo(ProblemFactoryConfig factoryConfig) {

            factoryConfig.mBarFactoryClass = barFactoryClass;
            factoryConfig.mQuizViewFactoryClass = quizViewFactoryClass;
            factoryConfig.mHomeTipFactoryClass = homeTipFactoryClass;
            factoryConfig.mQuizTipFactoryClass = quizTipFactoryClass;
        }

        /**
         * Each call gives a new config that holds the builder's current classes, so setting more
         * classes afterwards does not change configs that were already built.
         */
        public ProblemFactoryConfig build() {

            ProblemFactoryConfig factoryConfig = new ProblemFactoryConfig();

            copyTo(factoryConfig);

            return factoryConfig;
        }
    }
}
