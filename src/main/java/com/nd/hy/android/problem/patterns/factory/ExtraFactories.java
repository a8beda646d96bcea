/*
 * Turns the factory classes named in a ProblemFactoryConfig into instances by reflection, each
 * call creating a new one through the class's no-argument constructor. When the config or its
 * class is null, the quiz view getter and both tip getters fall back to a default class, while the
 * bar getter returns null. A failed instantiation is rethrown as a ProblemException naming the
 * class.
 */
package com.nd.hy.android.problem.patterns.factory;

import com.nd.hy.android.problem.core.exception.ProblemException;
import com.nd.hy.android.problem.patterns.config.ProblemFactoryConfig;
import com.nd.hy.android.problem.patterns.factory.bar.ExtraBarFactory;
import com.nd.hy.android.problem.patterns.factory.quizview.AbsQuizViewFactory;
import com.nd.hy.android.problem.patterns.factory.quizview.QuizViewFactory;
import com.nd.hy.android.problem.patterns.factory.tip.AbsTipFactory;
import com.nd.hy.android.problem.patterns.factory.tip.HomeTipFactory;
import com.nd.hy.android.problem.patterns.factory.tip.QuizTipFactory;

/**
 * Creates the factories that a problem's factory config names; a factory not named is the frame's own (no bars).
 */
public final class ExtraFactories {

    private ExtraFactories() {
    }

    public static ExtraBarFactory getBarFactory(ProblemFactoryConfig config) {
        // There is no default bar class, so a null config or class yields no factory at all.
        return config == null ? null : newInstance(config.getBarFactoryClass(), null);
    }

    public static AbsQuizViewFactory createQuizViewFactory(ProblemFactoryConfig config) {
        return newInstance(config == null ? null : config.getQuizViewFactoryClass(), QuizViewFactory.class);
    }

    /** The tips of the problem's screen. */
    public static AbsTipFactory getTipFactory(ProblemFactoryConfig config) {
        return newInstance(config == null ? null : config.getHomeTipFactoryClass(), HomeTipFactory.class);
    }

    /** The tips of a quiz page. */
    public static AbsTipFactory createTipFactory(ProblemFactoryConfig config) {
        return newInstance(config == null ? null : config.getQuizTipFactoryClass(), QuizTipFactory.class);
    }

    private static <T> T newInstance(Class<? extends T> clazz, Class<? extends T> defaultClass) {
        // The config's class wins over the default; with both null, null is returned rather than
        // an exception.
        Class<? extends T> chosen = clazz != null ? clazz : defaultClass;
        if (chosen == null) {
            return null;
        }
        try {
            // Class.newInstance needs an accessible no-argument constructor; an abstract class or
            // interface raises InstantiationException.
            return chosen.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new ProblemException("cannot create " + chosen.getName() + ": " + e);
        }
    }
}
